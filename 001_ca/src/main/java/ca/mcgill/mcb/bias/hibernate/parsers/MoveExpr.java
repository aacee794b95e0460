/*
 * Loads expression data files named on the command line. main opens one session and walks the
 * arguments in order. A path ending in UPRgenes.txt goes to addUPRData, after which main opens a
 * new session, because that method closes the one it receives. A path ending in geneerr.txt goes
 * to addRosettaData, with the next two arguments as the line window, and the program then exits.
 * Both parsers resolve each row's ORF to a Gene by name or by Additional_name annotation and
 * commit every 50 rows. On failure they clear, roll back and rethrow as SQLException, and their
 * finally blocks flush, commit and close the session.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.Species;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.TreeSet;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.hibernate.Session;

public class MoveExpr {

	public final static boolean SYNC = false;
	/**
	 * Assigned only in main; addRosettaData logs through it, so main must run first.
	 */
	static Logger logger;

	public MoveExpr() {
	}

	public static void main(String args[]) {
		logger = Logger.getLogger(MoveExpr.class);
		// Sets up a console appender so the log4j output appears.
		BasicConfigurator.configure();
		try {
			Session sess = new BiasCore().connectToDatabase("default", null);
			for (int i = 0; i < args.length; i++) {
				if (args[i].equalsIgnoreCase("xml")) {
					try {
						System.out
								.println("==========================================");
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// The exit in finally means no argument after "xml" is ever processed.
						System.exit(0);
					}
				} else {
					// A path matching neither suffix is opened and closed without being read.
					File data = new File(args[i]);
					BufferedReader read = new BufferedReader(new FileReader(
							data));
					if (data.getAbsolutePath().endsWith("UPRgenes.txt")) {
						addUPRData(read, sess);
						System.out.println("Completed the UPR data");
						sess = new BiasCore().connectToDatabase("default", null);
					} else if (data.getAbsolutePath().endsWith("geneerr.txt")) {
						// Missing bound arguments throw ArrayIndexOutOfBoundsException, which the
						// outer catch prints.
						addRosettaData(read, sess, Integer.parseInt(args[i + 1]), Integer.parseInt(args[i + 2]));
						System.out.println("completed rosetta data");
						System.exit(0);
					}
					// Only reached for the UPR file and for unmatched paths, because the Rosetta
					// branch exits first.
					read.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Skips one header line, then reads tab-separated rows. The finally block flushes, commits and
	 * closes the session, so the session cannot be reused; a parse error discards rows since the
	 * last periodic commit and is passed to the caller.
	 */
	private static void addUPRData(BufferedReader reader, Session sess)
			throws SQLException {
		int linecount = 0;
		// Reused across rows, so slots that a shorter row does not fill keep the previous row's
		// numbers. A row with more than 12 numbers throws ArrayIndexOutOfBoundsException and goes
		// to the catch.
		Double[] array = new Double[12];
		String affy = null;
		String orf = null;
		String prot = "", category = "";
		int gene_id = 0;
		int words = 0;
		int dup = 0;
		try {
			reader.readLine();// ignore header
			System.out
					.println("affy\t\torf\tgene\twtd15\twtd30\twtd60\twtd120\twtt60\tire1d60\tire1t60\thac1d60\thac1t60\topi1\tcorr\tztest");
			Species yeast = (Species) sess.createQuery(
					"select distinct species from Species species where name like 'Yeast'")
					.uniqueResult();
			while (reader.ready()) {
				boolean no_gene = false;
				boolean no_func = false;
				String buffer = reader.readLine();
				StringTokenizer tok = new StringTokenizer(buffer, "\t");
				words = tok.countTokens();

				// 17 tokens = affy, ORF, gene, protein, category and 12 numbers; 16 drops the gene
				// column; 14 also drops protein and category. Any other count is reported but
				// parsed with the 17-token layout.
				if (words == 16)
					no_gene = true;
				else if (words == 17)
					no_gene = false;
				else if (words == 14) {
					no_gene = true;
					no_func = true;
				} else {
					System.out.println(linecount + " wrong number of tokens: "
							+ words);
					System.out.println(buffer);
				}
				affy = tok.nextToken();
				orf = tok.nextToken();
				Gene g = null;
				if (no_gene == false) {
					tok.nextToken();
				}
				// On 14-token rows, prot and category keep the values from the last row that had
				// them.
				if (no_func == false) {
					prot = tok.nextToken();
					category = tok.nextToken();
				}
				int i = 0;
				while (tok.hasMoreTokens()) {
					String num = tok.nextToken();
					array[i++] = new Double(num);
				}

				System.out.print(affy + "\t" + orf);
				System.out.print("\t" + prot + "\t" + category + "\n");
				// uniqueResult throws when several genes match, which sends the row to the
				// rollback path.
				g = (Gene) sess
						.createQuery(
								"select distinct g from Gene g inner join g.annotations gA "
										+ "where g.name like ?"
										+ " or (gA.type='Additional_name' and gA.description like ?)")
						.setString(0, orf).setString(1, orf).uniqueResult();
				for (int k = 0; k < array.length; k++) {
					if (k < 13) {
						System.out.print("\t" + array[k]);
						// The check runs inside the slot loop, so on rows where linecount is 0,
						// 50, 100 and so on, the flush and commit repeat once per slot.
						if (linecount % 50 == 0) {
							sess.flush();
							sess.connection().commit();
						}
					}
				}
				System.out.println();
				linecount++;
			}
		} catch (Exception e) {
			System.out.println("parsing error: " + linecount);
			System.out.println("number of tokens: " + words);

			e.printStackTrace();
			// Clearing drops unflushed changes before the rollback; the finally block still
			// flushes, commits and closes the session.
			sess.clear();
			sess.connection().rollback();
			throw new SQLException("parsing error: " + linecount);
		} finally {
			sess.flush();
			sess.connection().commit();
			sess.close();
		}
	}

	private static void addRosettaData(BufferedReader read, Session sess, int linestart, int lineend)
			throws SQLException {
		int linecount = 0;
		Double[] array = new Double[12];
		double int_doub = 0, rat_doub = 0, err_doub = 0, p_doub = 0;
		String intensity, ratio, error, pvalue;
		Double big_intensity = null, big_ratio = null, big_error = null, big_pvalue = null;
		TreeSet<String> sampleGrouping = new TreeSet<String>();
		int words = 0, conditions = 0, algo_id = 0, gene_id = 0;
		// flush every 50 lines processed by default
		int flush_iv = 50;
		String gene = null;
		try {
			algo_id = 2;
			// Two header lines are skipped; the third line's tab-token count sets the number of
			// conditions, and a blank line follows.
			read.readLine();
			read.readLine();
			String buffer = read.readLine();
			StringTokenizer tok = new StringTokenizer(buffer, "\t");
			conditions = tok.countTokens();
			System.out.println("found " + conditions + " conditions");
			// get the blank line
			read.readLine();
			while (read.ready()) {
				buffer = read.readLine();
				tok = new StringTokenizer(buffer, "\t");
				// do 1 line at a time
				words = tok.countTokens();
				// linecount is incremented before the right-hand check, so row n, counted from 1,
				// runs when n-1 >= linestart and n <= lineend; bounds 10 and 20 process rows 11
				// through 20. Rows before the window are still read and tokenized.
				if (!(linecount++ >= linestart && linecount <= lineend))
					continue;
				System.out.print("tokens for line " + linecount + ":" + words + ", ");
				String orf = tok.nextToken();
				boolean dup = false;
				Gene g = (Gene) sess
						.createQuery(
								"select distinct g from Gene g inner join g.annotations gA "
										+ "where g.name like ?"
										+ " or (gA.type='Additional_name' and gA.description like ?)")
						.setString(0, orf).setString(1, orf).uniqueResult();
				if (g != null) {
					gene_id = g.getGeneId();
				}else{
					// -402 marks an ORF that the query did not resolve.
					gene_id = -402;
				}
				// Hard-coded ORF-to-id pairs cover names the query misses; sess.load fetches the
				// Gene by primary key.
				if (gene_id == -402) {
					// add the gene related manually processed gene name data
					// here
					if (orf.equals("YAR002AC")) {
						gene_id = 73;
					} else if (orf.equals("YBR090C-A")) {
						gene_id = 324;
					} else if (orf.equals("YCL003W")) {
						gene_id = 547;
					} else if (orf.equals("YCR097WA")) {
						gene_id = 707;
					} else if (orf.equals("YCR097WB")) {
						gene_id = 708;
					} else if (orf.equals("YFL035C")) {
						gene_id = 1877;
					} else if (orf.equals("YHR039BC")) {
						gene_id = 2639;
					} else if (orf.equals("YHR039BC")) {
						gene_id = 2639;
					} else if (orf.equals("YJL206C-A")) {
						gene_id = 3259;
					} else if (orf.equals("YKL097W-A")) {
						gene_id = 3543;
					} else if (orf.equals("YER087C-A")) {
						gene_id = 1727;
					} else if (orf.equals("YFL011W-A")) {
						gene_id = 1850;
					} else if (orf.equals("YIL015C-A")) {
						gene_id = 2843;
					} else if (orf.equals("YML035C-A")) {
						gene_id = 4369;
					} else if (orf.equals("YML048W-A")) {
						gene_id = 4384;
					} else if (orf.equals("YML058C-A")) {
						gene_id = 4394;
					} else if (orf.equals("YML095C-A")) {
						gene_id = 4434;
					} else if (orf.equals("YML102C-A")) {
						gene_id = 4444;
					} else if (orf.equals("YML117W-A")) {
						gene_id = 4460;
					} else if (orf.equals("YOL053C-A")) {
						gene_id = 5303;
					} else if (orf.equals("YGL168W-")) {
						gene_id = 2139;
					} else if (orf.equals("YHR039C-B")) {
						gene_id = 2639;
					} else if (orf.equals("YHR079C-B")) {
						gene_id = 2682;
					} else if (orf.equals("YLR391W-A")) {
						gene_id = 4253;
					} else if (orf.equals("YML010C-B")) {
						gene_id = 4343;
					}
					if(gene_id != -402){
						g = (Gene) sess.load(Gene.class, new Integer(gene_id));
					}else{
						g = null;
					}
				}
				if (gene_id == -402) {
					System.out.println("==========================\nbad gene buffer: "+orf);
					// Unresolved rows are skipped here and never reach the periodic commit check.
					continue;
				}else{
					if (g != null)
						logger.info("gene: " + orf + " and id: "
								+ g.getGeneId());
				}
				// Exactly 1202 tokens means one extra column after the ORF, which is discarded;
				// otherwise the quadruples start right after the ORF.
				if (words == 1202)
					tok.nextToken();
				else
					gene = "";
				// parse intensity, ratio, error and p-value for each condition
				for (int k = 0; k < conditions; k++) {
					intensity = tok.nextToken();
					int_doub = Double.parseDouble(intensity);
					ratio = tok.nextToken();
					rat_doub = Double.parseDouble(ratio);
					error = tok.nextToken();
					err_doub = Double.parseDouble(error);
					pvalue = tok.nextToken();
					p_doub = Double.parseDouble(pvalue);

					// Double.parseDouble accepts "NaN", and such values become null; all four
					// values are overwritten for each condition.
					if (Double.isNaN(int_doub)) {
						big_intensity = null;
					} else {
						big_intensity = new Double(int_doub);
					}
					if (Double.isNaN(rat_doub)) {
						big_ratio = null;
					} else {
						big_ratio = new Double(rat_doub);
					}
					if (Double.isNaN(err_doub)) {
						big_error = null;
					} else {
						big_error = new Double(err_doub);
					}
					if (Double.isNaN(p_doub)) {
						big_pvalue = null;
					} else {
						big_pvalue = new Double(p_doub);
					}

				}
				// linecount also counts rows outside the window, so commits fall on absolute row
				// numbers 50, 100 and so on, when those rows are processed.
				if (linecount % flush_iv == 0) {
					logger.debug("linecount is " + linecount + ", flushing");
					sess.flush();
					sess.connection().commit();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			sess.clear();
			sess.connection().rollback();
			throw new SQLException("parsing error: " + linecount);
		} finally {
			sess.flush();
			sess.connection().commit();
			sess.close();
		}
	}

}
