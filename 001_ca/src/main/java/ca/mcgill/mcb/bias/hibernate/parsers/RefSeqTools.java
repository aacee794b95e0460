package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.Species;
import ca.mcgill.mcb.bias.hibernate.ebi.GeneXRef;
import ca.mcgill.mcb.bias.hibernate.ebi.ProteinXRef;
import ca.mcgill.mcb.bias.hibernate.ncbi.Gene2RefSeq;
import ca.mcgill.mcb.bias.hibernate.ncbi.GeneInfo;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * 	Tools for converting information to Gene given RefSeq id.
 *
 */
public class RefSeqTools {

	static Logger 		logger				= Logger.getLogger(RefSeqTools.class);
	
	/**
	 * Set only by the history-file constructor and shared by every caller; while false, lookups
	 * never consult the history maps.
	 */
	static boolean 		history				= false; // does the database contain the history file? 

	/**
	 * Each constructor overwrites this for all callers. It must be set before any history lookup,
	 * which prints to it.
	 */
	public static PrintStream printS = null; // print result to screen instead of to log file
	
	public RefSeqTools(PrintStream p) {
		printS = p;
	}
	/**
	 * Read history file and fill up maps in HistoryParser
	 * @param historyFile
	 */
	public RefSeqTools(String historyFile, PrintStream p) { 
		printS = p;
		history = true;
		// The history maps are static, so only the first instance reads the files and later
		// instances reuse them.
		if ( HistoryParser.refseq_updated.isEmpty() ) {
			System.out.println("***Reading RefSeq history file "+historyFile+".***");
			// Reads twelve release files, 3 through 14 inclusive, into the same maps.
			for (int i=3;i<=14;i++) {
				HistoryParser.refseqHistoryParser(System.getProperty("refseq.history.dir", "/bioinfo/home/jdoe/code/bias-hera/refseq-removed_record")+"/release"+i+".removed-records");
			}			
			System.out.println("***Reading file finished.***" + " size:" + HistoryParser.refseq_updated.size());
		}
		
	}

