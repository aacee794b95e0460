/*
 * Keeps one shared instance per IUPAC nucleotide letter, fifteen in all, in a map keyed by the
 * letter. getInstance uppercases its argument before the lookup, so "r" and "R" both yield the R
 * instance, and a letter outside the map yields null. readResolve uses the same map so that
 * deserialization hands back the shared instance rather than a fresh object, which keeps identity
 * comparisons valid.
 */
package ca.mcgill.mcb.bias.datasources.sql.enums;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class IUPACNucleotides implements java.io.Serializable {

	private String name;

	private IUPACNucleotides(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	private Object readResolve() {
		return INSTANCES.get(name);
	}

	/*
	 * Singleton pattern set
	 */
	private static final IUPACNucleotides A = new IUPACNucleotides("A");
	private static final IUPACNucleotides C = new IUPACNucleotides("C");
	private static final IUPACNucleotides G = new IUPACNucleotides("G");
	private static final IUPACNucleotides T = new IUPACNucleotides("T");
	private static final IUPACNucleotides R = new IUPACNucleotides("R");
	private static final IUPACNucleotides Y = new IUPACNucleotides("Y");
	private static final IUPACNucleotides M = new IUPACNucleotides("M");
	private static final IUPACNucleotides K = new IUPACNucleotides("K");
	private static final IUPACNucleotides W = new IUPACNucleotides("W");
	private static final IUPACNucleotides S = new IUPACNucleotides("S");
	private static final IUPACNucleotides B = new IUPACNucleotides("B");
	private static final IUPACNucleotides D = new IUPACNucleotides("D");
	private static final IUPACNucleotides H = new IUPACNucleotides("H");
	private static final IUPACNucleotides V = new IUPACNucleotides("V");
	private static final IUPACNucleotides N = new IUPACNucleotides("N");

	/**
	 * Declared after the constants and before the static block. Static initializers run in textual
	 * order, so the block must stay below this line or put would be called on a null map.
	 */
	private static final Map INSTANCES = new HashMap();

	static {

		INSTANCES.put(A.toString(), A);
		INSTANCES.put(C.toString(), C);
		INSTANCES.put(G.toString(), G);
		INSTANCES.put(T.toString(), T);
		INSTANCES.put(R.toString(), R);
		INSTANCES.put(Y.toString(), Y);
		INSTANCES.put(M.toString(), M);
		INSTANCES.put(K.toString(), K);
		INSTANCES.put(W.toString(), W);
		INSTANCES.put(S.toString(), S);
		INSTANCES.put(B.toString(), B);
		INSTANCES.put(D.toString(), D);
		INSTANCES.put(H.toString(), H);
		INSTANCES.put(V.toString(), V);
		INSTANCES.put(N.toString(), N);
	}

	public static IUPACNucleotides getInstance(String name) {
		// A null name throws NullPointerException from toUpperCase.
		return (IUPACNucleotides) INSTANCES.get(name.toUpperCase());
	}

}
