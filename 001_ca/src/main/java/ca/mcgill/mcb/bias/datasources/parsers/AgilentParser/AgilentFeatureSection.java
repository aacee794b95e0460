/*
 * Extracts selected columns from the FEATURES table of an Agilent feature-extraction file. The
 * constructor reads the header tokens from a lexer that also returns tab delimiters and records
 * the positions of the header names known to FEHashMap. It then calls ParseFeatures, which reads
 * the following DATA lines from the same AgilentFile and keeps only the values at those positions.
 * The result is m_Table, one Vector per row, whose entries run parallel to getColNames.
 */
package ca.mcgill.mcb.bias.datasources.parsers.AgilentParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Class for parsing the FEATURE section of an Agilent file.
 * 
 *
 */
public class AgilentFeatureSection
{

	/**
	 * Maps known header names to stored column names; Row and Col become ROW_NUM and COL, and the
	 * rest keep their names.
	 */
	private HashMap FEHashMap;
	/**
	 * Zero-based column positions of the recognised headers, in header order.
	 */
	private Vector m_ColIndices;
	/**
	 * Lines are vectors
	 */
	private Vector m_Lines;
	/**
	 * Table are vector of Lines(vectors)
	 */
	private Vector m_Table;
	/**
	 * Mapped names of the recognised headers, parallel to m_ColIndices.
	 */
	private Vector m_ColNames;

	private AgilentFile m_af;
	private StringTokenizer m_lexer;

	public AgilentFeatureSection(AgilentFile af, StringTokenizer lexer)
	{
		InitializeHashMap();
		int column = 0;
		m_af = af;
		m_lexer = lexer;
		m_ColIndices = new Vector();
		m_ColNames = new Vector();
		m_Lines = new Vector();
		m_Table = new Vector();
		boolean flag = false;
		String token;
		
		// flag is true right after a tab, so a second tab in a row marks an empty column and
		// advances the count. With tokens a, tab, tab, Row: a is column 0, the empty field is
		// column 1, and Row is recorded at column 2.
		while (m_lexer.hasMoreTokens())
		{
			token = m_lexer.nextToken();
			if (token.equalsIgnoreCase("\t"))
			{
				if (flag == true)
				{
					column++;
					flag = true;
				} else
				{
					flag = true;
				}
			} else
			{
				if (FEHashMap.containsKey(token.toString()))
				{
					m_ColNames.add(FEHashMap.get(token));
					m_ColIndices.add(new Integer(column));
					column++;
					flag = false;
				} else
				{
					column++;
					flag = false;
				}
			}
		}
		flag = false;
		ParseFeatures();

	}

	/**
	 * Renders the table one row per line, with each value followed by a space and null cells shown
	 * as empty.
	 */
	public StringBuffer print()
	{
		StringBuffer out = new StringBuffer();
		Iterator t_iterator = m_Table.iterator();
		while (t_iterator.hasNext())
		{
			Vector lines = (Vector) t_iterator.next();
			Iterator l_iterator = lines.iterator();
			while (l_iterator.hasNext())
			{
				Object value = l_iterator.next();
				out.append((value == null ? "" : value.toString()) + " ");
			}
			out.append("\n");
		}
		return out;
	}

	public Vector getColNames()
	{
		return m_ColNames;
	}

	/**
	 * Row buffer used while parsing; after construction it holds no values.
	 */
	public Vector getLines()
	{
		return m_Lines;
	}

	public Vector getTable()
	{
		return m_Table;
	}

