/*
 * Holds the per-row results of a linear-model fit together with single summary values, with every
 * row-indexed array sharing the same row order. The constructor is package-private and stores each
 * array reference as given, and the getters hand back those same arrays, so changes made by a
 * caller show through in the fit. The stats array packs three per-row values at fixed column
 * indices that the setters and getters share. The print methods dump at most ten rows of each
 * table to standard output.
 */
package ca.mcgill.mcb.bias.libraries.R;

public class LMFit {

	/**
	 * Column in each geneinfo row that getSpotID reads, so every geneinfo row needs at least five
	 * columns.
	 */
	private static int SPOTID = 4;
	/**
	 * Fixed columns within each stats row, used by both setters and getters, so every stats row
	 * needs at least three columns.
	 */
	private static int DFRESID = 0;
	private static int S2POST = 1;
	private static int SIGMA = 2;

	double[][] coefficients;
	double[][] amean;
	/**
	 * The constructor does not set this, so it stays null until setContrastsMatrix is called.
	 */
	double[][] contrasts;
	String method;
	double s2prior;
	double proportion;
	double dfprior;
	
	int[][] geneinfo;
	double[][] tvalues;
	double[][] varprior;
	double[][] pvalues;
	double[][] logodds;
	double[][] stdevunscaled;
	double[][] stats;
	double[][] covmatrix;

	String[] statColnames;
	String[] geneColnames;
	String[] sampleLabels;

	/**
	 * Each argument is kept by reference; the protected setters later write into the same stats
	 * array that was passed here.
	 */
	LMFit (double[][] coeff,
					double[][] amean,
					int[][] geneinfo,
					double[][] stats,
					double[][] tvalues,
					double[][] pvalues,
					double[][] logodds,
					double[][] stdevunscaled,
					String[] statColnames,
					String[] geneColnames,
					String[] sampleLabels,
					double s2prior,
					double[][] varprior,
					double proportion,
					double dfprior,
					double[][] covmatrix) {

		coefficients = coeff;
		this.amean = amean;
		this.geneinfo = geneinfo;
		this.stats = stats;
		this.tvalues = tvalues;
		this.pvalues = pvalues;
		this.logodds = logodds;
		this.stdevunscaled = stdevunscaled;
		this.statColnames = statColnames;
		this.geneColnames = geneColnames;
		this.sampleLabels = sampleLabels;
		this.s2prior = s2prior;
		this.varprior = varprior;
		this.proportion = proportion;
		this.dfprior = dfprior;
		this.covmatrix = covmatrix;
	}


	/**
	 * Writes in place, so row i must already exist in stats.
	 */
	protected void setDfResidual(int i, double val) {
		stats[i][DFRESID] = val;
	}

	protected void setS2posterior(int i, double val) {
		stats[i][S2POST] = val;
	}


	protected void setSigma(int i, double val) {
		stats[i][SIGMA] = val;
	}

	public int[][] getGeneInfo(){
		return geneinfo;
	}

    public double[][] getM(){
		return coefficients;
	}

	public double[][] getA(){
		return amean;
	}

	public double[][] getTValues(){
		return tvalues;
	}

	public double[][] getPValues(){
		return pvalues;
	}

	public double[][] getLogodds(){
		return logodds;
	}
	
	public double[][] getStddevunscaled() {
		return stdevunscaled;
	}

	/**
	 * Copies one stats column into a new n-by-1 array, for example stats
	 * {{10,0.5,0.7},{12,0.4,0.6}} gives {{10},{12}}; editing the result leaves stats unchanged.
	 */
	public double[][] getDfResid(){
		double[][] returning = new double[stats.length][1];
		for(int i = 0; i < stats.length; i++)
			returning[i][0] = stats[i][DFRESID];
		return returning;
	}

	public double[][] getS2Post(){
		double[][] returning = new double[stats.length][1];
		for(int i = 0; i < stats.length; i++)
			returning[i][0] = stats[i][S2POST];
		return returning;
	}

	public double[][] getSigmaArr(){
		double[][] returning = new double[stats.length][1];
		for(int i = 0; i < stats.length; i++)
			returning[i][0] = stats[i][SIGMA];
		return returning;
	}

	

