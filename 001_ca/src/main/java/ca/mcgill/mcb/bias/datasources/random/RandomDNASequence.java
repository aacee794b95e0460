package ca.mcgill.mcb.bias.datasources.random;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * A random DNA sequence located on a chromosome.
 */
public class RandomDNASequence extends MySqlEntity {

    /**
     * Six columns. Each added block needs this raised, or GetAtt throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int no_attributes = 6;
    /**
     * ProteinRandomDNAInteraction refers to this table by this exact name, so the two must change
     * together.
     */
    public static final String table_name = "RandomDNASequence";

    /**
     * Constructs a new RandomDNASequence object for the table
     * "RandomDNASequence".
     *
     * @param sm The schema manager this object uses.
     * @throws EntityException
     */
    public RandomDNASequence(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    // One column per attribute; rows 0 and 1 hold its name and type, rows 5 and 6 the referenced column and table.
    private static Object[][] GetAtt(SchemaManager sm) {
        int i = 0;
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
        att[0][i] = "CHROMOSOME_ID";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(true);
        att[4][i] = null;
        // Refers to CHROMOSOME_ID in CHROMOSOME, and row 3 is true only on columns with such a
        // reference.
        att[5][i] = "CHROMOSOME_ID";
        att[6][i] = "CHROMOSOME";
        att[7][i] = "n";

        i++;
        // Start and Length are plain ints with neither flag set and no reference.
        att[0][i] = "Start";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";

        i++;
        att[0][i] = "Length";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";

        i++;
        att[0][i] = "Technique_ID";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(true);
        att[4][i] = null;
        att[5][i] = "ID";
        att[6][i] = "TechniqueDescription";
        att[7][i] = "n";

        i++;
        att[0][i] = "Sequence";
        // This is the only use of sm in this method. The 65535 argument is the same as on the
        // other text columns in this package.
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
