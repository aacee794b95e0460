package ca.mcgill.mcb.bias.libraries.CompGeometry;

import Jama.Matrix;
import Jama.SingularValueDecomposition;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;

public class Geometry {

	/**
	 * Turn codes returned by getTurnType. LEFT_TURN is the counter-clockwise case when y points
	 * up.
	 */
	public final int LEFT_TURN = -1;
	public final int COLLINEAR = 0;
	public final int RIGHT_TURN = 1;
	/**
	 * Shared working array. makeHull replaces it on every call, including the calls from
	 * findIntersectionPolygons and findPocket, and both swap methods act on it.
	 */
	public Point2D.Double[] A;//working copy of the points given to makeHull

	public Geometry() {
	}

	public Point2D.Double[] getA() {
		return A;
	}

	public static void main(String[] args) {
	}

	/**
	 * Classical multidimensional scaling from a matrix of pairwise distances. Example: for n = 2
	 * and D = [[0,d],[d,0]], B = [[d²/4, -d²/4], [-d²/4, d²/4]] has one singular value d²/2. This
	 * gives coordinates d/2 and -d/2, which are d apart.
	 */
	public Matrix convertDistanceMatrix(double[][] D) {
		Matrix distance = new Matrix(D);
		Matrix B = createBMatrix(distance.getRowDimension(), D);

		return getPoints(B);

	}


	/**
	 * Reads rows startIndex through endIndex inclusive, from columns 0 and 1, so points needs at
	 * least two columns.
	 */
	public Point2D.Double[] getPolygon(Matrix points, int startIndex, int endIndex) {


		Point2D.Double[] poly = new Point2D.Double[endIndex - startIndex + 1];
		int index = 0;
		for (int i = startIndex; i < endIndex + 1; i++) {
			Point2D.Double p = new Point2D.Double(points.get(i, 0), points.get(i, 1));
			poly[index] = p;
			index++;
		}
		return poly;

	}

	public double distance(Point2D.Double one, Point2D.Double two) {
		return one.distance(two);

	}

	public Point2D.Double intersectionTwoLines(Line2D.Double one, Line2D.Double two) {

		//the intersection lies on both segments only if ua and ub are within [0, 1]


		double x1 = one.x1;
		double y1 = one.y1;
		double x2 = one.x2;
		double y2 = one.y2;
		double x3 = two.x1;
		double y3 = two.y1;
		double x4 = two.x2;
		double y4 = two.y2;

		// Both denominators are the same cross product, and it is zero for parallel segments. If
		// the segments are parallel but apart, ua is infinite and null is returned. If they lie on
		// one line, ua is NaN, which fails every comparison, so a point with NaN coordinates is
		// returned.
		double ua = ((x4 - x3) * (y1 - y3) - (y4 - y3) * (x1 - x3)) / ((y4 - y3) * (x2 - x1) - (x4 - x3) * (y2 - y1));
		double ub = ((x2 - x1) * (y1 - y3) - (y2 - y1) * (x1 - x3)) / ((y4 - y3) * (x2 - x1) - (x4 - x3) * (y2 - y1));

		Point2D.Double intersection = new Point2D.Double(x1 + ua * (x2 - x1), y1 + ua * (y2 - y1));

		if ((ua < 0) || (ua > 1)) {
			return null;
		} else if ((ub < 0) || (ub > 1)) {
			return null;
		}

		return intersection;

	}

	/**
	 * Returns a raw list of Point2D.Double. The list is empty when the circles are apart or one
	 * lies inside the other.
	 */
	public ArrayList intersectionTwoCircles(Point2D.Double one, double radius1, Point2D.Double two, double radius2) {
		ArrayList answer = new ArrayList();

		double distanceTwoPoints = distance(one, two);
		if ((distanceTwoPoints > (radius1 + radius2)) || (distanceTwoPoints < Math.abs(radius1 - radius2))) {
			System.err.println("No solution to intersection");
			return answer;
		}

		// a is the distance from center one to the chord through the crossings, and h is half the
		// chord length. Example: centers (0,0) and (2,0) with both radii 2 give a = 1 and h = √3,
		// so the points are (1, -√3) and (1, √3).
		double a = (radius1 * radius1 - radius2 * radius2 + distanceTwoPoints * distanceTwoPoints) / (2 * distanceTwoPoints);
		double h = Math.sqrt(radius1 * radius1 - a * a);

		Point2D.Double P2 = new Point2D.Double(one.getX() + a * (two.getX() - one.getX()) / distanceTwoPoints,
				one.getY() + a * (two.getY() - one.getY()) / distanceTwoPoints);

		Point2D.Double intersection1 = new Point2D.Double(P2.getX() + h * (two.getY() - one.getY()) / distanceTwoPoints,
				P2.getY() - h * (two.getX() - one.getX()) / distanceTwoPoints);
		answer.add(intersection1);

		// Exact external tangency returns one point. Internal tangency still returns two equal
		// points.
		if (distanceTwoPoints == (radius1 + radius2)) {
			return answer;
		}

		Point2D.Double intersection2 = new Point2D.Double(P2.getX() - h * (two.getY() - one.getY()) / distanceTwoPoints,
				P2.getY() + h * (two.getX() - one.getX()) / distanceTwoPoints);
		answer.add(intersection2);

		return answer;

	}

