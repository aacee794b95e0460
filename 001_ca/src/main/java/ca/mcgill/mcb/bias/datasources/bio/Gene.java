/*
 * Declares the GENE table (GENE_ID key, indexed NAME, SPECIES_ID foreign key) and acts as the
 * factory for its rows. Each createNewTuple overload wraps this entity and either a result-set row
 * or a column map in a GeneTuple.
 */
package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

import java.sql.ResultSet;
import java.util.Map;

public class Gene extends MySqlEntity implements GenericEntity
{
    public final static int no_attributes = 3;
    public final static String table_name = "GENE";
    public Gene(SchemaManager sm) throws EntityException
    {
	super(sm, 3, "GENE", GetAtt(sm));
    }

    @Override
    public GenericTuple createNewTuple(SchemaManager sm, ResultSet rs)
    {
	// Any failure building the GeneTuple is printed to standard error and turned into a null
	// return, so callers must test for null rather than catch an exception.
	try {
	    return new GeneTuple(this, rs);
	}
	catch(Exception e) { e.printStackTrace(); }
	return null;
    }

    public GenericTuple createNewTuple(ResultSet rs)
    {
	try {
	    return new GeneTuple(this, rs);
	}
	catch(Exception e) { e.printStackTrace(); }
	return null;
    }

    /**
     * Builds a tuple from a column map instead of a result set, with the same null-on-failure
     * rule.
     */
    public GenericTuple createNewTuple(Map map)
    {
	try {
	    return new GeneTuple(this, map);
	}
	catch(Exception e) { e.printStackTrace(); }
	return null;
    }

    private static Object[][] GetAtt(SchemaManager sm)
    {
		int i = 0;
		Object[][] att = new Object[NO_ATTRIBUTE_DATA][3];
		att[ATTR_NAME][i] = "GENE_ID";
		att[ATTR_TYPE][i] = new RelInt();
		att[IS_PRIMARY_KEY][i] = new Boolean(true);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		att[HAS_INDEX][i] = "n";
		i++;
		att[ATTR_NAME][i] = "NAME";
		att[ATTR_TYPE][i] = new RelString(32, sm);
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		att[IS_FOREIGN_KEY][i] = new Boolean(false);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = null;
		att[FOREIGN_TABLE_NAME][i] = null;
		// NAME is the only attribute in this table flagged for an index, and it has a 32-character
		// limit.
		att[HAS_INDEX][i] = "y";
		i++;
		att[ATTR_NAME][i] = "SPECIES_ID";
		att[ATTR_TYPE][i] = new RelInt();
		att[IS_PRIMARY_KEY][i] = new Boolean(false);
		// SPECIES_ID points at SPECIES.SPECIES_ID through the key and table-name slots, while
		// FOREIGN_TABLE_REFERENCE stays null.
		att[IS_FOREIGN_KEY][i] = new Boolean(true);
		att[FOREIGN_TABLE_REFERENCE][i] = null;
		att[FOREIGN_KEY_REFERENCE][i] = "SPECIES_ID";
		att[FOREIGN_TABLE_NAME][i] = "SPECIES";
		att[HAS_INDEX][i] = "n";
		return att;
    }
}
