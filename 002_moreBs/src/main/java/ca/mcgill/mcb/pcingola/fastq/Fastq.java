/*
 * Holds one FASTQ record: description, bases, quality string and the quality encoding they use.
 * Its fields are final, and it is built inside this package, as FastqBuilder does.
 */
package ca.mcgill.mcb.pcingola.fastq;

/**
 * A FASTQ record (description includes the leading '@')
 */
public class Fastq {

	final String description, sequence, quality;
	final FastqVariant variant;

	/**
	 * Stores the values exactly as given: nulls or mismatched lengths are not checked.
	 */
	Fastq(String description, String sequence, String quality, FastqVariant variant) {
		this.description = description;
		this.sequence = sequence;
		this.quality = quality;
		this.variant = variant;
	}

	public String getDescription() {
		return description;
	}

	public String getQuality() {
		return quality;
	}

	public String getSequence() {
		return sequence;
	}

	public FastqVariant getVariant() {
		return variant;
	}
}
