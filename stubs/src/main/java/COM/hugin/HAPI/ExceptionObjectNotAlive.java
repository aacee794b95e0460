/* Stand-in for the HUGIN API (COM.hugin.HAPI with its native hapi61; not served by any registry): see the README, "stubs". */
package COM.hugin.HAPI;

/** Thrown when a deleted object is used. */
public class ExceptionObjectNotAlive extends ExceptionHugin {
    public ExceptionObjectNotAlive(String msg) { super(msg); }
}
