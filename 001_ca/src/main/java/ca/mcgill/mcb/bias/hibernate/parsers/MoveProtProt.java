/*
 * Copies protein-protein and genetic interaction data from one Hibernate-mapped schema into
 * another, driven by command-line arguments. main opens two sessions with the same "default"
 * settings and takes each argument either as a move command or as a data file chosen by path
 * suffix, and only .xin files reach a parser. moveInteractionData finds old complexes by
 * literature reference, matches each to an existing ProtProtInteraction with exactly the same
 * interactor states, or creates one, and attaches Evidence from getEvidenceSet or
 * getDIPEvidenceSet. moveGeneticInteractions rebuilds each genetic interaction with evidence keyed
 * by technique, reference and score. Each move routine closes both sessions in its finally block,
 * so it must be the last command in a run that uses them.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.GenericProtein;
import ca.mcgill.mcb.bias.hibernate.bio.Translation;
import ca.mcgill.mcb.bias.hibernate.bio.genetic.GeneticInteraction;
import ca.mcgill.mcb.bias.hibernate.bio.genetic.GeneticInteraction1;
import ca.mcgill.mcb.bias.hibernate.bio.genetic.GeneticInteractionDescription;
import ca.mcgill.mcb.bias.hibernate.bio.genetic.GeneticInteractionDescription1;
import ca.mcgill.mcb.bias.hibernate.bio.protProt.Complex1;
import ca.mcgill.mcb.bias.hibernate.common.Evidence;
import ca.mcgill.mcb.bias.hibernate.common.Reference;
import ca.mcgill.mcb.bias.hibernate.common.Technique;
import ca.mcgill.mcb.bias.hibernate.lit.LiteratureReference1;
import ca.mcgill.mcb.bias.hibernate.sig.Interactor;
import ca.mcgill.mcb.bias.hibernate.sig.ProtInteractorState;
import ca.mcgill.mcb.bias.hibernate.sig.ProtProtInteraction;
import ca.mcgill.mcb.bias.hibernate.tech.TechniqueDescription;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;

/**
 * This class is used to shift the data inside the old database into
 * the new database for BIAS.
 */


public class MoveProtProt {
	/**
	 * Assigned only in main, and every static method below logs through it, so main must run
	 * before any of them.
	 */
	static Logger logger;
	public static final boolean SYNC = false;

