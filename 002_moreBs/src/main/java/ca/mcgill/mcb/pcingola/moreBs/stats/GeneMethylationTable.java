/*
 * Groups methylation calls by gene, with one GeneMethylation per gene created on that gene's first
 * sample, and derives summaries from that map. calcPvalue first asks every gene for its raw
 * p-values. It then walks the genes twice in ascending p-value order, exon first and gene second,
 * to adjust them. The CpG-bias histograms and the methylation-percent histogram are built from the
 * map when requested. The percent histogram is cached, so it must be requested only after all
 * sampling is done.
 */
package ca.mcgill.mcb.pcingola.moreBs.stats;

import ca.mcgill.mcb.pcingola.interval.Gene;
import ca.mcgill.mcb.pcingola.moreBs.MethCall;
import ca.mcgill.mcb.pcingola.stats.IntStats;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Calculate gene mehtylation stats 
 * 
 */
public class GeneMethylationTable implements Iterable<GeneMethylation> , Serializable {
	
	public enum SortBy {

		pValueGene, pValueExon
	}

	/**
	 * Bin cap shared by both CpG exon-bias histograms.
	 */
	public static int GENE_CPG_NUM_BINS = 30;

	HashMap<Gene, GeneMethylation> methByGene = new HashMap<Gene, GeneMethylation>();
	IntStats methPercentGenes;

	/**
	 * Calculate gene methylation P-value
	 * @param genomeBases : Number of methylation calls in genome
	 * @param genomeMethBases : Number of methylated bases in all genome
	 */
	public void calcPvalue(long genomeBases, long genomeMethBases, double threshold) {
		// Calculate P-values
		for (GeneMethylation geneMeth : methByGene.values())
			geneMeth.calcPvalue(genomeBases, genomeMethBases, threshold);

		// Adjust P-values (exon)
		int i = 1, m = methByGene.size();
		// Each adjust call receives its 1-based rank, the gene count and the value returned by the
		// call before it; the first call gets 0.
		double pValuePrev = 0;
		// Sorting must come after the raw p-value loop, since the order depends on those values.
		for (GeneMethylation gm : getGeneMethylation(SortBy.pValueExon))
			pValuePrev = gm.adjustPvalueExon(i++, m, pValuePrev); // Exon pValue

		// Adjust P_values (gene)
		i = 1;
		m = methByGene.size();
		// Reset so the gene pass does not start from the last exon value.
		pValuePrev = 0;
		// Re-sorted by gene p-value, whose order can differ from the exon order.
		for (GeneMethylation gm : getGeneMethylation(SortBy.pValueGene))
			pValuePrev = gm.adjustPvalueGene(i++, m, pValuePrev);
	}

	/**
	 * Count methylated / non-methytated genes
	 * @param methylated : If true, count methylated genes, otherwise count non-methylated genes
	 */
	public int countMethGenes(boolean methylated) {
		int count = 0;
		for (GeneMethylation geneMeth : methByGene.values())
			if (geneMeth.isMethylated() == methylated) count++;
		return count;
	}

	/**
	 * Distribution of CpG exon bias (percent) for methylated genes
	 */
	public IntStats getGeneMethCpG() {
		IntStats cpgMeth = new IntStats();
		cpgMeth.setMaxBins(GENE_CPG_NUM_BINS);

		for (GeneMethylation geneMeth : this) {
			double exonBias = geneMeth.getGene().cpgExonBias();
			// Truncates toward zero, e.g. a bias of 0.257 gives bin 25.
			int exonBiasPerc = (int) (exonBias * 100);
			if (geneMeth.isMethylated()) cpgMeth.sample(exonBiasPerc);
		}

		return cpgMeth;
	}

	/**
	 * Returns a new list, so callers may modify it without touching the map; a null or unlisted
	 * option reaches the exception.
	 */
	public List<GeneMethylation> getGeneMethylation(SortBy sortBy) {
		ArrayList<GeneMethylation> gms = new ArrayList<GeneMethylation>();

		gms.addAll(methByGene.values());
		if (sortBy == SortBy.pValueGene) Collections.sort(gms, new Comparator<GeneMethylation>() {
			@Override
			public int compare(GeneMethylation gm1, GeneMethylation gm2) {
				// Sorts ascending, e.g. 0.01 is placed before 0.05; if either value is NaN, both
				// tests are false and the pair compares equal.
				if (gm2.getpValueGene() - gm1.getpValueGene() < 0) return 1;
				if (gm2.getpValueGene() - gm1.getpValueGene() > 0) return -1;
				return 0;
			}
		});
		else if (sortBy == SortBy.pValueExon) Collections.sort(gms, new Comparator<GeneMethylation>() {
			@Override
			public int compare(GeneMethylation gm1, GeneMethylation gm2) {
				if (gm2.getpValueExon() - gm1.getpValueExon() < 0) return 1;
				if (gm2.getpValueExon() - gm1.getpValueExon() > 0) return -1;
				return 0;
			}
		});
		else throw new RuntimeException("Unimplemented SortBy option '" + sortBy + "'");

		return gms;
	}

	public List<GeneMethylation> getGeneMethylationSortExon() {
		return getGeneMethylation(SortBy.pValueExon);
	}

	public List<GeneMethylation> getGeneMethylationSortGene() {
		return getGeneMethylation(SortBy.pValueGene);
	}

	/**
	 * Distribution of CpG exon bias (percent) for non-methylated genes
	 */
	public IntStats getGeneUnmethCpG() {
		IntStats cpgUnmeth = new IntStats();
		cpgUnmeth.setMaxBins(GENE_CPG_NUM_BINS);

		for (GeneMethylation geneMeth : this) {
			double exonBias = geneMeth.getGene().cpgExonBias();
			int exonBiasPerc = (int) (exonBias * 100);
			if (!geneMeth.isMethylated()) cpgUnmeth.sample(exonBiasPerc);
		}

		return cpgUnmeth;
	}

	public IntStats getMethPercentGenes() {
		// Built only on the first call; samples added later are not reflected in the cached stats.
		if (methPercentGenes == null) {
			// Create a stats object
			methPercentGenes = new IntStats();
			for (GeneMethylation geneMeth : methByGene.values()) {
				// Truncated percentage, e.g. a probability of 0.734 is sampled as 73.
				int perc = (int) (100.0 * geneMeth.getMethBasesProb());
				methPercentGenes.sample(perc);
			}
		}

		return methPercentGenes;
	}

	@Override
	public Iterator<GeneMethylation> iterator() {
		return methByGene.values().iterator();
	}

	/**
	 * Sample a methyation call
	 */
	public void sample(Gene gene, MethCall methCall, String markerType) {
		// Get/create MethylationInfo
		GeneMethylation gm = methByGene.get(gene);
		// Keys match by Gene equality, so equal Gene objects share one accumulator.
		if (gm == null) {
			gm = new GeneMethylation(gene);
			methByGene.put(gene, gm);
		}

		gm.inc(markerType, methCall);
	}
}
