package ca.mcgill.mcb.bias.website.common.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Class implementing a DisplayClipboardForm.
 * <p>Includes fields needed for DisplayClipboard action.
 * This overrides BaseForm fields validation because no fields are required
 * to have been passed.
 */
public class DisplayClipboardForm extends BaseForm {
    
    /**
     * This method is overridden so that the common type validation is skipped;
     * it never reports errors.
     * @param mapping ActionMapping
     * @param request HttpServletRequest
     * @return ActionErrors List of errors encountered with passed parameters.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // Nothing is checked, so neither the type nor the validated attribute is set on the
        // request for this action.
        return new ActionErrors();
    }

}