	public double areaOfPolygon(Point2D.Double[] poly) {
		double shift = 0;
		int numPoints = poly.length;
		double leftSum = 0;
		double rightSum = 0;
		for (int i = 0; i < numPoints; i++) {
			Point2D.Double one = poly[i];
			Point2D.Double two;
			if (i == numPoints - 1) {
				two = poly[0];
			} else {
				two = poly[i + 1];
			}

			// The shoelace formula. Example: the unit square (0,0), (1,0), (1,1), (0,1) with shift 0
			// gives leftSum 0 and rightSum 2, so the area is 1. The result does not depend on vertex
			// direction, nor on the shift.
			leftSum += (one.getY() + shift) * (two.getX() + shift);
			rightSum += (one.getX() + shift) * (two.getY() + shift);
		}
		double totalSum = Math.abs(leftSum - rightSum);
		return totalSum / 2;
	}

	/**
	 * Same sum with a caller-supplied shift (findIntersectionPolygons passes 10).
	 */
	public double areaOfPolygon(Point2D.Double[] poly, double shift) {
		int numPoints = poly.length;
		double leftSum = 0;
		double rightSum = 0;
		for (int i = 0; i < numPoints; i++) {
			Point2D.Double one = poly[i];
			Point2D.Double two;
			if (i == numPoints - 1) {
				two = poly[0];
			} else {
				two = poly[i + 1];
			}

			leftSum += (one.getY() + shift) * (two.getX() + shift);
			rightSum += (one.getX() + shift) * (two.getY() + shift);
		}
		double totalSum = Math.abs(leftSum - rightSum);
		return totalSum / 2;
	}

	public Matrix createIdentityMatrix(int numRows) {
		Matrix identityMatrix = new Matrix(numRows, numRows);
		identityMatrix = Matrix.identity(numRows, numRows);

		return identityMatrix;
	}

	public Matrix createUMatrix(int numRows) {
		return new Matrix(numRows, numRows, 1.0);
	}

	/**
	 * Z = I - U/n is the centering matrix. For n = 3 it has 2/3 on the diagonal and -1/3
	 * elsewhere.
	 */
	public Matrix createZMatrix(int numRows) {
		Matrix Z = new Matrix(numRows, numRows);

		//create I-(U/n)

		Matrix I = createIdentityMatrix(numRows);

		Matrix U = createUMatrix(numRows);
		U = U.times(1.0 / (double) numRows);

		Z = I.minus(U);

		return Z;
	}

	/**
	 * numRows must equal the dimension of distanceMatrix, or Jama throws on the products.
	 */
	public Matrix createBMatrix(int numRows, Matrix distanceMatrix) {
		Matrix B = new Matrix(numRows, numRows);
		Matrix Z = createZMatrix(numRows);

		//multiply Z * (-0.5D2) * Z
		//D2 - matrix where D2[i][j] is matrix D[i][j] giving the sq. distance between i and j
		Matrix D2 = distanceMatrix.arrayTimes(distanceMatrix);

		// B = -0.5 * Z * D2 * Z. Here arrayTimes squares element by element, while times is a
		// matrix product.
		Matrix tempZ = Z.times(-0.50);
		tempZ = tempZ.times(D2);
		B = tempZ.times(Z);

		return B;
	}

	public Matrix createBMatrix(int numRows, double[][] distanceMatrix) {
		Matrix B = new Matrix(numRows, numRows);
		Matrix Z = createZMatrix(numRows);

		//multiply Z * (-0.5D2) * Z
		//D2 - matrix where D2[i][j] is matrix D[i][j] giving the sq. distance between i and j
		Matrix D = new Matrix(distanceMatrix);
		Matrix D2 = D.arrayTimes(D);

		Matrix tempZ = Z.times(-0.50);
		tempZ = tempZ.times(D2);
		B = tempZ.times(Z);

		return B;
	}

	public Matrix getPoints(Matrix B) {
		SingularValueDecomposition svd = B.svd();
		Matrix S = svd.getS();
		Matrix U = svd.getU();
		Matrix V = svd.getV();

		// Jama returns singular values in decreasing order, so the leading columns of U times
		// sqrt(S) hold the strongest coordinates. getPolygon reads only columns 0 and 1.
		S = sqrtDiagonalSquareMatrix(S);
		return U.times(S);

	}

