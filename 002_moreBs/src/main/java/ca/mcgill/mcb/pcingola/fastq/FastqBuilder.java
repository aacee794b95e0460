/*
 * Collects the fields of a record through chained with-setters, then turns them into a Fastq on
 * build(). Fields persist between builds, so a reused builder carries over any field that is not
 * set again.
 */
package ca.mcgill.mcb.pcingola.fastq;

/**
 * Builds Fastq records; may be reused
 */
public class FastqBuilder {

	String description, sequence, quality;
	FastqVariant variant;

	/**
	 * Each call makes a new Fastq from the current fields; a field never set is null.
	 */
	public Fastq build() {
		return new Fastq(description, sequence, quality, variant);
	}

	public FastqBuilder withDescription(String description) {
		this.description = description;
		return this;
	}

	public FastqBuilder withQuality(String quality) {
		this.quality = quality;
		return this;
	}

	public FastqBuilder withSequence(String sequence) {
		this.sequence = sequence;
		return this;
	}

	public FastqBuilder withVariant(FastqVariant variant) {
		this.variant = variant;
		return this;
	}
}
