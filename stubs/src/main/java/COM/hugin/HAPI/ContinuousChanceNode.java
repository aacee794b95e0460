/* Stand-in for the HUGIN API (COM.hugin.HAPI with its native hapi61; not served by any registry): see the README, "stubs". */
package COM.hugin.HAPI;

import java.util.Arrays;

/**
 * A normal node: for each configuration of its discrete parents, mean alpha and variance gamma.
 * Case values are NaN where unknown.
 */
public class ContinuousChanceNode extends Node {
    double[] alpha = new double[1], gamma = {1};
    double[] caseValues = new double[0];

    public ContinuousChanceNode(Domain domain) throws ExceptionHugin {
        super(domain);
        setNumberOfCases(domain.cases);
    }

    void resize() {
        alpha = Arrays.copyOf(alpha, rows());
        int old = gamma.length;
        gamma = Arrays.copyOf(gamma, rows());
        for (int i = old; i < gamma.length; i++)
            gamma[i] = 1;
    }

    void setNumberOfCases(int cases) {
        int old = caseValues.length;
        caseValues = Arrays.copyOf(caseValues, cases);
        Arrays.fill(caseValues, old, cases, Double.NaN);
    }

    public Table getTable() {
        Table t = new Table(0, 0);
        t.data = alpha;
        return t;
    }

    public void setAlpha(double alpha, int config) { this.alpha[config] = alpha; }

    public void setGamma(double gamma, int config) { this.gamma[config] = gamma; }

    public void setCaseValue(int c, double value) throws ExceptionHugin {
        if (c < 0 || c >= caseValues.length)
            throw new ExceptionHugin("no case " + c + " (set the number of cases first)");
        caseValues[c] = value;
    }

    /** Normal density of the case value (1 if unknown) given the discrete configuration x. */
    double density(int c, int[] x) {
        double v = caseValues[c];
        if (Double.isNaN(v))
            return 1;
        int r = row(x);
        double d = v - alpha[r];
        return Math.exp(-d * d / (2 * gamma[r])) / Math.sqrt(2 * Math.PI * gamma[r]);
    }
}
