/* Stand-in for Java Advanced Imaging (javax.media.jai; no registry serves its jar): see the README, "stubs".
 * Only the members the Mythic plate actions call, done with javax.imageio and java.awt.image. */
package javax.media.jai;

/** How "scale" fills pixels beyond the source's edge; BORDER_COPY repeats the edge pixels. */
public class BorderExtender {
	public static final int BORDER_COPY = 1;

	private BorderExtender() {
	}

	public static BorderExtender createInstance(int type) {
		return new BorderExtender();
	}
}