	/**
	 * Replaces the diagonal with its square roots in place, so the argument itself is changed and
	 * then returned. A non-square matrix is returned unchanged after a message to stderr.
	 */
	public Matrix sqrtDiagonalSquareMatrix(Matrix m) {
		int numRows = m.getRowDimension();
		int numCols = m.getColumnDimension();

		if (numRows != numCols) {
			System.err.println("WRONG DIMENSION FOR SQUARE ROOT METHOD");
		} else {
			//its a square matrix
			for (int row = 0; row < numRows; row++) {
				m.set(row, row, Math.sqrt(m.get(row, row)));
			}
		}
		return m;
	}


	public int getTurnType(Point2D.Double p1, Point2D.Double p2, Point2D.Double p3) {
		// The sum of (x2 - x1)(y1 + y2) over the three edges is minus twice the signed shoelace
		// area, so with y pointing up a positive value means the points run clockwise. Example:
		// (0,0), (1,0), (0,1) gives 0 - 1 + 0 = -1, a LEFT_TURN.
		double area = (p2.getX() - p1.getX()) * (p1.getY() + p2.getY()) + (p3.getX() - p2.getX()) * (p2.getY() + p3.getY())
				+ (p1.getX() - p3.getX()) * (p1.getY() + p3.getY());
		int turnType;
		if (area > 0) {
			turnType = RIGHT_TURN;
		} else if (area < 0) {
			turnType = LEFT_TURN;
		} else {
			turnType = COLLINEAR;
		}

		return turnType;
	}


	/**
	 * Returns -1 for an empty array. Ties on y go to the smaller x, so no other point lies below
	 * the result or level with it to its left.
	 */
	public int getSmallestYPoint(Point2D.Double[] points) {
		Point2D.Double smallest = new Point2D.Double(Double.MAX_VALUE, Double.MAX_VALUE);
		int small = -1;

		for (int i = 0; i < points.length; i++) {
			Point2D.Double p = points[i];
			if (p.getY() < smallest.getY()) {
				smallest = p;
				small = i;
			} else if (p.getY() == smallest.getY()) {//if y's are equal get smallest x point
				if (p.getX() < smallest.getX()) {
					smallest = p;
					small = i;
				}

			}
		}
		return small;

	}

	public int getSmallestXPoint(Point2D.Double[] points) {
		Point2D.Double smallest = new Point2D.Double(Double.MAX_VALUE, Double.MAX_VALUE);
		int small = -1;

		for (int i = 0; i < points.length; i++) {
			Point2D.Double p = points[i];
			if (p.getX() < smallest.getX()) {
				smallest = p;
				small = i;
			} else if (p.getX() == smallest.getX()) {//if x's are equal get smallest y point
				if (p.getY() < smallest.getY()) {
					smallest = p;
					small = i;
				}

			}
		}
		return small;

	}

	/**
	 * Checks if first point is greater than second point. If they have the same x-coordinate, check their y-coordinate.
	 *
	 * @param one - 1st point
	 * @param two - 2nd point
	 * @return true if the first point is strictly greater than the second, false otherwise.
	 */
	public boolean isGreaterThan(Point2D.Double one, Point2D.Double two) {

		if (one.getX() > two.getX()) {
			return true;
		} else if (one.getX() == two.getX() && one.getY() > two.getY()) {
			return true;
		} else if (one.getX() == two.getX() && one.getY() == two.getY()) {
			return false;
		}

		return false;
	}

	public boolean isLessThanOrEqual(Point2D.Double one, Point2D.Double two) {

		if (one.getX() < two.getX()) {
			return true;
		} else if (one.getX() == two.getX() && one.getY() <= two.getY()) {
			return true;
		} else if (one.getX() == two.getX() && one.getY() == two.getY()) {
			return true;
		}

		return false;
	}


	public boolean isGreaterThanOrEqual(Point2D.Double one, Point2D.Double two) {

		if (one.getX() > two.getX()) {
			return true;
		} else if (one.getX() == two.getX() && one.getY() >= two.getY()) {
			return true;
		} else if (one.getX() == two.getX() && one.getY() == two.getY()) {
			return true;
		}

		return false;
	}


	public void swap(int i, int j) {
		Point2D.Double temp = A[i];
		A[i] = A[j];
		A[j] = temp;
	}

	public void swap(double[] angles, int i, int j) {
		Point2D.Double temp = A[i];
		A[i] = A[j];
		A[j] = temp;

		double tmp = angles[i];
		angles[i] = angles[j];
		angles[j] = tmp;

	}

