/*
 * Loads species, chromosome and gene data into the database through Hibernate. getSpecies finds or
 * creates a Species. uploadChromosome finds or creates a Chromosome for it and stores the sequence
 * either whole or split into fragments. saveAllNCBIGenes walks one taxon's Gene2RefSeq rows and
 * creates a Gene and a Locus for each GeneInfo not yet linked to a gene. Each database helper
 * catches its own exceptions and writes the stack trace to the shared static logger, so no failure
 * reaches its caller.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.hibernate.bio.Chromosome;
import ca.mcgill.mcb.bias.hibernate.bio.ChromosomeFragment;
import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.Locus;
import ca.mcgill.mcb.bias.hibernate.bio.Species;
import ca.mcgill.mcb.bias.hibernate.ncbi.Gene2RefSeq;
import ca.mcgill.mcb.bias.hibernate.ncbi.GeneInfo;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class ParseBioData {
	
	/**
	 * A sequence of this length or longer is split into chunks of exactly this size, except the
	 * last chunk.
	 */
	private static int MAX_LEN = 10000000; // 10 million
	
	
	/**
	 * Set by the constructor or by main; the static helpers log through it, so one of these must
	 * run before them.
	 */
	private static Logger log;
	
	/**
	 * The static log is assigned here and in main. Each new instance adds another file appender to the
	 * same class logger.
	 */
	public ParseBioData() {
		try {
			
			log = Logger.getLogger(this.getClass());		
			log.setLevel(Level.INFO);		
			// The file name carries getTimeStr's minute-level stamp, so a new file is opened per
			// minute of start time.
			log.addAppender(new FileAppender(new SimpleLayout(), "parseBioData" +
					this.getTimeStr() + ".log"));
			
		} catch (Exception e) {
			
			e.printStackTrace();			
			log.info(printTrace(e));
			
		}
	}
	
	
	public static void main(String[] args) {
		
		try {
			log = Logger.getLogger(ParseBioData.class);
			new BiasCore();
			Session sess = new BiasCore().connectToDatabase("default", null);
			Transaction tx = sess.beginTransaction();
			sess.flush();
			tx.commit();			
			sess.clear();	
			sess.close();
			
		} catch (Exception e) {
			
			e.printStackTrace();			
			log.info(printTrace(e));
			
		}
	
	}	
	
	
	private static void uploadChromosome(String speciesName, int ncbiTaxaId, String name, String source, 
			String sequence, Session sess) {
		
		try {
			
			Species s = getSpecies(speciesName, ncbiTaxaId, source, sess);
			
			if (s == null) {
				
				log.error("species " + speciesName + " not saved: exiting");
				
				// A null species ends the whole JVM with status 1 instead of returning.
				System.exit(1);
				
			}
			
			Chromosome c = null;
			
			// Positional parameters 0 to 2 bind species, name and source; when several rows match,
			// the first is reused.
			List l = sess.createQuery("from Chromosome t where t.species=? " + 
					"and t.name=? and t.source=?").
			setParameter(0, s, Hibernate.entity(Species.class)).
			setParameter(1, name, Hibernate.STRING).
			setParameter(2, source, Hibernate.STRING).
			list();
			
			if (l.size() == 0) {
			
				c = new Chromosome();
				
				c.setName(name);
				
				c.setSource(source);
				
				c.setSpecies(s);
			
				sess.save(c);
				
				log.info("saved " + c.toString());
				
			} else {
				
				c = (Chromosome)(l.get(0));
				
				log.info("chromosome already saved: " + c.toString());
				
			}
			
			// Below MAX_LEN the sequence is stored on the chromosome itself; at or above it the
			// sequence goes into fragments.
			if (sequence.length() < MAX_LEN) { //don't use fragments
				
				c.setSequence(sequence);
				
				sess.saveOrUpdate(c);
				
			} else {
				
				Set fragments = c.getFragments();
				
				// Fragments are built only when none exist, so an existing fragment set is left as
				// it is even if the new sequence differs.
				if (fragments.size() == 0) {
				
					// For example, length 25,000,000 gives 3 fragments, and an exact multiple
					// such as 20,000,000 gives 2.
					int nFragm = (sequence.length() + MAX_LEN - 1) / MAX_LEN;
						
					for (int i=0; i < nFragm; i++) {
								
						ChromosomeFragment cf = new ChromosomeFragment();
										
						cf.setChromosome(c);
						
						// Positions are 1-based and inclusive: fragment i covers i*MAX_LEN+1 to
						// (i+1)*MAX_LEN, or to the sequence length for the last fragment.
						cf.setStartingPosition(new Integer((i * MAX_LEN) + 1));
								
						cf.setEndingPosition(new Integer(Math.min((i+1) * MAX_LEN, sequence.length())));
								
						// substring is 0-based and end-exclusive; for i=1 it takes characters
						// 10,000,000 to 19,999,999, which are positions 10,000,001 to 20,000,000
						// above.
						cf.setSequence(sequence.substring(i * MAX_LEN, Math.min((i+1) * MAX_LEN, sequence.length())));
								
						fragments.add(cf);
								
					}
						
					c.setFragments(fragments);
						
					sess.saveOrUpdate(c);
				
				} else {
					
					log.info("fragments already saved " + c.toString());
					
				}
				
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();			
			log.info(printTrace(e));
			
		}
		
	}
	
	
	private void saveAllNCBIGenes(int taxaId, Session sess) {
		
		try {
			
			// uniqueResult throws if more than one Species shares the taxa id; the catch below
			// then logs it and nothing is processed.
			Species s = (Species)sess.createQuery("from Species s where s.ncbiTaxaId=?").
				setInteger(0, taxaId).uniqueResult();
			
			if (s != null) {
				
				List l = sess.createQuery("from Gene2RefSeq t " + 
						"where t.taxaId=?").setInteger(0, taxaId).list();
				
				for (int i=0; i < l.size(); i++) {
					
					// Each row goes through the overload that looks the species up again from the
					// row's own taxa id.
					saveGeneFromNCBIGene((Gene2RefSeq)(l.get(i)), sess);
					
				}
				
			} else {
				
				log.error("no such species taxa id: " + Integer.toString(taxaId));
				
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();			
			log.info(printTrace(e));
			
		}
		
	}
	
	
	private static void saveGeneFromNCBIGene(Gene2RefSeq g2rs, Session sess) {
		
		try {
		
			Species s = (Species)sess.createQuery("from Species s " + 
					"where s.ncbiTaxaId=?")
					.setInteger(0, g2rs.getTaxaId())
					.uniqueResult();
			
			if (s != null) {
			
				saveGeneFromNCBIGene(g2rs, s, sess);
				
			} else {
				
				log.error("no such species");
				
			}
		
		} catch (Exception e) {
			
			e.printStackTrace();			
			log.info(printTrace(e));
			
		}
		
	}
	
	
	private static void saveGeneFromNCBIGene(Gene2RefSeq g2rs, Species s, Session sess) {
		
		try {
			
			GeneInfo gi = (GeneInfo)sess.createQuery("from GeneInfo g " + 
					"where g.geneId=?")
					.setInteger(0, g2rs.getGeneId())
					.uniqueResult();
			
			if (gi != null) {
				
				// A GeneInfo that already has any linked gene is skipped, so rerunning does not
				// create duplicate genes.
				Set genes = gi.getGenes();
				
				if (genes.size() == 0) {
					
					// The chromosome is matched by species and the GeneInfo's chromosome name, so
					// uploadChromosome must have stored it first.
					Chromosome c = (Chromosome)sess
						.createQuery("from Chromosome c where c.species=? and c.name=?")
						.setParameter(0, s, Hibernate.entity(Species.class))
						.setParameter(1, gi.getChromosome(), Hibernate.STRING)
						.uniqueResult();
					
					if (c != null) {
						
						Gene g = new Gene();
						
						g.setName(gi.getSymbol());
						
						g.setSpecies(s);
						
						Set ns = new HashSet();
						
						ns.add(gi);
						
						g.setNcbiGenes(ns);
						
						Locus l = new Locus();
						
						l.setGene(g);
						
						l.setChromosome(c);
						
						// Both positions are parsed before the Gene is saved, so a non-numeric
						// position leaves nothing saved.
						int start = Integer.parseInt(g2rs.getStartPos());
						
						int end = Integer.parseInt(g2rs.getEndPos());
						
						// The Gene is saved before the Locus that refers to it.
						sess.save(g);
						
						Integer st = null, en = null;
						
						// Only "+" keeps the order; any other orientation swaps it, e.g. start
						// 100, end 500 on "-" gives sequenceStart 500 and sequenceStop 100.
						if (g2rs.getOrientation().equals("+")) {
							
							st = new Integer(start);
							
							en = new Integer(end);
							
						} else {
							
							st = new Integer(end);
							
							en = new Integer(start);
							
						}
						
						l.setSequenceStart(st);
						
						l.setSequenceStop(en);
						
						sess.save(l);
						
					} else {
						
						log.error("no corresponding Chromosome for: " + s.toString() + " " + 
								gi.getChromosome());
						
					}
										
				} else {
					
					log.info("already saved " + g2rs.toString());
					
				}
				
			} else {
				
				log.error("no corresponding GeneInfo for " + g2rs.toString());
			
			}
						
		} catch (Exception e) {
			
			e.printStackTrace();			
			log.info(printTrace(e));
			
		}
		
	}
	
	
	private static void uploadHomologyPair(Gene gene1, Gene gene2, String source, 
			Session sess) {
		
	}
	

	private static Species getSpecies(String speciesName, int ncbiTaxaId, String source,
			Session sess) {
	
		Species s = null;
		
		try {
			
			// Matched on both name and taxa id. A new species is flagged as the default variant,
			// and the given source becomes its main source.
			List l = sess.createQuery("from Species s where s.name=? and s.ncbiTaxaId=?").
				setParameter(0, speciesName, Hibernate.STRING).
				setInteger(1, ncbiTaxaId).list();
			
			if (l.size() > 0) {
				
				s = (Species)(l.get(0));
				
			} else {
				
				s = new Species();
				
				s.setName(speciesName);
				
				s.setDefaultVariant(true);
				
				s.setMainSource(source);
				
				s.setNcbiTaxaId(ncbiTaxaId);
				
				sess.save(s);
				
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();			
			log.info(printTrace(e));
			
		}
		
		// Returns null if the query or the save threw, and uploadChromosome treats that as fatal.
		return s;
		
	}
	
	
	private String getTimeStr() {
				
		Calendar cal = Calendar.getInstance(Locale.CANADA);
		
		// Fields are not zero-padded and seconds are left out, so two instances created in the
		// same minute build the same file name.
		String time = Integer.toString(cal.get(Calendar.YEAR)) + 
			"_" + Integer.toString(cal.get(Calendar.DAY_OF_YEAR)) + 
			"_" + Integer.toString(cal.get(Calendar.HOUR_OF_DAY)) + 
			"_" + Integer.toString(cal.get(Calendar.MINUTE));
		
		return time;
		
	}
	
	
	/**
	 * Builds the exception's text followed by one line per stack frame, for the file log.
	 */
	private static String printTrace(Exception e) {
		
		String s = e.toString() + "\n";
		
		StackTraceElement[] ste = e.getStackTrace();
		
		for (int i=0; i < ste.length; i++) {
			
			s = s + ste[i].toString() + "\n";
			
		}
		
		return s;
		
	}

}
