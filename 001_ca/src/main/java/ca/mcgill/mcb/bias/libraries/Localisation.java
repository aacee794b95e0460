/*
 * Loads a table of p-values, with one row per ORF and one column per name in tfNames, and answers
 * queries over it. parseFile fills the parallel arrays orfs, isTf and pValues and the two name
 * maps, and every query method relies on the constructor having filled them.
 * getPromoterInteractions reads one row against a threshold and getTfInteractions reads one
 * column. getCoveredTfs chains column lookups recursively. getPower measures how much of a gene
 * list from OverrepModule is bound by the set so reached, and prints any result above MIN_COVER.
 */
package ca.mcgill.mcb.bias.libraries;

import ca.mcgill.mcb.bias.modules.overrep.OverrepModule;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A quick hack to parse uncovering results and use them in Bias.
 * 
 */
public class Localisation {

	public String[] tfNames;

	public String[] orfs;

	public HashMap orfToName;

	public HashMap nameToOrf;

	/**
	 * isTf[i] is true when the name of orfs[i] equals one of the column headers; getTfInteractions
	 * reports only such rows.
	 */
	public boolean[] isTf;

	/**
	 * Rows follow the order of orfs and columns the order of tfNames; columns a row did not supply
	 * stay 0.0.
	 */
	public double[][] pValues;

	public ArrayList[] covering;

	public static final double THRESHOLD = 0.005;

	public static final double MIN_COVER = .5;

	public final String[] CLUSTERS = {};

	public static void main(String[] args) {
		if (args.length > 0)
			new Localisation(args[0]);
		else
			System.out.println("You need to specify a file to be read");
	}

