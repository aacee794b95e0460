/*
 * Loads tab-separated gene lists and ER interaction pairs into a Hibernate-mapped database of
 * genes, proteins, interactors and protein-protein interactions, or generates negative
 * interactions between ER interactors. main picks a mode from the arguments, looks up the species
 * by name and hands one open Session to the chosen method. Both gene-list builders add genes to a
 * named GeneList, make sure each gene has a protein, commit, and then call
 * createInteractorsFromGeneList. The interactome parser resolves each gene pair down to
 * interactors, then finds or creates their interaction and attaches evidence. Every method commits
 * through session.connection(), and only main closes the session.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.hibernate.GO.Term;
import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.GenericProtein;
import ca.mcgill.mcb.bias.hibernate.bio.ProteinDomain;
import ca.mcgill.mcb.bias.hibernate.bio.ProteinDomainState;
import ca.mcgill.mcb.bias.hibernate.bio.Species;
import ca.mcgill.mcb.bias.hibernate.common.Evidence;
import ca.mcgill.mcb.bias.hibernate.common.LiteratureReference;
import ca.mcgill.mcb.bias.hibernate.common.Reference;
import ca.mcgill.mcb.bias.hibernate.common.Technique;
import ca.mcgill.mcb.bias.hibernate.sig.InteractingProtein;
import ca.mcgill.mcb.bias.hibernate.sig.InteractingState;
import ca.mcgill.mcb.bias.hibernate.sig.Interactor;
import ca.mcgill.mcb.bias.hibernate.sig.ProtProtInteraction;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

/**
 * Has no fields; each static method works only on the Session and entities its caller passes in.
 */
public class ParseERData {
	
	public static void main(String[] args) {
		String filepath = "";
		String org1 = null;
		String dbconn = null;
		String option = null;
		String version = null;
		List<List<String>> rows = null;
		ParseCSV parser = new ParseCSV();
		
		// Five arguments name a file, which is split on tabs into rows; the three-argument "-er"
		// form reads no file, so rows stays null and only the negative generator can run.
		if (args.length == 5) {
			filepath = args[0];
			option = args[1];
			version = args[2];
			org1 = args[3];
			dbconn = args[4];
			rows = parser.getRows(filepath, "\t");
		} else if (args.length == 3 && args[0].equals("-er")) {
			option = args[0];
			org1 = args[1];
			dbconn = args[2];
		} else {
			// Prints the usage text and exits with status 0 on any other argument shape.
			System.out.println("wrong number of inputs: \n java ca.mcgill.mcb.bias.hibernate.parsers.ParseERData [path of file to parse] [genelist|interactions] [version] [species] [db connection string]\n" + "or\n" + "java ca.mcgill.mcb.bias.hibernate.parsers.ParseERData -er [species] [db connection string]");
			System.exit(0);
		}
		
		Properties prop = new Properties();
		prop.setProperty("use_reflection_optimizer", "false");
		BiasCore core = new BiasCore();
		Session session = core.connectToDatabase(dbconn, prop);
		// An unknown species name makes get(0) throw here, before the try block is entered.
		Species species = (Species) session.createCriteria(Species.class).add(Restrictions.eq("name", org1)).list().get(0);
		try {
			if (option.equalsIgnoreCase("genelist")) { 
				// version is either "name:comment" (general list) or "name|version" (list with localization terms)
				if (version.contains(":")) 
					createGeneralGeneList(session, rows, version.substring(0, version.indexOf(":")), version.substring(version.indexOf(":") + 1, version.length()), species);
				else if (version.contains("|"))
					createGeneList(session, rows, version.substring(0, version.indexOf("|")), version.substring(version.indexOf("|") + 1, version.length()), species);
			} else if (option.equalsIgnoreCase("interactions"))
				parseERInteractome(session, rows, species);
			else if (option.equalsIgnoreCase("-er"))
				generateERNegativeInteractions(session, species);
			else System.out.println("option is: " + option);	
		} catch (Exception e) {
			// Any failure inside a mode is only printed; the finally block still closes the
			// session.
			e.printStackTrace();
		} finally {
			session.close();
		}
	}
	
