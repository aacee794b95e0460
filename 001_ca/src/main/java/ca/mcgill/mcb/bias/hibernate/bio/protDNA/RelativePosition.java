/*
 * Stores a DNA position given relative to another reference point, on top of the gene,
 * interaction, effect and evidence data inherited from ProtGeneRegulation. The full constructor
 * hands the four shared values to the superclass, then sets its own four fields. The no-argument
 * constructor leaves every field null until the setters fill them.
 */
package ca.mcgill.mcb.bias.hibernate.bio.protDNA;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;
import java.util.Set;

/** 
 * The relative position in relation to another position in DNA when there is no known consensus sequence.
 *             50 is 50 bp away, -100 is 100 bp away downstream, 200 is 200 bp rel to another factor etc. 
 *
 */
public class RelativePosition extends ProtGeneRegulation implements Serializable{
    /**
     * Signed offset in base pairs, read against reference. It is boxed, so it may be null.
     */
    private Integer relPosition;
    private Integer reference;
    private String referenceDescription;
    /**
     * A Byte holds any value from -128 to 127 and may be null. Nothing in this class limits it to
     * particular strand codes.
     */
    private Byte relStrand;
    
    /** Default Constructor*/
    public RelativePosition(){}
    
    /** Full Constructor */
    public RelativePosition(Gene gene, ProteinDNAInteraction proteinDnaInteraction, ProtGeneRegEffect protGeneRegEffect, Set<Evidence> evidences, 
                                Integer relPosition, Integer reference, String referenceDescription, Byte relStrand) { 
        
        // Java requires this call to come first, so the inherited fields are set before the four
        // local ones.
        super(gene, proteinDnaInteraction, protGeneRegEffect, evidences);
        this.relPosition = relPosition;
        this.reference = reference;
        this.referenceDescription = referenceDescription;
        this.relStrand = relStrand;
    }

    public Integer getRelPosition() {
        return relPosition;
    }

    public void setRelPosition(Integer relPosition) {
        this.relPosition = relPosition;
    }

    public Integer getReference() {
        return reference;
    }

    public void setReference(Integer reference) {
        this.reference = reference;
    }

    public String getReferenceDescription() {
        return referenceDescription;
    }

    public void setReferenceDescription(String referenceDescription) {
        this.referenceDescription = referenceDescription;
    }

    public Byte getRelStrand() {
        return relStrand;
    }

    public void setRelStrand(Byte relStrand) {
        this.relStrand = relStrand;
    }
    
}
