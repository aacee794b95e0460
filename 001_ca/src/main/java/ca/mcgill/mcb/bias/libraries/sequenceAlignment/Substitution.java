/*
 * Base for scoring tables: a subclass supplies residues and a lower-triangular table, and
 * buildscore expands it into a 127 by 127 lookup indexed by character code.
 */
package ca.mcgill.mcb.bias.libraries.sequenceAlignment;

public abstract class Substitution {

    public int score[][];
    public abstract String getResidues();

    void buildscore(String rs, int residuescores[][]) {
        score = new int[127][127];

        for (int i = 0; i < rs.length(); i++) {
            char r = rs.charAt(i);

            for (int j = 0; j <= i; j++) {
                char s = rs.charAt(j);
                // Each pair is written for every upper/lowercase combination in both orders, so
                // lookups ignore case and order; for example, score['a']['C'] equals
                // score['C']['A'].
                score[r][s] =
                        score[s][r] =
                        score[r + 'a' - 'A'][s + 'a' - 'A'] =
                        score[s + 'a' - 'A'][r + 'a' - 'A'] =
                        score[r + 'a' - 'A'][s] =
                        score[s + 'a' - 'A'][r] =
                        score[r][s + 'a' - 'A'] =
                        score[s][r + 'a' - 'A'] =
                        residuescores[i][j];
            }
        }
    }
}
