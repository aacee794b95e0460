/* Stand-in for Java Advanced Imaging (javax.media.jai; no registry serves its jar): see the README, "stubs".
 * Only the members the Mythic plate actions call, done with javax.imageio and java.awt.image. */
package javax.media.jai;

import java.awt.image.BufferedImage;

/** The result of an operation: here the image itself. */
public class RenderedOp {
	private final BufferedImage image;

	RenderedOp(BufferedImage image) {
		this.image = image;
	}

	public BufferedImage getAsBufferedImage() {
		return image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	/** Nothing to release: "fileload" here reads the whole file at once. */
	public void dispose() {
	}
}
