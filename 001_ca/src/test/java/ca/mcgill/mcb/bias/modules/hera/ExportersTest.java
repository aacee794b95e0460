/*
 * Tests four mains that move ER data between the database and flat files. FastaRetriever writes
 * yeast sequences as FASTA. LocalizationInfoAdder and ParserForGregorsGFPfile turn a FASTA or tab
 * file into Is_located_in rows, using Protein to resolve names or accessions.
 * ProteinTableMakerFromFasta needs no database and numbers Protein rows itself. Each output file
 * is compared line by line, with empty lines ignored.
 */
package ca.mcgill.mcb.bias.modules.hera;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** ER table rows as FASTA, and FASTA or tab files turned into table files. */
public class ExportersTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The assertion takes substring(0, 90), so this sequence needs at least 90 residues, and the
	 * output must stop there.
	 */
	static final String LONG = "MKAILVLLYTFATANADTLCIGYHANNSTDTVDTVLEKNVTVTHSVNLLEDKHNGKLCKLRGVAPLHLGKCNIAGWILGNPECESLSTASSWSYIVE";

	@Test
	public void fastaRetrieverCutsYeastProteinsAt90() throws Exception {
		HeraDb db = new HeraDb("fasta");
		// The space inside this sequence is expected to vanish ("MKAILV"). Human protein 3 must
		// not be exported.
		db.protein(1, null, "YAL001C", 4932, "MKA ILV");
		db.protein(2, null, "YAL002W", 4932, LONG);
		db.protein(3, null, "HUMAN1", 9606, "MKA");
		File out = new File(tmp.getRoot(), "yeast.fasta");
		FastaRetriever.main(db.args(out.getPath()));
		assertEquals(Arrays.asList(">1", "MKAILV", ">2", LONG.substring(0, 90)), HeraDb.lines(out));
	}

	@Test
	public void localizationInfoAdderMatchesRefseqAccessions() throws Exception {
		HeraDb db = new HeraDb("locadder");
		// Protein 1601 matches NP_000001.2 exactly, while 1602 is stored without a version and
		// still matches NP_000002.1. NP_000003 is not in Protein, so it yields no row.
		db.protein(1601, "NP_000001.2", "P1", 9606, "MKA");
		db.protein(1602, "NP_000002", "P2", 9606, "MKA");
		File in = HeraDb.write(tmp.getRoot(), "nuclear.fasta", ">gi|11|ref|NP_000001.2|\nMKA\n>gi|12|ref|NP_000002.1|\nMKA\n>gi|13|ref|NP_000003.1|\nMKA\n"
				+ ">gi|14|ref|NP_000004|\nMKA\n"); // unknown and without a version: no row
		File out = new File(tmp.getRoot(), "is_located_in.txt");
		LocalizationInfoAdder.main(db.args(in.getPath(), out.getPath()));
		assertEquals(Arrays.asList("1601\t4\tGeneCards\tc\tNULL\tNULL", "1602\t4\tGeneCards\tc\tNULL\tNULL"), HeraDb.lines(out));
	}

	@Test
	public void gfpFileGivesLocalizationsOfProteinsWithoutAny() throws Exception {
		HeraDb db = new HeraDb("gfp");
		// Protein 2 already has a localization, so only YAL001C gets rows. Of its three places, ER
		// (1) and nucleus (4) are in Localization and spindle is not, which gives the two expected
		// rows.
		db.protein(1, null, "YAL001C", 4932, "MKA");
		db.protein(2, null, "YAL002W", 4932, "MKA");
		db.exec("INSERT INTO Is_located_in (Protein_ID, Localization_ID, Source) VALUES (2, 3, 'SGD')");
		File in = HeraDb.write(tmp.getRoot(), "gfp.txt", "orf\tname\tx\tmethod\ty\tz\tloc\n"
				+ "1\tYAL001C\tTFC3\tTAP visualized\t5\tok\t\"ER,nucleus,spindle\"\n"
				// a name missing from Protein gives no rows
				+ "3\tYBR999W\tNONE\tTAP visualized\t5\tok\tcytoplasm\n"
				+ "2\tYAL002W\tVPS8\tTAP visualized\t5\tok\tvacuole\n");
		File out = new File(tmp.getRoot(), "is_located_in.txt");
		ParserForGregorsGFPfile.main(db.args(in.getPath(), out.getPath()));
		assertEquals(Arrays.asList("1\t1\tSGD\tg", "1\t4\tSGD\tg"), HeraDb.lines(out));
	}

	@Test
	public void proteinTableFromFastaNumbersFrom1530() throws Exception {
		// No database is used here. IDs start at 1530 and rise by one per record, the name is
		// NULL, and the taxon is always 9606.
		File in = HeraDb.write(tmp.getRoot(), "nonER.fasta", ">NP_000010\nMKAIL\n>NP_000011\nMSTT\n");
		File out = new File(tmp.getRoot(), "protein.txt");
		ProteinTableMakerFromFasta.main(new String[] {in.getPath(), out.getPath()});
		assertEquals(Arrays.asList("1530\tNP_000010\tNULL\t9606\tMKAIL", "1531\tNP_000011\tNULL\t9606\tMSTT"), HeraDb.lines(out));
	}
}
