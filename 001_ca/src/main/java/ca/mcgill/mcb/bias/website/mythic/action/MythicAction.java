package ca.mcgill.mcb.bias.website.mythic.action;

import ca.mcgill.mcb.bias.website.common.action.BaseAction;

import java.awt.RenderingHints;
import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.BorderExtender;
import javax.media.jai.InterpolationBilinear;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;

/**
 * A general class implementing mythic actions.
 */
public class MythicAction extends BaseAction {

	/** The IMAGE_DIR variable contains the directory containing the plate pictures */
	protected final String IMAGE_DIR = System.getProperty("mythic.image.dir", "/usr/local/tomcat/webapps/mythic/html/files/");
	
	/** The FILE_EXT variable contains the image file extention  - png, jpg, bmp etc.  */
	protected final String FILE_EXT = "png";
	
	protected void generateImageFileFromSource(String sourceImagePath, String imageFormat) {
		RenderedOp sourcePic = JAI.create("fileload",sourceImagePath,null);
		
		String destinationImagePath = new String(sourceImagePath + "." + imageFormat);
		// Store plate picture in the image in the specified file format
		ParameterBlock pb = new ParameterBlock();
		pb.addSource(sourcePic);
		pb.add(destinationImagePath);  // output filename
		pb.add(imageFormat);   // output file-tpe (format name)		
		JAI.create("filestore", pb, null);
	}
	
	protected RenderedOp scalePic(RenderedOp picToScale, Float horizontalResizingFactor, Float verticalResizingFactor) {
		ParameterBlock pb = new ParameterBlock();
		pb.addSource(picToScale);
		pb.add(horizontalResizingFactor);
		pb.add(verticalResizingFactor);
		pb.add(0.0F); // horizontal translation
		pb.add(0.0F); // vertical translation 
		pb.add(new InterpolationBilinear());
		BorderExtender be = BorderExtender.createInstance(BorderExtender.BORDER_COPY);				
		RenderingHints renderHints = new RenderingHints(JAI.KEY_BORDER_EXTENDER, be); // extend the image
		RenderedOp scaledPic = JAI.create("scale", pb, renderHints); 
		renderHints = null;
		return scaledPic;
	}
	
}
