/* Stand-in for the Netica-J engine (norsys.netica; not served by any registry): see the README, "stubs". */
package norsys.netica;

/** The engine's environment, in which nets and streamers are made. */
public class Environ {
    public static final double INFINITY = Double.POSITIVE_INFINITY;
    final String license;

    public Environ(String license) throws NeticaException { this.license = license; }

    public void finalize() {}
}
