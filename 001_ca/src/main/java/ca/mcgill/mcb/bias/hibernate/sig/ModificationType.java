/*
 * Names a kind of modification and holds a set of Evidence objects under the dbxref accessors. The
 * id has no constructor argument and is assigned only through setId. No equals or hashCode is
 * declared, so instances compare by identity.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class ModificationType  implements Serializable {


     private Integer id;
     private Set<Evidence> dbxref = new HashSet<>(0);
     private String name;

    public ModificationType() {
    }

    public ModificationType(Set<Evidence> dbxref, String name) {
       this.dbxref = dbxref;
       this.name = name;
    }
   
    // getters
    public Integer getId() {
        return this.id;
    }
    
    public Set<Evidence> getDbxref() {
        return this.dbxref;
    }
    
    public String getName() {
        return this.name;
    }

    // Setters

	public void setId(Integer id) {
		this.id = id;
	}
	public void setDbxref(Set<Evidence> dbxref) {
		this.dbxref = dbxref;
	}
	public void setName(String name) {
		this.name = name;
	}

	
}
