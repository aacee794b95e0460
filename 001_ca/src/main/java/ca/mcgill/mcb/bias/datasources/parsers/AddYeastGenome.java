/*
 * Loads yeast data into the database, picking a loader by file suffix: ORF translation headers
 * become translation annotation rows, other .fasta protein records become gene and translation
 * rows, and .fsa files become one chromosome row each. main connects once and shares the
 * SchemaManager with every loader. Each loader reads its file line by line through
 * Misc.getBufReader and closes the reader in a finally block. The loaders find genes by name and
 * chromosomes by name and species, and they tie new rows to the YEAST species id.
 */
package ca.mcgill.mcb.bias.datasources.parsers;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.bio.Chromosome;
import ca.mcgill.mcb.bias.datasources.bio.Gene;
import ca.mcgill.mcb.bias.datasources.bio.GeneTuple;
import ca.mcgill.mcb.bias.datasources.bio.SpeciesTuple;
import ca.mcgill.mcb.bias.datasources.bio.Translation;
import ca.mcgill.mcb.bias.datasources.bio.TranslationAnnotation;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.QueryFactory;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;
import ca.mcgill.mcb.bias.libraries.Misc;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class AddYeastGenome{
	public static final boolean SYNC = false; 
	public static final int YEAST = 2092000000;

	
	public static void main(String[] args){
		try{
			BiasCore bc = new BiasCore();
			SchemaManager sm = bc.connectToDatabase("default");
			for (int i = 0; i<args.length; i++){
				File data = new File(args[i]);
				// This test must come before the general ".fasta" test, because "orf_trans.fasta"
				// also ends in ".fasta" and would otherwise be sent to addProtein.
				if (data.getAbsolutePath().endsWith("orf_trans.fasta")) {
					addOrf_trans(args[i], sm);
				} else if (data.getAbsolutePath().endsWith(".fsa")) {
					addChromosome(args[i], sm);
				} else if (data.getAbsolutePath().endsWith(".fasta")) {
					addProtein(args[i], sm);
				}
			}
		} catch (Exception e){e.printStackTrace();}
	}
	
	static void addOrf_trans(String fileLocation, SchemaManager sm){
		BufferedReader bf = Misc.getBufReader(fileLocation);
		String current = null;
		String another = null;

		QueryFactory factory = sm.getQueryFactory();
		
		boolean sync = false;
		try{
			new Translation(sm);
			TranslationAnnotation transAnnote = new TranslationAnnotation(sm);
			// This is called once, before the loop, so it runs on the annotation table before any
			// row of this file is built.
			transAnnote.trashTable();
			String currentProt = bf.readLine();
			
			while (currentProt != null){
				StringTokenizer tk;
				// On the first pass current is null and the header is in currentProt, which is set
				// to null so the header isn't added to the sequence. On later passes current holds
				// the header found by the previous sequence loop, and currentProt holds the first
				// sequence line.
				if (current!=null && current.charAt(0)=='>') {
					tk = new StringTokenizer(current, " ,:");
				} else {
					tk = new StringTokenizer(currentProt, " ,:");
					currentProt = null;
				}
				tk.nextToken(); // should say 'ORF'
				tk.nextToken(); // should say 'Genomic'
				String geneName = tk.nextToken();
				String orf2 = tk.nextToken();
				// With no second ORF name, the fourth token is already the "SGDID" label.
				// Otherwise the label still has to be skipped before the id is read.
				if (orf2.equals("SGDID")){
					orf2 = null;
				} else {
					// orf2 is the name of the second orf. should verify that this gene is also in the database
					tk.nextToken(); // sgdid
				}
				String sgdid = tk.nextToken(); // sgdid
				System.out.println(sgdid);
				tk.nextToken(); // chromosome
				String chr = tk.nextToken(); // chromosome
				// The header's "Mito" is stored under the chromosome name "mitochondrion", so the
				// lookup below would find nothing without this mapping.
				if (chr.equals("Mito")){
					chr = "mitochondrion";
				}
				Map <String, Object> map;
				
				map = new HashMap<String, Object>();
				map.put("NAME", chr);
				map.put("SPECIES_ID", new Integer(YEAST));
				
				// Looks up the chromosome by NAME and SPECIES_ID. When no row matches, the miss is
				// only printed and chromosome is null.
				List list = factory.getTuples(
					/*entity*/ sm.getEntity("CHROMOSOME"), 
					false, 
					null, 
					map,
					null);
				if(list.size() == 0){
					System.out.println("Empty chromosome");
					System.out.println("looking for " + chr);
				}
				GenericTuple chromosome = list.size() == 0 ? null : (GenericTuple)list.get(0);
				tk.nextToken(); // coordinates
				String temp = tk.nextToken();
				// A range token such as "1807-2169" is split at the dash into from 1807 and to
				// 2169.
				int from = Integer.parseInt(temp.substring(0, temp.indexOf('-')));
				int to = Integer.parseInt(temp.substring(temp.indexOf('-')+1, temp.length()));
				if (tk.hasMoreTokens()){
					another = tk.nextToken();
					// Any further tokens that start with a digit are more ranges, and each one
					// overwrites from and to, so "1-10" followed by "20-30" leaves 20 and 30.
					while (another!=null && another.substring(0,1).matches("[1234567890]")){
						temp = another;
						from = Integer.parseInt(temp.substring(0, temp.indexOf('-')));
						to = Integer.parseInt(temp.substring(temp.indexOf('-')+1, temp.length()));
						if (tk.hasMoreTokens()){
							another = tk.nextToken();
						} else {
							another = null;
						}
					}
					// A "reverse" marker swaps the ends so that from is greater than to, and the
					// token after it is skipped.
					if (another!=null && another.equals("reverse")){
						// reverse the order of number
						tk.nextToken();
						int change = to;
						to = from;
						from = change;
						another = null;
					}
				}
				StringBuffer sequence = new StringBuffer();
				if (currentProt!=null){
					sequence.append(currentProt);
				}
				// Adds lines until the next '>' header or end of file. The header is left in
				// current for the next pass, where it is tokenized.
				current = bf.readLine();
				while (current!=null && !current.startsWith(">")){
					sequence.append(current);
					current = bf.readLine();
				}
					SpeciesTuple yeast = SpeciesTuple.speciesFromName("Yeast", sm);
					GeneTuple.geneFromNameAndSpecies(geneName, yeast, sm).getID();
					// The annotation's own id and its translation id are both trans_id. The length
					// and both alias columns are empty strings, and the sync flag is false.
					int trans_id = transAnnote.getNextID();
					new SimpleGenericTuple( transAnnote,
						new Object[] {
							(new Integer(trans_id)), // protein id 
							(new Integer(trans_id)), // translation id (same)
							new Integer(from), // starting bio coordinate 
							new Integer(to), // ending bio coordinate
							"", // length
							"", // orf alias
							""}, // translation alias
						true, sync);
				// Reads the first sequence line of the next record, or gets null at end of file,
				// which ends the loop.
				currentProt = bf.readLine();
			}
		} catch (Exception e){e.printStackTrace();
		} finally {
			try { if (bf != null) bf.close(); } catch (IOException e) {e.printStackTrace();}
		}
	}

	static void addProtein(String fileLocation, SchemaManager sm){
		BufferedReader bf = Misc.getBufReader(fileLocation);

		try{
			Gene gene = new Gene(sm);
			Translation protein = new Translation(sm);
			String currentProt = bf.readLine();
			while (currentProt != null){
				GenericTuple newGene = null;
				// The header is split on space, colon, semicolon and bar. The fourth token is the
				// gene name and the fifth is skipped.
				StringTokenizer tk = new StringTokenizer(currentProt, " :;|");
				tk.nextToken();
				tk.nextToken();
				tk.nextToken();
				String geneName = tk.nextToken(); // genename
				int geneID;
				tk.nextToken(); // another id
				StringBuffer sequence = new StringBuffer();

				String current = bf.readLine();
				// A record's sequence ends at a blank line or at end of file, so the readLine at
				// the bottom of the loop gets the next header.
				while (current != null && current.length()!=0){
					sequence.append(current);
					current = bf.readLine();
				}
				// An existing gene with this name gives its id. Otherwise a new gene row is built
				// with the next id and the YEAST species.
				GeneTuple gt = GeneTuple.geneFromName(geneName, sm);
				if(gt != null){
					geneID = gt.getID();
				} else {
					geneID = gene.getNextID();
					newGene = new SimpleGenericTuple(
						gene, 
						new Object[] {
							(new Integer(geneID)),
							geneName,
							new Integer(YEAST), // species id
					}, true, false);
				}
				GenericTuple newProtein = new SimpleGenericTuple(
						protein,
						new Object[] {
							(new Integer(protein.getNextID())),
							(new Integer(geneID)),
							null,
							sequence.toString(),
						},
						true,
						false);
				System.out.println(sequence.length());
				// The new gene, if any, is synced before the protein row that carries its id.
				if(newGene!=null){
					newGene.sync();
				}
				newProtein.sync();
				currentProt = bf.readLine();
			}
		} catch (Exception e){e.printStackTrace();
		} finally {
			try { if (bf != null) bf.close(); } catch (IOException e) {e.printStackTrace();}
		}
	}
	
	static void addChromosome(String fileLocation, SchemaManager sm){
		BufferedReader bf = Misc.getBufReader(fileLocation);
		StringBuffer sequence = new StringBuffer();
		String partialSeq;
		try{
			Chromosome chromosome = new Chromosome(sm);
			// The header is split on space, bar, equals sign and brackets. Fixed positions give
			// source (token 2), organism (tokens 4 and 5), strain (token 7, added to source) and
			// name (token 11).
			StringTokenizer tk = new StringTokenizer(bf.readLine(), " |=[]");
			tk.nextToken();
			String source = tk.nextToken();
			tk.nextToken(); //organism=
			String organism = tk.nextToken();
			organism = organism + " " + tk.nextToken();
			tk.nextToken(); //strain=
			source = source + " " + tk.nextToken();
			tk.nextToken();
			tk.nextToken();
			tk.nextToken(); 
			String name = tk.nextToken();
			// Every remaining line is joined into one sequence, so the whole chromosome goes into
			// a single row.
			while ((partialSeq = bf.readLine()) != null){
				sequence.append(partialSeq);
			}
			GenericTuple toBeAdded = new SimpleGenericTuple(
				chromosome,
				new Object[]{
					(new Integer(chromosome.getNextID())),
					new Integer(YEAST),
					name,
					source,
					sequence.toString()},
				true,
				false);
			toBeAdded.sync();
		} catch (Exception e){e.printStackTrace();
		} finally {
			try { if (bf != null) bf.close(); } catch (IOException e) {e.printStackTrace();}
		}
	}
}