	/**
	 * given RefSeq accession name and species,
	 * return the Gene.
	 * if historyFile was given in constructor and no Gene is found,
	 *	 it will search with the updated accession from the history file.
	 * the Species is used to possibly resolve ambiguous RefSeq IDs. 
	 * @param session
	 * @param accession
	 * @param speciesId
	 * @return
	 * @throws HibernateException
	 */
	protected static List<Gene> getGeneFromRefSeqAndSpecies(Session session, String accession, int speciesId) throws HibernateException {
		// remove version number if accession has it
		if ( accession.indexOf(".") != -1 ) { accession = accession.substring(0, accession.indexOf(".")); }
		List<Gene> glist = new ArrayList<Gene>();
		
		// The history fallback runs only when the direct lookup finds nothing and a history file
		// was loaded.
		glist = getGeneFrom3Tables(session, accession, speciesId);
		// search for updated acc. if not found
		if ( glist.isEmpty() && history ) {
			glist = getGeneWithRefseqHistory(session, accession, speciesId);
		}
		return glist;
	}
	public static List<Gene> getGeneFromRefSeqAndSpecies(Session session, String accession, Species species) throws HibernateException {
		// remove version number if accession has it
		if ( accession.indexOf(".") != -1 ) { accession = accession.substring(0, accession.indexOf(".")); }
		int speciesId;
		// A speciesId of -1 means no species filter in the queries below.
		if ( species != null ) { speciesId = species.getSpeciesId(); } else { speciesId = -1; }
		return getGeneFromRefSeqAndSpecies(session, accession, speciesId);		
	}
	public static Gene getOneGeneFromRefSeqAndSpecies(Session session, String accession, Species species) throws HibernateException {		
		List<Gene> glist = getGeneFromRefSeqAndSpecies(session, accession, species);
		// null when nothing matches, as the callers expect.
		if (glist.isEmpty()) {
			return null;
		}
		return glist.get(0);
	}

	
	/***
	 * Get gene from 3 tables, given accession and species id.
	 * @param session
	 * @param accession
	 * @param speciesId
	 * @return
	 * @throws HibernateException
	 */
	public static List<Gene> getGeneFrom3Tables(Session session, String accession, int speciesId) throws HibernateException{
		// The sources are tried in order. A later source is queried only when the earlier one
		// returned no cross references, even if those references then yield no genes.
		List<Gene> glist = new ArrayList<Gene>();
		Set<Gene> genset = new HashSet<>();
		List<GeneXRef> gxreflist = new ArrayList<GeneXRef>();
		List<ProteinXRef> pxreflist = new ArrayList<ProteinXRef>();
		List<GeneInfo> infolist = new ArrayList<GeneInfo>();

		// search the EBI GeneXRefs table, then ProteinXRefs table, then NCBI GeneInfo
		if ( (gxreflist = getGeneXRefFromRefSeq(session, accession)).isEmpty() ) {
			logger.debug("no EBIGene info for accession " + accession);
			if ( (pxreflist = getProteinXRefFromRefSeq(session, accession)).isEmpty() ) {
				logger.debug("no EBIProtein info for accession " + accession);
				if ( (infolist = getNCBIInfoFromRefSeq(session, accession)).isEmpty() ) {
					logger.debug("no NCBI info for accession " + accession);
				} else {
					logger.debug(" GeneInfo "+accession);
					for (GeneInfo info : infolist ) {
						// glist holds only this GeneInfo's genes; genset gathers all of them and
						// drops a gene reached through several references.
						glist = NCBIgeneIdTools.getGeneFromGeneInfo(session, info, speciesId);
						genset.addAll(glist);
					}
				}
			} else {
				logger.debug(" EBIProtein "+accession);
				for (ProteinXRef ebiprot : pxreflist) {
					glist = getGeneFromProteinXRefAndSpecies(session, ebiprot, speciesId);
					genset.addAll(glist);
				}
			}
		} else {
				logger.debug(" EBIGene "+accession);
				for (GeneXRef ebigen : gxreflist) {
					glist = getGeneFromGeneXRef(session, ebigen, speciesId);
					genset.addAll(glist);
			}
		}
		// The result follows HashSet iteration order, not query order.
		glist = new ArrayList<Gene>(genset);
		return glist;
	}
	/**
	 * use refseq historyfile to update accession and search database for gene
	 * @param session
	 * @param accession
	 * @param speciesId
	 * @return
	 * @throws HibernateException
	 */
	protected static List<Gene> getGeneWithRefseqHistory(Session session, String accession, int speciesId) throws HibernateException {
		// remove version number if accession has it
		if ( accession.indexOf(".") != -1 ) { accession = accession.substring(0, accession.indexOf(".")); }

		List<Gene> glist = new ArrayList<Gene>();

		// Kept so a replacement that points back to the starting accession ends the loop.
		String accession_pre = accession;
		// Follows the chain of replacements until genes are found, the accession has no entry, or
		// it maps to "" or back to the start.
		while ( glist.isEmpty() && (HistoryParser.refseq_updated.containsKey(accession)) ) {
			System.out.print("history ");
			accession = HistoryParser.refseq_updated.get(accession).toString();
			if ( !accession.equals("") ) {
				printS.print("|| updated to " + accession);
			}
			if ( accession.equals("") || accession.equals(accession_pre) ) {
				break;
			}
			glist =  getGeneFrom3Tables(session, accession, speciesId);
		} // end while loop
		// An empty replacement marks a retired accession.
		if ( accession.equals("") ) {
			printS.print("|| retired.");
		}
		return glist;
	}
	public static List<Gene> getGeneWithRefseqHistory(Session session, String accession, Species species) throws HibernateException {
		int speciesId;
		if ( species != null ) { speciesId = species.getSpeciesId(); } else { speciesId = -1; }
		return getGeneWithRefseqHistory(session, accession, speciesId);
	}


	/**
	 * Get list of Strings representing RefSeq IDs for 
	 * 	the input Gene.
	 * 
	 * @param session
	 * @param gene
	 * @return
	 */
	public static List<String> getRefSeqsFromGene(Session session, Gene gene) {
		Iterator<GeneInfo> infos = gene.getNcbiGenes().iterator();
		List<String> refseqs = new ArrayList<String>();
	
		while ( infos.hasNext() ) {
			GeneInfo info = infos.next();
			// distinct applies within one GeneInfo's query, so an accession shared by two NCBI
			// genes is added twice.
			List<Gene2RefSeq> g2rs = session.createQuery("select distinct g2r from Gene2RefSeq g2r where g2r.geneId=" + info.getGeneId()).list();
			for(Gene2RefSeq xref: g2rs){
				refseqs.add(xref.getProteinAccession());
			}		
		}
		return refseqs;
	}

