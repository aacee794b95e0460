/* Stand-in for the Netica-J engine (norsys.netica; not served by any registry): see the README, "stubs". */
package norsys.netica;

/** The finding entered at a node: a state index (-1 if none) and a real value (NaN if none). */
public class Finding {
    final int state;
    final double real;

    Finding(int state, double real) { this.state = state; this.real = real; }

    public int getState() { return state; }
    public double getReal() { return real; }
}
