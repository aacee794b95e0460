/*
 * Turns each protein FASTA record into one tab-delimited row: a new ID, the record name, NULL, a
 * fixed taxon number and the sequence. IDs are consecutive from a fixed start. All rows are
 * written to the output file in one go after the last record.
 */
package ca.mcgill.mcb.bias.modules.hera;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

import org.biojava.bio.seq.Sequence;
import org.biojava.bio.seq.SequenceIterator;
import org.biojava.bio.seq.io.SeqIOTools;

/**
 * This class writes a table for ProteinDB populated by ERdb
 */
public class ProteinTableMakerFromFasta {
	
	public static void main(String[] args) {
		try {
			String file = args.length > 0 ? args[0] : "Z:/Jordan/Teiresias/Sequences/HumanNonERformattedForTeiresias.fasta";
			BufferedReader in = new BufferedReader(new FileReader(file));
			try {
			SequenceIterator stream = SeqIOTools.readFastaProtein(in);
			int TAXON = 9606;

			String accession = new String();
			String prot_seq = new String();
			String protein_table = new String();
			
			//change to max Prot_ID in db
			int prot_id = 1530;
			while (stream.hasNext()) {
				Sequence seq;
				seq = stream.nextSequence();
				accession  = seq.getName();
				prot_seq = seq.seqString();
				// The record name fills the accession column unchanged.
				protein_table = protein_table + prot_id + "	" + accession + "	NULL	" + TAXON +
								"	" + prot_seq + "\n";
				// The first record gets 1530, the second 1531, and so on.
				prot_id++;
			}

			//TODO: change file
			PrintWriter out = new PrintWriter(
					new BufferedWriter(
							new FileWriter(args.length > 1 ? args[1] : "Z:/Jordan/ERdb/ProteinTableForHumanNonER.txt")));
			out.println(protein_table);
			out.close();
			} finally {
				// Closes the input even when reading or writing throws.
				in.close();
			}

		} catch(Exception e) {
			e.printStackTrace();
		}	}
}
