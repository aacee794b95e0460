/*
 * Links proteins in the Protein_temp table to gene ids in the GENE table and writes each link to a
 * file as a tab-separated pid/gid line. main opens the table file and the log file, gets a
 * Hibernate session and calls matchHera2Bias. That method runs the SQL joins in RefSeqMatching and
 * SwissProtMatching, then looks up the proteins still unmatched one at a time. The static sets
 * gather results across all of these calls: matchIDset holds (protein, gene) pairs and
 * matchHERAset holds the protein entities already matched. The static streams must be opened
 * before any matching method runs, because every step writes to pResult.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.hera.TempProtein;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.type.IntegerType;

/**
 * Merges the set of proteins parsed in from HERA with the genes
 * already in bias.
 *
 */
public class HeraBiasMerging {
 
	/**
	 * Pairs of (protein id, gene id). Rows from the scalar queries are Object[] of two Integers,
	 * and rows from matchHera2Bias are Integer[]. Every pair here ends up as one line of the table
	 * file; arrays are compared by their values, so a pair found twice is kept once.
	 */
	public static Set matchIDset = new TreeSet(new Comparator() {
		// Integer[] is an Object[], so the cast works for both row kinds, and an Integer[] pair
		// gives the same string as an Object[] pair with the same values. Because the strings are
		// compared as text, the order is lexical and not numeric: "[12, 5]" sorts before "[9, 5]",
		// and the table file is written in that order.
		public int compare(Object a, Object b) {
			return Arrays.toString((Object[]) a).compareTo(Arrays.toString((Object[]) b));
		}
	});
	/**
	 * Holds TempProtein entities returned by the addEntity queries; matchHera2Bias skips every
	 * loaded protein that this set reports as contained.
	 */
	public static Set matchHERAset = new HashSet();
	/**
	 * These static streams are null until main assigns them; pResult receives the progress log and
	 * pTable receives the pid/gid table.
	 */
	static FileOutputStream outResult;
	static PrintStream pResult;
	static FileOutputStream outTable;
	static PrintStream pTable;
	static RefSeqTools rt;
	
