/*
 * Stores an uploaded plate picture and records its name on the plate. Any earlier source file and
 * its png are deleted first. The upload's bytes are then written to IMAGE_DIR as "id-name", and a
 * png copy is generated beside them. The plate is then saved, flushed and committed; errors lead
 * to the "error" forward, and success goes to "uploadImage".
 */
package ca.mcgill.mcb.bias.website.mythic.action;

import ca.mcgill.mcb.bias.hibernate.mythic.Plate;
import ca.mcgill.mcb.bias.website.mythic.form.UploadImageForm;

import java.io.File;
import java.io.FileOutputStream;

import javax.media.jai.util.ImagingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.upload.FormFile;
import org.hibernate.Session;
import org.hibernate.Transaction;

/*
 * Class contains action that supports file upload, used for uploading plate pictures. 
 */
public class UploadImage extends MythicAction {
	
  public ActionForward execute(
					ActionMapping mapping,
					ActionForm form,
					HttpServletRequest request,
					HttpServletResponse response) {

	Session session = null;
	String platePicFileName = null;
	Transaction tx = null;
	ActionMessages errors = new ActionMessages();
	ActionMessages messages = new ActionMessages();

	UploadImageForm uploadImageForm = (UploadImageForm)form;
	try {
		session = getHibernateSession(request);
		if (session == null) {
			errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.notlogged"));
			saveErrors(request, errors);
			return mapping.findForward("logon");
		}
		
		tx = session.beginTransaction(); 
		
		FormFile file = uploadImageForm.getFile();
		// remove old temporary files and inscribe new location in the database
		Integer id = uploadImageForm.getId();
		Plate plate = (Plate)session.get(Plate.class, id);
		if(plate != null){
			platePicFileName = plate.getPlatePic();
			// Both old files are removed, the png derived from the source and the source itself; a
			// failed delete, such as for a file already gone, is only logged.
			if (platePicFileName != null){
				System.out.println("platePic name already exists: " + platePicFileName);
				String platePicFileNameFullPath = IMAGE_DIR + id + "-" + platePicFileName;
				boolean success = (new File(platePicFileNameFullPath + "." + FILE_EXT)).delete();	
				if (!success) {
					// Deletion failed
					System.out.println("File \"" + platePicFileNameFullPath + "." + FILE_EXT + "\" could not be deleted");
				}
				success = (new File(platePicFileNameFullPath)).delete();	
				if (!success) {
					// Deletion failed
					System.out.println("File \"" + platePicFileNameFullPath + "\" could not be deleted");
				}
			}
			// Only the last path part of the client's file name is kept, so the file lands
			// directly in IMAGE_DIR under "id-name".
			String uploadedFileName = baseName(file.getFileName());
			System.out.println("Inscribing platePic name to db: " + uploadedFileName);
			plate.setPlatePic(uploadedFileName);
			platePicFileName = uploadedFileName;
			// get temp file
			byte[] b = file.getFileData();
			// save to the destination file - create new file for input stream file
			String outputFileName = new String(IMAGE_DIR + id + "-" + uploadedFileName);
			// The stream is closed in finally, so the file handle is released even if the write
			// fails and before the png is generated from the file.
			FileOutputStream out = new FileOutputStream(outputFileName);
			try {
				out.write(b);
			} finally {
				out.close();
			}
			System.out.println("outputFileName: " + outputFileName);
			// generate image with proper file extension 
			generateImageFileFromSource(outputFileName, FILE_EXT);
            messages.add("operation", new ActionMessage("image.upload", platePicFileName));
        	saveMessages( request, messages );
		}
		// The request gets the plate, or null when no plate has this id.
		request.setAttribute("plate", plate);		
		session.save(plate);		
		// Flushing sends the new picture name to the database before the commit.
		session.flush();		 
		tx.commit();		
        session.connection().commit();

	} catch(ImagingException ie) {
	  servlet.log("*** ACTION EXCEPTION: ", ie);
      ie.printStackTrace();
	  errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.general"));
	  errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.detail", ie.getMessage()));
    } catch(IllegalArgumentException iae) {
	  // An invalid argument is reported as a missing id, and it is not logged.
	  errors.add("id", new ActionMessage("error.id.required"));
	} catch (Exception e) {
	  servlet.log("*** ACTION EXCEPTION: ", e);
	  e.printStackTrace();
	  errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.general"));
	  errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.detail", e.getMessage()));
	}

	// Each caught exception adds a message, so success means an empty list.
	if(!errors.isEmpty()) {
      saveErrors(request, errors);		
	  return mapping.findForward("error");
	} else {	
	  return mapping.findForward("uploadImage");
	}
  }

  /** Returns the last component of a client-supplied file name, without any directory part. */
  private static String baseName(String fileName) {
	if (fileName == null) {
	  return null;
	}
	// lastIndexOf gives -1 when there is no separator, so the whole name is kept; "C:\pics\p1.tif"
	// gives "p1.tif", and both kinds of slash are handled.
	int index = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
	return fileName.substring(index + 1);
  }
}
