/*
 * Holds release name, type and notes strings behind plain getters and setters. No equals or
 * hashCode is declared, so two instances with equal fields are still different objects.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Instance_Data
  implements java.io.Serializable {


     private String release_name;
     private String release_type;
     private String release_notes;

    /**
     * Sets type and notes but not release_name, so toString prints a null name until
     * setRelease_name is called.
     */
    public Instance_Data(String release_type, String release_notes) {
       this.release_type = release_type;
       this.release_notes = release_notes;
    }
   
    public Instance_Data() {
    }

	

    public String getRelease_name() {
        return this.release_name;
    }
    
    public void setRelease_name(String release_name) {
        this.release_name = release_name;
    }
    public String getRelease_type() {
        return this.release_type;
    }
    
    public void setRelease_type(String release_type) {
        this.release_type = release_type;
    }
    public String getRelease_notes() {
        return this.release_notes;
    }
    
    public void setRelease_notes(String release_notes) {
        this.release_notes = release_notes;
    }




    /**
     * Prints release_name alone; type and notes never appear in the output.
     */
    public String toString() {
        return new ToStringBuilder(this)
            .append("release_name", getRelease_name())
            .toString();
    }

}
