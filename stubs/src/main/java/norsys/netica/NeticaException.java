/* Stand-in for the Netica-J engine (norsys.netica; not served by any registry): see the README, "stubs". */
package norsys.netica;

/** Thrown by the engine on a wrong call or a file it can't read or write. */
public class NeticaException extends Exception {
    public NeticaException(String msg) { super(msg); }
}
