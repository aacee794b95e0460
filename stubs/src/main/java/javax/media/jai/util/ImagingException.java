/* Stand-in for Java Advanced Imaging (javax.media.jai; no registry serves its jar): see the README, "stubs".
 * Only the members the Mythic plate actions call, done with javax.imageio and java.awt.image. */
package javax.media.jai.util;

/** Thrown when an image can't be read or written. */
public class ImagingException extends RuntimeException {
	public ImagingException(String message, Throwable cause) {
		super(message, cause);
	}
}
