/*
 * Builds a chart service URL for a line plot of paired x and y values. Both series are sent as
 * comma-separated text data and scaled by their own ranges, and the labels are URL-encoded. WIDTH,
 * HEIGHT and CHART_URL are mutable statics shared by every instance.
 */
package ca.mcgill.mcb.pcingola.stats.plot;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * An XY line plot as a Google Chart URL (chart type 'lxy', text encoded data scaled by 'chds')
 */
public class GooglePlot {

	public static String CHART_URL = "http://chart.apis.google.com/chart";
	public static int WIDTH = 800, HEIGHT = 300;

	double x[], y[];
	String title, xLabel, yLabel;

	public GooglePlot(double x[], double y[], String title, String xLabel, String yLabel) {
		this.x = x;
		this.y = y;
		this.title = title;
		this.xLabel = xLabel;
		this.yLabel = yLabel;
	}

	String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	String join(double v[]) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < v.length; i++)
			sb.append((i > 0 ? "," : "") + num(v[i]));
		return sb.toString();
	}

	double max(double v[]) {
		double m = v.length > 0 ? v[0] : 0;
		for (double d : v)
			m = Math.max(m, d);
		return m;
	}

	double min(double v[]) {
		double m = v.length > 0 ? v[0] : 0;
		for (double d : v)
			m = Math.min(m, d);
		return m;
	}

	String num(double d) {
		// Whole values print without a decimal point: 3.0 becomes "3" while 2.5 stays "2.5". The
		// 1e15 bound keeps the cast to long exact.
		if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
		return Double.toString(d);
	}

	public String toURLString() {
		// The y range starts at zero unless some y is negative. For example, y from 2 to 8 gives
		// "0,8", and y from -3 to 8 gives "-3,8".
		String xr = num(min(x)) + "," + num(max(x)), yr = num(Math.min(0, min(y))) + "," + num(max(y));
		return CHART_URL + "?cht=lxy&chs=" + WIDTH + "x" + HEIGHT //
				+ "&chtt=" + enc(title) //
				+ "&chd=t:" + join(x) + "|" + join(y) //
				+ "&chds=" + xr + "," + yr //
				+ "&chxt=x,y,x,y" //
				+ "&chxr=0," + xr + "|1," + yr //
				+ "&chxl=2:|" + enc(xLabel) + "|3:|" + enc(yLabel) //
				+ "&chxp=2,50|3,50";
	}
}
