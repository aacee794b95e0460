package ca.mcgill.mcb.bias.datasources.parsers.AgilentParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads the FEPARAMS section. The rest of the header line picks out the known columns. Each later
 * DATA line becomes one row of m_Table, holding only those columns in header order.
 */
public class AgilentParametersSection {
	
	private Vector m_ColNames;
	private Vector m_ColIndices;
	private Vector m_Table;
	/**
	 * Maps a header name to the name stored in m_ColNames, and only these columns are kept. Most
	 * names map to themselves, but "CornerMethod" is stored as "SpotFinder_CornerMethod".
	 */
	private HashMap FPHashMap;
	private Vector m_Lines;
	private StringTokenizer m_lexer;
	private AgilentFile m_af;

	/**
	 * The lexer must return tabs as tokens and have the section keyword already consumed, so index
	 * 0 is the first column after it. For "FEPARAMS\tA\t\tB", A is column 0 and B is column 2.
	 */
	public AgilentParametersSection(AgilentFile af, StringTokenizer lexer) {
		InitializeHashMap(); // initialize the hash map
		int i=0; // index of the column
		m_af = af;
		m_lexer = lexer;
		m_ColIndices = new Vector();
		m_ColNames = new Vector();
		m_Lines = new Vector();
		m_Table = new Vector();
		boolean flag = false; // flags if reading tab tokens
		// begin reading until there is a column that we know
		while( m_lexer.hasMoreTokens()) {
			// A single tab only separates columns. The index moves on for each non-tab token and
			// for each tab that directly follows another tab, which marks an empty column.
			String s = m_lexer.nextToken();
			// check if it is a tab
			if( s.equalsIgnoreCase("\t")) {
				// if there are two tabs in a row
				if( flag == true) { 
					// move to the next index
					i++;
					flag = true;
				}else {
					// this is the first tab in a row
					// set flag to be true
					flag = true;
				}
				continue;
			}	

			// this is a token so we set the tab flag to false
			// check if this token is in the hash table
			if( FPHashMap.containsKey(s.toString())) {
				// we found this token in the hash tab
				m_ColNames.add(FPHashMap.get(s));
				// Indices are added in increasing order. The row parser scans left to right, so
				// each row's values come out in the same order as m_ColNames.
				m_ColIndices.add(new Integer(i));
				// now move to the next column
				i++;
				flag = false;
			}else {
				i++;
				flag = false;
			}
		} // end of the while loop
		flag = false;
		// Reads DATA rows straight from m_af, right after this header line.
		ParseParameters();
	}

