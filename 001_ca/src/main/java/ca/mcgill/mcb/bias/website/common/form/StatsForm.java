package ca.mcgill.mcb.bias.website.common.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * 
 * Class implementing a StatsForm.
 * <p>This form overrides the basic type getter and setter.
 */
public class StatsForm extends BaseForm {
    
    //Fields
    protected String type;
    

    //Setters/Getters
    @Override
    public void setType(String type){
        // This type field hides BaseForm's, and the accessors use it, so BaseForm's type stays
        // null for this form.
        this.type = type;
    }
    
    @Override
    public String getType(){
        return this.type;
    }
    

    /**
     * This method validates the type field.
     * @param mapping ActionMapping
     * @param request HttpServletRequest
     * @return ActionErrors List of errors encountered with passed parameters.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        
        ActionErrors errors = new ActionErrors();
        // The class check runs first; on failure it returns at once, so neither type nor validated
        // is set on the request.
        if(!isSupportedHibernateObject()){
            errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.class_not_found",FULLY_QUALIFIED_PATH + getType()));
            return errors;
        }
        if (nullOrBlank(getType())) {
            // This error is keyed to the type property rather than the global message key.
            errors.add("type", new ActionMessage("error.type.required"));
        } else {
            request.setAttribute("type", getType());
        }
        setAttributeValidated(request, errors);
        return errors;
    }

}
