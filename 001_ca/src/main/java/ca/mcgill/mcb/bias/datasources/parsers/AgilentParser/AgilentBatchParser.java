/*
 * Loads a batch of Agilent arrays into a database. It reads a directory's file list and sample
 * sheet, parses each array's feature file once, and links each sample to its MA record. main fills
 * the three static fields through getFileNames and then getSampleList; that order is needed
 * because getFileNames also seeds m_lookup. For each sample it requires exactly one MA row with
 * that barcode as serial number, finds or creates a HybSample row from block, tissue type and TN,
 * and writes the received date and the Cy3 or Cy5 sample link back to that MA row. Any exception
 * ends the run with a stack trace.
 */
package ca.mcgill.mcb.bias.datasources.parsers.AgilentParser;

import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.XMLTableParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Date;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Batch loader that parses a list of Agilent files and their sample
 * descriptions into the database. Deprecated.
 *
 */
public class AgilentBatchParser
{

	/**
	 * Maps each barcode to the full line read for it from datafiles.txt.
	 */
	static HashMap m_filenames = new HashMap();
	static ArrayList m_samples;
	/**
	 * Per-barcode state: 0 while the barcode's file is unparsed and 1 once it has been parsed, so
	 * a file shared by several samples is parsed only once.
	 */
	static HashMap m_lookup = new HashMap();
	/**
	 * Directory holding Samples.csv and datafiles.txt; file names are appended to it directly, so
	 * it must end in a separator.
	 */
	static String m_dir = "/bioinfo/home/analyst/Agilent/Stroma_Epithelium/";

