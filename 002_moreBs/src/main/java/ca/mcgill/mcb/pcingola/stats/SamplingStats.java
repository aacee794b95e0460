package ca.mcgill.mcb.pcingola.stats;

/**
 * Something that collects statistics from samples
 */
public interface SamplingStats<T> {
	public void sample(T t);
}
