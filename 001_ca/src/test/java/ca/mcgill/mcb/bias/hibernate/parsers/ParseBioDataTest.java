/*
 * Runs ParseBioData's main against a test database, then calls its private loaders by reflection
 * on a separate open session. Three human chromosomes are uploaded and NCBI gene rows are turned
 * into genes with loci. ChromosomeTools and GeneTools then read the stored data back. MAX_LEN is a
 * static field, so lowering it affects every later upload until the finally block restores it.
 * Each loading step is flushed and committed on the session's connection before raw SQL counts
 * check it.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import static ca.mcgill.mcb.bias.hibernate.HibernateDb.sql;
import static ca.mcgill.mcb.bias.hibernate.HibernateDb.value;
import static org.junit.Assert.assertEquals;

import ca.mcgill.mcb.bias.hibernate.HibernateDb;
import ca.mcgill.mcb.bias.hibernate.bio.Chromosome;
import ca.mcgill.mcb.bias.hibernate.bio.ChromosomeTools;
import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.GeneTools;
import ca.mcgill.mcb.bias.hibernate.bio.Species;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.hibernate.Session;
import org.junit.Test;

/**
 * ParseBioData's main, its loaders (nothing in the code calls them, so they are reached by reflection),
 * then ChromosomeTools and GeneTools on what they stored.
 */
public class ParseBioDataTest {

