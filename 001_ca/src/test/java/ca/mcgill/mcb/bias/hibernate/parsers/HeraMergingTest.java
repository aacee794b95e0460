/*
 * Links HERA protein rows to genes by running BiasHeraMerging and then HeraBiasMerging through
 * their mains on SQL-seeded rows. The first run writes gene-protein pairs into Gene2Hera plus a
 * report of unmatched entries. The second writes a tab-separated protein-to-gene table. Each
 * seeded protein exercises one route: a RefSeq annotation, an EBI gene xref, a gene symbol, an EBI
 * protein xref, or the RefSeq history read from a temporary directory named by a system property.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import static ca.mcgill.mcb.bias.hibernate.HibernateDb.sql;
import static ca.mcgill.mcb.bias.hibernate.HibernateDb.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.mcgill.mcb.bias.hibernate.HibernateDb;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.hibernate.Session;
import org.junit.Test;

/**
 * BiasHeraMerging and HeraBiasMerging run from their mains: HERA proteins matched to genes by
 * annotation, RefSeq (EBI xrefs and the RefSeq history), protein identifier and gene name.
 */
public class HeraMergingTest {

	@Test
	public void matchesHeraProteinsToGenes() throws Exception {
		Session s = HibernateDb.open("bias_test_hibernate");
		// Proteins 1 to 5 each reach a gene by a different route. Protein 6 is yeast, with no
		// yeast species seeded. Protein 7's accession appears nowhere, and protein 8 repeats a
		// RefSeq accession under a taxon with no species.
		sql(s, "insert into SPECIES (SPECIES_ID, NAME, NCBITAXAID) values (3, 'Homo sapiens', 9606)",
				"insert into GENE (GENE_ID, NAME, SPECIES_ID) values (10, 'BRCA1', 3), (11, 'TP53', 3), (12, 'EGFR', 3), (13, 'MYC', 3)",
				"insert into GENE_ANNOTATION (GENE_ID, TYPE, SOURCE, DESCRIPTION) values (10, 'id', 'RefSeq', 'NP_000001'), "
						+ "(11, 'id', 'Ensembl', 'ENSG11'), (11, 'id', 'RefSeq', 'NP_000546'), (12, 'Additional_name', 'HGNC', 'ERBB1'), (13, 'id', 'Ensembl', 'ENSG13')",
				"insert into EBI_GeneXRefs (chromosomeId, startPos, ensemblGeneID, geneSymbol, refSeqNP, refSeqXP) values (0, 0, 'ENSG11', 'TP53', 'NP_000546', '')",
				"insert into EBI_GeneXRefs_separated_refseq (chromosomeId, startPos, ensemblGeneID, geneSymbol, refSeqNP, refSeqXP) values (0, 0, 'ENSG11', 'TP53', 'NP_000546', '')",
				"insert into EBI_ProteinXRefs (dbId, ensembl, proteinIdentifier, refSeqNP, refSeqXP) values ('P1', 'ENSG13', 'AAA11111;', '', '')",
				"insert into Protein_temp (id, Accession_mod, ID_type, name, taxon_id) values (1, 'NP_000001', 'refseq', 'a', 9606), "
						+ "(2, 'NP_000546', 'refseq', 'b', 9606), (3, 'EGFR', 'symbol', 'c', 9606), (4, 'AAA11111', 'proteinID', 'd', 9606), "
						+ "(5, 'NP_999999', 'refseq', 'e', 9606), (6, 'YAL001C', 'yeast', 'f', 4932), (7, 'NP_777', 'refseq', 'g', 9606), "
						+ "(8, 'NP_999999', 'refseq', 'h', 7227)"); // a taxon without a species: matched to no gene
		Path dir = Files.createTempDirectory("hera");
		// Empty release files 4 to 14 are written next to the release 3 file, so every release
		// file in that range exists in the directory.
		for (int i = 4; i <= 14; i++)
			Files.writeString(dir.resolve("release" + i + ".removed-records"), "");
		// The only history record: NP_999999 is replaced by NP_000546, which leads protein 5 to
		// TP53 (gene 11).
		Files.writeString(dir.resolve("release3.removed-records"), "9606\t1\tNP_999999.1\t4\t5\t6\t7\treplaced by NP_000546.1\n");
		System.setProperty("refseq.history.dir", dir.toString());
		try {
			Path report = dir.resolve("report.txt");
			HibernateDb.runMain("bias_test_hibernate", "ca.mcgill.mcb.bias.hibernate.parsers.BiasHeraMerging", report.toString(), "history");
			// Pairs traced: BRCA1 by its RefSeq annotation to protein 1, TP53 by its xref to 2 and
			// through the history to 5, EGFR by symbol to 3, and MYC through the protein xref
			// AAA11111 to 4. Proteins 6, 7 and 8 get no gene.
			assertEquals("10:1 11:2 11:5 12:3 13:4", value(s, "select group_concat(concat(GENE_ID, ':', Protein_temp_ID) "
					+ "order by GENE_ID, Protein_temp_ID separator ' ') from Gene2Hera"));
			assertTrue(Files.readString(report).contains("NP_777\t entry can't be matched."));

			Path table = dir.resolve("table.txt"), log = dir.resolve("log.txt");
			HibernateDb.runMain("bias_test_hibernate", "ca.mcgill.mcb.bias.hibernate.parsers.HeraBiasMerging", table.toString(), log.toString());
			List<String> pairs = Files.readAllLines(table);
			// The table's rows are sorted first, so the comparison does not depend on the order
			// the job writes them.
			pairs.sort(null);
			// Protein 3, matched by symbol in the first run, is expected to be absent from this
			// table.
			assertEquals(Arrays.asList("1\t10", "2\t11", "4\t13", "5\t11"), pairs);
		} finally {
			System.clearProperty("refseq.history.dir");
			// The loop deletes every file in the directory (the history files, report, table and
			// log), so the directory is empty when it is deleted.
			for (Path f : Files.list(dir).toList())
				Files.delete(f);
			Files.delete(dir);
		}
		s.close();
	}
}
