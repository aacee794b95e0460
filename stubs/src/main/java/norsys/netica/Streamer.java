/* Stand-in for the Netica-J engine (norsys.netica; not served by any registry): see the README, "stubs". */
package norsys.netica;

/** A named file that a net is read from or written to. */
public class Streamer {
    final String file;
    final Environ env;

    public Streamer(String file, Environ env) throws NeticaException {
        this.file = file;
        this.env = env;
    }

    /** Releases the stream; this stand-in opens its file only while a net is read or written. */
    public void finalize() throws NeticaException {}
}
