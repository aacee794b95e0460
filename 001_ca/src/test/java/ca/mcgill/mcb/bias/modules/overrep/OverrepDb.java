package ca.mcgill.mcb.bias.modules.overrep;

import ca.mcgill.mcb.bias.datasources.SchemaDb;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Random;

/**
 * A small yeast database for the Overrep jobs, with the tables of the shipped schema: one chromosome
 * whose five genes (the names OverrepModule.getGeneNames gives) each have MOTIF 400 bases upstream,
 * and one Transfac factor (TF 7, "GCN4") with matrix 10 for MOTIF, techniques 3 (scores) and 4
 * (frequencies).
 */
public class OverrepDb {
	public static final String[] GENES = { "YAL001C", "YAL002W", "YAL003W", "YAL004W", "YAL005C" };
	public static final String MOTIF = "TGACTCA", YEAST = "yeast, Saccharomyces cerevisiae";
	public static final int MATRIX = 10, TF = 7;

	/** The stand-ins' paths and the settings naming them. */
	public static final File TEIRESIAS_CHAR = new File("../stubs/bin/teiresias_char").getAbsoluteFile(),
			ORDER_PATTERN_FILE = new File("../stubs/bin/OrderPatternFile").getAbsoluteFile();

	public static void teiresiasSettings() {
		System.setProperty("teiresias.char", TEIRESIAS_CHAR.getPath());
		System.setProperty("teiresias.order", ORDER_PATTERN_FILE.getPath());
	}

	/** Random DNA of the given length (fixed seed). */
	public static String dna(int length, long seed) {
		Random r = new Random(seed);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < length; i++)
			s.append("ACGT".charAt(r.nextInt(4)));
		return s.toString();
	}

	/** Gene i starts at 1000 * (i + 1); MOTIF is at 0-based index start - 401. */
	public static String chromosome(int genes) {
		StringBuilder chr = new StringBuilder(dna(1000 * genes + 1000, 5));
		for (int i = 0; i < genes; i++)
			chr.replace(1000 * (i + 1) - 401, 1000 * (i + 1) - 401 + MOTIF.length(), MOTIF);
		return chr.toString();
	}

	public static SchemaManager fresh(String db) throws Exception {
		return fresh(db, GENES);
	}

	public static SchemaManager fresh(String db, String... genes) throws Exception {
		SchemaManager sm = SchemaDb.fresh(db);
		Connection c = SchemaDb.q.getConnection();
		String chr = chromosome(genes.length);
		SchemaDb.q.query("SET foreign_key_checks=0"); // only the rows these jobs read
		insert(c, "SPECIES", 2092000000, "yeast", "S288C", true, "test");
		insert(c, "CHROMOSOME", 1, 2092000000, "I", "test", chr);
		insert(c, "CHROMOSOME_FRAGMENT", 1, 1, 1, chr.length(), chr);
		for (int i = 0; i < genes.length; i++) {
			insert(c, "GENE", i + 1, genes[i], 2092000000);
			insert(c, "LOCUS", i + 1, i + 1, 1, 1000 * (i + 1), 1000 * (i + 1) + 300, null);
		}
		insert(c, "SPECIES_TF", TF, "GCN4", 281, "", 0, 0, YEAST);
		insert(c, "MATRIX_INFO", MATRIX, MOTIF.length(), TF);
		for (int pos = 0; pos < MOTIF.length(); pos++) {
			double[] score = new double[4], freq = new double[4];
			for (int b = 0; b < 4; b++) {
				boolean consensus = "ACGT".charAt(b) == MOTIF.charAt(pos);
				score[b] = consensus ? 2 : -1;
				freq[b] = consensus ? 0.85 : 0.05;
			}
			insert(c, "ZERO_PSSM", MATRIX, 3, pos + 1, score[0], score[1], score[2], score[3]);
			insert(c, "ZERO_PSSM", MATRIX, 4, pos + 1, freq[0], freq[1], freq[2], freq[3]);
		}
		return sm;
	}

	static void insert(Connection c, String table, Object... values) throws Exception {
		StringBuilder sql = new StringBuilder("INSERT INTO " + table + " VALUES (");
		for (int i = 0; i < values.length; i++)
			sql.append(i == 0 ? "?" : ",?");
		try (PreparedStatement ps = c.prepareStatement(sql + ")")) {
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			ps.executeUpdate();
		}
	}
}
