/*
 * Checks two TM tools on one HeraDb with four human ER proteins and their TM rows.
 * ProtChooserForFasta writes a short flanking stretch beside each kept TMD as FASTA.
 * ProtChooserForTmAnalysis writes the mean and spread of TMD lengths. Both drop protein 1602's
 * first TMD, which lies in its cleaved signal peptide.
 */
package ca.mcgill.mcb.bias.modules.hera;

import static org.junit.Assert.assertEquals;

import ca.mcgill.mcb.bias.modules.hera.TM.ProtChooserForFasta;
import ca.mcgill.mcb.bias.modules.hera.TM.ProtChooserForTmAnalysis;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** TMDs read back from the TM table; a TMD inside a cleaved signal peptide is dropped (the others are numbered on). */
public class TMToolsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static final String A10 = "AAAAAAAAAA";

	@Test
	public void tmdFlanksAndMeanLength() throws Exception {
		HeraDb db = new HeraDb("tm");
		// The TMD spans residues 11-21 (1-based). Its 5' side is 'o', and the expected FASTA takes
		// the two residues before it, s1.substring(8, 10).
		String s1 = "MAAAAAAAQKLLLLLLLLLLRAAAAAAAAA";
		String s2 = "MLLLLLLLLLLLLLLLLLLLAAAAAAAAALLLLLLLLLLLLLLLDEAAAAAAAAAAAAAA";
		db.protein(1601, null, "P1", 9606, s1);
		db.protein(1602, null, "P2", 9606, s2);
		db.protein(1603, null, "P3", 9606, A10 + A10);
		String s4 = "MAAAAAAAALLLLLKLLLLLAAAA"; // one residue between its TMDs: TM-1's 3' region would reach TM-2
		db.protein(1604, null, "P4", 9606, s4);
		db.exec("INSERT INTO Is_located_in (Protein_ID, Localization_ID, Classification_criteria) VALUES (1601, 1, 'c'), (1602, 1, 'e'), (1603, 1, 'c'), (1604, 1, 'c')");
		db.exec("INSERT INTO Protein_characteristics (Protein_ID, Topology, Signal_type, Signal_start_position) VALUES "
				+ "(1601, 'o11-21i', 'Q', -1), (1602, 'o5-20i30-45o', 'S', 15), (1603, 'o', 'Q', -1), (1604, 'i10-14o16-20i', 'Q', -1)");
		db.exec("INSERT INTO TM (Protein_ID, ID, TM_start_position, TM_end_position, Topology_5_prime) VALUES "
				+ "(1601, 1, 11, 21, 'o'), (1602, 1, 5, 20, 'o'), (1602, 2, 30, 45, 'i'), (1604, 1, 10, 14, 'i'), (1604, 2, 16, 20, 'o')");

		File fasta = new File(tmp.getRoot(), "flanks.fasta");
		ProtChooserForFasta.main(db.args(fasta.getPath()));
		// In the expected output an 'o' 5' end gives an n flank before the TMD and an 'i' gives a
		// c flank after it. 1602's kept TMD (30-45, 'i') is renumbered TM-1 and yields residues
		// 46-47. 1604's TM-1 is left out, and its TM-2 flank is the lone residue 15.
		assertEquals(Arrays.asList(">1601-TM-1n", s1.substring(8, 10), ">1602-TM-1c", s2.substring(45, 47),
				">1604-TM-2n", s4.substring(14, 15)), HeraDb.lines(fasta));

		File length = new File(tmp.getRoot(), "length.txt");
		ProtChooserForTmAnalysis.main(db.args(length.getPath()));
		// The kept lengths are 11 (11-21), 16 (30-45), 5 (10-14) and 5 (16-20), and their mean is
		// 37 / 4 = 9.25. The squared deviations sum to 84.75, and sqrt(84.75 / 4) is about 4.603,
		// a population standard deviation.
		assertEquals(Arrays.asList("The average length of the tmds is: 9.25 +/- 4.602988159880492"), HeraDb.lines(length));
	}
}