	/**
	 * The Ensembl id is preferred, and the cleaned symbol is used only when it is empty. Both
	 * getters must return non-null.
	 */
	protected static List<Gene> getGeneFromGeneXRef(Session session, GeneXRef xref, int speciesId) {

		List<Gene> glist = new ArrayList<Gene>();
		String ensembl = xref.getEnsemblGene();
		String name = xref.getGeneSymbol();
		// Keeps the text after the first comma, or the whole string when there is none. For
		// example, "X,ABC1;" becomes "ABC1" after the trailing ';' is dropped below.
		name = name.substring(name.indexOf(',')+1, name.length());
		if ( name.endsWith(";") || name.endsWith("'") ) {
			name = name.substring(0, name.length()-1);
		}

		if ( speciesId == -1 ) { // if no species id passed in
			if (!ensembl.equals("")) { 
				// These native queries have no distinct, so a gene can appear once per matching
				// annotation. getGeneFrom3Tables removes the repeats.
				glist = session.createSQLQuery("select {gene.*} from GENE gene inner join GENE_ANNOTATION anno "
						+ "on anno.description = ? and gene.gene_id = anno.gene_id")
						.addEntity("gene", "ca.mcgill.mcb.bias.hibernate.bio.Gene")
						.setString(0, ensembl).list();
			} else { 
				// The symbol may match either the gene name or any annotation description.
				glist = session.createSQLQuery("select {gene.*} from GENE gene inner join GENE_ANNOTATION anno "
						+ "on (gene.name = ? or anno.description = ?) and gene.gene_id = anno.gene_id")
						.addEntity("gene", "ca.mcgill.mcb.bias.hibernate.bio.Gene")
						.setString(0, name).setString(1, name).list();
			}
		} else { // if species given
			if (!ensembl.equals("")) { 
				glist = session.createSQLQuery("select {gene.*} from GENE gene inner join GENE_ANNOTATION anno "
						+ "on anno.description = ? and gene.gene_id = anno.gene_id and gene.species_id = '"+speciesId+"'")
						.addEntity("gene", "ca.mcgill.mcb.bias.hibernate.bio.Gene")
						.setString(0, ensembl).list();
			} else { 
				glist = session.createSQLQuery("select {gene.*} from GENE gene inner join GENE_ANNOTATION anno "
						+ "on (gene.name = ? or anno.description = ?) and gene.gene_id = anno.gene_id and gene.species_id = '"+speciesId+"'")
						.addEntity("gene", "ca.mcgill.mcb.bias.hibernate.bio.Gene")
						.setString(0, name).setString(1, name).list();
			}
		}

		return glist;
	}
	protected static List<Gene> getGeneFromGeneXRef(Session session, GeneXRef xref, Species species) {
		int speciesId;
		if ( species != null ) { speciesId = species.getSpeciesId(); } else { speciesId = -1; }
		return getGeneFromGeneXRef(session, xref, speciesId);
	}


	protected static List<Gene> getGeneFromProteinXRefAndSpecies(Session session, ProteinXRef xref, int speciesId) {

		List<Gene> glist = new ArrayList<Gene>();
		String ensembl = xref.getEnsemblEntry();

		// An empty Ensembl entry yields an empty list, with no fallback to a name.
		if (!ensembl.equals("")) { 
			if ( speciesId == -1 ) {
				glist = session.createQuery("select distinct gene from Gene gene inner join gene.annotations anno where anno.description = ?")
						.setString(0, ensembl).list(); 
			} else {
				glist = session.createSQLQuery("select {gene.*} from GENE gene inner join GENE_ANNOTATION anno "
						+ "on anno.description = ? and gene.gene_id = anno.gene_id and gene.species_id = '"+speciesId+"'")
						.addEntity("gene", "ca.mcgill.mcb.bias.hibernate.bio.Gene")
						.setString(0, ensembl).list();
			}
		}
		return glist;
	}
	protected static List<Gene> getGeneFromProteinXRefAndSpecies(Session session, ProteinXRef xref, Species species) {
		int speciesId;
		if ( species != null ) { speciesId = species.getSpeciesId(); } else { speciesId = -1; }
		return getGeneFromProteinXRefAndSpecies(session, xref, speciesId);
	}


