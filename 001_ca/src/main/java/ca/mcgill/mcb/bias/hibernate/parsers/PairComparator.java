package ca.mcgill.mcb.bias.hibernate.parsers;

import java.util.Comparator;

/**
 * Comparator for a <Object, Integer> Pair, sorting them by the Integer value in descending order.
 */
class PairComparator implements Comparator {

    public PairComparator() {
    }

    /**
     * Both pairs must hold an Integer in second, or the cast throws. The larger value sorts first.
     */
    public int compare(Object p1, Object p2) {
        Integer i1 = (Integer)((Pair)p1).second;
        Integer i2 = (Integer)((Pair)p2).second;
        return i2.compareTo(i1);
    }
}
