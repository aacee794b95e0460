package ca.mcgill.mcb.bias.modules.hera.TM;

/**
 * Helper class to keep TM's info.
 */
public class TM {
	/**
	 * start and end are inclusive residue positions.
	 */
	int start;
	int end;
	/**
	 * This holds "i" or "o". The FASTA methods require it to be non-null.
	 */
	String topo_five_prime;

	public TM(int s, int e, String top_five_prime) {
		this.start = s;
		this.end = e;
		this.topo_five_prime = top_five_prime;
	}
}
