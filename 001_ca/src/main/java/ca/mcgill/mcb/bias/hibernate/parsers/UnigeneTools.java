/*
 * Resolves a UniGene cluster id to Gene records. It joins the EBI cross-reference tables to
 * GENE_ANNOTATION on the Ensembl id, trying gene xrefs before protein xrefs. If nothing matches
 * and a history file has been loaded, it retries with the ids listed as replacements for a retired
 * id, taken in sorted order. The one-argument constructor loads that history into the shared
 * HistoryParser map and sets the static history flag, so after one such construction every caller
 * of the static methods gets the fallback.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class UnigeneTools {
	
	static Logger logger = Logger.getLogger(UnigeneTools.class);
	/**
	 * With a first count of 10, the threshold is 10 / 3 = 3 in integer division, so a later id
	 * with count 2 stops the search and one with count 3 is still tried.
	 */
	static int Number_Fold = 3; //the number of times smaller supposed to accept the updated id
	/**
	 * Static and only ever set to true here, so it stays on for the rest of the run once any
	 * instance is built with a path.
	 */
	static boolean history = false;
	
	public UnigeneTools(String historyFile) {
		//UnigeneHistory file location
		
		history = true;
		
		// The file is read only while the shared map is empty, so a later path passed to this
		// constructor is ignored.
		if(HistoryParser.unigene_updated.isEmpty()) {
			System.out.println("***Reading Unigene history file " + historyFile + ".***");
			HistoryParser.unigene_updated = HistoryParser.unigeneHistoryParser(historyFile);
			System.out.println("***Reading file finished.*** size:"+HistoryParser.unigene_updated.size());
		}
	}
	
	public UnigeneTools() {	}
	
	public static List<Gene> getGeneFromUnigeneAndSpecies(Session session, String unigene, int speciesId) throws HibernateException {
		
		List<Gene> glist = new ArrayList<Gene>();
		
		//first search the gene with the old unigene id
		glist = getGeneFromEBI(session, unigene, speciesId);
		//if still cannot find, use the history file to get the updated id
		if(glist.isEmpty() && history) {
			glist = getGeneWithUnigeneHistory(session, unigene, speciesId);
		}
		
		return glist;
	}
	
	
	

	/**
	 * The pattern "%id;%" expects ids stored as semicolon-terminated entries, so an entry with no
	 * ';' after it does not match. The protein-xref table is queried only when the gene-xref query
	 * returns nothing. A species id of -1 means no species filter.
	 */
	public static List<Gene> getGeneFromEBI(Session session, String unigene, int speciesId) throws HibernateException {
		List<Gene> glist = new ArrayList<Gene>();
		//match the unigeneid field in EBI_GeneXRefs or the EBI_proteinXRefs
		if(speciesId == -1) {
			glist = session.createSQLQuery("select {gene.*} from GENE gene inner join (EBI_GeneXRefs ebigen, GENE_ANNOTATION anno) " +
							"on ebigen.uniGeneID like ? and ebigen.ensemblGeneID=anno.DESCRIPTION and anno.gene_id = gene.gene_id")
						.addEntity("gene","ca.mcgill.mcb.bias.hibernate.bio.Gene")
						.setString(0, "%"+unigene+";%")
						.list();
		}
		else {
			// The species id is put into the SQL as a quoted literal, while the UniGene pattern is
			// bound as a parameter.
			glist = session.createSQLQuery("select {gene.*} from GENE gene inner join (EBI_GeneXRefs ebigen, GENE_ANNOTATION anno) " +
							"on ebigen.uniGeneID like ? and ebigen.ensemblGeneID=anno.DESCRIPTION and anno.gene_id = gene.gene_id and gene.species_id = '"+speciesId+"'")
					.addEntity("gene","ca.mcgill.mcb.bias.hibernate.bio.Gene")
					.setString(0, "%"+unigene+";%")
					.list();
		
		}
		if(glist.isEmpty()) {
			if(speciesId == -1) {
				glist = session.createSQLQuery("select {gene.*} from GENE gene inner join (EBI_ProteinXRefs ebiprot, GENE_ANNOTATION anno) " +
								"on ebiprot.unigene like ? and ebiprot.ensembl=anno.DESCRIPTION and anno.gene_id = gene.gene_id")
						.addEntity("gene","ca.mcgill.mcb.bias.hibernate.bio.Gene")
						.setString(0, "%"+unigene+";%")
						.list();
			}
			else {
				glist = session.createSQLQuery("select {gene.*} from GENE gene inner join (EBI_ProteinXRefs ebiprot, GENE_ANNOTATION anno) " +
								"on ebiprot.unigene like ? and ebiprot.ensembl=anno.DESCRIPTION and anno.gene_id = gene.gene_id and gene.species_id = '"+speciesId+"'")
						.addEntity("gene","ca.mcgill.mcb.bias.hibernate.bio.Gene")
						.setString(0, "%"+unigene+";%")
						.list();
			}
			
			if(!glist.isEmpty()) {
				logger.info(" is matched in EBI_ProteinXRefs ");
			}
		}
		else {
			logger.info(" is matched in EBI_GeneXRefs ");
		}
		
		return glist;
	} 			
	
	
	public static List<Gene> getGeneWithUnigeneHistory(Session session, String unigene, int speciesId) throws HibernateException {
		List<Gene> glist = new ArrayList<Gene>();
		
		//try the updated ids in sorted order and return the genes of the first one that matches
		
		if(HistoryParser.unigene_updated.containsKey(unigene)) {
			GeneListParser.p.print("retired. ");

			// Each Pair holds an updated id (first) and its count (second).
			List<Pair> updated_id_list = (List) HistoryParser.unigene_updated.get(unigene);
			Comparator pairComp = new PairComparator();
			// Sorting is done in place on the list stored in the shared map, so later lookups see
			// the sorted order.
			Collections.sort(updated_id_list, pairComp);
			int count_base = 0; //the original number of associated kozak
			for(Iterator iterator=updated_id_list.iterator();iterator.hasNext();) {
		        Pair id_updated_count = (Pair)iterator.next();
		        int count_updated = ((Integer) id_updated_count.second).intValue();
		        String id_updated = (String) id_updated_count.first;
		        
		        // The first pair in sorted order sets the base count and is always tried.
		        if(count_base == 0) count_base = count_updated;
		        else {
		        	// Returns the empty list, since every earlier candidate matched nothing.
		        	if(count_updated < (count_base/Number_Fold)) return glist; //the updated id reserves equal or more evidences for a gene than the old id
		        }
				
		        GeneListParser.p.print("|| updated to "+ id_updated + " ("+count_updated+")");
		        
				glist = getGeneFromEBI(session, id_updated, speciesId);
				if(!glist.isEmpty()) {
					return glist;
				}
			}
		}
		
		// Empty when the id is not in the history or no replacement matched.
		return glist;
	} 

}
