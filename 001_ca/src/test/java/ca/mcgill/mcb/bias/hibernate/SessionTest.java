/*
 * Saves one entity from each mapped package through a Hibernate session on the test database, then
 * reads the stored rows back through HQL and through the JDBC schema layer. The first test builds
 * a small graph around two genes of one species and saves it in one transaction. It then clears
 * the session so every read comes from the database, checks relations, subclasses and collections,
 * and finally adds a position to the stored plate in a second transaction. The second test checks
 * that the core opens a usable session again after an earlier one was closed.
 */
package ca.mcgill.mcb.bias.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.sql.DynamicSchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.hibernate.GO.Process;
import ca.mcgill.mcb.bias.hibernate.GO.Term;
import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.GeneAnnotation;
import ca.mcgill.mcb.bias.hibernate.bio.Species;
import ca.mcgill.mcb.bias.hibernate.bio.homology.Homology;
import ca.mcgill.mcb.bias.hibernate.bio.orthology.Orthologs;
import ca.mcgill.mcb.bias.hibernate.common.Evidence;
import ca.mcgill.mcb.bias.hibernate.common.LiteratureReference;
import ca.mcgill.mcb.bias.hibernate.common.Technique;
import ca.mcgill.mcb.bias.hibernate.ebi.GeneXRef;
import ca.mcgill.mcb.bias.hibernate.hera.TempProtein;
import ca.mcgill.mcb.bias.hibernate.lit.SetOfReferences1;
import ca.mcgill.mcb.bias.hibernate.mythic.Grid;
import ca.mcgill.mcb.bias.hibernate.mythic.Plate;
import ca.mcgill.mcb.bias.hibernate.mythic.PlatePosition;
import ca.mcgill.mcb.bias.hibernate.ncbi.GeneInfo;
import ca.mcgill.mcb.bias.hibernate.parsers.GeneList;
import ca.mcgill.mcb.bias.hibernate.tech.TechniqueDescription;

import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import org.hibernate.Session;
import org.junit.Test;

/** BiasCore.connectToDatabase("default", props) with all 21 mapping files; one entity of each mapped package saved and read back. */
public class SessionTest {

