package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.Species;
import ca.mcgill.mcb.bias.hibernate.common.Reference;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.hibernate.Session;

/**
 * Reads a gene identifier list, matches each distinct entry to BIAS genes and saves the matches as
 * one gene list. Progress and results go to the stream p, which must be open before parseGeneList
 * runs.
 */
public class GeneListParser {
	static Logger log = Logger.getLogger(GeneListParser.class);

	public static FileOutputStream out;
	public static PrintStream p;

	/*
	 * Number of fold of change...
	 */
	static int Number_Fold = 3;
	/*
	 * Tools to be used...
	 */
	static UnigeneTools ut = new UnigeneTools();
	static RefSeqTools rt;
	static GeneNameTools gnt;
	
	private static final String REFSEQ_TYPE = "RefSeq";
	private static final String SWISSPROT_TYPE = "SwissProt";
	private static final String ENSEMBL_TYPE = "Ensembl";
	private static final String UNIGENE_TYPE = "Unigene";
	private static final String NCBI_GENE_ID_TYPE = "NCBIgeneId";
	private static final String PROTEIN_IDENTIFIER_TYPE = "ProteinIdentifier";
	private static final String ACCESSION_TYPE = "Accession";
	private static final String GENE_NAME_TYPE = "GeneName";
	private static final String OTHER_TYPE = "Other";

	/** Initialization Integer mapping types */
	static Map typeMap = new HashMap();

