package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.CannedQueries;
import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.QueryFactory;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Tuple for one row of the GENE table. Every constructor that takes a SchemaManager resolves the
 * entity through getGeneEntity, so the table name is fixed in one place.
 */
public class GeneTuple extends SimpleGenericTuple {

	/** Logging object */
	public static Logger log = Logger.getLogger(GeneTuple.class);

    public GeneTuple(Map m, boolean sync, boolean exist, SchemaManager sm) throws SQLException, EntityException {
        super(getGeneEntity(sm), m, sync, exist);
    }

    /** Make a new GeneTuple from the associated GENE_ID */
    public GeneTuple(int ID, SchemaManager sm) throws SQLException, EntityException {
        // The key map is built from the GENE_ID alone, with sync and exist both set, so the row is
        // expected to exist already.
        super(getGeneEntity(sm), createIDMap(ID, 0), true, true);
    }

    /** uses default entity from the SchemaManager */
    public GeneTuple(ResultSet rs, SchemaManager sm) throws SQLException, EntityException {
        this(getGeneEntity(sm), rs);
    }
    public GeneTuple(GenericEntity geneEntity, ResultSet rs) throws SQLException, EntityException {
        super(geneEntity, rs, true);
    }

    public GeneTuple(GenericEntity geneEntity, Map map) throws SQLException, EntityException {
        // Sync is set but exist is not, so this map is treated as a row not yet in the table.
        super(geneEntity, map, true, false);
    }

    public GeneTuple(GenericEntity geneEntity, Map map, boolean sync, boolean exists) throws SQLException, EntityException {
        super(geneEntity, map, sync, exists);
    }

    public static GenericTuple createNewTuple(SchemaManager sm, Map map, boolean sync, boolean exist) throws SQLException, EntityException {
        return new GeneTuple(getGeneEntity(sm), map, sync, exist);
    }



    /** Find a GeneTuple matching a name. If no gene has this name, the
     * additional names are searched. Returns null on error. */
    public static GeneTuple geneFromName(String name, SchemaManager sm) throws EntityException {
      QueryFactory queryFactory = sm.getQueryFactory();
      CannedQueries cannedQueries = sm.getCannedQueries();
      GenericEntity entity = GeneTuple.getGeneEntity(sm);
      // Any exception is printed and turned into null. A null result therefore cannot tell a
      // failed query from a name that matched nothing.
      try {
          // return the first match in the list
          ArrayList list = queryFactory.getTuples(entity, entity.getColumnIndex("NAME"), name);
          // Duplicate names only produce a warning. The first element is returned, in whatever
          // order the query produced.
          if (list.size() > 1) System.err.println("WARNING, non-unique gene returned by GeneTuple.geneFromName("+name+")");
          if (list.size() >= 1)
              return (GeneTuple) list.get(0);
          else {
              // look up the additional names
              return cannedQueries.getGeneFromAdditionalName(name);
          }

      } catch (Exception e) {
          e.printStackTrace();
      }
      return null;    
    }

    /** Find a GeneTuple matching a name, restricted to a species if one is given.
     * If no gene has this name, the additional names are searched. Returns null on error. */
    public static GeneTuple geneFromNameAndSpecies(String name, SpeciesTuple species, SchemaManager sm) throws EntityException {
      QueryFactory queryFactory = sm.getQueryFactory();
      CannedQueries cannedQueries = sm.getCannedQueries();
      GenericEntity entity = GeneTuple.getGeneEntity(sm);
      Map map = new HashMap(2);
      try {
          map.put("NAME", name);
          // Without a species the search covers every species, the same as geneFromName.
          if (null != species) map.put("SPECIES_ID", new Integer(species.getSpeciesID()));
          // return the first match in the list
          ArrayList list = queryFactory.getTuples(entity, map);
          // When no species is given, the warning prints an empty species name.
          if (list.size() > 1) System.err.println("WARNING, non-unique gene returned by GeneTuple.geneFromNameAndSpecies("+
            name + ", " + (species == null ? "" : species.getValue("Name")) + ")");
          if (list.size() >= 1)
              return (GeneTuple) list.get(0);
          else {
              // look up the additional names
              GeneTuple newGene;
              // The fallback search over additional names keeps the species restriction when one
              // is given.
              if (null != species)
                  newGene = cannedQueries.getGeneFromAdditionalNameAndSpecies(name, species.getSpeciesID());
              else
                  newGene = cannedQueries.getGeneFromAdditionalName(name);
              return newGene;
          }

      } catch (Exception e) {
          e.printStackTrace();
      }
      return null;    
    }


