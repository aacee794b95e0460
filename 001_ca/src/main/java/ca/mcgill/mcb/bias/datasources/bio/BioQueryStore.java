/*
 * Runs gene-location queries against LOCUS and returns the rows as LocusTuple lists. The schema
 * manager and query set arrive through setSchemaManager, which must be called before
 * getGeneLocationInfo, because sm starts as null and is dereferenced there. main shows the order
 * of use: connect, obtain the store from the schema manager, then query.
 */
package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.sql.AbstractQueryStore;
import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SqlQueries;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

public class BioQueryStore extends AbstractQueryStore {

	private SchemaManager sm = null;
	private SqlQueries queries = null;

	/**
	 * Replaces the inherited logger with one named for this class.
	 */
	public BioQueryStore() { super();log = Logger.getLogger(BioQueryStore.class);}

	@Override
	public SchemaManager getSM() { return sm;}
	@Override
	protected SqlQueries getQueries() { return queries;}
	@Override
	public void setSchemaManager(SchemaManager sm, SqlQueries queries) {this.sm=sm;this.queries = queries;}

	/**
	 * Selects four LOCUS columns for a single gene. The one placeholder is bound to the gene id in
	 * getGeneLocationInfo.
	 */
	private final String getGeneLocationInfoString =
                "select " +
		"LOCUS_ID," +
		"SEQUENCE_START," +
		"SEQUENCE_STOP," +
                "CHROMOSOME_ID" +
		" from LOCUS where " +
		"GENE_ID = ?";

        private PreparedStatement getGeneLocationInfo;
        private PreparedStatement getGeneLocationInfoOfSpecies;

	/**
	 * Returns the loci of the given gene.
	 *
	 * @param geneId
	 * @throws SQLException
	 */
	public List<LocusTuple> getGeneLocationInfo(int geneId) throws SQLException, EntityException {
                GenericEntity locus = sm.getEntity("LOCUS");
                // Passes the cached statement and the SQL text to getStatement and stores the
                // result back in the field, so later calls start from that statement.
                getGeneLocationInfo = getStatement(getGeneLocationInfo, getGeneLocationInfoString);
                getGeneLocationInfo.setInt(1, geneId);
                ResultSet rs = getGeneLocationInfo.executeQuery();
                // Rows are converted using the LOCUS entity's column descriptions. The cast to
                // List<LocusTuple> is unchecked.
                return (List<LocusTuple>)resultSetToTupleList(rs, locus);
	}

        private final String getGeneLocationInfoOfSpeciesString =
                "select " +
                "LOCUS_ID," +
                "LOCUS.GENE_ID, " +
                "SEQUENCE_START," +
                "SEQUENCE_STOP," +
                "CHROMOSOME_ID" +
                " from LOCUS, GENE " +
                "where LOCUS.GENE_ID = GENE.GENE_ID and SPECIES_ID= ?";

        /**
         * Opens the "default" connection, queries gene id 1 and prints how many loci came back.
         */
        public static void main(String[] args) throws Exception {
            BiasCore core = new BiasCore();
            SchemaManager sm = core.connectToDatabase("default");
            BioQueryStore store = (BioQueryStore)sm.getQueryStore(BioQueryStore.class);
            List<LocusTuple> tuples = store.getGeneLocationInfo(1);
            System.out.println(tuples.size());
        }
}
