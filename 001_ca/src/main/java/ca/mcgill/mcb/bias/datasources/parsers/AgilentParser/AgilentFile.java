/*
 * Wraps a buffered reader over an Agilent file. It derives a barcode from the file name and tracks
 * the last line read and how many reads were made.
 */
package ca.mcgill.mcb.bias.datasources.parsers.AgilentParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * This class is a general representation of an Agilent file.
 * 
 */
public class AgilentFile
{
	private BufferedReader m_file;
	int m_linenumber;
	String m_line;
	/**
	 * The barcode is characters 11 through 24 of the file name, 14 characters in all.
	 */
	private final int BAR_INDEX = 11;
	private final int BAR_INDEX2 = 25;
	protected String BARCODE;
	private String m_name;

	/**
	 * Constructor for AgilentFile class
	 * 
	 * @param path
	 *            path to file
	 * @throws FileNotFoundException
	 *             if file does not exist
	 */
	public AgilentFile(String path) throws FileNotFoundException
	{
		File file = new File(path.toString());
		if (!file.exists())
		{
			throw new FileNotFoundException("\nFile " + path.toString() + " Does Not Exist!\n");
		}
		// Only the name part of the path is kept, so directories do not shift the barcode
		// positions; a name shorter than 25 characters throws StringIndexOutOfBoundsException.
		path = file.getName();
		m_name = path;
		StringBuffer sb = new StringBuffer(path.substring(BAR_INDEX, BAR_INDEX2));		
		BARCODE = sb.toString();
		m_file = new BufferedReader(new FileReader(file));
	}

	/**
	 * AgilentFile constructor
	 * 
	 * @param f
	 *            file to be parsed.
	 * @throws FileNotFoundException
	 *             if file does not exist
	 */
	public AgilentFile(File f) throws FileNotFoundException
	{
		m_name = f.getName();
		if (!f.exists())
		{
			throw new FileNotFoundException("\nFile " + f.toString() + " Does Not Exist!\n");
		}
		String s = f.getName();
		StringBuffer sb = new StringBuffer(s.substring(BAR_INDEX, BAR_INDEX2));
		// Names containing A01 get the suffix _A01, and all others get _A02.
		if (s.contains("A01"))
		{
			sb.append("_A01");
		} else
		{
			sb.append("_A02");
		}
		BARCODE = sb.toString();
		m_file = new BufferedReader(new FileReader(f));
	}

	public String GetName()
	{
		return m_name;
	}

	public void close() throws IOException
	{
		m_file.close();
	}

	public int GetLineNumber()
	{
		return m_linenumber;
	}

	public boolean HasMoreLines() throws IOException
	{
		try
		{
			// Reports more lines only while the reader can be read without blocking; an error
			// while checking counts as no more lines.
			if (!m_file.ready())
				return false;

		} catch (Exception e)
		{
			e.printStackTrace(System.err);
			return false;
		}
		return true;
	}

	/**
	 * Returns the line from the last ReadLine, or null before any read or at end of file.
	 */
	public String GetLine()
	{
		if (m_line == null)
		{
			return null;
		}
		return m_line;
	}

	public String ReadLine() throws IOException
	{
		try
		{
			m_line = m_file.readLine();
		} catch (Exception e)
		{
			e.printStackTrace(System.err);
			m_line = null;
		}

		// The count grows even when the read returns null or fails.
		m_linenumber++;
		return m_line;
	}

}
