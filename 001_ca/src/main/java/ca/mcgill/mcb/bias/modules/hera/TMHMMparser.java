/*
 * Reads a TMHMM result file and writes two tab-separated tables. One has a protein-characteristics
 * row per input line; the other has a transmembrane-segment row per predicted helix. The helix
 * count comes from the PredHel token. Segments are cut from the Topology string, which is consumed
 * piece by piece as each one is added. Both tables are built in memory and written only after the
 * whole file is read; any exception is printed and rethrown.
 */
package ca.mcgill.mcb.bias.modules.hera;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.StringTokenizer;

public class TMHMMparser {

    public static void main(String[] args) throws Exception {
        try {

            String file = args.length > 0 ? args[0] : "Z:/jdoe/ERdb/yeast/TMHMMresultsAllYeast20-10-2003.txt";
            BufferedReader in = new BufferedReader(new FileReader(file));
            String line = new String();
            String topology = new String();
            String PREDICTOR = "TMHMM";
            int j;
            String protein_characteristics_table = new String();
            String tm_table = new String();
            int i;
            int prot_id = 0;
            int tm_id = 1;
            int num_TMD = 0;
            while ((line = in.readLine()) != null) {
                num_TMD = 0;
                System.out.println(line);
                StringTokenizer tokenizer = new StringTokenizer(line);

                String prot_id_string = tokenizer.nextToken();
                // The first token must be an integer protein ID; otherwise NumberFormatException
                // aborts the run.
                prot_id = Integer.parseInt(prot_id_string);

                while (tokenizer.hasMoreTokens()) {
                    String temp = tokenizer.nextToken();
                    if (temp.indexOf("PredHel") != -1) {
                        // "PredHel=" is eight characters long, so "PredHel=2" gives 2.
                        num_TMD = Integer.parseInt(temp.substring(8));
                    } else if (temp.indexOf("Topology") != -1) {
                        topology = temp.substring(9);
                    }
                }
                // The other columns hold fixed placeholders. topology is still whole here because
                // the segment loop shortens it afterwards. A line without a Topology token reuses
                // the previous value.
                protein_characteristics_table += prot_id + "\t" + topology + "\t" + "NULL\t-1\t-1\tNULL\tNULL\n";

                if (num_TMD > 0) {
                    tm_id = 1;
                    // For "o20-42i61-83o" and two helices, the first pass gives o, 20, 42, i and
                    // leaves "i61-83o"; the second gives i, 61, 83, o. The helix number tm_id
                    // restarts at 1 for each protein.
                    for (i = 0; i < num_TMD; i++) {
                        String topo_5_prime = topology.substring(0, 1);
                        topology = topology.substring(1);
                        // If PredHel claims more segments than the string holds, charAt runs past
                        // the end and the exception ends the run.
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

            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(args.length > 1 ? args[1] : "Z:/jdoe/ERdb/yeast/ProteinCharacteristicsTable")));
            out.println(protein_characteristics_table);
            out.close();

            PrintWriter out2 = new PrintWriter(new BufferedWriter(new FileWriter(args.length > 2 ? args[2] : "Z:/jdoe/ERdb/yeast/TMTableAllMissingYeast-20-10-2003")));
            out2.println(tm_table);
            out2.close();

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