	/*
	 *  given the gene list of proteins in the ER, generate all pairwise interactions
	 *  between their interactors that are not already known positives;
	 *  all these interactions are saved as negatives
	 */
	public static List<ProtProtInteraction> generateERNegativeInteractions(Session session, Species spec) throws Exception {
		List<ProtProtInteraction> ernegs = new ArrayList<ProtProtInteraction>();
		// The pattern has no wildcard, so like matches the exact name; if no list has that name,
		// get(0) throws.
		GeneList gl = (GeneList) session.createCriteria(GeneList.class).add(Restrictions.like("name", "ERQC proteins")).list().get(0);
		List<Gene> er_genes = new ArrayList<Gene>(gl.getGenes());
		List<Interactor> perps = new ArrayList<Interactor>();
		List<Interactor> lerps = new ArrayList<Interactor>();
		
		List<Interactor> er_interactors = new ArrayList<Interactor>();
		
		// session.load returns proxies without querying, so a missing row only fails when the
		// evidence is first used.
		Evidence v_one = (Evidence) session.load(Evidence.class, new Integer(48896844));
		Evidence v_next = (Evidence) session.load(Evidence.class, new Integer(54621508));
		List<ProtProtInteraction> positives = session.createQuery("select distinct ppi from ProtProtInteraction ppi where ? in elements(ppi.evidence)").setEntity(0, v_one).list();
		System.out.println("got " + positives.size() + " positives");
		
		Interactor tmp_i;
		for (Gene erg : er_genes) {
			// Genes of other species in the list are skipped.
			if (erg.getSpecies() != spec) 
				continue;
			List<Interactor> tmp = SignalingPathwayTools.getInteractorsByGene(session, erg);
			if (tmp.size() == 0)
				System.out.println("no interactors found for gene " + erg.getName());
			else if (tmp.size() > 1)
				System.out.println("---got " + tmp.size() + " interactors for gene " + erg.getName());
			tmp_i = null;
			if (tmp.size() > 0)
				tmp_i = tmp.get(0);
			String scl = "";
			if (tmp_i == null) {
				continue;
			}
			// Picks the first interactor that has a localization term; if none has one, tmp_i
			// stays the first interactor and comp stays null, so it is still added below but joins
			// neither PERPs nor LERPs.
			Term comp = SignalingPathwayTools.getSCL(tmp_i);
			if (comp == null) {
				// no localization for the first interactor, try the others
				for (int k = 1; k < tmp.size(); k++) {
					comp = SignalingPathwayTools.getSCL(tmp.get(k));
					if (comp != null) {
						tmp_i = tmp.get(k);
						break;
					}
				}
			}
			er_interactors.add(tmp_i);
			
			if (comp != null)
				scl = comp.getName();
			// endsWith catches "PERP", "N-PERP" and "NPERP" alike, while LERP must match the whole
			// name.
			if (scl.endsWith("PERP"))
				perps.add(tmp_i);
			else if (scl.equalsIgnoreCase("LERP"))
				lerps.add(tmp_i);
		}
		System.out.println(" got " + perps.size() + " PERPs, " + lerps.size() + " LERPs and " + er_interactors.size() + " er interactors");
		
		// generate a negative interaction for every pair of ER interactors that is not already a positive
		int count = 0;
		// Visits each unordered pair once: with 4 ER interactors, j > i gives 6 candidate pairs.
		for (int i = 0; i < er_interactors.size(); i++) {
			for (int j = i + 1; j < er_interactors.size(); j++) {
				Interactor i1 = er_interactors.get(i);
				Interactor i2 = er_interactors.get(j);
				// If both positions hold the same interactor, the set ends up with a single
				// member.
				Set<Interactor> inters = new HashSet<Interactor>();
				inters.add(i1);
				inters.add(i2);
				List<ProtProtInteraction> old_ppis = SignalingPathwayTools.getInteractionsByParticipants(session, new ArrayList<Interactor>(inters));
				// A pair is skipped only when one of its existing interactions already carries
				// v_one; interactions without it do not stop a new one from being made.
				if (old_ppis.size() > 0) {
					boolean exists = false;
					for (ProtProtInteraction p : old_ppis)
						if (p.getEvidence().contains(v_one))
							exists = true;
					if (exists) {
						System.out.println("interaction is already a positive, continue");
						continue;
					}
				}
				ProtProtInteraction new_ppi = SignalingPathwayTools.createUnsavedInteraction(inters, "generated ER negative", "");
				Set<Evidence> eviset = new_ppi.getEvidence();
				eviset.add(v_one);
				Term t1 = SignalingPathwayTools.getSCL(i1);
				Term t2 = SignalingPathwayTools.getSCL(i2);
				// The second evidence is added only to LERP–PERP pairs in either order; for
				// example, LERP with N-PERP qualifies, but PERP with PERP does not.
				if (t1 != null && t2 != null && ((t1.getName().equals("LERP") && t2.getName().endsWith("PERP")) || (t1.getName().endsWith("PERP") && t2.getName().equals("LERP"))))
					eviset.add(v_next);
				new_ppi.setEvidence(eviset);
				SignalingPathwayTools.saveNegativeInteraction(session, new_ppi);
				
				count++;
				// Flushes and commits every 100 saved interactions; with 250 saves, commits happen
				// at 100 and 200, and the final flush and commit after the loops cover the last
				// 50.
				if (count % 100 == 0) {
					System.out.println("adding " + count + "th interaction");
					session.flush();
					session.connection().commit();	
				}
			}
		}
		session.flush();
		session.connection().commit();		
		return ernegs;
	}
	