	public void quicksort(double[] angles, int left, int right) {

		if (right > left) {
			double p = angles[right];
			int i = left - 1;
			int j = right;
			while (true) {
				// Neither scan checks bounds. The upward scan stops at index right at the latest,
				// because angles[right] == p. The downward scan stops at the first entry <= p: in
				// the outermost call that is angles[0] == 0 from computeAngles, and in inner calls
				// it is an entry already placed left of the range.
				while (p > angles[++i]) {
					;
				}
				while (angles[--j] > p) {
					;
				}
				if (j <= i) {
					break;
				}
				// Swapping through this overload moves each point in A together with its angle, so
				// A ends up sorted by angle.
				swap(angles, i, j);

			}
			swap(angles, right, i);
			quicksort(angles, left, i - 1);
			quicksort(angles, i + 1, right);
		}

	}

	public double polarAngle(Point2D.Double x, Point2D.Double y) {
		// The arguments are (dx, dy) with dx = pivot minus point, so angles grow counter-clockwise
		// from the pivot's right. A point to the right gets PI/2, one straight above gets PI, and
		// one to the left gets 3PI/2. A point on the pivot itself or straight below gets 2PI, so
		// results lie in (0, 2PI].
		double angle = Math.atan2(x.getX() - y.getX(), x.getY() - y.getY());
		if (angle >= 0) {
			angle = 2 * Math.PI - angle;
		} else {
			angle = -angle;
		}
		return angle;
	}

	public double getBetaAngle(Point2D.Double A, Point2D.Double B, Point2D.Double C) {

		double distance_c = distance(A, B);
		double distance_a = distance(B, C);
		double distance_b = distance(A, C);
		// Law of cosines for the angle at B between BA and BC, in [0, PI]. Example: A = (1,0), B =
		// (0,0), C = (0,1) gives acos(0) = PI/2. If B coincides with A or C, the division is by
		// zero and the result is NaN.
		return Math.acos((distance_a * distance_a + distance_c * distance_c - distance_b * distance_b) / (2 * distance_a * distance_c));
	}


	public double[] computeAngles(Point2D.Double[] points) {
		double angles[] = new double[points.length];
		angles[0] = 0;
		for (int i = 1; i < points.length; i++) {
			angles[i] = polarAngle(points[0], points[i]);
		}
		return angles;
	}

	/**
	 * Graham scan. Copies the input into the field A, so every call replaces A. Needs at least
	 * three points, because A[1] and A[2] are read. The result is clockwise with y pointing up,
	 * and its last entry is the lowest point, taking the smallest x among ties.
	 */
	public Point2D.Double[] makeHull(Point2D.Double[] points) {

		A = new Point2D.Double[points.length];
		System.arraycopy(points, 0, A, 0, points.length);

		//find the point with smallest Y, and swap it with the first point in array
		int low = getSmallestYPoint(A);
		swap(0, low);

		//compute polar direction
		double[] angles = computeAngles(A);

		quicksort(angles, 0, A.length - 1);

		//before running scan step, check for points that have the same angle
		//if they do have the same angle the further point (from A[0]) is moved forward, except on the last ray where the nearer one is
		for (int z = 1; z < A.length - 1; z++) {
			//check angle against next entry
			int zIndex = z + 1;
			boolean flag = true;
			while (flag) {
				if (zIndex == A.length)
				//we've hit the end
				{
					break;
				}


				if (polarAngle(A[0], A[z]) == polarAngle(A[0], A[zIndex])) {
					//if current z dist to a[0] is smaller (larger on the last ray), swap the points
					boolean lastRay = polarAngle(A[0], A[z]) == polarAngle(A[0], A[A.length - 1]);
					if (lastRay ? distance(A[0], A[z]) > distance(A[0], A[zIndex]) : distance(A[0], A[z]) < distance(A[0], A[zIndex])) {
						swap(z, zIndex);
					} else {
						zIndex++;
					}
				} else {
					flag = false;//stop now, dont need to look for more collinear points to the current z point
				}
			}

		}

		ArrayList Q = new ArrayList();

		Q.add(A[0]);
		Q.add(A[1]);
		Q.add(A[2]);

		int qIndex = 2;//last index in Q

		for (int i = 3; i < A.length; i++) {

			Point2D.Double point1 = (Point2D.Double) Q.get(qIndex - 1);
			Point2D.Double point2 = (Point2D.Double) Q.get(qIndex);
			Point2D.Double point3 = A[i];
			// Popping on COLLINEAR as well as RIGHT_TURN drops points lying along a hull edge, so
			// only corners remain. The size guard always leaves A[0] and one more point in Q.
			while (Q.size() >= 3 && getTurnType(point1, point2, point3) > LEFT_TURN)//ie = RIGHT turn or COLLINEAR
			{
				Point2D.Double tmp = (Point2D.Double) Q.get(qIndex);
				Q.remove(qIndex);
				qIndex--;
				point1 = (Point2D.Double) Q.get(qIndex - 1);
				point2 = (Point2D.Double) Q.get(qIndex);
				point3 = A[i];

			}

			Q.add(A[i]);
			qIndex++;
		}

		Point2D.Double[] hull = new Point2D.Double[Q.size()];
		for (int j = 0; j < Q.size(); j++) {
			// Q is built counter-clockwise, so reading it backwards gives clockwise order.
			hull[j] = (Point2D.Double) Q.get(Q.size() - 1 - j);//0th index was the last entry
		}
		return hull;

	}

