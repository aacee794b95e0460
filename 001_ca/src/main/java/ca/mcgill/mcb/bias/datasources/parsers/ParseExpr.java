/*
 * Reads raw expression files named on the command line; only the UPR gene file is actually parsed.
 * main builds MySQL queries and a schema manager, optionally from a leading "-db host user
 * password database" group. It then treats each remaining argument as the word "xml" or as a file
 * path, dispatching on the path's ending. addUPRData skips a header and uses each line's tab-token
 * count to work out which optional text columns are present. It reads the trailing numbers into a
 * reused array, looks up the ORF among yeast genes and counts consecutive lines that resolve to
 * the same gene id.
 */
package ca.mcgill.mcb.bias.datasources.parsers;

import ca.mcgill.mcb.bias.datasources.bio.GeneTuple;
import ca.mcgill.mcb.bias.datasources.bio.SpeciesTuple;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleSchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SqlQueries;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.StringTokenizer;

/**
 * Parse raw expression files, XML or not, into BIAS.
 */
public class ParseExpr {

    public final static boolean SYNC = false;

    public static void main(String[] args) {

        try {
            // create the mysql queries object
            String[] db = {"genf", "oldBadWay","TimeLimitedOnly", "bias"};
            // Index of the first file argument. args.length > 4 needs "-db" plus four values, and
            // copyOfRange takes indexes 1 to 4; so "-db h u p d a.txt" gives db {h,u,p,d} and
            // files start at index 5.
            int first = 0;
            // "-db host user password database" before the files names another database
            if (args.length > 4 && args[0].equals("-db")) { db = java.util.Arrays.copyOfRange(args, 1, 5); first = 5; }
            SqlQueries queries = new MySqlQueries(db[0], db[1], db[2], db[3]);

            // create the schema manager
            SchemaManager sm = new SimpleSchemaManager(queries);

            for (int i = first ; i < args.length ; ++i) {
                if(args[i].equalsIgnoreCase("xml")){
                    try{
                        System.out.println("==========================================");
                        System.out.println("==========================================");
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    finally {
                        // exit inside finally ends the JVM after printing, so any argument after
                        // "xml" is never processed.
                        System.exit(0);
                    } 
                }
                else {
                    File data = new File(args[i]);
                    // Every non-xml argument is opened, so a missing file throws out to the outer
                    // catch and stops the remaining arguments. try-with-resources closes the
                    // reader for every name, including names that match neither suffix.
                    try (BufferedReader read = new BufferedReader(new FileReader(data))) {
                    if (data.getAbsolutePath().endsWith("UPRgenes.txt")) {
                        addUPRData(read,sm);//from yeast
                        System.out.println("Completed the UPR data");
                    }
                    else if (data.getAbsolutePath().endsWith("geneerr.txt")) {
                        System.out.println("rosetta data can't be parsed");
                    }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
   }

    private static void addUPRData(BufferedReader reader,SchemaManager sm){
        // Zero-based count of data lines after the header, printed if a line fails.
        int linecount=0;
        // Reused for every line without clearing, so slots a line does not overwrite keep the
        // previous line's numbers.
        double array[] = new double[12];
        int words=0;
        int gene_id=0;
        // gene_id starts at 0 and holds the last resolved gene id; dup counts repeats of it.
        int dup=0;
        try{
	    SpeciesTuple yeast = SpeciesTuple.speciesFromName("yeast", sm);
            int coll_id = 45;
	    String gene_name;
            //read one line that contains headers
            reader.readLine();
            System.out.println("affy\t\torf\tgene\twtd15\twtd30\twtd60\twtd120\twtt60\tire1d60\tire1t60\thac1d60\thac1t60\topi1\tcorr\tztest");
            int anal_id=89;
            // Lines are read while ready() reports pending input.
            while(reader.ready()){
                boolean no_gene=false;
                boolean no_func=false;
                String buffer = reader.readLine();
                // Tab-delimited; StringTokenizer skips empty fields between adjacent tabs, which
                // lowers the count.
                StringTokenizer tok = new StringTokenizer(buffer,"\t");
                words=tok.countTokens();
                // Each accepted layout leaves exactly 12 numbers: 17 tokens are affy, orf, gene,
                // function, role plus 12; 16 lack the gene name; 14 lack the gene name, function
                // and role.
                if (words==16){
                    no_gene=true;
                }
                else if (words==17){
                    no_gene=false;
                }
                else if (words==14){
                    no_gene=true;
                    no_func=true;
                }
                else{
                    // Any other count only warns: both flags stay false, so the line is read as
                    // the 17-token layout.
                    System.out.println(linecount+" wrong number of tokens: " + words);
                    System.out.println(buffer);
                }
                String affy = (tok.nextToken());
                String orf = (tok.nextToken());
                if (!no_gene){
                    gene_name = (tok.nextToken());
                }
                if (!no_func){
                    tok.nextToken();//function
                    tok.nextToken();//role
                }
                //the remaining tokens are the expression values
                int i=0;
                while (tok.hasMoreTokens()){
                    // A non-numeric value, or a thirteenth value past index 11, throws; the catch
                    // prints where parsing stopped.
                    array[i++]=Double.parseDouble(tok.nextToken());
                }

                System.out.print(affy+ "\t"+ orf );
                GeneTuple geneTup = GeneTuple.geneFromNameAndSpecies(orf, yeast, sm);
                if (geneTup == null){
                    System.out.println("no gene found for: "+ orf);
                }
                else{
                    // A line counts as a duplicate only when it resolves to the same gene as the
                    // most recent resolved line; unresolved lines leave gene_id unchanged.
                    if (gene_id==geneTup.getID()){
                        dup++;
                    }
                    gene_id=geneTup.getID();
                    System.out.println();
                }
                linecount++;
            }
        }
        catch(Exception e){
            System.out.println("parsing error: "+linecount);
            System.out.println("number of tokens: "+words);
            // Rethrowing ends this file, and main's outer catch then stops the remaining
            // arguments.
            throw new RuntimeException(e);
        }
    }
}
