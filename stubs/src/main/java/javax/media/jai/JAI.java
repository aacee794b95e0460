/* Stand-in for Java Advanced Imaging (javax.media.jai; no registry serves its jar): see the README, "stubs".
 * Only the members the Mythic plate actions call, done with javax.imageio and java.awt.image. */
package javax.media.jai;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.media.jai.util.ImagingException;

/** The operations "fileload", "filestore" and "scale". */
public class JAI {
	public static final RenderingHints.Key KEY_BORDER_EXTENDER = new RenderingHints.Key(1) {
		public boolean isCompatibleValue(Object val) {
			return val instanceof BorderExtender;
		}
	};

	/** "fileload" of a file name. */
	public static RenderedOp create(String opName, Object param) {
		return create(opName, param, null);
	}

	/** "fileload" of a file name; the hints are not used. */
	public static RenderedOp create(String opName, Object param, Object hints) {
		if (!"fileload".equals(opName))
			throw new IllegalArgumentException("unknown operation " + opName);
		String path = (String) param;
		try {
			BufferedImage image = ImageIO.read(new File(path));
			if (image == null)
				throw new IOException("not an image");
			return new RenderedOp(image);
		} catch (IOException e) {
			throw new ImagingException("can't read " + path, e);
		}
	}

	/**
	 * "filestore": source (an operation or an image), file name, format name; "scale": source, x factor, y factor, x and y
	 * translation, interpolation.
	 */
	public static RenderedOp create(String opName, ParameterBlock pb, RenderingHints hints) {
		Object from = pb.getSource(0);
		BufferedImage source = from instanceof RenderedOp ? ((RenderedOp) from).getAsBufferedImage() : (BufferedImage) from;
		if ("filestore".equals(opName)) {
			String path = (String) pb.getObjectParameter(0);
			try {
				if (!ImageIO.write(source, (String) pb.getObjectParameter(1), new File(path)))
					throw new IOException("no writer for " + pb.getObjectParameter(1));
			} catch (IOException e) {
				throw new ImagingException("can't write " + path, e);
			}
			return new RenderedOp(source);
		}
		if ("scale".equals(opName)) {
			int w = Math.max(1, Math.round(source.getWidth() * pb.getFloatParameter(0)));
			int h = Math.max(1, Math.round(source.getHeight() * pb.getFloatParameter(1)));
			BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = scaled.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g.drawImage(source, 0, 0, w, h, null);
			g.dispose();
			return new RenderedOp(scaled);
		}
		throw new IllegalArgumentException("unknown operation " + opName);
	}
}
