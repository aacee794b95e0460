/*
 * Links gene rows to their EBI and NCBI cross-references and adds SwissProt ids by running
 * LinkTables' main with linkEBI, then linkNCBI, then swissprot on SQL-seeded rows. Assertions
 * after each step check the Gene2EbiGene and Gene2NcbiGene link tables and the new GENE_ANNOTATION
 * rows. The steps run in this order because BRCA1 and TP53 are expected to reach their NCBI rows
 * (672, 7157) through the EBI xrefs linked first. A final repeated swissprot run checks that genes
 * already annotated from Uniprot are left alone.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import static ca.mcgill.mcb.bias.hibernate.HibernateDb.sql;
import static ca.mcgill.mcb.bias.hibernate.HibernateDb.value;
import static org.junit.Assert.assertEquals;

import ca.mcgill.mcb.bias.hibernate.HibernateDb;

import java.io.File;
import java.nio.file.Files;

import org.hibernate.Session;
import org.junit.Test;

/** LinkTables linkEBI, linkNCBI and swissprot run from its main, on rows loaded as SQL. */
public class LinkTablesTest {
	private static final String MAIN = "ca.mcgill.mcb.bias.hibernate.parsers.LinkTables";

	@Test
	public void linksXrefsAndAddsSwissProtIds() throws Exception {
		Session s = HibernateDb.open("bias_test_hibernate");
		// Xref 1 matches BRCA1 by its Ensembl annotation, and xref 2 has no Ensembl id but carries
		// the symbol TP53. Xref 3's ENSG99 matches no gene, so only two links are expected.
		sql(s, "insert into SPECIES (SPECIES_ID, NAME, NCBITAXAID) values (1, 'Homo sapiens', 9606)",
				"insert into GENE (GENE_ID, NAME, SPECIES_ID) values (1, 'BRCA1', 1), (2, 'TP53', 1), (3, 'unc-5', 1)",
				"insert into GENE_ANNOTATION (GENE_ID, TYPE, SOURCE, DESCRIPTION) values (1, 'id', 'Ensembl', 'ENSG01'), (2, 'Additional_name', 'HGNC', 'p53')",
				"insert into EBI_GeneXRefs (id, chromosomeId, startPos, ensemblGeneID, geneSymbol, entrezGeneSymbol) values "
						+ "(1, 0, 0, 'ENSG01', '1,BRCA;', '672,BRCA1;'), (2, 0, 0, '', 'TP53', '7157,TP53'), (3, 0, 0, 'ENSG99', 'X', 'X')",
				"insert into NCBI_GeneInfo (geneID, genesymbol, locustag, synonyms, taxaId) values "
						+ "(672, 'BRCA1', '-', 'IRIS', 9606), (7157, 'TP53', '-', 'P53', 9606), (9, 'UNC5', 'unc-5', '', 9606)");

		HibernateDb.runMain("bias_test_hibernate", MAIN, "linkEBI");
		assertEquals("1", value(s, "select GENE_ID from Gene2EbiGene where EbiGene_ID = 1"));
		assertEquals("2", value(s, "select GENE_ID from Gene2EbiGene where EbiGene_ID = 2"));
		assertEquals("2", value(s, "select count(*) from Gene2EbiGene"));

		HibernateDb.runMain("bias_test_hibernate", MAIN, "linkNCBI");
		// The entrezGeneSymbol "672,BRCA1;" of BRCA1's xref points at NCBI gene 672.
		assertEquals("672", value(s, "select i.geneID from Gene2NcbiGene l join NCBI_GeneInfo i on i.id = l.NcbiGene_ID where l.GENE_ID = 1"));
		assertEquals("7157", value(s, "select i.geneID from Gene2NcbiGene l join NCBI_GeneInfo i on i.id = l.NcbiGene_ID where l.GENE_ID = 2"));
		// no EBI xref: found by name through the locus tag
		assertEquals("9", value(s, "select i.geneID from Gene2NcbiGene l join NCBI_GeneInfo i on i.id = l.NcbiGene_ID where l.GENE_ID = 3"));

		File f = File.createTempFile("swissprot", ".txt");
		// Columns are tab-separated. The first row applies to gene unc-5, and its first and fourth
		// fields become that gene's name and id annotations. The "none" row matches no gene.
		Files.writeString(f.toPath(), "unc5\tunc-5b\tx\tQ12345\nnone\tnone\tx\tP1\n");
		HibernateDb.runMain("bias_test_hibernate", MAIN, "swissprot", f.getPath());
		assertEquals("Q12345", value(s, "select DESCRIPTION from GENE_ANNOTATION where GENE_ID = 3 and TYPE = 'id'"));
		assertEquals("unc5", value(s, "select DESCRIPTION from GENE_ANNOTATION where GENE_ID = 3 and TYPE = 'Additional_name'"));
		// a second run: genes with a Uniprot annotation are left alone
		HibernateDb.runMain("bias_test_hibernate", MAIN, "swissprot", f.getPath());
		// Two Uniprot rows, the id and the name added by the first run, so the second run added
		// none.
		assertEquals("2", value(s, "select count(*) from GENE_ANNOTATION where SOURCE = 'Uniprot'"));
		s.close();
		f.delete();
	}
}
