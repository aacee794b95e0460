package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

import java.sql.ResultSet;
import java.util.Map;

/**
 * Schema of the GENE table with three columns. It also builds GeneTuple rows for it.
 */
public class Gene extends MySqlEntity implements GenericEntity
{
    public final static int no_attributes = 3;
    public final static String table_name = "GENE";
    public Gene(SchemaManager sm) throws EntityException
    {
	super(sm, 3, "GENE", GetAtt(sm));
    }

    /**
     * Each createNewTuple prints the stack trace and returns null when GeneTuple construction
     * fails, so callers must check for null. The sm argument is not used.
     */
    @Override
    public GenericTuple createNewTuple(SchemaManager sm, ResultSet rs)
    {
	try {
	    return (GenericTuple) new GeneTuple(this, rs);
	}
	catch(Exception e) { e.printStackTrace(); }
	return null;
    }

    public GenericTuple createNewTuple(ResultSet rs)
    {
	try {
	    return (GenericTuple) new GeneTuple(this, rs);
	}
	catch(Exception e) { e.printStackTrace(); }
	return null;
    }

    public GenericTuple createNewTuple(Map map)
    {
	try {
	    return (GenericTuple) new GeneTuple(this, map);
	}
	catch(Exception e) { e.printStackTrace(); }
	return null;
    }

    private static Object[][] GetAtt(SchemaManager sm)
    {
		int i = 0;
		Object[][] att = new Object[8][3];
		att[0][i] = "GENE_ID";
		att[1][i] = new RelInt();
		att[2][i] = new Boolean(true);
		att[3][i] = new Boolean(false);
		att[4][i] = null;
		att[5][i] = null;
		att[6][i] = null;
		att[7][i] = "n";
		i++;
		att[0][i] = "NAME";
		att[1][i] = new RelString(32, sm);
		att[2][i] = new Boolean(false);
		att[3][i] = new Boolean(false);
		att[4][i] = null;
		att[5][i] = null;
		att[6][i] = null;
		// NAME is the only column in these tables with "y" in row 7.
		att[7][i] = "y";
		i++;
		att[0][i] = "SPECIES_ID";
		att[1][i] = new RelInt();
		att[2][i] = new Boolean(false);
		// Row 3 true marks a column that refers to another table. Row 5 names the column and row 6
		// the table, here SPECIES.SPECIES_ID.
		att[3][i] = new Boolean(true);
		att[4][i] = null;
		att[5][i] = "SPECIES_ID";
		att[6][i] = "SPECIES";
		att[7][i] = "n";
		return att;
    }
}
