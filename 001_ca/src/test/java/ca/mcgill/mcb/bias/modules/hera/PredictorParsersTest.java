/*
 * Tests parsers that turn TMHMM short-format and SignalP result lines into two tab files. One
 * holds Protein_characteristics rows and the other holds one TM row per predicted helix.
 * TMHMMparser uses the first field as the protein ID directly. TMHMMparserForHuman and
 * SignalPparser need a HeraDb: the first to map accessions to IDs, the second to skip proteins
 * already characterized. SignalPparser also reads a TMHMM file for topologies.
 */
package ca.mcgill.mcb.bias.modules.hera;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** TMHMM and SignalP result files to Protein_characteristics and TM rows. */
public class PredictorParsersTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Protein 7 has two helices, 12-34 and 56-78; protein 8 has none, with topology 'i'.
	 */
	static final String TMHMM = "7\tlen=80\tExpAA=44.10\tFirst60=21.02\tPredHel=2\tTopology=o12-34i56-78o\n"
			+ "8\tlen=60\tExpAA=0.01\tFirst60=0.01\tPredHel=0\tTopology=i\n";

	@Test
	public void tmhmmParserWritesCharacteristicsAndTmds() throws Exception {
		File in = HeraDb.write(tmp.getRoot(), "tmhmm.txt", TMHMM);
		File pc = new File(tmp.getRoot(), "pc.txt"), tm = new File(tmp.getRoot(), "tm.txt");
		// The arguments are the input, then the characteristics output, then the TM output.
		TMHMMparser.main(new String[] {in.getPath(), pc.getPath(), tm.getPath()});
		assertEquals(Arrays.asList("7\to12-34i56-78o\tNULL\t-1\t-1\tNULL\tNULL", "8\ti\tNULL\t-1\t-1\tNULL\tNULL"), HeraDb.lines(pc));
		// Helices are numbered from 1. Each row takes its span and the letters on either side from
		// the topology string, so "o12-34i" gives 12, 34, o, i, and "i56-78o" gives 56, 78, i, o.
		assertEquals(Arrays.asList("7\t1\t12\t34\to\ti\tTMHMM", "7\t2\t56\t78\ti\to\tTMHMM"), HeraDb.lines(tm));
	}

	@Test
	public void tmhmmParserForHumanLooksUpAccessions() throws Exception {
		HeraDb db = new HeraDb("tmhuman");
		db.protein(1601, "NP_000001", "P1", 9606, "MKKLLA");
		// an accession missing from Protein gives no rows
		File in = HeraDb.write(tmp.getRoot(), "tmhmm.txt", "NP_000001\tlen=50\tExpAA=22.3\tFirst60=20.1\tPredHel=1\tTopology=i5-25o\n"
				+ "NP_999999\tlen=50\tExpAA=22.3\tFirst60=20.1\tPredHel=1\tTopology=o7-27i\n");
		File pc = new File(tmp.getRoot(), "pc.txt"), tm = new File(tmp.getRoot(), "tm.txt");
		// Accession NP_000001 resolves to Protein ID 1601, which then replaces the accession in
		// both files.
		TMHMMparserForHuman.main(db.args(in.getPath(), pc.getPath(), tm.getPath()));
		assertEquals(Arrays.asList("1601\ti5-25o\tNULL\t-1\t-1\tNULL\tNULL"), HeraDb.lines(pc));
		assertEquals(Arrays.asList("1601\t1\t5\t25\ti\to\tTMHMM"), HeraDb.lines(tm));
	}

	@Test
	public void signalPparserSkipsCharacterizedProteins() throws Exception {
		HeraDb db = new HeraDb("signalp");
		db.protein(7, null, "YAL001C", 4932, "MKKLLA");
		db.protein(8, null, "YAL002W", 4932, "MKKLLA");
		// Protein 8 already has a Protein_characteristics row, so its SignalP line gives no
		// output.
		db.exec("INSERT INTO Protein_characteristics (Protein_ID, Topology) VALUES (8, 'i')");
		File sp = HeraDb.write(tmp.getRoot(), "signalp.txt",
				"7 0.712 23 Y 0.640 23 Y 0.981 12 Y 0.884 Y S 0.997 22\n"
				+ "8 0.101 40 N 0.090 40 N 0.120 3 N 0.050 N Q 0.001 0\n");
		File tm = HeraDb.write(tmp.getRoot(), "tmhmm.txt", TMHMM);
		File out = new File(tmp.getRoot(), "pc.txt");
		SignalPparser.main(db.args(sp.getPath(), tm.getPath(), out.getPath()));
		// Protein 7's topology comes from the TMHMM file, and the signal type S and position 22
		// come from the last two SignalP fields.
		assertEquals(Arrays.asList("7\to12-34i56-78o\tS\t22\tNULL\tSignalP-HMM v2.0\tNULL"), HeraDb.lines(out));
	}
}
