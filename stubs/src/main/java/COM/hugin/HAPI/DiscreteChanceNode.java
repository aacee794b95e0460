/* Stand-in for the HUGIN API (COM.hugin.HAPI with its native hapi61; not served by any registry): see the README, "stubs". */
package COM.hugin.HAPI;

import java.util.Arrays;

/**
 * A discrete chance node. Its conditional table has one row per configuration of the discrete
 * parents (first parent most significant), starting uniform; its experience table has one count
 * per row, starting 0. Case states are -1 where unknown.
 */
public abstract class DiscreteChanceNode extends Node {
    int states;
    Table table = new Table(0, 0), experience = new Table(1, 0);
    int[] caseStates = new int[0];

    DiscreteChanceNode(Domain domain, int states) {
        super(domain);
        this.states = states;
        resize();
        setNumberOfCases(domain.cases);
    }

    void resize() {
        if (table.data.length != rows() * states) {
            table = new Table(rows() * states, states == 0 ? 0 : 1.0 / states);
            experience = new Table(rows(), 0);
        }
        for (Node n : domain.nodes)
            if (n != this && n.parents.contains(this))
                n.resize();
    }

    void setNumberOfCases(int cases) {
        int old = caseStates.length;
        caseStates = Arrays.copyOf(caseStates, cases);
        for (int c = old; c < cases; c++)
            caseStates[c] = -1;
    }

    public int getNumberOfStates() { return states; }

    public Table getTable() { return table; }

    public Table getExperienceTable() { return experience; }

    /** Marks the tables as changed (they are read as they stand, so nothing more is needed). */
    public void touchTable() {}

    public void setCaseState(int c, int state) throws ExceptionHugin {
        if (c < 0 || c >= caseStates.length)
            throw new ExceptionHugin("no case " + c + " (set the number of cases first)");
        if (state < 0 || state >= states)
            throw new ExceptionHugin("bad state " + state + " for " + name);
        caseStates[c] = state;
    }

    /** P(state) in the compiled domain, summed exactly over all configurations. */
    public double getBelief(int state) throws ExceptionHugin {
        if (!domain.compiled)
            throw new ExceptionHugin("the domain is not compiled");
        return domain.marginal(this, -1)[state];
    }
}
