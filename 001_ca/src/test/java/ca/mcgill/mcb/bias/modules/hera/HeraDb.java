package ca.mcgill.mcb.bias.modules.hera;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.datasources.hera.HeraTables;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** A fresh ER database (tables from hera.xml) and small files for the hera mains. */
public class HeraDb {
	public final String name;
	public final MySqlQueries q;

	/** Creates database bias_test_hera_suffix with the ER tables, the two taxa and the localizations. */
	public HeraDb(String suffix) throws Exception {
		name = "bias_test_hera_" + suffix;
		q = TestDb.fresh(name);
		HeraTables.createTables(q);
		exec("INSERT INTO Taxon (ID, Taxonomic_name) VALUES (9606, 'Homo sapiens'), (4932, 'Saccharomyces cerevisiae')");
		exec("INSERT INTO Localization (ID, Name) VALUES (1, 'ER'), (3, 'cytoplasm'), (4, 'nucleus'), (12, 'ER lumen'), (20, 'vacuole')");
	}

	public void exec(String sql) throws SQLException {
		q.query(sql);
	}

	/** Every row of a query, its columns joined by tabs. */
	public List<String> rows(String sql) throws SQLException {
		return TestDb.rows(q.query(sql), "\t");
	}

	public void protein(int id, String accession, String name, int taxon, String seq) throws SQLException {
		exec("INSERT INTO Protein (ID, Accession, Name, Taxon_ID, AA_sequence) VALUES (" + id + ", "
				+ (accession == null ? "NULL" : "'" + accession + "'") + ", '" + name + "', " + taxon + ", '" + seq + "')");
	}

	/** The connection arguments followed by the given ones. */
	public String[] args(String... more) {
		String[] a = new String[4 + more.length];
		a[0] = TestDb.HOST;
		a[1] = "root";
		a[2] = "";
		a[3] = name;
		System.arraycopy(more, 0, a, 4, more.length);
		return a;
	}

	public static File write(File dir, String name, String text) throws IOException {
		File f = new File(dir, name);
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	/** The file's non-empty lines. */
	public static List<String> lines(File f) throws IOException {
		List<String> l = new ArrayList<String>();
		for (String s : Files.readAllLines(f.toPath())) {
			if (s.length() > 0) l.add(s);
		}
		return l;
	}
}
