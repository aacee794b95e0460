/*
 * Runs GeneListParser's main against rows inserted as SQL, with its interactive answers piped
 * through a replaced System.in. It then checks the text report it writes and the GeneList,
 * Reference and GeneList2Gene rows it saves. The first test resolves a list of mixed identifiers
 * and builds the list's reference from a MEDLINE file named by a system property. The second
 * resolves UniGene ids, including one retired id mapped through a history file given as a third
 * argument. Both tests restore stdin, and clear the property, in finally blocks so later tests in
 * the same JVM don't see the test input.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import static ca.mcgill.mcb.bias.hibernate.HibernateDb.sql;
import static ca.mcgill.mcb.bias.hibernate.HibernateDb.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.mcgill.mcb.bias.hibernate.HibernateDb;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.hibernate.Session;
import org.junit.Test;

/**
 * GeneListParser run from its main with the answers typed on stdin: identifiers of several kinds
 * matched to genes, and the list saved with the PubMed reference read from MEDLINE records.
 */
public class GeneListParserTest {

	@Test
	public void savesTheMatchedGenesAsAList() throws Exception {
		Session s = HibernateDb.open("bias_test_hibernate");
		// Each gene is reachable a different way: BRCA1 through NCBI gene 672, TP53 through its
		// Ensembl xref (NP_000546, P04637, IPI00012345), EGFR by gene name and MYC by its Ensembl
		// id.
		sql(s, "insert into SPECIES (SPECIES_ID, NAME, NCBITAXAID) values (3, 'Homo sapiens', 9606)",
				"insert into GENE (GENE_ID, NAME, SPECIES_ID) values (10, 'BRCA1', 3), (11, 'TP53', 3), (12, 'EGFR', 3), (13, 'MYC', 3)",
				"insert into GENE_ANNOTATION (GENE_ID, TYPE, SOURCE, DESCRIPTION) values (10, 'Additional_name', 'HGNC', 'RNF53'), "
						+ "(11, 'id', 'Ensembl', 'ENSG11'), (12, 'Additional_name', 'HGNC', 'ERBB1'), (13, 'id', 'Ensembl', 'ENSG13')",
				"insert into EBI_GeneXRefs (chromosomeId, startPos, ensemblGeneID, geneSymbol, refSeqNP, refSeqXP, swissProtID, ipiId) "
						+ "values (0, 0, 'ENSG11', 'TP53', 'NP_000546', '', 'P04637', 'IPI00012345')",
				"insert into NCBI_GeneInfo (geneID, genesymbol, locustag, taxaId) values (672, 'BRCA1', '-', 9606)");
		Path dir = Files.createTempDirectory("genelist");
		Path list = dir.resolve("list.txt"), out = dir.resolve("out.txt"), medline = dir.resolve("pubmed.txt");
		// Of the eight lines after the header, the # line is not counted and NOPE1 is the one not
		// found. The other six are found, but several of them resolve to TP53, so the saved list
		// has four distinct genes.
		Files.writeString(list, "identifier\tfold\nNP_000546.2\t2.0\nENSG13\t1.5\nEGFR\t3\nIPI000\t1\n672\t2\n\"P04637\"\t1\n# comment\nNOPE1\t1\n");
		// Two records: only PMID 12345, the one typed at the prompt, is used. Its wrapped TI line
		// is expected back joined with a space, and its two AU lines as "Doe J and Roe R".
		Files.writeString(medline, "PMID- 999\nTI  - Another paper.\n\nPMID- 12345\nTI  - A list of genes\n      that matter.\n"
				+ "AU  - Doe J\nAU  - Roe R\nTA  - J Genes\nDP  - 2004 Jan\nVI  - 12\nIP  - 3\nPG  - 100-9\nSO  - J Genes. 2004;12(3):100-9.\n");
		InputStream stdin = System.in;
		System.setProperty("medline.records", medline.toString());
		// One answer per line, in the order main asks. The list name, comment and PubMed id appear
		// in the saved rows, so changing the prompts means changing this string.
		System.setIn(new ByteArrayInputStream("n\nmy list\nup in cancer\n12345\n\n3\nn\n".getBytes()));
		try {
			HibernateDb.runMain("bias_test_hibernate", "ca.mcgill.mcb.bias.hibernate.parsers.GeneListParser", list.toString(), out.toString());
		} finally {
			System.setIn(stdin);
			System.clearProperty("medline.records");
		}
		String report = Files.readString(out);
		// Expected counts: six found, one of them (EGFR) by gene name, and NOPE1 not found.
		assertTrue(report, report.contains("6 found (1 matched by GENE NAME, 1 matched by other type), 1 not found."));
		assertEquals("my list|up in cancer|12345|A list of genes that matter.|Doe J and Roe R|2004|J Genes|12|100-9",
				value(s, "select concat_ws('|', l.Name, l.Comment, r.Pubmed, r.Title, r.Authors, r.Year, r.Journal, r.Volume, r.Pages) "
						+ "from GeneList l join Reference r on r.ID = l.Reference_ID"));
		// "10 11 12 13" shows each gene stored once, even though three input lines led to TP53.
		assertEquals("10 11 12 13", value(s, "select group_concat(GENE_ID order by GENE_ID separator ' ') from GeneList2Gene"));
		s.close();
		for (Path f : new Path[] { list, out, medline, dir })
			Files.delete(f);
	}

