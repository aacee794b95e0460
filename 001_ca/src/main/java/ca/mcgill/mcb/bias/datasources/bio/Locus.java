/*
 * Describes the LOCUS table to the SQL layer and turns its rows into LocusTuple objects. The
 * constructor hands MySqlEntity the table name, the column count and the column metadata built by
 * GetAtt. createNewTuple then wraps each ResultSet row or value Map in a LocusTuple bound to this
 * entity.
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

public class Locus extends MySqlEntity{

    /** The total number of attributes in this class */
    public static final int no_attributes = 6;

    /** Name of the entity class (the exact name of the SQL table)*/
    public static final String table_name =  "LOCUS";
   
    /** Constructor */
    public Locus(SchemaManager sm) throws EntityException
    {
        // GetAtt has to be static because its result is an argument to super(), which runs before
        // the instance exists.
        super(sm, no_attributes, table_name, GetAtt(sm));
    }


    /**
     * Any failure while building the tuple is printed and turned into a null return, so callers
     * must check for null.
     */
    public GenericTuple createNewTuple(ResultSet rs) {
        try {
            return new LocusTuple(this, rs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Goes through LocusTuple(GenericEntity, Map), which passes true for both the sync and exist
     * flags; errors again give null.
     */
    public GenericTuple createNewTuple(Map m) {
        try {
            return new LocusTuple(this, m);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Generate the default data structure for the attributes,
    * one column per attribute.
    */
    private static Object[][] GetAtt(SchemaManager sm) {

        int i=0; // count the number
        // The array is indexed first by kind of metadata (name, type, key flags, foreign
        // references, index flag) and then by column, so att[ATTR_NAME][2] is the third column's
        // name.
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes]; // Attribute

        att[ATTR_NAME][i] = "LOCUS_ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;

        // GENE_ID is the only foreign key in this table: it points at GENE.GENE_ID by table name,
        // and the entity-reference slot stays null.
        att[ATTR_NAME][i] = "GENE_ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = "GENE_ID";
        att[FOREIGN_TABLE_NAME][i] = "GENE";
        att[HAS_INDEX][i] = "n";
        i++;

        // CHROMOSOME_ID is not flagged as a foreign key here, although LocusTuple uses it to load
        // a ChromosomeTuple.
        att[ATTR_NAME][i] = "CHROMOSOME_ID";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;
 
        // Row order fixes column positions: LocusTuple.getGeneSequence reads CHROMOSOME_ID,
        // SEQUENCE_START and SEQUENCE_STOP by number as values 2, 3 and 4, so reordering these
        // rows changes what it reads.
        att[ATTR_NAME][i] = "SEQUENCE_START";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null;
        att[HAS_INDEX][i] = "n";
        i++;

        att[ATTR_NAME][i] = "SEQUENCE_STOP";
        att[ATTR_TYPE][i] = new RelInt();
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null; 
        att[HAS_INDEX][i] = "n"; 
        i++;

        att[ATTR_NAME][i] = "DNA_SEQUENCE";
        // The length bound is Integer.MAX_VALUE. There is no i++ after this last column, so i
        // stops at 5 and exactly no_attributes = 6 columns are filled.
        att[ATTR_TYPE][i] = new RelString(Integer.MAX_VALUE,sm);
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        att[FOREIGN_KEY_REFERENCE][i] = null;
        att[FOREIGN_TABLE_NAME][i] = null; 
        att[HAS_INDEX][i] = "n"; 
        
        return att;
    }

}
