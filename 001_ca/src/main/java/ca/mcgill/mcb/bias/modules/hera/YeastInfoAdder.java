/*
 * Reads a tab-separated list of yeast genes with their compartments and builds five tab-separated
 * tables: protein, DNA, gene, location and other-name. Each gene name is resolved through
 * GeneTuple against the "default" database connection to get its protein sequence, a gene sequence
 * and its additional names. getLocationsTuples turns the compartment field into location rows.
 * Rows from one input line share its protein and gene IDs. All tables are written after the last
 * line. An exception is printed and not rethrown; if it happens before the writes, no output file
 * is produced.
 */
package ca.mcgill.mcb.bias.modules.hera;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.bio.GeneTuple;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class YeastInfoAdder {

    public static void main(String[] args) throws Exception {
        BufferedReader in = null;
        try {

            String file = args.length > 0 ? args[0] : "Z:/jdoe/YeastDB/yeastInfoMoreCompartments.txt";
            SchemaManager sm = new BiasCore().connectToDatabase("default");
            in = new BufferedReader(new FileReader(file));
            // Written as the fourth column of every protein row.
            final int TAXON = 4932;
            String line = new String();
            String other_name_table = new String();
            String protein_table = new String();
            String dna_table = new String();
            String gene_table = new String();
            String is_located_in_table = new String();
            // Protein IDs start at 920 and gene IDs at 1; both rise by one per input line, so the
            // nth line gets protein 919+n and gene n.
            int prot_id = 920;
            int gene_id = 1;
            while ((line = in.readLine()) != null) {
                System.out.println(line);

                String name = null;
                String accession = null;
                String localization = null;
                String evidence = "NULL";
                String prot_seq = null;
                String dna_seq = null;
                String systematic_name = null;
                String common_name = null;

                // Columns are the name field, the accession, the compartments and an optional
                // evidence field; evidence stays "NULL" when absent. A line with fewer than three
                // fields throws and ends the run.
                StringTokenizer lineTokenizer = new StringTokenizer(line, "\t");
                String tempName = lineTokenizer.nextToken();
                // Only the part before the first space or slash is kept, so "ABC1/XYZ2" gives
                // "ABC1".
                StringTokenizer nameTokenizer = new StringTokenizer(tempName, " /");
                name = nameTokenizer.nextToken();
                accession = lineTokenizer.nextToken();
                localization = lineTokenizer.nextToken();
                if (lineTokenizer.hasMoreTokens()) {
                    evidence = lineTokenizer.nextToken();
                }

                GeneTuple geneTup = GeneTuple.geneFromName(name, sm);
                List v = geneTup.getProteinSequence();
                // Only the first protein product is used; an empty list throws and ends the run.
                prot_seq = (String) v.get(0);
                if (v.size() > 1) {
                    System.out.println("Gene " + name + " has additional protein products associated with it.");
                }

                System.out.println(prot_seq);

                System.out.println(geneTup.getGeneSequence());
                dna_seq = geneTup.getGeneSequence(true, 0, true, 100, true, null);
                System.out.println(dna_seq);

                List names = geneTup.getAdditionalName();
                // The first additional name is taken as the systematic name, which is also the
                // name in the protein and gene rows.
                systematic_name = (String) names.get(0);

                for (int i = 0; i < names.size(); i++) {
                    System.out.println((String) names.get(i));
                }

                common_name = geneTup.getName();
                // No other-name row is written when the common name equals the systematic name.
                if (common_name.equals(systematic_name)) {
                    common_name = null;
                }

                protein_table += prot_id + "\t" + accession + "\t" + systematic_name + "\t" + TAXON + "\t" + prot_seq + "\n";
                // A DNA row links the protein ID to the gene ID, with NULL and -1 as fixed
                // columns.
                dna_table += prot_id + "\tNULL\t" + gene_id + "\t" + dna_seq + "\t-1\n";
                gene_table += gene_id + "\tNULL\t" + systematic_name + "\t-1\n";

                Vector locations = getLocationsTuples(prot_id, localization, evidence);
                for (int i = 0; i < locations.size(); i++) {
                    String temp = (String) locations.elementAt(i);
                    is_located_in_table += temp;
                }
                if (common_name != null) {
                    // The third column is the fixed text "dog".
                    other_name_table += prot_id + "\t" + common_name + "\tdog\n";
                }
                prot_id++;
                gene_id++;
            }
            // Each output file is replaced if it exists. Every table ends with a newline, and
            // println adds one more.
            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(args.length > 1 ? args[1] : "Z:/jdoe/ERdb/YeastStuff/ProteinTable20-6-2003")));
            out.println(protein_table);
            out.close();
            PrintWriter out2 = new PrintWriter(new BufferedWriter(new FileWriter(args.length > 2 ? args[2] : "Z:/jdoe/ERdb/YeastStuff/DNATable20-6-2003")));
            out2.println(dna_table);
            out2.close();
            PrintWriter out3 = new PrintWriter(new BufferedWriter(new FileWriter(args.length > 3 ? args[3] : "Z:/jdoe/ERdb/YeastStuff/GeneTable20-6-2003")));
            out3.println(gene_table);
            out3.close();
            PrintWriter out4 = new PrintWriter(new BufferedWriter(new FileWriter(args.length > 4 ? args[4] : "Z:/jdoe/ERdb/YeastStuff/IsLocatedInTable20-6-2003")));
            out4.println(is_located_in_table);
            out4.close();

            PrintWriter out5 = new PrintWriter(new BufferedWriter(new FileWriter(args.length > 5 ? args[5] : "Z:/jdoe/ERdb/YeastStuff/OtherNameTable20-6-2003")));
            out5.println(other_name_table);
            out5.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                in.close();
            }
        }

    }

    /**
     * Splits localization on '|' and '/' and returns one row per compartment: protein ID,
     * compartment number, source and evidence. Unknown names print a message and get number 0. Any
     * exception, including a null localization or evidence, is printed, and the rows built so far
     * are returned. For example, "ER|GOLGI" with evidence "a|b" gives "920 1 SGD,YPD a,b" and "920
     * 2 YPD a,b", tab-separated.
     */
    public static Vector getLocationsTuples(int prot_id, String localization, String evidence) {
        Vector locations = new Vector();
        try {
            StringTokenizer tokenizer = new StringTokenizer(localization, "|/");
            while (tokenizer.hasMoreTokens()) {
                int org_num = 0;
                String organelle = tokenizer.nextToken();
                if ((organelle.equals("PEROXISOMES")) || (organelle.equals("pero"))) {
                    org_num = 5;
                } else if (organelle.equals("ER")) {
                    org_num = 1;
                } else if (organelle.equals("LYSO-VAC")) {
                    org_num = 7;
                } else if (organelle.equals("GOLGI")) {
                    org_num = 2;
                } else if (organelle.equals("CELL PERIPHERY")) {
                    org_num = 14;
                } else if (organelle.equals("OTHER VESIC")) {
                    org_num = 13;
                } else if (organelle.equals("ENDOSOMES")) {
                    org_num = 8;
                } else if (organelle.equals("NUCLEAR RIM")) {
                    org_num = 11;
                } else if (organelle.equals("SECRETORY VESIC")) {
                    org_num = 15;
                } else if ((organelle.equals("NUCLEUS")) || (organelle.equals("nucleus"))) {
                    org_num = 4;
                } else if ((organelle.equals("PLASMA MEMBRANE")) || (organelle.equals("PM"))) {
                    org_num = 6;
                } else if ((organelle.equals("CYTOPLASM")) || (organelle.equals("cyto"))) {
                    org_num = 3;
                } else if ((organelle.equals("MITOCHONDRION")) || (organelle.equals("mito"))) {
                    org_num = 9;
                } else if ((organelle.equals("NUCLEOLUS")) || (organelle.equals("nucleolus"))) {
                    org_num = 10;
                } else if (organelle.equals("MICROSOME")) {
                    org_num = 12;
                } else {
                    System.out.println("Localization problem: " + organelle);
                }

                // Turns every '|' in the evidence into ','. Repeating this for each compartment
                // does not change it further.
                evidence = evidence.replace('|', ',');

                String source;
                // Only compartment 1 gets the two-source value; every other number, including 0,
                // gets YPD alone.
                if (org_num == 1) // ER
                {
                    source = "SGD,YPD";
                } else {
                    source = "YPD";
                }

                String tuple = "" + prot_id + "\t" + org_num + "\t" + source + "\t" + evidence + "\n";

                System.out.println(tuple);
                locations.add(tuple);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return locations;
    }
}
