/*
 * Wraps rows of the MaskedDNASequence table as tuples and offers two lookups on them. Every
 * constructor and createNewTuple either receives the entity or fetches it from the SchemaManager
 * by table name, then defers to SimpleGenericTuple. exists asks the canned queries for an exact
 * match, while getMatchingTuples builds a criteria map and returns the matching tuples.
 */
package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.QueryFactory;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class MaskedDNASequenceTuple extends SimpleGenericTuple {

	/** Logging object */
	public static Logger log = Logger.getLogger(MaskedDNASequenceTuple.class);

    public MaskedDNASequenceTuple(Map m, boolean sync, boolean exist, SchemaManager sm) throws SQLException, EntityException {
        super(sm.getEntity("MaskedDNASequence"), m, sync, exist);
    }

    /** Make a new MaskedDNASequenceTuple from the associated ID */
    public MaskedDNASequenceTuple(int ID, SchemaManager sm) throws SQLException, EntityException {
        // The ID is passed to createIDMap with column 0, which is the ID primary key of
        // MaskedDNASequence; both flags are true.
        super(sm.getEntity("MaskedDNASequence"), createIDMap(ID, 0), true, true);
    }

    public MaskedDNASequenceTuple(GenericEntity entity, ResultSet rs) throws SQLException, EntityException {
        super(entity, rs, true);
    }

    public MaskedDNASequenceTuple(ResultSet rs, SchemaManager sm) throws SQLException, EntityException {
        this(sm.getEntity("MaskedDNASequence"), rs);
    }

    public MaskedDNASequenceTuple(GenericEntity entity, Map map) throws SQLException, EntityException {
        // Unlike the four-argument form, this passes exist as false, while the matching
        // constructor of LocusTuple passes true.
        super(entity, map, true, false);
    }

    public MaskedDNASequenceTuple(GenericEntity entity, Map map, boolean sync, boolean exists) throws SQLException, EntityException {
        super(entity, map, sync, exists);
    }

    public static GenericTuple createNewTuple(SchemaManager sm, Map map, boolean sync, boolean exist) throws SQLException, EntityException {
        return new MaskedDNASequenceTuple(sm.getEntity("MaskedDNASequence"), map, sync, exist);
    }


    /** Check to see if there is an identical MaskedDNASequence entry matching
     * the given parameters. 
     * @return true if there is an exact tuple matching the above parameters
     */
    public static boolean exists(int techId, int chromosomeId, int start, int length, SchemaManager sm) {
        return sm.getCannedQueries().getExistsMaskedTuple(techId, chromosomeId, start, length);
    }
    
    
    /** Get a list of tuples matching the given criteria */
    public static List getMatchingTuples(int techId, int chromosomeId, int start, int length, SchemaManager sm) throws EntityException {
        GenericEntity mds = sm.getEntity("MaskedDNASequence");
        QueryFactory queryFactory = sm.getQueryFactory();
        // keyed by column index
        HashMap m = new HashMap();
        // Keys are column positions, not names: 1 is Technique_ID, 2 is CHROMOSOME_ID, 3 is Start
        // and 4 is Length. For techId 7, chromosome 2, start 1000 and length 50 the map is {1:7,
        // 2:2, 3:1000, 4:50}; ID and Sequence are left unconstrained.
        m.put(new Integer(1), new Integer(techId));
        m.put(new Integer(2), new Integer(chromosomeId));
        m.put(new Integer(3), new Integer(start));
        m.put(new Integer(4), new Integer(length));
        return queryFactory.getTuples(mds, m);        
    }
  
}
