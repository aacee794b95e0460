package ca.mcgill.mcb.bias.datasources.parsers.AgilentParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads the STATS section. The header line selects the known stat columns, and each later DATA
 * line becomes one row of m_Table.
 */
public class AgilentStatSection {

	private Vector m_ColNames;
	private Vector m_ColIndices;
	private Vector m_Table;
	/**
	 * Maps a header name to the stored column name. "gNumFeatureNonUnifOL" and
	 * "rNumFeatureNonUnifOL" are stored under the shorter "…NumFeatNonUnifOL" names.
	 */
	private HashMap STHashMap;
	private Vector m_Lines;
	private StringTokenizer m_lexer;
	private AgilentFile m_af;

	/**
	 * The lexer must return tabs as tokens and already be past the STATS keyword, so column 0 is
	 * the first one after it.
	 */
	public AgilentStatSection(AgilentFile af, StringTokenizer lexer) {
		InitializeHashMap(); // initialize the hash table with all stat names
		int i = 0; // index of the column
		m_af = af;
		m_lexer = lexer;
		m_ColIndices = new Vector();
		m_ColNames = new Vector();
		m_Lines = new Vector();
		m_Table = new Vector();
		boolean flag = false; // flags if reading tab tokens
		// begin reading until there is a column that we know
		while (m_lexer.hasMoreTokens()) {
			// Two tabs in a row mark an empty column and advance the index. A single tab only
			// separates columns.
			String s = m_lexer.nextToken();
			// check if it is a tab
			if (s.equalsIgnoreCase("\t")) {
				// if there are two tabs in a row
				if (flag == true) {
					// move to the next index
					i++;
					flag = true;
				} else {
					// this is the first tab in a row
					// set flag to be true
					flag = true;
				}
				continue;
			}

			// this is a token so we set the tab flag to false
			// check if this token is in the hash table
			if (STHashMap.containsKey(s.toString())) {
				// we found this token in the hash tab
				m_ColNames.add(STHashMap.get(s));
				// Indices grow in order, so row values line up with m_ColNames.
				m_ColIndices.add(new Integer(i));
				// now move to the next column
				i++;
				flag = false;
			} else {
				i++;
				flag = false;
			}
		} // end of the while loop
		flag = false;
		ParseStats();
	}

	/**
	 * Prints one line per row with space-separated values and "null" for empty cells.
	 */
	public StringBuffer print() {
		StringBuffer s = new StringBuffer();
		Iterator t_iterator = m_Table.iterator();
		while (t_iterator.hasNext()) {
			Vector lines = (Vector) t_iterator.next();
			Iterator l_iterator = lines.iterator();
			while (l_iterator.hasNext()) {
				s.append(String.valueOf(l_iterator.next()) + " ");
			}
			s.append("\n");
		}
		return s;
	}

	/**
	 * @return Returns the colNames.
	 */
	public Vector getColNames() {
		return m_ColNames;
	}

	/**
	 * @return Returns the lines.
	 */
	public Vector getLines() {
		// The row being built. It is emptied after each row, so it only holds data if an exception
		// stopped a row midway.
		return m_Lines;
	}

	/**
	 * @return Returns the table.
	 */
	public Vector getTable() {
		// The live Vector of rows, not a copy.
		return m_Table;
	}

