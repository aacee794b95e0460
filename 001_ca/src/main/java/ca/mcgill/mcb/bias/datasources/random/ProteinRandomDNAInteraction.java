package ca.mcgill.mcb.bias.datasources.random;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

/**
 * An interaction between a protein and a random DNA sequence.
 */
public class ProteinRandomDNAInteraction extends MySqlEntity {

    /**
     * Six columns. Each added block needs this raised, or its assignment throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int no_attributes = 6;
    /**
     * RandomDNABindingSiteInModule and ProteinRandomDNAInteractionDescription use this name as
     * string literals, so renaming it means updating them too.
     */
    public static final String table_name = "ProteinRandomDNAInteraction";

    /**
     * Constructs a new ProteinRandomDNAInteraction object for the table
     * "ProteinRandomDNAInteraction".
     *
     * @param sm The schema manager this object uses.
     * @throws EntityException
     */
    public ProteinRandomDNAInteraction(SchemaManager sm) throws EntityException {
        super(sm, no_attributes, table_name, GetAtt(sm));
    }

    // One column per attribute; rows 0 and 1 hold its name and type, rows 5 and 6 the referenced column and table.
    private static Object[][] GetAtt(SchemaManager sm) {
        // Columns follow the order of the i increments, so moving a block reorders the columns.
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
        att[0][i] = "TRANSLATION_ID";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(true);
        att[4][i] = null;
        att[5][i] = "TRANSLATION_ID";
        att[6][i] = "TRANSLATION";
        att[7][i] = "n";

        i++;
        // Refers to ID in RandomDNASequence, and that class's table_name must stay equal to this
        // literal.
        att[0][i] = "RandomDANSequence_ID";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(true);
        att[4][i] = null;
        att[5][i] = "ID";
        att[6][i] = "RandomDNASequence";
        att[7][i] = "n";

        i++;
        att[0][i] = "Position";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
        att[7][i] = "n";

        i++;
        att[0][i] = "Strand";
        att[1][i] = new RelInt();
        att[2][i] = new Boolean(false);
        att[3][i] = new Boolean(false);
        att[4][i] = null;
        att[5][i] = null;
        att[6][i] = null;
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
