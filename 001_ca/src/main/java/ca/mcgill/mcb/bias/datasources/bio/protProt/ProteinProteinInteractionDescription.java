package ca.mcgill.mcb.bias.datasources.bio.protProt;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Per-interaction description rows, each tied to a ProteinProteinInteraction through
 * ProtProtInteraction_ID.
 */
public class ProteinProteinInteractionDescription extends MySqlEntity {
	
	public static final int no_attributes = 4;
	public static final String table_name = "ProteinProteinInteractionDescription";
	
	public ProteinProteinInteractionDescription(SchemaManager sm) throws EntityException {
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
		att[0][i] = "ProtProtInteraction_ID";
		att[1][i] = new RelInt();
		att[2][i] = new Boolean(false);
		att[3][i] = new Boolean(true);
		att[4][i] = null;
		att[5][i] = "ID";
		att[6][i] = "ProteinProteinInteraction";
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
		att[0][i] = "Technique_ID";
		att[1][i] = new RelInt();
		att[2][i] = new Boolean(false);
		att[3][i] = new Boolean(true);
		att[4][i] = null;
		att[5][i] = "ID";
		att[6][i] = "TechniqueDescription";
		att[7][i] = "n";
		return att;
	}

}