	/**
	 * Stops at the first line not starting with DATA. That line is consumed here and lost to the
	 * caller. An exception also ends parsing, keeping the rows read so far, for example when no
	 * known column was found or a line is empty.
	 */
	private void ParseStats() {
		try {
			// fails if no known column was found in the header
			new Integer(m_ColIndices.lastElement().toString())
					.intValue();
			while (m_af.HasMoreLines()) {
				int i = 0; // index
				boolean flag = false; // if curTokIsTab
				String mystring = m_af.ReadLine();
				m_lexer = new StringTokenizer(mystring, "\t", true);
				// stop at the first line that does not start with DATA
				String first = m_lexer.nextToken();
				if (!first.equals(new String("DATA")))
					return;
				while (m_lexer.hasMoreTokens()) {
					String current = m_lexer.nextToken();
					if (current.equalsIgnoreCase("\t")) {
						// one tab does not mean a null
						if (flag == true) {
							// A trailing empty column adds nothing, so a row can be shorter than
							// m_ColNames.
							if (m_ColIndices.contains(new Integer(i))) // insert a null
								m_Lines.add(null);
							// move to the next index
							flag = true; // next token was tab
							i++;
						} else {
							flag = true;
						}
						continue;
					} // end if
					// current token was not tab
					// don't allow duplication of "DATA"
					if (current.equals(new String("DATA"))) {
						// A repeated DATA token is dropped without advancing the index, so it does
						// not shift the columns after it.
						flag = false;
						continue;
					}
					// check if this column is one we want
					if (m_ColIndices.contains(new Integer(i))) {
						// add the token to the lines
						m_Lines.add(current);
						// next token is not tab
						flag = false;
						i++; // move to the next index
					} else {
						// move to the next index
						i++;
						flag = false;
					}
				}
				// made it to the end of the line
				m_Table.add(m_Lines);
				// A new Vector is needed because m_Table now holds the old one.
				m_Lines = new Vector();
				flag = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void InitializeHashMap() {
		STHashMap = new HashMap();
		STHashMap.put("gDarkOffsetAverage", "gDarkOffsetAverage");
		STHashMap.put("gDarkOffsetMedian", "gDarkOffsetMedian");
		STHashMap.put("gDarkOffsetStdDev", "gDarkOffsetStdDev");
		STHashMap.put("gDarkOffsetNumPts", "gDarkOffsetNumPts");
		STHashMap.put("rDarkOffsetAverage", "rDarkOffsetAverage");
		STHashMap.put("rDarkOffsetMedian", "rDarkOffsetMedian");
		STHashMap.put("rDarkOffsetStdDev", "rDarkOffsetStdDev");
		STHashMap.put("rDarkOffsetNumPts", "rDarkOffsetNumPts");
		STHashMap.put("gNumSatFeat", "gNumSatFeat");
		STHashMap.put("gLocalBGInlierAve", "gLocalBGInlierAve");
		STHashMap.put("gLocalBGInlierSDev", "gLocalBGInlierSDev");
		STHashMap.put("gLocalBGInlierNum", "gLocalBGInlierNum");
		STHashMap.put("gGlobalBGInlierAve", "gGlobalBGInlierAve");
		STHashMap.put("gGlobalBGInlierSDev", "gGlobalBGInlierSDev");
		STHashMap.put("gGlobalBGInlierNum", "gGlobalBGInlierNum");
		STHashMap.put("rNumSatFeat", "rNumSatFeat");
		STHashMap.put("rLocalBGInlierAve", "rLocalBGInlierAve");
		STHashMap.put("rLocalBGInlierSDev", "rLocalBGInlierSDev");
		STHashMap.put("rLocalBGInlierNum", "rLocalBGInlierNum");
		STHashMap.put("rGlobalBGInlierAve", "rGlobalBGInlierAve");
		STHashMap.put("rGlobalBGInlierSDev", "rGlobalBGInlierSDev");
		STHashMap.put("rGlobalBGInlierNum", "rGlobalBGInlierNum");
		STHashMap.put("gNumFeatureNonUnifOL", "gNumFeatNonUnifOL");
		STHashMap.put("gNumPopnOL", "gNumPopnOL");
		STHashMap.put("gNumNonUnifBGOL", "gNumNonUnifBGOL");
		STHashMap.put("gNumPopnBGOL", "gNumPopnBGOL");
		STHashMap.put("gOffsetUsed", "gOffsetUsed");
		STHashMap.put("gGlobalFeatInlierAve", "gGlobalFeatInlierAve");
		STHashMap.put("gGlobalFeatInlierSDev", "gGlobalFeatInlierSDev");
		STHashMap.put("gGlobalFeatInlierNum", "gGlobalFeatInlierNum");
		STHashMap.put("rNumFeatureNonUnifOL", "rNumFeatNonUnifOL");
		STHashMap.put("rNumPopnOL", "rNumPopnOL");
		STHashMap.put("rNumNonUnifBGOL", "rNumNonUnifBGOL");
		STHashMap.put("rNumPopnBGOL", "rNumPopnBGOL");
		STHashMap.put("rOffsetUsed", "rOffsetUsed");
		STHashMap.put("rGlobalFeatInlierAve", "rGlobalFeatInlierAve");
		STHashMap.put("rGlobalFeatInlierSDev", "rGlobalFeatInlierSDev");
		STHashMap.put("rGlobalFeatInlierNum", "rGlobalFeatInlierNum");
		STHashMap.put("AllColorPrcntSat", "AllColorPrcntSat");
		STHashMap.put("AnyColorPrcntSat", "AnyColorPrcntSat");
		STHashMap.put("AnyColorPrcntFeatNonUnifOL",
				"AnyColorPrcntFeatNonUnifOL");
		STHashMap.put("AnyColorPrcntBGNonUnifOL", "AnyColorPrcntBGNonUnifOL");
		STHashMap.put("AnyColorPrcntFeatPopnOL", "AnyColorPrcntFeatPopnOL");
		STHashMap.put("AnyColorPrcntBGPopnOL", "AnyColorPrcntBGPopnOL");
		STHashMap.put("TotalPrcntFeatOL", "TotalPrcntFeatOL");
		STHashMap.put("gNumNegBGSubFeat", "gNumNegBGSubFeat");
		STHashMap.put("gNegCtrlSigLevel", "gNegCtrlSigLevel");
		STHashMap.put("gNegCtrlSeqUsed", "gNegCtrlSeqUsed");
		STHashMap.put("gBGAdjust", "gBGAdjust");
		STHashMap.put("rNumNegBGSubFeat", "rNumNegBGSubFeat");
		STHashMap.put("rNegCtrlSigLevel", "rNegCtrlSigLevel");
		STHashMap.put("rNegCtrlSeqUsed", "rNegCtrlSeqUsed");
		STHashMap.put("rBGAdjust", "rBGAdjust");
		STHashMap.put("gLinearDyeNormFactor", "gLinearDyeNormFactor");
		STHashMap.put("rLinearDyeNormFactor", "rLinearDyeNormFactor");
		STHashMap.put("DyeNormDimensionlessRMS", "DyeNormDimensionlessRMS");
		STHashMap.put("DyeNormUnitWeightedRMS", "DyeNormUnitWeightedRMS");
	}
}
