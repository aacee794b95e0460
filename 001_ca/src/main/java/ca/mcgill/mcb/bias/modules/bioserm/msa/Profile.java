package ca.mcgill.mcb.bias.modules.bioserm.msa;

import java.util.Vector;

/**
 * A Profile is a Vector of Sequence Maps. It is a holding class for profiles
 * for the Barton Sternberg algorithm
 */
public class Profile extends Vector {
    /**
     * Each element is one column's Map from Character to Double frequency, built by
     * MultipleAlignment.getProfile.
     */
    public Profile() {
    }
}
