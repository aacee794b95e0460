package ca.mcgill.mcb.bias.modules.bioserm.msa;

/**
 * This class is a utility class because Java does not have reference variables
 * for primitive data types. It allows callers to pass references to
 * variables to the SequenceStore class so that the values of these variables
 * will change as a result of calling a method (which is the intended effect
 * of a reference variable)
 */
public class WrappedInt {
    /**
     * Set by getMostSimilarPairIDs to the same ids it also returns in its array.
     */
    public int value;
}
