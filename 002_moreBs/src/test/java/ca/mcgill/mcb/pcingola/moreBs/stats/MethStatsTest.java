/*
 * Builds small sets of methylation calls with known answers, feeds each set to one statistics
 * class, and checks the counts, probabilities, p-values, colours and report strings against values
 * worked out by hand. The call helper gives MethCall(start, coverage, methylated). Each test makes
 * its own objects, so the tests share no state and need no particular order.
 */
package ca.mcgill.mcb.pcingola.moreBs.stats;

import static org.junit.Assert.*;

import ca.mcgill.mcb.pcingola.interval.Gene;
import ca.mcgill.mcb.pcingola.interval.Interval;
import ca.mcgill.mcb.pcingola.moreBs.MethCall;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * M2: methylation statistics on calls whose answers are known
 */
public class MethStatsTest {

	/**
	 * Tolerance for most double checks. The very small gene p-values are checked with tighter
	 * bounds of their own.
	 */
	static final double EPS = 1e-12;

	static MethCall call(int start, int coverage, int methylated) {
		return new MethCall(start, coverage, methylated);
	}

	/** chr1: 4 of 4 methylated, chr2: 0 of 4, chr3: 2 of 4 (hypergeometric N=12, D=6, n=4) */
	@Test
	public void countsProbabilitiesPvaluesAndColoursByType() {
		// The true argument enables p-values. With false, calcPvalue throws, as the end of this
		// test checks.
		MethByTypeCounters mbt = new MethByTypeCounters(true);
		for (int i = 0; i < 4; i++) {
			// chr3 alternates between 0 and 1 methylated reads, giving 2 methylated bases. chr2
			// has none and chr1 has all 4. That makes 12 bases in all, 6 of them methylated.
			// Coverage differs by type, but the base counts below ignore it.
			mbt.inc("chr3", call(i, 3, i % 2));
			mbt.inc("chr2", call(i, 5, 0));
			mbt.inc("chr1", call(i, 1, 1));
		}
		mbt.calcPvalue(0.05);

		// The types were added in the order chr3, chr2, chr1, yet the list comes back sorted.
		assertEquals(Arrays.asList("chr1", "chr2", "chr3"), mbt.getTypeList());
		// The totals row is found by both "Total" and "total".
		assertEquals(12, mbt.getBasesByTypeTotal("Total"));
		assertEquals(6, mbt.getBasesByTypeMeth("total"));
		assertEquals(2, mbt.getBasesByTypeMeth("chr3"));
		assertEquals(0.5, mbt.getProbBasesByType("chr3"), EPS);
		assertEquals(1.0 / 33, mbt.getPvalue("chr1"), EPS); // C(6,4) / C(12,4)
		// For 0 of 4 methylated, the lower tail is C(6,0)·C(6,4)/C(12,4) = 15/495, the same value
		// as chr1.
		assertEquals(1.0 / 33, mbt.getPvalue("chr2"), EPS); // lower tail
		// Here 2 of 4 is exactly the mean, so the tail is X = 0, 1, 2, which is 15 + 120 + 225 out
		// of 495.
		assertEquals(8.0 / 11, mbt.getPvalue("chr3"), EPS); // (15 + 120 + 225) / 495
		// A type with no calls gives -1 instead of throwing.
		assertEquals(-1, mbt.getPvalue("chrX"), EPS);
		assertEquals("#ff0000", mbt.getColorMethHtml("chr1"));
		assertEquals("#00ff00", mbt.getColorMethProbHtml("chr2"));
		// A probability of 0.5 gives equal red and green (0x80 each), halfway between the pure
		// colours checked above.
		assertEquals("#808000", mbt.getColorMethProbHtml("chr3"));

		try {
			new MethByTypeCounters(false).calcPvalue(0.05);
			fail();
		} catch (RuntimeException e) {
			assertEquals("pValue calculation is disabled!", e.getMessage());
		}
	}

