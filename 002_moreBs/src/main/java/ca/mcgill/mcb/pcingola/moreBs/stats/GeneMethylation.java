package ca.mcgill.mcb.pcingola.moreBs.stats;

import ca.mcgill.mcb.pcingola.interval.Gene;
import ca.mcgill.mcb.pcingola.moreBs.MethCall;
import ca.mcgill.mcb.pcingola.stats.FisherExactTest;

import java.io.Serializable;

/**
 * Methylation of one gene: bases counted by marker type ("Exon", "Intron", ...); p-values
 * (Fisher exact test, upper tail) of the gene and of its exons being more methylated than the
 * genome, adjusted for multiple testing (Holm, step-down: called in ascending p-value order).
 */
public class GeneMethylation implements Serializable {

	public static final String EXON = "Exon";

	Gene gene;
	MethByTypeCounters counters = new MethByTypeCounters(false);
	double threshold;
	double pValueGene = 1, pValueExon = 1, pValueGeneAdj = 1, pValueExonAdj = 1;

	public GeneMethylation(Gene gene) {
		this.gene = gene;
	}

	double adjust(double pValue, int rank, int m, double prevAdjusted) {
		return Math.min(1.0, Math.max(prevAdjusted, (m - rank + 1) * pValue));
	}

	public double adjustPvalueExon(int rank, int m, double prevAdjusted) {
		pValueExonAdj = adjust(pValueExon, rank, m, prevAdjusted);
		return pValueExonAdj;
	}

	public double adjustPvalueGene(int rank, int m, double prevAdjusted) {
		pValueGeneAdj = adjust(pValueGene, rank, m, prevAdjusted);
		return pValueGeneAdj;
	}

	public void calcPvalue(long genomeBases, long genomeMethBases, double threshold) {
		this.threshold = threshold;
		FisherExactTest fet = FisherExactTest.get();
		pValueGene = fet.pValueUp((int) counters.getBasesByTypeMeth("Total"), (int) genomeBases, (int) genomeMethBases, (int) counters.getBasesByTypeTotal("Total"), threshold);
		pValueExon = fet.pValueUp((int) counters.getBasesByTypeMeth(EXON), (int) genomeBases, (int) genomeMethBases, (int) counters.getBasesByTypeTotal(EXON), threshold);
		pValueGeneAdj = pValueGene;
		pValueExonAdj = pValueExon;
	}

	public Gene getGene() {
		return gene;
	}

	public double getMethBasesProb() {
		return counters.getProbBasesByType("Total");
	}

	public double getpValueExon() {
		return pValueExon;
	}

	public double getpValueGene() {
		return pValueGene;
	}

	public void inc(String markerType, MethCall methCall) {
		counters.inc(markerType, methCall);
	}

	/**
	 * Gene significantly more methylated than the genome (adjusted p-value below the threshold)
	 */
	public boolean isMethylated() {
		return pValueGeneAdj < threshold;
	}

	@Override
	public String toString() {
		return gene + "\t" + counters.getBasesByTypeTotal("Total") + "\t" + counters.getBasesByTypeMeth("Total") + "\t" + pValueGene + "\t" + pValueGeneAdj + "\t" + pValueExon + "\t" + pValueExonAdj;
	}
}
