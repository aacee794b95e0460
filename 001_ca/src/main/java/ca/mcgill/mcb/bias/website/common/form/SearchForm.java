package ca.mcgill.mcb.bias.website.common.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Class implementing a SearchForm.
 * <p>Includes fields needed for Search action.
 * This overrides the ListForm searchString and searchBy fields.
 */
public class SearchForm extends ListForm {

    //Fields
    String searchString;
    /**
     * These fields hide ListForm's searchString and searchBy; the overridden accessors use them,
     * so ListForm's copies stay null here.
     */
    String searchBy;
    
    //Setters/Getters
    @Override
    public void setSearchString(String searchString){
        this.searchString = searchString;
    }
    
    @Override
    public String getSearchString(){
        return this.searchString;
    }
    
    @Override
    public void setSearchBy(String searchBy){
        this.searchBy = searchBy;
    }
    
    @Override
    public String getSearchBy(){
        return this.searchBy;
    }
    
    
    /**
     * This method calls the common form validation for required fields.
     * @param mapping ActionMapping
     * @param request HttpServletRequest
     * @return ActionErrors List of errors encountered with passed parameters.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // ListForm.validate is not called, so the row limit and sort order are not checked for
        // this form.
        ActionErrors errors = new ActionErrors();
        errors = validateCommon(request, errors);
        return errors;
    }
}
