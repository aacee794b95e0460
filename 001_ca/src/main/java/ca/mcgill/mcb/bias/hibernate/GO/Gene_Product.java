package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Defines a mapping to the Gene_Product table from the go database. Gene_products 
 * are linked to their organism and Association with the associations table.
 * 
 * @hibernate.class table="gene_product" lazy="false"
 */
public class Gene_Product implements Serializable
{
    
    /** Persistent identifier for this object */
    private Integer id;
    
    /** Symbol of this gene product */
    private String symbol;
    
    /** Type Id for this Gene_Product */
    private int type_id;
    
    /** Full Name of this object */
    private String fullname;
    
    /** Cross-reference for this gene product */    
    private DbxRef dbxref_id;
    
    /** The Species Type */
    private GOSpecies species_id;
    
    /** Associated GO terms with this gene product */
    private Set terms;

    /**
     * id is not set here, so the object counts as unsaved until persisted. terms is stored by
     * reference, not copied.
     */
    public Gene_Product(String symbol, int type_id, String fullname, DbxRef dbxref_id,
                        GOSpecies species_id, Set terms) 
    {
        this.symbol = symbol;
        this.type_id = type_id;
        this.fullname = fullname;
        this.dbxref_id = dbxref_id;
        this.species_id = species_id;
        this.terms = terms;
        
    }
    
    public Gene_Product () {}
    
    /**
     * Only terms is set. The other references stay null and type_id stays 0.
     */
    public Gene_Product (Set terms)
    {
        this.terms = terms;
    }
    
    /**
     *@hibernate.id generator-class="native" unsaved-value="0"
     */
    public Integer getId() 
    {
        return id;
    }
    
    public void setId(Integer id) 
    {
        this.id = id;
    }
    
    /**
     * @hibernate.property column="symbol"
     */
    public String getSymbol()
    {
        return symbol;
    }
    
    public void setSymbol(String symbol)
    {
        this.symbol = symbol;
    }
    
    /**
     * @hibernate.property column="type_id"
     */
    public int getType_id() 
    {
        return type_id;
    }
    
    public void setType_id(int type_id)
    {
        this.type_id = type_id;
    }
    
    /**
     * @hibernate.property column="fullname"
     */
    public String getFullname()
    {
        return fullname;
    }
    
    public void setFullname(String fullname)
    {
        this.fullname = fullname;
    }
    
    /**
     *  @hibernate.many-to-one column="dbxref_id" class="ca.mcgill.mcb.bias.hibernate.GO.DbxRef"
     */
    public DbxRef getDbxref_id()
    {
        return dbxref_id;
    }
    
    public void setDbxref_id(DbxRef dbxref_id)
    {
        this.dbxref_id = dbxref_id;
    }
    
    /**
     *  @hibernate.many-to-one column="species_id" class="ca.mcgill.mcb.bias.hibernate.GO.GOSpecies"
     */
    public GOSpecies getSpecies_id()
    {
        return species_id;
    }
    
    public void setSpecies_id(GOSpecies species_id)
    {
        this.species_id = species_id;
    }
    
    /**
     * @hibernate.set name="terms" table="association" lazy="false"
     * @hibernate.collection-key column="gene_product_id"
     * @hibernate.collection-many-to-many column="term_id"
     *                                    class="ca.mcgill.mcb.bias.hibernate.GO.Term"
     */
    public Set getTerms()
    {
        // Terms are read through the association table as a many-to-many. With lazy false, loading
        // a product also loads all its terms.
        return terms;
    }
    
    /**
     * Raw Set: element types are not checked here, though the mapping expects Term.
     */
    public void setTerms(Set terms)
    {
        this.terms = terms;
    }

    public String toString()
    {
        // Prints only the id, so the terms set is not walked. There is no equals or hashCode
        // override, so equality is by reference.
        return new ToStringBuilder(this).append("id", getId()).toString();
    }
   
}
