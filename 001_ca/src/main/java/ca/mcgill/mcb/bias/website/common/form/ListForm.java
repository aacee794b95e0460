/*
 * Holds paging, sorting, searching and display options for list requests, with getters that fill
 * in defaults when a parameter was not sent: sort order DESC, empty mode, action view, 10 rows per
 * page and page 1. Validation checks the raw fields rather than the defaulted getters, adding
 * errors for an oversized page or an unknown sort order. It then runs the common type check last,
 * so the validated request attribute reflects every error found.
 */
package ca.mcgill.mcb.bias.website.common.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * 
 * Class implementing a ListForm.
 * <p>Includes fields needed for List action.
 */
public class ListForm extends BaseForm {

    //Fields
    String sortBy;
    String sortOrder;
    String mode;
    String action;
    String showBy;
    String[] showParams;
    Integer rowsPerPage; //Number of results per page
    Integer pageNumber; //Page number to display
    String task;
    /**
     * SearchForm redeclares searchString and searchBy and overrides their accessors, so on that
     * subclass these two fields are left unset.
     */
    String searchBy;
    String searchString;

    
    //Final fields
    final String MODE_DEFAULT = "";
    final String ACTION_DEFAULT = "view";
    final String SORTORDER_DEFAULT = "DESC";
    final Integer ROWSPERPAGE_DEFAULT = new Integer(10);
    final Integer PAGENUMBER_DEFAULT = new Integer(1);
    final int MAX_ROWSPERPAGE = 100;


    //Setters/Getters
    public void setSortBy(String sortBy){
        this.sortBy = sortBy;
    }
    
    public String getSortBy(){
        return this.sortBy;
    }
    
    public void setSortOrder(String sortOrder){
        this.sortOrder = sortOrder;
    }
    
    public String getSortOrder(){
        // Only null maps to the default; an empty string is returned as is, and validation accepts
        // it too.
        if(sortOrder == null){
            return SORTORDER_DEFAULT;
        }
        return this.sortOrder;
    }
    
    public void setMode(String mode){
        this.mode = mode;
    }
        
    public String getMode(){
        if(mode == null){
            return MODE_DEFAULT;
        }
        return this.mode;
    }
    
    public void setAction(String action){
        this.action = action;
    }
    
    public String getAction(){
        if(action == null){
            return ACTION_DEFAULT;
        }
        return this.action;
    }
    
    public void setShowParams(String[] showParams){
        this.showParams = showParams;
    }
    
    public String[] getShowParams(){
        return this.showParams;
    }
    
    public void setShowBy(String showBy){
        this.showBy = showBy;
    }
    
    public String getShowBy(){
        return this.showBy;
    }

    public void setTask(String task){
        this.task = task;
    }

    public String getTask(){
        return this.task;
    }
    
    public void setSearchString(String searchString){
        this.searchString = searchString;
    }
    
    public String getSearchString(){
        return this.searchString;
    }
    
    public void setSearchBy(String searchBy){
        this.searchBy = searchBy;
    }
    
    public String getSearchBy(){
        return this.searchBy;
    }
    
    public void setRowsPerPage(Integer rowsPerPage){
        this.rowsPerPage = rowsPerPage;
    }
    
    public Integer getRowsPerPage(){
        if(rowsPerPage == null){
            return ROWSPERPAGE_DEFAULT;
        }
        return this.rowsPerPage;
    }
    
    public void setPageNumber(Integer pageNumber){
        this.pageNumber = pageNumber;
    }
    
    public Integer getPageNumber(){
        if(pageNumber == null){
            return PAGENUMBER_DEFAULT;
        }
        return this.pageNumber;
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
        
        // Values up to 100 pass, including zero or negative ones; for 150 the message receives 150
        // and the default 10 as its arguments.
        if(rowsPerPage != null && rowsPerPage > MAX_ROWSPERPAGE){
            errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.rowsperpage.maximum.exceeded", rowsPerPage, ROWSPERPAGE_DEFAULT));
        }
        
        // A null sort order is allowed and later defaults to DESC, and an empty one passes
        // unchanged; other values are matched ignoring case, so asc passes and up fails.
        if(sortOrder != null && !sortOrder.isEmpty() && !sortOrder.equalsIgnoreCase("DESC") && !sortOrder.equalsIgnoreCase("ASC")){
            errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.sortOrder.invalid", sortOrder));
        }
        
        // validateCommon runs after the list checks so that the validated attribute it sets is
        // false when any of them failed.
        errors = validateCommon(request, errors);
        return errors;
    }
}
