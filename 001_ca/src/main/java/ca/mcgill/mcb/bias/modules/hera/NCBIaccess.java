package ca.mcgill.mcb.bias.modules.hera;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * This class utilizes NCBIretriever to create a file to be used
 * to fill in the missing accessions in the Protein table of the db
 */
public class NCBIaccess {

	public static void main(String[] args) throws Exception {
		NCBIretriever retriever = new NCBIretriever();

		//TODO: change file to be read in/written to)
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(args.length > 4 ? args[4] : "Z:/Jordan/YeastDB/allYeast-refseq-name.txt")));
		// getRefseq returns null on any failure, and the file then holds the text "null".
		out.println(args.length > 3 ? retriever.getRefseq(args[0], args[1], args[2], args[3]) : retriever.getRefseq());
		out.close();
	}


}