    /** return the gene id */
    public int getID() {
        try {
            // A missing or non-Integer GENE_ID gives Integer.MIN_VALUE. The lookups below would
            // then query with that value.
            return ((Integer) getValue("GENE_ID")).intValue(); 
        } catch (Exception e) {
          e.printStackTrace();
        }
        return Integer.MIN_VALUE;
    }

    /** return the gene name */
    public String getName() {
        try {
            return (String) getValue("NAME"); 
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Null is returned when NAME is missing or is not a String.
        return null;
    }

    /** get the additional names from the GENE_ANNOTATION table, as 
      * marked with a type of Additional_name. */
    public List getAdditionalName() throws EntityException {
        SchemaManager sm = getSM();
        QueryFactory queryFactory = sm.getQueryFactory();
        GenericEntity annot = sm.getEntity("GENE_ANNOTATION");
        HashMap map = new HashMap(2);
        // Only annotations whose TYPE is exactly "Additional_name" are returned.
        map.put("TYPE", "Additional_name");
        map.put("GENE_ID", new Integer(getID()));
        return queryFactory.getList(annot, true, "DESCRIPTION", map, false);
    }

    /** get the protein sequences of this gene from the TRANSLATION table. */
    public List getProteinSequence() throws EntityException {
        SchemaManager sm = getSM();
        QueryFactory queryFactory = sm.getQueryFactory();
        GenericEntity aa = sm.getEntity("TRANSLATION");
        HashMap map = new HashMap(1);
        map.put("GENE_ID", new Integer(getID()));
        return queryFactory.getList(aa, true, "AA_SEQUENCE", map, false);
    }
 
    public static GenericEntity getGeneEntity(SchemaManager sm) throws EntityException {
        return sm.getEntity("GENE");
    }

    /** Get the list of REL_GENE_EXPR_RESULT tuples that are associated with this
     * gene */
    public List getExpressionResults() throws SQLException, EntityException {
        SchemaManager sm = getSM();
        GenericEntity target = sm.getEntity("REL_GENE_EXPR_RESULT");
        QueryFactory queryFactory = sm.getQueryFactory();
        // Expression results are matched on their ITEM_ID column against this gene's id.
        return queryFactory.getTuples(target, target.getColumnIndex("ITEM_ID"), new Integer(getID()));
    }
    
    /** Get the DNA sequence for this gene without offsets, read 5' to 3'.
     */
    public String getGeneSequence() throws EntityException {
        // No offsets from either end, read 5' to 3', and no chromosome cache.
        return getGeneSequence(true, 0, true, 0, true, null);
    }

	
    /** Get the DNA sequence of the first locus of this gene.
     * @param startOffsetFromStart if true, the start of the sequence is offset from the gene start, otherwise from the gene stop
     * @param startOffset offset added to the start of the sequence
     * @param stopOffsetFromStop if true, the end of the sequence is offset from the gene stop, otherwise from the gene start
     * @param stopOffset offset added to the end of the sequence
     * @param fiveToThreePrime whether the sequence is read 5' to 3'; for a gene whose start is after its stop the offsets are negated
     * @param allChromosomes optional cache of ChromosomeTuples keyed by their chromosome ids
     * @return the sequence, or null if the gene has no locus or an error occurs
     */
    public String getGeneSequence(boolean startOffsetFromStart, int startOffset, boolean stopOffsetFromStop, int stopOffset, boolean fiveToThreePrime, HashMap allChromosomes) throws EntityException {
        SchemaManager sm = getSM();
        GenericEntity locusEntity = sm.getEntity("LOCUS");
        QueryFactory queryFactory = sm.getQueryFactory();
        ArrayList returning = new ArrayList(4);
        returning.add("LOCUS_ID");
        returning.add("SEQUENCE_START");
        returning.add("SEQUENCE_STOP");
        returning.add("CHROMOSOME_ID");
        HashMap map = new HashMap(1);
        map.put("GENE_ID", new Integer(getID()));
        try {
            // Only the four listed columns are fetched, so DNA_SEQUENCE is not loaded here.
            ArrayList loci = queryFactory.getTuples(locusEntity, true, returning, map, null);
            log.debug("Got " + loci.size() + " loci for gene id " + getID());
            // A gene with no locus is logged as an error and gives null.
            if (loci.size() == 0) {
                log.error("No loci for gene " + getName() + ". Returning null.");
                return null;
            }
            log.debug("first loci has object " + loci.get(0));
            // When a gene has several loci, only the first one returned is used.
            return ((LocusTuple)loci.get(0)).getGeneSequence(startOffsetFromStart, startOffset, stopOffsetFromStop, stopOffset, fiveToThreePrime, allChromosomes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
  
}
