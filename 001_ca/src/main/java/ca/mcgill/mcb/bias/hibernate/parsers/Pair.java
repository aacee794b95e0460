/*
 * Holds two object references. equals compares both by identity (==), and hashCode calls hashCode
 * on both, so neither may be null.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

public class Pair {

	public Object first;
	public Object second;

	public Pair(Object f, Object s) {
        first = f;
        second = s;
    }

	public boolean equals(Object p) {
        if (p instanceof Pair) {
            return (first == ((Pair) p).first && second == ((Pair) p).second);
        }
        return false;
    }

    public int hashCode() {
        return first.hashCode() + 23*second.hashCode();
    }


}
