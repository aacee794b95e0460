package ca.mcgill.mcb.bias.datasources.parsers.AgilentParser;

import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Walks the file line by line and hands each known section to its class. That class goes on
 * reading from the same AgilentFile.
 */
public class AgilentParser {
	private final String TYPE = new String("TYPE");
	private final String FEPARAMS = new String("FEPARAMS");
	private final String DATA = new String("DATA");
	private final String FEATURES = new String("FEATURES");
	private final String STATS = new String("STATS");
	/**
	 * These are static, so setSync and setExist change them for every parser at once.
	 */
	public static boolean SYNC = true;
	public static boolean EXIST = false;
	private AgilentFile m_agilentfile;
	private StringTokenizer m_lexer;
	private AgilentStatSection m_stats;
	private AgilentParametersSection m_parameters;
	private AgilentFeatureSection m_features;

	public AgilentParser( AgilentFile AF) {
		m_agilentfile = AF;

	} // end constructor

	/**
	 * @return Returns the feature.
	 */
	public AgilentFeatureSection getFeatures() {
		return m_features;
	}
	/**
	 * @return Returns the parameters.
	 */
	public AgilentParametersSection getParameters() {
		return m_parameters;
	}
	/**
	 * @return Returns the stats.
	 */
	public AgilentStatSection getStats() {
		return m_stats;
	}

	/**
	 * Skips blank lines, lines starting with a tab, TYPE lines and unknown first tokens. A section
	 * seen twice replaces the earlier object. Getters return null for sections never seen.
	 */
	public void ParseFile() throws IOException {
		while( m_agilentfile.HasMoreLines()) {
			// read string from file
			m_lexer = new StringTokenizer(m_agilentfile.ReadLine(),"\t",true);
			// check if there are any tokens in the line
			if( m_lexer.hasMoreTokens()) {
				// look at the first token

				String tk = m_lexer.nextToken();
				if( tk.toString().equalsIgnoreCase("\t")) {
					// line starts with tab so skip
					continue;
				} // end if

				if( tk.toString().equals( TYPE)) { 
					// this line contains information on the type
					continue;
				} // end 2nd if

				if( tk.toString().equals( FEATURES)) {
					// this is features section (main data)
					// create & invoke the constructor for the feature section
					this.m_features = new AgilentFeatureSection(m_agilentfile, m_lexer);
					continue;
				}

				if( tk.toString().equals( FEPARAMS)) {
					// this is parameter section
					// create the parameter section, invoke the const
					this.m_parameters = new AgilentParametersSection(m_agilentfile, m_lexer);
					continue;
				} // end if

				if( tk.toString().equals( STATS)) {
					this.m_stats = new AgilentStatSection( m_agilentfile, m_lexer);
				} // end if
			}
		} // end outer while
	}

	public void setSync( Boolean b) {
		// A null Boolean throws NullPointerException when unboxed.
		SYNC=b;
	}

	public void setExist( Boolean b) {
		EXIST=b;
	}

} // end class
