/*
 * Validates requests that change a parent entity's collection. The common type check runs first,
 * then the parent type, id and property are all required, and then the child fields needed depend
 * on which of four action paths the mapping names. The form redeclares the parent fields and
 * overrides their accessors, so request values for parentType, parentId and parentProperty land in
 * these subclass fields while BaseForm's own copies stay unset. Children are named by an array of
 * ids, by an array of values with the property they set, or by the single inherited id.
 */
package ca.mcgill.mcb.bias.website.common.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Form used by the addToCollection, createToCollection, editToCollection and removeFromCollection actions.
 */
public class ChangeCollectionForm extends BaseForm {

    
    //Fields
    protected String parentType;
    protected Integer parentId;
    protected String parentProperty;
    /**
     * These are parallel inputs: childId holds ids of existing children, and childValue holds
     * values to assign through childProperty. Validation only checks that each array is present,
     * not its length or contents, so an empty array passes.
     */
    protected Integer[] childId;
    protected String[] childValue;
    protected String childProperty;
    
    
    //Setters/Getters
    @Override
    public void setParentType(String parentType){
        this.parentType = parentType;
    }
    
    @Override
    public String getParentType(){
        return this.parentType;
    }
    
    @Override
    public void setParentId(Integer parentId){
        this.parentId = parentId;
    }
    
    @Override
    public Integer getParentId(){
        return this.parentId;
    }
    
    @Override
    public void setParentProperty(String parentProperty){
        this.parentProperty = parentProperty;
    }
    
    @Override
    public String getParentProperty(){
        return this.parentProperty;
    }
    
    public void setChildId(Integer[] childId){
        this.childId = childId;
    }
    
    public Integer[] getChildId(){
        return this.childId;
    }
    
    public void setChildValue(String[] childValue){
        this.childValue = childValue;
    }
    
    public String[] getChildValue(){
        return this.childValue;
    }
    
    public void setChildProperty(String childProperty){
        this.childProperty = childProperty;
    }
    
    public String getChildProperty(){
        return this.childProperty;
    }

    
    /**
     * This method calls the common form validation for required fields.
     * @param mapping ActionMapping
     * @param request HttpServletRequest
     * @return ActionErrors List of errors encountered with passed parameters.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // validateCommon returns the same errors object it is given, so the checks below append to
        // it and one request can carry several messages at once.
        ActionErrors errors = new ActionErrors();
        errors = validateCommon(request, errors);
        
        
        //Parent information required
        if(nullOrBlank(parentType)){
            errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.parenttype.required"));
        }
        if(parentId == null){
            errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.parentid.required"));
        }
        if(nullOrBlank(parentProperty)){
            errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.parentproperty.required"));
        }
        
        // Paths are compared exactly, so a path outside these four gets only the type and parent
        // checks. For example, /createToCollection with no child fields adds both the childvalue
        // and childproperty errors on top of any parent errors.
        if(mapping.getPath().equals("/addToCollection")){
            // The children are named by childId, or the one child by id.
            if(getChildId() == null && getId() == null){
                errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.childid.required"));
            }
        }
        
        if(mapping.getPath().equals("/createToCollection")){
            if(getChildValue() == null){ 
                errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.childvalue.required"));
            }
            if(nullOrBlank(getChildProperty())){
                errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.childproperty.required"));
            }
        }
        
        // Editing needs all three child fields, unlike add and remove, which accept the inherited
        // id in place of childId.
        if(mapping.getPath().equals("/editToCollection")){
            if(getChildId() == null){
                errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.childid.required"));
            }
            if(getChildValue() == null){
                errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.childvalue.required"));
            }
            if(nullOrBlank(getChildProperty())){
                errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.childproperty.required"));
            }
        }
        
        if(mapping.getPath().equals("/removeFromCollection")){
            if(getChildId() == null && getId() == null){
                errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.childid.required"));
            }
        }
        
        return errors;
    }
    
}
