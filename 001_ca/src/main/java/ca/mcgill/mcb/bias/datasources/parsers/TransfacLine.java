/*
 * Reads one record line, split into a two-character key and trimmed data. When cat_multiple_lines
 * is set, each following line with the same key, as reported by ParseTransfac.lookupNextKey, has
 * its text after the key appended without a separator and is counted in m_numlines.
 */
package ca.mcgill.mcb.bias.datasources.parsers;

import java.io.BufferedReader;
import java.io.IOException;

class TransfacLine {
    private String m_key;
    private String m_data;
    private int m_numlines;

    public String getKey() { return m_key; }
    public String getData() { return m_data; }
    public int getNumLines() { return m_numlines; }
    
    public TransfacLine (BufferedReader r, boolean cat_multiple_lines) throws IOException {
        String str = r.readLine();
        // A line shorter than two characters throws StringIndexOutOfBoundsException here.
        m_key    = str.substring(0,2);
        
        if (str.length() > 2 )
            m_data = str.substring(2).trim();
        else 
            m_data="";
        m_numlines = 1;
	if (cat_multiple_lines) {
            StringBuffer b = new StringBuffer(m_data);
	    while( ParseTransfac.lookupNextKey(r).equals(m_key) ) {
		b.append(r.readLine().substring(2).trim());
                m_numlines++;
            }
            m_data = b.toString();
	}
    }
}
