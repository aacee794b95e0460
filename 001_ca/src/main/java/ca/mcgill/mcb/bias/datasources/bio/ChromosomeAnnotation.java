package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * Column layout of CHROMOSOME_ANNOTATION: a span on one chromosome given by START_POS and END_POS,
 * with a type, source and description.
 */
public class ChromosomeAnnotation extends MySqlEntity {

    public final static int no_attributes = 7;
    public final static String table_name = "CHROMOSOME_ANNOTATION";

    public ChromosomeAnnotation(SchemaManager sm) throws EntityException {
        super(sm, no_attributes , table_name, GetAtt(sm));
    }


    /**
     * The seven columns fill indexes 0 to 6 of each of the 8 descriptor rows. Keep no_attributes
     * equal to the number of column blocks.
     */
    private static Object[][] GetAtt(SchemaManager sm){
        int i=0;
        Object[][] att = new Object[8][no_attributes];
        att[0][i] = "CHROMOSOME_ANNOTATION_ID";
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
        // Rows 5 and 6 name CHROMOSOME_ID in CHROMOSOME, the column this one refers to.
        att[5][i] = "CHROMOSOME_ID";
        att[6][i] = "CHROMOSOME";
        att[7][i] = "n";
        i++;
        att[0][i] = "START_POS";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        i++;
        att[0][i] = "END_POS";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        i++;
        att[0][i] = "TYPE";
        att[1][i] = new RelString(32, sm);
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        i++;
        att[0][i] = "SOURCE";
        // SOURCE here allows 256 characters, one more than the 255 allowed for CHROMOSOME.SOURCE.
        att[1][i] = new RelString(256, sm);
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        i++;
        att[0][i] = "DESCRIPTION";
        // 65535 is 2^16 - 1, the largest value a 16-bit unsigned length holds.
        att[1][i] = new RelString(65535, sm);
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";
        return att;
    }
}
