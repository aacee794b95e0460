package ca.mcgill.mcb.bias.datasources.bio.protProt;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Each row refers to one ProteinInComplex row and one SetOfReferences row by their ID columns.
 */
public class ProteinProteinInteraction extends MySqlEntity {
	
	/**
	 * Matches the three blocks in GetAtt; the Description and Effect tables refer back to this
	 * table's ID.
	 */
	public static final int no_attributes = 3;
	public static final String table_name = "ProteinProteinInteraction";
		
	public ProteinProteinInteraction(SchemaManager sm) throws EntityException {
		super(sm, no_attributes, table_name, GetAtt(sm));
	}
	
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
		att[0][i] = "ProteinInComplex_ID";
		att[1][i] = new RelInt();
		att[2][i] = new Boolean(false);
		att[3][i] = new Boolean(true);
		att[4][i] = null;
		// References ProteinInComplex.ID, the link row, not a TRANSLATION or Complex ID directly.
		att[5][i] = "ID";
		att[6][i] = "ProteinInComplex";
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
