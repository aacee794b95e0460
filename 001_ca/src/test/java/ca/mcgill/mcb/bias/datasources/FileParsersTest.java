/*
 * Runs two parsers, with no database, on small files written into a temporary folder that each
 * test gets fresh. XMLparser.main turns GO XML into a tab-separated term file, which the tests
 * read back whole. C45Parser reads a C4.5 output, prints its simplified tree, and classifies maps
 * of attribute values with that tree.
 */
package ca.mcgill.mcb.bias.datasources;

import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.datasources.parsers.C45Parser;
import ca.mcgill.mcb.bias.datasources.sql.XMLparser;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** C4, C9: the parsers that need no database. */
public class FileParsersTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** C4: GO XML to one line per term, its id and name, then the numbers of its isa and part-of parents. */
	@Test
	public void goXmlToTermTable() throws Exception {
		// Term 1 has one isa and one part-of parent, and term 2 has only an isa; the synonym is
		// not expected in the output.
		File xml = SchemaDb.file(tmp.getRoot(), "go.xml", "<?xml version=\"1.0\"?>\n"
				+ "<go:go xmlns:go=\"http://www.geneontology.org/xml-dtd/go.dtd#\" xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">\n<rdf:RDF>\n"
				+ "<go:term rdf:about=\"http://www.geneontology.org/go#GO:0000001\">\n"
				+ "<go:accession>GO:0000001</go:accession><go:name>mitochondrion inheritance</go:name>\n"
				+ "<go:synonym>mitochondrial inheritance</go:synonym>\n"
				+ "<go:isa rdf:resource=\"http://www.geneontology.org/go#GO:0048308\" />\n"
				+ "<go:part-of rdf:resource=\"http://www.geneontology.org/go#GO:0048311\" />\n</go:term>\n"
				+ "<go:term rdf:about=\"http://www.geneontology.org/go#GO:0000002\">\n"
				+ "<go:accession>GO:0000002</go:accession><go:name>mitochondrial genome maintenance</go:name>\n"
				+ "<go:isa rdf:resource=\"http://www.geneontology.org/go#GO:0007005\" />\n</go:term>\n</rdf:RDF>\n</go:go>\n");
		File txt = new File(tmp.getRoot(), "output.txt");
		XMLparser.main(new String[] {xml.getPath(), txt.getPath()});
		// Each term starts with a newline and each field ends with a tab, so the file opens with a
		// newline and closes with a tab. Parents appear as the number of their accession without
		// leading zeros, e.g. GO:0048308 becomes 48308.
		assertEquals("\nGO:0000001\tmitochondrion inheritance\t48308\t48311\t"
				+ "\nGO:0000002\tmitochondrial genome maintenance\t7005\t",
				new String(Files.readAllBytes(txt.toPath()), "UTF-8"));
	}

	/** C4: an indented file, with a line break between the accession and the name, gives the names too. */
	@Test
	public void indentedGoXmlKeepsNames() throws Exception {
		// The accession and the name sit on separate indented lines, and the term has no parents,
		// so the expected line ends right after the name's tab.
		File xml = SchemaDb.file(tmp.getRoot(), "go.xml", "<?xml version=\"1.0\"?>\n<go:go xmlns:go=\"http://www.geneontology.org/xml-dtd/go.dtd#\">\n"
				+ "  <go:term>\n    <go:accession>GO:0000001</go:accession>\n    <go:name>mitochondrion inheritance</go:name>\n  </go:term>\n</go:go>\n");
		File txt = new File(tmp.getRoot(), "output.txt");
		XMLparser.main(new String[] {xml.getPath(), txt.getPath()});
		assertEquals("\nGO:0000001\tmitochondrion inheritance\t", new String(Files.readAllBytes(txt.toPath()), "UTF-8"));
	}

	/** C9: the simplified tree of a C4.5 run, then classify on objects. */
	@Test
	public void c45TreeClassifies() throws Exception {
		// Only the section after "Simplified Decision Tree:" has the second petallength branch and
		// the petalwidth tests, so the classifications below rely on that section, not on the
		// first tree.
		File out = SchemaDb.file(tmp.getRoot(), "iris.out", "C4.5 [release 8] decision tree generator\n\n"
				+ "Decision Tree:\n\npetallength <= 1.9 : setosa (50.0)\n\n"
				+ "Simplified Decision Tree:\n\n"
				+ "petallength <= 1.9 : setosa (50.0)\n"
				+ "petallength > 1.9 :\n"
				+ "|   petalwidth <= 1.7 : versicolor (54.0/5.9)\n"
				+ "|   petalwidth > 1.7 : virginica (46.0/1.9)\n"
				+ "\nEvaluation on training data (150 items):\n");
		String printed = SchemaDb.out(() -> C45Parser.main(new String[] {out.getPath()}));
		assertTrue(printed, printed.contains("petalwidth > 1.7={virginica=(46.0/1.9)}"));
		Map tree = C45Parser.parseTree(out.getPath());
		assertEquals("setosa", C45Parser.classify(tree, flower(1.4, 0.2)));
		assertEquals("versicolor", C45Parser.classify(tree, flower(4.5, 1.5)));
		assertEquals("virginica", C45Parser.classify(tree, flower(5.9, 2.1)));
		// A width of 1.71 lies just above the 1.7 split, so it must take the "> 1.7" branch and
		// give virginica.
		assertEquals("virginica", C45Parser.classify(tree, flower(5.0, 1.71)));
	}

	/**
	 * The object classify takes: a name plus the two attributes the tree tests, stored as doubles.
	 */
	static Map flower(double length, double width) {
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("name", "f");
		m.put("petallength", length);
		m.put("petalwidth", width);
		return m;
	}
}
