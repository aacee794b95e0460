/*
 * Adds four nullable Double settings to TechniqueParameters. The full constructor hands the
 * Technique to the superclass and stores the other four values as given.
 */
package ca.mcgill.mcb.bias.hibernate.common;

import java.io.Serializable;

/** 
 * Technique parameters related to Limma method 
 *
 */
public class LimmaParameters extends TechniqueParameters implements Serializable{
    /**
     * Each of the four is a boxed Double, so it can stay null when no value is supplied, instead
     * of defaulting to 0.0 as a primitive would.
     */
    private Double s2prior;
    private Double varprior;
    private Double dfprior;
    private Double proportion;

    /** Default Constructor*/
    public LimmaParameters(){}

    /** Full Constructor */ 
    public LimmaParameters(Technique technique, Double s2prior, Double varprior, 
                           Double dfprior, Double proportion) { 
        // The superclass is initialised first, so the technique is in place before the four own
        // fields are set.
        super(technique);
        this.s2prior = s2prior;
        this.varprior = varprior;
        this.dfprior = dfprior;
        this.proportion = proportion;
    }

    public Double getS2prior() {
        return s2prior;
    }

    public void setS2prior(Double s2prior) {
        this.s2prior = s2prior;
    }

    public Double getVarprior() {
        return varprior;
    }

    public void setVarprior(Double varprior) {
        this.varprior = varprior;
    }

    public Double getDfprior() {
        return dfprior;
    }

    public void setDfprior(Double dfprior) {
        this.dfprior = dfprior;
    }

    public Double getProportion() {
        return proportion;
    }

    public void setProportion(Double proportion) {
        this.proportion = proportion;
    }
    
}
