/* Stand-in for the Netica-J engine (norsys.netica; not served by any registry): see the README, "stubs". */
package norsys.netica;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * A Bayes net of discrete (or discretized) nodes. Beliefs are exact: the joint distribution is
 * summed over every configuration of the nodes (fine for the small nets this stand-in is for).
 * Nets are written to and read from a plain text file, one node per line:
 * name numStates parents=a,b levels=.. cpt=.. exper=..
 */
public class Net {
    final Environ env;
    final NodeList nodes = new NodeList();
    boolean compiled;

    public Net(Environ env) throws NeticaException { this.env = env; }

    public Net(Streamer in) throws NeticaException {
        this(in.env);
        try (BufferedReader r = new BufferedReader(new FileReader(in.file))) {
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                String[] f = line.trim().split(" ");
                if (f.length < 6)
                    continue;
                Node n = new Node(f[0], Integer.parseInt(f[1]), this);
                for (String p : value(f[2]).split(","))
                    if (p.length() > 0)
                        n.addLink(getNode(p));
                if (value(f[3]).length() > 0)
                    n.setLevels(doubles(value(f[3])));
                double[] cpt = doubles(value(f[4]));
                for (int i = 0; i < cpt.length; i++)
                    n.cpt[i] = (float) cpt[i];
                n.exper = doubles(value(f[5]));
            }
        } catch (IOException | RuntimeException e) {
            throw new NeticaException("can't read net " + in.file + ": " + e);
        }
    }

    private static String value(String field) { return field.substring(field.indexOf('=') + 1); }

    private static double[] doubles(String list) {
        String[] s = list.length() == 0 ? new String[0] : list.split(",");
        double[] d = new double[s.length];
        for (int i = 0; i < s.length; i++)
            d[i] = Double.parseDouble(s[i]);
        return d;
    }

    public void write(Streamer out) throws NeticaException {
        try (PrintWriter w = new PrintWriter(out.file)) {
            for (Node n : nodes) {
                StringBuilder b = new StringBuilder(n.name + " " + n.numStates + " parents=");
                for (int i = 0; i < n.parents.size(); i++)
                    b.append(i > 0 ? "," : "").append(n.parents.get(i).name);
                b.append(" levels=");
                for (int i = 0; n.levels != null && i < n.levels.length; i++)
                    b.append(i > 0 ? "," : "").append(n.levels[i]);
                b.append(" cpt=");
                for (int i = 0; i < n.cpt.length; i++)
                    b.append(i > 0 ? "," : "").append(n.cpt[i]);
                b.append(" exper=");
                for (int i = 0; i < n.exper.length; i++)
                    b.append(i > 0 ? "," : "").append(n.exper[i]);
                w.println(b);
            }
        } catch (IOException e) {
            throw new NeticaException("can't write net " + out.file + ": " + e);
        }
    }

    public Node getNode(String name) {
        for (Node n : nodes)
            if (n.name.equals(name))
                return n;
        return null;
    }

    public NodeList getNodes() {
        NodeList copy = new NodeList();
        copy.addAll(nodes);
        return copy;
    }

    /** Checks that the links form no cycle and that no continuous node without levels is a parent. */
    public void compile() throws NeticaException {
        List<Node> done = new ArrayList<Node>();
        while (done.size() < nodes.size()) {
            int before = done.size();
            for (Node n : nodes)
                if (!done.contains(n) && done.containsAll(n.parents))
                    done.add(n);
            if (done.size() == before)
                throw new NeticaException("the links of the net form a cycle");
        }
        for (Node n : nodes)
            for (Node p : n.parents)
                if (p.numStates == 0)
                    throw new NeticaException("continuous parent " + p.name + " of " + n.name + " has no levels");
        compiled = true;
    }

    public void retractFindings() {
        for (Node n : nodes)
            n.retract();
    }

    /**
     * Learns from the current case: each listed node whose state and parents' states are all
     * known moves the row of those parent states towards the node's state with the given weight.
     */
    public void reviseCPTsByFindings(NodeList list, double weight) throws NeticaException {
        for (Node n : list) {
            int[] ps = new int[n.parents.size()];
            boolean known = n.state >= 0;
            for (int i = 0; i < ps.length; i++)
                known &= (ps[i] = n.parents.get(i).state) >= 0;
            if (!known)
                continue;
            int r = n.row(ps);
            double e = n.exper[r];
            for (int s = 0; s < n.numStates; s++)
                n.cpt[r * n.numStates + s] = (float) ((n.cpt[r * n.numStates + s] * e + (s == n.state ? weight : 0)) / (e + weight));
            n.exper[r] = e + weight;
        }
    }

    /** P(node | findings), by summing the joint over all configurations. */
    float[] beliefs(Node node) throws NeticaException {
        if (!compiled)
            throw new NeticaException("the net is not compiled");
        if (node.numStates == 0)
            throw new NeticaException("continuous node " + node.name + " has no levels");
        int[] x = new int[nodes.size()];
        double[] sum = new double[node.numStates];
        double total = 0;
        int target = nodes.indexOf(node);
        while (true) {
            double p = 1;
            for (int i = 0; i < x.length && p > 0; i++) {
                Node n = nodes.get(i);
                if (n.numStates == 0)
                    continue; // a continuous node without levels takes no part
                int r = 0;
                for (Node par : n.parents)
                    r = r * par.numStates + x[nodes.indexOf(par)];
                p *= n.cpt[r * n.numStates + x[i]] * n.evidence(x[i]);
            }
            sum[x[target]] += p;
            total += p;
            int i = 0;
            while (i < x.length && ++x[i] >= nodes.get(i).numStates)
                x[i++] = 0;
            if (i == x.length)
                break;
        }
        if (total <= 0)
            throw new NeticaException("the findings are impossible");
        float[] b = new float[sum.length];
        for (int s = 0; s < b.length; s++)
            b[s] = (float) (sum[s] / total);
        return b;
    }

    public void finalize() {}
}
