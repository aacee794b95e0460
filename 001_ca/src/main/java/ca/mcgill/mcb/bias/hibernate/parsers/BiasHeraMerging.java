/*
 * Batch job that links each stored TempProtein to genes and saves a Gene2Hera row for every gene
 * found. Each protein's taxon id becomes a species id, and its modified accession is matched
 * against annotation descriptions within that species, then through a helper chosen by its id
 * type, with gene names as the last resort. Per-protein matches and misses go to the file named by
 * args[0], and summary counts go to standard output. args[1] and the output stream are handed to
 * the RefSeqTools and GeneNameTools constructors before the loop starts.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.Species;
import ca.mcgill.mcb.bias.hibernate.hera.Gene2Hera;
import ca.mcgill.mcb.bias.hibernate.hera.TempProtein;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.Session;

public class BiasHeraMerging {

    public static void main(String[] args) throws Exception {

	Session session = new BiasCore().connectToDatabase("default", null);
	List<TempProtein> protlist = session.createQuery("from TempProtein").list();
	int count0 = 0;
	int count1 = 0;
	int count2 = 0;
	int count3 = 0;
	int count4 = 0;
	int count5 = 0;
	int count6 = 0;
	// Tallies of matched genes per species: slots 0 to 5 follow the order of the taxon checks in
	// the gene loop, and slot 6 counts every other taxon.
	int[] count_species = new int[7];
	// Reset per protein. An unlisted taxon gets species id 0.
	int speciesId = 0;
	FileOutputStream out = null;
	out = new FileOutputStream(args[0]);
	PrintStream p = new PrintStream(out);
	new RefSeqTools(args[1], p);
	new GeneNameTools(p);
	List<Gene> glist = new ArrayList<Gene>();
	try {
	    for (TempProtein prot : protlist) {
		int taxonid = prot.getTaxonId();
		speciesId = 0;
		// These are independent ifs over distinct ids, so at most one of them assigns a species
		// id.
		if (taxonid == 9606) {
		    speciesId = 3;
		}
		if (taxonid == 9031) {
		    speciesId = 8585309;
		}
		if (taxonid == 10090) {
		    speciesId = 2;
		}
		if (taxonid == 10116) {
		    speciesId = 4;
		}
		if (taxonid == 4932) {
		    speciesId = 1;
		}
		String idtype = prot.getIdType();
		String accession = prot.getAccessionMod();
		prot.getName();

		// A skipped protein prints nothing and changes no counter.
		if (!idtype.equals("yeast") && !idtype.equals("DKFZ") && !idtype.equals("mis")) {// ignore yeast,misc and DKFZ
		    p.print(accession + "\t");
		    glist = session
			    .createSQLQuery(
				    "select {gene.*} from GENE gene inner join GENE_ANNOTATION anno on anno.DESCRIPTION = ?"
					    + " and anno.gene_id = gene.gene_id and gene.species_id = '"
					    + speciesId + "'").addEntity("gene", "ca.mcgill.mcb.bias.hibernate.bio.Gene")
			    .setString(0, accession).list();
		    if (glist.isEmpty()) {
			// RefSeq
			if (idtype.equals("refseq")) {
			    glist = RefSeqTools.getGeneFromRefSeqAndSpecies(session, accession, speciesId);
			    if (!glist.isEmpty()) {
				count1++;
			    }
			}
			// SwissProt
			if (idtype.equals("swissProt")) {
			    glist = SwissProtTools.getGeneFromSwissProtAndSpecies(session, accession, speciesId);
			    if (!glist.isEmpty()) {
				count2++;
			    }
			}
			// ProteinIdentifier
			if (idtype.equals("proteinID")) {
			    glist = ProteinIdentifierTools.getGeneFromProteinIdentifierAndSpecies(session, accession,
				    speciesId);
			    if (!glist.isEmpty()) {
				count3++;
			    }
			}
			if (glist.isEmpty()) {
			    // Gene Name Tools
			    glist = GeneNameTools.getGeneFromGeneNameAndSpecies(session, accession, speciesId);
			    if (!glist.isEmpty()) {
				count4++;
			    }
			}
		    } else {
			count6++;
		    }
		    if (!glist.isEmpty()) {
			count0++;
			// Remove duplicate genes
			Set gset = new HashSet();
			gset.addAll(glist);
			glist = new ArrayList();
			glist.addAll(gset);
			for (Gene g : glist) {
			    int geneid = g.getGeneId();
			    String gname = g.getName();
			    String gensembl = g.getEnsemblId();
			    Species gspecies = g.getSpecies();
			    String gtaxaname = gspecies.getName();
			    int gtaxaid = gspecies.getNcbiTaxaId();
			    if (gtaxaid == 9606) {
				count_species[0]++;
			    }
			    if (gtaxaid == 9031) {
				count_species[1]++;
			    }
			    if (gtaxaid == 10090) {
				count_species[2]++;
			    }
			    if (gtaxaname.equals("Rattus norvegicus")) {
				count_species[3]++;
			    }
			    if (gtaxaid == 37296) {
				count_species[4]++;
			    }
			    if (gtaxaid == 4932) {
				count_species[5]++;
			    }
			    if (gtaxaid != 9606 && gtaxaid != 9031 && gtaxaid != 10090 && gtaxaid != 10116
				    && gtaxaid != 37296 && gtaxaid != 4932) {
				count_species[6]++;
			    }
			    p.println("-> " + geneid + ", " + gname + ", " + gensembl + ", " + gtaxaname);
			    Gene2Hera g2h = new Gene2Hera(g, prot);
			    // Each link is saved, flushed and committed on the session's JDBC connection one
			    // at a time, so rows written before a later failure stay committed.
			    session.save(g2h);
			    session.flush();
			    session.connection().commit();
			}
		    } else {
			count5++;
			p.println(" entry can't be matched.");
		    }

		}
	    }
	} catch (Exception e) {
	    // The exception is rethrown unchanged, so main ends without printing the summary and
	    // without the final flush and commit.
	    throw e;
	}

	System.out.println(count0 + " matched. " + count6 + " are by Annotation. " + count1 + " are by refseq. "
		+ count2 + " are by swissprot. " + count3 + " are by proteinID. " + count4
		+ " are matched by GENE NAME.");
	System.out.println(count5 + " can't be matched.");
	// This final flush and commit cover any work still pending once every protein has been
	// processed.
	session.flush();
	session.connection().commit();
    }
}
