/* Stand-in for the HUGIN API (COM.hugin.HAPI with its native hapi61; not served by any registry): see the README, "stubs". */
package COM.hugin.HAPI;

/** A discrete node with the states false (0) and true (1). */
public class BooleanDCNode extends DiscreteChanceNode {
    public BooleanDCNode(Domain domain) throws ExceptionHugin { super(domain, 2); }
}
