package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Column layout of CHROMOSOME_FRAGMENT: a stretch of one chromosome from STARTING_POSITION to
 * ENDING_POSITION, with its sequence.
 */
public class ChromosomeFragment extends MySqlEntity {

    public final static int no_attributes = 5;
    public final static String table_name = "CHROMOSOME_FRAGMENT";

    public ChromosomeFragment(SchemaManager sm) throws EntityException {
        super(sm, no_attributes , table_name, GetAtt(sm));
    }


    private static Object[][] GetAtt(SchemaManager sm){
        int i=0;
        // The five columns fill indexes 0 to 4. The last block has no trailing i++, so i stops at
        // 4.
        Object[][] att = new Object[8][no_attributes];
        att[0][i] = "CHROMOSOME_FRAG_ID";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(true);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        i++;
        att[0][i] = "CHROMOSOME_ID";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(true);
        att[4][i] = null;
        // This is the same CHROMOSOME_ID reference that ChromosomeAnnotation uses.
        att[5][i] = "CHROMOSOME_ID";
        att[6][i] = "CHROMOSOME";
        att[7][i] = "n";
        i++;
        att[0][i] = "STARTING_POSITION";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        i++;
        att[0][i] = "ENDING_POSITION";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        i++;
        att[0][i] = "SEQUENCE";
        // The length limit is 2147483647, the same as for CHROMOSOME.SEQUENCE.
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
