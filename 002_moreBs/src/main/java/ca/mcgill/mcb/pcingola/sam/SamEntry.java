package ca.mcgill.mcb.pcingola.sam;

/**
 * A SAM entry. When given several lines (joined by '\n'), the fields are those of the first one.
 */
public class SamEntry {

	String line;
	String qname;

	public SamEntry(String line) {
		this.line = line;
		int end = line.indexOf('\t');
		if (end < 0) end = line.indexOf('\n');
		qname = end < 0 ? line : line.substring(0, end);
	}

	/**
	 * Read ID: QNAME without a trailing "/1" or "/2"
	 */
	public String getId() {
		if (qname.endsWith("/1") || qname.endsWith("/2")) return qname.substring(0, qname.length() - 2);
		return qname;
	}

	public String getLine() {
		return line;
	}

	public String getQname() {
		return qname;
	}
}
