/*
 * Finds Gene records from a SwissProt or TrEMBL identifier. It first matches the identifier
 * against the EBI_GeneXRefs table, then resolves each matching cross-reference to genes through
 * RefSeqTools.getGeneFromGeneXRef with a species id. The genes from all cross-references are
 * merged without duplicates. The Species overloads turn a null species into -1 before calling the
 * int version.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.Species;
import ca.mcgill.mcb.bias.hibernate.ebi.GeneXRef;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class SwissProtTools {

	static Logger logger = Logger.getLogger(SwissProtTools.class);
	
	public SwissProtTools()
	{		
	}
	
	public static List<Gene> getGeneFromSwissProtAndSpecies(Session session, String identifier, int speciesId) throws HibernateException {
		List<Gene> glist = new ArrayList<Gene>();
		List<GeneXRef> ebigenlist = new ArrayList<GeneXRef>();
		// A set merges the genes found for all cross-references and drops duplicates, since glist
		// is replaced on each pass.
		Set ebigenset = new HashSet();
		ebigenlist = getGeneXRefFromSwissProt(session, identifier);
		if(!ebigenlist.isEmpty()){
			Iterator ebigenite = ebigenlist.iterator();
			while (ebigenite.hasNext()) {
				GeneXRef ebigen = (GeneXRef) ebigenite.next();
				glist = RefSeqTools.getGeneFromGeneXRef(session, ebigen, speciesId);
				ebigenset.addAll(glist);
			}
		}
		// The result follows HashSet iteration order, so which gene comes first is not fixed
		// between runs.
		glist = new ArrayList<Gene>();
		glist.addAll(ebigenset);
		return glist;
	}
	

	//finds Gene using SwissProt/TrEMBL id, EBI_GeneXRefs
	//returns first gene, if found, otherwise null
	public static Gene getOneGeneFromSwissProtAndSpecies(Session session, String identifier, Species species) throws HibernateException {
		List<Gene> glist = getGeneFromSwissProtAndSpecies(session, identifier, species);
		if (glist.isEmpty()) {
			return null;
		}
		return glist.get(0);
	}
	
	//finds all Genes using SwissProt/TrEMBL id, EBI_GeneXRefs
	//returns a list of genes found
	public static List<Gene> getGeneFromSwissProtAndSpecies(Session session, String identifier, Species species) throws HibernateException {
		int speciesId=0;
		if (species != null) {
			speciesId = species.getSpeciesId();
		}
		else {
			// A null species is passed on as -1.
			speciesId = -1;
		}
		
		return getGeneFromSwissProtAndSpecies(session, identifier, speciesId);
	}
	
	public static List<GeneXRef> getGeneXRefFromSwissProt(Session session,
			String identifier) throws HibernateException {
		
		// Both columns are matched with the identifier wrapped in % wildcards, so any row
		// containing it as a substring matches, in either column.
		List<GeneXRef> genlist = new ArrayList<GeneXRef>();
		
		/*match the swissProtID or tremblID of EBI_GeneXRefs*/
		genlist = session
				.createSQLQuery(
						"select {ebigen.*} from EBI_GeneXRefs ebigen where ebigen.swissProtID like ?"
								+ " or ebigen.tremblID like ?").addEntity("ebigen",
						"ca.mcgill.mcb.bias.hibernate.ebi.GeneXRef")
				.setString(0, "%" + identifier + "%")
				.setString(1, "%" + identifier + "%").list();
		

		if (!genlist.isEmpty()) {
			logger.info(" is matched in EBI_GeneXRefs ");
		}

		return genlist;
	}
}
