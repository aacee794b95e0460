package ca.mcgill.mcb.bias.libraries;

import java.awt.Color;

/**
 * Color scheme used by the various module to display nice, easy to discriminate
 * colors into both the graphs and the network display.
 */
public class ColorScheme {

	int power_2 = 1;

	int remainder = 0;

	byte zone = 0;

	float color_offset = 0;

	float s = 1;

	float b = 1;

	/**
	 * Creates a new color scheme with a phase offset of 0
	 */
	public ColorScheme() {
		this(0);
	}

	/**
	 * Creates a new color scheme whose hues are shifted by initAngle degrees.
	 */
	public ColorScheme(int initAngle) {
		color_offset = (float) initAngle / 360;
	}

	/**
	 * Gives color number n in the color scheme
	 */
	public Color getColor(int n) {
		double f = 0;
		// z picks one of three zones a third of the hue circle apart, and f subdivides the zone.
		// For example, n=9 gives index 3, pow_2 2, rem 3 and f 0.75.
		byte z = (byte) (n % 3);
		n = Math.abs(n) / 3;
		if (n > 0) {
			double floor_pow_2 = Math.floor(Math.log(n) / Math.log(2));
			double pow_2 = (float) Math.pow(2.0, floor_pow_2);
			double rem = 1 + 2 * (n - pow_2);
			f = rem / (pow_2 * 2);
		}
		float h = 1f / 3f * ((float) f + z) + color_offset;
		return Color.getHSBColor(h, 1f, 1f);
	}

	/**
	 * Returns the next color in the scheme.
	 */
	public Color getNextColor() {
		float f = 0;
		if (power_2 > 1)
			f = (float) remainder / (float) power_2;
		float h = 1f / 3f * (f + zone) + color_offset;
		// The fraction only advances after all three zones are used, giving f = 0, 1/2, 1/4, 3/4,
		// 1/8...
		zone = (byte) (++zone % 3);
		if (zone == 0) {
			remainder += 2;
			if (remainder >= power_2) {
				remainder = 1;
				power_2 *= 2;
			}
		}
		return Color.getHSBColor(h, 1f, 1f);
	}
}
