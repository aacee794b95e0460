/* Stand-in for the Netica-J engine (norsys.netica; not served by any registry): see the README, "stubs". */
package norsys.netica;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A node of a net. numStates 0 makes a continuous node; setLevels discretizes it into
 * levels.length-1 states. The conditional probability table has one row per configuration of the
 * parents (first parent most significant), starting uniform, and one experience value per row.
 */
public class Node {
    final String name;
    int numStates;
    final Net net;
    final List<Node> parents = new ArrayList<Node>();
    float[] cpt;
    double[] exper;
    double[] levels;
    String equation;
    int state = -1;
    double value = Double.NaN;
    float[] likelihood;

    public Node(String name, int numStates, Net net) throws NeticaException {
        if (net.getNode(name) != null)
            throw new NeticaException("a node named " + name + " already exists");
        this.name = name;
        this.numStates = numStates;
        this.net = net;
        net.nodes.add(this);
        resetTables();
    }

    void resetTables() {
        int rows = rows();
        cpt = new float[rows * numStates];
        Arrays.fill(cpt, numStates == 0 ? 0f : 1f / numStates);
        exper = new double[rows];
        Arrays.fill(exper, 1.0);
        net.compiled = false;
    }

    int rows() {
        int rows = 1;
        for (Node p : parents)
            rows *= p.numStates;
        return rows;
    }

    int row(int[] parentStates) throws NeticaException {
        int r = 0;
        for (int i = 0; i < parents.size(); i++) {
            int s = parentStates == null ? -1 : parentStates[i];
            if (s < 0 || s >= parents.get(i).numStates)
                throw new NeticaException("bad state " + s + " for parent " + parents.get(i).name + " of " + name);
            r = r * parents.get(i).numStates + s;
        }
        return r;
    }

    public String getName() { return name; }
    public int getNumStates() { return numStates; }

    public void addLink(Node parent) throws NeticaException {
        if (parent == null || parent.net != net)
            throw new NeticaException("no such parent for " + name);
        parents.add(parent);
        resetTables();
    }

    public void setCPTable(int[] parentStates, float[] probs) throws NeticaException {
        if (probs.length != numStates)
            throw new NeticaException("need " + numStates + " probabilities for " + name);
        System.arraycopy(probs, 0, cpt, row(parentStates) * numStates, numStates);
    }

    public float[] getCPTable(int[] parentStates, float[] buf) throws NeticaException {
        float[] out = buf != null ? buf : new float[numStates];
        System.arraycopy(cpt, row(parentStates) * numStates, out, 0, numStates);
        return out;
    }

    public void setStateFuncTable(int[] parentStates, int value) throws NeticaException {
        float[] row = new float[numStates];
        row[value] = 1f;
        setCPTable(parentStates, row);
    }

    public void setEquation(String equation) { this.equation = equation; }

    /** Equations are kept but not compiled into tables by this stand-in. */
    public void equationToTable(int numSamples, boolean sampUncertainty, boolean addExistingTable) throws NeticaException {
        throw new NeticaException("equationToTable is not supported by the Netica stand-in (equation of " + name + ": " + equation + ")");
    }

    /** The experience of one row of the table (one value). */
    public double[] getExperTable(int[] parentStates, double[] buf) throws NeticaException {
        double[] out = buf != null ? buf : new double[1];
        out[0] = exper[row(parentStates)];
        return out;
    }

    /** Sets the experience of one row of the table (its one value). */
    public void setExperTable(int[] parentStates, double[] experience) throws NeticaException {
        exper[row(parentStates)] = experience[0];
    }

    public void setLevels(double[] levels) {
        this.levels = levels.clone();
        if (numStates == 0 || numStates != levels.length - 1) {
            numStates = levels.length - 1;
            resetTables();
        }
    }

    public void enterFinding(int state) throws NeticaException {
        if (state < 0 || state >= numStates)
            throw new NeticaException("bad state " + state + " for " + name);
        this.state = state;
        this.likelihood = null;
    }

    /** A real value; at a discretized node it also enters the state of the level it falls in. */
    public void enterValue(double value) throws NeticaException {
        this.value = value;
        if (levels != null) {
            int s = 0;
            while (s < numStates - 1 && value >= levels[s + 1])
                s++;
            if (value < levels[0] || value > levels[numStates])
                throw new NeticaException(value + " lies outside the levels of " + name);
            enterFinding(s);
        }
    }

    public void enterLikelihood(float[] likelihood) throws NeticaException {
        if (likelihood.length != numStates)
            throw new NeticaException("need " + numStates + " likelihoods for " + name);
        this.likelihood = likelihood.clone();
        this.state = -1;
    }

    public Finding finding() { return new Finding(state, value); }

    void retract() {
        state = -1;
        value = Double.NaN;
        likelihood = null;
    }

    /** Weight of state s from the findings entered here. */
    double evidence(int s) {
        if (state >= 0)
            return s == state ? 1 : 0;
        return likelihood != null ? likelihood[s] : 1;
    }

    public float[] getBeliefs() throws NeticaException {
        return net.beliefs(this);
    }
}
