package ca.mcgill.mcb.bias.datasources.bio.protProt;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Annotation rows attached to a Complex through Complex_ID.
 */
public class ComplexAnnotation extends MySqlEntity {
	
	public static final int no_attributes = 5;
	public static final String table_name = "ComplexAnnotation";
		
	public ComplexAnnotation(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, table_name, GetAtt(sm));
	}
	
	/**
	 * Five columns, so no_attributes is 5. Rows 5 and 6 are filled exactly where row 3 is true,
	 * giving the column and table the value refers to; here Complex_ID points at Complex.ID.
	 */
	private static Object[][] GetAtt(SchemaManager sm) {
		int i = 0;
		//------------------------------------------------
		Object[][] att = new Object[8][no_attributes];
		att[0][i] = "ID";
		att[1][i] = new RelInt();
		att[2][i] = new Boolean(true);
		att[3][i] = new Boolean(false);
		att[4][i] = null;
		att[5][i] = null;
		att[6][i] = null;
		att[7][i] = "n";
		i++;
		//------------------------------------------------
		att[0][i] = "Complex_ID";
		att[1][i] = new RelInt(); 
		att[2][i] = new Boolean(false);
		att[3][i] = new Boolean(true);
		att[4][i] = null;
		att[5][i] = "ID";
		att[6][i] = "Complex";
		att[7][i] = "n";
		i++;
		//------------------------------------------------
		att[0][i] = "Type";
		// Type, Source and Description share the same RelString settings, and each block builds
		// its own instance from sm.
		att[1][i] = new RelString(65535, sm);
		att[2][i] = new Boolean(false);
		att[3][i] = new Boolean(false);
		att[4][i] = null;
		att[5][i] = null;
		att[6][i] = null;
		att[7][i] = "n";
		i++;
		//------------------------------------------------
		att[0][i] = "Source";
		att[1][i] = new RelString(65535, sm);
		att[2][i] = new Boolean(false);
		att[3][i] = new Boolean(false);
		att[4][i] = null;
		att[5][i] = null;
		att[6][i] = null;
		att[7][i] = "n";
		i++;
		//------------------------------------------------
		att[0][i] = "Description";
		att[1][i] = new RelString(65535, sm);
		att[2][i] = new Boolean(false);
		att[3][i] = new Boolean(false);
		att[4][i] = null;
		att[5][i] = null;
		att[6][i] = null;
		att[7][i] = "n";
		i++;
		//------------------------------------------------
		return att;
	}

}
