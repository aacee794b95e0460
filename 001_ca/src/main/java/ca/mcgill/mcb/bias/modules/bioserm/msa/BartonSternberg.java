package ca.mcgill.mcb.bias.modules.bioserm.msa;

import ca.mcgill.mcb.bias.modules.bioserm.msa.matrices.Blosum50;
import ca.mcgill.mcb.bias.modules.bioserm.msa.matrices.SubstitutionMatrix;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Performs multiple alignment of sequences using the Barton-Sternberg algorithm
 */
public class BartonSternberg {

    //attributes

    /** sequences to align */
    private SequenceStore sequences;

    /** aligned sequences */
    private MultipleAlignment alignment;

    /** the number of iterations (-1 indicates run to convergence) */
    private static int iterations = -1;

    /** set to true to output in FASTA format */
    private static boolean outputFasta;

    /**
     * Constructor. Takes the input filename which is in FASTA format
     * with as many sequences as required. It aligns the sequences and
     * prints the multiple sequence alignment to std. out.
     *
     * @param filename filename with sequences in FASTA format
     */
    public BartonSternberg(String filename) {
        // The input file is fully parsed here; any read error ends the program before any
        // alignment is attempted.
        sequences = new SequenceStore(filename);
        alignment = new MultipleAlignment();

        // The order matters: step1 seeds the alignment with two sequences, step2 empties the store
        // into it, and step3 only refines what is already aligned.
        step1();
        step2();
        // iterations is static, so whatever main (or an earlier caller) set also applies to this
        // instance.
        if (iterations != -1) {
            for (int i = 0; i < iterations; i++) {
                step3();
            }
        } else {
            // Starting previousScore at -1 against a score of 0 guarantees at least one refinement
            // pass. The loop stops the first time a full pass leaves the sum-of-pairs score
            // unchanged; e.g. scores 120 then 120 mean two passes.
            double score = 0;
            double previousScore = -1;
            while (score != previousScore) {
                previousScore = score;
                step3();
                score = alignment.getAlignmentScore();
            }
        }

        if (outputFasta) {
            System.out.println(alignment.toFasta());
        } else {
            System.out.println(alignment.toString());
        }

    }

    /**
     * Constructor. Takes a map of Strings, indexed by String that contains
     * as many sequences as necessary, and aligns the sequences. The result
     * is available through {@link #getAlignment()}.
     *
     * @param inputSequences map of Strings, indexed by String that contains
     *                       as many sequences as necessary
     */
    public BartonSternberg(Map inputSequences) {
        // Map keys become descriptions and values become residues, both via String.valueOf.
        // Indices 0..n-1 follow the key set's iteration order, which SequenceStore relies on for
        // its Integer keys.
        Vector sequencesVector = new Vector();
        Sequence currentSequence;
        String currentKey;
        Set sequencesKey = inputSequences.keySet();
        Iterator keysIterator = sequencesKey.iterator();
        int index = 0;
        while (keysIterator.hasNext()) {
            currentKey = String.valueOf(keysIterator.next());
            currentSequence = new Sequence(index, String.valueOf(currentKey), String.valueOf(inputSequences.get(currentKey)));
            sequencesVector.add(currentSequence);
            index++;
        }
        sequences = new SequenceStore(sequencesVector);
        alignment = new MultipleAlignment();

        // Same pipeline as the file constructor, but the result is left in alignment instead of
        // printed.
        step1();
        step2();
        if (iterations != -1) {
            for (int i = 0; i < iterations; i++) {
                step3();
            }
        } else {
            double score = 0;
            double previousScore = -1;
            while (score != previousScore) {
                previousScore = score;
                step3();
                score = alignment.getAlignmentScore();
            }
        }
    }

    /**
     * Returns the results of the alignment
     *
     * @return the alignment
     */
    public MultipleAlignment getAlignment() {
        return alignment;
    }

