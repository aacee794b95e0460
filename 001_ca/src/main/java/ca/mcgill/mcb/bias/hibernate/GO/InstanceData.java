/*
 * Carries three release strings as a plain serializable bean. It has no equals, hashCode or
 * toString of its own, so instances compare by identity. The two-argument constructor leaves
 * release_name null until setRelease_name is called.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

public class InstanceData implements Serializable {

	private String release_name;
	private String release_type;
	private String release_notes;

	public InstanceData() {

	}

	public InstanceData(String release_type, String release_notes) {
		this.release_type = release_type;
		this.release_notes = release_notes;

	}

	public String getRelease_name() {
		return release_name;
	}

	public void setRelease_name(String release_name) {
		this.release_name = release_name;
	}

	public String getRelease_type() {
		return release_type;
	}

	public void setRelease_type(String release_type) {
		this.release_type = release_type;
	}

	public String getRelease_notes() {
		return release_notes;
	}

	public void setRelease_notes(String release_notes) {
		this.release_notes = release_notes;
	}

}
