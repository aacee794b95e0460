/*
 * Defines the DOMAIN_REGIONS table for the SimpleGenericEntity base class. Each row names a
 * region, gives its integer START and END bounds, and ties it to a SPECIES_TF row through
 * TF_REF_NO. DOMAIN_ID alone is the primary key. GetAtt builds the five-column property array,
 * which is passed to super along with the table name and count.
 */
package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity;

public class DomainRegions extends SimpleGenericEntity {
    /** Number of attributes in entity */
    public static final int no_attributes = 5;

    /** Table name */
    public static final String table_name = "DOMAIN_REGIONS";


    public DomainRegions(SchemaManager sm) throws EntityException {
	    super(sm,no_attributes,table_name,GetAtt(sm));
    }

    private static Object[][] GetAtt(SchemaManager sm) {
	int i=0;
	Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];
	att[ATTR_NAME][i]= "DOMAIN_ID";
	att[ATTR_TYPE][i]= new RelInt();
	att[IS_PRIMARY_KEY][i]= new Boolean(true);
	att[IS_FOREIGN_KEY][i]= new Boolean(false);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= null;
	att[FOREIGN_TABLE_NAME][i]= null;
	att[HAS_INDEX][i]= "n";
	// Each block sets all eight properties for one column before i++ moves on; a property left
	// unset would stay null in the new array.
	i++;
	att[ATTR_NAME][i]= "REGION_NAME";
	att[ATTR_TYPE][i]= new RelString(32,sm);
	att[IS_PRIMARY_KEY][i]= new Boolean(false);
	att[IS_FOREIGN_KEY][i]= new Boolean(false);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= null;
	att[FOREIGN_TABLE_NAME][i]= null;
	att[HAS_INDEX][i]= "n";
	i++;
	att[ATTR_NAME][i]= "TF_REF_NO";
	att[ATTR_TYPE][i]= new RelInt();
	att[IS_PRIMARY_KEY][i]= new Boolean(false);
	// The only foreign key here, pointing at SPECIES_TF's TF_REF_NO column.
	att[IS_FOREIGN_KEY][i]= new Boolean(true);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= "TF_REF_NO";
	att[FOREIGN_TABLE_NAME][i]= "SPECIES_TF";
	att[HAS_INDEX][i]= "n";
	i++;
	// START and END are plain integer columns with no key or index.
	att[ATTR_NAME][i]= "START";
	att[ATTR_TYPE][i]= new RelInt();
	att[IS_PRIMARY_KEY][i]= new Boolean(false);
	att[IS_FOREIGN_KEY][i]= new Boolean(false);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= null;
	att[FOREIGN_TABLE_NAME][i]= null;
	att[HAS_INDEX][i]= "n";
	i++;
	att[ATTR_NAME][i]= "END";
	att[ATTR_TYPE][i]= new RelInt();
	att[IS_PRIMARY_KEY][i]= new Boolean(false);
	att[IS_FOREIGN_KEY][i]= new Boolean(false);
	att[FOREIGN_TABLE_REFERENCE][i]= null;
	att[FOREIGN_KEY_REFERENCE][i]= null;
	att[FOREIGN_TABLE_NAME][i]= null;
	att[HAS_INDEX][i]= "n";
	return att;
    }

}
