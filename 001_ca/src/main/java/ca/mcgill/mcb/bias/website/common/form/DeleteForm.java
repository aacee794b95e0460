package ca.mcgill.mcb.bias.website.common.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Class implementing a DeleteForm.
 * <p>Includes fields needed for Delete action.
 */
public class DeleteForm extends BaseForm {


    //Methods
    /**
     * This method calls the common form validation for required fields.
     * @param mapping ActionMapping
     * @param request HttpServletRequest
     * @return ActionErrors List of errors encountered with passed parameters.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        // Only the common type check applies; deleting adds no required field of its own.
        errors = validateCommon(request, errors);
        return errors;
    }
}
