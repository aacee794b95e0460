/*
 * Runs YeastInfoAdder on a fresh BIAS schema database holding one yeast chromosome, two genes with
 * loci, translations and annotations, and a tab file of names, accessions, localizations and
 * sources. main takes the input path followed by five output paths: protein, dna, gene,
 * isLocatedIn and otherName. Each output is read whole, trailing blank line included, and compared
 * with an exact string. The shared SchemaDb is released after each test.
 */
package ca.mcgill.mcb.bias.modules.hera;

import static org.junit.Assert.assertEquals;

import ca.mcgill.mcb.bias.datasources.SchemaDb;

import java.io.File;
import java.nio.file.Files;
import java.sql.PreparedStatement;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** YeastInfoAdder: ER table files from the genes, translations, loci and additional names of the BIAS database. */
public class YeastInfoAdderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void release() {
		SchemaDb.release();
	}

	@Test
	public void writesTheFiveTablesFromTheBiasGenes() throws Exception {
		SchemaDb.fresh("bias_test_yeastinfoadder");
		// There are 10 Cs, the 9-base gene ATGAAATAA at 0-based index 10, then 100 Gs and 150 Ts,
		// for 269 bases in all.
		String chr = "C".repeat(10) + "ATGAAATAA" + "G".repeat(100) + "T".repeat(150);
		insert("INSERT INTO SPECIES (SPECIES_ID, NAME) VALUES (?, ?)", 1, "yeast");
		insert("INSERT INTO CHROMOSOME (CHROMOSOME_ID, SPECIES_ID, NAME, SEQUENCE) VALUES (?, ?, ?, ?)", 1, 1, "XII", chr);
		insert("INSERT INTO GENE VALUES (?, ?, ?), (?, ?, ?)", 1, "SEC61", 1, 2, "KAR2", 1);
		insert("INSERT INTO LOCUS (LOCUS_ID, GENE_ID, CHROMOSOME_ID, SEQUENCE_START, SEQUENCE_STOP) VALUES (?, ?, ?, ?, ?), (?, ?, ?, ?, ?)",
				1, 1, 1, 10, 19, 2, 2, 1, 119, 125);
		insert("INSERT INTO TRANSLATION (TRANSLATION_ID, GENE_ID, AA_SEQUENCE) VALUES (?, ?, ?), (?, ?, ?)", 1, 1, "MSSNRV", 2, 2, "MFFNR");
		// The Additional_name rows let the input's YJL034W resolve to KAR2 and supply YLR378C as
		// SEC61's name. The Description row does not appear in any expected output.
		insert("INSERT INTO GENE_ANNOTATION VALUES (?, ?, ?, ?, ?), (?, ?, ?, ?, ?), (?, ?, ?, ?, ?)",
				1, 1, "Additional_name", "SGD", "YLR378C", 2, 2, "Additional_name", "SGD", "YJL034W", 3, 2, "Description", "SGD", "chaperone");
		// the second gene is found through its additional name
		File in = SchemaDb.file(tmp.getRoot(), "yeastInfo.txt",
				"SEC61 / Sec61p\tNP_013482\tER|NUCLEAR RIM\tSGD|YPD\nYJL034W\tNP_012568\tGOLGI\n");
		String[] out = { "protein", "dna", "gene", "isLocatedIn", "otherName" };
		String[] args = new String[6];
		args[0] = in.getPath();
		for (int i = 0; i < out.length; i++)
			args[i + 1] = new File(tmp.getRoot(), out[i]).getPath();
		YeastInfoAdder.main(args);

		// Protein IDs start at 920, the taxon is always 4932, and the name column holds each
		// gene's additional name.
		assertEquals("920\tNP_013482\tYLR378C\t4932\tMSSNRV\n921\tNP_012568\tYJL034W\t4932\tMFFNR\n\n", read(args[1]));
		// gene and 100 bases past its stop
		assertEquals("920\tNULL\t1\tATGAAATAA" + "G".repeat(100) + "\t-1\n921\tNULL\t2\t" + "T".repeat(106) + "\t-1\n\n", read(args[2]));
		assertEquals("1\tNULL\tYLR378C\t-1\n2\tNULL\tYJL034W\t-1\n\n", read(args[3]));
		// ER, NUCLEAR RIM and GOLGI map to localizations 1, 11 and 2. The second line has no
		// fourth column, and its last field is NULL.
		assertEquals("920\t1\tSGD,YPD\tSGD,YPD\n920\t11\tYPD\tSGD,YPD\n921\t2\tYPD\tNULL\n\n", read(args[4]));
		assertEquals("920\tSEC61\tdog\n921\tKAR2\tdog\n\n", read(args[5]));
	}

	/**
	 * Values are bound in order to the statement's placeholders, so each call must pass exactly
	 * one value per '?'.
	 */
	private static void insert(String sql, Object... values) throws Exception {
		try (PreparedStatement ps = SchemaDb.q.getConnection().prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			ps.executeUpdate();
		}
	}

	/**
	 * Unlike HeraDb.lines, this keeps blank lines, so the expected strings include the final empty
	 * line.
	 */
	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
	}
}
