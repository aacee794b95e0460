/*
 * Loads one TRANSFAC-style flat file, whose kind is picked from its name suffix, into the database
 * through a Hibernate session, and can first clear the stored site and link tables. Each entry is
 * a run of lines keyed by two letters and ends at a "//" line. lookupNextKey peeks at the next key
 * without consuming it, so each branch decides how to read the line. Fields gathered across an
 * entry are written when its "//" is reached. All work for one file runs in a single transaction
 * that is committed at the end or rolled back on any exception.
 */
package ca.mcgill.mcb.bias.datasources.parsers;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.hibernate.common.Evidence;
import ca.mcgill.mcb.bias.hibernate.common.Technique;
import ca.mcgill.mcb.bias.hibernate.transfac.DomainRegions;
import ca.mcgill.mcb.bias.hibernate.transfac.Evidence2Matrix;
import ca.mcgill.mcb.bias.hibernate.transfac.InteractingTF;
import ca.mcgill.mcb.bias.hibernate.transfac.Matrix;
import ca.mcgill.mcb.bias.hibernate.transfac.MatrixInfo;
import ca.mcgill.mcb.bias.hibernate.transfac.MatrixPlus;
import ca.mcgill.mcb.bias.hibernate.transfac.MatrixTfLink;
import ca.mcgill.mcb.bias.hibernate.transfac.Site;
import ca.mcgill.mcb.bias.hibernate.transfac.SiteTFLink;
import ca.mcgill.mcb.bias.hibernate.transfac.SpeciesTF;
import ca.mcgill.mcb.bias.hibernate.transfac.TransfacGene;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class ParseTransfac {
	/**
	 * File-kind codes; parseFile picks one from the file name suffix and switches on it for every
	 * entry.
	 */
	static final int TRANSFAC_SITE = 1;

	static final int TRANSFAC_FACTOR = 2;

	static final int TRANSFAC_CELL = 3;

	static final int TRANSFAC_CLASS = 4;

	static final int TRANSFAC_MATRIX = 5;

	static final int TRANSFAC_GENE = 6;
	/**
	 * Evidence rows for count matrices and probability matrices; they are set only while a matrix
	 * file is parsed, before the read loop starts, and the P0 branch reads them.
	 */
	private static Evidence countE, probE;

	static Logger log = Logger.getLogger(ParseTransfac.class);
	
	/**
	 * Shared by both instance methods, which assign it from their argument before use.
	 */
	private static Session sess;

	
	static final boolean SYNC = true;

	/**
	 * Peeks at the two-character key of the next line. mark(3) lets reset() rewind after the two
	 * reads, so the following TransfacLine still sees the whole line, key included.
	 */
	public static String lookupNextKey(BufferedReader r) throws IOException {
		r.mark(3);
		String s = new StringBuffer().append((char) r.read()).append(
				(char) r.read()).toString();
		r.reset();
		return s;
	}
	
	/**
	 * Deletes every MatrixTfLink, SiteTFLink and Site in one transaction; any failure is rolled
	 * back and rethrown as a RuntimeException, so main stops before parsing.
	 */
	public void cleanTables(Session sess) {
		Transaction tx = null;
		try {
			/*
			 * Remove previous transfac-related entities from the database.
			 */
			this.sess = sess;
			tx = sess.beginTransaction();
			Query q = sess.createQuery("from MatrixTfLink as st");
			for (Iterator it = q.iterate(); it.hasNext();) {
				sess.delete(it.next());
			}
			// Site links go before sites, so no SiteTFLink is left pointing at a deleted Site when
			// the flush runs.
			q = sess.createQuery("from SiteTFLink as st");
			for (Iterator it = q.iterate(); it.hasNext();) {
				sess.delete(it.next());
			}
			q = sess.createQuery("from Site as st");
			for (Iterator it = q.iterate(); it.hasNext();) {
				sess.delete(it.next());
			}
			sess.flush();
			tx.commit();
		}
		catch (Exception e) {
			e.printStackTrace();
			if (tx != null) {
				try {
					tx.rollback();
				} catch (HibernateException e1) {
					log.fatal("Can't rollback changes!!!", e1);
				}
			}
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Parses the named file and stores its entries; errors are logged and rolled back but not
	 * rethrown. Links are made only to rows already stored, so gene data must be loaded before
	 * factors, and genes, matrices and factors before sites, or the affected entries only log
	 * errors.
	 */
	public void parseFile(String fileName, Session sess) {
		this.sess = sess;
		Transaction tx = sess.beginTransaction();
		BufferedReader r = null;
		try {
		
			/*
			 * Open the correct input stream based on the name of the file and
			 * save it as r.
			 */
	
			int type = 0;
			
			if (fileName.endsWith("factor.dat")) {
				type = TRANSFAC_FACTOR;
			}
			else if (fileName.endsWith("site.dat")) {
				type = TRANSFAC_SITE;
			}
			else if (fileName.endsWith("matrix.dat")) {
				/* get the two evidence objects to use for matrix loading */
				type = TRANSFAC_MATRIX;
				// Both Technique rows must already exist; each matching Evidence is reused, or a
				// new one is created so every later P0 block has something to link its matrix to.
				Query q = sess.createQuery("from Technique as tt where tt.name = ?");
				q.setParameter(0, "Zero Count Matrix", Hibernate.STRING);
				Iterator it = q.iterate();
				Technique t = null;
				if (it.hasNext()) {
					t = (Technique)it.next();
				} else {
					log.error("Technique not saved Zero Count Matrix");
					System.exit(0);
				}
				// For count matrices only evidence without parameters is accepted, while the
				// probability lookup below takes the first evidence of its technique.
				q = sess.createQuery("from Evidence as et where et.technique = ? and et.parameters is null");
				q.setParameter(0, t, Hibernate.entity(Technique.class));
				it = q.iterate();
				if (it.hasNext()) {
					countE = (Evidence)it.next();
				} else {
					Evidence e = new Evidence();
					sess.save(e);
					e.setTechnique(t);
					sess.save(e);
					countE = e;
				}

				q = sess.createQuery("from Technique as tt where tt.name = ?");
				q.setParameter(0, "MatInd Prob Matix", Hibernate.STRING);
				it = q.iterate();
				t = null;
				if (it.hasNext()) {
					t = (Technique)it.next();
				} else {
					log.error("Technique not saved MatInd Prob Matix");
					System.exit(0);
				}
				q = sess.createQuery("from Evidence as et where et.technique = ?");
				q.setParameter(0, t, Hibernate.entity(Technique.class));
				List l = q.list();
				if (l.size() > 0) {
					probE = (Evidence)l.get(0);
				} else {
					Evidence e = new Evidence();
					sess.save(e);
					e.setTechnique(t);
					sess.save(e);
					probE = e;
				}				
			} else if (fileName.endsWith("gene.dat")) {
				type = TRANSFAC_GENE;
			}
			else {
				System.err.println("Filename doesn't correspond to TRANSFAC .dat format");
			}
		
			r = new BufferedReader(new FileReader(fileName));
			System.out.println("Data file opened.");
			
			// counter for domain ids and the collected transcompel interactions
			int domain_id = 0;
			// Maps a TRANSCOMPEL number to the factor accessions whose DR lines cite it; it fills
			// up over the whole factor file and is turned into interactions after the loop.
			Map<Integer,List> transcompel = new HashMap();
	
			/*
			 * Loop over the document and construct objects.
			 */
			while (r.ready()) {
				String nextkey;
				
				
				switch (type) {
					case TRANSFAC_FACTOR:
	
						// Variables for re-composing from tokenized elements:
						int TF_ref_no = 0;
						String TF_name = null;
						int AA_length = 0;
						String AA_seq = null;
						String species = null;
						int swissprot = 0;
						int gene_ref_no = 0;
	
						/* Loop over the entries in the factor file. */
						while (true) {
							nextkey = ParseTransfac.lookupNextKey(r);
	
							if (nextkey.equals("//")) {
								/* Coalesce the TRANSFAC entry into our DB. */
								if (TF_ref_no != 0) {
									// load returns the SpeciesTF saved when AC was read; the entry
									// is filled in only if its gene exists, otherwise the row
									// keeps just its number.
									Integer TF_hash = new Integer(TF_ref_no);
									SpeciesTF tf = (SpeciesTF)sess.load(SpeciesTF.class, TF_hash);
									TransfacGene g = (TransfacGene)sess.get(TransfacGene.class, new Integer(gene_ref_no));
									if (g == null) {
										log.error("No transfacGeneNo: " +
												Integer.toString(gene_ref_no));
									} else {
										tf.setTfName(TF_name);
										tf.setAaLength(new Integer(AA_length));
										tf.setAaSeq(AA_seq);
										tf.setSwissprotNo(new Integer(swissprot));
										tf.setTransfacGene(g);
										tf.setSpeciesName(species);
										sess.save(tf);
									}
								}
								break;
							}
							
							if (nextkey.equals(new String("XX"))) {
								new TransfacLine(r, false); // Throw it away
							}
							else if (nextkey.equals(new String("AC"))) { // Entry accession number
								TransfacLine l = new TransfacLine(r, false);
								// substring(1) drops the one-letter prefix, so an accession such
								// as "T00123" gives 123.
								TF_ref_no = Integer.parseInt(l.getData().substring(1));
								// A row may already exist as a stub made by an IN line of an
								// earlier entry; then it is reused and filled in at "//".
								if (sess.get(SpeciesTF.class, new Integer(TF_ref_no)) == null) {
									sess.save(new SpeciesTF(new Integer(TF_ref_no)));
								}
							}
							else if (nextkey.equals(new String("FA"))) { // Factor name
								TransfacLine l = new TransfacLine(r, false);
								TF_name = l.getData();
							}
							else if (nextkey.equals(new String("SZ"))) { // Protein size (AA)
								TransfacLine l = new TransfacLine(r, false);
								// For "350 AA" the group gives 350; an optional leading ">" is
								// allowed, and a line with no match leaves AA_length at its last
								// value.
								Pattern p = Pattern.compile("\\>?(\\d+)\\s*AA");
								l.getData();
								Matcher m = p.matcher(l.getData());
								if (m.find()) {
									AA_length = Integer.parseInt(m.group(1));
								}
							}
							else if (nextkey.equals(new String("SQ"))) { // Protein sequence
								TransfacLine l = new TransfacLine(r, true);
								AA_seq = l.getData();
							}
							else if (nextkey.equals(new String("DR"))) { // Cross-references
								TransfacLine l = new TransfacLine(r, false);
								
								// For "SwissProt: P12345" this gives 12345; only the first
								// SwissProt match on the line is used.
								Pattern p = Pattern.compile("SwissProt:\\s*P(\\d+)");
								Matcher m = p.matcher(l.getData());
								
								if (m.find()) {
									swissprot = Integer.parseInt(m.group(1));
								}
								
								p=Pattern.compile("TRANSCOMPEL:\\s*C(\\d+)");
								m = p.matcher(l.getData());
								
								if (m.find()) {
									Integer factor1 = new Integer(m.group(1));
									// A new list is not yet in the map, so the put below is needed
									// to store it; for an existing list it just replaces the key
									// with the same list.
									List tcFactors = transcompel.get(factor1);
									if (tcFactors == null) {
										tcFactors = new ArrayList();
									}	
									tcFactors.add(new Integer(TF_ref_no));
									log.debug("adding "+TF_ref_no+" to " + factor1);
									transcompel.put(factor1, tcFactors);
								}
							}
							else if (nextkey.equals(new String("GE"))) { // Genetic info.
								TransfacLine l = new TransfacLine(r, false);
								Pattern p = Pattern.compile("G(\\d+)");
								Matcher m = p.matcher(l.getData());
								if (m.find()) {
									gene_ref_no = Integer.parseInt(m.group(1));
								}
							}
							else if (nextkey.equals(new String("OS"))) { // Species.
								TransfacLine l = new TransfacLine(r, false);
								species = l.getData();
							}
							else if (nextkey.equals(new String("FT"))) { // Domains.
								TransfacLine l = new TransfacLine(r, false);
								// For "  10  50  bZIP;" start is 10, end is 50 and the name is
								// "bZIP", as the lazy group leaves the optional trailing semicolon
								// out.
								Pattern p = Pattern.compile("\\s*(\\d+)\\s*(\\d+)\\s*(.+?);?$");
								Matcher m = p.matcher(l.getData());
								if (m.find()) {
									String region_name = m.group(3);
									int start = Integer.parseInt(m.group(1));
									int end = Integer.parseInt(m.group(2));
									// domain_id runs across all entries of the file, so domain ids
									// are unique within one parseFile call; it is bumped even when
									// the factor lookup below fails.
									domain_id++;	
									SpeciesTF tf = (SpeciesTF)sess.get(SpeciesTF.class, new Integer(TF_ref_no));
									if (tf == null) {
										log.error("No tfNo: "+
												Integer.toString(TF_ref_no));
										continue;
									}
									DomainRegions tmp = new DomainRegions(region_name, 
											new Integer(start), new Integer(end), tf);
									tmp.setDomainId(new Integer(domain_id));
									sess.save(tmp);
								}
								
							}
							else if (nextkey.equals(new String("IN"))) { // Interactions
								TransfacLine l = new TransfacLine(r, false);
								
								// Only the first T number on an IN line is linked to the current
								// factor.
								Pattern p = Pattern.compile("T(\\d+)");
								Matcher m = p.matcher(l.getData());
								
								if (m.find()) {
									int TF_ref_no2 = Integer.parseInt(m.group(1));
									SpeciesTF tf = (SpeciesTF)sess.get(SpeciesTF.class, new Integer(TF_ref_no));
									
									SpeciesTF tf2 = (SpeciesTF)sess.get(SpeciesTF.class, new Integer(TF_ref_no2));
									// An unknown partner gets a stub row so the interaction can be
									// saved now; its own entry later fills the stub in.
									if (tf2 == null) {
										tf2 = new SpeciesTF(new Integer(TF_ref_no2));
										sess.save(tf2);
									}
									sess.save(new InteractingTF(tf, tf2, "TRANSFAC"));
								}
							}
							else {
								new TransfacLine(r, true); /*
															 * You have found a
															 * tag that has not
															 * yet been
															 * specifically
															 * cataloged.
															 * Proceed and treat
															 * as TF lines, but
															 * note that you
															 * need to write
															 * code to deal with
															 * the new tag!
															 */
							}
						}
						break;
					case TRANSFAC_SITE:
	
						/*
						 * Loop over the entries in the site file.
						 */
	
						int site_ref_no = 0;
						// Variables declared in one case of the switch share a scope with the
						// other cases but their initializers do not run there, so gene_ref_no and
						// later matrix_ref_no and TF_ref_no are reassigned at the start of each
						// entry.
						String binding_seq = "";
						int first_pos = 0;
						int last_pos = 0;
						gene_ref_no = 0;
						int matrix_ref_no = 0;
	
						while (true) {
							nextkey = ParseTransfac.lookupNextKey(r);	
							if (nextkey.equals("//")) {
								// Entries without both a gene and a matrix number keep only the
								// bare Site row saved at AC.
								if(gene_ref_no==0 || matrix_ref_no==0) break;
								Integer site_hash = new Integer(site_ref_no);
								Site s = (Site)sess.load(Site.class, site_hash);
								TransfacGene g = (TransfacGene)sess.get(TransfacGene.class, new Integer(gene_ref_no));
								MatrixInfo m = (MatrixInfo)sess.get(MatrixInfo.class, new Integer(matrix_ref_no));
								
								if (g == null || m == null) {
									log.error("No transfacGeneNo: " +
											Integer.toString(gene_ref_no) + " or no matNo: "+Integer.toString(matrix_ref_no));
								} else {
									s.setBindingSeq(binding_seq);
									s.setFirstPos(new Integer(first_pos));
									s.setLastPos(new Integer(last_pos));
									s.setTransfacGene(g);
									s.setMatrixInfo(m);
									sess.save(s);
								}
								break;
							}
	
							if (nextkey.equals(new String("XX"))) {
								new TransfacLine(r, false); // Throw it away
							}
							else if (nextkey.equals(new String("AC"))) { // Entry accession number
								TransfacLine l = new TransfacLine(r, false);
								Pattern p = Pattern.compile("R(\\d+)");
								Matcher m = p.matcher(l.getData());
								if (m.find()) {
									site_ref_no = Integer.parseInt(m.group(1));
								}
								// The Site row is saved as soon as its accession is read, so BF
								// lines later in the same entry can find it with get.
								sess.save(new Site(new Integer(site_ref_no)));
							}
							else if (nextkey.equals(new String("SQ"))) { // Binding sequence
								TransfacLine l = new TransfacLine(r, false);
								// Word characters of each SQ line are appended, dropping a
								// trailing period; lines "ACGT." and "TTG." give "ACGTTTG".
								Pattern p = Pattern.compile("(\\w+)\\.?");
								Matcher m = p.matcher(l.getData());
								if (m.find()) {
									binding_seq = binding_seq + m.group(1);
								}
							}
							else if (nextkey.equals(new String("SF"))) { // Start
								// position
								TransfacLine l = new TransfacLine(r, false);
								first_pos = Integer.parseInt(l.getData());
							}
							else if (nextkey.equals(new String("ST"))) { // Stop
								// position
								TransfacLine l = new TransfacLine(r, false);
								last_pos = Integer.parseInt(l.getData());
							}
							else if (nextkey.equals(new String("DE"))) { // Genetic info
								TransfacLine l = new TransfacLine(r, false);
								// Needs at least four digits after G, so "G0042" gives 42 while
								// "G12" does not match.
								Pattern p = Pattern.compile("G(\\d\\d\\d\\d+)");
								Matcher m = p.matcher(l.getData());
								if (m.find()) {
									gene_ref_no = Integer.parseInt(m.group(1));
								}
							}
							else if (nextkey.equals(new String("MX"))) { // Corresponding
								// matrix
								TransfacLine l = new TransfacLine(r, false);
								Pattern p = Pattern.compile("M(\\d+)");
								Matcher m = p.matcher(l.getData());
								if (m.find()) {
									matrix_ref_no = Integer.parseInt(m.group(1));
								}
							}
							else if (nextkey.equals(new String("BF"))) { // Binding factors
								TransfacLine l = new TransfacLine(r, false);
								// The factor number must start the line; "T00123; ... Quality: 3"
								// links factor 123 to the site with quality 3.
								Pattern p = Pattern.compile("^T(\\d+);.*?Quality:\\s*(\\d+)");
								Matcher m = p.matcher(l.getData());
								
								if (m.find()) {
									int tf_ref_no = Integer.parseInt(m.group(1));
									int quality = Integer.parseInt(m.group(2));
	
									Site site = (Site)sess.get(Site.class, new Integer(site_ref_no));									
									SpeciesTF tf = (SpeciesTF)sess.get(SpeciesTF.class, new Integer(tf_ref_no));
									
									
									if (site == null || tf == null) {
										log.error("No siteNo: " +
												Integer.toString(site_ref_no) + " or no tfNo: "+Integer.toString(tf_ref_no));
										continue;
									} else {
										sess.save(new SiteTFLink(site, tf, new Integer(quality)));
									}
								} else {
									continue;
								}
							}
							else {
								new TransfacLine(r, true); /*
															 * You have found a
															 * tag that has not
															 * yet been
															 * specifically
															 * cataloged.
															 * Proceed and treat
															 * as TF lines, but
															 * note that you
															 * need to write
															 * code to deal with
															 * the new tag!
															 */
							}
						}
						break;
	
					case TRANSFAC_MATRIX:
						// Resets numbers shared with the other cases; allBF collects the entry's
						// BF factor numbers as strings until "//".
						matrix_ref_no = 0;
						int num_positions = 0;
						TF_ref_no = 0;
						
						int techniqueID = -1;
						String name = null;
						String description = null;
						
						List allBF = new ArrayList();
						/* Loop over the entries in the matrix file. */
						while (true) {
							nextkey = ParseTransfac.lookupNextKey(r);
	
							if (nextkey.equals("//")) {
								log.debug("adding matrix_info");
								if (matrix_ref_no != 0) {
									MatrixInfo m = (MatrixInfo)sess.load(MatrixInfo.class, new Integer(matrix_ref_no));
									m.setName(name);
									m.setDescription(description);
									m.setNumPositions(new Integer(num_positions));
									sess.save(m);
									// Each collected string becomes an Integer, e.g. "00123"
									// becomes 123, and only factors already stored get a
									// MatrixTfLink.
									for (int i = 0; i < allBF.size(); i++) {
										SpeciesTF tf = (SpeciesTF)sess.get(SpeciesTF.class, new Integer((String)allBF.get(i)));
										if (tf != null) {
											sess.save(new MatrixTfLink(m, tf));
										} else {
											log.error("no tf with no: "+(String) allBF.get(i));
										}
									}
								}
								break;
							}
	
							if (nextkey.equals(new String("XX"))) {
								new TransfacLine(r, false); // Throw it away
							}	else if (nextkey.equals(new String("AC"))) { //  accession number
								TransfacLine l = new TransfacLine(r, false);
								// Creates the Matrix and MatrixInfo stub when absent; the P0
								// branch uses load on this number, so AC must come before P0 in an
								// entry.
								matrix_ref_no = Integer.parseInt(l.getData().substring(1));
								//a stub to be loaded later
								MatrixInfo mi = (MatrixInfo)sess.get(MatrixInfo.class, new Integer(matrix_ref_no));
								if (mi == null) {
									Matrix m = new Matrix();
									sess.save(m);
									mi = new MatrixInfo();
									mi.setMatrixRefNo(new Integer(matrix_ref_no));
									mi.setMatrix(m);
									sess.save(mi);
								}
							}	else if (nextkey.equals(new String("NA"))) { // matrix name!
								TransfacLine l = new TransfacLine(r, false);
								name = l.getData();
							}
							else if (nextkey.equals(new String("DE"))) { // Description
								TransfacLine l = new TransfacLine(r, false);
								description = l.getData();
							}	else if (nextkey.equals(new String("P0"))) { // Matrix
								TransfacLine l = new TransfacLine(r, false);
								int UNKNOWN = 0;
								final int COUNT_MTX = 1;
								final int PROBABILITY_MTX = 2;
								int entry_type = UNKNOWN;
							
								/*
								 * First, check to see if we already have
								 * this matrix in the database.
								 */
								 MatrixInfo mi = (MatrixInfo)sess.load(MatrixInfo.class, new Integer(matrix_ref_no));
								 // The first evidence already on the matrix, if any, decides
								 // whether the rows below are stored again.
								 Matrix matrix = mi.getMatrix();
								 Set<Evidence> es = matrix.getEvidences();
								 Evidence e = null;
								 if (es != null) {
									 Iterator it = es.iterator();
									 if (it.hasNext()) {
										 e = (Evidence)it.next();
									 }
								 }
								 
								boolean saved = false;
								
								// continue looking at the matrix lines from file
								// for as long as we need.
								while (true) {
									// Reads matrix rows up to the next "XX" line, which is left
									// unread for the outer XX branch.
									nextkey = ParseTransfac.lookupNextKey(r);	
									if (nextkey.equals("XX")) break;
									l = new TransfacLine(r, false);
									
	//								If we do not know the encoding implicitly,
	  								// and have never seen one of these lines before,
	  								// try to determine whether the values are 
	  								// probabilities or counts
									if (entry_type == UNKNOWN) 
									{
										// The first row decides the kind for the whole block: a
										// period anywhere in it means probabilities, e.g. "0.25",
										// otherwise counts.
										Pattern p = Pattern.compile("\\.");
										Matcher m = p.matcher(l.getData());
										
										// what evidence to use?
										if (m.find()) {
											entry_type = PROBABILITY_MTX;
										} else {
											entry_type = COUNT_MTX;
										}
	
										// should we save the matrix?
										if (e != null) {
											// If the matrix already carries the evidence of the
											// detected kind, saved is set and all rows are
											// skipped, so reloading a file does not add duplicate
											// rows; other existing evidence leaves rows to be
											// stored.
											if (entry_type == COUNT_MTX) {
												if (e.equals(countE)) {
													saved = true;
												}	
											} else if (entry_type == PROBABILITY_MTX) {
												if (e.equals(probE)) {
													saved = true;
												}
											}
										} else {
											// A matrix with no evidence yet is linked to the count
											// or probability evidence found at the start of
											// parseFile.
											if (entry_type == COUNT_MTX) {
												sess.save(new Evidence2Matrix(countE, matrix));
											} else {
												sess.save(new Evidence2Matrix(probE, matrix));
											}
										}
									}
									// Four numeric columns, for A, C, G and T, then one capital
									// letter; a row "0.1 0.2 0.3 0.4 G" gives a=0.1, c=0.2, g=0.3,
									// t=0.4.
									Pattern p = Pattern.compile(
											"([\\d.]+)\\s+([\\d.]+)\\s+([\\d.]+)\\s+([\\d.]+)\\s+([A-Z])");
									Matcher m = p.matcher(l.getData());
									if (m.find() && !saved) {
										double a = Double.parseDouble(m.group(1));
										double c = Double.parseDouble(m.group(2));
										double g = Double.parseDouble(m.group(3));
										double t = Double.parseDouble(m.group(4));
	
										// The line key is the row position, so a row keyed "01" is
										// stored at position 1.
										int position = Integer.parseInt(l.getKey());
	
	
										// Counts only stored rows, so num_positions stays 0 when
										// the matrix was already saved.
										num_positions++;
										sess.save(new MatrixPlus(new Integer(position), null, new Double(a),new Double(c),new Double(g),new Double(t), matrix, null));
									}
								}
							}	else if (nextkey.equals(new String("BF"))) { // Binding factor
								TransfacLine l = new TransfacLine(r, false);
								Pattern p = Pattern.compile("T(\\d+)");
								Matcher m = p.matcher(l.getData());
								if (m.find()) {
									allBF.add(m.group(1));
								}
								
							}	else {
								new TransfacLine(r, true); /*
															 * You have found a
															 * tag that has not
															 * yet been
															 * specifically
															 * cataloged.
															 * Proceed and treat
															 * as TF lines, but
															 * note that you
															 * need to write
															 * code to deal with
															 * the new tag!
															 */
							}
						}
						break;
					
					case TRANSFAC_GENE: {
						gene_ref_no = 0;
						String gene_name = null;
						String species_name = null;
						
						while (true) {
							nextkey = ParseTransfac.lookupNextKey(r);
	
							if (nextkey.equals("//")) {
								//only worry about informaion in AC, SD, OS
								TransfacGene tg = (TransfacGene)sess.get(TransfacGene.class, new Integer(gene_ref_no));
								if (tg == null) {
									tg = new TransfacGene(new Integer(gene_ref_no));
									sess.save(tg);
									
									tg.setGeneName(gene_name);
									tg.setSpeciesName(species_name);
									sess.save(tg);
								} else {
									log.info("two entries for gene "+ Integer.toString(gene_ref_no));
								}
								break;
							}
	
							if (nextkey.equals(new String("XX"))) {
								new TransfacLine(r, false); // Throw it away
							}	else if (nextkey.equals(new String("AC"))) { // accession
								TransfacLine l = new TransfacLine(r, false);
								// substring(1) drops the one-letter prefix of the accession, so a
								// value such as "G000123" gives 123.
								gene_ref_no=Integer.parseInt( l.getData().substring(1) );
								
							}
							else if (nextkey.equals(new String("SD"))) { // gene
								TransfacLine l = new TransfacLine(r, false);
								gene_name=l.getData();
							}
							else if (nextkey.equals(new String("OS"))) { // species
								TransfacLine l = new TransfacLine(r, false);
								species_name=l.getData();
							}							
							else {
								new TransfacLine(r, true); // skip unhandled tags
							}
						
						}
					} break;
						
					default: // Unknown file type: each pass only consumes one line below
	
				}
				// Consumes the "//" line that ended the entry, or, for an unknown file kind, one
				// line per pass.
				new TransfacLine(r, false);
			}
			
			// for factor files, add the collected transcompel interactions
			log.debug("at the end "+type);
			// Each TRANSCOMPEL group of n factors gives every unordered pair once, as j < i; a
			// list [5, 7, 9] yields (7,5), (9,5) and (9,7).
			if (type == TRANSFAC_FACTOR) {
				Iterator iterator1 = transcompel.keySet().iterator();
				while(iterator1.hasNext()){
					Integer transcompelId = (Integer)iterator1.next();
					List tcFactors = transcompel.get(transcompelId);
					log.debug("transcompel interactions, id="+transcompelId+" size "+tcFactors.size());
					if (tcFactors == null) continue;
					for (int i=0;i<tcFactors.size();i++) {
						for (int j=0;j<i;j++) {
							Integer factor1 = (Integer)tcFactors.get(i);
							Integer factor2 = (Integer)tcFactors.get(j);
							log.debug("adding transcompel entry "+factor1+" "+factor2);
							SpeciesTF tf1 = (SpeciesTF)sess.get(SpeciesTF.class, factor1);
							SpeciesTF tf2 = (SpeciesTF)sess.get(SpeciesTF.class, factor2);
							if (tf1 == null || tf2 == null) {
								log.info("no tfno: " + factor1 + " or no tfno: " + factor2);
								continue;
							} else {
								// Skips a pair already stored in this order, such as one from an
								// IN line; the reverse order is not checked.
								Query q = sess.createQuery("from InteractingTF as itf where itf.speciesTF1 = ? and itf.speciesTF2 = ?");
								q.setParameter(0, tf1, Hibernate.entity(SpeciesTF.class));
								q.setParameter(1, tf2, Hibernate.entity(SpeciesTF.class));
								Iterator it = q.iterate();
								if (!it.hasNext()) {
									sess.save(new InteractingTF(tf1, tf2, "TRANSCOMPEL"));
								}
							}
						}
					}
				}
			}
			
			// Flushing before commit sends every pending save of the file in the one transaction.
			sess.flush();
			tx.commit();
		} catch (Exception e) {
				log.error("Error while parsing & loading, rolling back.", e);
				try {
					tx.rollback();
				} catch (HibernateException e1) {
					log.fatal("Can't rollback changes!!!", e1);
				}
			} finally {
				if (r != null) {
					try {
						r.close();
					} catch (IOException e2) {
						log.error("Can't close data file.", e2);
					}
				}
			}
	}
	
	
	/*
	 * Main method connects to the database, clears the old site tables and
	 * loads the data file given as the first argument. The file should be
	 * named like foobar.dat, where foobar is one of site, factor, matrix and
	 * gene.
	 */
	public static void main(String[] args) throws Exception {
		// Each run loads one file, and cleanTables clears sites and links first whatever kind of
		// file is given.
		BasicConfigurator.configure();
		ParseTransfac PT = new ParseTransfac();
		Session sess = new BiasCore().connectToDatabase("default", null);
		PT.cleanTables(sess);	
		PT.parseFile(args[0], sess);
		sess.close();
	} 
}
