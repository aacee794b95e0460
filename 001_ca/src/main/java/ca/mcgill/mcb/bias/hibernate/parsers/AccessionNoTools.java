/*
 * Routes an accession to a gene lookup by its shape: an underscore at index 2 selects RefSeqTools,
 * length 6 selects SwissProtTools, and an identifier matching neither goes to
 * ProteinIdentifierTools, whose list is returned.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class AccessionNoTools {

    static Logger logger = Logger.getLogger(AccessionNoTools.class);

    /**
     * gets a list of Genes from identifier and species
     */
    public static List<Gene> getGeneFromAccessionNoAndSpecies(Session session, String identifier, int speciesId)
	    throws HibernateException {
	List<Gene> glist = new ArrayList<Gene>();
	// RefSeq
	if (identifier.length() > 2 && identifier.charAt(2) == '_') {
	    glist = RefSeqTools.getGeneFromRefSeqAndSpecies(session, identifier, speciesId);
	}

	// SwissProt
	if (identifier.length() == 6) {
	    glist = SwissProtTools.getGeneFromSwissProtAndSpecies(session, identifier, speciesId);
	}

	// Other identifier
	if ((identifier.length() <= 2 || identifier.charAt(2) != '_') && identifier.length() != 6) {
	    glist = ProteinIdentifierTools.getGeneFromProteinIdentifierAndSpecies(session, identifier, speciesId);
	}

	return glist;
    }
}
