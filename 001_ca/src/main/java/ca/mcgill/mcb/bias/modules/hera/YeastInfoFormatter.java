package ca.mcgill.mcb.bias.modules.hera;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.StringTokenizer;

public class YeastInfoFormatter {
	
	
	
	public static void main(String[] args)throws Exception{
		try{
			String file;
			file=args.length > 4 ? args[4] : "Z:/Dana/YeastDB/allYeastGenesFromSGDwithGOannotationParsedExtended--OnlyThoseMissingInfo.txt";
		
			SGDretriever retriever;
			retriever=args.length > 3 ? new SGDretriever(args[0],args[1],args[2],args[3]) : new SGDretriever();
	
		
			BufferedReader in= new BufferedReader(new FileReader(file));
			
			//taxonomy id for yeast
			int TAXON;
			TAXON=4932;
			
			//variables for holding the data
			String line;
			String sysName;
			String commonName;
			String localization;
			
			line=new String();
			
			
			String previousName;
			previousName=new String();
			
			String other_name_table;
			other_name_table=new String();
			
			String protein_table;
			protein_table=new String();
			
			String dna_table;
			dna_table=new String();
			
			String gene_table;
			gene_table=new String();
			
			String is_located_in_table;
			is_located_in_table=new String();
			
			String dna_seq; 
			String prot_seq;
			
			int prot_id_counter;
			prot_id_counter=3929;
			
			int gene_id_counter;
			gene_id_counter=3529;
			
			int dbGeneID;
			int dbProtID;
			dbProtID=-1;
			int temp;
			
			int count=0;
			// Each systematic name's lines must sit together in the input. A repeated name only
			// adds location and name rows under the protein id taken from that group's first line.
			while ((line=in.readLine()) != null){
				
				//break up line into string tokenized by tabs
				StringTokenizer tokenizer=new StringTokenizer(line,"\t");
				
				//extract information
				sysName=tokenizer.nextToken();
				System.out.println(sysName);
				// Each line needs three tab-separated fields. StringTokenizer skips empty fields,
				// so a missing one shifts the rest or throws, ending the run before any file is
				// written.
				commonName=tokenizer.nextToken();
				localization=tokenizer.nextToken();
				
				//if it is a new gene then get annotations describing it.
				//if not then just have to add new location
				if (!sysName.equals(previousName)){
					count++;
					//is is a new gene so check if new protein
					prot_seq=retriever.retrieveProtSeq(sysName);
					dna_seq=retriever.retrieveDNASeq(sysName);
					
					// An id of -1 means none is stored yet, so the next counter value is assigned
					// and the counter advances.
					temp=retriever.getProtID(sysName);
					
					if (temp!=-1){
						//already has identifier so is not new protein
						dbProtID=temp;
					}
					
					else{
						//if no identifier then is new so need to add identifier
						dbProtID=prot_id_counter;
						// The row is tab-separated with a literal NULL column: id, NULL,
						// systematic name, taxon, sequence.
						protein_table=protein_table+dbProtID+"\tNULL\t"+sysName+"\t"+TAXON+"\t"+prot_seq+"\n";
						prot_id_counter++;
					}
					
					temp=retriever.getGeneID(sysName);
					if (temp!=-1){
						dbGeneID=temp;
						dna_table=dna_table+dbProtID+"\tNULL\t"+dbGeneID+"\t"+dna_seq+"\t-1\n";
						previousName=sysName;
						
					}
					else{
						dbGeneID=gene_id_counter;
						dna_table=dna_table+dbProtID+"\tNULL\t"+dbGeneID+"\t"+dna_seq+"\t-1\n";
						gene_table=gene_table+dbGeneID+"\tNULL\t"+sysName+"\t-1\n";
						previousName=sysName;
						
						gene_id_counter++;
					}
				}
				System.out.println(dbProtID);
				// Tokens are never empty, so the first line always differs from the empty
				// previousName and sets dbProtID before this use.
				is_located_in_table=is_located_in_table+dbProtID+"\t"+localization+"\tSGD\tc\n";
				other_name_table=other_name_table+dbProtID+"\t"+commonName+"\tSGD\n";
			}
			in.close();
			System.out.println("Count: "+count);
			
			//now all have all the data we need so write it out to files:
			//the protein table, a relation of protein to gene, a relation of protein to location, the gene table
			
			PrintWriter out=new PrintWriter(new BufferedWriter(new FileWriter(args.length > 5 ? args[5] : "Z:/Dana/ERdb/YeastDataForTables/ProteinTable26-6-2003--EntriesMissingInfo")));
			// Files are written only after the whole input has been read.
			out.println(protein_table);
			out.close();
			
			PrintWriter out2=new PrintWriter(new BufferedWriter(new FileWriter(args.length > 6 ? args[6] : "Z:/Dana/ERdb/YeastDataForTables/DNATable26-6-2003--EntriesMissingInfo")));
			out2.println(dna_table);
			out2.close();
			
			PrintWriter out4=new PrintWriter(new BufferedWriter(new FileWriter(args.length > 7 ? args[7] : "Z:/Dana/ERdb/YeastDataForTables/IsLocatedInTable26-6-2003--EntriesMissingInfo")));
			out4.println(is_located_in_table);
			out4.close();
			
			PrintWriter out3=new PrintWriter(new BufferedWriter(new FileWriter(args.length > 8 ? args[8] : "Z:/Dana/ERdb/YeastDataForTables/GeneTable26-6-2003--EntriesMissingInfo")));
			out3.println(gene_table);
			out3.close();
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
