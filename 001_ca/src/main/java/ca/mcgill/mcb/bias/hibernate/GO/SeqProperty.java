/*
 * Attaches a propertyDey/propertyVal string pair to a Seq, together with an Integer id. No equals
 * or hashCode is declared, so instances compare by identity. The constructor leaves id null until
 * setId is called.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

public class SeqProperty implements java.io.Serializable {

	private Integer id;

	private Seq seq;

	private String propertyDey;

	private String propertyVal;

	public SeqProperty() {
	}

	public SeqProperty(Seq seq, String propertyDey, String propertyVal) {
		this.seq = seq;
		this.propertyDey = propertyDey;
		this.propertyVal = propertyVal;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Seq getSeq() {
		return this.seq;
	}

	public void setSeq(Seq seq) {
		this.seq = seq;
	}

	public String getPropertyDey() {
		return this.propertyDey;
	}

	public void setPropertyDey(String propertyDey) {
		this.propertyDey = propertyDey;
	}

	public String getPropertyVal() {
		return this.propertyVal;
	}

	public void setPropertyVal(String propertyVal) {
		this.propertyVal = propertyVal;
	}

}
