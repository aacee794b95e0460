package ca.mcgill.mcb.bias.website.common.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Class implementing an AddToClipboardForm.
 * <p>Includes fields needed for AddToClipboard action: one id, or several ids.
 */
public class AddToClipboardForm extends BaseForm {

    //Fields
    protected Integer[] ids;

    //Setters/Getters
    public void setIds(Integer[] ids){
        this.ids = ids;
    }

    public Integer[] getIds(){
        return this.ids;
    }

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
        errors = validateCommon(request, errors);
        return errors;
    }
}
