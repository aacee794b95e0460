package ca.mcgill.mcb.bias.modules.hera.TM;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.sql.ResultSet;
import java.util.Vector;

import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.seq.Sequence;
import org.biojava.bio.seq.impl.SimpleSequenceFactory;
import org.biojava.bio.seq.io.SymbolTokenization;
import org.biojava.bio.symbol.Alphabet;
import org.biojava.bio.symbol.SimpleSymbolList;
import org.biojava.bio.symbol.SymbolList;

/**
 * This class retrieves TMDs information for a single protein from SQL
 * database. It can also generate FASTA amino acid sequences from this
 * particular protein for specified TMD adjacent regions.
 */
public class TMretriever {
	int id;

	String sequence;

	Vector tmds;

	/**
	 * TMDs are stored in the order the TM query returns them. The FASTA methods treat consecutive
	 * entries as neighbouring TMDs.
	 */
	public TMretriever(int prot_id, MySqlQueries queries, String seq) {
		try {
			this.id = prot_id;
			this.sequence = seq;

			this.tmds = new Vector();

			ResultSet rs1 = queries.query("select TM_start_position, TM_end_position, Topology_5_prime from TM where Protein_ID = " + prot_id + ";");
			while (rs1.next()) {
				boolean realTM = true;
				int start = rs1.getInt(1);
				String top_five_prime = rs1.getString(3);

				// A TM near the N-terminus may actually be a signal peptide.
				if (start < 50) {
					ResultSet rs2 = queries.query("select Signal_type, Signal_start_position from Protein_characteristics where Protein_ID = " + prot_id + ";");

					// If there is no Protein_characteristics row, the TM is kept. With start 20
					// and cleavage position 25, we get 10 < 25, so the TM is dropped.
					if (rs2.next() && "S".equals(rs2.getString(1)) && (start - 10) < rs2.getInt(2)) {
						realTM = false;
					}
				}
				if (realTM) {
					int end = rs1.getInt(2);
					tmds.add(new TM(start, end, top_five_prime));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Return only TMDs with NO adjacent regions.
	 * 
	 * @return A string in FASTA format.
	 */
	public String getFastaNoAdjacentRegion() {
		String tm_fasta = new String();

		for (int i = 0; i < this.tmds.size(); i++) {
			int start = 0;
			int end = this.sequence.length();

			TM tm = (TM) this.tmds.elementAt(i);

			// Turns the inclusive positions into a substring range. Start 10 and end 30 give
			// substring(9, 30), which covers 21 residues.
			if (tm.start - 1 > 0) {
				start = tm.start - 1;
			}
			if (tm.end < this.sequence.length()) {
				end = tm.end;
			}

			tm_fasta = tm_fasta + ">" + this.id + "-TM-" + (i + 1) + "\n" + this.sequence.substring(start, end) + "\n";
		}

		return tm_fasta;
	}

	/**
	 * Return TM + < n > AA.
	 * 
	 * @param adjacentRegionLength
	 *            The length of amino acids to wrap around the
	 *            corresponding TMDs s.
	 * @return A string in FASTA format.
	 */
	public String getFastaTMandAdjacentRegion(int adjacentRegionLength) {
		String tm_fasta = new String();

		for (int i = 0; i < this.tmds.size(); i++) {
			int start = 0;
			int end = this.sequence.length();

			TM tm = (TM) this.tmds.elementAt(i);

			// With start 10, end 30 and n = 5, this gives substring(4, 35). The start is clamped
			// at 0.
			if (tm.start - 1 - adjacentRegionLength > 0) {
				start = tm.start - 1 - adjacentRegionLength;
			}
			if (tm.end + adjacentRegionLength < this.sequence.length()) {
				end = tm.end + adjacentRegionLength;
			}

			tm_fasta = tm_fasta + ">" + this.id + "-TM-" + (i + 1) + "\n" + this.sequence.substring(start, end) + "\n";
		}

		return tm_fasta;
	}

	/**
	 * Return the regions adjacent to the TMDs, of up to n amino acids. A
	 * region is cut short at a neighbouring TMD; a C-terminal region too
	 * close to the next TMD is skipped.
	 * 
	 * @param length
	 *            The length of amino acids to wrap around the
	 *            corresponding TMDs.
	 * @param inside
	 *            Flag to include adjacent amino acids from the inside
	 *            topology side of the TMD s.
	 * @param outside
	 *            Flag to include adjacent amino acids from the outside
	 *            topology side of the TMD s.
	 * @return A string in FASTA format.
	 */
	public String getFastaAdjacentRegions(int length, boolean inside, boolean outside) {
		boolean I = inside, O = outside;
		String tm_fasta = new String();

		int LENGTH = length;

		for (int i = 0; i < this.tmds.size(); i++) {
			int five_prime_start = 0;
			int three_prime_end = this.sequence.length();

			TM tm = (TM) this.tmds.elementAt(i);
			int five_prime_end = tm.start - 1;
			int three_prime_start = tm.end;

			// For the first TMD, the 5' region is clamped at the sequence start. For example,
			// start 10 with length 2 gives substring(7, 9), residues 8 and 9.
			if (i == 0) {
				if (five_prime_end - LENGTH > 0) {
					five_prime_start = five_prime_end - LENGTH;
				}
			} else {
				TM tmPrevious = (TM) this.tmds.elementAt(i - 1);

				// If the gap to the previous TMD is shorter than LENGTH, the region starts at that
				// TMD's end instead.
				if (five_prime_end - tmPrevious.end < LENGTH) {
					five_prime_start = tmPrevious.end;
				} else {
					five_prime_start = five_prime_end - LENGTH;
				}
			}
			// For the last TMD, the 3' region is clamped at the sequence end. In the other case,
			// -1 marks a 3' region that is skipped because it would reach the next TMD.
			if (i == this.tmds.size() - 1) {
				if (tm.end + LENGTH < this.sequence.length()) {
					three_prime_end = tm.end + LENGTH;
				}
			} else {
				TM tmNext = (TM) this.tmds.elementAt(i + 1);

				if (tmNext.start - tm.end <= LENGTH) {
					three_prime_end = -1;
				} else {
					three_prime_end = tm.end + LENGTH;
				}
			}

			// The 5' region lies on the side named by topo_five_prime. The 3' region below lies on
			// the opposite side, so "i" pairs with the outside flag there.
			if ((tm.topo_five_prime.equals("i") && I) || (tm.topo_five_prime.equals("o") && O)) {
				tm_fasta = tm_fasta + ">" + this.id + "-TM-" + (i + 1) + "n" + "\n" + this.sequence.substring(five_prime_start, five_prime_end) + "\n";
			}
			// The -1 check must run before substring. Otherwise the call would receive a negative
			// end.
			if (three_prime_end != -1) {
				if ((tm.topo_five_prime.equals("i") && O) || (tm.topo_five_prime.equals("o") && I)) {
					tm_fasta = tm_fasta + ">" + this.id + "-TM-" + (i + 1) + "c" + "\n" + this.sequence.substring(three_prime_start, three_prime_end) + "\n";
				}
			}
		}
		return tm_fasta;
	}

	/**
	 * As before, but it will return the sequence as a BioJava sequence.
	 */
	public Vector getFastaAdjacentRegionsAsSeq(int length, boolean inside, boolean outside) throws Exception {
		boolean I = inside, O = outside;
		Vector tm_adjs = new Vector();

		int LENGTH = length;

		for (int i = 0; i < this.tmds.size(); i++) {
			int five_prime_start = 0;
			int three_prime_end = this.sequence.length();

			TM tm = (TM) this.tmds.elementAt(i);
			int five_prime_end = tm.start - 1;
			int three_prime_start = tm.end;

			if (i == 0) {
				if (five_prime_end - LENGTH > 0) {
					five_prime_start = five_prime_end - LENGTH;
				}
			} else {
				TM tmPrevious = (TM) this.tmds.elementAt(i - 1);

				if (five_prime_end - tmPrevious.end < LENGTH) {
					five_prime_start = tmPrevious.end;
				} else {
					five_prime_start = five_prime_end - LENGTH;
				}
			}
			if (i == this.tmds.size() - 1) {
				if (tm.end + LENGTH < this.sequence.length()) {
					three_prime_end = tm.end + LENGTH;
				}
			} else {
				TM tmNext = (TM) this.tmds.elementAt(i + 1);

				if (tmNext.start - tm.end <= LENGTH) {
					three_prime_end = -1;
				} else {
					three_prime_end = tm.end + LENGTH;
				}
			}

			Alphabet prot = ProteinTools.getAlphabet();
			// Building the symbol list throws for letters outside the protein alphabet. The
			// exception reaches the caller.
			SymbolTokenization protToke = prot.getTokenization("token");

			String prot_id = String.valueOf(this.id);
			String tmd_id = String.valueOf(i + 1);

			SimpleSequenceFactory fac = new SimpleSequenceFactory();

			if ((tm.topo_five_prime.equals("i") && I) || (tm.topo_five_prime.equals("o") && O)) {

				SymbolList seqList = new SimpleSymbolList(protToke, this.sequence.substring(five_prime_start, five_prime_end));
				// The TMD number is passed as the URI and the protein ID as the name. The n and c
				// regions of one TMD therefore share both, and only their order in the vector
				// tells them apart.
				Sequence seq = fac.createSequence(seqList, tmd_id, prot_id, null);

				tm_adjs.add(seq);
			}
			if (three_prime_end != -1) {
				if ((tm.topo_five_prime.equals("i") && O) || (tm.topo_five_prime.equals("o") && I)) {

					SymbolList seqList = new SimpleSymbolList(protToke, this.sequence.substring(three_prime_start, three_prime_end));
					Sequence seq = fac.createSequence(seqList, tmd_id, prot_id, null);

					tm_adjs.add(seq);
				}
			}
		}
		return tm_adjs;
	}
}
