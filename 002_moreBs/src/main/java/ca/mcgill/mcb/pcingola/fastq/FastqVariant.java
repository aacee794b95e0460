package ca.mcgill.mcb.pcingola.fastq;

/**
 * FASTQ quality encodings: the character of quality 0
 */
public enum FastqVariant {
	FASTQ_SANGER(33), FASTQ_ILLUMINA(64);

	final int offset;

	FastqVariant(int offset) {
		this.offset = offset;
	}

	public int getOffset() {
		return offset;
	}
}
