/*
 * Holds the fields submitted from a grid screen as a Struts form bean. Its getters replace unset
 * values with defaults so that callers never see null: an id of 0, row and column counts of 1, an
 * empty description, and false flags. Grid position values sit in a map keyed by string rather
 * than in fixed fields, so any number of keyed positions can be set and read back.
 */
package ca.mcgill.mcb.bias.website.mythic.form;

import java.util.HashMap;
import java.util.Map;

import org.apache.struts.action.ActionForm;

/**
 * Form bean class for all grid-based actions
 */
public class GridForm extends ActionForm {

	protected Integer id;
	protected Integer rowCount;
	protected Integer columnCount;
	protected String description;
	protected Boolean isCreating;
	protected Boolean isEditing;
	protected Boolean isSubmitted;
	protected Boolean confirm;
	/**
	 * Backing store for setGridPositions and getGridPositions. It is a raw map, so each value is
	 * cast back to Integer when it is read.
	 */
	private final Map values = new HashMap();

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * An unset id reads as 0 rather than null.
	 */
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

	/**
	 * A default of 1 keeps an unset size from reading as null or 0.
	 */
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

	public void setGridPositions(String key, Integer gridPositions) {
		values.put(key, gridPositions);
	}

	/**
	 * Returns the stored value only when it is positive, so a missing key and a value of 0 or less
	 * both read as 0. For example, a key set to -3 gives 0 and a key set to 5 gives 5.
	 */
	public Integer getGridPositions(String key) {
		if (values.get(key) != null) {
			// Only the int value is compared with 0, and when the test passes the stored Integer
			// object itself is returned.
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

	/**
	 * An unset confirm flag reads as false, and the literal false is autoboxed to Boolean.
	 */
	public Boolean getConfirm() {
		if (confirm == null)
			return false;
		else
			return confirm;
	}
}
