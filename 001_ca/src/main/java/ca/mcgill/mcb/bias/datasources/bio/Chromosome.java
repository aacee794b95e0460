/*
 * Describes the five-column "CHROMOSOME" table to MySqlEntity and builds ChromosomeTuple rows from
 * either a JDBC ResultSet or a Map. The constructor passes the table name, column count and GetAtt
 * matrix to the superclass. CHROMOSOME_ID is the primary key, and SPECIES_ID refers to SPECIES_ID
 * in SPECIES. NAME, SOURCE and SEQUENCE are strings with declared lengths of 32, 255 and
 * Integer.MAX_VALUE.
 */
package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

import java.sql.ResultSet;
import java.util.Map;

public class Chromosome extends MySqlEntity {

    public final static int no_attributes = 5;
    public final static String table_name = "CHROMOSOME";

    public Chromosome(SchemaManager sm) throws EntityException {
        super(sm, no_attributes , table_name, GetAtt(sm));
    }

    /**
     * Wraps the current result-set row in a ChromosomeTuple. If the tuple constructor throws, the
     * stack trace is printed and null is returned, so callers receive null rather than an
     * exception.
     */
    public GenericTuple createNewTuple(ResultSet rs) {
        try {return new ChromosomeTuple(this, rs);
        } catch(Exception e) {e.printStackTrace();}
        return null;
    }


    /**
     * Same as the ResultSet overload, but reads the values from a map. On failure it also prints
     * the stack trace and returns null.
     */
    public GenericTuple createNewTuple(Map map) {
        try {return new ChromosomeTuple(this, map);
        } catch(Exception e) {e.printStackTrace();}
        return null;
    }

    /**
     * Static because it runs in the super() argument list. Columns are written at indices 0 to 4
     * in the order listed, which must match no_attributes.
     */
    private static Object[][] GetAtt(SchemaManager sm){
        int i=0;
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
        att[ATTR_NAME][i] = "CHROMOSOME_ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;
        att[ATTR_NAME][i] = "SPECIES_ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "SPECIES_ID";
        att[FOREIGN_TABLE_NAME][i] = "SPECIES";
        att[HAS_INDEX][i] = "n";
        i++;
        att[ATTR_NAME][i] = "NAME";
        att[ATTR_TYPE][i] = new RelString(32, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;
        att[ATTR_NAME][i] = "SOURCE";
        att[ATTR_TYPE][i] = new RelString(255, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;
        att[ATTR_NAME][i] = "SEQUENCE";
        // Integer.MAX_VALUE (2147483647) is the largest length an int can express, so SEQUENCE
        // gets the widest declared length of any column here.
        att[ATTR_TYPE][i] = new RelString(Integer.MAX_VALUE, sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        return att;
    }

}
