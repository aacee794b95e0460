package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

/**
 * @hibernate.class table="association" lazy="false"
 */

public class Association implements Serializable {
    
    /**
     * Null until the native generator assigns it on save. There is no equals or hashCode override,
     * so two Associations for the same row compare unequal unless they are the same instance.
     */
    private Integer id;
    private Term term;
    private GeneProduct geneProduct;
    /**
     * isNot, roleGroup and assocdate are nullable Integers stored as given; nothing here checks
     * their range.
     */
    private Integer isNot;
    private Integer roleGroup;
    private Integer assocdate;
    private DB sourceDb;
   

    /**
     * Constructs an empty Association.
     */
    public Association() { }

    /**
     * Constructs an Association with a given associated 
     * term, geneProduct, isNot, roleGroup, assocdate and sourceDB.
     */
    public Association(Term term, GeneProduct geneProduct, Integer isNot, Integer roleGroup,
                        Integer assocdate, DB sourceDb) {
        // Leaves id unset, so a constructed Association counts as new until it is saved.
        this.term = term;
        this.geneProduct = geneProduct;
        this.isNot = isNot;
        this.roleGroup = roleGroup;
        this.assocdate = assocdate;
        this.sourceDb = sourceDb;
    }
    
    /**
     *@hibernate.id generator-class="native" unsaved-value="0"
     *@hibernate.property column="id"
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    
    /**
     *  Many-To-One mapping to table "term"
     *@hibernate.many-to-one column="term_id" cascade="none" class="ca.mcgill.mcb.bias.hibernate.GO.Term" not-null="false" lazy="false"
     */
    public Term getTerm() {
        return term;
    }

    /**
     * With cascade none, saving this Association never saves the Term, so the Term must already be
     * persisted.
     */
    public void setTerm(Term term) {
        this.term = term;
    }
   
    /**
     *  Many-To-One mapping to table "gene_product"
     *@hibernate.many-to-one column="gene_product_id" cascade="none" class="ca.mcgill.mcb.bias.hibernate.GO.GeneProduct" not-null="false" lazy="false"
     */    
    public  GeneProduct getGeneProduct() {
        return geneProduct;
    }

    public void setGeneProduct(GeneProduct geneProduct) {
        this.geneProduct = geneProduct;
    }

    /**
     *@hibernate.property column="is_not"
     */    
    public Integer getIsNot() {
        return isNot;
    }

    public void setIsNot(Integer isNot) {
        this.isNot = isNot;
    }
    /**
     *@hibernate.property column="role_group"
     */    
    public Integer getRoleGroup() {
        return roleGroup;
    }

    public void setRoleGroup(Integer roleGroup) {
        this.roleGroup = roleGroup;
    }
    /**
     *@hibernate.property column="assocdate"
     */
    public Integer getAssocdate() {
        return assocdate;
    }

    public void setAssocdate(Integer assocdate) {
        this.assocdate = assocdate;
    }   

    /**
     *  Many-To-One mapping to table "db"
     *@hibernate.many-to-one column="source_db_id" cascade="none" class="ca.mcgill.mcb.bias.hibernate.GO.DB" not-null="false" lazy="false"
     */    
    public DB getSourceDb() {
        return this.sourceDb;
    }

    /**
     * A null sourceDb is allowed by not-null false and writes a null source_db_id.
     */
    public void setSourceDb(DB sourceDb) {
        this.sourceDb = sourceDb;
    }    

}