	@Test
	public void savesAndReadsEachMappedPackage() throws Exception {
		Session s = HibernateDb.open("bias_test_hibernate");
		// Taxon 9606 is the same number the GeneInfo and TempProtein rows below carry.
		Species sp = new Species("Homo sapiens", "", true, "NCBI", 9606, new HashSet(), new HashSet());
		// Empty sets are passed for the collection arguments because the lines below add
		// annotations, NCBI genes and EBI genes to g1.
		Gene g1 = new Gene("BRCA1", sp, null, new HashSet(), null, new HashSet(), new HashSet(), null, new HashSet(), null);
		Gene g2 = new Gene("BRCA2", sp, null, new HashSet(), null, new HashSet(), new HashSet(), null, new HashSet(), null);
		// This Ensembl annotation of type id is the value getEnsemblId is later expected to return
		// for the reloaded gene.
		g1.getAnnotations().add(new GeneAnnotation("id", "Ensembl", "ENSG00000012048", g1));
		GeneInfo info = new GeneInfo(9606, 672, "BRCA1", "-", "IRIS|PSCP", "17", "breast cancer 1");
		g1.getNcbiGenes().add(info);
		GeneXRef xref = new GeneXRef();
		g1.getEbiGenes().add(xref);
		// The 123 among these arguments is the value later expected from getPubmed when it is
		// reached through the ortholog's evidence.
		LiteratureReference ref = new LiteratureReference("Doe J", "A title", 2004, "", "", "", null, null, 123, "", "J", "1", "2-3", "");
		// Saved with a null parent, so the later query for techniques without a parent must find
		// exactly this one.
		Technique tech = new Technique("InParanoid", "orthology", null, null, new HashSet(), new HashSet());
		Evidence ev = new Evidence();
		ev.setReference(ref);
		ev.setTechnique(tech);
		Orthologs orth = new Orthologs(g1, g2, null, new HashSet());
		ev.getOrthologs().add(orth);
		// References come before the objects that use them (species before genes, genes before
		// orthologs). The Process is saved here and is later read back through a query on Term.
		// The gene list holds both genes, so its reloaded set must have size 2.
		Object[] all = { sp, g1, g2, info, xref, ref, tech, ev, orth, new Homology(g1, g2),
				new Process("cell cycle", "biological_process", "GO:0007049", 0, 0, null, null, null, null),
				new SetOfReferences1(), new TechniqueDescription("two-hybrid"),
				new TempProtein(null, "NP_000001", "refseq", "p", 9606),
				new Plate(8, 12, 1, "plate", null, new Grid(8, 12, "96 wells")),
				new GeneList("list", "comment", ref, new HashSet<Gene>(List.of(g1, g2))) };
		s.beginTransaction();
		for (Object o : all) {
			// The grid is not in the array, so it is saved just before the plate that points to
			// it.
			if (o instanceof Plate) s.save(((Plate) o).getGrid());
			s.save(o);
		}
		s.getTransaction().commit();
		// Clearing the session forces the queries below to load from the tables rather than return
		// the cached instances.
		s.clear();

		// uniqueResult needs exactly one matching row, and only g1 is named BRCA1.
		Gene g = (Gene) s.createQuery("from Gene g where g.name = 'BRCA1'").uniqueResult();
		assertEquals("Homo sapiens", g.getSpecies().getName());
		assertEquals("ENSG00000012048", g.getEnsemblId());
		assertEquals("BRCA1", g.getNcbiGenes().iterator().next().getSymbol());
		assertEquals(1, g.getEbiGenes().size());
		// The query names the entity NCBI_GeneInfo rather than the Java class name GeneInfo.
		assertEquals(1, s.createQuery("from NCBI_GeneInfo i where i.geneSymbol = 'BRCA1'").list().size());
		Orthologs o = (Orthologs) s.createQuery("from Orthologs").uniqueResult();
		assertEquals("BRCA2", o.getGene2().getName());
		assertEquals(123, ((LiteratureReference) o.getEvidence().iterator().next().getReference()).getPubmed());
		// The positional parameter is bound to the reloaded gene entity, so Hibernate compares by
		// its identifier.
		assertEquals("BRCA2", ((Gene) s.createQuery("select t.gene2 from Homology t where t.gene1 = ?").setEntity(0, g).uniqueResult()).getName());
		Term t = (Term) s.createQuery("from Term").uniqueResult();
		assertTrue(t instanceof Process);
		assertEquals(1, s.createQuery("from Technique t where t.parentTechnique is null").list().size());
		// GeneList is queried by a qualified entity name whose package differs from the class's
		// import.
		assertEquals(2, ((GeneList) s.createQuery("from ca.mcgill.mcb.bias.hibernate.Microarray.GeneList").uniqueResult()).getGenes().size());
		// Passing the entity name as the assertion message makes a failure show which entity lost
		// its row.
		for (String e : new String[] { "SetOfReferences1", "TechniqueDescription", "TempProtein", "Plate" })
			assertEquals(e, 1, s.createQuery("from " + e).list().size());
		// the JDBC layer reads the same tables
		DynamicSchemaManager sm = new DynamicSchemaManager(new MySqlQueries(TestDb.HOST, "root", "", "bias_test_hibernate"));
		// Two rows: BRCA1 and BRCA2.
		assertEquals(2, sm.getQueryFactory().getCount(sm.getEntity("GENE"), false, null, null));
		// The only annotation row is expected to carry the Ensembl description in field 4.
		assertEquals("ENSG00000012048", sm.getQueryFactory().getTuples(sm.getEntity("GENE_ANNOTATION"), false, null, null, null, 0, 10).get(0).getValue(4));
		Plate plate = (Plate) s.createQuery("from Plate").uniqueResult();
		s.beginTransaction();
		s.save(new PlatePosition(2, 3, 0.5, false, null, plate));
		s.getTransaction().commit();
		// The plate id is concatenated into the HQL, and row 2 with column 3 must match the single
		// position just saved.
		assertEquals(1, s.createQuery("FROM PlatePosition WHERE plateId = " + plate.getId() + " AND column = 3 AND row = 2").list().size());
		s.close();
	}

	@Test
	public void connectsTwiceAfterTheSessionWasClosed() throws Exception {
		// A session is opened and closed before the core connects, so the core always starts after
		// a closed session.
		HibernateDb.open("bias_test_hibernate").close();
		Properties props = new Properties();
		// Only the connection URL is set, pointing the "default" connection at the test database.
		props.setProperty("hibernate.connection.url", "jdbc:mysql://" + TestDb.HOST + "/bias_test_hibernate");
		BiasCore core = new BiasCore();
		// The first connection is closed at once, the second is left open, and the third must
		// still report itself open.
		core.connectToDatabase("default", props).close();
		core.connectToDatabase("default", props);
		assertTrue(core.connectToDatabase("default", props).isOpen());
	}
}
