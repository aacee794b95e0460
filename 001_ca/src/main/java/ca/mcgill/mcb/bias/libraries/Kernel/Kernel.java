/*
 * Computes similarity scores and distances between DNA sequences with two families of kernels. The
 * mismatch kernels sum, over k-mers, the smaller of the two sequences' occurrence counts, and add
 * wildcard regex counts when m is 1, 2 or 3. mismatchKernel walks the static k_merList, so
 * setKmerList must run first, while mismatchKernelOptimized takes its k-mers from the longer
 * sequence. The position-specific kernels score aligned characters against matrices whose rows
 * come from convert and whose columns are positions, then exponentiate the sum; P_Kernel and
 * bestP_Kernel hand off to each other by length, and bestP_Kernel uses MakePSSMScore to choose
 * windows. Normalised forms, distances and pairwise distance matrices are built on top of these.
 */
package ca.mcgill.mcb.bias.libraries.Kernel;

import ca.mcgill.mcb.bias.libraries.pssm.MakePSSMScore;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Kernel {

	/**
	 * Static, so it is shared by every instance; it stays null until setKmerList runs, and each
	 * call replaces it rather than adding to it, so its k-mer length follows the last k passed.
	 */
	public static ArrayList k_merList;

	public Kernel() {
	}

	// Returns the given kmer followed by its single-character substitutions (only m == 1 adds
	// substitutions; any other m returns just the kmer itself).

	public ArrayList generateSpecificKmerList(String kmer, int m) {
		String A = "A";
		String C = "C";
		String G = "G";
		String T = "T";

		ArrayList answer = new ArrayList();

		answer.add(kmer);

		if (m == 1) {
			for (int i = 0; i < kmer.length(); i++) {
				String tmpSeq1 = "";
				String tmpSeq2 = "";
				String charChange = "";
				String generated = "";

				// Splits the kmer around position i into tmpSeq1 and tmpSeq2 so a replacement base
				// can be spliced in; for a one-letter kmer both sides stay empty.
				if (i == 0) {
					charChange = kmer.substring(0, 1);
					tmpSeq2 = kmer.substring(1, kmer.length());
				} else {
					if (i == kmer.length() - 1) {
						tmpSeq1 = kmer.substring(0, i);
						charChange = kmer.substring(i, kmer.length());
					} else {
						tmpSeq1 = kmer.substring(0, i);
						charChange = kmer.substring(i, (i + 1));
						tmpSeq2 = kmer.substring((i + 1), kmer.length());
					}
				}

				// Only bases that differ from the current one are added, so an ACGT kmer of length
				// L yields 1 + 3L strings; for "AC" the result is AC, CC, GC, TC, AA, AG, AT. A
				// character outside ACGT gets all four replacements.
				if (!kmer.substring(i, i + 1).equals(A)) {
					charChange = A;
					generated = tmpSeq1 + charChange + tmpSeq2;
					answer.add(generated);
				}
				if (!kmer.substring(i, i + 1).equals(C)) {
					charChange = C;
					generated = tmpSeq1 + charChange + tmpSeq2;
					answer.add(generated);
				}
				if (!kmer.substring(i, i + 1).equals(G)) {
					charChange = G;
					generated = tmpSeq1 + charChange + tmpSeq2;
					answer.add(generated);
				}
				if (!kmer.substring(i, i + 1).equals(T)) {
					charChange = T;
					generated = tmpSeq1 + charChange + tmpSeq2;
					answer.add(generated);
				}
			}
		}

		return answer;
	}

	// Builds the shared list of every k-mer over the alphabet A, C, G, T.

	public void setKmerList(int k) {
		String A = "A";
		String C = "C";
		String G = "G";
		String T = "T";

		k_merList = new ArrayList();
		k_merList.add(A);
		k_merList.add(C);
		k_merList.add(G);
		k_merList.add(T);

		// Each pass appends A, C, G and T to every current entry, so the list grows 4, 16, 64, ...
		// up to 4^k strings in lexicographic order (k = 2 gives AA, AC, AG, AT, CA, ...); any k of
		// 1 or less leaves the four single bases.
		for (int j = 1; j < k; j++) {
			int tempSize = k_merList.size();
			ArrayList tmpList = new ArrayList();
			for (int i = 0; i < tempSize; i++) {
				String tempSeq = (String) k_merList.get(i);
				String s = tempSeq;
				tmpList.add(s + A);
				s = tempSeq;
				tmpList.add(s + C);
				s = tempSeq;
				tmpList.add(s + G);
				s = tempSeq;
				tmpList.add(s + T);
				s = tempSeq;
			}
			k_merList = tmpList;
		}
	}

	// Mismatch kernel computed without the stored k-mer dictionary: only the k-mers occurring in
	// the longer of the two sequences are checked instead of the whole k-mer space.

	public double mismatchKernelOptimized(int k, int m, String seq1, String seq2) {
		double kernel = 0;
		// A sequence shorter than k prints a message and yields 0, so the normalised kernels below
		// get a zero denominator in that case.
		if (k > seq1.length()) {
			System.out.println("k is larger than seq1.length");
			return 0;
		}
		if (k > seq2.length()) {
			System.out.println("k is larger than seq2.length");
			return 0;
		}

		String tempString;

		// K-mers are read from the longer sequence, seq1 on a tie; every window is visited, so a
		// k-mer that occurs n times adds its contribution n times.
		if (seq1.length() >= seq2.length()) {
			tempString = seq1;
		} else {
			tempString = seq2;
		}

		for (int i = 0; i <= (tempString.length() - k); i++) {
			String kMer = tempString.substring(i, (i + k));

			double temp1 = 0;
			double temp2 = 0;
			temp1 = numMatches(seq1, kMer);
			temp2 = numMatches(seq2, kMer);
			// Adding the smaller count gives min(count in seq1, count in seq2), e.g. counts 3 and
			// 1 add 1.
			if (temp1 <= temp2) {
				kernel = kernel + temp1;
			} else {
				kernel = kernel + temp2;
			}

			// m selects how many wildcard positions are tried; any m other than 1, 2 or 3 leaves
			// only the exact counts.
			if (m == 1) {

				// For ACGT input the list holds kMer and its 3k single-base variants, and each of
				// them is then counted with the k one-wildcard patterns of matchRegularExpression.
				ArrayList optimizedKmerList = generateSpecificKmerList(kMer, 1);
				for (int z = 0; z < optimizedKmerList.size(); z++) {
					temp1 = matchRegularExpression(seq1, (String) optimizedKmerList.get(z));
					temp2 = matchRegularExpression(seq2, (String) optimizedKmerList.get(z));
					if (temp1 <= temp2) {
						kernel = kernel + temp1;
					} else {
						kernel = kernel + temp2;
					}

				}

			} else if (m == 2) {

				temp1 = matchRegularExpressionTwo(seq1, kMer);
				temp2 = matchRegularExpressionTwo(seq2, kMer);
				if (temp1 <= temp2) {
					kernel = kernel + temp1;
				} else {
					kernel = kernel + temp2;
				}

			} else if (m == 3) {
				temp1 = matchRegularExpressionThree(seq1, kMer);
				temp2 = matchRegularExpressionThree(seq2, kMer);
				if (temp1 <= temp2) {
					kernel = kernel + temp1;
				} else {
					kernel = kernel + temp2;
				}
			}
		}
		return kernel;

	}

	// Naive mismatch kernel over the stored dictionary of all k-mers (k_merList), which must be
	// filled by setKmerList first.

	public double mismatchKernel(int k, int m, String seq1, String seq2) {
		double kernel = 0;
		double temp1 = 0;
		double temp2 = 0;

		if (k > seq1.length()) {
			System.out.println("k is larger than seq1.length");
			return 0;
		}
		if (k > seq2.length()) {
			System.out.println("k is larger than seq2.length");
			return 0;
		}
		// The loop covers the whole 4^k dictionary, so the cost grows with 4^k whatever the
		// sequence lengths; the parameter k only drives the length checks, while the k-mer length
		// is whatever setKmerList last used.
		for (int i = 0; i < k_merList.size(); i++) {
			String kMer = (String) k_merList.get(i);
			temp1 = numMatches(seq1, kMer);
			temp2 = numMatches(seq2, kMer);
			if (temp1 <= temp2) {
				kernel = kernel + temp1;
			} else {
				kernel = kernel + temp2;
			}
			if (m == 1) {

				// Here m == 1 applies the one-wildcard patterns to the dictionary k-mer itself,
				// not to a list of its substitutions as the optimised version does.
				temp1 = matchRegularExpression(seq1, kMer);
				temp2 = matchRegularExpression(seq2, kMer);
				if (temp1 <= temp2) {
					kernel = kernel + temp1;
				} else {
					kernel = kernel + temp2;
				}

			} else {
				if (m == 2) {
					temp1 = matchRegularExpressionTwo(seq1, kMer);
					temp2 = matchRegularExpressionTwo(seq2, kMer);
					if (temp1 <= temp2) {
						kernel = kernel + temp1;
					} else {
						kernel = kernel + temp2;
					}
				} else {
					if (m == 3) {
						temp1 = matchRegularExpressionThree(seq1, kMer);
						temp2 = matchRegularExpressionThree(seq2, kMer);
						if (temp1 <= temp2) {
							kernel = kernel + temp1;
						} else {
							kernel = kernel + temp2;
						}
					}
				}
			}

		}
		return kernel;
	}

	// Counts (possibly overlapping) occurrences of subSeq in seq.

	public double numMatches(String seq, String subSeq) {
		double number = 0;
		int pos = 0;
		while (true) {
			pos = seq.indexOf(subSeq, pos);
			if (pos == -1)
				break;

			number++;

			// Advancing by one rather than by subSeq's length lets occurrences overlap: "AA" in
			// "AAAA" counts 3.
			pos++;
		}
		return number;
	}

	// Counts matches of subSeq with one position replaced by a wildcard, for every position.

	public double matchRegularExpression(String seq, String subSeq) {
		double count = 0;
		int position = -1;

		for (int i = 0; i < subSeq.length(); i++) {
			String one = "";
			String two = "";

			if (i != (subSeq.length() - 1)) {
				two = subSeq.substring((i + 1), subSeq.length());
			} else {
				two = "";
			}

			if (i == 0) {
				one = ".";
			} else {
				one = subSeq.substring(0, i);
				one = one + ".";
			}
			// Builds prefix + "." + suffix, e.g. subSeq "ACG" gives ".CG", "A.G" and "AC."; the
			// characters of subSeq are read as regex syntax.
			Pattern p = Pattern.compile(one + two);
			Matcher m = p.matcher(seq);

			// find() resumes after the end of each match, so unlike numMatches these counts do not
			// overlap: ".A" in "AAAA" finds 2. An exact occurrence matches every pattern and can
			// be counted by each of them.
			while (m.find()) {
				count++;
			}
		}
		return count;
	}

	// Counts matches of subSeq with two positions replaced by wildcards, for every pair.

	public double matchRegularExpressionTwo(String seq, String subSeq) {
		int count = 0;
		int position = -1;

		for (int i = 0; i < (subSeq.length() - 1); i++) {
			for (int j = (i + 1); j < subSeq.length(); j++) {
				String one = "";
				String two = "";

				if (i == 0) {
					one = ".";
				} else {
					one = subSeq.substring(0, i);
					one = one + ".";
				}
				// Adjacent wildcards become ".." followed by the rest; otherwise the bases between
				// i and j are kept. For "ACGT" the six patterns are ..GT, .C.T, .CG., A..T, A.G.,
				// AC..; a subSeq shorter than 2 builds none and returns 0.
				if (j == (i + 1)) {
					two = ".";
					two = two + subSeq.substring((i + 1) + 1, subSeq.length());
				} else {
					two = subSeq.substring((i + 1), j);
					two = two + ".";
					if (j != (subSeq.length() - 1)) {
						two = two + subSeq.substring(j + 1, subSeq.length());
					}
				}
				Pattern p = Pattern.compile(one + two);
				Matcher m = p.matcher(seq);

				while (m.find()) {
					count++;
				}
			}

		}
		return count;
	}

	// Counts matches of subSeq with three positions replaced by wildcards, for every triple.

	public int matchRegularExpressionThree(String seq, String subSeq) {
		int count = 0;
		int position = -1;

		for (int i = 0; i < (subSeq.length() - 2); i++) {
			for (int j = (i + 1); j < (subSeq.length() - 1); j++) {
				for (int k = (j + 1); k < subSeq.length(); k++) {
					String one = "";
					String two = "";
					String three = "";
					if (i == 0) {
						one = ".";
					} else {
						one = subSeq.substring(0, i);
						one = one + ".";
					}
					if (j == (i + 1)) {
						two = ".";
					} else {
						two = subSeq.substring((i + 1), j);
						two = two + ".";
					}
					// Positions i < j < k each become ".", with the bases between them kept;
					// "ACGT" yields ...T, ..G., .C.. and A..., and a subSeq shorter than 3 returns
					// 0.
					if (k == (j + 1)) {
						three = ".";
						three = three + subSeq.substring(k + 1, subSeq.length());
					} else {
						three = subSeq.substring(j + 1, k);
						three = three + ".";
						if (k != (subSeq.length() - 1)) {
							three = three + subSeq.substring(k + 1, subSeq.length());
						}
					}
					Pattern p = Pattern.compile(one + two + three);
					Matcher m = p.matcher(seq);

					while (m.find()) {
						count++;
					}
				}

			}
		}
		return count;
	}

	// Euclidean distance in the feature space: the self similarity of each sequence minus twice
	// the kernel similarity between the two, square-rooted.

	public double mismatchKernelDistance(int k, int m, String seq1, String seq2) {
		// Expands |phi(x) - phi(y)|^2 = K(x,x) - 2K(x,y) + K(y,y); identical sequences give 0, and
		// Math.sqrt returns NaN whenever the bracket is negative. Each call makes three full
		// kernel passes.
		double distance = Math.sqrt(mismatchKernel(k, m, seq1, seq1) - (2 * mismatchKernel(k, m, seq1, seq2))
				+ mismatchKernel(k, m, seq2, seq2));

		return distance;
	}

	// Kernel normalised by the self similarities of both sequences.

	public double normalizedMismatchKernel(int k, int m, String seq1, String seq2) {
		// Dividing by sqrt(K(x,x)K(y,y)) maps a sequence compared with itself to 1 whenever its
		// self kernel is non-zero; K(x,y) = 3, K(x,x) = 9 and K(y,y) = 4 give 3/6 = 0.5.
		double answer = mismatchKernel(k, m, seq1, seq2)
				/ (Math.sqrt(mismatchKernel(k, m, seq1, seq1) * mismatchKernel(k, m, seq2, seq2)));

		return answer;
	}

	/**
	 * The same normalisation built on mismatchKernelOptimized, so it does not read k_merList.
	 */
	public double normalizedMismatchKernelOptimized(int k, int m, String seq1, String seq2) {
		double answer = mismatchKernelOptimized(k, m, seq1, seq2)
				/ (Math.sqrt(mismatchKernelOptimized(k, m, seq1, seq1)
						* mismatchKernelOptimized(k, m, seq2, seq2)));

		return answer;
	}

	/**
	 * When both self terms equal 1 this reduces to sqrt(2 - 2n); n = 0.5 gives a distance of 1.
	 */
	public double normalizedMismatchKernelDistance(int k, int m, String seq1, String seq2) {
		double distance = Math.sqrt(normalizedMismatchKernel(k, m, seq1, seq1)
				- (2 * normalizedMismatchKernel(k, m, seq1, seq2))
				+ normalizedMismatchKernel(k, m, seq2, seq2));

		return distance;
	}

	// ------------------------------------------------------------
	// Position Specific Score Kernel Calculation
	// ------------------------------------------------------------

	// Maps a nucleotide (or ambiguity code) to a row of the score matrix.

	public int convert(char nucleotide) {
		int j = 0;

		// A character can pass at most one of these tests, so their order does not change the
		// result; any unlisted character keeps the default 0, the A row.
		if ((nucleotide == 'A') || (nucleotide == 'a')) {
			j = 0;
		}

		if ((nucleotide == 'C') || (nucleotide == 'c')) {
			j = 1;
		}

		if ((nucleotide == 'G') || (nucleotide == 'g')) {
			j = 2;
		}

		if (((nucleotide == 'T') || (nucleotide == 't'))) {
			j = 3;
		}

		// Ambiguity codes map to the lowest-indexed base they stand for under the IUPAC codes (R
		// to A, Y to C, K to G, and so on), so only rows 0 to 3 of a matrix are ever read.
		if (((nucleotide == 'N') || (nucleotide == 'n'))) {
			j = 0;
		}

		if (((nucleotide == 'R') || (nucleotide == 'r'))) {
			j = 0;
		}

		if (((nucleotide == 'Y') || (nucleotide == 'y'))) {
			j = 1;
		}

		if (((nucleotide == 'M') || (nucleotide == 'm'))) {
			j = 0;
		}

		if (((nucleotide == 'K') || (nucleotide == 'k'))) {
			j = 2;
		}

		if (((nucleotide == 'S') || (nucleotide == 's'))) {
			j = 1;
		}

		if (((nucleotide == 'W') || (nucleotide == 'w'))) {
			j = 0;
		}

		if (((nucleotide == 'H') || (nucleotide == 'h'))) {
			j = 0;
		}

		if (((nucleotide == 'B') || (nucleotide == 'b'))) {
			j = 1;
		}

		if (((nucleotide == 'V') || (nucleotide == 'v'))) {
			j = 0;
		}

		return j;
	}

	/**
	 * Position-specific kernel for equal-length sequences that each match their matrix width:
	 * matrices are indexed [convert(base)][position], and the per-position terms are summed and
	 * then exponentiated, which gives a product of positive factors. Any length disagreement is
	 * passed to bestP_Kernel, which calls back only when the lengths agree, so the two do not
	 * recurse endlessly.
	 */
	public double P_Kernel(String seq1, double matrix1[][], String seq2, double matrix2[][]) {
		double kernel = 0.0;

		if (seq1.length() != seq2.length()) {
			return bestP_Kernel(seq1, matrix1, seq2, matrix2);
		}
		if ((seq1.length() != matrix1[0].length) || (seq2.length() != matrix2[0].length)) {
			return bestP_Kernel(seq1, matrix1, seq2, matrix2);
		}

		for (int i = 0; i < seq1.length(); i++) {
			char S1 = seq1.charAt(i);
			char S2 = seq2.charAt(i);

			// A mismatch adds both characters' scores from column i of matrix1; a match adds s +
			// ln(1 + e^s). With s = 0 a match adds ln 2 and a mismatch adds 0, so two identical
			// one-base sequences scoring 0 give e^(ln 2) = 2.
			if (S1 != S2) {
				kernel = kernel + matrix1[convert(S1)][i] + matrix1[convert(S2)][i];
			} else {
				kernel = kernel + matrix1[convert(S1)][i]
						+ Math.log(1 + (Math.exp(matrix1[convert(S1)][i])));
			}
		}
		kernel = Math.pow(Math.E, kernel);

		return kernel;
	}

	// Picks the best scoring window of each sequence for its matrix, or scans the shorter
	// sequence across the longer one and keeps the best kernel value.

	public double bestP_Kernel(String seq1, double matrix1[][], String seq2, double matrix2[][]) {
		if ((seq1.length() == seq2.length()) &&
				(seq1.length() == matrix1[0].length) && (seq2.length() == matrix2[0].length)) {
			return P_Kernel(seq1, matrix1, seq2, matrix2);
		}

		String tempSeq1 = seq1;
		String tempSeq2 = seq2;

		String bestSeq1 = "";
		String bestSeq2 = "";

		MakePSSMScore Mscore = new MakePSSMScore();

		// A sequence no longer than its matrix is kept whole; a longer one is replaced by its
		// highest-scoring window of matrix width, and the first such window wins on ties. Length
		// 10 against width 6 tries offsets 0 to 4.
		if (seq1.length() <= matrix1[0].length) {
			bestSeq1 = seq1;
		} else {
			if (seq1.length() > matrix1[0].length) {
				double bestScore = -Double.MAX_VALUE;
				for (int i = 0; i <= (seq1.length() - matrix1[0].length); i++) {

					tempSeq1 = seq1.substring(i, (matrix1[0].length + i));
					double score = Mscore.getOnePSSMScoreGeneral(matrix1, tempSeq1);
					if (score > bestScore) {
						bestSeq1 = tempSeq1;
						bestScore = score;
					}

				}
			}

		}

		if (seq2.length() <= matrix2[0].length) {
			bestSeq2 = seq2;
		} else {
			if (seq2.length() > matrix2[0].length) {
				double bestScore2 = -Double.MAX_VALUE;
				for (int j = 0; j <= (seq2.length() - matrix2[0].length); j++) {
					tempSeq2 = seq2.substring(j, (matrix2[0].length + j));
					double score = Mscore.getOnePSSMScoreGeneral(matrix2, tempSeq2);
					if (score > bestScore2) {
						bestSeq2 = tempSeq2;
						bestScore2 = score;
					}
				}
			}
		}

		// If both chosen strings now fit their matrices exactly, the direct kernel applies.
		if (bestSeq1.length() == bestSeq2.length()
				&& (bestSeq1.length() == matrix1[0].length)
				&& (bestSeq2.length() == matrix2[0].length)) {
			return P_Kernel(bestSeq1, matrix1, bestSeq2, matrix2);
		}

		// Otherwise the shorter string slides along the longer one; each side reads its own matrix
		// at its own position, and the largest exponentiated sum is kept. Length 6 against length
		// 4 tries offsets 0 to 2, and because exp is never negative the first offset always
		// replaces the -Double.MAX_VALUE start.
		if (bestSeq1.length() > bestSeq2.length()) {
			double bestKernel = -Double.MAX_VALUE;
			for (int i = 0; i <= (bestSeq1.length() - bestSeq2.length()); i++) {
				int k = i;
				double kernel = 0.0;
				int j = 0;
				while (j < bestSeq2.length()) {
					char S1 = bestSeq1.charAt(k);
					char S2 = bestSeq2.charAt(j);

					if (S1 != S2) {

						kernel = kernel + matrix1[convert(S1)][k] + matrix2[convert(S2)][j];
					} else {
						kernel = kernel + matrix1[convert(S1)][k]
								+ Math.log(1 + (Math.exp(matrix1[convert(S1)][k])));
					}
					k = k + 1;
					j = j + 1;
				}
				kernel = Math.pow(Math.E, kernel);

				if (kernel > bestKernel) {
					bestKernel = kernel;
				}

			}
			return bestKernel;
		} else {
			if (bestSeq1.length() < bestSeq2.length()) {
				double bestKernel = -Double.MAX_VALUE;

				for (int i = 0; i <= (bestSeq2.length() - bestSeq1.length()); i++) {
					double kernel = 0.0;
					int k = 0;
					int j = i;
					while (k < bestSeq1.length()) {
						char S1 = bestSeq1.charAt(k);
						char S2 = bestSeq2.charAt(j);

						if (S1 != S2) {

							kernel = kernel + matrix1[convert(S1)][k] + matrix2[convert(S2)][j];
						} else {
							kernel = kernel + matrix1[convert(S1)][k]
									+ Math.log(1 + (Math.exp(matrix1[convert(S1)][k])));
						}
						k = k + 1;
						j = j + 1;
					}
					kernel = Math.pow(Math.E, kernel);
					if (kernel > bestKernel) {
						bestKernel = kernel;
					}
				}
				return bestKernel;
			}
		}

		// Reached only with equal lengths that differ from at least one matrix width, such as two
		// sequences both shorter than their matrices; positions are then paired one to one.
		double kernel = 0.0;

		for (int i = 0; i < (bestSeq1.length()); i++) {

			char S1 = bestSeq1.charAt(i);
			char S2 = bestSeq2.charAt(i);

			if (S1 != S2) {

				kernel = kernel + matrix1[convert(S1)][i] + matrix2[convert(S2)][i];
			} else {
				kernel = kernel + matrix1[convert(S1)][i]
						+ Math.log(1 + (Math.exp(matrix1[convert(S1)][i])));
			}
		}
		kernel = Math.pow(Math.E, kernel);

		return kernel;
	}

	/**
	 * Divides by the geometric mean of the two self kernels. A self comparison puts every position
	 * on the match term and picks the same window for both copies, so comparing a sequence with
	 * itself gives 1.
	 */
	public double normalisedP_Kernel(String seq1, double matrix1[][], String seq2,
			double matrix2[][]) {
		double kernel;
		if ((seq1.length() == seq2.length())
				&& (seq1.length() == matrix1[0].length)
				&& (seq2.length() == matrix2[0].length)) {
			kernel = (P_Kernel(seq1, matrix1, seq2, matrix2))
					/ (Math.sqrt(P_Kernel(seq1, matrix1, seq1, matrix1)) * Math
							.sqrt(P_Kernel(seq2, matrix2, seq2, matrix2)));
		} else {
			kernel = (bestP_Kernel(seq1, matrix1, seq2, matrix2))
					/ (Math.sqrt(bestP_Kernel(seq1, matrix1, seq1, matrix1)) * Math
							.sqrt(bestP_Kernel(seq2, matrix2, seq2, matrix2)));
		}

		return kernel;

	}

	/**
	 * Kernel-induced distance sqrt(K(x,x) - 2K(x,y) + K(y,y)), with bestP_Kernel supplying the
	 * terms whenever lengths and matrix widths disagree.
	 */
	public double P_KernelDistance(String seq1, double matrix1[][], String seq2, double matrix2[][]) {
		double distance;
		if ((seq1.length() == seq2.length()) && (seq1.length() == matrix1[0].length)
				&& (seq2.length() == matrix2[0].length)) {
			distance = Math.sqrt(P_Kernel(seq1, matrix1, seq1, matrix1)
					- 2 * (P_Kernel(seq1, matrix1, seq2, matrix2))
					+ P_Kernel(seq2, matrix2, seq2, matrix2));
		} else {
			distance = Math.sqrt(bestP_Kernel(seq1, matrix1, seq1, matrix1)
					- 2 * (bestP_Kernel(seq1, matrix1, seq2, matrix2))
					+ bestP_Kernel(seq2, matrix2, seq2, matrix2));
		}

		return distance;
	}

	/**
	 * Each normalised self term is 1, so this becomes sqrt(2 - 2n) for the normalised kernel n; n
	 * = 0.82 gives sqrt(0.36) = 0.6.
	 */
	public double normalisedP_KernelDistance(String seq1, double matrix1[][], String seq2,
			double matrix2[][]) {
		double distance;
		if ((seq1.length() == seq2.length()) && (seq1.length() == matrix1[0].length)
				&& (seq2.length() == matrix2[0].length)) {
			distance = Math.sqrt(normalisedP_Kernel(seq1, matrix1, seq1, matrix1)
					- 2 * (normalisedP_Kernel(seq1, matrix1, seq2, matrix2))
					+ normalisedP_Kernel(seq2, matrix2, seq2, matrix2));
		} else {
			distance = Math.sqrt(normalisedP_Kernel(seq1, matrix1, seq1, matrix1)
					- 2 * (normalisedP_Kernel(seq1, matrix1, seq2, matrix2))
					+ normalisedP_Kernel(seq2, matrix2, seq2, matrix2));
		}

		return distance;
	}

	/**
	 * Fills the upper triangle, diagonal included, and mirrors each value into [j][i], giving a
	 * symmetric n by n matrix in which every pair is scored with matrix1 on both sides; the
	 * diagonal holds each sequence's distance to itself.
	 */
	public double[][] createPKernelDistanceMatrix(ArrayList seq1List, double matrix1[][]) {
		double distanceMatrix[][] = new double[(seq1List.size())][(seq1List.size())];

		for (int i = 0; i < seq1List.size(); i++) {
			String seq1 = (String) seq1List.get(i);
			for (int j = i; j < seq1List.size(); j++) {
				String tempSeq = (String) seq1List.get(j);
				distanceMatrix[i][j] = P_KernelDistance(seq1, matrix1, tempSeq, matrix1);
				// The mirrored entry repeats the same call, so each pair is computed twice.
				distanceMatrix[j][i] = P_KernelDistance(seq1, matrix1, tempSeq, matrix1);

			}
		}
		return distanceMatrix;

	}

	/**
	 * Rows and columns 0 to n1-1 index seq1List and the rest index seq2List, in that order.
	 * totalList is a new list, so the inputs are not changed. Every pair, within or across the
	 * groups, goes through P_KernelDistance with matrix1 on both sides.
	 */
	public double[][] createPKernelDistanceMatrix(ArrayList seq1List, double matrix1[][],
			ArrayList seq2List, double matrix2[][]) {
		double distanceMatrix[][] = new double[(seq1List.size() + seq2List.size())][(seq1List
				.size() + seq2List.size())];

		ArrayList totalList = new ArrayList(seq1List);
		totalList.addAll(seq2List);

		for (int i = 0; i < totalList.size(); i++) {
			String seq1 = (String) totalList.get(i);

			for (int j = i; j < totalList.size(); j++) {
				String tempSeq = (String) totalList.get(j);
				distanceMatrix[i][j] = P_KernelDistance(seq1, matrix1, tempSeq, matrix1);
				distanceMatrix[j][i] = P_KernelDistance(seq1, matrix1, tempSeq, matrix1);

			}
		}
		return distanceMatrix;

	}

}// End of class Kernel
