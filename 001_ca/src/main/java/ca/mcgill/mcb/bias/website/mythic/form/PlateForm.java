/*
 * Carries the fields of a plate screen as a Struts form bean: size, arrangement, prey clone, grid
 * and experiment ids, a picture name, mode flags, and a string-keyed map of plate positions. Most
 * getters substitute defaults for unset values, namely an id of 0, rows and columns of 1, empty
 * strings and false flags. Arrangement, gridId, preyCloneId, experimentId and property return null
 * when unset. validate() combines getIsCreating with the nullable gridId and preyCloneId getters
 * so that both ids are required only while creating.
 */
package ca.mcgill.mcb.bias.website.mythic.form;

import java.util.HashMap;
import java.util.Map;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMessage;

/**
 * Form bean class for all plate-based actions
 */
public class PlateForm extends ActionForm {

	protected Integer id;
	protected Integer rowCount;
	protected Integer columnCount;
	protected Integer arrangement;
	protected Integer preyCloneId;
	protected Integer gridId;
	protected Integer experimentId;
	protected String description;
	protected String platePic;
	protected Boolean isCreating;
	protected Boolean isEditing;
	protected Boolean isSubmitted;
	protected Boolean confirm;
	protected String property;
	/**
	 * Holds Integer plate positions under keys chosen by the caller, and is read and written only
	 * through setPlatePositions and getPlatePositions.
	 */
	private final Map values = new HashMap();

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		if (id != null) {
			return id;
		} else {
			return new Integer(0);
		}
	}

	public void setRowCount(Integer rowCount) {
		this.rowCount = rowCount;
	}

	public Integer getRowCount() {
		if (rowCount != null) {
			return rowCount;
		} else {
			return new Integer(1);
		}
	}

	public void setColumnCount(Integer columnCount) {
		this.columnCount = columnCount;
	}

	public Integer getColumnCount() {
		if (columnCount != null) {
			return columnCount;
		} else {
			return new Integer(1);
		}
	}

	public void setArrangement(Integer arrangement) {
		this.arrangement = arrangement;
	}

	/**
	 * This getter has no default, so it returns null until set, unlike the size getters.
	 */
	public Integer getArrangement() {
		return arrangement;
	}

	public void setPlatePic(String platePic) {
		this.platePic = platePic;
	}

	public String getPlatePic() {
		if (platePic != null) {
			return platePic;
		} else {
			return "";
		}
	}

	public void setGridId(Integer gridId) {
		this.gridId = gridId;
	}

	/**
	 * Returns null when unset, which is the case validate() reports as a missing grid id.
	 */
	public Integer getGridId() {
		return gridId;
	}

	public void setPreyCloneId(Integer preyCloneId) {
		this.preyCloneId = preyCloneId;
	}

	public Integer getPreyCloneId() {
		return preyCloneId;
	}
	
	public void setExperimentId(Integer experimentId) {
		this.experimentId = experimentId;
	}

	public Integer getExperimentId() {
		return experimentId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		if (description != null) {
			return description;
		} else {
			return "";
		}
	}

	public void setIsCreating(Boolean isCreating) {
		this.isCreating = isCreating;
	}

	public Boolean getIsCreating() {
		if (isCreating != null) {
			return isCreating;
		} else {
			return new Boolean(false);
		}
	}

	public void setIsEditing(Boolean isEditing) {
		this.isEditing = isEditing;
	}

	public Boolean getIsEditing() {
		if (isEditing != null) {
			return isEditing;
		} else {
			return new Boolean(false);
		}
	}

	public void setPlatePositions(String key, Integer platePositions) {
		values.put(key, platePositions);
	}

	/**
	 * Only positive stored values come through. Absent keys and values of 0 or below both give 0,
	 * so a caller cannot tell them apart.
	 */
	public Integer getPlatePositions(String key) {
		if (values.get(key) != null) {
			if (new Integer(((Integer) values.get(key)).intValue()).intValue() > 0) {
				return (Integer) values.get(key);
			} else {
				return new Integer(0);
			}
		} else {
			return new Integer(0);
		}
	}

	public void setIsSubmitted(Boolean isSubmitted) {
		this.isSubmitted = isSubmitted;
	}

	public Boolean getIsSubmitted() {
		if (isSubmitted != null) {
			return isSubmitted;
		} else {
			return new Boolean(false);
		}
	}

	public void setConfirm(Boolean confirm) {
		this.confirm = confirm;
	}

	public Boolean getConfirm() {
		if (confirm == null)
			return false;
		else
			return confirm;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getProperty() {
		return property;
	}

	/**
	 * True for null or for length 0. validate() applies it to the toString form of each id.
	 */
	protected boolean nullOrBlank(String str) {
		return (str == null || str.length() == 0);
	}

	/**
	 * Returns an empty ActionErrors unless the form is in creating mode. In that mode each missing
	 * id adds one message under its own property name; for example, creating with gridId set and
	 * preyCloneId null yields only error.preyCloneId.required.
	 */
	public ActionErrors validate() {
		ActionErrors errors = new ActionErrors();

		// getIsCreating never returns null, so unboxing it for the == true comparison cannot
		// throw.
		if (getIsCreating() == true) {
			if (getPreyCloneId() == null || nullOrBlank(getPreyCloneId().toString()))
				errors.add("preyCloneId", new ActionMessage("error.preyCloneId.required"));

			if (getGridId() == null || nullOrBlank(getGridId().toString()))
				errors.add("gridId", new ActionMessage("error.gridId.required"));
		}

		return errors;
	}
}