	/** 5000 bases: bins of 100 up to position 5000; a call past the end is ignored */
	@Test
	public void chromosomeHistogramAndPlot() {
		MethChrPosStats stats = new MethChrPosStats("chr1", 5000);
		stats.sample(call(0, 3, 2));
		stats.sample(call(50, 2, 0));
		stats.sample(call(150, 1, 1));
		// Position 5000 equals the length and is still counted, in the last bin. Position 6000 is
		// past the end, so its coverage of 4 is not added.
		stats.sample(call(5000, 4, 1));
		stats.sample(call(6000, 4, 4));

		// Four bases were counted (0, 50, 150, 5000) and the one at 50 has no methylated read, so
		// 3 are methylated. Calls sum the coverages: 3+2+1+4 = 10, of which 2+0+1+1 = 4 are
		// methylated.
		assertEquals(4, stats.getTotalBases());
		assertEquals(3, stats.getMethBases());
		assertEquals(10, stats.getTotalCalls());
		assertEquals(4, stats.getMethCalls());

		String url = stats.toStringHistoPlotBases("Chr 1", "position", "methylated");
		assertTrue(url, url.startsWith("http://chart.apis.google.com/chart?cht=lxy&chs=800x300&chtt=Chr+1&chd=t:0,100,200,"));
		// Bin 0 holds positions 0 and 50, one of them methylated, giving 0.5. Bin 100 holds
		// position 150, giving 1.
		assertTrue(url, url.contains(",4900,5000|0.5,1,0,"));
		assertTrue(url, url.contains(",0,1&chds=0,5000,0,1&chxt=x,y,x,y&chxr=0,0,5000|1,0,1&chxl=2:|position|3:|methylated%2F100b"));

		MethChrPosStats small = new MethChrPosStats("chr2", 300);
		small.sample(call(300, 1, 1));
		// A call exactly at the length of 300 is counted here as well.
		assertEquals(1, small.getMethBases());
	}

	/** Relative positions in a 200 base interval on each strand, 10 bins */
	@Test
	public void intervalPercentProbabilitiesAndPlot() {
		IntervalPercentMethInfo info = new IntervalPercentMethInfo(10);
		assertFalse(info.hasData());
		Interval plus = new Interval(1000, 1199, 1), minus = new Interval(1000, 1199, -1);
		info.inc(plus, call(1000, 4, 1)); // bin 0
		info.inc(plus, call(1050, 2, 2)); // bin 2
		info.inc(plus, call(1199, 1, 0)); // bin 9
		// The minus strand measures from the interval end, so 1050 lies 149 bases in, and
		// 149·10/200 = 7.45 falls in bin 7.
		info.inc(minus, call(1050, 2, 1)); // (1199 - 1050) / 200 -> bin 7

		// Coverages are 4+2+1+2 = 9 and methylated reads are 1+2+0+1 = 4.
		assertEquals(9, info.sumTotal());
		assertEquals(4, info.sumMeth());
		assertEquals(4.0 / 9, info.probability(), EPS);
		// The second argument picks the plus strand.
		assertEquals(1, info.total(9, 1));
		assertEquals(2, info.meth(2, 1));
		// Bin 7 shows 0.5 from the minus-strand call alone, so the text merges both strands. Empty
		// bins print 0.0.
		assertEquals("0.25\t0.0\t1.0\t0.0\t0.0\t0.0\t0.0\t0.5\t0.0\t0.0\t\n", info.toString());
		assertTrue(info.toStringPlot("Genes", "%", "p").contains("&chd=t:0,1,2,3,4,5,6,7,8,9|0.25,0,1,0,0,0,0,0.5,0,0&"));
	}