	public static void main(String args[]) {
		logger = Logger.getLogger(MoveProtProt.class);
		logger.setLevel(Level.DEBUG);
		//each argument is either a command name or a data file
		try {
			BiasCore bc = new BiasCore();
			Session genf_sess = bc.connectToDatabase("default", null);
			Session ubs_sess = bc.connectToDatabase("default", null);
			
			// Arguments are handled in order, and any unrecognised command word falls to the file
			// branch. Opening a missing file there throws out to the outer catch, which ends the
			// loop, so later arguments are not processed.
			for (int i=0; i<args.length; i++) {
				if (args[i].equalsIgnoreCase("references")) {
					//nothing to do for references
				}else if (args[i].equalsIgnoreCase("moveComplexes")) {
					//move complexes to new complexes table 
					try {
						// Because main sets the level to DEBUG, all three of these messages are
						// emitted.
						logger.debug("debug test");
						logger.info("info test");
						logger.warn("warning test");
						moveComplexesToNewTable(genf_sess);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if (args[i].equalsIgnoreCase("moveinteractions")) {
					//move protein interactions to the new database
					try {
						moveInteractionData(genf_sess, ubs_sess);
					} catch (Exception q) { q.printStackTrace(); }
				}else if (args[i].equalsIgnoreCase("moveGeneticinteractions")) {
					//move genetic interactions to the new database
					try {
						moveGeneticInteractions(genf_sess, ubs_sess);
					} catch (Exception g) { g.printStackTrace(); }
				} else {
						//handle files
						File data = new File(args[i]);
						//fails here if the file cannot be opened
						new FileReader(data).close();

						// Suffixes are tested against the absolute path. The listed names and the
						// other listed extensions below are accepted without any action, and a
						// path that matches no branch is ignored.
						if (data.getAbsolutePath().endsWith("modified_ppi120803.tab.txt")
								|| data.getAbsolutePath().endsWith("complex.171103")
								|| data.getAbsolutePath().endsWith("modcomplexcat.scheme.txt")
								|| data.getAbsolutePath().endsWith("complexcat.xml")) {
							//these data files are not handled here
						} 
						else if (data.getAbsolutePath().endsWith(".xin")) {
							getDIPInteractions(data, ubs_sess);
						} else if (data.getAbsolutePath().endsWith(".gavin") || data.getAbsolutePath().endsWith(".uetz") || data.getAbsolutePath().endsWith(".ho")
								|| data.getAbsolutePath().endsWith("p.tong") || data.getAbsolutePath().endsWith("n.tong")) {
							//gavin, uetz, ho, tong: not handled
							
						} 	
				}
			}
		} catch (Exception e1) {
			// Reached when session setup or a file open fails, and it stops processing of every
			// remaining argument.
			e1.printStackTrace();
		}
	}
	
	/** recreate old genetic interactions using Technique objects in new DB.  The IDs will be different so
	 *  this cannot just be copied!. */
	private static void moveGeneticInteractions(Session genf_session, Session ubs_session) throws SQLException{
		try {
			//load all GeneticInteractions1 in db
			List<GeneticInteraction1> old_gen_inters = genf_session.createCriteria(GeneticInteraction1.class).list();
			// for each genetic interaction in old DB
			for (int i=0; i<old_gen_inters.size(); i++) {
				GeneticInteraction1 old_inter = old_gen_inters.get(i);
				logger.debug("got genetic interaction " + old_inter.getId());
				// Genes are loaded in the new session by the old gene ids, so both schemas must
				// share gene ids. load returns a proxy that fails only when it is first used.
				Gene g1 = (Gene)ubs_session.load(Gene.class, new Integer(old_inter.getGene1().getGeneId().intValue()));
				Gene g2 = (Gene)ubs_session.load(Gene.class, new Integer(old_inter.getGene2().getGeneId().intValue()));
				//recreate it in the new DB
				GeneticInteraction new_interaction = new GeneticInteraction(g1,g2, new HashSet<GeneticInteractionDescription>());
				// Saved before its descriptions are built so that each description can point at
				// it. It is saved again after every description.
				ubs_session.save(new_interaction);
				logger.debug("saved to new genetic interaction " + new_interaction.getId());
				Set<GeneticInteractionDescription1> old_descrip = old_inter.getDescriptions();
				//for each description, add a new one to the new DB with the right method of analysis name
				List<GeneticInteractionDescription1> descriptionList = new ArrayList<GeneticInteractionDescription1>(old_descrip);
				for (int j=0; j<descriptionList.size(); j++) {
					//get new technique description
					Technique tech = getNewTechniqueFromOld(descriptionList.get(j).getTechniqueDescription().getID(), ubs_session);
					//get old references
					List<LiteratureReference1> litrefs = new ArrayList<LiteratureReference1>(descriptionList.get(j).getSetOfReferences().getReferences());
					//get new references
					Set<Reference> newrefs = new HashSet<Reference>();
					for (int l=0; l<litrefs.size();l++) {
						// New references are looked up by the old literature reference ids, one
						// per reference in the description's reference set.
						newrefs.add((Reference)ubs_session.load(Reference.class, new Integer(litrefs.get(l).getId().intValue())));
					}
					//add the descriptions...
					//get evidence by technique and reference
					double score = -1.;
					String source = "";
					// Any source other than the density text is treated as SGA, and its score is
					// the text after the last colon. For example, "score:0.85" gives 0.85. A
					// source with no colon passes the whole string to parseDouble, which throws
					// and ends the whole migration loop through the outer catch.
					if (descriptionList.get(j).getSource().equals("neighborhood density analysis")) {
						source = "neighborhood density analysis";
					} else {
						source = "SGA";
						score = Double.parseDouble(descriptionList.get(j).getSource().substring(descriptionList.get(j).getSource().lastIndexOf(':')+1));
					}
					//get the evidence object matching these criteria
					String qstring = "select distinct evi from Evidence evi where score="+score+" and technique=? and reference=?";
					List<Reference> reflist = new ArrayList<Reference>(newrefs);
					// eviset is created once per description and collects the evidence of every
					// reference. One new description is made with all of it.
					Set<Evidence> eviset = new HashSet<Evidence>();
					// A separate evidence row is looked up per reference. uniqueResult throws if
					// more than one row matches the score, technique and reference.
					for (int l=0; l<reflist.size();l++) {
					Query evQuery = ubs_session.createQuery(qstring);
					evQuery.setEntity(0, tech);
					evQuery.setEntity(1, reflist.get(l));
					Evidence gen_evidence = null;
					//create and save a new evidence object if none matches
					gen_evidence = (Evidence)evQuery.uniqueResult();
					if (gen_evidence == null) {
						// A new evidence is given the score, the reference, the technique and
						// empty collections, and it is saved at once so that later queries in this
						// session can find it.
						gen_evidence = new Evidence(score, "", reflist.get(l), tech, null, null, 
								new HashSet(),new HashSet(),
								new HashSet(),new HashSet(),new HashSet(),
								new HashSet(),new HashSet(),new HashSet(),
								new HashSet(),new HashSet(), new HashSet());
						logger.debug("no existing evidence...creating new one: " + gen_evidence.getEvidenceId());
						ubs_session.save((gen_evidence));
					}
					eviset.add(gen_evidence);
					}
					// A description with no references leaves eviset empty, so no new description
					// is written for it.
					if (!eviset.isEmpty()) {
					//create the new interaction description
					GeneticInteractionDescription new_description = new GeneticInteractionDescription(source, descriptionList.get(j).getEffect(), new_interaction, new HashSet());
					//add the generated evidence to the description
					new_description.getEvidence().addAll(eviset);
					for (Evidence gen_evi : eviset) {
						gen_evi.getGeneticInteractionDescriptions().add(new_description);
					}
					//save the new description and the interaction
					ubs_session.save(new_description);
					ubs_session.save(new_interaction);
					logger.debug("saved new description: " + new_description.getId() + " and added evidence");
					// Flushing after each description pushes its rows out before the next one is
					// queried.
					ubs_session.flush();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();		
		} finally {
			// Runs even after an exception, so the work done before the failure is flushed and
			// committed through the JDBC connection.
			genf_session.close();
			ubs_session.flush();
			ubs_session.connection().commit();
			ubs_session.close();
		}
	}
	
	/**Return the new technique object for a given old technique id.  logs an error if the old id is unknown.*/
	private static Technique getNewTechniqueFromOld(int tech_id, Session sess) throws Exception{
		// Old id 8 maps to new id 11. Any other id is logged as an error and id 0 is loaded
		// instead, and that proxy fails only when it is first accessed.
		Technique tech = null;
		int new_id = 0;
		if (tech_id == 8) {
			new_id = 11;
		} else {
			logger.error("invalid technique id for this method: " + tech_id);
		}
		//load the generated technique
		tech = (Technique)sess.load(Technique.class, new Integer(new_id));
		return tech;
	}
	
	/** placeholder for adding negative interactions (non pairs) from the given dataset. */
	private static void addNonInteractions(String dataset, BufferedReader read, Session session) {
		// Writes to standard output, not to the logger.
		System.out.println("Now adding the single-complexes from " + dataset);
		int reference_id = 0;
		new ArrayList<>();
	}
	
	private static void getDIPInteractions(File f, Session session) {
		try {
			// The parser gets the session and a reader on the file. getComplexes returns maps
			// keyed "protein1", "protein2" and "evidence".
			XMLComplexParser parser = new XMLComplexParser(session, new FileReader(f));
			ProtProtInteraction ppi = null;
			List<Map> interactions = parser.getComplexes();
			logger.info("got " + interactions.size() + " interactions");
			//log each parsed interaction
			for (int i=0; i<interactions.size(); i++) {
				ppi = null;
				// The casts assume those keys hold proteins and an evidence string. A missing
				// protein gives null, and getId then throws into the catch below, which stops the
				// loop.
				GenericProtein prot1 = (GenericProtein)interactions.get(i).get("protein1");
				GenericProtein prot2 = (GenericProtein)interactions.get(i).get("protein2");
				String evidence = (String)interactions.get(i).get("evidence");
				logger.debug("parsing protein with protinteractor " + prot1.getId() + " and " + prot2.getId() + " and evidence string " + evidence);
			}
			int setOfRef_id = -1;
			logger.info("added DIP interactions");
		} catch (Exception e) {
			// Any read or parse failure is logged together with the file path.
			logger.error("could not read DIP interactions from " + f, e);
		}
	}

	private static Set<Evidence> getEvidenceSet(Session sess, Reference ref_id, List<Technique> techniques, Set<Evidence> existing_evidence) throws SQLException {
		//look up or create evidence objects for the given reference and techniques
		//and return them as a set
		Set<Evidence> eviset = null;
		Evidence evi = null;
		// The loop index starts at the reference id and runs while it is below the list size. For
		// example, reference id 2 with four techniques visits indexes 2 and 3. The lookup uses
		// techniques.get(i), while a missing evidence is created with techniques.get(t), where t
		// stays 0.
		int i=ref_id.getId();
		Integer tech_id = null;
		try {
			int t=0;
			// If the reference id is not below the list size, the body never runs and evi and
			// eviset stay null.
			for (; i<techniques.size(); i++) {
				Technique technique = techniques.get(t);
				evi = EvidenceTools.getEvidenceByTechniqueAndReference(sess, techniques.get(i), ref_id);
				if (evi == null) {
					evi = EvidenceTools.createEvidence(sess, ref_id, technique, "");
					logger.debug("no existing evidence object, creating new one: " + evi.getEvidenceId());
				}
				// With no existing set, each pass replaces eviset with a fresh one-element set, so
				// only the last pass's evidence is returned. With an existing set, the caller's
				// set is extended in place.
				if (existing_evidence == null) {
					eviset = new HashSet<Evidence>();
					eviset.add(evi);
				} else {
					eviset = existing_evidence;
					if (!eviset.contains(evi)) { eviset.add(evi); }
				}
			}
		} catch (Exception e) {e.printStackTrace();} 
		finally { 
			// Runs even after an exception and saves only the last evidence object, then flushes
			// and commits on the JDBC connection.
			sess.save(evi);
			sess.flush();
			sess.connection().commit();
		}
		logger.debug("returning evidence set with evidence object of size " + eviset.size());
		return eviset;
	}
	
	private static void addGeneticInteractions(String author, BufferedReader reader, Session sess, boolean are_positives) {
		String line = "";
		int size = 0;
		int gi_id=0;
		int ref = 0;
		try {
		if (are_positives) {
			//print the header line
			int i;
			// The loop runs once to print the header line. i is left at 1 and is reused as the
			// line counter.
			for (i=0; i<1; i++) {System.out.println("::::"+reader.readLine());}
			System.out.println("gene1\tgene2\tgene2sys\tscore\teffect\tauthor\tyear");
			// ready() stops the loop as soon as no input is immediately available, which for a
			// file reader is the end of the file.
			while (reader.ready()) {
				line = reader.readLine();
				StringTokenizer tok = new StringTokenizer(line, "\t");
				int j=0;
				System.out.println("line " + i++);
				// The size is taken before any token is consumed. A line with fewer than five
				// tokens makes nextToken throw, and the outer catch then ends the file.
				size = tok.countTokens();
				String gene1 = tok.nextToken();
				//skip gene2, gene2sys and score
				tok.nextToken();
				tok.nextToken();
				tok.nextToken();
				String effect = tok.nextToken();
				//adjust some of the information that illustrates different aliases
				if ( gene1.equalsIgnoreCase("CDC45-1")) {
					gene1 = "CDC45";
				} else if (gene1.equalsIgnoreCase("CDC42-118")) {
					gene1 = "CDC42";
				} else if (gene1.equalsIgnoreCase("CDC7-1")) {
					gene1 = "CDC7";
				} else if (gene1.equalsIgnoreCase("MYO2-14")) {
					gene1 = "MYO2";
				}
				// SS and SL are spelled out, and any other code is kept with a leading "?". For
				// example, "XX" becomes "?XX".
				if (effect.equals("SS")) {
					effect="synthetic sick";
				} else if (effect.equals("SL")){
					effect="synthetic lethal";
				} else {
					effect = "?" + effect;
				}
				// Seven columns carry an author and a year, which map to reference ids 1 to 6, or
				// to -2 if unmatched. Five columns give reference 7. Any other count keeps ref
				// from the previous line.
				if (size == 7) {
					//multiples
					String name = tok.nextToken();
					String date = tok.nextToken();
					// The author field is compared with the literal quotes and trailing comma it
					// has in the file.
					if (name.equals("\"Tong,\"") && date.equals("2001")) {
						ref = 1;
					} else if (name.equals("\"Bellaoui,\"") && date.equals("2003")) {
						ref = 2;
					} else if (name.equals("\"Kozminski,\"") && date.equals("2003")) {
						ref = 3;
					} else if (name.equals("\"Goehring,\"") && date.equals("2003")) {
						ref = 4;
					} else if (name.equals("\"Krogan,\"") && date.equals("2003")) {
						ref = 5;
					} else if (name.equals("\"Huang,\"") && date.equals("2003")) {
						ref = 6;
					} else {
						ref = -2;
					}
				} else if (size == 5) {
					//normal
					ref = 7;
				} else {
					// By this point five tokens have been consumed, so this prints the column
					// count minus five.
					System.out.println("---not 5 or 7: " + tok.countTokens());
				}
				System.out.println("\t" + ref);
			}
		} else {
			// The negative file has four columns, and Y or N is spelled out as interaction or
			// non-interaction. Any other effect value is kept as it is.
			boolean interaction = true;
			int i;
			for (i=0; i<1; i++) {System.out.println("::::"+reader.readLine());}
			System.out.println("gene1\tgene2\tgene2sys\teffect");
			while (reader.ready()) {
				line = reader.readLine();
				StringTokenizer tok = new StringTokenizer(line, "\t");
				int j=0;
				System.out.println("::::line " + i++);
				size = tok.countTokens();
				String gene1 = tok.nextToken();
				//skip gene2 and gene2sys
				tok.nextToken();
				tok.nextToken();
				String effect = tok.nextToken();
				//adjust some of the information that illustrates different aliases
				if ( gene1.equalsIgnoreCase("CDC45-1")) {
					gene1 = "CDC45";
				} else if (gene1.equalsIgnoreCase("CDC42-118")) {
					gene1 = "CDC42";
				} else if (gene1.equalsIgnoreCase("CDC7-1")) {
					gene1 = "CDC7";
				} else if (gene1.equalsIgnoreCase("MYO2-14")) {
					gene1 = "MYO2";
				}
				if (effect.equals("Y")) {
					effect="interaction";
					interaction = true;
				} else if (effect.equals("N")){
					interaction = false; 
					effect="non-interaction";
				}
				// gi_id is never changed from 0, so every line gets reference 7.
				if (gi_id<1) {
					ref = 7;
				}
			}
		}
	} catch (Exception e) {e.printStackTrace();}
	}

	private static void moveInteractionData(Session genf_session, Session ubs_session) throws SQLException{
		List<Translation> prot_list = null;
		try {
			// The range holds only reference id 24, which passes the exclusion test and takes the
			// DIP evidence path below.
			for (int i=24; i<=24; i++) {
				if (i!=4 && i!=9 && i!=14 && i!=20) { 
					logger.debug("loading reference id :" + i);
					Reference litref = (Reference)ubs_session.load(Reference.class, new Integer(i));
					Query hqlQuery = null;
					// Finds old complexes that have an interaction whose reference set contains
					// literature reference i. The id is concatenated into the HQL.
					hqlQuery = genf_session.createQuery("select distinct comp from Complex1 comp, ProteinInComplex pic, ProteinProteinInteraction ppi, SetOfReferences1 setOfRef, LiteratureReference1 litRef inner join setOfRef.references refs where litRef.id="+i+" and ppi.setOfReferences=setOfRef.id and litRef=refs and comp.id=pic.complex and ppi.complex=pic.id");
					List<Complex1> comp_list = hqlQuery.list();
					logger.debug("got complex list for reference " + i + " of size " + comp_list.size());
					for (int j=0; j<comp_list.size(); j++) {
						Complex1 prot_comp = comp_list.get(j);
						// Collects the old Translation rows linked to this complex through
						// ProteinInComplex.
						Query protQuery = genf_session.createQuery("select proteins from Translation proteins, ProteinInComplex pic where proteins.id=pic.protein and pic.complex=?");
						protQuery.setEntity(0, prot_comp);
							prot_list = protQuery.list();
							logger.debug("got " + prot_list.size() + " proteins for complex " + prot_comp.getId());
							List<ProtInteractorState> prot_states = new ArrayList<ProtInteractorState> ();
							//TODO: handle case when nonexist
							for (int q=0; q<prot_list.size(); q++) {
								// Interactors in the new schema are matched on translationId
								// against the old Translation entity.
								List<Interactor> tmpinters = ubs_session.createCriteria(Interactor.class).add(Expression.eq("translationId",prot_list.get(q))).list();
								// One interactor contributes its first ProtInteractorState, and
								// get(0) throws if it has none. With zero or several interactors,
								// the protein is only logged and left out, so the complex is then
								// matched on fewer proteins.
								if (tmpinters.size() == 1) {
									logger.debug("got a single interactor " + tmpinters.get(0).getId() + " for protein " + prot_list.get(q).getTranslationId() + ", adding state");
									prot_states.add((ProtInteractorState)ubs_session.createCriteria(ProtInteractorState.class).add(Expression.eq("interactorId",tmpinters.get(0))).list().get(0));
								} else if (tmpinters.size() == 0) {
									logger.debug("no existing interactors for protein " + prot_list.get(q).getTranslationId() + ", creating a new one");
								} else {
									logger.warn("got " + tmpinters.size() +" interactors for protein " + prot_list.get(q).getTranslationId() + " something is wrong...");
								}
							}
							List<ProtProtInteraction> known_complexes = new ArrayList<ProtProtInteraction> ();
							if (prot_states.size() > 0) {
								// One "? in elements(ppi.interactors)" clause is added per state
								// and joined with "and". Two states give two clauses, bound in
								// order to parameters 0 and 1.
								String querystring = "select distinct ppi from ProtProtInteraction ppi where";
								//building query to alter clause given more and more protein states
								for (int c=0; c<prot_states.size(); c++) {
									if (c>0) { querystring+= " and";}
									querystring+=" ? in elements(ppi.interactors)";
								}
								logger.debug("final query string: " + querystring);
								hqlQuery = ubs_session.createQuery(querystring);
								for (int s=0; s<prot_states.size(); s++) {
									hqlQuery.setEntity(s, prot_states.get(s));
								}
								known_complexes = (List<ProtProtInteraction>)hqlQuery.list();
							}
							//remove those known complexes not involving all the protein states
							for (int x=0; x<known_complexes.size(); x++) {
								List<ProtInteractorState> members = new ArrayList<ProtInteractorState>((Set) known_complexes.get(x).getInteractors());
									if (members.size() == prot_states.size()) {
										for (int m=0; m<members.size(); m++) {
											if (prot_states.indexOf(members.get(m)) < 0) {
												//a different complex...skip 
												known_complexes.remove(x);
												x--;
												break;
											}
										}
									} else {
										known_complexes.remove(x);
										x--;
									}
								}
							// No match creates a new interaction, one match gets evidence added,
							// and several matches are only logged.
							if (known_complexes.size() == 0) {
								logger.debug("no interaction exists for complex " + prot_comp.getId() + " creating one now...");
								Set<Evidence> evi_set;
								// Reference 24 takes its evidence from the old complex's DIP
								// techniques. Other references use the fixed
								// reference-to-technique mapping.
								if (i!=24) {
								evi_set = getEvidenceSet(ubs_session, litref, null);
								} else {
									evi_set = getDIPEvidenceSet(ubs_session, genf_session, null, prot_comp);
								}
								logger.debug("loading " + evi_set.size() + " evidence objects");
								ProtProtInteraction sig_ppi = SignalingPathwayTools.createUnsavedInteraction(new HashSet<Interactor>(prot_states), "", "");
								//add directly
								sig_ppi.getEvidence().addAll(evi_set);
								// The returned instance is used from here on. The interaction is
								// then linked back from each state and each evidence, and all of
								// them are saved.
								sig_ppi = SignalingPathwayTools.savePositiveInteraction(ubs_session, sig_ppi);
								
								for (int s=0; s<prot_states.size(); s++) {
									prot_states.get(s).getInteractions().add(sig_ppi);
									ubs_session.save(prot_states.get(s));
								}
								for (Iterator<Evidence> iterator = evi_set.iterator(); iterator.hasNext();) {

									Evidence next = iterator.next();
									next.getProtProtInteractions().add(sig_ppi);
									ubs_session.save(next);
								}
								ubs_session.save(sig_ppi);
								ubs_session.flush();
							} else if (known_complexes.size() == 1) {	
								logger.debug("found interaction for protein complex " + prot_comp.getId());
								ProtProtInteraction sig_ppi = known_complexes.get(0); //get the one and only interaction
								Set<Evidence> evi_set;
								if (i!=24) {
									// The interaction's current evidence set is passed in, so new
									// evidence is added to it in place before setEvidence stores
									// it again.
									evi_set = getEvidenceSet(ubs_session, litref, sig_ppi.getEvidence());
								} else {
									evi_set = getDIPEvidenceSet(ubs_session, genf_session, sig_ppi.getEvidence(), prot_comp);
								}
								logger.debug("loading " + evi_set.size() + " evidence objects");
								sig_ppi.setEvidence(evi_set);
								//save with evidence attached
								for (Iterator<Evidence> evi_iterator = evi_set.iterator(); evi_iterator.hasNext();) {

									Evidence next = evi_iterator.next();
									next.getProtProtInteractions().add(sig_ppi);
									ubs_session.save(next);
								}
								ubs_session.save(sig_ppi);
							} else {
								//trouble
								String ids = "";
								// The ids are joined with a trailing comma, for example "12,15,".
								for (int k=0; k<known_complexes.size(); k++) {ids += known_complexes.get(k).getId() + ",";}
								logger.error("found " + known_complexes.size() +" complexes with same proteins: " + ids);
							}
						}
				} else { 
					logger.debug("skipping irrelevant reference ids " + i);
				}
			}
		} catch (Exception s) {s.printStackTrace();}
		finally {
			// As in moveGeneticInteractions, this runs even after an exception and commits the
			// partial work.
			genf_session.close();
			ubs_session.flush();
			ubs_session.connection().commit();
			ubs_session.close();
		}
	}
	
	private static Set<Evidence> getEvidenceSet(Session sess, Reference ref_id, Set<Evidence> existing_evidence) throws SQLException {
		//look up or create the evidence object for the given reference
		//and return it in a set
		Set<Evidence> eviset = null;
		Evidence evi = null;
		// The reference id selects the technique. For example, 0–3 give 1, 7, 8 and 14 give 18,
		// and 12 gives 15. Ids 4, 9, 20, 24 and above are logged as invalid and leave tech_id
		// null.
		int i=ref_id.getId();
		Integer tech_id = null;
		//map the reference id to a technique id
		if (i<4) { tech_id = new Integer(1);}
		else if (i==5 || i==6) { tech_id = new Integer(20);
		} else if (i>6 && i< 9 || i==14) {tech_id = new Integer(18); } 
		else if (i==10) {tech_id = new Integer(16); } 
		else if (i==11) {tech_id = new Integer(17); } 
		else if (i==12 || i==13) {tech_id = new Integer(15);} 
		else if (i==15) {tech_id = new Integer(19);} 
		else if (i==16 || i==17 || i==19) {tech_id = new Integer(15);} 
		else if (i==18) {tech_id = new Integer(21);} 
		else if (i==21) {tech_id = new Integer(22);}
		else if (i==22) {tech_id = new Integer(21);}
		else if (i==23) {tech_id = new Integer(10);}
		else {logger.error("invalid reference id for technique: " + i);}
		try {
			// When tech_id is null, intValue throws inside the try and the catch prints the error,
			// leaving evi and eviset null.
			Technique technique = (Technique)sess.load(Technique.class, new Integer(tech_id.intValue()));
			//get evidence by technique and reference
			evi = EvidenceTools.getEvidenceByTechniqueAndReference(sess, technique, ref_id);
			if (evi != null) {
				logger.debug("got evidence object :" + evi.getEvidenceId() + " for technique " + technique.getId() + " and reference " + ref_id.getId());
			}
			if (evi == null) {
				evi = EvidenceTools.createEvidence(sess, ref_id, technique, "");
				logger.debug("no existing evidence object, creating new one: " + evi.getEvidenceId());
			}
			// A null argument yields a new one-element set. Otherwise the caller's set is extended
			// in place and returned.
			if (existing_evidence == null) {
				eviset = new HashSet<Evidence>();
				eviset.add(evi);
			} else {
				eviset = existing_evidence;
				if (!eviset.contains(evi)) { eviset.add(evi); }
			}
		} catch (Exception e) {e.printStackTrace();} 
		finally { 
			// Runs even when the lookup failed, and it saves, flushes and commits.
			sess.save(evi);
			sess.flush();
			sess.connection().commit();
		}
		logger.debug("returning evidence set with evidence object of size " + eviset.size());
		return eviset;
	}
	
	private static Set<Evidence> getDIPEvidenceSet(Session sess, Session old_sess, Set<Evidence> existing_evidence, Complex1 comp) throws SQLException {
		//look up or create evidence objects for the DIP techniques of the given complex
		//and add them to the existing evidence, if any
		Set<Evidence> evidences = null;
		Evidence evi = null;
		boolean exists = true;
		int existingset = -1;
		try {
			// DIP evidence always uses reference id 24 in the new schema.
			Reference ref_id = (Reference)sess.load(Reference.class, new Integer(24));
			//query the technique descriptions for the complex in question
			Query hqlQuery = old_sess.createQuery("select distinct tech from ProteinProteinInteractionDescription ppid inner join ppid.proteinProteinInteraction ppi, ProteinInComplex pic, " +
					"TechniqueDescription tech, ReferencesInSet1 ris where ppid.technique=tech.id and ppid.proteinProteinInteraction=ppi.id " +
					"and ppi.complex=pic.id and ris.literatureReference=24 and ris.setOfReferences=ppi.setOfReferences and pic.complex=?");
			// Binds the complex to the query's only parameter. The query collects distinct old
			// technique descriptions of the complex's interactions whose reference set includes
			// reference 24.
			hqlQuery.setEntity(0, comp);
			List<TechniqueDescription> tech_list = (List<TechniqueDescription>)hqlQuery.list();
			// The technique count is only logged. With none, the returned set holds just the
			// existing evidence, or nothing.
			if (tech_list.size() == 0) { 
				logger.error("no technique description for complex " + comp.getId());
			} else {
				if (tech_list.size() > 1) 	{
					logger.debug("found " + tech_list.size() + " techniques for complex " + comp.getId());
				} else {
					int tech_id = tech_list.get(0).getID();
					logger.info("got technique " + tech_id);
				}
			}
			// With an existing set, that set itself is extended and returned rather than a copy.
			evidences = new HashSet<Evidence>();
			if (existing_evidence != null) {
				evidences = existing_evidence;
			}
			//if the technique is a DIP one only, create evidence for it
			for (int t=0; t<tech_list.size(); t++) {
				evi=null;
				// Only old technique ids 12 to 14 inclusive produce evidence, loaded as the new
				// technique with the same id. Other ids are logged and skipped.
				if (tech_list.get(t).getID().intValue() >= 12 && tech_list.get(t).getID().intValue() <= 14 ) {
				Technique technique = (Technique)sess.load(Technique.class, new Integer(tech_list.get(t).getID().intValue()));
				logger.debug("loaded technique " + technique.getId());
				//get evidence by technique and reference
				evi = EvidenceTools.getEvidenceByTechniqueAndReference(sess, technique, ref_id);
				if (evi == null) {
					evi = EvidenceTools.createEvidence(sess, ref_id, technique, "");
					logger.debug("no existing evidence object, creating new one: " + evi.getEvidenceId());
				}
				if (!evidences.contains(evi)) { evidences.add(evi); }
				} else {
					logger.debug("technique " + tech_list.get(t).getID() + " is not a DIP technique, continuing...");
				}
			}
		} catch (Exception e) {e.printStackTrace();} 
		finally {
			// There is no explicit save here, and the callers save each evidence object after
			// linking it to an interaction.
			sess.flush();
			sess.connection().commit();
		}
		return evidences;
	}
	
	private static void moveComplexesToNewTable(Session session) {
		ArrayList comp_info = null;
		int reference_id = 0;
		int new_complex_id=0;
		Integer parent_id=null;
	}
	
	private static void addReferences(Session sess) {
	}
}
