/*
 * Picks a substitution matrix from the data type name and an aligner from the method name, both
 * compared against names taken from PrefConstants, and runs the alignment inside the constructor.
 * The checks are independent ifs, so an unmatched data type leaves the matrix null and an
 * unmatched method leaves the alignment null.
 */
package ca.mcgill.mcb.bias.libraries.sequenceAlignment;

import ca.mcgill.mcb.bias.modules.bioserm.PrefConstants;

/**
 * Inherits PairwiseAlign's static helpers; the no-argument getAlignment below is a separate
 * instance method.
 */
public class PairwiseAlignmentCreation extends PairwiseAlign {

    private Substitution chosenMatrix;
    private PairwiseAlignment theAlignment;
    private PrefConstants parentConstants;

    public PairwiseAlignmentCreation(String dataType, String pairwiseMethod, String seq1, String seq2, PrefConstants inputConstants) {
        this.parentConstants = inputConstants;

        if (dataType.compareTo(parentConstants.getDNAName()) == 0) {
            chosenMatrix = new DnaPAM1();
        }

        if (dataType.compareTo(parentConstants.getProteinName()) == 0) {
            chosenMatrix = new Blosum50();
        }

        if (pairwiseMethod.compareTo(parentConstants.getNWSmart()) == 0) {
            theAlignment = new NW(chosenMatrix, 8, seq1, seq2).getAlignment();
        }

        // modified needleman-wunsch algorithm using an affine gap penalty
        if (pairwiseMethod.compareTo(parentConstants.getNWAffine()) == 0) {
            theAlignment = new NWAffine(chosenMatrix, 12, 2, seq1, seq2).getAlignment();
        }

        if (pairwiseMethod.compareTo(parentConstants.getSWSmart()) == 0) {
            theAlignment = new SWSmart(chosenMatrix, 8, seq1, seq2).getAlignment();
        }

        // modified smith-waterman using affine gap penalty
        if (pairwiseMethod.compareTo(parentConstants.getSWSmartAffine()) == 0) {
            theAlignment = new SWSmartAffine(chosenMatrix, 12, 2, seq1, seq2).getAlignment();
        }

        if (pairwiseMethod.compareTo(parentConstants.getOMSimple()) == 0) {
            theAlignment = new OM(chosenMatrix, 8, seq1, seq2).getAlignment();
        }

        if (pairwiseMethod.compareTo(parentConstants.getRMSimple()) == 0) {
            theAlignment = new RM(chosenMatrix, 8, 20, seq1, seq2).getAlignment();
        }

    }

    /**
     * Returns null when no method name matched in the constructor.
     */
    public PairwiseAlignment getAlignment() {
        return theAlignment;
    }
}
