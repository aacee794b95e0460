/*
 * Holds an id, bindIID, and two gene ids as Integer properties, read and written through plain
 * getters and setters, and is Serializable. Neither constructor sets bindIID, so it stays null
 * until setBindIID is called.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import java.io.Serializable;

public class BindInteraction implements Serializable {

    // Fields    
	private Integer bindIID;
    private Integer geneId1;
    private Integer geneId2;


    // Constructors

    /** default constructor */
    public BindInteraction() {
    }

	/** minimal constructor */
    public BindInteraction(Integer geneId1, Integer geneId2) {
        // Only the two gene ids are stored. Nothing checks them for null or puts the pair in
        // order, so (1, 2) and (2, 1) stay distinct values.
        this.geneId1 = geneId1;
        this.geneId2 = geneId2;
    }
    
    // Property accessors

    public Integer getBindIID() {
        return this.bindIID;
    }
    
    public void setBindIID(Integer bindIID) {
        this.bindIID = bindIID;
    }

    public Integer getGeneId1() {
        return this.geneId1;
    }
    
    public void setGeneId1(Integer geneId1) {
        this.geneId1 = geneId1;
    }

    public Integer getGeneId2() {
        return this.geneId2;
    }
    
    public void setGeneId2(Integer geneId2) {
        this.geneId2 = geneId2;
    }
   








}
