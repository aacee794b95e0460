/*
 * Wraps a sorted set of curator names and converts it to and from a comma-separated string. The
 * set-based factory accepts only names found in the fixed reference set of three constants. The
 * string-based factory splits on commas and stores whatever pieces result. toString joins the
 * sorted names back with commas.
 */
package ca.mcgill.mcb.bias.datasources.sql.enums;

import java.io.Serializable;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import org.hibernate.HibernateException;

public class CuratorSet implements java.io.Serializable {

	/* The names of the persons that curated a sample */
	private SortedSet<String> curators;

	public static final String SEBASTIEN = "alice";
	public static final String MIKE = "bob";
	public static final String DANIELA = "carol";
	/**
	 * Filled once by the static block below; the set-based factory checks membership against it.
	 */
	private static SortedSet<String> referenceSet = new TreeSet<String>();

	static {
		referenceSet.add(SEBASTIEN);
		referenceSet.add(MIKE);
		referenceSet.add(DANIELA);
	}

	private CuratorSet(SortedSet<String> s) {
		curators = s;
	}

	public static CuratorSet getInstance(SortedSet<String> s) {
		if (referenceSet.containsAll(s)) {
			// The caller's set is stored as is, so later changes to it show through getNames.
			return new CuratorSet(s);
		} else {
			/* s contains some non-valid person/curator */
			throw new HibernateException("Invalid value for Curator");
		}
	}

	public static CuratorSet getInstance(String names) {
		/* Split the string by "," */
		String[] namess = names.split(",");
		SortedSet<String> namesSet = new TreeSet<String>();

		for (int i = 0; i < namess.length; i++) {
			namesSet.add(namess[i]);
		}

		return new CuratorSet(namesSet);
	}

	public SortedSet<String> getNames() {
		return curators;
	}

	@Override
	public String toString() {
		String str = "";
		Iterator it = curators.iterator();
		if (it.hasNext())
			str += it.next();
		while (it.hasNext())
			str += "," + (String) it.next();
		return str;
	}

}
