/*
 * Maps a protein identifier to genes: cross-reference rows whose identifier field contains it are
 * found by native SQL, then each is resolved to genes of one species through RefSeqTools, with
 * duplicates merged.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.ebi.ProteinXRef;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class ProteinIdentifierTools {
    
    static Logger logger = Logger.getLogger(ProteinIdentifierTools.class);

    /**
     * Genes from every matching cross-reference are pooled in a set, so a gene reached through two
     * references appears once; the order is the set's, and no match yields an empty list.
     */
    public static List<Gene> getGeneFromProteinIdentifierAndSpecies(Session session, String proteinId, int speciesId) throws HibernateException {
	List<Gene> glist = new ArrayList<Gene>();
	List<ProteinXRef> protlist = new ArrayList<ProteinXRef>();
	Set protset = new HashSet();   
	
	protlist = getProteinXRefFromProteinId(session, proteinId);
	
	if(!protlist.isEmpty()){
	    for (ProteinXRef prot : protlist) {
		glist = RefSeqTools.getGeneFromProteinXRefAndSpecies(session,prot,speciesId);
		protset.addAll(glist);
	    }
	}	
	glist = new ArrayList<Gene>();
	glist.addAll(protset);
	return glist;     
    }
	

    /**
     * The pattern %id;% matches the identifier followed by a semicolon anywhere in the field, e.g.
     * P12345 in Q1;P12345;, and also any longer identifier ending in it; rows are mapped to
     * ProteinXRef through the ebiprot alias.
     */
    public static List<ProteinXRef> getProteinXRefFromProteinId(Session session, String proteinId) throws HibernateException {
	List<ProteinXRef> protlist = new ArrayList<ProteinXRef>();
	// match the identifier in the proteinIdentifier field of EBI_ProteinXRefs
	protlist = session.createSQLQuery("select {ebiprot.*} from EBI_ProteinXRefs ebiprot where ebiprot.proteinIdentifier like :pattern").addEntity("ebiprot","ca.mcgill.mcb.bias.hibernate.ebi.ProteinXRef").setString("pattern", "%"+proteinId+";%").list();
	if(!protlist.isEmpty())  {
	    System.out.println(" found in EBI_ProteinXRefs " );
	}
	return protlist;
    }

    
 }
