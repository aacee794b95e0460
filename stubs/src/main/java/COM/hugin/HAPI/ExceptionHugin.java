/* Stand-in for the HUGIN API (COM.hugin.HAPI with its native hapi61; not served by any registry): see the README, "stubs". */
package COM.hugin.HAPI;

/** Thrown on a wrong call or a file that can't be read or written. */
public class ExceptionHugin extends Exception {
    public ExceptionHugin(String msg) { super(msg); }
}
