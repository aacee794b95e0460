/*
 * Finds genes whose annotation description equals an Ensembl identifier, limited to one species
 * unless the species id is -1, and logs when anything matches.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class EnsemblTools {
    static Logger logger = Logger.getLogger(EnsemblTools.class);

    /**
     * finds a list of Gene by EnsemblId
     */
    public static List<Gene> getGeneFromEnsemblAndSpecies(Session session, String identifier, int speciesId)
	    throws HibernateException {
	List<Gene> glist = new ArrayList<Gene>();

	// With a real species a native SQL query without distinct is used, so a gene carrying the same
	// description twice can appear twice; with -1 the HQL join uses distinct instead.
	if (speciesId != -1) {
	    glist = session
		    .createSQLQuery(
			    "select {gene.*} from GENE gene inner join GENE_ANNOTATION anno on anno.description = ?"
				    + " and anno.gene_id = gene.gene_id"
				    + " and gene.species_id = '" + speciesId + "'").addEntity("gene",
			    "ca.mcgill.mcb.bias.hibernate.bio.Gene").setString(0, identifier).list();
	} else {
	    glist = session.createQuery(
		    "select distinct gene from Gene gene "
			    + "inner join gene.annotations as anno where anno.description = ?")
		    .setString(0, identifier).list();
	}

	if (!glist.isEmpty()) {
	    logger.info(" is matched in Gene_Annotation ");
	}
	return glist;
    }

}
