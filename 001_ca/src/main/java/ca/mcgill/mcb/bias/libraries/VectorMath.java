package ca.mcgill.mcb.bias.libraries;

/**
 * 
 * Contains functions for performing simple arithmetic operations on vectors.
 * 
 */
public class VectorMath {

	/**
	 * Computes the Euclidian length of vector (assuming that vector is an
	 * intended to be cartesian representation of a position)
	 * 
	 * @return The Euclidian length of vector
	 * @param vector
	 *            A vector, represented by an array of <CODE>double</CODE>s
	 */
	public static double vectorLength(double[] vector) {
		double sum = 0;
		for (int x = 0; x < vector.length; x++)
			sum += vector[x] * vector[x];
		return Math.sqrt(sum);
	}

	/**
	 * Averages the element-wise products over the shorter length and ignores extra entries. For
	 * example, {1,2} and {3,4,5} give (3+8)/2 = 5.5. An empty array gives 0/0 = NaN.
	 */
	public static double avgDotProduct(double[] sample1, double[] sample2) {
		double OFFSET = 0;
		double runningTotal = 0;
		int i = 0;
		int N = Math.min(sample1.length, sample2.length);

		for (i = 0; i < N; i++)
			runningTotal += (sample1[i] - OFFSET) * (sample2[i] - OFFSET);
		return (runningTotal / N);
	}

	/**
	 * The float version follows the same rules; an empty array also yields NaN.
	 */
	public static float avgDotProduct(float[] sample1, float[] sample2) {
		float OFFSET = 0;
		float runningTotal = 0;
		int i = 0;
		int N = Math.min(sample1.length, sample2.length);

		for (i = 0; i < N; i++)
			runningTotal += (sample1[i] - OFFSET) * (sample2[i] - OFFSET);
		return (runningTotal / N);
	}

}
