package ca.mcgill.mcb.pcingola.stats;

/**
 * One-sided Fisher exact test (hypergeometric tails). Population of N items, D of them marked;
 * a sample of n items holds k marked ones.
 */
public class FisherExactTest {

	static final FisherExactTest instance = new FisherExactTest();
	static final double LN_FACT[] = new double[1024];
	static {
		for (int i = 1; i < LN_FACT.length; i++)
			LN_FACT[i] = LN_FACT[i - 1] + Math.log(i);
	}

	public static FisherExactTest get() {
		return instance;
	}

	static double lnFact(long n) {
		if (n < LN_FACT.length) return LN_FACT[(int) n];
		double x = n; // Stirling series
		return x * Math.log(x) - x + 0.5 * Math.log(2 * Math.PI * x) + 1 / (12 * x) - 1 / (360 * x * x * x);
	}

	static double lnChoose(long n, long k) {
		return lnFact(n) - lnFact(k) - lnFact(n - k);
	}

	/**
	 * P(X = k)
	 */
	double hypergeometric(int k, int N, int D, int n) {
		return Math.exp(lnChoose(D, k) + lnChoose(N - D, n - k) - lnChoose(N, n));
	}

	/**
	 * Sum of P(X = i) for i in [from, to] within the support
	 */
	double sum(int from, int to, int N, int D, int n) {
		from = Math.max(from, Math.max(0, n + D - N));
		to = Math.min(to, Math.min(n, D));
		double p = 0;
		for (int i = from; i <= to; i++)
			p += hypergeometric(i, N, D, n);
		return Math.min(1.0, p);
	}

	/**
	 * Lower tail: P(X < k). The threshold is not needed: the sum is always exact.
	 */
	public double pValueDown(int k, int N, int D, int n, double threshold) {
		return sum(0, k - 1, N, D, n);
	}

	/**
	 * Upper tail: P(X >= k). The threshold is not needed: the sum is always exact.
	 */
	public double pValueUp(int k, int N, int D, int n, double threshold) {
		return sum(k, n, N, D, n);
	}
}
