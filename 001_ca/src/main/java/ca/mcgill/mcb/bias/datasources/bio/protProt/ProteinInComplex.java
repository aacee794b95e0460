package ca.mcgill.mcb.bias.datasources.bio.protProt;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Link table: each row pairs one TRANSLATION_ID with one Complex_ID.
 */
public class ProteinInComplex extends MySqlEntity implements GenericEntity {
	
	public static final int no_attributes = 3;
	public static final String table_name = "ProteinInComplex";
		
	public ProteinInComplex(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, table_name, GetAtt(sm));
	}
	
	/**
	 * Tuple getters read these column names as strings, so renaming a column here breaks them.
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
		att[0][i] = "TRANSLATION_ID";
		att[1][i] = new RelInt();
		att[2][i] = new Boolean(false);
		att[3][i] = new Boolean(true);
		att[4][i] = null;
		// Unlike the other references here, this one points at a column named TRANSLATION_ID, not
		// ID, in table TRANSLATION.
		att[5][i] = "TRANSLATION_ID";
		att[6][i] = "TRANSLATION";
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
		return att;
	}

}
