package ca.mcgill.mcb.bias.libraries.R;

import cern.colt.matrix.DoubleMatrix2D;

import java.util.Set;

public class MAList {

	double[][] A;
	double[][] M;
	/**
	 * Null until setStats is called, because neither constructor sets it.
	 */
	double[][] stats;
	int[][] geneinfo;
	String[] colnames;
	String[] labels;

	/**
	 * Builds an MA list from Colt matrices; the gene set is not stored.
	 * @param A
	 * @param M
	 * @param genes
	 * @param labels
	 */
	public MAList(DoubleMatrix2D A, DoubleMatrix2D M, Set genes, String[] labels){
		// With this constructor, geneinfo, colnames and stats stay null. The genes argument is
		// accepted but never used.
		this.A = A.toArray();
		this.M = M.toArray();
		this.labels = labels;
	}
	
	/**
	 * Builds an MA list from plain arrays.
	 * @param A
	 * @param M
	 * @param genes
	 * @param colnames
	 * @param labels
	 */
	public MAList(double[][] A, double[][] M, int[][] genes, String[] colnames, String[] labels){
		this.A = A;
		this.M = M;
		this.geneinfo = genes;
		this.colnames = colnames;
		this.labels = labels;
	}

	public double[][] getA(){
		return A;
	}

	public void setM(double[][] M){
		this.M = M;
	}

	public void setA(double[][] A){
		this.A = A;
	}
	
	public double[][] getM(){
		return M;
	}

	public double[][] getStats(){
		return stats;
	}
	
	public void setStats(double[][] st){
		stats = st;
	}
	
	public int[][] getGeneInfo(){
		return geneinfo;
	}
	
	public String[] getColNames(){
		return colnames;
	}
	
	public String[] getLabels(){
		return labels;
	}
}