	/**
	 * Prints one line per row, with values separated by a space and null cells shown as "null".
	 * Each line ends with a space before the newline.
	 */
	public StringBuffer print() {
		StringBuffer s = new StringBuffer();
		Iterator t_iterator = m_Table.iterator();
		while( t_iterator.hasNext()) {
			Vector lines = (Vector)t_iterator.next();
			Iterator l_iterator = lines.iterator();
			while( l_iterator.hasNext()) {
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
		// Only the row in progress, which is swapped for a new empty Vector after each row. It is
		// empty after parsing unless an exception stopped midway through a row.
		return m_Lines;
	}
	
	/**
	 * @return Returns the table.
	 */
	public Vector getTable() {
		// The live Vector of rows, not a copy. Each row is a Vector of String or null.
		return m_Table;
	}


	/**
	 * Stops at the first line that does not start with DATA. That line has already been read from
	 * m_af, so the caller never sees it. Any exception ends parsing, and the rows read so far are
	 * kept.
	 */
	private void ParseParameters() {
		try {
			// fails if no known column was found in the header
			new Integer(m_ColIndices.lastElement().toString()).intValue();
			while( m_af.HasMoreLines()) {
				int i=0; //index
				boolean flag = false; // if curTokIsTab
				String mystring = m_af.ReadLine();
				// An empty line gives no tokens, so nextToken throws and parsing ends in the
				// catch.
				m_lexer = new StringTokenizer(mystring,"\t",true);
				// stop at the first line that does not start with DATA
				String first = m_lexer.nextToken();
				if( !first.equals( new String("DATA"))) return;
				while( m_lexer.hasMoreTokens()) {
					String current = m_lexer.nextToken();
					if( current.equalsIgnoreCase("\t")) {
						// one tab does not mean a null
						if( flag == true) { 
							// Only an empty cell in a kept column becomes null. In "DATA\tx\t" the
							// last column is never followed by a second tab, so the row comes out
							// one value short of m_ColNames.
							if( m_ColIndices.contains(new Integer(i))) // insert a null
								m_Lines.add(null);
							// move to the next index
							flag = true; // next token was tab
							i++;
						}else {
							flag = true;
						}
						continue;
					} // end if
					// current token was not tab
					// check if this column is one we want
					if( m_ColIndices.contains(new Integer(i))) {
						// add the token to the lines
						m_Lines.add(current);	
						// next token is not tab
						flag = false;
						i++; // move to the next index	
					}else {
						// move to the next index			
						i++;	
						flag = false;
					}
				}
				// made it to the end of the line
				m_Table.add(m_Lines);	
				// A fresh Vector is needed because the previous one is now held by m_Table.
				m_Lines = new Vector();
				flag = false;
			}
		}catch( Exception e) {
			e.printStackTrace();
		}
	}

	private void InitializeHashMap() {
		FPHashMap = new HashMap();
		FPHashMap.put("SpotFinder_NumRows","SpotFinder_NumRows");
		FPHashMap.put("SpotFinder_NumCols","SpotFinder_NumCols");
		FPHashMap.put("SpotFinder_DevLimit","SpotFinder_DevLimit");
		FPHashMap.put("SpotFinder_ROIW","SpotFinder_ROIW");
		FPHashMap.put("SpotFinder_ROIH","SpotFinder_ROIH");
		FPHashMap.put("SpotFinder_NomSpotWidth","SpotFinder_NomSpotWidth");
		FPHashMap.put("SpotFinder_NomSpotHeight","SpotFinder_NomSpotHeight");
		FPHashMap.put("CornerMethod","SpotFinder_CornerMethod");
		FPHashMap.put("SpotFinder_Baseline","SpotFinder_Baseline");
		FPHashMap.put("SpotFinder_AutoFindTh","SpotFinder_AutoFindTh");
		FPHashMap.put("CornerUL_x","CornerUL_x");
		FPHashMap.put("CornerUL_y","CornerUL_y");
		FPHashMap.put("CornerUR_x","CornerUR_x");
		FPHashMap.put("CornerUR_y","CornerUR_y");
		FPHashMap.put("CornerLL_x","CornerLL_x");
		FPHashMap.put("CornerLL_y","CornerLL_y");
		FPHashMap.put("CalcSpotStats_RejectMethod","CalcSpotStats_RejectMethod");
		FPHashMap.put("CalcSpotStats_StatBoundFeat","CalcSpotStats_StatBoundFeat");
		FPHashMap.put("CalcSpotStats_StatBoundBG","CalcSpotStats_StatBoundBG");
		FPHashMap.put("CalcSpotStats_CookieWidth","CalcSpotStats_CookieWidth");
		FPHashMap.put("CalcSpotStats_CookieHeight","CalcSpotStats_CookieHeight");
		FPHashMap.put("CalcSpotStats_BGInnerWidth","CalcSpotStats_BGInnerWidth");		
		FPHashMap.put("CalcSpotStats_BGInnerHeight","CalcSpotStats_BGInnerHeight");
		FPHashMap.put("CalcSpotStats_BGOuterWidth","CalcSpotStats_BGOuterWidth");
		FPHashMap.put("CalcSpotStats_BGOuterHeight","CalcSpotStats_BGOuterHeight");
		FPHashMap.put("OutlierFlagger_NonUnifOLOn","OutlierFlagger_NonUnifOLOn");
		FPHashMap.put("OutlierFlagger_FeatATerm","OutlierFlagger_FeatATerm");
		FPHashMap.put("OutlierFlagger_FeatBTerm","OutlierFlagger_FeatBTerm");
		FPHashMap.put("OutlierFlagger_FeatCTerm","OutlierFlagger_FeatCTerm");
		FPHashMap.put("OutlierFlagger_BGATerm","OutlierFlagger_BGATerm");
		FPHashMap.put("OutlierFlagger_BGBTerm","OutlierFlagger_BGBTerm");
		FPHashMap.put("OutlierFlagger_BGCTerm","OutlierFlagger_BGCTerm");
		FPHashMap.put("OutlierFlagger_ConfIntPValue","OutlierFlagger_ConfIntPValue");	
		FPHashMap.put("OutlierFlagger_PopnOLOn","OutlierFlagger_PopnOLOn");	
		FPHashMap.put("OutlierFlagger_IQRatio","OutlierFlagger_IQRatio");	
		FPHashMap.put("OutlierFlagger_MinPopulation","OutlierFlagger_MinPopulation");	
		FPHashMap.put("BGSubtractor_BGSubMethod","BGSubtractor_BGSubMethod");	
		FPHashMap.put("BGSubtractor_MaxPVal","BGSubtractor_MaxPVal");
		FPHashMap.put("BGSubtractor_WellAboveMulti","BGSubtractor_WellAboveMulti");
		FPHashMap.put("BGSubtractor_BackgroundCorrectionOn","BGSubtractor_BackgroundCorrectionOn");
		FPHashMap.put("DyeNorm_SelectMethod","DyeNorm_SelectMethod");
		FPHashMap.put("DyeNorm_CorrMethod","DyeNorm_CorrMethod");
		FPHashMap.put("DyeNorm_RankTolerance","DyeNorm_RankTolerance");
		FPHashMap.put("DyeNorm_LOWESSSmoothFactor","DyeNorm_LOWESSSmoothFactor");
		FPHashMap.put("DyeNorm_LOWESSNumSteps","DyeNorm_LOWESSNumSteps");
		FPHashMap.put("DyeNorm_LOWESSDelta","DyeNorm_LOWESSDelta");
		FPHashMap.put("Ratio_ErrorModel","Ratio_ErrorModel");
		FPHashMap.put("Ratio_AddErrorRed","Ratio_AddErrorRed");
		FPHashMap.put("Ratio_AddErrorGreen","Ratio_AddErrorGreen");
		FPHashMap.put("Ratio_MultErrorRed","Ratio_MultErrorRed");
		FPHashMap.put("Ratio_MultErrorGreen","Ratio_MultErrorGreen");
		FPHashMap.put("FeatureExtractor_ArrayName","FeatureExtractor_ArrayName");
		FPHashMap.put("FeatureExtractor_ScanFileName","FeatureExtractor_ScanFileName");
		FPHashMap.put("FeatureExtractor_Barcode","FeatureExtractor_Barcode");
		FPHashMap.put("FeatureExtractor_DesignFileName","FeatureExtractor_DesignFileName");
		FPHashMap.put("FeatureExtractor_PrintingFileName","FeatureExtractor_PrintingFileName");
	}


}
