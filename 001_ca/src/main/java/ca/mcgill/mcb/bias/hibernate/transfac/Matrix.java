package ca.mcgill.mcb.bias.hibernate.transfac;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A position weight matrix, with its evidence.
 */
public class Matrix implements Serializable {

    private Integer id;
    private Integer length;
    private Set<Evidence> evidences = new HashSet<Evidence>(0);

    public Matrix() {
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getLength() {
        return this.length;
    }

    public Set<Evidence> getEvidences() {
        return this.evidences;
    }
}