	/**
	 * @param session
	 * @param accession - a RefSeq ID, such as NP_818655, or NM_049640.1
	 * @return				The RefSeq's corresponding provided GeneInfo (without history file).
	 */
	public static List<GeneInfo> getNCBIInfoFromRefSeq(Session session, String accession) {

		List<GeneInfo> infolist = new ArrayList<GeneInfo>();

		// remove version number if accession has it
		if ( accession.indexOf(".") != -1 ) { accession = accession.substring(0, accession.indexOf(".")); }
		// Prefix match on any of the three accessions, so "NM_04964" also matches "NM_049640".
		infolist = session.createQuery("select distinct info from " +
									 "GeneInfo info, Gene2RefSeq xref where (xref.proteinAccession like ? or "+
																			"xref.geneAccession like ? or "+
																			"xref.rnaAccession like ?) " +
											"and info.geneId=xref.geneId")
									 .setString(0, accession + "%").setString(1, accession + "%").setString(2, accession + "%").list();
		return infolist;
	}

	/**
	 * @param session
	 * @param identifier	either a NM or a NP RefSeq ID
	 * @return				The RefSeq's EBI Gene cross references (if they exist in DB), otherwise an empty list.
	 */
	public static List<GeneXRef> getGeneXRefFromRefSeq(Session session, String identifier) {

		// Substring match, so the identifier may appear anywhere in either entry, including inside
		// a longer accession.
		List<GeneXRef> xreflist = session.createQuery("select distinct xref from " +
					"GeneXRef xref " +
					"where xref.refSeqXPEntry like ? or "+
						  "xref.refSeqNPEntry like ?")
					.setString(0, "%" + identifier + "%").setString(1, "%" + identifier + "%").list();
		if ( !xreflist.isEmpty() ) { logger.info(" found in EBI_GeneXRefs "); }
		return xreflist;
	}

	/**
	 * @param session
	 * @param identifier	either a NM or a NP RefSeq ID
	 * @return				The RefSeq's EBI Protein cross references, otherwise an empty list.
	 */
	public static List<ProteinXRef> getProteinXRefFromRefSeq(Session session, String identifier) {

		List<ProteinXRef> xreflist = session.createQuery("select distinct xref from " +
				"ProteinXRef xref " +
				"where xref.refSeqXPEntry like ? or "+
					  "xref.refSeqNPEntry like ?")
				.setString(0, "%" + identifier + "%").setString(1, "%" + identifier + "%").list();
		return xreflist;
	}

	/**
	 * @param session
	 * @param gi			NP gi number (sequence identifier) to be converted
	 * @return				The corresponding GeneInfo - otherwise null
	 */
	public static GeneInfo getNCBIInfoFromGI(Session session, String gi) {

		GeneInfo info = null;
		// A version suffix is dropped, so "12345.2" is looked up as "12345". The prefix match
		// below also accepts longer GIs.
		if (gi.contains(".")) {
			gi = gi.substring(0, gi.indexOf("."));	
		}
		List<GeneInfo> poss_info = session.createQuery("select distinct info from " +
				"GeneInfo info, Gene2RefSeq xref " +
				"where info.geneId=xref.geneId and xref.proteinGI like ?")
				.setString(0, gi + "%").list();
		if ( poss_info.size() == 0 ) {
			logger.debug("no ncbi xref found for gi " + gi);
		} else {
			if( poss_info.size()>1 ) { logger.debug("more than one reference for gi " + gi + ", returning first"); }
			// With several matches, which one comes first is not fixed by the query.
			info = poss_info.get(0);
		}
		return info;
	}

	/**
	 * @param session
	 * @param xp 			XP protein accession, without the version appended (i.e., XP_001201624)
	 * @return				The Xref with the accession, if any
	 */
	public static GeneXRef getIPIFromXP(Session session, String xp) {
		GeneXRef x = null;
		List<GeneXRef> xrefs = session.createQuery("select distinct xref from GeneXRef " +
				"xref where xref.refSeqXPEntry like ?")
				.setString(0, "%" + xp + "%").list();
		// Several matches keep the first, and none returns null.
		if ( xrefs.size() == 1) {
			x = xrefs.get(0);
		} else if ( xrefs.size() > 1) {
			logger.debug("got more than one IPI from ref seq " + xp + ", returning first");
			x = xrefs.get(0);
		}
		return x;
	}