	public static void main(String[] args)
	{
		try
		{
			String host = "";
			String user = "";
			String password = "";
			String database = "";			
			// Connection settings stay empty strings unless at least four arguments are given; a
			// fifth argument replaces the data directory.
			if (args.length >= 4) { host = args[0]; user = args[1]; password = args[2]; database = args[3]; }
			if (args.length >= 5) m_dir = args[4];
			System.out.println("Deprecated. If you really want to use it, change the host,user,password,database values hardcoded above.");

			MySqlQueries queries = new MySqlQueries(host, user, password, database);
			// SOFTWARE, MA and HybSample are tables of the shipped schema
			SchemaManager sm = XMLTableParser.getSchemaManager(AgilentBatchParser.class.getClassLoader().getResourceAsStream("ca/mcgill/mcb/bias/datasources/sql/tables.xml"), queries);
			m_filenames = AgilentBatchParser.getFileNames();
			if (m_filenames == null)
			{
				System.err.println("No such file!");
				System.exit(1);
			}
			m_samples = AgilentBatchParser.getSampleList();
			if (m_samples == null)
			{
				System.err.println("No such file!");
				System.exit(1);
			}

			Iterator sample_it = m_samples.iterator();
			while (sample_it.hasNext())
			{
				Sample mySample = (Sample) sample_it.next();
				// Every sample barcode must appear in datafiles.txt, since the lookup result is
				// dereferenced here.
				if (m_lookup.get(mySample.m_barcode).equals(new Integer(0)))
				{
					m_lookup.put(mySample.m_barcode, new Integer(1));
					AgilentFile af = new AgilentFile((String) m_filenames.get(mySample.m_barcode));
					AgilentParser myParser = new AgilentParser(af);
					myParser.ParseFile();
					af.close();

					ResultSet rs = sm.getCannedQueries().getSoftwareID("Agilent");
					int agilentid = 0;
					// A null or empty result set means there is no Agilent row yet, so a new ID
					// is allocated and the row is created.
					if (rs == null || !rs.first())
					{
						agilentid = sm.getEntity("SOFTWARE").getNextID();
						HashMap map = new HashMap();
						map.put("ID", new Integer(agilentid));
						map.put("NAME", "Agilent");
						map.put("DESCRIPTION", "Agilent Feature Extraction Software");
						sm.getEntity("SOFTWARE").createNewTuple(sm, map, true, false);
					} else
					{
						rs.first();
						agilentid = rs.getInt("ID");
					}

				}

				ArrayList MATupleList = sm.getQueryFactory().getTuples(sm.getEntity("MA"), "serialNumber", mySample.m_barcode, null);
				// The run stops unless exactly one MA row has this barcode as serial number, so
				// the index size-1 below is always 0.
				if (MATupleList.size() == 0 || MATupleList.size() > 1)
				{
					System.out.println("No Such Barcode " + mySample.m_barcode + "Or non-unique barcode returned. List Size is " + MATupleList.size() + " " + mySample.m_block);
					System.exit(1);
				}
				GenericTuple maTuple = (GenericTuple) MATupleList.get(MATupleList.size() - 1);

				HashMap hsMap = new HashMap();
				hsMap.put("BLOCK_ID", mySample.m_block);
				hsMap.put("tissueType", mySample.m_celltype);
				hsMap.put("TN", mySample.m_TN);
				// Reuses a HybSample row with the same block, tissue type and TN if one exists;
				// otherwise it allocates the next ID, then creates and syncs the row so that ID
				// can be linked.
				ArrayList sampleList = sm.getQueryFactory().getTuples(sm.getEntity("HybSample"), false, null, hsMap, null);
				GenericTuple sampleTuple;
				int ID;
				if (sampleList.size() == 0)
				{
					ID = sm.getEntity("HybSample").getNextID("ID");
					hsMap.put("ID", new Integer(ID));
					sampleTuple = sm.getEntity("HybSample").createNewTuple(sm, hsMap, false, false);
					sampleTuple.sync();
				} else
				{
					GenericTuple tmp = (GenericTuple) sampleList.get(sampleList.size() - 1);
					ID = ((Integer) tmp.getValue("ID")).intValue();
				}

				// date is month/day/year; java.sql.Date takes a 0-based month and years since 1900
				StringTokenizer tk = new StringTokenizer(mySample.m_date, "/");
				int month = new Integer(tk.nextToken()).intValue() - 1;
				int day = new Integer(tk.nextToken()).intValue();
				int year = new Integer(new String(tk.nextToken())).intValue() - 1900;
				maTuple.setValue("maDateReceived", new Date(year, month, day));

				// Only the labels Cy3 or Cy5, ignoring case, set a link column; the received date
				// is synced for any label.
				if (mySample.m_label.toString().equalsIgnoreCase("Cy3"))
				{
					maTuple.setValue("Cy3Sample", new Integer(ID));
					maTuple.sync();
				} else if (mySample.m_label.toString().equalsIgnoreCase("Cy5"))
					maTuple.setValue("Cy5Sample", new Integer(ID));
				maTuple.sync();

			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reads Samples.csv in m_dir, skips its header line and turns each further line into a Sample;
	 * if anything fails it prints the error and returns null.
	 */
	public static ArrayList getSampleList()
	{
		FileReader fr = null;
		try
		{
			File fi = new File(m_dir + "Samples.csv");
			fr = new FileReader(fi);
			ArrayList samples = new ArrayList();

			BufferedReader bf = new BufferedReader(fr);
			bf.readLine();
			while (bf.ready())
			{
				samples.add(new Sample(bf.readLine()));
			}
			return samples;
		} catch (Exception e)
		{
			System.out.println(e.getMessage());
			e.printStackTrace();
		} finally
		{
			if (fr != null) try { fr.close(); } catch (Exception e) { }
		}
		return null;
	}

	/**
	 * Reads datafiles.txt in m_dir, one file path per line, keyed by barcode, and marks each
	 * barcode unparsed in m_lookup; a later line with the same barcode replaces the earlier one,
	 * and any error returns null.
	 */
	public static HashMap getFileNames()
	{

		FileReader fr = null;
		try
		{
			File fi = new File(m_dir + "datafiles.txt");
			fr = new FileReader(fi);
			BufferedReader bf = new BufferedReader(fr);
			HashMap filenames = new HashMap();
			while (bf.ready())
			{
				String filename = bf.readLine();
				int size = filename.length();
				// The barcode is the 14 characters that end 12 before the end of the line: a
				// 40-character line gives substring(14, 28). A line shorter than 26 characters
				// throws, and the method then returns null.
				int stop = size - 12;
				int start = size - 26;
				String barcode = filename.substring(start, stop);
				filenames.put(barcode, filename);
				m_lookup.put(barcode, new Integer(0));

			}
			return filenames;
		} catch (Exception e)
		{
			e.printStackTrace();
			return null;
		} finally
		{
			if (fr != null) try { fr.close(); } catch (Exception e) { }
		}
	}
}
