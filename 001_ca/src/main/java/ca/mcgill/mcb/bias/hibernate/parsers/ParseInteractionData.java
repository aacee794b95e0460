/*
 * Loads negative protein–protein interactions into the database through one Hibernate session,
 * either from gene names read out of a space-delimited file or from genes drawn at random from
 * different GO cellular compartments. main chooses the mode from the argument count, resolves the
 * species and evidence, and dispatches to addNegativeInteractions or generateNegativeInteractions.
 * Both paths resolve each gene to its first stored protein and interactor, creating whichever is
 * absent, and save interactions through SignalingPathwayTools. Each path commits through the
 * session's JDBC connection at its end, and main closes the session.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.hibernate.GO.GOSpecies;
import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.GenericProtein;
import ca.mcgill.mcb.bias.hibernate.bio.Species;
import ca.mcgill.mcb.bias.hibernate.common.Evidence;
import ca.mcgill.mcb.bias.hibernate.sig.Interactor;
import ca.mcgill.mcb.bias.hibernate.sig.ProtProtInteraction;
import ca.mcgill.mcb.bias.libraries.geneOntology.GOTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class ParseInteractionData  {
 
    /**
     * Five arguments select file loading (path, option, PubMed id, species name, connection
     * string), two select random generation for a taxon id, and four starting with -d only set a
     * connection, organism and averaging flag before the run reports that it can't process ER
     * data.
     */
    public static void main(String args[]){

	String filepath = "";
	String org1 = null;
	String dbconn = null;
	String option = null;
	String pubmed = null;
	int tax_id = 0;
	boolean ave = false;
	
	if(args.length == 5) {
	    filepath = args[0];	
	    option = args[1];
	    pubmed = args[2];
	    org1 = args[3]; 
	    dbconn = args[4];	    
	}
	else if(args.length == 2) {
	    tax_id = Integer.parseInt(args[0]);
	    dbconn = args[1];
	}
	else if(args.length == 4 && args[0].equalsIgnoreCase("-d")) {
	    dbconn = args[1];
	    org1 = args[2];
	    if(args[3].equalsIgnoreCase("average")) {
		ave = true;
	    }
	    else {
		ave = false;
	    }
	}
	else {
	    System.out.println("wrong number of inputs: \n java ca.mcgill.mcb.bias.hibernate.parsers.ParseInteractionData [path of file to parse] [negatives] [pubmed] [species] [db connection string]\n or \n java ca.mcgill.mcb.bias.hibernate.parsers.ParseInteractionData [taxa id] [db connection string] to generate negative\n or \n java ca.mcgill.mcb.bias.hibernate.parsers.ParseInteractionData -d [db connection string] [organism] [average|minimum]");
	    System.exit(0);
	}
	
	// now we get the rows of the interaction file
	ParseCSV parser = new ParseCSV();
	BiasCore core = new BiasCore();
	Session session = core.connectToDatabase(dbconn,null);

	// get species	
	Species species = null;
	if(org1 != null) {
	    // Matches the name exactly; get(0) throws IndexOutOfBoundsException when no species has
	    // that name.
	    species = (Species) session.createCriteria(Species.class).add(Restrictions.eq("name",org1)).list().get(0);	    
	}

	// parse in interactions from a file
	List<List<String>> rows = null;

	// Only the five-argument form sets a path, so the other forms leave rows null.
	if(!filepath.equals("")) {
	    rows = parser.getRows(filepath, " ");
	}
	
	Evidence evi = null;
	if(pubmed != null) {
	    // Takes the first reference found for the PubMed id and the first evidence attached to it;
	    // an empty result at either step throws.
	    evi = EvidenceTools.getEvidenceByReference(session, EvidenceTools.getRefByPubMed(session, Integer.parseInt(pubmed)).get(0)).get(0);
	}
	
	try {	
	    // rows is non-null only in the five-argument form, and the check short-circuits, so
	    // option, which is null in the other forms, is never dereferenced.
	    if(rows != null && option.equalsIgnoreCase("negatives")) {
		addNegativeInteractions(session, rows, species, evi);
	    }
	    else {
		// Reached by the -d form and also by a five-argument run whose option isn't negatives; in
		// that run tax_id is still 0.
		if(args[0].equalsIgnoreCase("-d")) {
		    System.out.println("Can't process ER data.");
		}
		else {
		    // generate negatives 
		    generateNegativeInteractions(session, 12000, tax_id);
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	    return;	    
	} finally{
	    // Also runs after a caught exception, so the session is closed on every exit from the try.
	    session.close();	
	}
	
	return;
	
    }

    /** will generate a set of negative interactions by using GO/subcellular location data to make sure the participants are known not to interact **/
    public static List<ProtProtInteraction> generateNegativeInteractions(Session session, int size, int tax_id) {
	// let's get some genes from GO to use
	String[] compartment_list = { "nucleus",
				      "mitochondrion",
				      "vacuole"};
	Random rand = new Random();
	// to be added to the set
	Evidence evi = (Evidence)(session.load(Evidence.class, new Integer(52115653)));
	List<ProtProtInteraction> list = new ArrayList<ProtProtInteraction>();
	// used to make each interaction
	GOSpecies go_spec = GOTools.getSpecies(session, tax_id);
	// Maps each compartment name to the genes GO places under it for this species; fetched once,
	// then sampled many times below.
	HashMap<String,List<Gene>> genesInTerm = new HashMap<String,List<Gene>>();
	for(int s=0; s<compartment_list.length; s++) { // loops through each species compartment
	    System.out.println("getting genes under term " + compartment_list[s]);
	    genesInTerm.put(compartment_list[s],GOTools.getGenesUnderTerm(session, compartment_list[s], go_spec));
	    System.out.println("got " + (genesInTerm.get(compartment_list[s])).size() + " from " + compartment_list[s]);
	}
	long total = 0; // distinct cross-compartment pairs that can be drawn
	// Summed over the three compartment pairs; for example 10, 20 and 5 genes give 10*20 + 10*5 +
	// 20*5 = 350 possible draws.
	for(int a=0; a<compartment_list.length; a++) {
	    for(int b=a+1; b<compartment_list.length; b++) {
		total += (long)(genesInTerm.get(compartment_list[a])).size() * (genesInTerm.get(compartment_list[b])).size();
	    }
	}
	HashSet<String> tried = new HashSet<String>();
	try {
	// Each pass draws one random pair for each compartment pair; the loop stops once size
	// interactions are saved or every possible index pair has been drawn, so it also ends when too
	// few new pairs exist.
	while(list.size() < size && tried.size() < total) {
	    for(int i=0; i<compartment_list.length; i++) { // goes through each list of genes associated with a given compartment
		for(int j=i+1; j<compartment_list.length; j++) {
		    List<Gene> genelist1 = genesInTerm.get(compartment_list[i]);
		    List<Gene> genelist2 = genesInTerm.get(compartment_list[j]);
		    // nextInt throws when a compartment has no genes; the catch below then reports it and
		    // the interactions saved so far are returned.
		    int idx1 = rand.nextInt(genelist1.size());
		    int idx2 = rand.nextInt(genelist2.size());
		    Gene g1 = genelist1.get(idx1);
		    Gene g2 = genelist2.get(idx2);
		    // The key is the two compartment indexes plus the two gene indexes, e.g. 0:2:4:7, so a
		    // repeated draw is skipped before any database lookup.
		    if(!tried.add(i + ":" + j + ":" + idx1 + ":" + idx2)) {
			continue; // this pair was already examined
		    }
		    // get interactors
		    HashSet<Interactor> int_set = new HashSet<Interactor>();		     
		    // The first stored protein and interactor of each gene are reused; missing ones are
		    // created and saved so the interaction has persistent participants.
		    List<GenericProtein> plist1 = SignalingPathwayTools.getProteinsByGene(session,g1);
		    GenericProtein gp1;
		    if(plist1.size() == 0) {
			gp1 = new GenericProtein(g1.getName(), g1, new HashSet<Interactor>());
			session.save(gp1);
		    }
		    else {
			gp1 = plist1.get(0);
		    }
		    List<Interactor> ilist1 = SignalingPathwayTools.getInteractorsByProtein(session,gp1);
		    Interactor i1;
		    if(ilist1.size() == 0) {
			i1 = SignalingPathwayTools.createNewInteractor(session,gp1,gp1.getName(),null);
			session.save(i1);
		    }
		    else {
			i1 = ilist1.get(0);
		    }
		    int_set.add(i1);
		    List<GenericProtein> plist2 = SignalingPathwayTools.getProteinsByGene(session,g2);
		    GenericProtein gp2;
		    if(plist2.size() == 0) {
			gp2 = new GenericProtein(g2.getName(), g2, new HashSet<Interactor>());
			session.save(gp2);
		    }
		    else {
			gp2 = plist2.get(0);
		    }
		    List<Interactor> ilist2 = SignalingPathwayTools.getInteractorsByProtein(session,gp2);
		    Interactor i2;
		    if(ilist2.size() == 0) {
			i2 = SignalingPathwayTools.createNewInteractor(session,gp2,gp2.getName(),null);
			session.save(i2);
		    }
		    else {
			i2 = ilist2.get(0);
		    }
		    int_set.add(i2);
		    // Stored positive interactions among the pair are checked first, then stored
		    // negatives; only a pair with neither gets a new negative interaction.
		    List<ProtProtInteraction> t_list = SignalingPathwayTools.getInteractionsByParticipants(session, new ArrayList<Interactor>(int_set));
		    if(t_list.size() == 0) {
			t_list = SignalingPathwayTools.getNegInteractionsByParticipants(session, new ArrayList<Interactor>(int_set));
		    }
		    if(t_list.size() == 0) { // no positive or negative interaction stored yet
			// save the interaction
			ProtProtInteraction ppi = SignalingPathwayTools.createUnsavedInteraction(int_set, "", "");
			// Each generated interaction carries the single evidence record loaded at the start of
			// the method.
			Set<Evidence> evi_set = ppi.getEvidence();
			evi_set.add(evi);
			ppi.setEvidence(evi_set);
			ppi = SignalingPathwayTools.saveNegativeInteraction(session, ppi);
			list.add(ppi);
			// Flushing after each save makes this interaction visible to the participant queries
			// of later draws.
			session.flush();
		    }
		}
	    }
	}
	session.flush();
	session.connection().commit();
	} catch (Exception e) {
	    // Any failure ends generation early: the commit is skipped, and the partial list is still
	    // returned.
	    e.printStackTrace();
	}
	return list;
    }

    // will use a pubmed id to get the correct evidence
    public static void addNegativeInteractions(Session session, List<List<String>> rows, Species spec, Evidence evi) throws Exception{
	Gene gene = null;
	GenericProtein prot = null;
	Interactor inter = null;
	String gene_name = null;
	ProtProtInteraction ppi = null;
	// Each row names one gene: a one-token row is the name itself, a longer row uses its second
	// token. Each gene becomes a one-participant interaction to which the given evidence is added.
	for(List<String> row : rows) {  // for each pair of proteins
   	    // parse out one interacting protein per line
	    if(row.size() == 1) { // is an interaction entry
		gene_name = (row.get(0)).trim();
	    }
	    else { // is a negative entry
		gene_name = (row.get(1)).trim();
	    }
	    
	    // get each factor
	    gene = SignalingPathwayTools.getGeneByNameAndSpecies(session,gene_name,spec); 
	    // Unknown names are reported and skipped, so they don't stop the rest of the rows.
	    if(gene == null) { System.out.println("no gene found for " + gene_name); continue; }
	    List<GenericProtein> plist = SignalingPathwayTools.getProteinsByGene(session, gene);
	    if(plist.size() == 0) {
		prot = new GenericProtein(gene_name, gene, new HashSet<Interactor>());
		session.save(prot);
	    }
	    else {
		prot = plist.get(0);
	    }
	    List<Interactor> ilist = SignalingPathwayTools.getInteractorsByProtein(session,prot);
	    if(ilist.size() == 0) {
		inter = SignalingPathwayTools.createNewInteractor(session,prot,gene_name,null);
		session.save(inter);
	    }
	    else {
		inter = ilist.get(0);
	    }
		 
	    // add this interaction to the database
	    HashSet<Interactor> interactors = new HashSet<Interactor>();
	    interactors.add(inter);
	    // Looks for a stored interaction whose only participant is this interactor; either that
	    // one or a new unsaved one is then saved as negative with evi.
	    ppi = getInteraction(session, interactors);	  
	    if(ppi == null) { // save only if not already saved	
		ppi = SignalingPathwayTools.createUnsavedInteraction(interactors, "","");
		
	    }
	    
	    Set<Evidence> eviset = ppi.getEvidence(); // avoid duplicate evidence entries
	    eviset.add(evi);
	    ppi.setEvidence(eviset);
	    ppi = SignalingPathwayTools.saveNegativeInteraction(session, ppi);
	}
	// Nothing is committed until all rows are processed; an exception thrown earlier propagates to
	// main before this commit.
	session.flush();
	session.connection().commit();
    }

    /**
     * Builds one HQL condition per interactor joined by and, e.g. two interactors give "? in
     * elements (ppi.interactors) and ? in elements (ppi.interactors)", binds them in list order,
     * then keeps only results whose participant count equals the number queried, which excludes
     * larger interactions. Returns null when none match and the first match when several do.
     */
    private static ProtProtInteraction getInteraction(Session session, Set<Interactor> interactorset) {
	// check if undirected interaction entry already exists, and if so, return it
	String querystring = "select distinct ppi from ProtProtInteraction ppi where ";
	List<Interactor> interactors = new ArrayList<Interactor>(interactorset);	
	List<ProtProtInteraction> newppis = new ArrayList<ProtProtInteraction>();
       
	
	for(int i=0; i<interactors.size(); i++) {
	    if(i>0) querystring = querystring + "and ";
	    querystring = querystring + "? in elements (ppi.interactors) ";
	}
	
	Query q = session.createQuery(querystring);
	
	for(int j=0; j<interactors.size(); j++) {
	    q.setEntity(j, interactors.get(j));
	}
	
	List<ProtProtInteraction> ppis = q.list();
	for(int p=0; p<ppis.size(); p++) { // keep only interactions with no participants beyond the queried ones
	    if((ppis.get(p)).getInteractors().size() == interactors.size()) {
		newppis.add(ppis.get(p));
	    }
	}
	
       	if(newppis.size() == 0) {
       	    return null;
	} else {
	    if(newppis.size() == 1) {
		return newppis.get(0);
	    } else {
		System.out.println("got more than one interaction, returning 1st");
		return newppis.get(0);
	    }
      	} 	
    }
}
