package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * Gene name lookups. Match messages go to the shared static stream.
 */
public class GeneNameTools {

	static Logger logger = Logger.getLogger(GeneNameTools.class);
	public static PrintStream printS = null;

	/**
	 * This sets the static stream used by every later call, so one instance must be built before
	 * the static methods run.
	 */
	public GeneNameTools(PrintStream p) {
		printS = p;
	}

	/**
	 * Match using the gene name
	 * 
	 * @param session
	 * @param identifier
	 *            : the gene name...
	 * @throws HibernateException
	 */
	@SuppressWarnings("unchecked")
	public static List<Gene> getGeneFromGeneNameAndSpecies(Session session,
			String identifier, int speciesId) throws HibernateException {
		List<Gene> glist = new ArrayList<Gene>();
		if (speciesId != -1) {
			// The inner join means a gene with no annotation rows cannot match, even by its own
			// name. Rows are made distinct here, so each gene comes back once.
			glist = session.createSQLQuery(
					"select distinct {gene.*} from GENE gene "
							+ "inner join GENE_ANNOTATION anno "
							+ "on (gene.name = :identifier"
							+ " or anno.description = :identifier"
							+ ") "
							+ "and anno.gene_id = gene.gene_id and gene.species_id = :speciesId")
							.addEntity("gene", "ca.mcgill.mcb.bias.hibernate.bio.Gene")
							.setString("identifier", identifier)
							.setInteger("speciesId", speciesId).list();
		} else {
			// Without a species, the distinct query returns each gene once.
			glist = session.createQuery(
							"select distinct gene from Gene gene inner join gene.annotations anno "
							+ "where (gene.name = :identifier"
							+ " or anno.description = :identifier"
							+ ")")
							.setString("identifier", identifier).list();
		}

		if (glist.isEmpty()) {
			// GenericProtein names are tried only when name and annotation give nothing.
			glist = getGeneFromGenericProteinAndSpecies(session, identifier,
					speciesId);
		}

		if (!glist.isEmpty()) {
			// This message is also printed for a GenericProtein match.
			printS.print(" is matched in GENE/GENE_ANNOTATION by gene name ");
		}

		return glist;
	}

	/**
	 * Match using the gene name from Generic Protein
	 * 
	 * @param session
	 * @param identifier
	 *            : the gene name...
	 * @throws HibernateException
	 */
	@SuppressWarnings("unchecked")
	public static List<Gene> getGeneFromGenericProteinAndSpecies(
			Session session, String identifier, int speciesId)
			throws HibernateException {
		List<Gene> glist = new ArrayList<Gene>();
		if (speciesId != -1) {
			glist = session.createSQLQuery(
					"select {gene.*} from GENE gene inner join GenericProtein gp "
							+ "on gp.name = :identifier"
							+ " and gp.geneid = gene.gene_id "
							+ "and gene.species_id = :speciesId")
							.addEntity("gene", "ca.mcgill.mcb.bias.hibernate.bio.Gene")
							.setString("identifier", identifier)
							.setInteger("speciesId", speciesId).list();
		} else {
			glist = session.createSQLQuery(
					"select {gene.*} from GENE gene inner join GenericProtein gp "
						+ "on gp.name = :identifier"
						+ " and gp.geneid = gene.gene_id")
						.addEntity("gene", "ca.mcgill.mcb.bias.hibernate.bio.Gene")
						.setString("identifier", identifier).list();
		}

		return glist;

	}

}
