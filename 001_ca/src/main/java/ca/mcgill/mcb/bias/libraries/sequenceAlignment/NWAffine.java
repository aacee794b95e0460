package ca.mcgill.mcb.bias.libraries.sequenceAlignment;

/**
 * Global alignment with affine gap costs: opening a gap costs d, each further position e.
 */
public class NWAffine extends Align {

    protected int e;

    public NWAffine(Substitution sub, int d, int e, String seq1, String seq2) {
        super(sub, d, seq1, seq2);
        this.e = e;
    }

    void compute(PairwiseAlignment result) {
        traceAffine(e, false, result);
    }
}
