/*
 * Pairs lines of a SignalP result file with lines of a TMHMM result file, one protein per line in
 * the same order, and builds a tab-separated protein-characteristics table. Arguments give the
 * database host, user, password and name, the two input paths and the output path; any missing
 * argument falls back to a default. For each pair whose first tokens match, the code counts the
 * protein's existing characteristics rows, and only a zero count adds a row. That row combines the
 * TMHMM topology with the SignalP signal type and cleavage site. The table is written in one piece
 * after the input ends.
 */
package ca.mcgill.mcb.bias.modules.hera;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.util.StringTokenizer;

public class SignalPparser {

    public static void main(String[] args) throws Exception {
        try {
            String host = args.length > 0 ? args[0] : "";
            String user = args.length > 1 ? args[1] : "";
            String password = args.length > 2 ? args[2] : "";
            String database = args.length > 3 ? args[3] : "";
            System.out.println("Deprecated. If you really want to use it, change the host,user,password,database values hardcoded above.");
            MySqlQueries q = new MySqlQueries(host, user, password, database);
            q.getConnection();
            String line = new String();
            String fileSP = args.length > 4 ? args[4] : "Z:/jdoe/ERdb/yeast/SignalPresultsAllYeast20-10-2003.txt";
            BufferedReader inSP = new BufferedReader(new FileReader(fileSP));
            // The nested try/finally blocks close the TMHMM reader and then the SignalP reader,
            // even when parsing or writing throws.
            try {

            String fileTM = args.length > 5 ? args[5] : "Z:/jdoe/ERdb/yeast/TMHMMresultsAllYeast20-10-2003.txt";
            BufferedReader inTM = new BufferedReader(new FileReader(fileTM));
            try {

            // Never reassigned, so the Accession lookup below never runs and the first TMHMM token
            // must parse as an integer protein ID.
            boolean human = false;

            String lineTM = new String();
            String lineSP = new String();
            String topology = new String();
            String PREDICTOR = "SignalP-HMM v2.0";

            String protein_characteristics_table = new String();

            int prot_id = 0;
            // count numbers line pairs for the progress output; alreadyIn counts proteins skipped
            // because they already have characteristics.
            int count = 0;
            int alreadyIn = 0;

            // The TMHMM line is read first, and the loop stops as soon as either file runs out, so
            // extra lines in the longer file are ignored.
            while (((lineTM = inTM.readLine()) != null) && ((lineSP = inSP.readLine()) != null)) {
                count++;
                StringTokenizer tokenizerTM = new StringTokenizer(lineTM);
                // The SignalP line is split on spaces only, so tabs do not separate its columns;
                // the TMHMM line splits on any whitespace.
                StringTokenizer tokenizerSP = new StringTokenizer(lineSP, " ");

                String prot_id_string = tokenizerTM.nextToken();


                // This call uses up the first SignalP token, so the skipping below starts at the
                // second token. A mismatched pair only prints a warning, and both files still
                // advance one line.
                if (prot_id_string.equals(tokenizerSP.nextToken())) {
                    // The count joins Protein and Protein_characteristics on this ID; zero means
                    // the protein has no characteristics row yet.
                    ResultSet rs2 = q.query("SELECT count(Protein.ID) from Protein_characteristics, Protein where Protein.ID = Protein_characteristics.Protein_ID and Protein.ID ='" + escapeForQuery(prot_id_string) + "'");
                    if (rs2.next()) {
                        if (rs2.getInt(1) == 0) {
                            System.out.println(count + "\t" + prot_id_string);
                            String signal_type = "e";
                            int cleavage_site = -1;
                            if (human) {
                                ResultSet rs = q.query("SELECT ID from Protein where Accession = '" + escapeForQuery(prot_id_string) + "'");
                                if (rs.next()) {
                                    prot_id = rs.getInt(1);
                                }
                            } else {
                                prot_id = Integer.parseInt(prot_id_string);
                            }
                            // The last token containing "Topology" wins, and substring(9) drops
                            // its first nine characters, so "Topology=o20-42i" gives "o20-42i". If
                            // no such token appears, topology keeps the previous protein's value.
                            while (tokenizerTM.hasMoreTokens()) {
                                String temp = tokenizerTM.nextToken();

                                if (temp.indexOf("Topology") != -1) {
                                    topology = temp.substring(9);
                                }
                            }
                            // skip the SignalP columns preceding the signal type
                            String temp = tokenizerSP.nextToken();
                            temp = tokenizerSP.nextToken();
                            temp = tokenizerSP.nextToken();
                            temp = tokenizerSP.nextToken();
                            temp = tokenizerSP.nextToken();
                            temp = tokenizerSP.nextToken();
                            temp = tokenizerSP.nextToken();
                            temp = tokenizerSP.nextToken();
                            temp = tokenizerSP.nextToken();
                            temp = tokenizerSP.nextToken();
                            temp = tokenizerSP.nextToken();
                            // The signal type is the 13th token and the cleavage site the 15th. A
                            // shorter line throws NoSuchElementException, and a non-numeric
                            // cleavage value throws NumberFormatException; either one ends the
                            // whole run through the outer catch.
                            signal_type = tokenizerSP.nextToken();
                            temp = tokenizerSP.nextToken();
                            String signal_cleavage = tokenizerSP.nextToken();
                            cleavage_site = Integer.parseInt(signal_cleavage);
                            // Each row has seven tab-separated columns: protein ID, topology,
                            // signal type, cleavage site, NULL, predictor label and NULL. Every
                            // row ends with a newline.
                            protein_characteristics_table += prot_id + "\t" + topology + "\t" + signal_type + "\t" + cleavage_site + "\t" + "NULL\t" + PREDICTOR + "\t" + "NULL\n";
                        } else {
                            alreadyIn++;
                        }
                    }
                } else {
                    System.out.println("The 2 files do not align properly!!!");
                }
            }

            System.out.println("Number of proteins already characterized in database: " + alreadyIn);

            // FileWriter without an append flag replaces any existing file. println adds one more
            // newline after the last row's own newline.
            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(args.length > 6 ? args[6] : "Z:/jdoe/ERdb/yeast/ProteinCharacteristicsTableForAllYeast-20-10-2003")));
            out.println(protein_characteristics_table);
            out.close();
            } finally {
                inTM.close();
            }
            } finally {
                inSP.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing after the trace makes main end with the exception, so a failed run is not
            // reported as a normal exit.
            throw e;
        }
    }

    // Escapes backslashes and single quotes so the value stays inside its single-quoted SQL literal
    private static String escapeForQuery(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the added escapes are not doubled.
        // For example, O'B\ becomes O\'B\\.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }
}
