/*
 * Builds KEGG entries as biojava SmallAnnotations keyed by field name. Checks that KEGGGene,
 * KEGGCompound, KEGGEnzyme and KEGGReaction read their fields from them. A KEGGReaction then
 * attaches the compounds of its equation to the enzymes it names. The older Reaction class does
 * the same on a copy of that enzyme, and the two results are compared. The other tests cover
 * KEGGClient.itemizeString and how each reaction class reacts to an equation with no arrow.
 */
package ca.mcgill.mcb.bias.libraries.KEGG;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.biojava.bio.Annotation;
import org.biojava.bio.SmallAnnotation;
import org.junit.Test;

/** KEGG entries (as biojava annotations of their fields) to objects, as the KEGG classes call each other. */
public class KEGGEntriesTest {

	/**
	 * Arguments are key and value in turn, so an odd count fails at keyValues[i + 1].
	 */
	static Annotation entry(String... keyValues) throws Exception {
		Annotation a = new SmallAnnotation();
		for (int i = 0; i < keyValues.length; i += 2)
			a.setProperty(keyValues[i], keyValues[i + 1]);
		return a;
	}

	@Test
	public void entriesBecomeObjectsAndReactionsLinkEnzymesToCompounds() throws Exception {
		// Expected: only the first ENTRY token is kept, NAME is split at commas, EC numbers come
		// from inside the DEFINITION brackets, and CLASS lines without a PATH tag are skipped.
		KEGGGene gene = new KEGGGene(entry("ENTRY", "b0356  CDS", "NAME", "adhC, frmA",
				"DEFINITION", "alcohol dehydrogenase [EC:1.1.1.1 1.1.1.284]",
				"CLASS", "Metabolism; Glycolysis [PATH:eco00010]\nno pathway here\nFatty acid [PATH:eco00071]"));
		assertEquals("b0356", gene.getEntry());
		assertArrayEquals(new String[] {"adhC", "frmA"}, gene.getNames());
		assertArrayEquals(new String[] {"1.1.1.1", "1.1.1.284"}, gene.getEnzymes());
		assertEquals(Arrays.asList("PATH:eco00010", "PATH:eco00071"), gene.getPathways());

		// The first NAME line, trimmed, becomes the name, and hasName also matches a later line
		// regardless of case.
		KEGGCompound ethanol = new KEGGCompound(entry("ENTRY", "C00469", "NAME", "Ethanol\n  Ethyl alcohol\n", "ENZYME", "1.1.1.1"));
		// With no NAME field, the name falls back to the entry id.
		KEGGCompound acetaldehyde = new KEGGCompound(entry("ENTRY", "C00084"));
		assertEquals("Ethanol", ethanol.getName());
		assertTrue(ethanol.hasName("ethyl ALCOHOL"));
		assertEquals("C00084", acetaldehyde.getName());

		// The "EC " prefix is dropped from the entry, and the two SUBSTRATE lines give two
		// substrate ids.
		KEGGEnzyme adh = new KEGGEnzyme(entry("ENTRY", "EC 1.1.1.1", "NAME", "alcohol dehydrogenase\naldehyde reductase",
				"SUBSTRATE", "ethanol [CPD:C00469]\nNAD+ [CPD:C00003]", "PRODUCT", "acetaldehyde [CPD:C00084]"));
		assertEquals("1.1.1.1", adh.getEntry());
		assertEquals(2, adh.getSubstratesId().length);
		// An enzyme with only an ENTRY takes its number as its name and has an empty substrate
		// array rather than null.
		KEGGEnzyme bare = new KEGGEnzyme(entry("ENTRY", "EC 1.1.1.2"));
		assertEquals("1.1.1.2", bare.getName());
		assertEquals(0, bare.getSubstratesId().length);

		Map<String, KEGGCompound> compounds = new HashMap<String, KEGGCompound>();
		compounds.put("C00469", ethanol);
		compounds.put("C00084", acetaldehyde);
		// The ENZYME ids are separated by two spaces, and the equation uses <=>, which the next
		// check reads as reversible.
		Annotation r = entry("ENTRY", "R00754", "ENZYME", "1.1.1.1  1.1.1.71",
				"EQUATION", "C00469 + C00003 <=> C00084 + C00004 + C00080");

		KEGGReaction reaction = new KEGGReaction(r);
		assertTrue(reaction.isReversible());
		assertArrayEquals(new String[] {"1.1.1.1", "1.1.1.71"}, reaction.getEnzymeEntries());
		assertEquals(Arrays.asList("C00469", "C00003"), reaction.getLeftCompounds());
		assertEquals(Arrays.asList("C00084", "C00004", "C00080"), reaction.getRightCompounds());
		reaction.setEnzymes(new KEGGEnzyme[] {adh, null});
		// Only C00469 and C00084 are in the map, so only ethanol and acetaldehyde can be attached;
		// the other equation ids are left out.
		reaction.setCompoundsInEnzyme(compounds, false);
		assertArrayEquals(new KEGGCompound[] {ethanol}, adh.getSubstrates());
		assertArrayEquals(new KEGGCompound[] {acetaldehyde}, adh.getProducts());
		// True when any of the given compounds is among the enzyme's substrates.
		assertTrue(adh.hasASubstrate(new KEGGCompound[] {ethanol}));
		assertFalse(adh.hasASubstrate(new KEGGCompound[] {acetaldehyde}));

		// the older Reaction does the same with the same enzyme and compound classes
		KEGGEnzyme adh2 = new KEGGEnzyme(adh.getFull());
		Reaction old = new Reaction(r);
		old.setEnzymes(new KEGGEnzyme[] {adh2});
		old.setCompoundsInEnzyme(compounds, true);
		// With the flag true, the expected result puts both ethanol and acetaldehyde among adh2's
		// substrates.
		assertEquals(new HashSet<KEGGCompound>(Arrays.asList(ethanol, acetaldehyde)), new HashSet<KEGGCompound>(Arrays.asList(adh2.getSubstrates())));
		// Two products, where adh got one.
		assertEquals(2, adh2.getProducts().length);
	}

	@Test
	public void itemizeSplitsLinesOrAtDelimiters() {
		// With one argument, each line is trimmed and blank lines are dropped; a null delimiter
		// splits at any whitespace; "," keeps the inner space of "y z"; an empty string gives an
		// empty array.
		assertArrayEquals(new String[] {"a b", "c"}, KEGGClient.itemizeString(" a b \n\n  c\r\n"));
		assertArrayEquals(new String[] {"a", "b", "c"}, KEGGClient.itemizeString(" a\tb\nc ", null));
		assertArrayEquals(new String[] {"x", "y z"}, KEGGClient.itemizeString("x,y z", ","));
		assertArrayEquals(new String[0], KEGGClient.itemizeString("", null));
	}

	@Test
	public void badEquationIsLoggedByKEGGReactionButThrownByReaction() throws Exception {
		Annotation r = entry("ENTRY", "R1", "EQUATION", "C1 + C2");
		// An equation without <=> leaves KEGGReaction with no left compounds and no exception.
		assertEquals(0, new KEGGReaction(r).getLeftCompounds().size());
		try {
			// The same equation in the older Reaction throws StringIndexOutOfBoundsException,
			// which the catch below accepts.
			new Reaction(entry("ENTRY", "R1", "ENZYME", "1.1.1.1", "EQUATION", "C1 + C2"));
			throw new AssertionError("no exception");
		} catch (StringIndexOutOfBoundsException expected) {
		}
	}
}