    /**
     * The first step in the Barton-Sternberg algorithm: Add the most
     * similar pair of sequences to the alignment
     */
    private void step1() {
        WrappedInt id1 = new WrappedInt();
        WrappedInt id2 = new WrappedInt();
        // Both ids are similarity-matrix row numbers. They match the store's Integer keys only
        // because the keys run 0..n-1 at this point. id1 is always greater than id2, and with a
        // single sequence both come back as 0.
        int[] similarIds = sequences.getMostSimilarPairIDs(id1, id2);

        id1.value = similarIds[0];
        id2.value = similarIds[1];

        Sequence s1 = (Sequence) sequences.get(new Integer(id1.value));
        Sequence s2 = (Sequence) sequences.get(new Integer(id2.value));

        // s1 goes in unchanged; aligning s2 against a one-sequence profile may insert gap columns
        // into s1 and gaps into s2 before s2 is appended.
        alignment.add(s1);
        NeedlemanWunsch.align(alignment, s2);
        // The aligned Sequence objects now belong to the alignment, so they leave the store and
        // step2 only sees unaligned ones.
        sequences.remove(new Integer(id1.value));
        sequences.remove(new Integer(id2.value));
    }

    /**
     * The second step: repeatedly add the remaining sequence most similar
     * to the current alignment profile
     */
    private void step2() {
        while (sequences.size() > 0) {
            // Candidates are ranked with the score-only profile alignment, which leaves them
            // unmodified; only the winner is aligned for real below.
            Object theMaxKey = sequences.getMostSimilarSequenceKey(alignment.getProfile());
            Sequence s = (Sequence) sequences.get(theMaxKey);
            NeedlemanWunsch.align(alignment, s);
            sequences.remove(theMaxKey);
        }
    }

    /**
     * The third step: remove each sequence in turn and realign it
     * against the rest of the alignment
     */
    private void step3() {
        // remove(0) plus the append inside align keeps size() constant, so each of the n sequences
        // is taken out and realigned exactly once per pass, in rotation.
        for (int i = 0; i < alignment.size(); i++) {
            Sequence s = (Sequence) alignment.remove(0);
            // Stripping gaps first makes the realignment start from the raw residues rather than
            // from the old placement.
            s.removeGaps();
            NeedlemanWunsch.align(alignment, s);
        }
    }


    /**
     * Command-line entry point
     *
     * @param args infile, outFormat and optionally matrix, gapcost and iterations
     */
    public static void main(String[] args) {
        String usage = "Usage:\n\tjava MultipleAlign infile outFormat [matrix [gapcost [iterations]]]\n\n";
        usage += "Where:\n\tinfile     - a file containing two or more sequences in FASTA format\n";
        usage += "\toutFormat  - output format from {normal, fasta}\n";
        usage += "\tmatrix     - the name of a substitution matrix from\n\t  {Pam100, Pam250, Blosum50, Blosum62}\n";
        usage += "\tgapcost    - the penatly for introducing a gap into the sequence\n";
        usage += "\titerations - number of iterations, if not specified, runs\n\t  until convergence\n\n";
        usage += "NOTE: Matrix names are case sensitive and must be typed as shown above,\n\t  i.e. Blosum50, not blosum50";

        if (args.length < 2) {
            System.out.println(usage);
            System.exit(0);
        }

        // Any outFormat other than "fasta" (in any case) gives the padded text layout.
        if (args[1].toLowerCase().equals("fasta")) {
            outputFasta = true;
        } else {
            outputFasta = false;
        }
        if (args.length >= 3) {
            try {

                // A name from the usage (e.g. Pam250) is a class of the matrices package; any failure
                // to load, instantiate or cast falls back to Blosum50.
                String matrixClass = args[2].indexOf('.') < 0 ? SubstitutionMatrix.class.getPackage().getName() + "." + args[2] : args[2];
                NeedlemanWunsch.substitutionMatrix = (SubstitutionMatrix) Class.forName(matrixClass).newInstance();
            } catch (Exception e) {

                NeedlemanWunsch.substitutionMatrix = new Blosum50();
            }
        }
        if (args.length >= 4) {

            // Gap cost is static in NeedlemanWunsch, so it affects every later alignment in this
            // JVM.
            NeedlemanWunsch.gapCost = Integer.parseInt(args[3]);
        }
        if (args.length >= 5) {

            iterations = Integer.parseInt(args[4]);
        }
        // The constructor does all the work, including printing.
        BartonSternberg bs = new BartonSternberg(args[0]);
    }

}
