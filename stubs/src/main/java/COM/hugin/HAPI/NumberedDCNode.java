/* Stand-in for the HUGIN API (COM.hugin.HAPI with its native hapi61; not served by any registry): see the README, "stubs". */
package COM.hugin.HAPI;

/** A discrete node whose states stand for numbers. */
public class NumberedDCNode extends DiscreteChanceNode {
    String[] labels = new String[0];
    double[] values = new double[0];

    public NumberedDCNode(Domain domain) throws ExceptionHugin { super(domain, 1); }

    public void setNumberOfStates(int states) {
        this.states = states;
        labels = java.util.Arrays.copyOf(labels, states);
        values = java.util.Arrays.copyOf(values, states);
        resize();
    }

    public void setStateLabel(int state, String label) { labels[state] = label; }

    public void setStateValue(int state, double value) { values[state] = value; }
}
