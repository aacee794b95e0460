/*
 * Carries nine double scores, one per cellular location, plus a string key, each read and written
 * through its own getter and setter. The full constructor fills only the nine scores and leaves
 * refseq null, so setRefseq must be called separately whenever the key is needed. No method checks
 * ranges or how the scores relate to one another.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import java.io.Serializable;

public class PSLTPrediction implements Serializable {


     /**
      * Not set by either constructor; stays null until setRefseq is called.
      */
     private String refseq;
     /**
      * Primitive doubles default to 0.0, so a default-constructed instance reports zero for every
      * location rather than null, and an unset score cannot be told apart from a real zero.
      */
     private double ER;
     private double golgi;
     private double cytosol;
     private double nucleus;
     private double peroxisome;
     private double plasmaMembrane;
     private double lysosome;
     private double mitochondria;
     private double extracellular;

    public PSLTPrediction() {
    }

	
    /**
     * Arguments map one to one onto fields in the order ER, golgi, cytosol, nucleus, peroxisome,
     * plasmaMembrane, lysosome, mitochondria, extracellular; since all are doubles, swapping two
     * arguments still compiles and silently stores scores under the wrong location.
     */
    public PSLTPrediction(double ER, double golgi, double cytosol, double nucleus, double peroxisome, double plasmaMembrane, double lysosome, double mitochondria, double extracellular) {
        this.ER = ER;
        this.golgi = golgi;
        this.cytosol = cytosol;
        this.nucleus = nucleus;
        this.peroxisome = peroxisome;
        this.plasmaMembrane = plasmaMembrane;
        this.lysosome = lysosome;
        this.mitochondria = mitochondria;
        this.extracellular = extracellular;
    }
   
    public String getRefseq() {
        return this.refseq;
    }
    
    public void setRefseq(String refseq) {
        this.refseq = refseq;
    }
    /**
     * The accessor keeps the field's upper-case spelling, so it is getER and setER rather than a
     * lower-cased form.
     */
    public double getER() {
        return this.ER;
    }
    
    public void setER(double ER) {
        this.ER = ER;
    }
    public double getGolgi() {
        return this.golgi;
    }
    
    public void setGolgi(double golgi) {
        this.golgi = golgi;
    }
    public double getCytosol() {
        return this.cytosol;
    }
    
    public void setCytosol(double cytosol) {
        this.cytosol = cytosol;
    }
    public double getNucleus() {
        return this.nucleus;
    }
    
    public void setNucleus(double nucleus) {
        this.nucleus = nucleus;
    }
    public double getPeroxisome() {
        return this.peroxisome;
    }
    
    public void setPeroxisome(double peroxisome) {
        this.peroxisome = peroxisome;
    }
    public double getPlasmaMembrane() {
        return this.plasmaMembrane;
    }
    
    public void setPlasmaMembrane(double plasmaMembrane) {
        this.plasmaMembrane = plasmaMembrane;
    }
    public double getLysosome() {
        return this.lysosome;
    }
    
    public void setLysosome(double lysosome) {
        this.lysosome = lysosome;
    }
    public double getMitochondria() {
        return this.mitochondria;
    }
    
    public void setMitochondria(double mitochondria) {
        this.mitochondria = mitochondria;
    }
    public double getExtracellular() {
        return this.extracellular;
    }
    
    public void setExtracellular(double extracellular) {
        this.extracellular = extracellular;
    }




}
