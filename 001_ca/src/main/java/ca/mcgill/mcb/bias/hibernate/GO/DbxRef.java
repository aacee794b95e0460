package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Class for "DBXRef", a reference to another database.
 *
 * @hibernate.class table="dbxref" lazy="false"
 */
public class DbxRef implements Serializable {
		
		/**
		 * Null until the native generator assigns it. No equals or hashCode override, so equality
		 * is by reference only.
		 */
		private Integer id;
		private String xrefkey;
		private String xrefKeytype;
		private String xrefDbname;
		private String xrefDesc;
		
		/**
	     * Constructs a Xref entry with the given 
	     * Xref key and its coorresponding database.
	     */
		public DbxRef(String xrefkey, String xrefKeytype, String xrefDbname, String xrefDesc) {
			// The id is not set here, so the entry counts as unsaved until it is persisted.
			this.xrefkey = xrefkey;
			this.xrefKeytype = xrefKeytype;
			this.xrefDbname = xrefDbname;
			this.xrefDesc = xrefDesc;
		}
		
		/**
	     *  Constructs an empty Xref.
	     */
		public DbxRef(){
		}

	    /**
	    * @hibernate.id generator-class="native" unsaved-value="0"
	    * @hibernate.property column="id"
	    */
	    public Integer getId() {
		return id;
		}

	    public void setId(Integer id) {
		this.id = id;
		}
		
		/**
		 * The setters do no validation, and any field may be null.
		 */
		public void setXrefkey(String xrefkey) {
			this.xrefkey = xrefkey;
		}
		
		/**
	     * @hibernate.property column="xref_key"
	     */
		public String getXrefkey() {
			return xrefkey;
		}
		public void setXrefKeytype(String xrefKeytype) {
			this.xrefKeytype = xrefKeytype;
		}
		
		/**
	     * @hibernate.property column="xref_keytype"
	     */
		public String getXrefKeytype() {
			return xrefKeytype;
		}
		
		public void setXrefDbname(String xrefDbName) {
			this.xrefDbname = xrefDbName;
		}
		
		/**
	     * @hibernate.property column="xref_db_id"
	     */
		public String getXrefDbname() {
			return xrefDbname;
		}
		
		public void setXrefDesc(String xrefDesc) {
			this.xrefDesc = xrefDesc;
		}
		
		/**
	     * @hibernate.property column="xref_desc"
	     */
		public String getXrefDesc() {
			return xrefDesc;
		}
		
		/**
		 * Returns a string representation holding the id of this object.
		 */		
		public String toString() {
	        // Prints only the id, which stays null before the first save.
	        return new ToStringBuilder(this).append("id", getId()).toString();
		}
}
