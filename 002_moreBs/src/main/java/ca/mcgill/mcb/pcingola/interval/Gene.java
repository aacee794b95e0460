package ca.mcgill.mcb.pcingola.interval;

/**
 * A gene: an interval with an ID, its (plus strand) sequence and its exons
 */
public class Gene extends Interval {

	String id;
	String sequence; // Bases start..end, plus strand
	Interval exons[];

	public Gene(String id, int start, int end, int strand, String sequence, Interval... exons) {
		super(start, end, strand);
		this.id = id;
		this.sequence = sequence.toUpperCase();
		this.exons = exons;
	}

	/**
	 * Fraction of the gene's CpG sites (position of the 'C') that lie in exons (0 if there is no CpG)
	 */
	public double cpgExonBias() {
		int cpg = 0, cpgExon = 0;
		for (int i = sequence.indexOf("CG"); i >= 0; i = sequence.indexOf("CG", i + 1)) {
			cpg++;
			int pos = start + i;
			for (Interval ex : exons)
				if (ex.getStart() <= pos && pos <= ex.getEnd()) {
					cpgExon++;
					break;
				}
		}
		return cpg > 0 ? ((double) cpgExon) / cpg : 0;
	}

	public String getId() {
		return id;
	}

	@Override
	public String toString() {
		return id;
	}
}