	/**
	 * @param session
	 * @param np 			NP protein accession, without the version appended (i.e., NP_851611)
	 * @return				The Xref with the accession, if any
	 */
	public static GeneXRef getIPIFromNP(Session session, String np) {
		GeneXRef x = null;
		List<GeneXRef> xrefs = session.createQuery("select distinct xref from GeneXRef " +
				"xref where xref.refSeqNPEntry like ?")
				.setString(0, "%" + np + "%").list();
		if ( xrefs.size() == 1) {
			x = xrefs.get(0);
		} else if ( xrefs.size() > 1) {
			logger.debug("got more than one IPI from ref seq " + np + ", returning first");
			x = xrefs.get(0);
		}
		return x;
	}
	
	/**
	 * @param session
	 * @param gi			protein GI id, could be XP or NP, but if contains version, will be ignored
	 * @return				gene corresponding to the input GI. null if none exists in DB
	 */
	public static Gene getGeneFromProteinGIAndSpecies(Session session, String gi, Species species) {
		Gene g = null;
		GeneXRef xref = null;
		GeneInfo info = null;

		// g stays null when no GeneInfo matches the GI.
		if ( (info=getNCBIInfoFromGI(session, gi)) != null) {
			g = getGeneFromGeneInfoAndSpecies(session, info, species);
		} else {
			logger.debug("no NCBI info for gi " + gi);
		}
		if ( g!=null ) { logger.info("returning gene " + g.getGeneId() + " for gi " + gi); } else { logger.info("no gene for gi " + gi); }

		return g;
	}

	protected static Gene getGeneFromGeneInfoAndSpecies(Session session, GeneInfo info, Species species) {
		Gene g = null;
		String name = info.getSymbol();
		String locusTag = info.getLocusTag();
		// Uses the same symbol cleanup as getGeneFromGeneXRef.
		name = name.substring(name.indexOf(',')+1, name.length());
		if ( name.endsWith(";") || name.endsWith("'") ) {
			name = name.substring(0, name.length()-1);
		}
	
		//		try locusTag first, then the symbol
		List<Gene> list=null;
		// An empty locus tag skips straight to the symbol. Without wildcards, like behaves as
		// equality, except that '_' in a value matches any single character.
		if (!locusTag.equals("")) {
			list = session.createQuery("select distinct gene from Gene gene inner join gene.annotations annote where " +
					"(gene.name like ? or annote.description like ?) and gene.species=?")
					.setString(0, locusTag).setString(1, locusTag).setParameter(2, species).list();
		}

		// The symbol is tried when there is no locus tag or the locus tag matched nothing.
		if (list==null || list.size() == 0) {
			list = session.createQuery("select distinct gene from Gene gene inner join gene.annotations annote where " +
					"(gene.name like ? or annote.description like ?) and gene.species=?")
					.setString(0, name).setString(1, name).setParameter(2, species).list();
		}
		if ( list.size() == 1 ) {
			g = list.get(0);
		} else if ( list.size() > 1) {
			logger.info("more than one gene returned for geneInfo " + info.getId() + ", returning first");
			g = list.get(0);
		}
		return g;
	}

	protected static Gene getGeneFromGeneXRefAndSpecies(Session session, GeneXRef xref, Species species) {
		Gene g = null;
		String ensembl = xref.getEnsemblGene();
	
		String name = xref.getGeneSymbol();
		name = name.substring(name.indexOf(',')+1, name.length());
		if ( name.endsWith(";") || name.endsWith("'") ) {
			name = name.substring(0, name.length()-1);
		}
	
		List<Gene> list;
		// Matches the Ensembl id against annotations only, and the name is used only when the id
		// is empty. Unlike the int overload, the species is always part of the filter.
		if (!ensembl.equals("")) { 
			list = session.createQuery("select distinct gene from Gene gene inner join gene.annotations annote where " +
					"annote.description like ? and gene.species=?")
					.setString(0, ensembl).setParameter(1, species).list();		
		} else { // otherwise use name
			list = session.createQuery("select distinct gene from Gene gene inner join gene.annotations annote where " +
					"(gene.name like ? or annote.description like ?) and gene.species=?")
					.setString(0, name).setString(1, name).setParameter(2, species).list();
		} 
		if ( list.size() == 1 ) {
			g = list.get(0);
		} else if ( list.size() > 1) {
			logger.info("more than one gene returned for xref " + xref.getId() + ", returning first");
			g = list.get(0);
		}
		return g;
	}

}
