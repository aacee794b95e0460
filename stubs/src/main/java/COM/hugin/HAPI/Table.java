/* Stand-in for the HUGIN API (COM.hugin.HAPI with its native hapi61; not served by any registry): see the README, "stubs". */
package COM.hugin.HAPI;

/** The numbers of a node's table. */
public class Table {
    double[] data;

    Table(int size, double value) {
        data = new double[size];
        java.util.Arrays.fill(data, value);
    }

    public void setData(double[] data) throws ExceptionHugin {
        if (data.length != this.data.length)
            throw new ExceptionHugin("the table has " + this.data.length + " entries, not " + data.length);
        System.arraycopy(data, 0, this.data, 0, data.length);
    }
}
