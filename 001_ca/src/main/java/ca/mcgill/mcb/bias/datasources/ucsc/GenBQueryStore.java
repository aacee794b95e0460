/*
 * Query store for the ucsc data source. It keeps the SchemaManager and SqlQueries passed to
 * setSchemaManager and returns them through the overridden getters that AbstractQueryStore
 * declares. Until setSchemaManager is called, both getters return null.
 */
package ca.mcgill.mcb.bias.datasources.ucsc;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.bio.BioQueryStore;
import ca.mcgill.mcb.bias.datasources.bio.LocusTuple;
import ca.mcgill.mcb.bias.datasources.sql.AbstractQueryStore;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SqlQueries;

import java.sql.PreparedStatement;
import java.util.List;

import org.apache.log4j.Logger;

public class GenBQueryStore extends AbstractQueryStore {

	private SchemaManager sm = null;
	private SqlQueries queries = null;
	private PreparedStatement getGeneLocationInfoOfSpecies;

        public GenBQueryStore() {
        	// The logger is obtained with BioQueryStore's class, so its messages appear under that
        	// class's name.
        	log = Logger.getLogger(BioQueryStore.class);
        }
    
        @Override
        public SchemaManager getSM() {
            return sm;        
        }
        
        @Override
        protected SqlQueries getQueries() {
            return queries;
        }

        @Override
        public void setSchemaManager(SchemaManager sm, SqlQueries queries) {
        	this.sm = sm;
		this.queries = queries;
	}
        
        /**
         * Joins LOCUS to GENE on GENE_ID and takes a species id as its single parameter, returning
         * locus id, gene id, start, stop and chromosome for each locus.
         */
        private final String getGeneLocationInfoOfSpeciesString = "select LOCUS_ID,LOCUS.GENE_ID, SEQUENCE_START,SEQUENCE_STOP,CHROMOSOME_ID " +
        		"from LOCUS, GENE " +
			"where LOCUS.GENE_ID = GENE.GENE_ID and SPECIES_ID= ?";
	
        /**
         * Manual test of BioQueryStore.getGeneLocationInfo
         */
        public static void main(String args[]) throws Exception {
			// Runs BioQueryStore's lookup for species id 1 and prints how many loci come back.
			BiasCore core = new BiasCore();
         SchemaManager sm = core.connectToDatabase("default");
         BioQueryStore store = (BioQueryStore)sm.getQueryStore(BioQueryStore.class);
         List<LocusTuple> tuples = store.getGeneLocationInfo(1);
		System.out.println(tuples.size());
        }
}
