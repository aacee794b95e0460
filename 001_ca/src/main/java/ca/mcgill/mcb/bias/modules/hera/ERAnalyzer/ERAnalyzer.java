/*
 * Tallies how often five end-of-sequence motif tests succeed among proteins with Taxon_ID 9606,
 * Localization_ID 1 and classification criterion c or e. The proteins are split by solubility and
 * by signal type, and the totals are written as one text report. Each protein ID from the query is
 * loaded into a MotifFinder, classified through a SolubilityAnalyzer that shares the same
 * MySqlQueries, and then passed to every motif method. A protein whose sequence could not be
 * loaded is skipped before any counter moves.
 */
package ca.mcgill.mcb.bias.modules.hera.ERAnalyzer;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.ResultSet;

public class ERAnalyzer {

	public ERAnalyzer() {
	}

	public static void main(String[] args) {
		try {
			// The four connection values come from the first four arguments, and each defaults to
			// an empty string when absent; a fifth argument, if given, names the report file.
			String host = args.length > 0 ? args[0] : "";
			String user = args.length > 1 ? args[1] : "";
			String password = args.length > 2 ? args[2] : "";
			String database = args.length > 3 ? args[3] : "";
			System.out.println("Deprecated. If you really want to use it, change the host,user,password,database values hardcoded above.");
			MySqlQueries q = new MySqlQueries(host, user, password, database);
			// The analyzer and every MotifFinder below take the same MySqlQueries object, so all
			// lookups go through it.
			SolubilityAnalyzer sol_an = new SolubilityAnalyzer(q);
			MotifFinder mfinder;
			int count = 0;
			// Counters are grouped by solubility (sol/insol) and signal type: prefix s or sig for
			// S, a or anc for A, q for Q. The five motif tests are not exclusive, so one protein
			// can raise several counters in its group: a soluble S protein ending in KDEL passes
			// both hasELProsite and hasELlike and adds one to sig_sol_el and to sig_sol_el_like.
			int s_soluble=0,s_insoluble=0,a_soluble=0,a_insoluble=0,q_soluble=0,q_insoluble=0;
			int sig_sol_el = 0,sig_insol_el = 0,anc_sol_el = 0,anc_insol_el = 0,q_sol_el = 0,q_insol_el = 0;
			int sig_sol_el_like = 0,sig_insol_el_like=0,anc_sol_el_like=0,anc_insol_el_like=0,q_sol_el_like=0,q_insol_el_like=0;
			int sig_sol_kk=0,sig_insol_kk=0,anc_sol_kk=0,anc_insol_kk=0,q_sol_kk=0,q_insol_kk=0;
			int sig_sol_kklike=0,sig_insol_kklike=0,anc_sol_kklike=0,anc_insol_kklike=0,q_sol_kklike=0,q_insol_kklike=0;
			int sig_sol_rr=0,sig_insol_rr=0,anc_sol_rr=0,anc_insol_rr=0,q_sol_rr=0,q_insol_rr=0;
			// MySQL FIND_IN_SET accepts a row when c or e is one element of the comma-separated
			// Classification_criteria value.
			ResultSet rs = q.query("select Protein.ID from Protein, Is_located_in where Protein.ID = Is_located_in.Protein_ID AND Protein.Taxon_ID = 9606 AND Is_located_in.Localization_ID = 1 AND (Find_in_set('c', Is_located_in.Classification_criteria) OR  Find_in_set('e', Is_located_in.Classification_criteria));");
			while (rs.next()) {
				int id=rs.getInt(1);
				// Each MotifFinder runs its own query for this ID's sequence and name.
				mfinder = new MotifFinder(id,q);	
				// Skipped proteins never reach count++, so count is the number of loaded
				// sequences, not the number of query rows.
				if (mfinder.seq == null) continue;
				if (sol_an.isSoluble(id)) {
					// getSignalType is called afresh in each branch condition. A type other than
					// S, A or Q matches no branch, so such a protein is still added to count but
					// to none of the six groups.
					if (sol_an.getSignalType(id).equals("S")) {
						s_soluble++;
						if (mfinder.hasELProsite()) {
							sig_sol_el++;
						}
						if (mfinder.hasELlike()) {
							sig_sol_el_like++;
						}
						if (mfinder.isKK()) {
							sig_sol_kk++;
						}
						if (mfinder.isKKlike()) {
							sig_sol_kklike++;
						}
						if (mfinder.isRR()) {
							sig_sol_rr++;
						}
					}
					else if (sol_an.getSignalType(id).equals("A")) {
						a_soluble++;
						if (mfinder.hasELProsite()) {
							anc_sol_el++;
						}
						if (mfinder.hasELlike()) {
							anc_sol_el_like++;
						}
						if (mfinder.isKK()) {
							anc_sol_kk++;
						}
						if (mfinder.isKKlike()) {
							anc_sol_kklike++;
						}
						if (mfinder.isRR()) {
							anc_sol_rr++;
						}						
					}
					else if (sol_an.getSignalType(id).equals("Q")) {
						q_soluble++;
						if (mfinder.hasELProsite()) {
							q_sol_el++;
						}
						if (mfinder.hasELlike()) {
							q_sol_el_like++;
						}
						if (mfinder.isKK()) {
							q_sol_kk++;
						}
						if (mfinder.isKKlike()) {
							q_sol_kklike++;
						}
						if (mfinder.isRR()) {
							q_sol_rr++;
						}
					}
				}											
				else {
					if (sol_an.getSignalType(id).equals("S")) {
						s_insoluble++;
						if (mfinder.hasELProsite()) {
							sig_insol_el++;
						}
						if (mfinder.hasELlike()) {
							sig_insol_el_like++;
						}
						if (mfinder.isKK()) {
							sig_insol_kk++;
						}
						if (mfinder.isKKlike()) {
							sig_insol_kklike++;
						}
						if (mfinder.isRR()) {
							sig_insol_rr++;
						}
					}
					else if (sol_an.getSignalType(id).equals("A")) {
						a_insoluble++;
						if (mfinder.hasELProsite()) {
							anc_insol_el++;
						}
						if (mfinder.hasELlike()) {
							anc_insol_el_like++;
						}
						if (mfinder.isKK()) {
							anc_insol_kk++;
						}
						if (mfinder.isKKlike()) {
							anc_insol_kklike++;
						}
						if (mfinder.isRR()) {
							anc_insol_rr++;
						}							
					}				
					else if (sol_an.getSignalType(id).equals("Q")) {
						q_insoluble++;
						if (mfinder.hasELProsite()) {
							q_insol_el++;
						}
						if (mfinder.hasELlike()) {
							q_insol_el_like++;
						}
						if (mfinder.isKK()) {
							q_insol_kk++;
						}
						if (mfinder.isKKlike()) {
							q_insol_kklike++;
						}
						if (mfinder.isRR()) {
							q_insol_rr++;
						}
					}
				}
				// Because of that, the six group totals in the report can sum to less than count.
				count++;
			}
			
			// The report lists the groups in fixed order (soluble S, A, Q, then insoluble S, A,
			// Q), each followed by its five motif counters.
			String info="Out of the "+count+" human ER proteins,\n"
					+ s_soluble+ " are soluble and have a signal peptide, "
					+ sig_sol_el+" of which are Prosite-like ELs, "+sig_sol_el_like+" of which are custom EL-likes, "
					+sig_sol_kk+" are kk, "+sig_sol_kklike+" are kk-like and "+sig_sol_rr+" are rr\n"
					+ a_soluble+" are soluble and have a signal anchor, "
					+anc_sol_el+" of which are Prosite-like ELs, "+anc_sol_el_like+" of which are custom EL-likes, "
					+anc_sol_kk+" are kk, "+anc_sol_kklike+" are kk-like and "+anc_sol_rr+" are rr\n"
					+ q_soluble+" are soluble and are q, "
					+q_sol_el+" of which are Prosite-like ELs, "+q_sol_el_like+" of which are custom EL-likes, "
					+q_sol_kk+" are kk, "+q_sol_kklike+" are kk-like and "+q_sol_rr+" are rr\n"
					+ s_insoluble+" are insoluble and have a signal peptide, "
					+sig_insol_el+" of which are Prosite-like ELs, "+sig_insol_el_like+" of which are custom EL-likes, "
					+sig_insol_kk+" are kk, "+sig_insol_kklike+" are kk-like and "+sig_insol_rr+" are rr\n"
					+ a_insoluble+" are insoluble and have a signal anchor, "
					+anc_insol_el+" of which are Prosite-like ELs, "+anc_insol_el_like+" of which are custom EL-likes, "
					+anc_insol_kk+" are kk, "+anc_insol_kklike+" are kk-like and "+anc_insol_rr+" are rr\n"
					+ q_insoluble+" are insoluble and are q, "
					+q_insol_el+" of which are Prosite-like ELs, "+q_insol_el_like+" of which are custom EL-likes, "
					+q_insol_kk+" are kk, "+q_insol_kklike+" are kk-like and "+q_insol_rr+" are rr\n";
			
			// FileWriter creates or overwrites the target file; the buffered text reaches it only
			// when out.close() flushes it.
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(args.length > 4 ? args[4] : "Z:/Jordan/Java_Projects/MySQL/sql/ERAnalyzer/solubilityInfo-CorE-28-8-2003.txt")));
			out.println(info);
			out.close();		
						
		} catch (Exception e) {
			// Any SQL, motif or file exception ends the whole run here, and counts gathered so far
			// are not written.
			e.printStackTrace();
		}
	}

}