	/**
	 * @param args
	 *            : **the first two arguments are required, the third is
	 *            optional... 1) the gene list file to be parsed. 2) the output
	 *            file with the analyzing result. 3) Unigene history file.
	 */
	public static void main(String[] args) throws Exception {
		try {
			/* Check whether the user follows the instructions */
			if (args.length < 2) {
				System.out
						.println("Usage:java GeneListParser <the gene list file to be parsed> <the output file> [Unigene history]");
				System.exit(0);
			}

			/*
			 * Whether user updated the refseq and protein identifier tables
			 * recently?
			 */
			System.out
					.print("Did you update the tables 'EBI_GeneXRefs' and 'EBI_ProteinXRefs' recently but haven't rerun the program 'refseq_untangler' yet? [y/n]");

			BufferedReader in = new BufferedReader(new InputStreamReader(
					System.in));
			String yes = in.readLine();
			// Answering y or Y ends the run before the output file is created.
			if (yes.equals("y") || yes.equals("Y")) {
				System.out
						.println("Please rerun the program /bioinfo/home/analyst/code/bias-hera/refseq_untangler.");
				System.exit(0);
			}

			try {

				out = new FileOutputStream(args[1]);
				p = new PrintStream(out);
				// This must run before any gene name lookup, because GeneNameTools prints through
				// the stream it sets here.
				gnt = new GeneNameTools(p);

				p.println("The input gene list file to parsed: " + args[0]);
				System.out.print("Please give a name of the gene list: ");
				String name = in.readLine();
				p.println("Please give a name of the gene list: " + name);
				System.out.print("Comment: ");
				String comment = in.readLine(); // users' comments
				p.println("Comment: " + comment);
				/* Get the reference */
				System.out
						.print("Please give the reference:[PubMed Id/null]");
				String reference = in.readLine();
				p.println("Please give the reference:[PubMed Id/null] "
						+ reference);

				System.out
						.print("Specify the types of identifiers in the order (comma as delimiter) if they are available (if not, simply press Enter)\n------------\nPossible choices: RefSeq, SwissProt, Ensembl, Unigene, NCBIgeneId, ProteinIdentifier, Accession (RefSeq, SwissProt, or ProteinIdentifier), GeneName and Other\n------------\n:");
				String type = in.readLine();
				p.println("The types of identifiers: " + type);
				System.out
						.print("Give the speciesId if available (-1 if not)\n------------\nExamples: Saccharomyces cerevisiae: 1; \n          Mus musculus: 2; \n          Homo sapiens: 3; \n          Rattus norvegicus: 4; etc. \n------------\n:");
				String species = in.readLine();
				p.println("The speciesId is " + species);
				// Non-numeric input throws here and is only printed by the outer catch. In
				// GeneNameTools, -1 drops the species filter.
				int speciesId = Integer.parseInt(species);

				/*
				 * Does the user want to track the history of refseq?
				 */
				System.out.print("Do you want to track the refseq history?[y/n]");
				String refHis = in.readLine();

				if (refHis.equals("y") || refHis.equals("Y")) {
					rt = new RefSeqTools("history", p);
				} else {
					rt = new RefSeqTools(p);
				}

				System.out
						.println("Note: The input should be either single-column or tab-separated! You can use '#' to comment a line.");
				System.out
						.println("Suggestion: Remove unhelpful columns.");

				/*
				 * Before start parsing, print out the explainations...
				 */
				p
						.println("************Matched to: -> Bias Gene Id, Name, EnsemblId, Taxa Id************");

				/*
				 * Explain the output for the unigene history file.
				 */
				if (args.length == 3) {
					p
							.println("*****Unigene Updated to: updated unigene id (the number of genes associated with that unigene in unigene history file*****");

					/* Create the Unigene tool with the history file */
					ut = new UnigeneTools(args[2]);
				}

				/* Parsing the gene list file */
				parseGeneList(args[0], name, reference, comment, type, speciesId, new BiasCore().connectToDatabase("default", null));
			} catch (java.io.IOException e) {
				System.err.println("Error writing to file");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Parse the input gene list and save onto BIAS
	 * 
	 * @param listfile
	 * @param listname
	 * @param reference
	 * @param comment
	 * @param type
	 * @param speciesId
	 * @param session
	 * @throws Exception 
	 */
    @SuppressWarnings("unchecked")
	public static void parseGeneList(String listfile, String listname, String reference, String comment,
    		    				     String type, int speciesId, Session session
    		                        ) throws Exception {
		try {
			boolean multi_id = false;
			int linesRead = 0;
			List<String> line_list = new ArrayList<String>(); 
			List<String> type_list = new ArrayList<String>();
			BufferedReader reader = new BufferedReader(new FileReader(
					listfile));
			Set gset = new HashSet();
			List<Gene> glist = new ArrayList<Gene>();
			// This first line is read here and never parsed, so the file's first line acts as a
			// header.
			String line = reader.readLine();
			int unmatched = 0;
			int match_count = 0;
			int geneName_count = 0;
			int otherType_count = 0;
			int[] count_species = new int[7];
			Set id_set = new HashSet();
			if (!type.equals("")) {
				StringTokenizer tok_type;
				// With a space present, both comma and space are delimiters, so "RefSeq, Ensembl"
				// yields RefSeq and Ensembl.
				if (type.indexOf(" ") != -1) {
					tok_type = new StringTokenizer(type, ", ");				
				} else {
					tok_type = new StringTokenizer(type, ",");
				}
				type_list = tok2list(tok_type);
				// These codes must stay in step with the switch cases below. The map is filled
				// only when types were given, which is also the only case that reads it.
				typeMap.put(REFSEQ_TYPE, new Integer(1));
				typeMap.put(SWISSPROT_TYPE, new Integer(2));
				typeMap.put(ENSEMBL_TYPE, new Integer(3));
				typeMap.put(UNIGENE_TYPE, new Integer(4));
				typeMap.put(NCBI_GENE_ID_TYPE, new Integer(5));
				typeMap.put(PROTEIN_IDENTIFIER_TYPE, new Integer(6));
				typeMap.put(ACCESSION_TYPE, new Integer(7));
				typeMap.put(GENE_NAME_TYPE, new Integer(8));
				typeMap.put(OTHER_TYPE, new Integer(9));
			}

			/* Initialize the species counting info */
			for (int i = 0; i < 7; i++) {
				count_species[i] = 0;
			}

			try {
			while (reader.ready()) {
				line = reader.readLine();
				linesRead++;

				// Skip the commented line (header)
				if (line.equals("") || line.startsWith("#")) {
					continue;
				}

				StringTokenizer tok_line = new StringTokenizer(line, "\t");
				line_list = tok2list(tok_line);
				String identifier = line_list.get(0);
				// The first column is the set key, so a repeated identifier is looked up and counted
				// once. The set's iteration order, not file order, decides the output order.
				id_set.add(identifier);
			}
						 
			} finally {
				reader.close();
			}
			System.out.println("the number of ids:"+id_set.size());
			/* Start processing ids */
			Iterator it = id_set.iterator();
			while (it.hasNext()) {
				String identifier = it.next().toString();
		
				// column stays 0, so only the first listed type is ever consulted.
				int column = 0; // record the column used.
					
				/* so we don't have to bother checking it in the following code */
				if (identifier.indexOf('\"') != identifier.lastIndexOf('\"')) {
					// Keeps the text between the first and last double quote, e.g. "\"NM_000546\""
					// becomes NM_000546.
					identifier = identifier.substring(identifier.indexOf('\"')+1, 
			    	                                  identifier.lastIndexOf('\"'));
				}
			
			    String identifier_right = identifier;

			    /* Identifiers separated by ';' are tried one by one until one of them matches */
			    do {
				    // For "A;B", A is tried first and B only if A found nothing. With more
				    // semicolons, the remainder is the text after the first one, so
				    // "A;B;C" continues with B;C.
				    if (identifier_right.indexOf(';') != -1) {
				    	multi_id = true;
				    	identifier = identifier_right.substring(0,
				    			                                identifier_right.indexOf(';'));
				    	if (identifier_right.indexOf(';') != identifier_right.lastIndexOf(';')) {
				    		identifier_right = identifier_right.substring(identifier_right.indexOf(';')+1,
				    				                                      identifier_right.length());
				    	} else { 
				    		identifier_right = identifier_right.substring(identifier_right.indexOf(';')+1,
				    				                                      identifier_right.length());
				    	}
				    } else {
				    	multi_id = false;
				    	identifier = identifier_right;
				    }
				    
				    p.print(identifier + "\t");
	
					// Exact match on annotation description with no species filter. The typed or
					// pattern lookups below run only if this finds nothing.
					glist = session
							.createSQLQuery("select {gene.*} from GENE gene inner join GENE_ANNOTATION anno "
									+ "on anno.DESCRIPTION = :identifier"
									+ " and anno.gene_id = gene.gene_id")
							.addEntity("gene", "ca.mcgill.mcb.bias.hibernate.bio.Gene")
							.setString("identifier", identifier).list();

			    if (glist.isEmpty()) {	
					if (!type.equals("")) {
						/*
						 * According to the identifier's type, then send them to the corresponding tools...
						 */
					    String type_column = type_list.get(column);
						
						/*
						 * Call the different tools according to the given type...
						 */
						int type_int;
						
						/* initalize it as the value has not included */
						if (typeMap.containsKey(type_column)) {
							type_int = ((Integer)typeMap.get(type_column)).intValue();
						} else {
							// Unknown type names get -1 and fall to the default case, leaving the
							// list empty.
							type_int = -1;
						}
	
						/*
						 * Start searching according to different type...
						 */
						switch (type_int) {
						case 1:
							glist = RefSeqTools.getGeneFromRefSeqAndSpecies(session, identifier, speciesId);							
							break;
						case 2:
							glist = SwissProtTools.getGeneFromSwissProtAndSpecies(session, identifier, speciesId);
							break;
						case 3:
							glist = EnsemblTools.getGeneFromEnsemblAndSpecies(session, identifier, speciesId);
							break;
						case 4:
							glist = UnigeneTools.getGeneFromUnigeneAndSpecies(session, identifier, speciesId);
							break;
						case 5:
							glist = NCBIgeneIdTools.getGeneFromNCBIgeneIdAndSpecies(session, identifier, speciesId);
							break;
						case 6:
							glist = ProteinIdentifierTools.getGeneFromProteinIdentifierAndSpecies(session,
									                                                              identifier, speciesId);
							break;
						case 7:
							glist = AccessionNoTools.getGeneFromAccessionNoAndSpecies(session, identifier, speciesId);
							break;
						case 8:
							glist = GeneNameTools.getGeneFromGeneNameAndSpecies(session, identifier, speciesId);
							if (!glist.isEmpty()) {
								// Gene name and other-type matches are counted separately for the
								// summary line.
								geneName_count++;
							}
							break;
						case 9:
							glist = OtherTypeTools.getGeneFromOtherTypeAndSpecies(session, identifier, speciesId);
							if (!glist.isEmpty()) {
								otherType_count++;
							}
							break;
						default:
							System.out.println("Not a valid type!");
						}
					} else { // judging according to pattern
						/*
						 * start parsing the id...
						 */
						// refseq
						if (identifier.length() > 2 && identifier.charAt(2) == '_') {
							// The tests are tried in order, and the first one that fits picks the
							// tool. An id like NM_000546 goes to RefSeq before the Ensembl,
							// Unigene and length-based checks see it.
							glist = RefSeqTools.getGeneFromRefSeqAndSpecies(session,
									identifier, speciesId);
							
		                // ensembl
						} else if (identifier.startsWith("ENS")) {
							glist = EnsemblTools.getGeneFromEnsemblAndSpecies(session,
									identifier, speciesId);
							
						// unigene
						} else if (identifier.length() > 2 && identifier.charAt(2) == '.') {
							glist = UnigeneTools.getGeneFromUnigeneAndSpecies(session,
									identifier, speciesId);
							
						// swiss-prot
						} else if ( // SwissProt ID is 6 characters long
								identifier.length() == 6
								
							    // the first character is a letter
								&& Character.isLetter(identifier.charAt(0))
								
								// the second character is a digit
								&& Character.isDigit(identifier.charAt(1))
								
								// the sixth character is a digit
								&& Character.isDigit(identifier.charAt(5))) {
							glist = SwissProtTools.getGeneFromSwissProtAndSpecies(session,
									identifier, speciesId);
							
						// Protein Identifier
						} else if ( // Protein Identifier is 8 characters long
								identifier.length() == 8

								// the first three characters are letters
								&& Character.isLetter(identifier.charAt(0))
								&& Character.isLetter(identifier.charAt(1))
								&& Character.isLetter(identifier.charAt(2))

								// the fourth to the seventh characters are digits
								&& Character.isDigit(identifier.charAt(3))
								&& Character.isDigit(identifier.charAt(4))
								&& Character.isDigit(identifier.charAt(5))
								&& Character.isDigit(identifier.charAt(6))

								// the eighth character is a digit
								&& Character.isDigit(identifier.charAt(7))) {
							glist = ProteinIdentifierTools.getGeneFromProteinIdentifierAndSpecies(
									session, identifier, speciesId);
							
						} else if (isNumber(identifier)) {
							// Any all-digit id reaches this branch only after the fixed-length
							// formats have had their chance. Character.isDigit also accepts
							// non-ASCII digits.
							glist = NCBIgeneIdTools.getGeneFromNCBIgeneIdAndSpecies(session,
									identifier, speciesId);
							p.print( " matching by NCBI GeneId ");
						} else {
							// Try to do some search and see if you can get any
							// matches from these IDs
							glist = OtherTypeTools.getGeneFromOtherTypeAndSpecies(session,
									identifier, speciesId);
							
							// Gene names are the last resort, tried only when the other-type
							// lookup finds nothing.
							if (glist.isEmpty()) {
								glist = GeneNameTools.getGeneFromGeneNameAndSpecies(session, identifier,
										speciesId);
								p.print(" matching by gene name");
								if (!glist.isEmpty()) {
									geneName_count++;
								}
							} else {
								p.print(" matching by other types");
								otherType_count++;
							}
						}
	
					}
			    }
				
			    } while (multi_id && glist.isEmpty()); // end do
			    
				// Counts are per distinct entry, not per gene; one entry can add several genes.
				if (glist.isEmpty()) {
					unmatched++;
					p.println(" entry can't be matched.");
				} else {
					match_count++;
					/* Avoid matching with the same entry */
					Set temp_set = new HashSet();
					// Lookups can return the same gene more than once, e.g. one row per matching
					// annotation. Duplicates are dropped here, by Gene's equals and hashCode,
					// before printing and counting.
					temp_set.addAll(glist);
					glist = new ArrayList<Gene>();
					glist.addAll(temp_set);

					for (Iterator it_g = glist.iterator(); it_g.hasNext();) {
						Gene g = (Gene) it_g.next();
						int geneid = g.getGeneId();
						String gname = g.getName();
						String gensembl = g.getEnsemblId();

						Species gspecies = g.getSpecies();
						String gtaxaname = gspecies.getName();
						int gtaxaid = gspecies.getNcbiTaxaId();

						/* Count the matches per species */
						if (gtaxaid == 9606)
							count_species[0]++;
						if (gtaxaid == 9031)
							count_species[1]++;
						if (gtaxaid == 10090)
							count_species[2]++;
						// Rat is the only bucket chosen by species name. The "other" test below
						// excludes taxon id 10116 instead, so a gene with that id under a
						// different species name lands in neither bucket.
						if (gtaxaname.equals("Rattus norvegicus"))
							count_species[3]++;
						if (gtaxaid == 37296)
							count_species[4]++;
						if (gtaxaid == 4932)
							count_species[5]++;
						// A gene lands here only when its taxon id is none of the six listed.
						if (!(gtaxaid==9606 || gtaxaid==9031 || gtaxaid==10090 || gtaxaid==10116 || gtaxaid==37296 || gtaxaid==4932))
							count_species[6]++;

						p.println("-> " + geneid + ", " + gname + ", "
								+ gensembl + ", " + gtaxaname);
						// gset keeps every matched gene once across all entries and becomes the
						// saved list's contents.
						gset.add(g);
					}
				}

			}
			
			p.println("############Result output############");
			p.println(match_count + " found (" + geneName_count + " matched by GENE NAME, " + otherType_count + " matched by other type), " + unmatched + " not found.");
			if (count_species[0] != 0)
				p.println(count_species[0] + " Homo sapiens found;");
			if (count_species[1] != 0)
				p.println(count_species[1] + " Gallus gallue found;");
			if (count_species[2] != 0)
				p.println(count_species[2] + " Mus musculus found;");
			if (count_species[3] != 0)
				p.println(count_species[3] + " Rattus norvegicus found;");
			if (count_species[4] != 0)
				p.println(count_species[4] + " Human herpesvirus found;");
			if (count_species[5] != 0)
				p.println(count_species[5] + " Saccharomyces cerevisiae found;");
			if (count_species[6] != 0)
				p.println(count_species[6] + " Other found;");

			/* Write the parsed gene list to bias */
			GeneList genelist;
			// The literal text "null" means no reference was given.
			if (!reference.equals("null")) {
				Reference ref = ReferenceTools.getReferenceByPubMedId(session, reference);
				genelist = new GeneList(listname, comment, ref, gset);	
			} else {
				genelist = new GeneList(listname, comment, null, gset);
			}
			
			session.save(genelist);
			// Flushing sends the pending insert to the database before the JDBC connection
			// commits. Otherwise the commit could run while the insert is still held in the
			// session.
			session.flush();
			session.connection().commit();
			
			p.println("New gene list written to BIAS successfully.");

		} catch (FileNotFoundException e) {
			log.error("Couldn't find file " + listfile + ".", e);
		} catch (IOException e1) {
			log.error("Error reading from " + listfile + ".", e1);
		}
	}
	
	
	/**
	 * Returns the remaining tokens in order. StringTokenizer never yields empty tokens, so
	 * repeated delimiters add nothing.
	 */
	private static List<String> tok2list(StringTokenizer tok) {
		List<String> answer = new ArrayList<String>();
		while (tok.hasMoreTokens()) {
			answer.add(tok.nextToken());
		}
		return answer;		
	}


	/**
	 * Returns false as soon as a non-digit is seen; the loop stops at that character.
	 */
	private static boolean isNumber(String s) {
		boolean isNumber = true;
		for (int i = 0; i < s.length() && isNumber; i++) {
			char c = s.charAt(i);
			if (Character.isDigit(c)) {
				isNumber = true;
			} else {
				isNumber = false;
			}
		}

		return isNumber;
	}
}