	/** Per position counts: the minus strand is kept apart */
	@Test
	public void intervalPositionsByStrand() {
		IntervalMethInfo info = new IntervalMethInfo();
		// Minus-strand counts are stored under the negated position, here -120.
		info.inc(info.countTotal, 120, 4);
		info.inc(info.countMeth, 120, 1);
		info.inc(info.countTotal, -120, 2);
		info.inc(info.countMeth, -120, 2);
		info.inc(info.countTotal, 7, 3);

		assertEquals(0.25, info.probability(120, 1), EPS);
		assertEquals(1.0, info.probability(120, -1), EPS);
		// A position with no counts gives 0.
		assertEquals(0, info.probability(5, 1), EPS);
		assertEquals(120, info.maxPos());
		// Position 7 has coverage but no methylated count, and it is left out of the report.
		assertEquals("120\t+\t4\t1\t0.25\n-120\t-\t2\t2\t1.0\n", info.toString());
	}

	/** Genome: 100 bases, 20 methylated. Gene A: 10 of 10 methylated (5 in exons); gene B: 2 of 10 */
	@Test
	public void genePvaluesAdjustedAndDistributions() {
		// Gene A's sequence contains CG twice and it has an exon covering 1 to 3. Gene B's
		// sequence contains no CG.
		Gene a = new Gene("A", 1, 10, 1, "CGAACGAAAA", new Interval(1, 3, 1)), b = new Gene("B", 101, 110, -1, "AAAAAAAAAA");
		GeneMethylationTable table = new GeneMethylationTable();
		for (int i = 0; i < 10; i++) {
			// Every call on A has 1 of 2 reads methylated. The first five calls are labelled Exon.
			table.sample(a, call(1 + i, 2, 1), i < 5 ? "Exon" : "Intron");
			table.sample(b, call(101 + i, 2, i < 2 ? 2 : 0), "Intron");
		}
		// The genome background for the tests is 100 bases with 20 methylated, and the cutoff is
		// 0.05.
		table.calcPvalue(100, 20, 0.05);

		List<GeneMethylation> byGene = table.getGeneMethylationSortGene();
		assertSame(a, byGene.get(0).getGene());
		assertEquals(1.0673177187555404e-08, byGene.get(0).getpValueGene(), 1e-20); // C(20,10) / C(100,10)
		assertEquals(0.00020593054466397617, byGene.get(0).getpValueExon(), 1e-15); // C(20,5) / C(100,5)
		// B has 2 of 10 bases methylated, and this is the upper tail of the hypergeometric with
		// N=100, D=20, n=10.
		assertEquals(0.6369505657923428, byGene.get(1).getpValueGene(), EPS); // P(X >= 2)
		assertEquals(1.0, byGene.get(1).getpValueExon(), EPS); // no exon calls
		assertEquals(1, table.countMethGenes(true));
		assertEquals(1, table.countMethGenes(false));
		assertTrue(byGene.get(0).isMethylated());
		// For gene B this is 2 methylated bases out of 10, which gives 0.2.
		assertEquals(0.2, byGene.get(1).getMethBasesProb(), EPS);
		String report[] = byGene.get(0).toString().split("\t"); // Holm: rank 1 of 2 doubles the p-values
		assertEquals("A 10 10", report[0] + " " + report[1] + " " + report[2]);
		assertEquals(2.134635437511081e-08, Double.parseDouble(report[4]), 1e-20);
		assertEquals(2 * 0.00020593054466397617, Double.parseDouble(report[6]), 1e-15);
		// Under Holm, B is rank 2 of 2, so its p-value is multiplied by 1 and does not change.
		assertEquals(0.6369505657923428, Double.parseDouble(byGene.get(1).toString().split("\t")[4]), EPS);

		// A is 100% methylated and B is 20%, so the mean is 60.
		assertEquals("count: 2\tmean: 60.0\tmin: 20\tmax: 100\n20\t20\t1\n100\t100\t1\n", table.getMethPercentGenes().toString());
		// Each of these tables holds a single value, and gene B, with no CG in its sequence, adds
		// nothing.
		assertEquals("count: 1\tmean: 50.0\tmin: 50\tmax: 50\n50\t50\t1\n", table.getGeneMethCpG().toString());
		assertEquals("count: 1\tmean: 0.0\tmin: 0\tmax: 0\n0\t0\t1\n", table.getGeneUnmethCpG().toString());
	}
}
