/*
 * Works like the yeast TMHMM parser, but the first token of each line is an accession that is
 * resolved to Protein.ID through the database. It writes a protein-characteristics row per matched
 * line and a transmembrane-segment row per predicted helix. Arguments give the database host,
 * user, password and name, the input path, and the two output paths; any missing one falls back to
 * a default. Lines whose accession has no Protein row are skipped entirely and add no rows. Both
 * tables are written after the input ends; any exception is printed and rethrown.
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

public class TMHMMparserForHuman {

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
            String file = args.length > 4 ? args[4] : "Z:/jdoe/ERdb/TMHMMresultsForAll1750HumanNonER-17-1-2003.txt";
            BufferedReader in = new BufferedReader(new FileReader(file));
            String topology = new String();
            String PREDICTOR = "TMHMM";
            int j;
            String protein_characteristics_table = new String();
            String tm_table = new String();
            int i;
            int prot_id = 0;
            int tm_id = 1;
            // num_TMD is reset on every line so a line without a PredHel token gets no segment
            // rows.
            int num_TMD = 0;
            while ((line = in.readLine()) != null) {
                num_TMD = 0;
                System.out.println(line);
                StringTokenizer tokenizer = new StringTokenizer(line);

                String prot_id_string = tokenizer.nextToken();
                // One query per line; only the first matching row's ID is used.
                ResultSet rs = q.query("SELECT ID from Protein where Accession = '" + escapeForQuery(prot_id_string) + "'");

                // When no row matches, the line gives no rows.
                if (rs.next()) {
                    prot_id = rs.getInt(1);

                }
                else {
                    // Skipping here also leaves topology and num_TMD untouched for this line;
                    // num_TMD is reset at the top of the next line.
                    continue;
                }

                while (tokenizer.hasMoreTokens()) {
                    String temp = tokenizer.nextToken();
                    if (temp.indexOf("PredHel") != -1) {
                        // "PredHel=" is eight characters, so substring(8) keeps only the count,
                        // e.g. "PredHel=3" gives 3.
                        num_TMD = Integer.parseInt(temp.substring(8));
                    } else if (temp.indexOf("Topology") != -1) {
                        // Drops the nine-character "Topology=" prefix. If the token is missing,
                        // topology keeps the previous matched protein's value.
                        topology = temp.substring(9);
                    }
                }
                // Written before the segment loop because that loop consumes topology.
                protein_characteristics_table += prot_id + "\t" + topology + "\t" + "NULL\t-1\t-1\tNULL\tNULL\n";

                if (num_TMD > 0) {
                    tm_id = 1;
                    // Each pass takes the leading side letter, the digits up to '-', the digits up
                    // to the next 'o' or 'i', and that letter as the far side. The far side letter
                    // is left at the front as the next segment's near side. For "i5-27o", this
                    // gives i, 5, 27, o.
                    for (i = 0; i < num_TMD; i++) {
                        String topo_5_prime = topology.substring(0, 1);
                        topology = topology.substring(1);
                        for (j = 0; topology.charAt(j) != '-'; j++) {
                        }
                        String tm_start = topology.substring(0, j);
                        topology = topology.substring(j + 1);
                        for (j = 0; ((topology.charAt(j) != 'o') && (topology.charAt(j) != 'i')); j++) {
                        }
                        String tm_end = topology.substring(0, j);
                        topology = topology.substring(j);
                        String topo_3_prime = topology.substring(0, 1);
                        tm_table += prot_id + "\t" + tm_id + "\t" + tm_start + "\t" + tm_end + "\t" + topo_5_prime + "\t" + topo_3_prime + "\t" + PREDICTOR + "\n";
                        tm_id++;
                    }
                }
            }
            in.close();

            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(args.length > 5 ? args[5] : "Z:/jdoe/ERdb/nothing")));
            out.println(protein_characteristics_table);
            out.close();

            PrintWriter out2 = new PrintWriter(new BufferedWriter(new FileWriter(args.length > 6 ? args[6] : "Z:/jdoe/ERdb/TMTableForHumanNonER")));
            out2.println(tm_table);
            out2.close();

        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown so main ends with the failure after printing it.
            throw e;
        }
    }

    // Escapes backslashes and single quotes so the value stays inside its single-quoted SQL literal
    private static String escapeForQuery(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslash added before a quote is not doubled
        // again.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }
}
