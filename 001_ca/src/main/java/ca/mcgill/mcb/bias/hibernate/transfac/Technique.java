package ca.mcgill.mcb.bias.hibernate.transfac;

import java.io.Serializable;

/**
 * A technique of the TRANSFAC tables (table TECHNIQUE), as ZERO_PSSM rows name it.
 */
public class Technique implements Serializable {

	private Integer techniqueId;
	private String name;
	private String description;

	public Technique() {
	}
}
