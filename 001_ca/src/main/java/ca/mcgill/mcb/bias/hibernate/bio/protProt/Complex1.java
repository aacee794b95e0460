/*
 * Models a complex that may itself sit inside a larger complex through memberOf, with a
 * SetOfReferences1 attached. Neither constructor sets id, so it stays null until setId is called.
 */
package ca.mcgill.mcb.bias.hibernate.bio.protProt;

import ca.mcgill.mcb.bias.hibernate.lit.SetOfReferences1;

import java.io.Serializable;

/** 
 * protein complex (stoichiometry can be specified by having 2 records of the same protein in a complex).  
 *
 */
public class Complex1 implements Serializable {
    private Integer id;
    /**
     * Points to the enclosing Complex1, which lets complexes nest to any depth. It is null when
     * unset.
     */
    private Complex1 memberOf;
    private SetOfReferences1 setOfReferences;
    
    /** Default Constructor*/
    public Complex1(){}
    
    /** Full Constructor */
    public Complex1(Complex1 memberOf, SetOfReferences1 setOfReferences){ 
        this.memberOf = memberOf;
        this.setOfReferences = setOfReferences;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Complex1 getMemberOf() {
        return memberOf;
    }

    public void setMemberOf(Complex1 memberOf) {
        this.memberOf = memberOf;
    }

    public SetOfReferences1 getSetOfReferences() {
        return setOfReferences;
    }

    public void setSetOfReferences(SetOfReferences1 setOfReferences) {
        this.setOfReferences = setOfReferences;
    }
}
