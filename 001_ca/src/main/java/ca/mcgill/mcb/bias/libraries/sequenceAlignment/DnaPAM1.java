/*
 * Scores DNA base pairs: identical bases among A, C, G and T earn 2, differing bases -6, and any
 * pair with the end marker gets Integer.MIN_VALUE.
 */
package ca.mcgill.mcb.bias.libraries.sequenceAlignment;

public class DnaPAM1 extends Substitution {

    private String residues = "ACGT";
    private char eos;
    public static final int PF = Integer.MIN_VALUE;
    public static final char DEFAULT_EOS = '$';

    public String getResidues() {
        return residues;
    }

    public char getEos() {
        return eos;
    }

    /**
     * The table is lower-triangular: row i scores residue i against residues 0..i, and buildscore
     * mirrors it. The fifth row belongs to the end marker.
     */
    private int residuesscores[][] =
            {
            {2},
            {- 6, 2},
            {- 6, - 6, 2},
            {- 6, - 6, - 6, 2},
            {PF, PF, PF, PF, PF}
            };

    public DnaPAM1() {
        this(DEFAULT_EOS);
    }

    public DnaPAM1(char eos_value) {
        eos = eos_value;

        // Field initializers have already run at this point, so "ACGT" becomes, for example,
        // "ACGT$", which lines up with the five table rows.
        residues = residues + eos;

        buildscore(residues, residuesscores);
    }
}