	public double getM(int row, int col){
		return coefficients[row][col];
	}

	/**
	 * Only column 0 of amean is read.
	 */
	public double getA(int row){
		return amean[row][0];
	}

	public int getSpotID(int row){
		return geneinfo[row][SPOTID];
	}

	public double getPvalue(int row, int col){
		return pvalues[row][col];
	}

	public double getTvalue(int row, int col){
		return tvalues[row][col];
	}

	public double getLogOdds(int row, int col){
		return logodds[row][col];
	}


     public double getDfResidual(int row){
		return stats[row][DFRESID];
	 }

    public double getS2Posterior(int row){
		return stats[row][S2POST];
	}

	public double getSigma(int row){
		return stats[row][SIGMA];
	}

	/**
	 * The row count comes from stats alone, and the other per-row arrays are indexed with the same
	 * rows.
	 */
	public int getRows(){
		return stats.length;
	}

	public double getS2prior() {
		return s2prior;
	}

	public double[][] getVarprior() {
		return varprior;
	}
	
	/**
	 * Reads column 0 of the given varprior row.
	 */
	public double getVarprior(int index) {
		return varprior[index][0];
	}

	public double getProportion() {
		return proportion;
	}

	public double getDfprior() {
		return dfprior;
	}

	public double getcovmatrix(int row, int col) {
		return covmatrix[row][col];
	}

	/**
	 * Replaces the reference; getcovmatrix then returns this array itself.
	 */
	public void setcovmatrix(double[][] matrix) {
		covmatrix = matrix;
	}
	
	public void setContrastsMatrix(double[][] contrasts) {
		this.contrasts = contrasts;
	}
	
	public double[][] getContrastsMatrix() {
		return contrasts;
	}

	public double[][] getcovmatrix() {
		return covmatrix;
	}


	/**
	 * Every printed array and label array must be non-null, because each section reads its length.
	 */
	public void print(){
		printCoefficients();
		printAmean();
		printGenes();
		printStats();
		printLabels();
		printSingleStats();
	}

	public void printSingleStats() {
		System.out.println("s2prior "+s2prior);
		System.out.println("proportion "+proportion);
		System.out.println("dfprior "+dfprior);
	}
	
	/**
	 * Prints at most the first ten rows, each as wide as row 0.
	 */
	private void printCoefficients() {
		System.out.println("\nCoefficients");
		for (int i = 0; i < Math.min(10, coefficients.length); i++) {
			System.out.println();
			for (int j = 0; j < coefficients[0].length; j++) {
				System.out.print(coefficients[i][j] + " ");
			}
		}
	}

	private void printAmean() {
		System.out.println("\nAmean");
		for (int i = 0; i < Math.min(10, amean.length); i++) {
			System.out.println();
			for (int j = 0; j < amean[0].length; j++) {
				System.out.print(amean[i][j] + " ");
			}
		}
	}

	private void printStats() {
		System.out.println("\nStats");
		// The full header row is printed first, then at most ten data rows, each as wide as row 0.
		for (int i = 0; i < statColnames.length; i++) {
			System.out.print(statColnames[i] + " ");
		}

		for (int i = 0; i < Math.min(10, stats.length); i++) {
			System.out.println();
			for (int j = 0; j < stats[0].length; j++) {
				System.out.print(stats[i][j] + " ");
			}
		}
	}

	private void printGenes() {
		System.out.println("\nGenes");
		for (int i = 0; i < geneColnames.length; i++) {
			System.out.print(geneColnames[i] + " ");
		}

		// Rows are capped at ten, the same as in the other table dumps.
		for (int i = 0; i < Math.min(10, geneinfo.length); i++) {
			System.out.println();
			for (int j = 0; j < geneinfo[0].length; j++) {
				System.out.print(geneinfo[i][j] + " ");
			}
		}
	}

	private void printLabels() {
		System.out.println("\nSample Labels");
		// All labels go on one line, with no newline after the last one.
		for (int i = 0; i < sampleLabels.length; i++) {
			System.out.print(sampleLabels[i] + " ");
		}
	}




}
