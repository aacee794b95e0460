/*
 * Splits one comma-separated record into sample fields by position, storing the block as the first
 * two fields joined by a hyphen, e.g. "P1,B2" gives "P1-B2".
 */
package ca.mcgill.mcb.bias.datasources.parsers.AgilentParser;

import java.util.StringTokenizer;

class Sample {
	String m_patient;
	String m_block;
	String m_label;
	String m_TN;
	String m_celltype;
	String m_date;
	String m_barcode;
	
	Sample( String s) {
		StringBuffer b = new StringBuffer();
		// Consecutive commas give no empty token, so a blank field shifts later values; fewer than
		// eight tokens throws NoSuchElementException.
		StringTokenizer tk = new StringTokenizer(s,",",false);
		m_patient = tk.nextToken();
		m_block = b.append(m_patient+"-"+tk.nextToken()).toString();
		m_TN = tk.nextToken();
		m_celltype = tk.nextToken();
		tk.nextToken(); // skipped field
		m_label = tk.nextToken();
		m_barcode = tk.nextToken();
		m_date = tk.nextToken();
		
		
	}
}
