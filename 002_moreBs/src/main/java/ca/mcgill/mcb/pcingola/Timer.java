package ca.mcgill.mcb.pcingola;

/**
 * Shows messages with the time elapsed since the program started
 */
public class Timer {

	static final long START = System.currentTimeMillis();

	public static void show(Object msg) {
		long ms = System.currentTimeMillis() - START;
		System.err.println(String.format("%02d:%02d:%02d.%03d", ms / 3600000, (ms / 60000) % 60, (ms / 1000) % 60, ms % 1000) + "\t" + msg);
	}
}
