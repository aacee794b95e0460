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
 * Column layout of CHROMOSOME. Each row refers to SPECIES through SPECIES_ID and carries a name, a
 * source and a sequence.
 */
public class Chromosome extends MySqlEntity {

    public final static int no_attributes = 5;
    public final static String table_name = "CHROMOSOME";

    public Chromosome(SchemaManager sm) throws EntityException {
        super(sm, no_attributes , table_name, GetAtt(sm));
    }

    /**
     * Wraps the current result set row in a ChromosomeTuple. Any exception is printed and
     * swallowed, so callers must expect null.
     */
    public GenericTuple createNewTuple(ResultSet rs) {
        try {return new ChromosomeTuple(this, rs);
        } catch(Exception e) {e.printStackTrace();}
        return null;
    }


    /**
     * Same as the result set version, but built from a map of column values. It also returns null
     * on failure.
     */
    public GenericTuple createNewTuple(Map map) {
        try {return new ChromosomeTuple(this, map);
        } catch(Exception e) {e.printStackTrace();}
        return null;
    }

    private static Object[][] GetAtt(SchemaManager sm){
        int i=0;
        Object[][] att = new Object[8][no_attributes];
        att[0][i] = "CHROMOSOME_ID";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(true);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        i++;
        att[0][i] = "SPECIES_ID";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(true);
        att[4][i] = null;
        att[5][i] = "SPECIES_ID";
        att[6][i] = "SPECIES";
        att[7][i] = "n";
        i++;
        att[0][i] = "NAME";
        att[1][i] = new RelString(32, sm);
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        i++;
        att[0][i] = "SOURCE";
        att[1][i] = new RelString(255, sm);
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        i++;
        att[0][i] = "SEQUENCE";
        // The length limit is Integer.MAX_VALUE (2147483647), the largest int, so sequence text
        // has no practical cap.
        att[1][i] = new RelString(Integer.MAX_VALUE, sm);
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        return att;
    }

}
