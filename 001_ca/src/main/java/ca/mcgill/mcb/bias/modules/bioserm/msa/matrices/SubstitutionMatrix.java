package ca.mcgill.mcb.bias.modules.bioserm.msa.matrices;

/**
 * A residue substitution matrix, given as its lower triangle over a residue alphabet. Residues
 * are matched case-insensitively; a pair with any other character scores 0.
 */
public abstract class SubstitutionMatrix {

    private final int[][] table = new int[128][128];

    protected SubstitutionMatrix(String residues, int[][] lowerTriangle) {
        for (int i = 0; i < residues.length(); i++) {
            for (int j = 0; j <= i; j++) {
                char a = residues.charAt(i);
                char b = residues.charAt(j);
                table[a][b] = table[b][a] = lowerTriangle[i][j];
            }
        }
    }

    public int getScore(char a, char b) {
        a = Character.toUpperCase(a);
        b = Character.toUpperCase(b);
        if (a >= 128 || b >= 128) {
            return 0;
        }
        return table[a][b];
    }
}