	/**
	 * Parses a pair-wise list of ER interactions and associates accompanying pubmed 
	 * references and evidence to interactions (ppis).
	 * @param session
	 * @param rows
	 * @param species
	 * @throws HibernateException
	 * @throws SQLException
	 */
	public static void parseERInteractome(Session session, List<List<String>> rows, Species species) throws HibernateException, SQLException {
		Technique tech = (Technique) session.load(Technique.class, new Integer(105));
		Evidence evi = (Evidence) session.load(Evidence.class, new Integer(593626519));
		for (List<String> interaction : rows) {
			// Rows must hold two gene names and may hold a third column of comma-separated PubMed
			// ids, such as "1234, 5678".
			if (interaction.size() >= 2 && interaction.size() <= 3) { // line is two genes (and maybe a pubmed id)
				// get the two genes
				String name1 = interaction.get(0);
				String name2 = interaction.get(1);
				StringTokenizer references;
				if (interaction.size() == 3)
					references = new StringTokenizer(interaction.get(2),","); 
				else references =  null;
				Gene g1 = SignalingPathwayTools.getGeneByNameAndSpecies(session, name1, species); 
				Gene g2 = SignalingPathwayTools.getGeneByNameAndSpecies(session, name2, species);
				// When both names are unknown, only the first is reported.
				if (g1 == null || g2 == null) {
					System.out.println("no gene found for " + (g1 == null ? name1 : name2));
					continue;
				}
				GenericProtein gp1, gp2;
				// get first protein for gene 1
				List<GenericProtein> gps = SignalingPathwayTools.getProteinsByGene(session, g1);
				if (gps.size() == 0) {
					gp1 = new GenericProtein(g1.getName(), g1, new HashSet<ProteinDomain>());
					session.save(gp1);
				} else if (gps.size() > 1) {
					System.out.println(gps.size() + " proteins for gene " + g1.getName() + ", getting first");
					gp1 = gps.get(0);
				} else gp1 = gps.get(0);
				
				// get protein for gene 2
				gps = SignalingPathwayTools.getProteinsByGene(session, g2);
				if (gps.size() == 0) {
					gp2 = new GenericProtein(g2.getName(), g2, new HashSet<ProteinDomain>());
					session.save(gp2);
				} else if (gps.size() > 1) {
					System.out.println(gps.size() + " proteins for gene " + g2.getName() + ", getting first");
					gp2 = gps.get(0);
				} else gp2 = gps.get(0);
				
				// get first interactor for first protein
				List<Interactor> ins = SignalingPathwayTools.getInteractorsByProtein(session, gp1);
				Interactor i1, i2;
				if (ins.size() > 1) 
					System.out.println(ins.size() + " interactors for protein " + gp1.getId() + ", getting first");
				else if (ins.size() == 0) {
					System.out.println("no interactors for protein " + gp1.getId() + ", need to create");
					InteractingProtein ip1 = new InteractingProtein(gp1.getName(), "protein", new HashSet(), new HashSet(),gp1);
					session.save(ip1);
					ins.add(ip1);
				}
				i1 = ins.get(0);	
				
				ins.clear();
				ins = SignalingPathwayTools.getInteractorsByProtein(session, gp2);
				if (ins.size() > 1) 
					System.out.println(ins.size() + " interactors for protein " + gp2.getId() + ", getting first");
				else if (ins.size() == 0) {
					System.out.println("no interactors for protein " + gp2.getId() + ", need to create");
					InteractingProtein ip2 = new InteractingProtein(gp2.getName(), "protein", new HashSet(), new HashSet(), gp2);
					session.save(ip2);
					ins.add(ip2);
				}
				i2 = ins.get(0);
				// ins is reused as the two-member participant list for the interaction lookup.
				ins.clear();
				ins.add(i1);
				ins.add(i2);
		
				ProtProtInteraction ppi;
				List<ProtProtInteraction> ppis = SignalingPathwayTools.getInteractionsByParticipants(session, ins);
				System.out.println("found " + ppis.size() + " protein protein interactions");
				List<LiteratureReference> litrefs = new ArrayList<LiteratureReference>();
				if (references != null)
				while (references.hasMoreTokens()) {
					String tmp_ref = references.nextToken().trim();
					// Each token is trimmed and parsed as an integer; a non-numeric id throws
					// NumberFormatException, which ends the whole parse before the commit at the
					// end of the method.
					List<LiteratureReference> tmplist = EvidenceTools.getRefByPubMed(session, Integer.parseInt(tmp_ref.trim()));
					if (tmplist.size() == 0) { 	// new reference
						LiteratureReference ref = new LiteratureReference("", "", 0, "", "", "", new HashSet<Evidence>(), new HashSet(), Integer.parseInt(tmp_ref.trim()), "", "", "", "", "");
						tmplist.add(ref);
						session.save(ref);
					} 
					litrefs.add(tmplist.get(0));
				}
				// With no existing interaction, a new one is built, and both interactors list it
				// before it is saved, so each side of the link holds the other.
				if (ppis.size() == 0) {
					ppi = SignalingPathwayTools.createUnsavedInteraction(new HashSet<Interactor>(), "", "");
					ppi.getInteractors().add(i1);
					ppi.getInteractors().add(i2);
					i1.getInteractions().add(ppi);
					i2.getInteractions().add(ppi);
					ppi = SignalingPathwayTools.savePositiveInteraction(session, ppi);
					session.save(i1);
					session.save(i2);
				} else
				ppi = ppis.get(0);
				
				// The fixed evidence is linked from both sides, ppi to evidence and evidence to
				// ppi, for new and existing interactions alike.
				Set<Evidence> eviSet = ppi.getEvidence();
				eviSet.add(evi);
				ppi.setEvidence(eviSet);
				Set<ProtProtInteraction> ppiSet = evi.getProtProtInteractions();
				ppiSet.add(ppi);
				evi.setProtProtInteractions(ppiSet);
				session.save(ppi);
				session.save(evi);
				
				for (Reference ref_add : litrefs) {
					// Each reference reuses the evidence that pairs it with the fixed technique,
					// or creates one, so repeated ids across rows share one evidence record.
					Evidence ref_evd = EvidenceTools.getEvidenceByTechniqueAndReference(session, tech, ref_add);
					if (ref_evd == null) {
						ref_evd = EvidenceTools.createEvidence(session, ref_add, tech, "curated for PIMP ER Interactome");
					}
					ref_evd.getProtProtInteractions().add(ppi);
					ppi.getEvidence().add(ref_evd);
					session.save(ref_evd);
					session.save(ppi);
				}
				System.out.println("saved interaction " + ppi.getId() + " with " + ppi.getEvidence().size() + " evidence objects and " + ppi.getInteractors().size() + " interactors");
				// Each row is flushed, but nothing is committed until every row is processed.
				session.flush();
			} else {
				System.out.println("wrong amount of tokens: " + interaction.size());
				continue; 
			}
		}
		session.connection().commit();
	}
	
