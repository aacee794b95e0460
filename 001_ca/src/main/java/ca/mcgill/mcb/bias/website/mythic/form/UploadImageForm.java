/*
 * Checks an image upload as a Struts form bean holding a target id and the uploaded file.
 * validate() requires both, and accepts the file only when its content type begins with "image",
 * ignoring case.
 */
package ca.mcgill.mcb.bias.website.mythic.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.upload.FormFile;

/**
 * Form bean class for image-upload action
 */
public class UploadImageForm extends ActionForm {

	protected Integer id;
	protected FormFile file;

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setFile(FormFile file) {
		this.file = file;
	}

	public FormFile getFile() {
		return file;
	}

	protected boolean nullOrBlank(String str) {
		return (str == null || str.length() == 0);
	}

	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();

		if ((getId() == null) || getId().equals(""))
			errors.add("id", new ActionMessage("error.id.required"));
		
		// The content type is lower-cased before the prefix test, so image/PNG passes. A type such
		// as application/pdf is rejected, with the type itself passed as the message argument.
		if (getFile() == null)
			errors.add("file", new ActionMessage("error.file.required"));
		else if (!getFile().getContentType().toLowerCase().startsWith("image"))
			errors.add("file", new ActionMessage("error.file.contenttype", getFile().getContentType()));

		return errors;
	}
}
