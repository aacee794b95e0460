package ca.mcgill.mcb.bias.libraries.R;

import cern.colt.matrix.DoubleFactory2D;
import cern.colt.matrix.DoubleMatrix1D;
import cern.colt.matrix.DoubleMatrix2D;

public class RManager {

	/*
	 * This section of the R Manager ensures it remains a singleton class
	 *
	 * Private instance field to store an instance of this class
	 */
	private static RManager m_R;

	/**
	 * Retrieves the current instance of the RManager
	 *
	 * @return RManager current instance of the RManager class or null if one does not exist or
	 * has been unloaded
	 */
	public static RManager getRManager(){
		// Set only by a constructor whose initialisation reported success. It stays null before
		// that and after unloadR.
		return m_R;
	}

	/**
	 * Sets the current instance of the RManager to null, and calls the garbage collector to remove
	 * the object from memory. This method is safe to call repeatedly.
	 */
	public static void unloadR(){
		// Only clears the static field. Other references to the instance are untouched, and a
		// later new RManager() sets the field again.
		m_R = null;
		System.gc();
	}

	/*
	 * options for the R Session
	 */
	static String[] args = new String[] {"R", "--vanilla"};

	static{
		try {
			System.err.println("Loading R and RManager libraries");
			System.loadLibrary("RManager");

		} catch (Exception | UnsatisfiedLinkError ex) {
			ex.printStackTrace();
			System.out.println(ex.getMessage());
		}
	}

	public RManager(){
		// On failure m_R keeps its previous value, so getRManager may still return an earlier
		// instance.
		if(initializeRManager(args) == true){
			System.out.println("Successfully statrted the R environment");
			m_R = this;
		} else {
			System.out.println("Failed starting the R environment");
		}
	}

	/**
	 * Starts R and loads the Bioconductor library.
	 * @param options parameters for the R run time declared in header of this class
	 * @return false only if both R and the library fail to load
	 */
	boolean initializeRManager(String[] options){

		// Both steps always run, and success of either one makes the result true.
		boolean b = false;
		if(initR(options) == true)
			b = true;

		if(loadBioconductorLibrary() == true)
			b = true;

		return b;
	}

	/**
	 * Small wrapper around the native quantile computation.
	 * @return DoubleMatrix2D the calculated quantiles, or null on failure
	 */
	public DoubleMatrix2D quantiles(DoubleMatrix1D data, DoubleMatrix1D probs) {
		DoubleMatrix2D ret = null;
		try{
			// Any exception is printed and null is returned, so callers must check for null.
			ret = DoubleFactory2D.dense.make(native_quantiles(data.toArray(), probs.toArray()));
		} catch (Exception e){
			e.printStackTrace();
		}

		return ret;
	}
	
	
	public Object[] kmeans(DoubleMatrix2D data, double number, int niter) {
		// niter is widened to double for the native call.
		return native_kmeans(data.toArray(), number, niter);
	}

	public LMFit contrastsFit(LMFit lm, String contrast, DesignMatrix dm) {
		return native_contrastsFit(lm, contrast, dm);
	}

	public LMFit limmaFit(MAList ma, DesignMatrix d){
		return native_limmaFit(ma, d);
	}

	public void normalizeBetweenArrays(MAList ma, String method, String[][] targets) {
		// The native call always receives a non-null array. A missing table becomes one row of two
		// null strings.
		if(targets == null){
			targets = new String[1][2];
		}

		native_normalizeBetweenArrays(ma, method, targets);
	}

	/*
	 * All the native JNI Methods for R functionality
	 */
	private native void native_normalizeBetweenArrays(MAList ma, String method, String[][] targets);

	private native double[][] native_quantiles(double[] data, double[] probs);

	private native boolean initR(String[] options);

	public native void q();

	public native void rmall();

	public native void x11();

	private native boolean loadBioconductorLibrary();

	private native LMFit native_contrastsFit(LMFit lm, String contrast, DesignMatrix design);

	private native Object[] native_kmeans(double[][] data, double number, double niter);

	private native Object[] native_Rcall(String functionName, Object[] arguments);

	protected native LMFit native_limmaFit(MAList ma, DesignMatrix design);

	protected native DesignMatrix native_modelMatrix(String[][] targets, String reference);

	protected native double native_concordance(double[][] ratios);

    public native double native_getPValue(double[] domCounts, double ratioSize);

    public native double native_getDomainProb(int[] domCounts, int numDomStates);

    public native int[] native_getDomainCounts(int[] a, int maxdomainid);
}