	/**
	 * Creates a gene list from rows of gene name, protein name and localization term,
	 * along with a whole-protein domain state for each localization term.
	 * 
	 * @param session
	 * @param rows
	 * @param name
	 * @param version
	 * @param species
	 * @throws HibernateException
	 * @throws SQLException
	 */
	public static void createGeneList(Session session, List<List<String>> rows, String name, String version, Species species) throws HibernateException, SQLException {
		// A list with the same name and "v"-prefixed comment is reused, so rerunning adds genes to
		// it instead of making a second list.
		List<GeneList> tmp = session.createCriteria(GeneList.class).add(Restrictions.eq("name", name)).add(Restrictions.eq("comment", "v" + version)).list();
		GeneList uprgenes;
		if (tmp.size() == 0) {
			uprgenes = new GeneList(name, "v" + version, null, new HashSet());
		} else uprgenes = tmp.get(0);
		
		HashMap<String, Term> terms = new HashMap<String, Term>();
		terms.put("MERP", (Term) session.load(Term.class, new Integer(18392)));
		terms.put("LERP", (Term) session.load(Term.class, new Integer(18393)));
		terms.put("PERP", (Term) session.load(Term.class, new Integer(18394)));
		terms.put("TERP", (Term) session.load(Term.class, new Integer(18395)));
		terms.put("N-PERP", (Term) session.load(Term.class, new Integer(18396)));
		// Both spellings map to the same term; a label not in this map yields null from get, and
		// that null is added to termlist.
		terms.put("NPERP", (Term) session.load(Term.class, new Integer(18396)));
		terms.put("other", (Term) session.load(Term.class, new Integer(18397)));
		
		for (List<String> geneinfo : rows) {
			List<Term> termlist = new ArrayList<Term>();
			// Rows must hold exactly gene name, protein name and localization label.
			if (geneinfo.size() != 3) { System.out.println("wrong amount of tokens: " + geneinfo.size()); continue; }
			String gene_name = geneinfo.get(0);
			Gene gene = SignalingPathwayTools.getGeneByNameAndSpecies(session, gene_name, species);
			if (gene == null) { System.out.println("no gene found for " + gene_name); continue; }
			uprgenes.getGenes().add(gene);
			gene.getGeneLists().add(uprgenes);
			session.save(gene);
			session.save(uprgenes);
			
			// a localization like "LERPorPERP" maps to both terms
			String t = geneinfo.get(2);
			// For "LERPorPERP", indexOf("or") is 4, giving "LERP" and substring(6) "PERP"; "other"
			// has no "or", so it stays a single term.
			if (t.contains("or")) {
				termlist.add(terms.get(t.substring(0, t.indexOf("or"))));
				termlist.add(terms.get(t.substring(t.indexOf("or")+2, t.length())));
			} else termlist.add(terms.get(geneinfo.get(2)));
			
			List<GenericProtein> proteins = session.createCriteria(GenericProtein.class).add(Restrictions.eq("gene", gene)).list();
			GenericProtein prot;
			if (proteins.size() == 0) {
				// A new protein takes the name from the second column; an existing one is reused
				// as is.
				prot = new GenericProtein(geneinfo.get(1), gene, new HashSet<ProteinDomain>());
				session.save(prot);
			} else prot = proteins.get(0);
			
			
			// A new whole-protein domain is made on every row, even if the protein already has
			// one.
			ProteinDomain dom = new ProteinDomain(true, prot, null, null, new HashSet<ProteinDomainState>());
			
			for (Term te : termlist) {
				// Each term gets its own state named "<protein name>_whole protein", so a two-term
				// row adds two states to the one domain.
				ProteinDomainState domstate = new ProteinDomainState(geneinfo.get(1) + "_whole protein", dom, null, te, null);
				session.save(domstate);
			}
			
			session.save(dom);
			session.flush();
			System.out.println("added gene: " + gene_name);
		}
		session.connection().commit();
		// Interactors are built from domain states only after the list and its proteins are
		// committed.
		createInteractorsFromGeneList(session, uprgenes, true);
	}
	
