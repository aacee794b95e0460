package ca.mcgill.mcb.bias.website.common.form;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMessage;

/**
 * 
 * Class implementing a BaseForm.
 * <p>Includes fields needed for common actions,
 * and the common validate method.
 */
public class BaseForm extends ActionForm {

    //Fields
    protected String type;
    /**
     * Boxed types let an absent request parameter stay null; only getListall and getConfirm map
     * null to false.
     */
    protected String parentType;
    protected String parentProperty;
    protected String idlist;
    protected String viewPage;
    protected String selectedIds;
    protected String entitiesToAdd;
    protected String forwardPage;
    protected String special;
    
    protected Integer id;
    protected Integer parentId;
    
    protected Boolean listall;
    protected Boolean confirm;
    
    //Maps for forms to use
    protected Map<String, Object> objectValues = new HashMap<String, Object>();
    protected Map<String, Object> collectionValues = new HashMap<String, Object>();
    
    //Final fields
    final protected String FULLY_QUALIFIED_PATH = "ca.mcgill.mcb.bias.hibernate.";

    //Setters/Getters
    public void setType(String type){
        this.type = type;
    }
    
    public String getType(){
        return this.type;
    }
    
    public void setParentType(String parentType){
        this.parentType = parentType;
    }
    
    public String getParentType(){
        return this.parentType;
    }
    
    public void setParentProperty(String parentProperty){
        this.parentProperty = parentProperty;
    }
    
    public String getParentProperty(){
        return this.parentProperty;
    }
    
    public void setIdlist(String idlist){
        this.idlist = idlist;
    }
    
    public String getIdlist(){
        return this.idlist;
    }
    
    public void setViewPage(String viewPage){
        this.viewPage = viewPage;
    }
    
    public String getViewPage(){
        return this.viewPage;
    }
    
    public void setSelectedIds(String selectedIds){
        this.selectedIds = selectedIds;
    }
    
    public String getSelectedIds(){
        return this.selectedIds;
    }
    
    public void setEntitiesToAdd(String entitiesToAdd){
        this.entitiesToAdd = entitiesToAdd;
    }
    
    public String getEntitiesToAdd(){
        return this.entitiesToAdd;
    }
    
    public void setForwardPage(String forwardPage){
        this.forwardPage = forwardPage;
    }
    
    public String getForwardPage(){
        return this.forwardPage;
    }
    
    public void setSpecial(String special){
        this.special = special;
    }
    
    public String getSpecial(){
        return this.special;
    }
    
    public void setId(Integer id){
        this.id = id;
    }
    
    public Integer getId(){
        return this.id;
    }
    
    public void setParentId(Integer parentId){
        this.parentId = parentId;
    }
    
    public Integer getParentId(){
        return this.parentId;
    }
    
    public void setListall(Boolean listall){
        this.listall = listall;
    }
    
    public Boolean getListall(){
        // Null is reported as false, so callers can unbox the result without a null check.
        if(listall == null){
            return false;
        }
        return this.listall;
    }
    
    public void setConfirm(Boolean confirm){
        this.confirm = confirm;
    }
    
    /**
     * Null is reported as false, so callers can unbox the result without a null check.
     */
    public Boolean getConfirm(){
        if(this.confirm == null){
            return false;
        }
        else{
            return this.confirm;
        }
    }
    
    /**
     * Putting a key that is already present replaces its value; the getter returns null for a key
     * never set.
     */
    public void setObjectValues(String key, Object value){
        this.objectValues.put(key, value);
    }
    
    public Object getObjectValues(String key){
        return this.objectValues.get(key);
    }
    
    public void setCollectionValues(String key, Object value){
        this.collectionValues.put(key, value);
    }
    
    public Object getCollectionValues(String key){
        return this.collectionValues.get(key);
    }
    
    /**
     * Utility function to determine whether the given String is null or blank.
     * @param str String to check if is null or blank
     * @return boolean Whether str is null or blank
     */
    protected boolean nullOrBlank(String str){
        // Only null and the empty string count as blank; a string of spaces passes.
        if(str == null || str.length() == 0){
            return true;
        }
        return false;
    }
    
    /**
     * Common validation of the type field shared by the forms.
     * @return ActionErrors list of errors encountered during validation
     */
    protected ActionErrors validateCommon(HttpServletRequest request, ActionErrors errors){
    
        //Type is required by this application for multiple purposes
        if (nullOrBlank(getType())) {
            errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
                    "error.type.required"));
        } else {
            // The class lookup runs only when type is present, so a missing type yields one error,
            // not two.
            if (!isSupportedHibernateObject()) {
                errors.add(ActionErrors.GLOBAL_MESSAGE,  new ActionMessage(
                        "error.class_not_found",FULLY_QUALIFIED_PATH + getType()));
            }
        }
        
        //Let class type of object be accessible from pages
        if(!nullOrBlank(getType())){
            // Type is exposed even when the class lookup failed, so error pages can still show it.
            request.setAttribute("type", getType());
        }
        
        // The validated flag reflects only the errors present at this point; errors added after
        // this call do not change it.
        setAttributeValidated(request, errors);
        
        return errors;
    }
    
    /**
     * This method uses reflection to determine if the object passed is
     * supported by this website, and a hibernate object.     
     * @return boolean if object is valid and supported
     */
    protected boolean isSupportedHibernateObject() {
        try {
            // Passing false loads the class without running its static initializers. A type of
            // Sample resolves to ca.mcgill.mcb.bias.hibernate.Sample.
            Class.forName(FULLY_QUALIFIED_PATH + getType(), false,
                    getClass().getClassLoader());
            return true;
        } catch (ClassNotFoundException cnfe) {
            // Only the existence of the class is checked; any class under that package counts as
            // supported.
            return false;
        }
    }
    
    /**
     * Utility function to set the validated attribute which can
     * be useful for jsp code pertaining to successful validation
     */
     protected void setAttributeValidated(HttpServletRequest request, ActionErrors errors){
        // The attribute is always set, to true or false, so pages can test it without a null
        // check.
        if(errors.isEmpty()) {
            request.setAttribute("validated", true);
        } else {
            request.setAttribute("validated", false);
        }
     }
}
