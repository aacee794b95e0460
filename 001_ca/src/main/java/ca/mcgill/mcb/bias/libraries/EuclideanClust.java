package ca.mcgill.mcb.bias.libraries;

import ca.mcgill.mcb.bias.client.Preferences.Preference;
import ca.mcgill.mcb.bias.client.Preferences.SimplePreference;
import ca.mcgill.mcb.bias.modules.tamed.TamedGene;

import java.util.Iterator;
import java.util.Vector;

/**
 * A distance between expression profiles and a way to get genes that are
 * close together.
 * 
 */
public class EuclideanClust {

	Preference distance = new SimplePreference(
			"Euclidean Clustering threshold",
			"Determines the sensitivity of the Euclidean Clustering, lower values means that the algorithm will only report genes that are more tightly clustered together",
			false, Preference.REAL, new Double(0.0002),
			new Double(0.0002));

	public Preference getPref() {
		return distance;
	}

	/**
	 * The given gene always comes first. It is followed by each gene from allGenes whose value
	 * from getDistance is below the threshold preference.
	 */
	public Iterator getCluster(Iterator allGenes, TamedGene gene) {

		Vector cluster = new Vector();

		double proximity = 0;
		double temp = 0;
		// The threshold is read once per call, so a preference change takes effect on the next
		// call.
		double clusterSize = ((Double) distance.getValue()).doubleValue();

		// Add gene to cluster
		TamedGene mainGene = gene;
		cluster.add(mainGene);

		// Go through all genes and add those which are in range
		while (allGenes.hasNext()) {
			TamedGene testGene = (TamedGene) allGenes.next();

			proximity = getDistance(mainGene.getExpression(), testGene
					.getExpression());
			if (proximity < clusterSize) {
				cluster.add(testGene);
			}
		}
		return cluster.iterator();
	}

	/**
	 * The result is 1 minus the absolute ratio of averaged dot products (a cosine), so it is 0 for
	 * proportional profiles. An all-zero profile gives 0/0 = NaN, which never passes the < test.
	 */
	static double getDistance(float[] first, float[] second) {
		double temp = Math.sqrt(VectorMath.avgDotProduct(first, first)
				* VectorMath.avgDotProduct(second, second));
		return 1 - Math.abs(VectorMath.avgDotProduct(first, second) / temp);
	}

	static double getDistance(double[] first, double[] second) {
		double temp = Math.sqrt(VectorMath.avgDotProduct(first, first)
				* VectorMath.avgDotProduct(second, second));
		return 1 - Math.abs(VectorMath.avgDotProduct(first, second) / temp);
	}
}
