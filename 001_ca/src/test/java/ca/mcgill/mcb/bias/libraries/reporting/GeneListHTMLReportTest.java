/*
 * Builds a small gene database with raw SQL inserts, loads gene list 1 and checks the HTML string
 * that GeneListHTMLReport.defaultPage returns for it. The first test checks the page header, the
 * column order, row sorting, GO links found through Locus Link ids, links to other stored lists,
 * and escaping of probe ids. The second test fills three lists so that one copies list 1 and one
 * shares nothing with it, then checks which lists the page names as significant overlaps.
 */
package ca.mcgill.mcb.bias.libraries.reporting;

import static ca.mcgill.mcb.bias.hibernate.HibernateDb.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ca.mcgill.mcb.bias.hibernate.HibernateDb;
import ca.mcgill.mcb.bias.hibernate.parsers.GeneList;

import org.hibernate.Session;
import org.junit.Test;

/** GeneListHTMLReport.defaultPage on a stored gene list, with GO terms through Locus Link ids and the other stored lists. */
public class GeneListHTMLReportTest {

	@Test
	public void writesTheDefaultPage() throws Exception {
		Session s = HibernateDb.open("bias_test_hibernate");
		// GO:0007049 is reached from Locus Link 672 (BRCA1) and 7157 (TP53), so both members of
		// list 1 carry it, while gene 12 sits only in list 2 and list 3 has no genes at all.
		sql(s, "insert into SPECIES (SPECIES_ID, NAME, NCBITAXAID) values (3, 'Homo sapiens', 9606)",
				"insert into GENE (GENE_ID, NAME, SPECIES_ID) values (10, 'BRCA1', 3), (11, 'TP53', 3), (12, 'MYC', 3)",
				"insert into GENE_ANNOTATION (GENE_ID, TYPE, SOURCE, DESCRIPTION) values (11, 'symbol', 'SYMBOL', 'TP53'), "
						+ "(10, 'symbol', 'SYMBOL', 'BRCA1'), (10, 'id', 'Locus Link', '672'), (11, 'id', 'Locus Link', '7157'), "
						+ "(10, 'id', 'ProbeID', 'p_1&2'), (12, 'id', 'Locus Link', '4609')",
				"insert into term (id, name, term_type, acc) values (1, 'cell cycle', 'biological_process', 'GO:0007049'), "
						+ "(2, 'cell growth', 'biological_process', 'GO:0016049')",
				"insert into ll2go (locus_link_id, go_term) values (672, 'GO:0007049'), (7157, 'GO:0007049'), (4609, 'GO:0016049')",
				"insert into GeneList (ID, List_type, Name, Comment) values (1, 'G', 'my list', 'up'), (2, 'G', 'G1/S pathway', 'Biocarta'), "
						+ "(3, 'G', 'empty', '')",
				"insert into GeneList2Gene (GeneList_ID, GENE_ID) values (1, 10), (1, 11), (2, 10), (2, 12)");
		GeneList list = (GeneList) s.get(GeneList.class, 1);
		String page = GeneListHTMLReport.defaultPage(list, s);
		// "# genes: 2" counts list 1's members, genes 10 and 11.
		assertTrue(page, page.startsWith("<html><body><head><title>my list</title></head><!-- blank, please ignore -->"
				+ "<h3>Summary for my list</h3># genes: 2<br>"));
		assertTrue(page, page.contains("<table border=\"1\" cellpadding=\"0\" cellspacing=\"0\"><tr><td>SYMBOL</td><td>Locus Link</td>"
				+ "<td>UniGene</td><td>GO</td><td>Other lists</td><td>ProbeID</td></tr>"));
		// rows sorted by symbol
		int brca1 = page.indexOf("<tr><td>BRCA1 </td>"), tp53 = page.indexOf("<tr><td>TP53 </td>");
		// Requiring brca1 > 0 also proves the BRCA1 row is present, since indexOf gives -1 when it
		// is missing.
		assertTrue(page, brca1 > 0 && tp53 > brca1);
		assertTrue(page, page.contains("<td><a href=\"" + GeneListHTMLReport.LOCUS_LINK_BASE_URL + "672\">672</a></td>"));
		// "2/2" follows from the data: 2 of the list's 2 genes map to GO:0007049 through their
		// Locus Link ids.
		assertTrue(page, page.contains("<td><a href=\"" + GeneListHTMLReport.GO_BASE_URL + "GO:0007049\">cell cycle</a> 2/2</td>"));
		// BRCA1's row ends with its link to list 2 and its probe id, whose '&' must appear escaped
		// as &amp;.
		assertTrue(page, page.contains("<td><a href=" + GeneListHTMLReport.BIOCARTA_URL + ">G1/S pathway</a></td><td>p_1&amp;2 </td></tr>"));
		// Lists 2 and 3 both exist besides list 1, yet the page counts one compared list; list 3
		// has no members.
		assertTrue(page, page.contains("# lists compared: 1<br># lists with significant overlap: 0<br>"));
		assertTrue(page, page.contains("<td><i>TP53</i></td>"));
		// Split gives one more piece than there are "<tr><td>" matches, and the header row is one
		// of them: header plus 2 gene rows is 3 matches, 4 pieces, 4 - 1 - 1 = 2.
		assertEquals(2, page.split("<tr><td>").length - 1 - 1);
		s.close();
	}

	@Test
	public void namesAnIdenticalListAsSignificantOverlapAndNotADisjointOne() throws Exception {
		Session s = HibernateDb.open("bias_test_hibernate");
		// Genes 1 to 10 go into lists 1 and 2, genes 11 to 20 into list 3 only.
		StringBuilder genes = new StringBuilder("(1, 'G1', 3)"), members = new StringBuilder("(1, 1), (2, 1)");
		for (int i = 2; i <= 20; i++) {
			genes.append(", (" + i + ", 'G" + i + "', 3)");
			members.append(i <= 10 ? ", (1, " + i + "), (2, " + i + ")" : ", (3, " + i + ")");
		}
		sql(s, "insert into SPECIES (SPECIES_ID, NAME, NCBITAXAID) values (3, 'Homo sapiens', 9606)",
				"insert into GENE (GENE_ID, NAME, SPECIES_ID) values " + genes,
				"insert into GeneList (ID, List_type, Name, Comment) values (1, 'G', 'mine', ''), (2, 'G', 'same', ''), (3, 'G', 'apart', '')",
				"insert into GeneList2Gene (GeneList_ID, GENE_ID) values " + members);
		String page = GeneListHTMLReport.defaultPage((GeneList) s.get(GeneList.class, 1), s);
		// 10 of 20 genes: P(X >= 10) = 1/C(20,10) for its copy, P(X >= 0) = 1 for the other 10; not compared with itself
		assertTrue(page, page.contains("# lists compared: 2<br># lists with significant overlap: 1<br>") && page.contains("same: p=5.4e-06<br>"));
		// List 3 shares no gene with list 1, so it gets no p line; list 1 must not appear as its
		// own overlap.
		assertFalse(page, page.contains("apart: p=") || page.contains("mine: p="));
		s.close();
	}
}