	/**
	 * Compares the polygons as vertex sets using exact coordinates. Order and starting vertex are
	 * ignored.
	 */
	public boolean equalPolygons(Point2D.Double[] P, Point2D.Double[] Q) {
		boolean equal = true;
		if (P.length != Q.length) {
			equal = false;
		} else {
			boolean flag = false;
			for (int i = 0; i < P.length; i++) {
				for (int j = 0; j < Q.length; j++) {
					if (P[i].getX() == Q[j].getX() && P[i].getY() == Q[j].getY()) {
						//same point
						flag = true;
						break;
					}
				}
				if (!flag) {
					return false;
				} else {
					flag = false;
				}
			}
		}
		return equal;
	}


	public boolean twoPointsEqual(Point2D.Double point1, Point2D.Double point2) {
		if (point1.getX() == point2.getX() && point1.getY() == point2.getY()) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * Matches a segment in either direction.
	 */
	public boolean twoLinesEqual(Line2D.Double line1, Line2D.Double line2) {

		if (twoPointsEqual((Point2D.Double) line1.getP1(), (Point2D.Double) line2.getP1())) {
			if (twoPointsEqual((Point2D.Double) line1.getP2(), (Point2D.Double) line2.getP2())) {
				return true;
			} else return false;
		} else if (twoPointsEqual((Point2D.Double) line1.getP1(), (Point2D.Double) line2.getP2())) {
			if (twoPointsEqual((Point2D.Double) line1.getP2(), (Point2D.Double) line2.getP1())) {
				return true;
			} else return false;
		}

		return false;

	}

	//check if line l is one of the sides of polygon P

	public boolean containsLine(Line2D.Double l, Point2D.Double[] P) {
		for (int i = 0; i < P.length; i++) {
			Point2D.Double one = P[i];
			Point2D.Double two;
			if (i == P.length - 1) {
				two = P[0];
			} else {
				two = P[i + 1];
			}

			Line2D.Double tmpLine = new Line2D.Double(one, two);
			if (twoLinesEqual(l, tmpLine)) {
				return true;
			}
		}
		return false;
	}

	//check if a point is a vertex of the polygon
	public boolean isOnPolygon(Point2D.Double checkPoint, Point2D.Double[] P) {
		for (int i = 0; i < P.length; i++) {
			Point2D.Double tmpPoint = P[i];
			if (twoPointsEqual(checkPoint, tmpPoint)) {
				return true;
			}
		}
		return false;
	}

	//reverse the order of the hull points
	public Point2D.Double[] reverseHull(Point2D.Double[] hull) {
		Point2D.Double[] reversedHull = new Point2D.Double[hull.length];
		for (int i = 0; i < hull.length; i++) {
			reversedHull[i] = hull[hull.length - 1 - i];
		}
		return reversedHull;
	}

	// if a polygon has two points in (nearly) the same position, the second one is removed
	// so that two intersecting polygons don't have >1 intersecting line
	public Point2D.Double[] trimHull(Point2D.Double[] hull) {

		// Keeps the first of any points that lie within 0.00001 of each other on both axes. The
		// remaining points keep their order.
		Point2D.Double[] answer = new Point2D.Double[hull.length];
		for (int kk = 0; kk < hull.length; kk++) {
			answer[kk] = hull[kk];
		}

		for (int i = 0; i < answer.length - 1; i++) {//for each vertex of polygon
			Point2D.Double one = answer[i];
			for (int j = i + 1; j < answer.length; j++) {
				Point2D.Double two = answer[j];
				if (one != null && two != null) {
					double diffX = Math.abs(one.getX() - two.getX());
					double diffY = Math.abs(one.getY() - two.getY());

					if ((diffX < 0.00001) && (diffY < 0.00001)) {
						answer[j] = null;

					}
				}
			}
		}

		ArrayList tmp = new ArrayList();
		for (int z = 0; z < answer.length; z++) {
			Point2D.Double p = answer[z];
			if (p != null) {
				tmp.add(p);
			}
		}

		Point2D.Double[] trimmedHull = new Point2D.Double[tmp.size()];
		for (int k = 0; k < tmp.size(); k++) {
			trimmedHull[k] = (Point2D.Double) tmp.get(k);
		}

		return trimmedHull;
	}

	/**
	 * A bridge is a union hull edge that is not an edge of P or Q. Each bridge is returned with P1
	 * on P whenever the edge's first end is a vertex of P.
	 */
	public Line2D.Double[] findBridges(Point2D.Double[] unionHull, Point2D.Double[] P, Point2D.Double[] Q) {
		ArrayList bridges = new ArrayList();

		for (int i = 0; i < unionHull.length; i++) {
			Point2D.Double unionOne = unionHull[i];
			Point2D.Double unionTwo;
			if (i == unionHull.length - 1) {
				unionTwo = unionHull[0];
			} else {
				unionTwo = unionHull[i + 1];
			}

			Line2D.Double unionLine;

			//orient the line so it starts on P
			if (isOnPolygon(unionOne, P))
			{
				unionLine = new Line2D.Double(unionOne, unionTwo);
			} else {
				unionLine = new Line2D.Double(unionTwo, unionOne);
			}
			//check if union line is one of the sides of either Q or P, if not add it to bridges

			if (containsLine(unionLine, P)) {
				//if it contains lines already then it must not be a bridge, so do nothing
			} else if (containsLine(unionLine, Q)) {
				//if it contains lines already then it must not be a bridge, so do nothing
			} else {//it doesn't contain lines already so add it to bridges
				bridges.add(unionLine);
			}
		}

		Line2D.Double[] answer = new Line2D.Double[bridges.size()];
		for (int j = 0; j < bridges.size(); j++) {
			answer[j] = (Line2D.Double) bridges.get(j);
		}

		return answer;


	}

	//return index of the point in given array
	public int getIndex(Point2D.Double tmp, Point2D.Double[] P) {
		for (int i = 0; i < P.length; i++) {
			if (twoPointsEqual(tmp, P[i])) {
				return i;
			}
		}
		return -1;
	}

	//get the next point in the polygon
	public Point2D.Double nextPoint(boolean clockwise, int i, Point2D.Double[] P) {
		if (clockwise) {
			if (i == P.length - 1) {
				return P[0];
			} else {
				return P[i + 1];
			}
		} else {
			if (i == 0) {
				return P[P.length - 1];
			} else {
				return P[i - 1];
			}
		}

	}


	/**
	 * Walks from the bridge ends along P and Q in opposite directions until neither walk moves,
	 * then intersects the two current edges. Returns null when a bridge end is not a vertex, or
	 * when a walk comes back to its starting vertex.
	 */
	public Point2D.Double stepDown(Line2D.Double bridge, Point2D.Double[] P, Point2D.Double[] Q) {

		boolean finished = false;

		// i indexes P and j indexes Q, so the bridge must start on P.
		int i = getIndex((Point2D.Double) bridge.getP1(), P);
		int j = getIndex((Point2D.Double) bridge.getP2(), Q);

		if (i == -1 || j == -1)//bridge endpoints are not vertices of P and Q
		{
			return null;
		}

		Point2D.Double pi = P[i];
		Point2D.Double qj = Q[j];
		Point2D.Double iNext = null;
		Point2D.Double jNext = null;

		boolean iClockwise = true;
		boolean jClockwise = true;

		if (pi.getX() < qj.getX()) {

			double betaOne = getBetaAngle(nextPoint(true, i, P), pi, qj);
			double betaTwo = getBetaAngle(nextPoint(false, i, P), pi, qj);


			if (betaOne < betaTwo) {// if one is smaller than two, move down Q and up P
				iClockwise = true;//move up P
				jClockwise = false;//move down Q

			} else {
				iClockwise = false;//move down P
				jClockwise = true;//move up Q
			}
		} else {


			double betaOne = getBetaAngle(nextPoint(true, j, Q), qj, pi);
			double betaTwo = getBetaAngle(nextPoint(false, j, Q), qj, pi);
			if (betaOne < betaTwo) //move down P and up Q
			{
				iClockwise = false;
				jClockwise = true;
			} else//move up P and down Q
			{
				iClockwise = true;
				jClockwise = false;
			}
		}


		while (!finished) {
			finished = true;//assume this is the last time upping pi

			iNext = nextPoint(iClockwise, i, P);

			if (twoPointsEqual(iNext, pi)) {//one of the polygons is only one line
				return null;
			}
			jNext = nextPoint(jClockwise, j, Q);
			if (twoPointsEqual(jNext, qj)) {//one of the polygons is only one line
				return null;
			}


			if (iClockwise) {
				while (getTurnType(P[i], iNext, jNext) < 0) {//move down Q
					if (j == 0) {
						j = Q.length - 1;
					} else {
						j--;
					}
					finished = false;

					//get the next point
					jNext = nextPoint(jClockwise, j, Q);
					if (twoPointsEqual(jNext, qj)) {//one of the polygons is only one line
						return null;
					}
				}

				while (getTurnType(Q[j], jNext, iNext) > 0) {//move up P

					if (i == P.length - 1) {
						i = 0;
					} else {
						i++;
					}
					finished = false;

					//get the next point
					iNext = nextPoint(iClockwise, i, P);
					if (twoPointsEqual(iNext, pi)) {//one of the polygons is only one line
						return null;
					}
				}
			} else {//iClockwise false
				while (getTurnType(P[i], iNext, jNext) > 0) {//advance Q
					if (j == Q.length - 1) {
						j = 0;
					} else {
						j++;
					}
					finished = false;

					//get the next point
					jNext = nextPoint(jClockwise, j, Q);
					if (twoPointsEqual(jNext, qj)) {//one of the polygons is only one line
						return null;
					}
				}

				while (getTurnType(Q[j], jNext, iNext) < 0) {//advance P
					if (i == 0) {
						i = P.length - 1;
					} else {
						i--;
					}
					finished = false;

					//get the next point
					iNext = nextPoint(iClockwise, i, P);
					if (twoPointsEqual(iNext, pi)) {//one of the polygons is only one line
						return null;
					}
				}
			}//end of iClockwise check if statement

		}

		Line2D.Double one = new Line2D.Double(P[i], iNext);
		Line2D.Double two = new Line2D.Double(Q[j], jNext);

		return intersectionTwoLines(one, two);//can return null....
	}


	/**
	 * Returns the overlap area of two convex hulls, or 0 when no bridge yields an intersection
	 * point. makeHull is called here, which overwrites the field A.
	 */
	public double findIntersectionPolygons(Point2D.Double[] hull1, Point2D.Double[] hull2) {
		double hull1Area = areaOfPolygon(hull1, 10);
		double hull2Area = areaOfPolygon(hull2, 10);
		Point2D.Double[] union = new Point2D.Double[hull1.length + hull2.length];

		for (int i = 0; i < hull1.length; i++) {
			union[i] = hull1[i];
		}

		for (int j = 0; j < hull2.length; j++) {
			union[j + hull1.length] = hull2[j];
		}

		Point2D.Double[] unionHull = makeHull(union);

		double unionHullArea = areaOfPolygon(unionHull, 10);

		// If the union hull has exactly the vertices of one hull, the other lies inside it, so the
		// smaller hull's own area is the overlap.
		if (equalPolygons(unionHull, hull1)) {
			System.out.println("Hull1 SUBSUMES hull2!");
			return hull2Area;
		} else if (equalPolygons(unionHull, hull2)) {
			System.out.println("Hull2 SUBSUMES hull1!");
			return hull1Area;
		}

		Line2D.Double[] bridges = findBridges(unionHull, hull1, hull2);

		ArrayList answer = new ArrayList();
		for (int i = 0; i < bridges.length; i++) {
			Point2D.Double tmp = stepDown(bridges[i], hull1, hull2);
			if (tmp != null) {
				Double d = new Double(tmp.getX());
				//check if it's a real intersection
				if (d.compareTo(new Double(Double.NaN)) != 0)//ie. it is a number ie x isnt Nan comparison


				{
					answer.add(tmp);

					//remove the pocket between the bridge and the intersection from the union area
					Point2D.Double[] pocket = findPocket(bridges[i], tmp, hull1, hull2);

					unionHullArea -= areaOfPolygon(pocket, 10);


				}
			}
		}


		if (answer.isEmpty()) {
			System.out.println("NO INTERSECTION");
			return 0;
		}


		// Inclusion-exclusion: area(P and Q) = area(P) + area(Q) - area(P or Q). The union is
		// taken as the union hull minus the pocket cut off at each bridge.
		return hull1Area + hull2Area - unionHullArea;
	}


	//assumes the bridge always goes clockwise
	public Point2D.Double[] findPocket(Line2D.Double bridge, Point2D.Double intersection, Point2D.Double[] P, Point2D.Double[] Q) {

		int i = getIndex((Point2D.Double) bridge.getP1(), P);
		int j = getIndex((Point2D.Double) bridge.getP2(), Q);

		Point2D.Double pi = P[i];
		Point2D.Double qj = Q[j];


		// makeHull orders the three points clockwise. The positions of pi and qj in that triangle
		// set the walking directions, and every case gives P and Q opposite directions.
		Point2D.Double[] miniPocket = new Point2D.Double[]{intersection, pi, qj};
		miniPocket = makeHull(miniPocket);

		int tmpIndexPi = getIndex(pi, miniPocket);
		int tmpIndexQj = getIndex(qj, miniPocket);
		//index of intersection point doesn't matter for now
		int tmpIndexIntersection = getIndex(intersection, miniPocket);

		//walking directions follow the order of pi and qj in the mini pocket hull
		boolean iClockwise = true;
		boolean jClockwise = true;
		if (tmpIndexPi == 0 && tmpIndexQj == 2) {
			iClockwise = false;
			jClockwise = true;
		} else if (tmpIndexPi == 2 && tmpIndexQj == 0) {
			iClockwise = true;
			jClockwise = false;
		} else if (tmpIndexPi == 0 && tmpIndexQj == 1) {
			iClockwise = true;
			jClockwise = false;
		} else if (tmpIndexPi == 1 && tmpIndexQj == 0) {
			iClockwise = false;
			jClockwise = true;
		} else if (tmpIndexPi == 1 && tmpIndexQj == 2) {
			iClockwise = true;
			jClockwise = false;
		} else if (tmpIndexPi == 2 && tmpIndexQj == 1) {
			iClockwise = false;
			jClockwise = true;
		}

		ArrayList pList = new ArrayList();
		ArrayList qList = new ArrayList();
		pList.add(pi);
		qList.add(qj);

		//FOLLOW P AROUND (THESE ARE POINTS BEFORE INTERSECTION):
		Point2D.Double iNext = null;
		Point2D.Double jNext = null;

		int iCurr = i;

		Point2D.Double iPre = pi;
		Point2D.Double jPre = qj;

		iNext = nextPoint(iClockwise, iCurr, P);

		//keep following P (and adding to answer) until intersection point is reached:
		boolean loop = true;
		while (loop && !twoPointsEqual(iNext, pi))//make sure not returning to pi (indicates we've gone through each point)
		{

			Line2D.Double polyI = new Line2D.Double(iPre, iNext);

			//check if intersection point is between iPre and iNext
			if (polyI.ptSegDist(intersection) < 0.00001) { // a Line2D contains no point
				pList.add(intersection);
				loop = false;
			} else {
				//not at the last point yet, but add current point to pList
				pList.add(iNext);

				iPre = iNext;

				//move counter (depending on clockwise/counterclockwise direction)
				if (iClockwise) {
					if (iCurr == P.length - 1) {
						iCurr = 0;
					} else {
						iCurr++;
					}
				} else {
					if (iCurr == 0) {
						iCurr = P.length - 1;
					} else {
						iCurr--;
					}
				}

				//get the next point in the array
				iNext = nextPoint(iClockwise, iCurr, P);
			}
		}

		//FOLLOW Q AROUND (THESE ARE THE POINTS AFTER INTERSECTION):
		int jCurr = j;
		loop = true;
		jNext = nextPoint(jClockwise, jCurr, Q);

		while (loop && !twoPointsEqual(jNext, qj))//make sure not returning to qj (indicates we've gone through each point)
		{

			Line2D.Double polyJ = new Line2D.Double(jPre, jNext);

			//  check if intersection point is between jPre and jNext
			if (polyJ.ptSegDist(intersection) < 0.00001) {
				qList.add(intersection);
				loop = false;
			} else {
				//not at the last point yet, but add current point to qList
				qList.add(jNext);

				jPre = jNext;

				if (jClockwise) {
					if (jCurr == Q.length - 1) {
						jCurr = 0;
					} else {
						jCurr++;
					}
				} else {
					if (jCurr == 0) {
						jCurr = Q.length - 1;
					} else {
						jCurr--;
					}
				}


				//get the next point in the array
				jNext = nextPoint(jClockwise, jCurr, Q);
			}
		}

		//FINAL POCKET ANSWER

		Point2D.Double answer[] = new Point2D.Double[pList.size() + qList.size() - 1];
		for (int index = 0; index < pList.size(); index++) {
			answer[index] = (Point2D.Double) pList.get(index);
		}

		Point2D.Double reversedQList[] = new Point2D.Double[qList.size()];
		for (int index = 0; index < qList.size(); index++) {
			reversedQList[index] = (Point2D.Double) qList.get(qList.size() - 1 - index);
		}
		if (reversedQList.length > 1) {
			int insert = 0;
			//start from 1, so the point shared with the end of pList isn't added twice
			for (int f = 1; f < reversedQList.length; f++) {
				answer[pList.size() + insert] = reversedQList[f];
				insert++;
			}
		}


		return answer;
	}
}
