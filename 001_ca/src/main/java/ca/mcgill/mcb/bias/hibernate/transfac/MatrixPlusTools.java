package ca.mcgill.mcb.bias.hibernate.transfac;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class MatrixPlusTools {

	/**
	 * Get one transfac matrix from MatrixPlus table.
	 * 
	 * @param m
	 *            matrix
	 * @param sess
	 *            a HibernateSession
	 * @return the transfac matrix
	 */

	public static double[][] getOneMatrix(Matrix m, Session sess) {
		// Returns null when no rows match or when the query throws. The exception is only printed.
		double[][] mat = null;
		try {
			Query q = sess
					.createQuery("from MatrixPlus as mp where mp.matrix = ?");
			q.setParameter(0, m, Hibernate.entity(Matrix.class));
			List l = q.list();
			if (l.size() != 0) {
				// Rows are A, C, G, T in that order, with one column per result in list order. For
				// example, 6 results give a 4x6 array.
				mat = new double[4][l.size()];
				for (int i = 0; i < l.size(); i++) {
					MatrixPlus mp = (MatrixPlus) l.get(i);
					mat[0][i] = mp.getA();
					mat[1][i] = mp.getC();
					mat[2][i] = mp.getG();
					mat[3][i] = mp.getT();
				}
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
		return mat;
	}
}
