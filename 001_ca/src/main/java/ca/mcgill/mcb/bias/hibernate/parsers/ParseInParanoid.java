package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.Species;
import ca.mcgill.mcb.bias.hibernate.bio.orthology.Orthologs;
import ca.mcgill.mcb.bias.hibernate.common.Evidence;
import ca.mcgill.mcb.bias.hibernate.common.LiteratureReference;
import ca.mcgill.mcb.bias.hibernate.common.Technique;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

/**
 * Loads InParanoid ortholog groups for two species and stores every cross-species gene pair of
 * each group as Orthologs, with evidence keyed on the group's bit score.
 */
public class ParseInParanoid {
    
    public static void main(String args[]) {
	
	String filepath = "";
	String org1 = null;
	String org2 = null;
	String dbconn = null;

	if(args.length == 4) {
	    filepath = args[0];	
	    // Column 0 of each protein row is looked up in org1 and column 2 in org2, so the argument
	    // order must match the file's column order.
	    org1 = args[1]; // note this requires that the user specifies the organisms in the same order as the inparanoid file
	    org2 = args[2];
	    dbconn = args[3];
	} else {
	    System.out.println("for orthology parsing: \n java ca.mcgill.mcb.bias.hibernate.parsers.ParseInParanoid [path of file to parse] [first organism] [second organism] [db connection string]");
	    System.exit(0);
	}
		
	// now we get the rows of the inparanoid file
	ParseCSV parser = new ParseCSV();
	BiasCore core = new BiasCore();
	Session session = core.connectToDatabase(dbconn,null);	
	List<List<String>> rows = parser.getRows(filepath, "\t");
	
	try {
	    parseInParanoid(session, rows, org1, org2);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	
    }
    
    /**
     * A group's pairs are written only when the next separator row is read, so each group must be
     * followed by a separator to be stored.
     */
    public static void parseInParanoid(Session session, List<List<String>> rows, String org1, String org2) throws HibernateException, SQLException {
	// No wildcard is added to the pattern, so "like" acts as an exact match here. get(0) throws if
	// no species has that name.
	Species species1 = (Species)session.createCriteria(Species.class).add(Restrictions.like("name",org1)).list().get(0);
	Species species2 = (Species)session.createCriteria(Species.class).add(Restrictions.like("name",org2)).list().get(0);
	int group_row = -1;
	List<String> genes_in_group = new ArrayList<String>();
	List<Gene> spec1_genes = new ArrayList<Gene>();
	List<Gene> spec2_genes = new ArrayList<Gene>();
	int score = -1;
	int count = 0;
	boolean first_row = true;	
	Technique inpar = (Technique) session.load(Technique.class, new Integer(106)); // hard coded ID
	LiteratureReference ref = (LiteratureReference) session.load(LiteratureReference.class, new Integer(1350)); // hard coded ID
	
	for(List<String> proteinInfo : rows) { // process each row in the dataset
	    
	    // Separator rows reset the row counter. The first separator only starts counting, because
	    // there is no earlier group to save.
	    if(proteinInfo.size() == 1 && proteinInfo.get(0).contains("__________")) {  // indicates start of a new sequence group
		group_row = 0;
		if(first_row) {
		    first_row = false;
		    continue;
		}
		else {
		    // save the last batch of information
		    Evidence evi = EvidenceTools.getEvidenceByTechniqueAndScore(session, inpar, score);  
		    if (evi == null) {
			evi = EvidenceTools.createEvidence(session, ref, score, inpar, "in paranoid bit score for orthologous groups of proteins");
		    }
		    for (Gene g1 : spec1_genes) {
			for (Gene g2 : spec2_genes) {
			    System.out.println(" got score of " + score + " for " + g1.getName() + " and " + g2.getName());
			    // create an orthology by evidence
			    
			    Orthologs orth = (Orthologs)session.createQuery("select distinct orth from Orthologs orth where (orth.gene1=? and orth.gene2=?) or (orth.gene2=? and orth.gene1=?)").setEntity(0, g1).setEntity(1,g2).setEntity(2,g1).setEntity(3,g2).uniqueResult();
			    if(orth == null) {			 
				orth = new Orthologs(g1, g2, null, new HashSet());
			    }
			    orth.getEvidence().add(evi);
			    evi.getOrthologs().add(orth);
			   
			    
			    // save everything
			    session.save(orth);
			    session.save(evi);
			    
			    count++;
			    
			    // Flushing and committing every 100 pairs keeps the session's pending work
			    // bounded.
			    if(count%100 == 0) {			
				session.flush();
				session.connection().commit();
			    }	
			}
		    }
		    // clear the last batch of information
		    spec1_genes.clear();
		    spec2_genes.clear();
		    genes_in_group.clear();
		    score = -1;
		    continue;
		}
	    }
	    
	    String tmp;
	    Gene tmp_gene;
	    // group_row counts rows within a group: -1 skips until the next separator, 1 is the score
	    // row, 0 and 2 are passed over, and 3 or more are protein rows.
	    switch(group_row) {
	    case -1:
		continue; // skip to next row, not processing rows between sequence groups
	    case 0: case 2: // get past rows containing identifier and sequence length
		group_row++;
		break;
	    case 1: // get the score row		
		// A score row read as one tab field is split on spaces so the score can be found by
		// position.
		if(proteinInfo.size() == 1) {
		    ArrayList<String> tmplist = new ArrayList<String>();
		    StringTokenizer spaceTok = new StringTokenizer(proteinInfo.get(0)," ");
		    while(spaceTok.hasMoreTokens()) {
			tmplist.add(spaceTok.nextToken());
		    }
		    proteinInfo = tmplist;
		}
		if(proteinInfo.size() == 8) { // the score row should have 8 entries
		    // parseInt throws on a non-integer seventh token and ends the whole run.
		    score = Integer.parseInt(proteinInfo.get(6)); // for bit-score
		    // For example, a score of 795 drops the group and 794 keeps it.
		    if(score>794) { // bit-score cutoff
			group_row = -1;// doesn't satisfy the criteria, so we'll skip to the next sequence group
			continue;
		    } 
		}
		else {
		    System.out.println("wrong number of tokens in row 2: " +proteinInfo.size());
		}
		group_row++;		
		break;
	    case 3:
		// now we start getting proteins
		
		tmp = proteinInfo.get(0);		
		// get rid of last character if it's a period
		if(tmp.endsWith(".")) {
		    tmp = tmp.substring(0, tmp.length()-1);
		}	
		// The identifier is the text after the last '|'. With no '|', lastIndexOf gives -1 and the
		// whole string is used. Identifiers that match no gene are dropped.
		tmp_gene = RefSeqTools.getOneGeneFromRefSeqAndSpecies(session, tmp.substring(tmp.lastIndexOf('|')+1,tmp.length()), species1); // get genes, picking only one for now
		
		if(tmp_gene != null) {    
		    spec1_genes.add(tmp_gene);
		}
	
		tmp = proteinInfo.get(2);
		if(tmp.endsWith(".")) {
		    tmp = tmp.substring(0, tmp.length()-1);
		}
		
		tmp_gene = RefSeqTools.getOneGeneFromRefSeqAndSpecies(session, tmp.substring(tmp.lastIndexOf('|')+1,tmp.length()), species2);
		    
		if(tmp_gene != null) {
		    spec2_genes.add(tmp_gene);
		}
		group_row++;
		break;
	    default: // gets remaining proteins, should be pairs of names
		tmp = proteinInfo.get(0);
		if(tmp.endsWith(".")) {
		    tmp = tmp.substring(0, tmp.length()-1);
		}
		
		tmp_gene = RefSeqTools.getOneGeneFromRefSeqAndSpecies(session, tmp.substring(tmp.lastIndexOf('|')+1,tmp.length()), species1); // get genes, picking only one for now		
		if(tmp_gene != null) {
		    spec1_genes.add(tmp_gene);
		}

		tmp = proteinInfo.get(2);
		if(tmp.endsWith(".")) {
		    tmp = tmp.substring(0, tmp.length()-1);
		}

		tmp_gene = RefSeqTools.getOneGeneFromRefSeqAndSpecies(session, tmp.substring(tmp.lastIndexOf('|')+1,tmp.length()), species2);
		if(tmp_gene != null) {
		    spec2_genes.add(tmp_gene);
		}
		group_row++;
		break;
	    }	    
	}

	System.out.println("added " + count + " orthologs");
	// Writes the pairs left over since the last 100-pair commit.
	session.flush();
	session.connection().commit();
	session.close();
    }   
}