	/**
	 * Returns the first declared method with the given name and argument count, so each name
	 * should have one method per arity; getDeclaredMethods returns methods in no fixed order.
	 * setAccessible lets private methods be invoked, and a null target works only for static ones.
	 */
	private static Object call(String name, Object target, Object... args) throws Exception {
		for (Method m : ParseBioData.class.getDeclaredMethods())
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(target, args);
			}
		// Reached when no declared method matches both the name and the argument count.
		throw new NoSuchMethodException(name);
	}

	@Test
	public void loadsChromosomesAndGenesAndReadsThemBack() throws Exception {
		Session s = HibernateDb.open("bias_test_hibernate");
		HibernateDb.runMain("bias_test_hibernate", "ca.mcgill.mcb.bias.hibernate.parsers.ParseBioData"); // opens, commits and closes
		ParseBioData parser = new ParseBioData();
		// MAX_LEN is static, so it is read and written with a null instance.
		Field max = ParseBioData.class.getDeclaredField("MAX_LEN");
		max.setAccessible(true);
		int oldMax = max.getInt(null);
		try {
			// A ten-base sequence, loaded under the original limit.
			call("uploadChromosome", null, "Homo sapiens", 9606, "17", "NCBI", "GATTACAGGC", s);
			call("uploadChromosome", null, "Homo sapiens", 9606, "Y", "NCBI", "ACGT".repeat(25000), s); // 100 kb, whole
			max.setInt(null, 4); // longer sequences are stored as fragments
			call("uploadChromosome", null, "Homo sapiens", 9606, "X", "NCBI", "AAAACCCCGG", s);
		} finally {
			// Restores the limit even if an upload throws, so later code sees the original value.
			max.setInt(null, oldMax);
		}
		// Flush before commit so the Hibernate inserts reach the database before the raw SQL
		// queries below.
		s.flush();
		s.connection().commit();
		// All three uploads name the same species and taxon, and one row is expected, so they
		// share a species row.
		assertEquals("1", value(s, "select count(*) from SPECIES"));
		// X's 10 bases at a limit of 4 give fragments of 4, 4 and 2, which is 3 rows; 17 and Y add
		// none under the original limit.
		assertEquals("3", value(s, "select count(*) from CHROMOSOME_FRAGMENT"));

		sql(s, "insert into NCBI_GeneInfo (geneID, genesymbol, chromosome, taxaId) values (672, 'BRCA1', '17', 9606)",
				"insert into NCBI_Gene2RefSeq (id, taxaId, geneid, startPos, endPos, orientation) values (1, 9606, 672, '100', '200', '-')");
		// saveAllNCBIGenes is an instance method, so it gets the parser as its target.
		call("saveAllNCBIGenes", parser, 9606, s);
		s.flush();
		s.connection().commit();
		// The RefSeq row is on the '-' strand, and the expected locus has start 200 and stop 100,
		// the reverse of its startPos and endPos.
		assertEquals("200 100 17", value(s, "select concat(l.SEQUENCE_START, ' ', l.SEQUENCE_STOP, ' ', c.NAME) from LOCUS l "
				+ "join GENE g on g.GENE_ID = l.GENE_ID join CHROMOSOME c on c.CHROMOSOME_ID = l.CHROMOSOME_ID where g.NAME = 'BRCA1'"));
		assertEquals("672", value(s, "select i.geneID from Gene2NcbiGene l join NCBI_GeneInfo i on i.id = l.NcbiGene_ID"));
		// Clears the session cache so the queries below load entities from the database.
		s.clear();

		Chromosome x = (Chromosome) s.createQuery("from Chromosome c where c.name = 'X'").uniqueResult();
		// The whole sequence is reassembled from X's three fragments in order.
		assertEquals("AAAACCCCGG", ChromosomeTools.getSequence(x, s));
		// fragments 1-4, 5-8, 9-10: a start on a fragment's last base, and a range past them all
		assertEquals("AC", ChromosomeTools.getSequence(4, 6, true, true, x, s));
		// A range wholly beyond the ten stored bases comes back as Ns only.
		assertEquals("NNN", ChromosomeTools.getSequence(20, 23, true, true, x, s));
		Chromosome c17 = (Chromosome) s.createQuery("from Chromosome c where c.name = '17'").uniqueResult();
		assertEquals("GATTACAGGC", ChromosomeTools.getSequence(c17, s));
		// The expected value is the reverse complement of ATTAC, the five bases after the leading
		// G.
		assertEquals("GTAAT", ChromosomeTools.getSequence(6, 1, true, c17, s));
		// past the end: the last bases, then Ns; a stop at the length needs none
		assertEquals("GGCNN", ChromosomeTools.getSequence(7, 12, true, true, c17, s));
		assertEquals("GGC", ChromosomeTools.getSequence(7, 10, true, false, c17, s));
		Chromosome y = (Chromosome) s.createQuery("from Chromosome c where c.name = 'Y'").uniqueResult();
		// Y's 100,000 bases were stored whole and read back unchanged.
		assertEquals("ACGT".repeat(25000), ChromosomeTools.getSequence(y, s));

		Species sp = (Species) s.createQuery("from Species").uniqueResult();
		// BRCA1 is the first gene of one Homology row and the second of the other, so a homolog
		// lookup has to check both columns.
		sql(s, "insert into SPECIES (SPECIES_ID, NAME, NCBITAXAID) values (99, 'Mus musculus', 10090)",
				"insert into GENE (GENE_ID, NAME, SPECIES_ID) values (90, 'Brca1-m', 99), (91, 'ZNF9', " + sp.getSpeciesId() + ")",
				"insert into Homology (Gene_ID1, Gene_ID2) select g.GENE_ID, 90 from GENE g where g.NAME = 'BRCA1'",
				"insert into Homology (Gene_ID1, Gene_ID2) select 91, g.GENE_ID from GENE g where g.NAME = 'BRCA1'");
		Gene brca1 = (Gene) s.createQuery("from Gene g where g.name = 'BRCA1'").uniqueResult();
		// With a null species, both homologs are returned, whichever column BRCA1 is in.
		assertEquals(2, GeneTools.getHomologs(brca1, null, s).size());
		// Limiting to the human species leaves only ZNF9 and excludes the mouse gene 90.
		List human = GeneTools.getHomologs(brca1, sp, s);
		assertEquals(1, human.size());
		assertEquals("ZNF9", ((Gene) human.get(0)).getName());
		s.close();
		// Removes the parseBioData log files that the run leaves in the working directory.
		for (File f : new File(".").listFiles((d, n) -> n.startsWith("parseBioData") && n.endsWith(".log")))
			f.delete();
	}
}
