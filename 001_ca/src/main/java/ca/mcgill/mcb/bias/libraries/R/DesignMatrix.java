package ca.mcgill.mcb.bias.libraries.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DesignMatrix {
	public double[][] matrix;
	public String[] colnames;
	public String[] rownames;

	/**
	 * Needs an RManager to have been constructed successfully. Before that, getRManager returns
	 * null and this constructor throws.
	 */
	public DesignMatrix(String[][] targets, String reference){
		DesignMatrix d = RManager.getRManager().native_modelMatrix(targets, reference);
		matrix = d.matrix;
		colnames = d.colnames;
		rownames = d.rownames;
	}
	
	DesignMatrix(double[][] matrix, String[] colnames, String[] rownames) {
		this.matrix = matrix;
		this.colnames = colnames;
		this.rownames = rownames;
	}

	/**
	 * Leaves colnames and rownames null.
	 */
	public DesignMatrix(double[][] matrix) {
		this.matrix = matrix;
	}
	
	public void printRowNames() {
		for (int i = 0; i < rownames.length; i++) {
			System.out.print(rownames[i] + " ");
		}
		System.out.println();
	}
	
	public void printColnames() {
		for (int i = 0; i < colnames.length; i++) {
			System.out.print(colnames[i] + " ");
		}
		System.out.println();
	}
	
	public void printMatrix() {
		for (int i = 0; i < matrix.length; i++) {
			System.out.println();
			for (int j = 0; j < matrix[i].length; j++) {
				System.out.print(matrix[i][j] + " ");
			}
		}
	}
	
	public double[][]getMatrix() {
		return matrix;
	}
	
	public String[] getColnames() {
		if(colnames == null) {
			System.out.println("Colnames is null");
		}
		return colnames;
	}
	
	public String[] getRownames() {
		return rownames;
	}
	
	public void print() {
		printRowNames();
		printColnames();
		printMatrix();
	}
	
	
	/**
	 * Returns an ArrayList of Maps, one per column of the matrix. Each Map contains two keys, "cy3" and "cy5".
	 * These keys point to an ArrayList of Integers that are the indices of the matrix's rows (starting at 0)
	 * holding a positive or a negative value in that column.
	 * Cy5 is positive and cy3 is negative in the design matrix.
	 * 
	 *@return an ArrayList of Maps of "cy5" and "cy3" mapped to an ArrayList of Integers
	 */
	public ArrayList getIndices() {
		// Rows are parent arrays and columns are child arrays. At least one row is needed because
		// the column count is read from row 0. For example, column {1, -1, 0} gives cy5 [0] and
		// cy3 [1], and zero entries land in neither list.
		ArrayList list = new ArrayList();
		for(int i=0; i<matrix[0].length; i++) {
			HashMap map = new HashMap();
			ArrayList cy5 = new ArrayList();
			ArrayList cy3 = new ArrayList();
			for(int j=0; j<matrix.length; j++) {
				if (matrix[j][i] > 0) {
					cy5.add(new Integer(j));
				} 
				if (matrix[j][i] < 0) {
					cy3.add(new Integer(j));
				}
			}
			map.put("cy5", cy5);
			map.put("cy3", cy3);
			list.add(map);
		}
		return list;
	}

	public int getNumParentArrays(){
		return matrix.length;
	}

	public int getNumChildArrays(){
		return matrix[0].length;
	}
	
	/**
	 * Column i must be below getNumChildArrays.
	 */
	public Integer[] getCy5IndicesForChild(int i){
		ArrayList l = new ArrayList();
		Integer[] returning = null;

		for(int j = 0; j < getNumParentArrays(); j++){
			if (matrix[j][i] > 0) {
				l.add(Integer.valueOf(j));
			}
		}
		// toArray reuses this one-slot array when the list fits, so a column with no positive
		// entry returns {null}, not an empty array.
		returning = new Integer[1];
		returning = (Integer[])l.toArray(returning);
		return returning;
	}


	public Integer[] getCy3IndicesForChild(int i){
		ArrayList l = new ArrayList();
		Integer[] returning = null;

		for(int j = 0; j < getNumParentArrays(); j++){
			if (matrix[j][i] < 0) {
				l.add(Integer.valueOf(j));
			}
		}
		// Same rule here: a column with no negative entry returns {null}.
		returning = new Integer[1];
		returning = (Integer[])l.toArray(returning);
		return returning;
	}
	
	
	
	
	

	
}
