/*
 * Maps an NCBI gene identifier to Gene entities. It first loads the matching NCBI_GeneInfo rows by
 * native SQL. For each row it looks for genes whose name or an annotation description equals the
 * row's locus tag, and falls back to a trimmed form of the symbol. Hits from all rows are merged
 * through a HashSet, so each Gene appears once by its own equals/hashCode, in no set order. A
 * speciesId of -1 searches every species; any other value limits the search to that species.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.ncbi.GeneInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class NCBIgeneIdTools {
	
	static Logger logger = Logger.getLogger(NCBIgeneIdTools.class);
	
	public static List<Gene> getGeneFromNCBIgeneIdAndSpecies(Session session, String NCBIgeneId, int speciesId) throws HibernateException{
		List<Gene> glist = new ArrayList<Gene>();
		List<GeneInfo> ginlist = new ArrayList<GeneInfo>();
		Set ginset = new HashSet();
		ginlist = getGeneInfoFromNCBIgeneId(session, NCBIgeneId);
		if (!ginlist.isEmpty()) {
			for (GeneInfo ginfo : ginlist) {
				// Each call replaces glist, so only ginset keeps the hits accumulated across
				// GeneInfo rows.
				glist = getGeneFromGeneInfo(session,ginfo,speciesId);
				ginset.addAll(glist);
			}
		}
		// return only the de-duplicated results
		glist = new ArrayList<Gene>();
		glist.addAll(ginset);
		return glist;
		
	}
	
	public static List<GeneInfo> getGeneInfoFromNCBIgeneId(Session session, String NCBIgeneId) throws HibernateException{
		List<GeneInfo> ginlist = new ArrayList<GeneInfo>();
		// addEntity maps each native row onto GeneInfo; the id is bound as a string parameter.
		ginlist = session.createSQLQuery("select {info.*} from NCBI_GeneInfo info where info.geneID = :geneId").addEntity("info","ca.mcgill.mcb.bias.hibernate.ncbi.GeneInfo").setString("geneId", NCBIgeneId).list();
		return ginlist;
	}

	protected static List<Gene> getGeneFromGeneInfo(Session session, GeneInfo info, int speciesId) {
		List<Gene> glist = new ArrayList<Gene>();
		String name = info.getSymbol(); 
		String locusTag = info.getLocusTag();
		// Keeps the text after the first comma, so "abc,XYZ" becomes "XYZ"; with no comma indexOf
		// gives -1 and the whole symbol is kept.
		name =  name.substring(name.indexOf(',') + 1, name.length());
		// Strips at most one trailing ';' or single quote.
		if (name.endsWith(";") || name.endsWith("'")) { name = name.substring(0,name.length()-1); }
		// Both getSymbol and getLocusTag are dereferenced above, so neither may be null; an empty
		// locus tag skips straight to the symbol lookup.
		if (!locusTag.equals("")) {
			if (speciesId == -1) {
				glist = session.createQuery("select distinct gene from Gene gene inner join gene.annotations anno where (gene.name = :name or "+ "anno.description" + " = :name)").setString("name", locusTag).list();
			}
			else {
				// Unlike the HQL branch there is no distinct here, so a gene with several joined
				// annotations can repeat; callers collapse repeats through a set.
				glist = session.createSQLQuery("select {gene.*} from GENE gene inner join GENE_ANNOTATION anno on (gene.name = :name or " + "anno.description" + " = :name)" + " and gene.gene_id = anno.gene_id and gene.species_id = '"+speciesId+"'").addEntity("gene", "ca.mcgill.mcb.bias.hibernate.bio.Gene").setString("name", locusTag).list();
			}
		}
		// The symbol is tried only when the locus-tag lookup was skipped or found nothing.
		if (glist == null || glist.size() == 0) {
			if (speciesId == -1) {
				glist = session.createQuery("select distinct gene from Gene gene inner join gene.annotations anno where (gene.name = :name or "+ "anno.description" + " = :name)").setString("name", name).list();
			}
			else {
				glist = session.createSQLQuery("select {gene.*} from GENE gene inner join GENE_ANNOTATION anno on (gene.name = :name" +" or " + "anno.description" + " = :name)"+" and gene.gene_id = anno.gene_id and gene.species_id = '"+speciesId+"'").addEntity("gene", "ca.mcgill.mcb.bias.hibernate.bio.Gene").setString("name", name).list();
			}
		}	
		return glist;
	}

}