	/**
	 * Inserts a new list of genes into the database, and checks whether gene, protein and interactor entities exist.
	 * 
	 * @param session
	 * @param rows
	 * @param version
	 * @param comment
	 * @param species
	 * @throws HibernateException
	 * @throws SQLException
	 */
	public static void createGeneralGeneList(Session session, List<List<String>> rows, String version, String comment, Species species) throws HibernateException, SQLException {
		System.out.println("gene list name is " + version + " and comment is " + comment);
		// Here version is the list name and comment the comment, matched exactly, with no "v"
		// prefix.
		List<GeneList> tmp = session.createCriteria(GeneList.class).add(Restrictions.eq("name", version)).add(Restrictions.eq("comment", comment)).list();
		GeneList listOfGenes;
		if (tmp.size() == 0) {
			listOfGenes = new GeneList(version, comment, null, new HashSet());
		} else listOfGenes = tmp.get(0);
		
		for (List<String> geneinfo : rows) {
			// Rows must hold exactly one column, the gene name, which also names any protein
			// created below.
			if (geneinfo.size() != 1) { System.out.println("wrong amount of tokens: " + geneinfo.size()); continue; }
			String gene_name = geneinfo.get(0);
			Gene gene = SignalingPathwayTools.getGeneByNameAndSpecies(session, gene_name, species);
			// Unknown genes are skipped, as in createGeneList.
			if (gene == null) {
				System.out.println("no gene found for  gene " + geneinfo.get(0));
				continue;
			}
			listOfGenes.getGenes().add(gene);
			gene.getGeneLists().add(listOfGenes);
			session.save(gene);
			session.save(listOfGenes);
			
			List<GenericProtein> proteins = session.createCriteria(GenericProtein.class).add(Restrictions.eq("gene", gene)).list();
			GenericProtein prot;
			if (proteins.size() == 0) {
				prot = new GenericProtein(geneinfo.get(0), gene, new HashSet<ProteinDomain>());
				session.save(prot);
			} else prot = proteins.get(0);
			
			session.flush();
			System.out.println("added gene: " + gene_name);
		}
		session.connection().commit();
		// Builds plain protein interactors, not state interactors.
		createInteractorsFromGeneList(session, listOfGenes, false);
	}
	
