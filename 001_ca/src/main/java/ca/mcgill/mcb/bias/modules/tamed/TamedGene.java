/*
 * Extends a gene record with a series of expression values indexed by position, plus a set of bin
 * names. getLines turns the series into connected segments, with x as the index and y as the
 * value. getDistance and intersectsRectangle test points and rectangles against those segments, so
 * hit-testing needs an expression array to be set first. Bins are plain strings held in a hash
 * set.
 */
package ca.mcgill.mcb.bias.modules.tamed;

import ca.mcgill.mcb.bias.datasources.bio.GeneTuple;
import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * An Extension to the Gene class to fit the needs of the TAMED module,
 * namely height (expression value) and display bin
 *
 * 
 * @see ca.mcgill.mcb.bias.datasources.bio.GeneTuple
 */
public class TamedGene extends GeneTuple {
	static final int DEFAULT_NO_EXPRESSIONS = 100;
	private double[] expressions;
	private HashSet bins;
	private final static int BIN_CAPACITY = 5;
	public TamedGene(int id, SchemaManager SM) throws SQLException,EntityException{
		super(id, SM);
		bins=new HashSet(BIN_CAPACITY);
	}
	public TamedGene(ResultSet rs, SchemaManager SM) throws SQLException, EntityException {
		super(rs, SM);
		bins=new HashSet(BIN_CAPACITY);
	}

	public Line2D.Double[] getLines() {
		Vector lineList= new Vector(expressions.length);
		// An oldX of -1 marks that no point has been seen yet; real x values start at 0, so -1
		// never collides with one.
		double oldX=-1;
		double oldY=0;
		for(int i=0;i<expressions.length;i++) {
			// NaN values are skipped and the points on either side are joined directly, so {1,
			// NaN, 3} yields one segment from (0,1) to (2,3).
			if (!Double.isNaN(expressions[i])) {
				double x= (double)(i);
				double y= expressions[i];
				if(oldX!=-1) {
					Line2D.Double line= new Line2D.Double(oldX,oldY,x,y);
					lineList.add(line);
				}
				oldX=x;
				oldY=y;
			}
		}
		Line2D.Double[] lineArray= new Line2D.Double[lineList.size()];
		for(int i=0;i<lineArray.length;i++)
			lineArray[i]= (Line2D.Double)(lineList.elementAt(i));
		return lineArray;
	}
	public double getDistance(double x, double y) {
		Line2D.Double lines[]= getLines();
		double candidate=-1;
		double min=Double.MAX_VALUE;
		double current;
		// There are no segments when fewer than two values are non-NaN. Double.MAX_VALUE then
		// ranks the gene as farther than any real distance.
		if(lines.length==0)
			return Double.MAX_VALUE;
		for(int i=0;i<lines.length;i++) {
			// ptSegDistSq gives a squared distance, so the returned minimum is squared too: a
			// point 3 units from the nearest segment gives 9.
			current=lines[i].ptSegDistSq(x,y);
			if(current<min)
				min=current;
		}
		return min;
	}
	public boolean intersectsRectangle(Rectangle2D.Double rect) {
		Line2D.Double[] lines= getLines();
		for(int i=0;i<lines.length;i++)
			if( lines[i].intersects(rect) )
				return true;
		return false;
	}
	public void initExpression(int expErrors) throws IllegalArgumentException {
		if(expErrors<1)
			throw new IllegalArgumentException("Size must be positive and non-zero");
		expressions= new double[expErrors];
	}
	void initExpressionDefault() {
		System.err.println("Warning, the expression array in Gene wasn't initialized properly. It was initialized to a default value of 100");
		expressions= new double[DEFAULT_NO_EXPRESSIONS];
	}
	public void setExpression(double[] expressions) {
		// The default array is built only while no array exists. It is replaced right after by the
		// given array, whose reference is stored as is.
		if(this.expressions== null)
			initExpressionDefault();
		this.expressions=expressions;
	}

	public boolean setExpression(int i, double expression) {
		try {
			// An index outside the array returns false instead of throwing, but an array must
			// already be set.
			expressions[i]= expression;
		}
		catch(ArrayIndexOutOfBoundsException e) {
			return false;
		}
		return true;
	}
	public double[] getExpression() {
		return expressions;
	}
	public double getExpression(int i) {
		try {
			return expressions[i];
		}
		catch (ArrayIndexOutOfBoundsException e) {
			// An out-of-range read gives NaN, the same value that getLines treats as a gap.
			return Double.NaN;
		}
	}
	/** Adds a bin to the list of bins */
	public void addBin(String bin) {
		bins.add(bin);
	}
	/** removes a bin from the list, returns false if wasn't there */
	public boolean removeBin(String bin) {
		return bins.remove(bin);
	}
	/** return true if this gene is in this bin.
	* return false otherwise
	*/
	public boolean isInBin(String bin) {
		if(bins.isEmpty())
			return false;
		return bins.contains(bin);
	}
	/** return an iterator to traverse bin names.*/
	public Iterator getBins() {
		return bins.iterator();
	}

}
