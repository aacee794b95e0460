/* Stand-in for the HUGIN API (COM.hugin.HAPI with its native hapi61; not served by any registry): see the README, "stubs". */
package COM.hugin.HAPI;

import java.util.ArrayList;
import java.util.List;

/** A node of a domain, with its parents and its values in the cases. */
public abstract class Node {
    final Domain domain;
    String name, label;
    final List<Node> parents = new ArrayList<Node>();

    Node(Domain domain) {
        this.domain = domain;
        domain.nodes.add(this);
        domain.compiled = false;
    }

    public void setName(String name) throws ExceptionHugin {
        if (domain.getNodeByName(name) != null)
            throw new ExceptionHugin("a node named " + name + " already exists");
        this.name = name;
    }

    public void setLabel(String label) { this.label = label; }

    public void addParent(Node parent) throws ExceptionHugin {
        if (parent == null || parent.domain != domain)
            throw new ExceptionHugin("no such parent for " + name);
        parents.add(parent);
        domain.compiled = false;
        resize();
    }

    abstract void resize();

    abstract void setNumberOfCases(int cases);

    /** Number of configurations of the discrete parents; row of configuration x (first parent most significant). */
    int rows() {
        int rows = 1;
        for (Node p : parents)
            if (p instanceof DiscreteChanceNode)
                rows *= ((DiscreteChanceNode) p).states;
        return rows;
    }

    int row(int[] x) {
        int r = 0;
        for (Node p : parents)
            if (p instanceof DiscreteChanceNode)
                r = r * ((DiscreteChanceNode) p).states + x[domain.nodes.indexOf(p)];
        return r;
    }
}