	@Test
	public void followsTheUnigeneHistoryForTypedIdentifiers() throws Exception {
		Session s = HibernateDb.open("bias_test_hibernate");
		sql(s, "insert into SPECIES (SPECIES_ID, NAME, NCBITAXAID) values (3, 'Homo sapiens', 9606)",
				"insert into GENE (GENE_ID, NAME, SPECIES_ID) values (10, 'BRCA1', 3), (13, 'MYC', 3)",
				"insert into GENE_ANNOTATION (GENE_ID, TYPE, SOURCE, DESCRIPTION) values (10, 'id', 'Ensembl', 'ENSG10'), (13, 'id', 'Ensembl', 'ENSG13')",
				"insert into EBI_GeneXRefs (chromosomeId, startPos, ensemblGeneID, geneSymbol, uniGeneID) values "
						+ "(0, 0, 'ENSG10', 'BRCA1', 'Hs.1;'), (0, 0, 'ENSG13', 'MYC', 'Hs.2;')");
		Path dir = Files.createTempDirectory("genelist");
		Path list = dir.resolve("list.txt"), out = dir.resolve("out.txt"), history = dir.resolve("Hs.retired.lst");
		// Hs.1 matches BRCA1's xref directly, Hs.9 is retired and Hs.7 matches nothing.
		Files.writeString(list, "unigene\nHs.1\nHs.9\nHs.7\n");
		// The history file starts with two header lines; its one record replaces Hs.9 with Hs.2,
		// which is MYC's xref.
		Files.writeString(history, "header\nheader\nHs.9\tHs.2\n");
		InputStream stdin = System.in;
		// "null" is given where the first test gave a PubMed id, and the list is then expected
		// without a reference.
		System.setIn(new ByteArrayInputStream("n\nunigene list\n\nnull\nUnigene\n3\nn\n".getBytes()));
		try {
			HibernateDb.runMain("bias_test_hibernate", "ca.mcgill.mcb.bias.hibernate.parsers.GeneListParser", list.toString(), out.toString(),
					history.toString());
		} finally {
			System.setIn(stdin);
		}
		String report = Files.readString(out);
		// The report traces the retired id to its replacement and then to gene 13 with its name,
		// Ensembl id and species.
		assertTrue(report, report.contains("Hs.9\tretired. || updated to Hs.2 (1)-> 13, MYC, ENSG13, Homo sapiens"));
		// Two found (Hs.1 and Hs.9 via Hs.2), neither counted as a name or other-type match, and
		// Hs.7 not found.
		assertTrue(report, report.contains("2 found (0 matched by GENE NAME, 0 matched by other type), 1 not found."));
		assertEquals("unigene list 10 13", value(s, "select concat(l.Name, ' ', group_concat(g.GENE_ID order by g.GENE_ID separator ' ')) "
				+ "from GeneList l join GeneList2Gene g on g.GeneList_ID = l.ID where l.Reference_ID is null group by l.ID"));
		s.close();
		for (Path f : new Path[] { list, out, history, dir })
			Files.delete(f);
	}
}
