package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Entity definition of the LOCUS_ANNOTATION table, with seven columns.
 */
public class LocusAnnotation extends MySqlEntity
{


    /** The total number of attributes in this class */
    public static final int no_attributes = 7;

    /** Name of the entity class (the exact name of the SQL table)*/
    public static final String table_name = "LOCUS_ANNOTATION";

    /**
     * This label is 29 characters long. If it is stored in TYPE, it fits the 32-character limit
     * set below.
     */
    public static final String TF_HIT = "TranscriptionFactorHypothesis";
 
    /** Constructor
     */
    public LocusAnnotation( SchemaManager sm)
        throws EntityException 
    {
        // The SchemaManager is passed to GetAtt because the RelString column types are built with
        // it.
        super( sm,no_attributes, table_name, GetAtt( sm ) );
    }


    /** Generate the default data structure for the attributes,
    * one column per attribute.
    */
    private static Object[][] GetAtt(SchemaManager sm)
    {
        // count the number
        int i=0;

        // Attribute
        Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];


        // Name
        att[ATTR_NAME][i] = "LOCUS_ANNOTATION_ID";
        // Type
        att[ATTR_TYPE][i] = new RelInt();
        // Is PK
        att[IS_PRIMARY_KEY][i] = new Boolean(true);
        // Is FK
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        // FK to Entity
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        // FK to Atribute
        att[FOREIGN_KEY_REFERENCE][i] = null;
        // FK to Entity
        att[FOREIGN_TABLE_NAME][i] = null;
	    // Is Relation Mapping
	    att[HAS_INDEX][i] = "n";
        // Each i++ moves to the next column slot, so the order of blocks sets each column's index.
        i++;

        // Name
        att[ATTR_NAME][i] = "LOCUS_ID";
        // Type
        att[ATTR_TYPE][i] = new RelInt();
        // Is PK
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        // Is FK
        att[IS_FOREIGN_KEY][i] = new Boolean(true);
        // FK to Entity
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        // FK to Atribute
        att[FOREIGN_KEY_REFERENCE][i] = "LOCUS_ID";
        // FK to Entity
        att[FOREIGN_TABLE_NAME][i] = "LOCUS";
	    // Is Relation Mapping
	    att[HAS_INDEX][i] = "n";
        // LOCUS_ID names LOCUS.LOCUS_ID in rows 5 and 6, and row 3 flags it as a
        // foreign key.
        i++;

        // Name
        att[ATTR_NAME][i] = "START_POS";
        // Type
        att[ATTR_TYPE][i] = new RelInt();
        // Is PK
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        // Is FK
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        // FK to Entity
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        // FK to Atribute
        att[FOREIGN_KEY_REFERENCE][i] = null;
        // FK to Entity
        att[FOREIGN_TABLE_NAME][i] = null;
	    // Is Relation Mapping
	    att[HAS_INDEX][i] = "n";
        i++;

        // Name
        att[ATTR_NAME][i] = "END_POS";
        // Type
        att[ATTR_TYPE][i] = new RelInt();
        // Is PK
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        // Is FK
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        // FK to Entity
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        // FK to Atribute
        att[FOREIGN_KEY_REFERENCE][i] = null;
        // FK to Entity
        att[FOREIGN_TABLE_NAME][i] = null;
	    // Is Relation Mapping
	    att[HAS_INDEX][i] = "n";
        // START_POS and END_POS are plain integers with no ordering enforced between them.
        i++;

        // Name
        att[ATTR_NAME][i] = "TYPE";
        // Type
        att[ATTR_TYPE][i] = new RelString(32, sm);
        // Is PK
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        // Is FK
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        // FK to Entity
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        // FK to Atribute
        att[FOREIGN_KEY_REFERENCE][i] = null;
        // FK to Entity
        att[FOREIGN_TABLE_NAME][i] = null;
	    // Is Relation Mapping
	    att[HAS_INDEX][i] = "n";
        // TYPE values are limited to 32 characters.
        i++;

        // Name
        att[ATTR_NAME][i] = "SOURCE";
        // Type
        att[ATTR_TYPE][i] = new RelString(256, sm);
        // Is PK
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        // Is FK
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        // FK to Entity
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        // FK to Atribute
        att[FOREIGN_KEY_REFERENCE][i] = null;
        // FK to Entity
        att[FOREIGN_TABLE_NAME][i] = null;
	    // Is Relation Mapping
	    att[HAS_INDEX][i] = "n";
        // SOURCE values are limited to 256 characters.
        i++;

        // Name
        att[ATTR_NAME][i] = "DESCRIPTION";
        // Type
        att[ATTR_TYPE][i] = new RelString(65535, sm);
        // Is PK
        att[IS_PRIMARY_KEY][i] = new Boolean(false);
        // Is FK
        att[IS_FOREIGN_KEY][i] = new Boolean(false);
        // FK to Entity
        att[FOREIGN_TABLE_REFERENCE][i] = null;
        // FK to Atribute
        att[FOREIGN_KEY_REFERENCE][i] = null;
        // FK to Entity
        att[FOREIGN_TABLE_NAME][i] = null;
	    // Is Relation Mapping
	    att[HAS_INDEX][i] = "n";

        // No i++ follows DESCRIPTION, so i ends at 6, the last of seven slots. A new column needs
        // an i++ and a larger no_attributes.
        return att;
    }

}
