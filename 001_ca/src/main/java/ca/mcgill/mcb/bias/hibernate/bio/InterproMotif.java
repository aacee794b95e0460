/*
 * Adds an interproId string to ProteinMotif. The full constructor hands name and dbxrefs to
 * ProteinMotif and keeps the id here, while the default constructor leaves it null.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import ca.mcgill.mcb.bias.hibernate.sig.Dbxref;

import java.io.Serializable;
import java.util.Set;

public class InterproMotif extends ProteinMotif implements Serializable {

     // Fields    
    private String interproId;

    // Constructors

    /** default constructor */
    public InterproMotif() {
    }

	/** full constructor */
    public InterproMotif(String name, Set <Dbxref> dbxrefs, String interproId) {
        super(name, dbxrefs);
        this.interproId = interproId;
    }
    
   
    // Property accessors

    public String getInterproId() {
        return this.interproId;
    }
    
    public void setInterproId(String interproId) {
        this.interproId = interproId;
    }
   








}
