/*
 * Represents one HTML attribute as a name with an optional value, and renders it as markup text.
 */
package html;

public class Attribute {
	
	private String attribute = null;
	
	public String getAttribute() {
		return attribute;
	}
	
	public void setAttribute(String v) {
		attribute=v;
	}
	
	String value = null;
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String v) {
		value=v;
	}
	
	public Attribute() {
		attribute=null;
		value=null;
	}

	public Attribute(String attr) {
		this();
		attribute=attr;
	}

	public Attribute(String attr, String value) {
		this(attr);
		this.value=value;
	}
	
	/**
	 * A missing name renders as an empty string and a name without a value renders bare. With a
	 * value it renders as a lower-cased name followed by ="value", so name HREF with value x gives
	 * href="x".
	 */
	public String toString() {
		if (attribute==null)
			return "";
		else if (value!=null)
			return attribute.toLowerCase()+"=\""+value+"\"";
		else
			return attribute.toLowerCase();
	}
}