	/**
	 * Reads lines until the file reports no more or a line does not begin with DATA; that line has
	 * already been read and stays available through the file's GetLine. At least one recognised
	 * header is needed, since lastElement throws on an empty index list and that exception is not
	 * caught here.
	 */
	private void ParseFeatures()
	{
		try
		{
			int lastcol = new Integer(m_ColIndices.lastElement().toString()).intValue();
			while (m_af.HasMoreLines())
			{
				int column = 0;
				boolean flag = false;
				String mystring = m_af.ReadLine();
				m_lexer = new StringTokenizer(mystring, "\t", true);
				// The DATA token is not counted, so the first field after it is column 0.
				String first = m_lexer.nextToken();
				if (!first.equals(new String("DATA")))
					return;

				while (m_lexer.hasMoreTokens())
				{
					String current = m_lexer.nextToken();
					if (current.equalsIgnoreCase("\t"))
					{
						if (flag == true)
						{
							// An empty field in a selected column stores null, which keeps the row
							// aligned with getColNames; if the line ends with a tab, the empty
							// last field adds no entry.
							if (m_ColIndices.contains(new Integer(column)))
							{
								m_Lines.add(null);
							}
							column++;
							flag = true;
						} else
						{
							flag = true;
						}
					} else
					{
						if (m_ColIndices.contains(new Integer(column)))
						{
							m_Lines.add(current);
							column++;
							flag = false;
						} else
						{
							column++;
							flag = false;
						}
					}
				}
				// Each finished row goes into the table and a new buffer is started, so rows never
				// share a Vector.
				m_Table.add(m_Lines);
				m_Lines = new Vector();
				flag = false;

			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Header names not listed here are skipped when columns are selected.
	 */
	private void InitializeHashMap()
	{
		FEHashMap = new HashMap();
		FEHashMap.put("Row", "ROW_NUM");
		FEHashMap.put("Col", "COL");
		FEHashMap.put("ControlType", "ControlType");
		FEHashMap.put("LogRatio", "LogRatio");
		FEHashMap.put("LogRatioError", "LogRatioError");
		FEHashMap.put("PValueLogRatio", "PValueLogRatio");
		FEHashMap.put("gSurrogateUsed", "gSurrogateUsed");
		FEHashMap.put("rSurrogateUsed", "rSurrogateUsed");
		FEHashMap.put("gIsFound", "gIsFound");
		FEHashMap.put("rIsFound", "rIsFound");
		FEHashMap.put("gProcessedSignal", "gProcessedSignal");
		FEHashMap.put("rProcessedSignal", "rProcessedSignal");
		FEHashMap.put("gNumPixOLHi", "gNumPixOLHi");
		FEHashMap.put("rNumPixOLHi", "rNumPixOLHi");
		FEHashMap.put("gNumPixOLLo", "gNumPixOLLo");
		FEHashMap.put("rNumPixOLLo", "rNumPixOLLo");
		FEHashMap.put("gNumPix", "gNumPix");
		FEHashMap.put("rNumPix", "rNumPix");
		FEHashMap.put("gMeanSignal", "gMeanSignal");
		FEHashMap.put("rMeanSignal", "rMeanSignal");
		FEHashMap.put("gMedianSignal", "gMedianSignal");
		FEHashMap.put("rMedianSignal", "rMedianSignal");
		FEHashMap.put("gPixSDev", "gPixSDev");
		FEHashMap.put("rPixSDev", "rPixSDev");
		FEHashMap.put("gBGNumPix", "gBGNumPix");
		FEHashMap.put("rBGNumPix", "rBGNumPix");
		FEHashMap.put("gBGMeanSignal", "gBGMeanSignal");
		FEHashMap.put("rBGMeanSignal", "rBGMeanSignal");
		FEHashMap.put("gBGMedianSignal", "gBGMedianSignal");
		FEHashMap.put("rBGMedianSignal", "rBGMedianSignal");
		FEHashMap.put("gBGPixSDev", "gBGPixSDev");
		FEHashMap.put("rBGPixSDev", "rBGPixSDev");
		FEHashMap.put("gNumSatPix", "gNumSatPix");
		FEHashMap.put("rNumSatPix", "rNumSatPix");
		FEHashMap.put("gIsSaturated", "gIsSaturated");
		FEHashMap.put("rIsSaturated", "rIsSaturated");
		FEHashMap.put("PixCorrelation", "PixCorrelation");
		FEHashMap.put("BGPixCorrelation", "BGPixCorrelation");
		FEHashMap.put("gIsFeatNonUnifOL", "gIsFeatNonUnifOL");
		FEHashMap.put("rIsFeatNonUnifOL", "rIsFeatNonUnifOL");
		FEHashMap.put("gIsBGNonUnifOL", "gIsBGNonUnifOL");
		FEHashMap.put("rIsBGNonUnifOL", "rIsBGNonUnifOL");
		FEHashMap.put("gIsFeatPopnOL", "gIsFeatPopnOL");
		FEHashMap.put("rIsFeatPopnOL", "rIsFeatPopnOL");
		FEHashMap.put("gIsBGPopnOL", "gIsBGPopnOL");
		FEHashMap.put("rIsBGPopnOL", "rIsBGPopnOL");
		FEHashMap.put("IsManualFlag", "IsManualFlag");
		FEHashMap.put("gBGSubSignal", "gBGSubSignal");
		FEHashMap.put("rBGSubSignal", "rBGSubSignal");
		FEHashMap.put("gBGSubSigError", "gBGSubSigError");
		FEHashMap.put("rBGSubSigError", "rBGSubSigError");
		FEHashMap.put("BGSubSigCorrelation", "BGSubSigCorrelation");
		FEHashMap.put("gIsPosAndSignif", "gIsPosAndSignif");
		FEHashMap.put("rIsPosAndSignif", "rIsPosAndSignif");
		FEHashMap.put("gPValFeatEqBG", "gPValFeatEqBG");
		FEHashMap.put("rPValFeatEqBG", "rPValFeatEqBG");
		FEHashMap.put("gIsWellAboveBG", "gIsWellAboveBG");
		FEHashMap.put("rIsWellAboveBG", "rIsWellAboveBG");
		FEHashMap.put("IsUsedBGAdjust", "IsUsedBGAdjust");
		FEHashMap.put("gBGUsed", "gBGUsed");
		FEHashMap.put("rBGUsed", "rBGUsed");
		FEHashMap.put("gBGSDUsed", "gBGSDUsed");
		FEHashMap.put("rBGSDUsed", "rBGSDUsed");
		FEHashMap.put("IsNormalization", "IsNormalization");
		FEHashMap.put("gDyeNormSignal", "gDyeNormSignal");
		FEHashMap.put("rDyeNormSignal", "rDyeNormSignal");
		FEHashMap.put("gDyeNormError", "gDyeNormError");
		FEHashMap.put("rDyeNormError", "rDyeNormError");
		FEHashMap.put("DyeNormCorrelation", "DyeNormCorrelation");
		FEHashMap.put("ErrorModel", "ErrorModel");

	}

}