	/**
	 * This creates one interactor per gene in the list; a protein that already has an interacting
	 * protein gets no second one. It needs each gene to have a protein, and
	 * with fromDomains it also needs a domain and a domain state. The list builders above create
	 * the protein before calling this.
	 */
	public static void createInteractorsFromGeneList(Session session, GeneList genes, boolean fromDomains) throws HibernateException, SQLException {
		Iterator<Gene> it = genes.getGenes().iterator();
		while (it.hasNext()) {
			// Takes the first protein the query returns for each gene; a gene with no protein
			// makes get(0) throw.
			GenericProtein prot = (GenericProtein) session.createCriteria(GenericProtein.class).add(Restrictions.eq("gene", it.next())).list().get(0);
			if (fromDomains) {
				// Follows the first domain and its first returned state; with two states, as from
				// a "LERPorPERP" row, only one becomes an interactor, and a new InteractingState
				// is saved on every call.
				ProteinDomain pd = (ProteinDomain) session.createCriteria(ProteinDomain.class).add(Restrictions.eq("protein", prot)).list().get(0);
				ProteinDomainState pds = (ProteinDomainState) session.createCriteria(ProteinDomainState.class).add(Restrictions.eq("domain", pd)).list().get(0);
				InteractingState is = new InteractingState(pds.getName(), "state", new HashSet(), new HashSet(), pds);
				session.save(is);
			} else if (SignalingPathwayTools.getInteractorsByProtein(session, prot).isEmpty()) {
				InteractingProtein ip = new InteractingProtein(prot.getName(), "protein", new HashSet(), new HashSet(), prot);
				session.save(ip);
			}
			// Each gene is flushed as it is handled; one commit follows the loop.
			session.flush();
		}
		session.connection().commit();
	}
	
}
