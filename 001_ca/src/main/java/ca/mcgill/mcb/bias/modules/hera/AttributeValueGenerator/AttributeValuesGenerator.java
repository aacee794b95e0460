/*
 * Reads protein sequences from a FASTA file and builds one comma-separated feature row per
 * sequence. For each sequence it builds five calculators over the same Sequence and concatenates
 * their toStringAllattributes output in a fixed order (composition, post-translational
 * modifications, non-ER motifs, ER motifs, Teiresias motifs), then appends a yes/no label and a
 * newline. Rows are kept in memory and written to the output file only after the whole input is
 * read.
 */
package ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

import org.biojava.bio.seq.Sequence;
import org.biojava.bio.seq.SequenceIterator;
import org.biojava.bio.seq.io.SeqIOTools;

public class AttributeValuesGenerator {
	
	public static void main(String[] args) throws Exception {
	   try{
		   String results=new String();
		   String experiment="EXP1-Aug18/nonER3";
	       String fileName=args.length > 4 ? args[4] : "Z:/labuser/Java_Projects/MySQL/sql/AttributeValueGenerator/SequenceSets/"+experiment+".txt";
	       BufferedReader br=new BufferedReader(new FileReader(fileName));
	       SequenceIterator stream = SeqIOTools.readFastaProtein(br);
	       // Never changed in this method, so every row of a run gets the label "no".
	       boolean er=false; // True for ER, false otherwise
	       int count=0;
	       boolean validation=false;
		   
		   try {
		   while (stream.hasNext()) {
				 Sequence seq=stream.nextSequence();
				 System.out.println(seq.getName());
				 String attribute_values = new String();
				 
				 AAComposition aacomp=new AAComposition(seq);
				 PostTranslationalMod ptm=new PostTranslationalMod(seq);
				 NonERMotifLocator nerml=new NonERMotifLocator(seq);
				 // The four-argument ERMotifLocator constructor is used only when at least four
				 // arguments are given, taking args[0] through args[3].
				 ERMotifLocator erml=args.length > 3 ? new ERMotifLocator(seq,args[0],args[1],args[2],args[3]) : new ERMotifLocator(seq);
				 TeiresiasMotifLocator tml=new TeiresiasMotifLocator(seq);

				 if (validation){
					 attribute_values=seq.getName()+","+aacomp.toStringAllattributes();
				 } else {
					 attribute_values=aacomp.toStringAllattributes();
				 }
				 
				 attribute_values+=ptm.toStringAllattributes();
				 // If you add more motifs, please add this below following the pattern
				 attribute_values+=nerml.toStringAllattributes();
				 attribute_values+=erml.toStringAllattributes();
				 attribute_values+=tml.toStringAllattributes();
				 
				 if (er==true){
					 attribute_values+="yes\n"; 
				 } else {
					 attribute_values+="no\n"; 
				 }
				 results+=attribute_values;
			
				 System.out.println(attribute_values);
				 count++;
		   }
		   } finally {
			   br.close();
		   }
		 PrintWriter out=new PrintWriter(new BufferedWriter(new FileWriter(args.length > 5 ? args[5] : "Z:/labuser/Java_Projects/MySQL/sql/AttributeValueGenerator/AttributesCalculated/"+experiment+".txt")));
		 out.println(results);
		 out.close();
		 
		   System.out.println("There were "+count+" tuples.");
	    } catch (Exception e){
		  e.printStackTrace();
		}
  }
}
