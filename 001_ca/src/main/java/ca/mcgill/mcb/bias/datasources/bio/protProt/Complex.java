package ca.mcgill.mcb.bias.datasources.bio.protProt;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Table description for "Complex"; each column fills one slot in the eight-row attribute grid
 * built by GetAtt.
 */
public class Complex extends MySqlEntity {
	
	/**
	 * Sizes the grid's column dimension; it must match the number of blocks in GetAtt, or the last
	 * block throws ArrayIndexOutOfBoundsException.
	 */
	public static final int no_attributes = 3;
	public static final String table_name = "Complex";
		
	public Complex(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, table_name, GetAtt(sm));
	}
	
	/**
	 * Column i of the grid describes one table column: row 0 holds its name and row 1 its type.
	 * Row 2 is true only for ID.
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
		att[0][i] = "MemberOf";
		att[1][i] = new RelInt();
		att[2][i] = new Boolean(false);
		att[3][i] = new Boolean(false);
		att[4][i] = null;
		att[5][i] = null;
		att[6][i] = null;
		att[7][i] = "n";
		i++;
		//------------------------------------------------
		att[0][i] = "SetOfReferences_ID";
		att[1][i] = new RelInt();
		att[2][i] = new Boolean(false);
		att[3][i] = new Boolean(true);
		att[4][i] = null;
		att[5][i] = "ID";
		att[6][i] = "SetOfReferences";
		att[7][i] = "n";
		i++;
		//------------------------------------------------
		return att;
	}

}
