/* Stand-in for the HUGIN API (COM.hugin.HAPI with its native hapi61; not served by any registry): see the README, "stubs". */
package COM.hugin.HAPI;

/** Constants shared by domains. */
public abstract class NetworkModel {
    /** Byte order for Domain.save: that of this machine. */
    public static final int H_ENDIAN_HOST = 0;
}
