/*
 * Describes one lab experiment: the experimenter, director, lab name and address, reference email
 * and experiment date. It also holds the set of BioLabProtGeneReg records tied to that experiment.
 * The full constructor sets everything except id, which stays null until setId is called. A
 * default-constructed object starts with an empty set, but the full constructor and the setter
 * store whatever set they receive, null included.
 */
package ca.mcgill.mcb.bias.hibernate.bio.protDNA;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * details of a experiment including contact information
 * 
 */
public class BioLabDetails implements Serializable {

	// Fields
	private Integer id;
	private String principalExperimentator;
	private String labDirector;
	private String labName;
	private String labAddress;
	private String refEmail;
	private Date dateOfExperiment;
	/**
	 * Initial capacity 0 keeps an unused empty set small; the set grows on the first add.
	 */
	private Set<BioLabProtGeneReg> bioLabProtGeneReg = new HashSet<BioLabProtGeneReg>(
			0);

	// Constructors
	/** default constructor */
	public BioLabDetails() {
	}

	/** full constructor */

	public BioLabDetails(String principalExperimentator, String labDirector,
			String labName, String labAddress, String refEmail, Date dateOfExperiment, Set<BioLabProtGeneReg> bioLabProtGeneReg) {
		this.principalExperimentator = principalExperimentator;
		this.labDirector = labDirector;
		this.labName = labName;
		this.labAddress = labAddress;
		this.refEmail = refEmail;
		this.dateOfExperiment = dateOfExperiment;
		// Stores the caller's set reference directly, so a null argument replaces the empty
		// default with null and later changes to the caller's set show up here.
		this.bioLabProtGeneReg = bioLabProtGeneReg;
	}

	// Property accessors
	public Integer getId() {
		// Null for objects built by either constructor until setId assigns a value.
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPrincipalExperimentator() {
		return principalExperimentator;
	}

	public void setPrincipalExperimentator(String principalExperimentator) {
		this.principalExperimentator = principalExperimentator;
	}

	public String getLabDirector() {
		return labDirector;
	}

	public void setLabDirector(String labDirector) {
		this.labDirector = labDirector;
	}

	public String getLabName() {
		return labName;
	}

	public void setLabName(String labName) {
		this.labName = labName;
	}

	public String getLabAddress() {
		return labAddress;
	}

	public void setLabAddress(String labAddress) {
		this.labAddress = labAddress;
	}

	public String getRefEmail() {
		return refEmail;
	}

	public void setRefEmail(String refEmail) {
		this.refEmail = refEmail;
	}

	/**
	 * Returns the stored Date itself, so changing it through the returned reference changes this
	 * object's date.
	 */
	public Date getDateOfExperiment() {
		return this.dateOfExperiment;
	}

	public void setDateOfExperiment(Date dateOfExperiment) {
		this.dateOfExperiment = dateOfExperiment;
	}

	/**
	 * Returns the stored set itself, not a copy, so adding or removing records through it changes
	 * this object.
	 */
	public Set<BioLabProtGeneReg> getBioLabProtGeneReg() {
		return bioLabProtGeneReg;
	}

	public void setBioLabProtGeneReg(Set<BioLabProtGeneReg> bioLabProtGeneReg) {
		this.bioLabProtGeneReg = bioLabProtGeneReg;
	}

}
