/*
 * Reads chromosome FASTA files named chr*.fa or chr*.fa.masked and turns each into one chromosome
 * tuple plus a run of fragment tuples of about ten million bases. main opens the "default"
 * database through BiasCore and passes each matching path, with the shared SchemaManager, to
 * addChromosome. The header line gives the chromosome name. Sequence lines are joined into
 * fragments whose start and end coordinates carry on from one fragment to the next.
 */
package ca.mcgill.mcb.bias.datasources.parsers;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.bio.Chromosome;
import ca.mcgill.mcb.bias.datasources.bio.ChromosomeFragment;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;
import ca.mcgill.mcb.bias.libraries.Misc;

import java.io.BufferedReader;
import java.io.File;

public class AddMouseGenome{
	public static final int SPECIES_ID = 2092000003;
	public static final boolean SYNC = true; 
	public static void main(String[] args){
		try{
			BiasCore bc = new BiasCore();
			SchemaManager sm = bc.connectToDatabase("default");
			for (int i = 0; i<args.length; i++){
				File data = new File(args[i]);
				// Only the file name is tested, so directory parts of the path don't matter; any
				// argument that fails the test is skipped without a message.
				if(data.getName().startsWith("chr") && (data.getName().endsWith(".fa") || data.getName().endsWith(".fa.masked"))){
					addChromosome(args[i], sm);
				}
			}
		} catch (Exception e){e.printStackTrace();}
	}
	
	static void addChromosome(String data, SchemaManager sm){
		BufferedReader bf = Misc.getBufReader(data);
		// This is a lower bound, not a cap: whole lines are added until the length reaches it, so
		// a fragment can run one line past it, which the extra 100 characters of buffer capacity
		// allow for.
		int FRAG_SIZE = 10000000;
		String temp;
		String name;
		int starting = 0;
		try{
			Chromosome chromosome = new Chromosome(sm);
			ChromosomeFragment chrFrag = new ChromosomeFragment(sm);
			temp = bf.readLine();
			// Drops the first four header characters, so ">chr1" gives the name "1"; an empty file
			// makes temp null and the exception ends up in the catch below.
			name = temp.substring(4);
			Integer chrId = new Integer(chromosome.getNextID());
			GenericTuple toBeAdded = new SimpleGenericTuple(
				chromosome,
				new Object[]{chrId, new Integer(SPECIES_ID), name, "mouse genome, 16/10/02", null},
				true, false);
			
			// the line left over after a full fragment starts the next one
			temp = bf.readLine();
			// The inner loop stops on a full fragment or at end of file, and temp then holds
			// either the next unread line or null, which ends this loop.
			while (temp != null){
				StringBuffer sequence = new StringBuffer(FRAG_SIZE+100);
				while (sequence.length() < FRAG_SIZE && temp != null){
					sequence.append(temp);
					temp = bf.readLine();
					
				}
				System.out.println("new frag " + starting + " to " + (starting + sequence.length()));
				toBeAdded = new SimpleGenericTuple(
					chrFrag,
					new Object[] {
						(new Integer(chrFrag.getNextID())), // ID 
						chrId, // chromosome id
						new Integer(starting), // starting bio coordinate 
						new Integer(starting+sequence.length()), // ending bio coordinate
						sequence.toString()},
					true, false);
		
				// Coordinates are cumulative: fragments of 10000050 and then 3000 characters span
				// 0 to 10000050 and 10000050 to 10003050.
				starting+=sequence.length();
			}
			
		} catch (Exception e){e.printStackTrace();}
		finally{
			try{
				if (bf != null) bf.close();
			} catch (Exception e){e.printStackTrace();}
		}
	}
}
