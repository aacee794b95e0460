/*
 * Defines the INTERACTING_TF table, which pairs two SPECIES_TF rows and records a SOURCE string
 * for the pairing. TF_REF_NO1 and TF_REF_NO2 are both flagged as primary and foreign keys.
 * Together they form a composite key, and each points at SPECIES_TF.TF_REF_NO. GetAtt fills the
 * three-column property array for the SimpleGenericEntity constructor.
 */
package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class InteractingTF extends SimpleGenericEntity {
    /** Number of attributes in entity */
    public static final int no_attributes = 3;

    /** Table name */
    public static final String table_name = "INTERACTING_TF";


    public InteractingTF(SchemaManager sm) throws EntityException {
	    super(sm,no_attributes,table_name,GetAtt(sm));
    }

    private static Object[][] GetAtt(SchemaManager sm) {
	int i=0;
	Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
	att[ATTR_NAME][i]= "TF_REF_NO1";
	att[ATTR_TYPE][i]= new RelInt();
	// Primary together with TF_REF_NO2, so the key is an ordered pair: (1, 2) and (2, 1) are
	// different key values.
	att[IS_PRIMARY_KEY][i]= new Boolean(true);
	att[IS_FOREIGN_KEY][i]= new Boolean(true);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= "TF_REF_NO";
	att[FOREIGN_TABLE_NAME][i]= "SPECIES_TF";
	att[HAS_INDEX][i]= "n";
	i++;
	att[ATTR_NAME][i]= "TF_REF_NO2";
	att[ATTR_TYPE][i]= new RelInt();
	att[IS_PRIMARY_KEY][i]= new Boolean(true);
	att[IS_FOREIGN_KEY][i]= new Boolean(true);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= "TF_REF_NO";
	att[FOREIGN_TABLE_NAME][i]= "SPECIES_TF";
	att[HAS_INDEX][i]= "n";
	i++;
	att[ATTR_NAME][i]= "SOURCE";
	att[ATTR_TYPE][i]= new RelString(32,sm);
	att[IS_PRIMARY_KEY][i]= new Boolean(false);
	att[IS_FOREIGN_KEY][i]= new Boolean(false);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= null;
	att[FOREIGN_TABLE_NAME][i]= null;
	att[HAS_INDEX][i]= "n";
	i++;
	return att;
    }

}