	/**
	 * Any parse failure, including a null reader for an unreadable file, is only printed, leaving
	 * the arrays and maps null.
	 */
	public Localisation(String file) {
		try {
			parseFile(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void printGroupInfo(String groupName, double threshold) {
		String[] geneNames = OverrepModule.getGeneNames(groupName);
		System.out.println("\n" + groupName);
		for (int i = 0; i < geneNames.length; i++) {
			printGeneInfo(geneNames[i], threshold);
		}
	}

	public void printGeneInfo(String orf, double threshold) {
		int orfNo;
		for (orfNo = 0; orfNo < orfs.length; orfNo++) {
			// Case-insensitive linear scan; orfNo ends at orfs.length when nothing matched.
			if (orf.equalsIgnoreCase(orfs[orfNo])) {
				break;
			}
		}
		if (orfNo == orfs.length) {
			System.out.println("error with " + orf);
			return;
		}

		// Prints "none" when the name column repeated the ORF itself.
		System.out.print(orf + " ("
				+ (orfs[orfNo].equals(orfToName.get(orfs[orfNo])) ? "none" : orfToName.get(orfs[orfNo]))
				+ ")");
		for (int i = 0; i < tfNames.length; i++) {
			if (pValues[orfNo][i] <= threshold) {
				System.out.print(" " + tfNames[i]);
			}
		}
		System.out.println();
	}

	public ArrayList getPromoterInteractions(String orf, double threshold) {
		ArrayList answer = new ArrayList();
		if (orf == null) {
			return answer;
		}
		int orfNo;
		for (orfNo = 0; orfNo < orfs.length; orfNo++) {
			if (orf.equalsIgnoreCase(orfs[orfNo])) {
				break;
			}
		}
		if (orfNo == orfs.length) {
			return answer;
		}

		for (int i = 0; i < tfNames.length; i++) {
			if (pValues[orfNo][i] <= threshold) {
				// Maps the passing column name back to the ORF bearing that name; a header with no
				// matching row adds null.
				answer.add(nameToOrf.get(tfNames[i]));
			}
		}
		return answer;
	}

	public ArrayList getTfInteractions(String tfOrf, double threshold) {
		ArrayList answer = new ArrayList();
		// The ORF is turned into its name, which must equal a column header exactly
		// (case-sensitive) to find the column.
		String tfName = (String) orfToName.get(tfOrf);
		if (tfOrf == null || tfName == null) {
			return answer;
		}
		int tfNo;
		for (tfNo = 0; tfNo < tfNames.length; tfNo++) {
			if (tfNames[tfNo].equals(tfName)) {
				break;
			}
		}
		if (tfNo == tfNames.length) {
			return answer;
		}
		// Walks down the column keeping only isTf rows, so the result lists those ORFs whose
		// p-value for this column passes.
		for (int i = 0; i < orfs.length; i++) {
			if (isTf[i]) {
				if (pValues[i][tfNo] <= threshold) {
					answer.add(orfs[i]);
				}
			}
		}
		return answer;
	}

	/**
	 * Depth-limited recursion sharing one set. Depth 1 adds tfOrf and its direct hits, and each
	 * extra level expands newly added hits once more. Example: A hits B and B hits C; depth 2
	 * gives {A,B,C}, depth 1 gives {A,B}. A member already in the set is not expanded again, even
	 * if reached later with more depth left.
	 */
	public HashSet getCoveredTfs(String tfOrf, int depth, double threshold,
			HashSet coveringTfs) {
		if (coveringTfs == null) {
			coveringTfs = new HashSet();
		}
		ArrayList former = new ArrayList();
		former.add(tfOrf);
		coveringTfs.add(tfOrf);
		ArrayList current = null;
		Iterator iterator = getTfInteractions(tfOrf, threshold).iterator();
		String next;
		while (iterator.hasNext()) {
			next = (String) iterator.next();
			if (next != null && !coveringTfs.contains(next)) {
				coveringTfs.add(next);
				if (depth > 1) {
					coveringTfs = getCoveredTfs(next, depth - 1, threshold,
							coveringTfs);
				}
			}
		}
		return coveringTfs;
	}

	public double getPower(String clusterName, String tfOrf, int depth,
			double threshold) {
		if (tfOrf == null) {
			return Double.NaN;
		}
		int covered = 0;
		String[] geneNames = OverrepModule.getGeneNames(clusterName);
		HashSet coveringTfs = getCoveredTfs(tfOrf, depth, threshold, null);
		ArrayList interactingTfs;
		for (int i = 0; i < geneNames.length; i++) {
			interactingTfs = getPromoterInteractions(geneNames[i], threshold);
			// A gene counts once, at the first bound ORF found in the set; the break prevents
			// counting it again.
			for (int j = 0; j < interactingTfs.size(); j++) {
				if (coveringTfs.contains(interactingTfs.get(j))) {
					covered++;
					break;
				}
			}
		}
		// Example: 6 of 10 genes covered gives 0.6, above MIN_COVER of 0.5, so the line and the
		// set are printed. An empty gene list gives 0/0 = NaN, which fails the > test.
		double answer = (double) covered / (double) geneNames.length;
		if (answer > MIN_COVER) {
			System.out.println("  " + orfToName.get(tfOrf) + " " + answer + " "
					+ covered + "/" + geneNames.length);
			Iterator iterator = coveringTfs.iterator();
			System.out.print("\t(");
			while (iterator.hasNext()) {
				System.out.print(orfToName.get(iterator.next()) + " ");
			}
			System.out.println(")\n");
		}
		return (double) covered / (double) geneNames.length;
	}

	public double getPower(String clusterName, String tfOrf, String tf2Orf,
			int depth, double threshold) {
		if (tfOrf == null) {
			return Double.NaN;
		}
		int covered = 0;
		String[] geneNames = OverrepModule.getGeneNames(clusterName);
		HashSet coveringTfs = getCoveredTfs(tfOrf, depth, threshold, null);
		// Adds to the same set, so coverage uses the union of both traversals, and members reached
		// from tfOrf are not expanded again from tf2Orf.
		coveringTfs = getCoveredTfs(tf2Orf, depth, threshold, coveringTfs);

		ArrayList interactingTfs;
		for (int i = 0; i < geneNames.length; i++) {
			interactingTfs = getPromoterInteractions(geneNames[i], threshold);
			for (int j = 0; j < interactingTfs.size(); j++) {
				if (coveringTfs.contains(interactingTfs.get(j))) {
					covered++;
					break;
				}
			}
		}
		double answer = (double) covered / (double) geneNames.length;
		if (answer > MIN_COVER) {
			System.out.println("  " + orfToName.get(tfOrf) + " & "
					+ orfToName.get(tf2Orf) + " " + answer + " " + covered
					+ "/" + geneNames.length);
			Iterator iterator = coveringTfs.iterator();
			System.out.print("\t(");
			while (iterator.hasNext()) {
				System.out.print(orfToName.get(iterator.next()) + " ");
			}
			System.out.println(")\n");
		}
		return (double) covered / (double) geneNames.length;
	}

	private void parseFile(String file) throws IOException {
		BufferedReader bf = Misc.getBufReader(file);
		try {
		String temp;
		ArrayList tf = new ArrayList();
		// skip the header line
		bf.readLine();

		// next line holds the tf names
		StringTokenizer tk = new StringTokenizer(bf.readLine());
		while (tk.hasMoreTokens()) {
			tf.add(tk.nextToken());
		}
		tfNames = (String[]) tf.toArray(new String[] {});
		ArrayList orfList = new ArrayList();
		orfToName = new HashMap();
		nameToOrf = new HashMap();
		String orf;
		ArrayList isTfList = new ArrayList();
		ArrayList pValues2d = new ArrayList();
		String name, temp2;
		ArrayList pValuesList;
		int nextTf, tfTest;
		while ((temp = bf.readLine()) != null) {
			// Tokens are read in order: orf, one skipped field, name, one skipped field, then
			// alternating p-value and skipped field.
			tk = new StringTokenizer(temp, "\t");

			pValuesList = new ArrayList();
			nextTf = 0;
			orf = tk.nextToken();
			// Only warns; the row is still kept.
			if (!orf.startsWith("Y")) {
				System.out.println("Bad name with " + orf);
			}
			orfList.add(orf);
			tk.nextToken();
			name = tk.nextToken();
			// A repeated ORF or name overwrites the earlier map entry, so the last row wins in the
			// map.
			orfToName.put(orfList.get(orfList.size() - 1), name);
			nameToOrf.put(name, orfList.get(orfList.size() - 1));
			for (tfTest = 0; tfTest < tfNames.length; tfTest++) {
				if (name.equals(tfNames[tfTest])) {
					break;
				}
			}
			if (tfTest < tfNames.length) {
				isTfList.add(new Boolean(true));
			} else {
				isTfList.add(new Boolean(false));
			}
			tk.nextToken();
			while (tk.hasMoreTokens()) {
				// Passing " \t" switches this tokenizer's delimiters to spaces and tabs for every
				// following token of the row.
				temp2 = tk.nextToken(" \t");
				pValuesList.add(new Double(temp2));
				// A row whose last token is a p-value makes this call throw
				// NoSuchElementException, aborting the whole parse.
				tk.nextToken();
			}
			pValues2d.add(pValuesList);
		}
		orfs = (String[]) orfList.toArray(new String[] {});
		isTf = new boolean[orfs.length];
		for (int i = 0; i < isTfList.size(); i++) {
			isTf[i] = ((Boolean) isTfList.get(i)).booleanValue();
		}
		// Every row is exactly tfNames.length wide, whatever count the file row supplied.
		pValues = new double[pValues2d.size()][tfNames.length];
		for (int i = 0; i < pValues2d.size(); i++) {
			for (int j = 0; j < ((List) pValues2d.get(i)).size(); j++) {
				pValues[i][j] = ((Double) ((List) pValues2d.get(i)).get(j))
						.doubleValue();
			}
		}
		covering = new ArrayList[tfNames.length];
		Arrays.fill(covering, null);
		} finally {
			bf.close();
		}
	}
}
