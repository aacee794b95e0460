package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Abstract base for anything that takes part in a ProtProtInteraction. It holds the id, name,
 * type, cross-references and interactions common to every kind, while each subclass stores its own
 * typed object and exposes it through getObject. The id is set only through setId, never by a
 * constructor.
 */
public abstract class Interactor  implements Serializable {


     private Integer id;
     private String name;
     private String type;
     /** The protein (translation) of an interactor of the older tables, column translationId of SIG_Interactor. */
     private ca.mcgill.mcb.bias.hibernate.bio.Translation translationId;
     /**
      * Both sets start empty, so a no-arg instance never returns null from these getters. The
      * four-argument constructor stores the caller's sets as given, null included.
      */
     private Set<Dbxref> dbxref = new HashSet<Dbxref>(0);
     private Set<ProtProtInteraction> interactions = new HashSet<ProtProtInteraction>(0);

    public Interactor() {
    }

    public Interactor(String name, String type, Set<Dbxref> dbxref, Set<ProtProtInteraction> interactions) {
       this.name = name;
       this.type = type;
       this.dbxref = dbxref;
       this.interactions = interactions;
    }
   
    // Setters
    public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDbxref(Set<Dbxref> dbxref) {
		this.dbxref = dbxref;
	}

	public void setInteractions(Set<ProtProtInteraction> interactions) {
		this.interactions = interactions;
	}

	//getters
    public Integer getId() {
        return this.id;
    }

	public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }
    
    public Set<Dbxref> getDbxref() {
        return this.dbxref;
    }

    public abstract Object getObject();
    
    public Set<ProtProtInteraction> getInteractions() {
        return this.interactions;
    }


}
