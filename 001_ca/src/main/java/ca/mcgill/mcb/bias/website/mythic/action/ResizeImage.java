package ca.mcgill.mcb.bias.website.mythic.action;

import ca.mcgill.mcb.bias.hibernate.mythic.Plate;
import ca.mcgill.mcb.bias.website.mythic.form.ResizeImageForm;

import java.awt.image.BufferedImage;
import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.media.jai.util.ImagingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.hibernate.Session;
import org.hibernate.Transaction;

/*
 * Class contains action that changes scale of a plate picture 
 */
public class ResizeImage extends MythicAction {
	
  public ActionForward execute(
					ActionMapping mapping,
					ActionForm form,
					HttpServletRequest request,
					HttpServletResponse response) {

	Session session = null;
	Transaction tx = null;
	ActionMessages errors = new ActionMessages();
	ActionMessages messages = new ActionMessages();

	ResizeImageForm resizeImageForm = (ResizeImageForm)form;
	
	try {
		session = getHibernateSession(request);
		if (session == null) {
			errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.notlogged"));
			saveErrors(request, errors);
			return mapping.findForward("logon");
		}

		tx = session.beginTransaction();

		Integer id = resizeImageForm.getId(); //"id" is retrieved by the form
		//"horizontalResizingFactor" and "verticalResizingFactor" are retrieved by the form
		Integer tempHorizontalResizingFactor = resizeImageForm.getHorizontalResizingFactor();
		Integer tempVerticalResizingFactor = resizeImageForm.getVerticalResizingFactor();
		//scale factors are set as percentages of the original pictures in order to avoid floating point input on web form  	  
		Float horizontalResizingFactor = new Float(tempHorizontalResizingFactor / 100.0);
		Float verticalResizingFactor = new Float(tempVerticalResizingFactor / 100.0);
		Plate plate = (Plate)session.get(Plate.class, id); 
		request.setAttribute("plate", plate);
		if(plate != null){
			String platePicFileName = plate.getPlatePic();
			if(platePicFileName == null){
			  errors.add("platePic", new ActionMessage("error.platepic.isnull"));
			} else {
			  // Get Plate image from file
			  // Scale image
			  String fileNameFullPath = new String(IMAGE_DIR + id + "-" + platePicFileName + "." + FILE_EXT);				
			  RenderedOp platePicToScale = JAI.create("fileload", fileNameFullPath); // get picture
			  RenderedOp scaledPlatePic = scalePic(platePicToScale, horizontalResizingFactor, verticalResizingFactor); // scale picture (bilinear interpolation) 			  
			  BufferedImage scaledImage;
			  try {
			    scaledImage = scaledPlatePic.getAsBufferedImage(); // read and scale the whole picture before its file is overwritten
			  } finally {
			    platePicToScale.dispose(); // close the file opened by fileload
			  }
			  // Store plate picture in the new, scaled image in the specified file format (png)
			  ParameterBlock pb = new ParameterBlock();
	          pb.addSource(scaledImage);
	          pb.add(fileNameFullPath);  // output filename
	          pb.add(FILE_EXT);          // output file-tpe (format name)		
	          JAI.create("filestore", pb, null);
              messages.add("operation", new ActionMessage("image.resize", platePicFileName, scaledImage.getWidth(), scaledImage.getHeight()));
        	  saveMessages( request, messages );			  
			}
		}
	    tx.commit();		

	} catch(ImagingException ie) {
	  servlet.log("*** ACTION EXCEPTION: ", ie);
      ie.printStackTrace();
	  errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.general"));
	  errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.detail", ie.getMessage()));
    } catch(IllegalArgumentException iae) {
	  servlet.log("*** ACTION EXCEPTION: ", iae);
	  iae.printStackTrace();
	  errors.add("id", new ActionMessage("error.id.required"));
	} catch (Exception e) {
	  servlet.log("*** ACTION EXCEPTION: ", e);
	  e.printStackTrace();
	  errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.general"));
	  errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.detail", e.getMessage()));
	}

	if(!errors.isEmpty()) {
      saveErrors(request, errors);		
	  return mapping.findForward("error");
	} else {
	  return mapping.findForward("resizeImage");
	}

  }
}
