/*
 * Rebuilds a plate's displayed png from the uploaded source file kept beside it, so an image that
 * was rescaled in place gets its original size back. The plate comes from the form's "id".
 * Failures become error messages and lead to the "error" forward, while success goes to
 * "uploadImage" with a revert message.
 */
package ca.mcgill.mcb.bias.website.mythic.action;

import ca.mcgill.mcb.bias.hibernate.mythic.Plate;

import javax.media.jai.util.ImagingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;
import org.hibernate.Session;
import org.hibernate.Transaction;

/*
 * Class contains action that reverts to the original picture of a plate 
 */
public class RevertImage extends MythicAction {
	
  public ActionForward execute(
					ActionMapping mapping,
					ActionForm form,
					HttpServletRequest request,
					HttpServletResponse response) {

	Session session = null;
	
  	DynaActionForm dynaForm = (DynaActionForm)form;
	String platePicFileName = null;
	
	Transaction tx = null;
	ActionMessages errors = new ActionMessages();
	ActionMessages messages = new ActionMessages();

	try {
		session = getHibernateSession(request);
		if (session == null) {
			errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.notlogged"));
			saveErrors(request, errors);
			return mapping.findForward("logon");
		}
		
		tx = session.beginTransaction(); 
		
		Integer id = (Integer)dynaForm.get("id");
		// Hibernate's get returns null when no plate has this id; in that case nothing is written
		// and the revert is still reported.
		Plate plate = (Plate)session.get(Plate.class, id); 
		request.setAttribute("plate", plate);
		if(plate != null){
			platePicFileName = plate.getPlatePic();
			if(platePicFileName != null){
				// For id 7 and picture "a.tif", the source "7-a.tif" in IMAGE_DIR is read and
				// "7-a.tif.png" is written over.
				generateImageFileFromSource(IMAGE_DIR + id + "-" + platePicFileName, FILE_EXT);
			}
		}
	    tx.commit();		

	} catch(NullPointerException npe) {
	  servlet.log("*** ACTION EXCEPTION: ", npe);
      npe.printStackTrace();
      // A NullPointerException from anywhere in the block is reported against the id field as a
      // required id.
      errors.add("id", new ActionMessage("error.id.required"));
    } catch(ImagingException ie) {
	  servlet.log("*** ACTION EXCEPTION: ", ie);
      ie.printStackTrace();
      errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.detail", ie.getMessage()));
    } catch(IllegalArgumentException iae) {
	  servlet.log("*** ACTION EXCEPTION: ", iae);
	  iae.printStackTrace();
	  errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.detail", iae.getMessage()));
	} catch (Exception e) {
	  servlet.log("*** ACTION EXCEPTION: ", e);
	  e.printStackTrace();
	  errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.general"));
	  errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.detail", e.getMessage()));
	}

	// Each caught exception leaves a message, so an empty list means the revert went through.
	if(!errors.isEmpty()){
      saveErrors(request, errors);		
	  return mapping.findForward("error");
	} else {
	  // The file name is null here when the plate or its picture is missing.
	  messages.add("operation", new ActionMessage("image.revert", platePicFileName));
      saveMessages( request, messages );
	  return mapping.findForward("uploadImage");
	}

  }
}
