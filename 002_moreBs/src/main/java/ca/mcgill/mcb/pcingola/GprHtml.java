package ca.mcgill.mcb.pcingola;

/**
 * HTML helpers
 */
public class GprHtml {

	/**
	 * Colour for 'value' in a heat map: 'colorMin' at 'min', 'colorMax' at 'max', linear in each RGB
	 * channel in between (values outside are clamped). Returns e.g. "#ff0000".
	 */
	public static String heatMapColor(double value, double max, double min, int colorMax, int colorMin) {
		double f = max > min ? (value - min) / (max - min) : 0;
		f = Math.min(1, Math.max(0, f));

		int color = 0;
		for (int shift = 16; shift >= 0; shift -= 8) {
			int cmin = (colorMin >> shift) & 0xff, cmax = (colorMax >> shift) & 0xff;
			int c = (int) Math.round(cmin + f * (cmax - cmin));
			color |= c << shift;
		}
		return String.format("#%06x", color);
	}
}
