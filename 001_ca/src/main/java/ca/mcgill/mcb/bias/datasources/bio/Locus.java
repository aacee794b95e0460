package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

import java.sql.ResultSet;
import java.util.Map;

/**
 * Entity definition of the LOCUS table, with six columns.
 */
public class Locus extends MySqlEntity{

    /** The total number of attributes in this class */
    public static final int no_attributes = 6;

    /** Name of the entity class (the exact name of the SQL table)*/
    public static final String table_name =  "LOCUS";
   
    /** Constructor */
    public Locus(SchemaManager sm) throws EntityException
    {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }


    /**
     * Construction errors are printed and null is returned instead of thrown.
     */
    public GenericTuple createNewTuple(ResultSet rs) {
        try {
            return new LocusTuple(this, rs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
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
        // There are eight descriptor rows per column, and the column order sets the value indexes.
        // LocusTuple reads index 2 as CHROMOSOME_ID, 3 as SEQUENCE_START and 4 as SEQUENCE_STOP,
        // so reordering breaks it.
        Object[][] att = new Object[8][no_attributes]; // Attribute

        att[0][i] = "LOCUS_ID";                // Name
        att[1][i] = new RelInt();              // Type
        att[2][i] = new Boolean(true);         // Is PK
        att[3][i] = new Boolean(false);        // Is FK
        att[4][i] = null;                      // FK to Entity
        att[5][i] = null;                      // FK to Atribute
        att[6][i] = null;                      // FK to Entity
        att[7][i] = "n";                       // Is Relation Mapping
        i++;

        // GENE_ID is the only column marked as a foreign key, pointing at GENE.GENE_ID.
        att[0][i] = "GENE_ID";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(true);
        att[4][i] = null;
        att[5][i] = "GENE_ID";
        att[6][i] = "GENE";
        att[7][i] = "n";
        i++;

        // CHROMOSOME_ID is not flagged as a foreign key here.
        att[0][i] = "CHROMOSOME_ID";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        i++;
 
        att[0][i] = "SEQUENCE_START";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        i++;

        att[0][i] = "SEQUENCE_STOP";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null; 
        att[7][i] = "n"; 
        i++;

        att[0][i] = "DNA_SEQUENCE";
        att[1][i] = new RelString(Integer.MAX_VALUE,sm);
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null; 
        // There is no i++ after the last column, so i ends at 5, the last of six slots. Adding a
        // column needs an i++ here and a larger no_attributes.
        att[7][i] = "n"; 
        
        return att;
    }

}