    /**
     * Each join runs twice: once for (pid, gid) pairs into matchIDset, and once for the protein
     * entities into matchHERAset. Both queries of a pair must keep identical joins, or the
     * proteins skipped later will not match the pairs written out. A HibernateException is printed
     * and then propagates, like other exceptions.
     */
    public static void RefSeqMatching(Session session) throws Exception {
        
    	// now matching rest entries by refseq
    	List glist = new ArrayList();
		List protlist = new ArrayList();
		System.out.println("refseq matching");
		// The first three joins keep only rows whose ID_type is 'refseq', and each join links the
		// protein's taxon id through SPECIES so that the matched gene belongs to the same species.
		try {
			// by matching ensembl gene ids with EXB table
	        glist = session.createSQLQuery(
                    "select protein.id as pid, gene.gene_id as gid "+
                    "from Protein_temp protein join GENE gene inner join (EBI_GeneXRefs_separated_refseq ebigen, "+
                      "GENE_ANNOTATION anno, SPECIES species) on "+
                      "(protein.Accession_mod = ebigen.refSeqNP or protein.Accession_mod = ebigen.refSeqXP) and "+
                      "ebigen.ensemblGeneID = anno.DESCRIPTION and anno.gene_id = gene.gene_id and "+
                      "protein.taxon_id = species.ncbitaxaid and "+
                      "species.species_id = gene.species_id "+
                    "where protein.ID_type = 'refseq'")
                    .addScalar("pid", new IntegerType())
                    .addScalar("gid", new IntegerType())
                    .list();
	        // glist.size() counts raw join rows, duplicates included, while the following line
	        // prints the size of the whole cumulative set, which also covers pairs from earlier
	        // joins.
	        pResult.println("refseq matched:"+glist.size());
	        matchIDset.addAll(glist);
	        pResult.println("non-duplicated entries matched:"+matchIDset.size());
	        
	        // {protein.*} expands to the columns mapped for the alias, and addEntity turns each
	        // row into a TempProtein rather than an id pair.
	        glist = session.createSQLQuery(
                    "select {protein.*} "+
                    "from Protein_temp protein join GENE gene inner join (EBI_GeneXRefs_separated_refseq ebigen, "+
                      "GENE_ANNOTATION anno, SPECIES species) on "+
                      "(protein.Accession_mod = ebigen.refSeqNP or protein.Accession_mod = ebigen.refSeqXP) and "+
                      "ebigen.ensemblGeneID = anno.DESCRIPTION and anno.gene_id = gene.gene_id and "+
                      "protein.taxon_id = species.ncbitaxaid and "+
                      "species.species_id = gene.species_id "+
                    "where protein.ID_type = 'refseq'")
                    .addEntity("protein", "ca.mcgill.mcb.bias.hibernate.hera.TempProtein")
                    .list();
	        pResult.println("refseq matched:"+glist.size());
	        matchHERAset.addAll(glist);
	        pResult.println("non-duplicated entries matched:"+matchHERAset.size());
	        
	        // now match by ensembl id with EXP table
			glist = session.createSQLQuery(
                    "select protein.id as pid, gene.gene_id as gid "+
                    "from Protein_temp protein join GENE gene inner join (EBI_ProteinXRefs_separated_refseq ebiprot, "+
                      "GENE_ANNOTATION anno, SPECIES species) on "+
                      "(protein.Accession_mod = ebiprot.refSeqNP or protein.Accession_mod = ebiprot.refSeqXP) and "+
                      "ebiprot.ensembl = anno.DESCRIPTION and anno.gene_id = gene.gene_id and "+
                      "protein.taxon_id = species.ncbitaxaid and "+
                      "species.species_id = gene.species_id "+
                    "where protein.ID_type = 'refseq'")
                    .addScalar("pid", new IntegerType())
                    .addScalar("gid", new IntegerType())
                    .list();
	        pResult.println("refseq matched:"+glist.size());
	        matchIDset.addAll(glist);
	        pResult.println("non-duplicated entries matched:"+matchIDset.size());
	        
	        // Same mapping as the first join, but the RefSeq NP/XP columns come from the protein
	        // cross-reference table, and its ensembl column is matched against the annotation
	        // description.
	        glist = session.createSQLQuery(
                    "select {protein.*} "+
                    "from Protein_temp protein join GENE gene inner join (EBI_ProteinXRefs_separated_refseq ebiprot, "+
                      "GENE_ANNOTATION anno, SPECIES species) on "+
                      "(protein.Accession_mod = ebiprot.refSeqNP or protein.Accession_mod = ebiprot.refSeqXP) and "+
                      "ebiprot.ensembl = anno.DESCRIPTION and anno.gene_id = gene.gene_id and "+
                      "protein.taxon_id = species.ncbitaxaid and "+
                      "species.species_id = gene.species_id "+
                    "where protein.ID_type = 'refseq'")
                    .addEntity("protein", "ca.mcgill.mcb.bias.hibernate.hera.TempProtein")
                    .list();
	        pResult.println("refseq matched:"+glist.size());
	        matchHERAset.addAll(glist);
	        pResult.println("non-duplicated entries matched:"+matchHERAset.size());
	        
	        // now matching rest entries by refseq using NCBI gene info and Gene2RefSeq
	        glist = session.createSQLQuery(
                    "select protein.id as pid, gene.gene_id as gid "+
                    "from Protein_temp protein join GENE gene inner join (NCBI_Gene2RefSeq ncbi, "+
                      "NCBI_GeneInfo info, SPECIES species) "+
                      "on (protein.Accession_mod = substring_index(ncbi.proteinAccession,'.',1)) and "+
                      "ncbi.geneid = info.geneid and "+
                      "(info.locustag = gene.name or info.genesymbol =gene.name) and "+
                      "protein.taxon_id = species.ncbitaxaid and "+
                      "species.species_id = gene.species_id "+
                    "where protein.ID_type = 'refseq'")
                    .addScalar("pid", new IntegerType())
                    .addScalar("gid", new IntegerType())
                    .list();
	        pResult.println("refseq matched:"+glist.size());
	        matchIDset.addAll(glist);
	        pResult.println("non-duplicated entries matched:"+matchIDset.size());
	        
	        // substring_index(x,'.',1) keeps the text before the first dot, so a stored "NP_123.2"
	        // matches a protein whose Accession_mod is "NP_123"; the gene is then found by name,
	        // through either the locus tag or the gene symbol.
	        glist = session.createSQLQuery(
                    "select {protein.*} "+
                    "from Protein_temp protein join GENE gene inner join (NCBI_Gene2RefSeq ncbi, "+
                      "NCBI_GeneInfo info, SPECIES species) "+
                      "on (protein.Accession_mod = substring_index(ncbi.proteinAccession,'.',1)) and "+
                      "ncbi.geneid = info.geneid and "+
                      "(info.locustag = gene.name or info.genesymbol =gene.name) and "+
                      "protein.taxon_id = species.ncbitaxaid and "+
                      "species.species_id = gene.species_id "+
                    "where protein.ID_type = 'refseq'")
                    .addEntity("protein", "ca.mcgill.mcb.bias.hibernate.hera.TempProtein")
                    .list();
	        pResult.println("refseq matched:"+glist.size());
	        matchHERAset.addAll(glist);
	        pResult.println("non-duplicated entries matched:"+matchHERAset.size());
	        
	       // match accessions directly against gene annotation descriptions
	        glist = session.createSQLQuery(
		        	"select protein.id as pid, gene.gene_id as gid "+
		        	"from Protein_temp protein join GENE gene inner join (GENE_ANNOTATION anno, "+
		        	    "SPECIES species) on "+
		        	    "protein.Accession_mod = anno.description and anno.gene_id = gene.gene_id and "+
		        	    "protein.taxon_id = species.ncbitaxaid and "+
		        	    "species.species_id = gene.species_id")
		                .addScalar("pid", new IntegerType())
	                    .addScalar("gid", new IntegerType())
	                .list();
	        pResult.println("Annotation matched:"+glist.size());
	        matchIDset.addAll(glist);
	        pResult.println("non-duplicated entries matched:"+matchIDset.size());
	        
			// This join has no ID_type filter, so proteins of any id type whose accession equals
			// an annotation description are matched here.
			glist = session.createSQLQuery(
                 "select {protein.*} "+
                 "from Protein_temp protein join GENE gene inner join (GENE_ANNOTATION anno, "+
                     "SPECIES species) on "+
                     "protein.Accession_mod = anno.description and anno.gene_id = gene.gene_id and "+
                     "protein.taxon_id = species.ncbitaxaid and "+
                     "species.species_id = gene.species_id")
                 .addEntity("protein", "ca.mcgill.mcb.bias.hibernate.hera.TempProtein")
                 .list();
	        pResult.println("Annotation matched:"+glist.size());
	        matchHERAset.addAll(glist);
	        pResult.println("non-duplicated entries matched:"+matchHERAset.size());	        
        } catch (HibernateException ex) {
          // After printing, the rethrow stops matchHera2Bias before any file output or commit.
          System.out.println(ex);
          throw ex;
        }
    }

