package ca.mcgill.mcb.bias.hibernate.common;

import java.io.Serializable;
import java.util.Set;

/* This class provides storage for Techniques classifications */
public class TechniqueClassification extends Technique implements Serializable {

    private String scope;  //The scope of the application of the technique
    private String methodCategory; //The methodology applied by the technique (mathematical, statistical, etc)


    /**
     * Leaves every inherited field, and scope and methodCategory, unset until the setters are
     * called.
     */
    public TechniqueClassification() {}


        /**
         * The first six arguments go unchanged to Technique; this class keeps only scope and
         * methodCategory, which are free text and may be null.
         */
        public TechniqueClassification(String name, String description, TechniqueType techniqueType,
            Technique relatedTechnique, Set<Reference> references, Set<Evidence> evidences, 
            String scope, String methodCategory) {
        super(name, description, techniqueType, relatedTechnique, references, evidences);
    	this.scope = scope;
        this.methodCategory = methodCategory;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

        public String getMethodCategory() {
        return methodCategory;
    }

    public void setMethodCategory(String methodCategory) {
        this.methodCategory = methodCategory;
    }

}
