/* Stand-in for the HUGIN API (COM.hugin.HAPI with its native hapi61; not served by any registry): see the README, "stubs". */
package COM.hugin.HAPI;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A network of chance nodes with its cases. Beliefs and learning are exact: sums run over every
 * configuration of the discrete nodes (fine for the small networks this stand-in is for).
 * learnTables runs EM on the cases; each row's experience count weighs its table row as a prior.
 * A domain is saved as text, one node per line: kind name states parents=.. table=.. exper=..
 * alpha=.. gamma=.. (kind N numbered, B boolean, C continuous).
 */
public class Domain extends NetworkModel {
    final List<Node> nodes = new ArrayList<Node>();
    int cases;
    int maxIterations;
    boolean compiled;
    PrintStream log;

    public Domain() throws ExceptionHugin {}

    /**
     * Reads only the one-line-per-node text format written by save in this stub. The real HUGIN
     * constructor loads HUGIN's own network and knowledge-base files instead.
     */
    public Domain(String file) throws ExceptionHugin {
        try (BufferedReader r = new BufferedReader(new FileReader(file))) {
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                String[] f = line.trim().split(" ");
                if (f.length < 8)
                    continue;
                Node n;
                if (f[0].equals("C"))
                    n = new ContinuousChanceNode(this);
                else if (f[0].equals("B"))
                    n = new BooleanDCNode(this);
                else
                    n = new NumberedDCNode(this);
                if (n instanceof NumberedDCNode)
                    ((NumberedDCNode) n).setNumberOfStates(Integer.parseInt(f[2]));
                n.setName(f[1]);
                for (String p : value(f[3]).split(","))
                    if (p.length() > 0)
                        n.addParent(getNodeByName(p));
                if (n instanceof DiscreteChanceNode) {
                    ((DiscreteChanceNode) n).table.setData(doubles(value(f[4])));
                    ((DiscreteChanceNode) n).experience.setData(doubles(value(f[5])));
                } else {
                    ((ContinuousChanceNode) n).alpha = doubles(value(f[6]));
                    ((ContinuousChanceNode) n).gamma = doubles(value(f[7]));
                }
            }
        } catch (IOException | RuntimeException e) {
            throw new ExceptionHugin("can't read domain " + file + ": " + e);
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

    private static String join(double[] d) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; d != null && i < d.length; i++)
            b.append(i > 0 ? "," : "").append(d[i]);
        return b.toString();
    }

    /**
     * The endian argument is ignored and the output is plain text. HUGIN itself writes a binary
     * knowledge-base file in the given byte order.
     */
    public void save(String file, int endian) throws ExceptionHugin {
        try (PrintWriter w = new PrintWriter(file)) {
            for (Node n : nodes) {
                boolean disc = n instanceof DiscreteChanceNode;
                StringBuilder b = new StringBuilder(n instanceof BooleanDCNode ? "B" : disc ? "N" : "C");
                b.append(' ').append(n.name).append(' ').append(disc ? ((DiscreteChanceNode) n).states : 0).append(" parents=");
                for (int i = 0; i < n.parents.size(); i++)
                    b.append(i > 0 ? "," : "").append(n.parents.get(i).name);
                b.append(" table=").append(disc ? join(((DiscreteChanceNode) n).table.data) : "");
                b.append(" exper=").append(disc ? join(((DiscreteChanceNode) n).experience.data) : "");
                b.append(" alpha=").append(disc ? "" : join(((ContinuousChanceNode) n).alpha));
                b.append(" gamma=").append(disc ? "" : join(((ContinuousChanceNode) n).gamma));
                w.println(b);
            }
        } catch (IOException e) {
            throw new ExceptionHugin("can't write domain " + file + ": " + e);
        }
    }

    public void openLogFile(String file) throws ExceptionHugin {
        try {
            log = new PrintStream(file);
        } catch (FileNotFoundException e) {
            throw new ExceptionHugin("can't open log file " + file);
        }
    }

    public void closeLogFile() throws ExceptionHugin {
        if (log != null)
            log.close();
        log = null;
    }

    /** Frees the domain: its nodes are gone. */
    public void delete() throws ExceptionHugin {
        // Only the node list is emptied, and the domain stays usable. In HUGIN, a deleted domain
        // or node throws ExceptionObjectNotAlive when it is used again.
        nodes.clear();
    }

    private void log(String msg) {
        if (log != null)
            log.println(msg);
    }

    /** The cases entered are kept in memory already. */
    public void saveToMemory() {}

    public void setNumberOfCases(int cases) {
        this.cases = cases;
        for (Node n : nodes)
            n.setNumberOfCases(cases);
    }

    public Node getNodeByName(String name) {
        for (Node n : nodes)
            if (name.equals(n.name))
                return n;
        return null;
    }

    public boolean isCompiled() { return compiled; }

    /** Checks that the links form no cycle. */
    public void compile() throws ExceptionHugin {
        // Only orders the nodes to rule out a cycle. HUGIN's compile also builds the junction tree
        // used for inference, whereas this stub computes beliefs by exact sums over every
        // configuration.
        List<Node> done = new ArrayList<Node>();
        while (done.size() < nodes.size()) {
            int before = done.size();
            for (Node n : nodes)
                if (!done.contains(n) && done.containsAll(n.parents))
                    done.add(n);
            if (done.size() == before)
                throw new ExceptionHugin("the links of the domain form a cycle");
        }
        compiled = true;
        log("compiled " + nodes.size() + " nodes");
    }

    public void setMaxNumberOfEMIterations(int n) { maxIterations = n; }

    /** Configurations of the discrete nodes with their weight given case c (c < 0: no case). */
    private List<Object[]> configurations(int c) {
        List<Object[]> out = new ArrayList<Object[]>();
        int[] x = new int[nodes.size()];
        while (true) {
            double w = 1;
            for (int i = 0; i < x.length && w > 0; i++) {
                Node n = nodes.get(i);
                if (n instanceof DiscreteChanceNode) {
                    DiscreteChanceNode d = (DiscreteChanceNode) n;
                    w *= d.table.data[d.row(x) * d.states + x[i]];
                    if (c >= 0 && d.caseStates[c] >= 0 && d.caseStates[c] != x[i])
                        w = 0;
                } else if (c >= 0)
                    w *= ((ContinuousChanceNode) n).density(c, x);
            }
            if (w > 0)
                out.add(new Object[] {x.clone(), w});
            int i = 0;
            while (i < x.length && (!(nodes.get(i) instanceof DiscreteChanceNode) || ++x[i] >= ((DiscreteChanceNode) nodes.get(i)).states))
                x[i++] = 0;
            if (i == x.length)
                return out;
        }
    }

    /** P(node) given case c (c < 0: no case). */
    double[] marginal(DiscreteChanceNode node, int c) throws ExceptionHugin {
        double[] p = new double[node.states];
        double total = 0;
        int k = nodes.indexOf(node);
        for (Object[] xw : configurations(c)) {
            p[((int[]) xw[0])[k]] += (Double) xw[1];
            total += (Double) xw[1];
        }
        if (total <= 0)
            throw new ExceptionHugin("impossible evidence");
        for (int s = 0; s < p.length; s++)
            p[s] /= total;
        return p;
    }

    /** EM on the cases, for the discrete nodes; at most maxIterations rounds (at least one). */
    public void learnTables() throws ExceptionHugin {
        List<DiscreteChanceNode> disc = new ArrayList<DiscreteChanceNode>();
        for (Node n : nodes)
            if (n instanceof DiscreteChanceNode)
                disc.add((DiscreteChanceNode) n);
        double[][] prior = new double[disc.size()][], counts = new double[disc.size()][];
        for (int k = 0; k < disc.size(); k++)
            prior[k] = disc.get(k).table.data.clone();
        for (int it = 0; it < Math.max(1, maxIterations); it++) {
            for (int k = 0; k < disc.size(); k++)
                counts[k] = new double[prior[k].length];
            for (int c = 0; c < cases; c++) {
                List<Object[]> conf = configurations(c);
                double total = 0;
                for (Object[] xw : conf)
                    total += (Double) xw[1];
                if (total <= 0)
                    throw new ExceptionHugin("case " + c + " is impossible");
                for (Object[] xw : conf)
                    for (int k = 0; k < disc.size(); k++) {
                        DiscreteChanceNode d = disc.get(k);
                        int[] x = (int[]) xw[0];
                        counts[k][d.row(x) * d.states + x[nodes.indexOf(d)]] += (Double) xw[1] / total;
                    }
            }
            double change = 0;
            for (int k = 0; k < disc.size(); k++) {
                DiscreteChanceNode d = disc.get(k);
                for (int r = 0; r < d.experience.data.length; r++) {
                    double e = d.experience.data[r], n = 0;
                    for (int s = 0; s < d.states; s++)
                        n += counts[k][r * d.states + s];
                    for (int s = 0; e + n > 0 && s < d.states; s++) {
                        int i = r * d.states + s;
                        double v = (e * prior[k][i] + counts[k][i]) / (e + n);
                        change = Math.max(change, Math.abs(v - d.table.data[i]));
                        d.table.data[i] = v;
                    }
                }
            }
            log("EM iteration " + (it + 1) + ": largest change " + change);
            if (change < 1e-9)
                break;
        }
        for (int k = 0; k < disc.size(); k++) {
            DiscreteChanceNode d = disc.get(k);
            for (int i = 0; i < counts[k].length; i++)
                d.experience.data[i / d.states] += counts[k][i];
        }
    }
}