    /**
     * Adds one more join pair, for proteins of ID_type 'swissProt', to the same two static sets; a
     * HibernateException here propagates to the caller without being printed first.
     */
    public static void SwissProtMatching(Session session) throws Exception {
    	
            // now matching rest entries by swissprot
    		List glist = new ArrayList();
    		List protlist = new ArrayList();
    		System.out.println("Swissprot matching");
	        glist = session.createSQLQuery(
                    "select protein.id as pid, gene.gene_id as gid "+
                    "from Protein_temp protein join GENE gene inner join (EBI_GeneXRefs_separated_swissprot ebigen, "+
                      "GENE_ANNOTATION anno, SPECIES species) on "+
                      "protein.Accession_mod = ebigen.swissProtID and "+
                      "ebigen.ensemblGeneID = anno.DESCRIPTION and anno.gene_id = gene.gene_id and "+
                      "protein.taxon_id = species.ncbitaxaid and "+
                      "species.species_id = gene.species_id "+
                    "where protein.ID_type = 'swissProt'")
                    .addScalar("pid", new IntegerType())
                    .addScalar("gid", new IntegerType())
                    .list();
	        // The two log lines use different labels, but both report the raw row count of the
	        // query just run.
	        pResult.println("swissprot matched with bias through EBI_GeneXRefs by Ensembl id:"+glist.size());
	        matchIDset.addAll(glist);
	        pResult.println("non-duplicated entries matched:"+matchIDset.size());
	        
	        glist = session.createSQLQuery(
                    "select {protein.*} "+
                    "from Protein_temp protein join GENE gene inner join (EBI_GeneXRefs_separated_swissprot ebigen, "+
                      "GENE_ANNOTATION anno, SPECIES species) on "+
                      "protein.Accession_mod = ebigen.swissProtID and "+
                      "ebigen.ensemblGeneID = anno.DESCRIPTION and anno.gene_id = gene.gene_id and "+
                      "protein.taxon_id = species.ncbitaxaid and "+
                      "species.species_id = gene.species_id "+
                    "where protein.ID_type = 'swissProt'")
                    .addEntity("protein", "ca.mcgill.mcb.bias.hibernate.hera.TempProtein")
                    .list();
	        pResult.println("swissprot matched:"+glist.size());
	        matchHERAset.addAll(glist);
	        pResult.println("non-duplicated entries matched:"+matchHERAset.size());
	        
    }

