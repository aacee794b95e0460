/*
 * Checks a resize request as a Struts form bean holding an image id and separate horizontal and
 * vertical resize factors. Struts calls validate() with the mapping and request, and it adds one
 * message for each field that is missing or out of range. Getters apply no defaults, so unset
 * fields stay null and are reported as required.
 */
package ca.mcgill.mcb.bias.website.mythic.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Form bean class for image-resize action
 */
public class ResizeImageForm extends ActionForm {

	protected Integer id;
	protected Integer horizontalResizingFactor;
	protected Integer verticalResizingFactor;
	
	/**
	 * Factors are allowed from 10 to 500 inclusive. Both bounds are also passed as arguments to
	 * the invalid-factor messages.
	 */
	protected final int MAX_RESIZING_FACTOR=500;
	protected final int MIN_RESIZING_FACTOR=10;

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}
	
	public void setHorizontalResizingFactor(Integer magnificationFactor) {
		this.horizontalResizingFactor = magnificationFactor;
	}

	public Integer getHorizontalResizingFactor() {
		return horizontalResizingFactor;
	}
	
	public void setVerticalResizingFactor(Integer magnificationFactor) {
		this.verticalResizingFactor = magnificationFactor;
	}

	public Integer getVerticalResizingFactor() {
		return verticalResizingFactor;
	}

	protected boolean nullOrBlank(String str) {
		return (str == null || str.length() == 0);
	}

	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();

		// A null id gives error.id.required, while an id below 1, such as 0 or -4, gives
		// error.id.invalid.
		if ((getId() != null) && !getId().equals("")) {
			if (getId().intValue() < 1)
				errors.add("id", new ActionMessage("error.id.invalid"));
		} else
			errors.add("id", new ActionMessage("error.id.required"));
		
		if ((getHorizontalResizingFactor() != null) && (getHorizontalResizingFactor() != null)) {
			// The range test passes 10 and 500 but fails 9 or 501. A failure adds a message whose
			// arguments are the factor, then the maximum, then the minimum.
			if ((getHorizontalResizingFactor().intValue() < MIN_RESIZING_FACTOR) || (getHorizontalResizingFactor().intValue() > MAX_RESIZING_FACTOR)) {
				errors.add("horizontalResizingFactor", new ActionMessage("error.horizontalresizingfactor.invalid", getHorizontalResizingFactor(), MAX_RESIZING_FACTOR, MIN_RESIZING_FACTOR));
			}
		} else {
			// A null factor is reported as required instead of being range-checked.
			errors.add("horizontalResizingFactor", new ActionMessage("error.horizontalresizingfactor.required"));
		}
		
		if ((getVerticalResizingFactor() != null) && (getVerticalResizingFactor() != null)) {
			// Uses the same bounds as the horizontal check but is applied independently, so one
			// submission can report errors for both factors.
			if ((getVerticalResizingFactor().intValue() < MIN_RESIZING_FACTOR) || (getVerticalResizingFactor().intValue() > MAX_RESIZING_FACTOR)) {
				errors.add("verticalResizingFactor", new ActionMessage("error.verticalresizingfactor.invalid", getVerticalResizingFactor(), MAX_RESIZING_FACTOR, MIN_RESIZING_FACTOR));
			}
		} else {
			errors.add("verticalResizingFactor", new ActionMessage("error.verticalresizingfactor.required"));
		}

		return errors;
	}
}