    /**
     * Runs the join matching first, then tries history and protein-ID lookups for proteins not in
     * matchHERAset. It then writes every pair in matchIDset to pTable as pid TAB gid. An exception
     * inside the try propagates, so the counts are not printed and the session is not committed.
     */
    public static void matchHera2Bias(Session session) throws Exception {
		// Every TempProtein row is loaded before the joins run; the loop below filters this full
		// list against matchHERAset.
		List protlist = session.createQuery("from TempProtein").list();
		
        // count2 counts proteins left after the joins, count0 and count1 the refseq and proteinID
        // ones among them, and count3 and count4 those of each type that the lookups then mapped.
        int count0 = 0;
        int count1 = 0;
        int count2 = 0;
        int count3 = 0;
        int count4 = 0;
        int count5 = 0;
        int speciesId = 0;
        try {
        	// The joins must finish before the loop, because the loop uses matchHERAset to choose
        	// which proteins still need a lookup.
        	RefSeqMatching(session);
        	SwissProtMatching(session);
	        // The first line prints the number of pid/gid pairs and the second the number of
	        // distinct matched protein entities.
	        pResult.println("match set size:"+matchIDset.size());
	        pResult.println("match id set size:"+matchHERAset.size());

	        System.out.println("Processing removed record file");
    	
	        // process the remaining NP and XP entries based on refseq history, and protein IDs
	        for(Iterator or = protlist.iterator(); or.hasNext(); ) {
	            TempProtein prot = (TempProtein)or.next();
	            if (!matchHERAset.contains(prot)) {
 	            
		            Integer protId = prot.getId();
		            
		            int taxonid = prot.getTaxonId();
		            // speciesId is reset for every protein, so a taxon id not listed below is
		            // passed to the lookups as 0.
		            speciesId = 0;
		            if (taxonid == 9606) speciesId = 3;
		            if (taxonid == 9031) speciesId = 8585309;
		            if (taxonid == 10090) speciesId = 2;
		            if (taxonid == 10116) speciesId = 4;
		            if (taxonid == 4932) speciesId = 1;
		            String idtype = prot.getIdType();
		            String accession = prot.getAccessionMod();
		            // count2 also includes the yeast, DKFZ and mis proteins that are skipped next,
		            // and those print nothing to the log.
		            count2++;
		            if(idtype.equals("yeast")||idtype.equals("DKFZ")||idtype.equals("mis")) {
		            	continue;
		            }
		            
		            // Each looked-up accession starts a new log line, and its gene matches or "
		            // can't be matched" follow on the same line.
		            pResult.print("\n"+accession+" ");
		            if (idtype.equals("refseq")) {
		            	count0++;
						// Every gene returned adds one pair; a protein that maps to several genes
						// therefore gives several table lines.
						List<Gene> glist2 = RefSeqTools.getGeneWithRefseqHistory(session, accession, speciesId);
						if (!glist2.isEmpty()) {  //mapped
							count3++;
							for(Gene g : glist2) {
								Integer[] row = new Integer[2];
								row[0] = protId;
								row[1] = g.getGeneId();
								// The comparator of matchIDset drops this row if the joins already
								// produced the same pid/gid pair.
								matchIDset.add(row);
								int geneid = g.getGeneId();
								String gname = g.getName();
								String gensembl = g.getEnsemblId();
								pResult.print("-> "+geneid+", "+gname+", "+gensembl);
								
							}
						} else {
							pResult.print(" can't be matched");
						}
			
		            } 
		            
		            // This is a separate if rather than an else; a protein has one idtype, so at
		            // most one of the two lookups runs.
		            if (idtype.equals("proteinID")) {
		            	count1++;
		            	pResult.print(" protein ID ");
						List<Gene> glist2 = ProteinIdentifierTools.getGeneFromProteinIdentifierAndSpecies(session, accession, speciesId);
						if (!glist2.isEmpty()) {
			    			count4++;					
							for(Gene g : glist2) {
								Integer[] row = new Integer[2];
								row[0] = protId;
								row[1] = g.getGeneId();
								matchIDset.add(row);
								int geneid = g.getGeneId();
								String gname = g.getName();
								String gensembl = g.getEnsemblId();
								pResult.print("-> "+geneid+", "+gname+", "+gensembl);
							}
						} else {
							pResult.print(" can't be matched");
						}
		            }	
	        	}
	        }
	        
	        // The joined pairs and the lookup pairs are now in one set, so each distinct pair is
	        // written once.
	        pResult.println("\nmatch set size after proteinID and updated refseq matching:"+matchIDset.size());
	        // now store information to share with bias script
			Iterator it = matchIDset.iterator();
			while (it.hasNext()) {
			    // Rows from the joins are Object[] and rows from the lookups are Integer[]; both
			    // are read as two Integers, pid first.
			    Object[] row = (Object[]) it.next();
			    Integer pid = (Integer) row[0];
			    Integer gid = (Integer) row[1];
			    pTable.println(pid.intValue()+"\t"+gid.intValue());
			}
        }  catch (Exception ex) { throw ex; }

    	// These totals are written only if the whole try block succeeded, since any exception is
    	// rethrown first.
    	pResult.println("\nunmatched after basic merging:"+count2);
    	pResult.println("unmatched refseq:"+count0);
    	pResult.println("unmatched proteinId:"+count1);

    	pResult.println("updated refseq matched with bias:"+count3);
    	pResult.println("ProteinID matched with bias:"+count4);
	    // Pending Hibernate changes are flushed first, and then the JDBC connection under the
	    // session is committed directly.
	    session.flush();
	    session.connection().commit();
    }

    public static void main(String[] args) throws Exception {
    	// args[0] is the pid/gid table file and args[1] is the detailed mapping log; with fewer
    	// than two arguments the usage text is printed and the program exits with status 0.
    	if(args.length<2) {
    		System.out.println("Usage:java ca.mcgill.mcb.bias.hibernate.parsers.HeraBiasMerging "+
    				"<the file of the mapping gene ids to be imported to the database later> "+
    				"<the output file of the details about mapping>");
    		System.exit(0);
    	}
    	
    	// Both files are created or truncated before any database work, so a failed run can leave
    	// them empty or partly written.
    	outResult = new FileOutputStream(args[1]);
    	pResult = new PrintStream(outResult);
    	
    	outTable = new FileOutputStream(args[0]);
    	pTable = new PrintStream(outTable);
    	rt = new RefSeqTools("history", pResult);
        Session session;
		try {
			BiasCore bcore = new BiasCore();
			// The session from BiasCore is the only one used; every query in this class runs on
			// it.
			session = bcore.connectToDatabase("default", null);
	        matchHera2Bias(session);
		}
	    catch (Exception e) {
			e.printStackTrace();
		} 
    }
  
     
}
