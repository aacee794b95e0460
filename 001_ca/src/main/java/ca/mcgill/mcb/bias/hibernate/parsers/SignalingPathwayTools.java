/*
 * Hibernate helpers for a signaling-pathway model. They look up or create protein- and gene-backed
 * interactors, find interactions and complexes whose participants match a given list exactly, save
 * interactions marked with a positive or negative result, and find genes and proteins by name,
 * species or compartment term. The static methods take the session as an argument and share only
 * the static logger. The constructor stores a session on the instance instead. An interaction is
 * meant to be built in memory by createUnsavedInteraction and then persisted by
 * savePositiveInteraction or saveNegativeInteraction, which also link it to its interactors and
 * evidence.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.hibernate.GO.Function;
import ca.mcgill.mcb.bias.hibernate.GO.Term;
import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.GenericProtein;
import ca.mcgill.mcb.bias.hibernate.bio.ProteinDomain;
import ca.mcgill.mcb.bias.hibernate.bio.ProteinDomainState;
import ca.mcgill.mcb.bias.hibernate.bio.SmallMolecule;
import ca.mcgill.mcb.bias.hibernate.bio.Species;
import ca.mcgill.mcb.bias.hibernate.common.Evidence;
import ca.mcgill.mcb.bias.hibernate.sig.Complex;
import ca.mcgill.mcb.bias.hibernate.sig.Dbxref;
import ca.mcgill.mcb.bias.hibernate.sig.InteractingDomain;
import ca.mcgill.mcb.bias.hibernate.sig.InteractingGene;
import ca.mcgill.mcb.bias.hibernate.sig.InteractingProtein;
import ca.mcgill.mcb.bias.hibernate.sig.InteractingState;
import ca.mcgill.mcb.bias.hibernate.sig.InteractionResult;
import ca.mcgill.mcb.bias.hibernate.sig.Interactor;
import ca.mcgill.mcb.bias.hibernate.sig.ProtProtInteraction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class SignalingPathwayTools {

	/**
	 * Shared by all static helpers: debug lines report lookup counts, while info lines report
	 * creations, saved results and gene lookups.
	 */
	public static Logger logger = Logger.getLogger(SignalingPathwayTools.class);

	public Session session;

	public SignalingPathwayTools(Session sess){
		session=sess;
	}
	
	/**
	 * Runs HQL for InteractingProtein rows whose object is the given protein; "distinct" collapses
	 * duplicate rows. The query result replaces the empty list created first, so an empty list,
	 * never null, comes back when nothing matches.
	 */
	public static List<Interactor> getInteractorsByProtein(Session session,
			GenericProtein prot) throws HibernateException {
		List<Interactor> inter_prots=new ArrayList<Interactor>();
		Query q = session
				.createQuery("select distinct inter from InteractingProtein inter where inter.object=?");
		q.setParameter(0, prot);
		inter_prots = (List<Interactor>) q.list();
		logger.debug("found "+inter_prots.size()+" interactor(s) for protein "+prot.getId());
		return inter_prots;
	}
	
	/**
	 * Matches on protein and name only, not type. When several rows match, the first one from the
	 * query is returned; when none match, null is returned.
	 */
	public static Interactor getInteractorByProteinAndName(
			Session session,
			GenericProtein prot,String name) throws HibernateException {
		InteractingProtein inter_prot=null;
		Query q = session
				.createQuery("select distinct inter from InteractingProtein inter where inter.object=? and inter.name=?");
		q.setParameter(0, prot);
		q.setString(1, name);
		List<InteractingProtein> prot_list=q.list();
		if (prot_list.size() > 0) {
			inter_prot = prot_list.get(0);
			logger.debug("found interactor for protein " + prot.getId()
					+ " with id " + inter_prot.getId());
		}
		else{
			logger.debug("no interactor found for protein " + prot.getId());
		}
		return inter_prot;
	}
	

	/**
	 * Find-or-create keyed on protein and name. An existing interactor gets the dbxref added to
	 * its reference set. Otherwise a new InteractingProtein of type "protein" is built with empty
	 * collections. Either way the interactor is saved and flushed, so the database holds it before
	 * the id is logged and returned.
	 */
	public static Interactor createNewInteractor(
			Session session,
			GenericProtein prot,String name, Dbxref dbxref) throws HibernateException {
		Interactor inter_prot=null;
		inter_prot = getInteractorByProteinAndName(session, prot,name);
		if (inter_prot != null) {
			Set<Dbxref> oldrefs = inter_prot.getDbxref();
			oldrefs.add(dbxref);
			inter_prot.setDbxref(oldrefs);
		} 
		else {
			Set<Dbxref> refs = new HashSet<Dbxref>();
			// Dropping a null dbxref here means a new interactor created without a reference
			// starts with an empty reference set.
			if (dbxref != null) {
				refs.add(dbxref);
			}
			
			inter_prot = new InteractingProtein(name,"protein", new HashSet(), new HashSet(), prot);
			inter_prot.getDbxref().addAll(refs);
			// Both sides of the link are set: each reference gets the new interactor in its
			// interactor set and is saved, so the association is stored from the reference side
			// too.
			Iterator<Dbxref> it = refs.iterator();
			while (it.hasNext()) {
				Dbxref tmp = it.next();
				tmp.getInteractors().add(inter_prot);
				session.save(tmp);
			}
		}
		session.save(inter_prot);
		session.flush();
		logger.info("created new interactor for protein "
				+ prot.getId() + "with id: " + inter_prot.getId());
		return inter_prot;
	}

	public static List<Interactor> getInteractorsByState(Session session, ProteinDomainState state){
		return null;
	}

	public static Interactor getInteractorByStateNameAndType(Session session,
			ProteinDomainState state,String name, String type) {
		return null;
	}

	public static Interactor createNewInteractor(Session session, ProteinDomainState state,
			String name, String type, Dbxref dbxref) {
		return null;
	}

	public static List<Interactor> getInteractorsByDomain(Session session, ProteinDomain domain){
		return null;
	}

	public static Interactor getInteractorByDomainNameAndType(Session session,
			ProteinDomain domain,String name, String type) {
		return null;
	}

	public Interactor createNewInteractor(Session session, ProteinDomain domain,
			String name, String type, Dbxref dbxref) {
		return null;
	}

	/**
	 * Gathers three kinds of interactor into one list, in this order: gene interactors on the gene
	 * itself, protein interactors whose protein belongs to the gene, and state interactors whose
	 * state's domain's protein belongs to the gene. The logged sizes are running totals. For
	 * example, 1 gene interactor and 2 protein interactors log 1, then 3.
	 */
	public static List<Interactor> getInteractorsByGene(Session session,
			Gene gene) {
		List<Interactor> ig = session
		.createQuery("select distinct ig from InteractingGene ig where ig.object=?")
		.setParameter(0, gene).list();
		logger.debug("found "+ig.size()+" interactors for gene "+gene.getGeneId());
		ig.addAll(session
		.createQuery("select distinct ip from InteractingProtein ip where ip.object.gene=?")
		.setParameter(0, gene).list());
		logger.debug("found "+ig.size()+" interactors for proteins of gene "+gene.getGeneId());
		ig.addAll(session
		.createQuery("select distinct ids from InteractingState ids where ids.object.domain.protein.gene=?")
		.setParameter(0, gene).list());
		logger.debug("found "+ig.size()+" interactors for domain states of proteins of gene "+gene.getGeneId());
		return ig;
	}

	/**
	 * Matches gene, name and type together. uniqueResult returns null when there is no row and
	 * throws a Hibernate exception when more than one row matches, unlike the protein lookup,
	 * which takes the first.
	 */
	public static Interactor getInteractorByGeneNameAndType(Session session,
			Gene gene,String name, String type) throws HibernateException {
		InteractingGene inter_gene=null;
		Query q = session
				.createQuery("select distinct inter from InteractingGene inter where inter.object=? and inter.name=? and inter.type=?");
		q.setParameter(0, gene);
		q.setString(1, name);
		q.setString(2, type);
		inter_gene=(InteractingGene) q.uniqueResult();
		if (inter_gene!=null) {
			logger.debug("found interactor for gene " + gene.getGeneId()
					+ " with id " + inter_gene.getId());
		}
		else{
			logger.debug("no interactor found for gene " + gene.getGeneId());
		}
		return inter_gene;
	}

	/**
	 * Same find-or-create flow as the protein version, but keyed also on type. A newly built
	 * InteractingGene takes the caller's type rather than a fixed one.
	 */
	public static Interactor createNewInteractor(Session session, Gene gene,
			String name, String type, Dbxref dbxref) throws HibernateException {
		Interactor inter_gene=null;
		inter_gene = getInteractorByGeneNameAndType(session, gene, name, type);
		if (inter_gene != null) {
			Set<Dbxref> oldrefs = inter_gene.getDbxref();
			oldrefs.add(dbxref);
			inter_gene.setDbxref(oldrefs);
		} 
		else {
			Set<Dbxref> refs = new HashSet<Dbxref>();
			if (dbxref != null) {
				refs.add(dbxref);
			}
			
			inter_gene = new InteractingGene(name,type, new HashSet(), new HashSet(), gene);
			inter_gene.getDbxref().addAll(refs);
			Iterator<Dbxref> it = refs.iterator();
			while (it.hasNext()) {
				Dbxref tmp = it.next();
				tmp.getInteractors().add(inter_gene);
				session.save(tmp);
			}
		}
		session.save(inter_gene);
		session.flush();
		logger.info("created new interactor for gene "
				+ gene.getGeneId() + "with id: " + inter_gene.getId());
		return inter_gene;
	}

	public static List<Interactor> getInteractorsByFunction(Session session, Function func){
		
		return null;
	}
	
	public static Interactor getInteractorByFunctionNameAndType(Session session,
			Function func,String name, String type) {
			
		return null;
	}

	public static Interactor createNewInteractor(Session session, Function func,
			String name, String type, Dbxref dbxref) {
		
		return null;
	}

	public static List<Interactor> getInteractorsByComplex(Session session, Complex comp){
		
		return null;
	}

	public static Interactor getInteractorByComplexNameAndType(Session session,
			Complex complex,String name, String type) {
		
		return null;
	}

	public static Interactor createNewInteractor(Session session, Complex comp,
			String name, String type, Dbxref dbxref) {
		return null;
	}

	public static List<Interactor> getInteractorsBySmallMolecule(Session session, SmallMolecule smol){
		return null;
	}

	public static Interactor getInteractorBySmallMoleculeNameAndType(Session session,
			SmallMolecule smol,String name, String type) {
		return null;
	}
	
	public static Interactor createNewInteractor(Session session, SmallMolecule smol,
			String name, String type, Dbxref dbxref) {
		return null;
	}
	
	/**
	 * Builds one "? in elements (ppi.interactors)" clause per interactor, joined by "and", so
	 * every given interactor must be a participant. For two interactors the text ends "? in
	 * elements (ppi.interactors) and ? in elements (ppi.interactors) ". Parameters are bound
	 * positionally in list order.
	 */
	public static List<ProtProtInteraction> getInteractionsByParticipants(Session session, List<Interactor> interactors) throws HibernateException{
		
		String querystring="select distinct ppi from ProtProtInteraction ppi where ";
		for(int i=0;i<interactors.size();i++){
			if(i>0){
				querystring+="and ";
			}
			querystring+="? in elements (ppi.interactors) ";
		}
		Query q = session.createQuery(querystring);
		
		for(int j=0;j<interactors.size();j++){
			q.setParameter(j, interactors.get(j));
		}
		List<ProtProtInteraction> ppis=q.list();
		// Keeps only exact participant sets and positive results. A three-member interaction
		// containing both of two requested interactors fails the size test and is removed. p--
		// re-examines the element that shifted into the removed slot.
		for(int p=0;p<ppis.size();p++){
			if((ppis.get(p).getInteractors().size()!=interactors.size()) ||
					!SignalingPathwayTools.isPositive(ppis.get(p))){
				ppis.remove(p);
				p--;
			}
		}
		
		
		return ppis;
	}
	

	/**
	 * Same exact-participant query and filtering as getInteractionsByParticipants, except it keeps
	 * interactions carrying a "non-interaction" result.
	 */
	public static List<ProtProtInteraction> getNegInteractionsByParticipants(Session session,
			List<Interactor> interactors) throws HibernateException {
		String querystring="select distinct ppi from ProtProtInteraction ppi where ";
		for(int i=0;i<interactors.size();i++){
			if(i>0){
				querystring+="and ";
			}
			querystring+="? in elements (ppi.interactors) ";
		}
		Query q = session.createQuery(querystring);
		
		for(int j=0;j<interactors.size();j++){
			q.setParameter(j, interactors.get(j));
		}
		List<ProtProtInteraction> ppis=q.list();
		for(int p=0;p<ppis.size();p++){
			if((ppis.get(p).getInteractors().size()!=interactors.size()) ||
					!SignalingPathwayTools.isNegative(ppis.get(p))){
				ppis.remove(p);
				p--;
			}
		}
		
		
		return ppis;
	}

	/**
	 * True as soon as any result's state change equals "interaction", ignoring case. An
	 * interaction holding both kinds of result counts as both positive and negative.
	 */
	public static boolean isPositive(ProtProtInteraction ppi){
		List<InteractionResult> list=new ArrayList<InteractionResult>(ppi.getResults());
		for(InteractionResult res:list){
			if(res.getStateChange().equalsIgnoreCase("interaction")){
				return true;
			}
		}
		return false;
	}
	
	public static boolean isNegative(ProtProtInteraction ppi){
		List<InteractionResult> list=new ArrayList<InteractionResult>(ppi.getResults());
		for(InteractionResult res:list){
			if(res.getStateChange().equalsIgnoreCase("non-interaction")){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Builds the interaction in memory with the given interactors, description and confidence, and
	 * empty sets for its other collections. Nothing reaches the session until one of the save
	 * methods is called.
	 */
	public static ProtProtInteraction createUnsavedInteraction(Set<Interactor> interactors,
			String desc, String confidence) {
		ProtProtInteraction interaction= 
			new ProtProtInteraction(desc, 
					confidence, 
					new HashSet(), new HashSet(), interactors,
					new HashSet());
		return interaction;
	}
	
	/**
	 * Saves the interaction first so that it is persistent before being bound as an entity
	 * parameter. An existing "interaction" result for it is reused; otherwise a new one with an
	 * empty description is created. The "like" pattern has no wildcard, so only the exact text is
	 * sought.
	 */
	public static ProtProtInteraction savePositiveInteraction(Session session,
			ProtProtInteraction interaction) {
		session.save(interaction);
		List<InteractionResult> resList=
			session.createQuery("select res from InteractionResult res where res.stateChange like 'interaction' and res.interaction=?")
			.setEntity(0, interaction).list();
		
		logger.info("got "+resList.size()+" positive interaction results already");
		InteractionResult result;
		if(resList.size()==0){
			result=new InteractionResult("", "interaction", interaction, 
					new HashSet(), new HashSet());
		}else{
			result=resList.get(0);
		}
		Set<InteractionResult> res = interaction.getResults();
		res.add(result);
		interaction.setResults(res);

		session.save(result);

		// Adds the interaction to each interactor's interaction set and saves the interactor, so
		// the link is stored from the interactor side as well.
		Iterator<Interactor> interactors = interaction.getInteractors()
				.iterator();
		while (interactors.hasNext()) {
			Interactor tmp = interactors.next();
			Set<ProtProtInteraction> ints=tmp.getInteractions();
			ints.add(interaction);
			tmp.setInteractions(ints);
			session.save(tmp);
		}

		// Same two-sided linking for each evidence record attached to the interaction.
		Iterator<Evidence> evidences = interaction.getEvidence()
				.iterator();
		while (evidences.hasNext()) {
			Evidence tmpE = evidences.next();
			Set<ProtProtInteraction> evi_ppi = tmpE
					.getProtProtInteractions();
			evi_ppi.add(interaction);
			tmpE.setProtProtInteractions(evi_ppi);
			session.save(tmpE);
		}

		session.save(interaction);

		return interaction;
	}
	
	/**
	 * Unlike the positive save, this neither saves the interaction first nor looks for an existing
	 * result. Each call adds a new "non-interaction" result, so two calls leave two such results.
	 */
	public static ProtProtInteraction saveNegativeInteraction(Session session,
			ProtProtInteraction interaction) {
	
		InteractionResult result=new InteractionResult("", "non-interaction", interaction, 
				new HashSet(), new HashSet());
		Set<InteractionResult> res = interaction.getResults();
		res.add(result);
		interaction.setResults(res);

		session.save(result);

		Iterator<Interactor> interactors = interaction.getInteractors()
				.iterator();
		while (interactors.hasNext()) {
			Interactor tmp = interactors.next();
			Set<ProtProtInteraction> ints=tmp.getInteractions();
			ints.add(interaction);
			tmp.setInteractions(ints);
			session.save(tmp);
		}

		Iterator<Evidence> evidences = interaction.getEvidence()
				.iterator();
		while (evidences.hasNext()) {
			Evidence tmpE = evidences.next();
			Set<ProtProtInteraction> evi_ppi = tmpE
					.getProtProtInteractions();
			evi_ppi.add(interaction);
			tmpE.setProtProtInteractions(evi_ppi);
			session.save(tmpE);
		}

		session.save(interaction);

		return interaction;
	}
	
	/**
	 * Uses the same exact-membership test as the interaction lookups: every member must appear in
	 * comp.members, and the member count must match. Zero matches and more than one match both
	 * return null; only the ambiguous case logs a warning.
	 */
	public static Complex getComplexByMembers(Session session,
			List<Interactor> members) {
		String qstring="select distinct comp from Complex comp where ";
		for(int i=0;i<members.size();i++){
			if(i>0){
				qstring+="and ";
			}
			qstring+="? in elements(comp.members)";
		}
		Query q=session.createQuery(qstring);
		for(int j=0;j<members.size();j++){
			q.setEntity(j, members.get(j));
		}
		List<Complex> list=q.list();
		for(int c=0;c<list.size();c++){
			if(list.get(c).getMembers().size()!=members.size()){
				//incomplete
				list.remove(c);
				c--;
			}
		}
		if(list.size()>1){
			logger.warn("found more than one complex with existing members");
			return null;
		}
		else if(list.size()==0){
			return null;
		}
		return list.get(0);
		
	}

	@SuppressWarnings("unchecked")
	public static GenericProtein getProteinByNameAndSpecies(Session session,String name,Species spec)throws HibernateException{
		GenericProtein prot=null;
		Query q = session
		.createQuery("select distinct gp from GenericProtein gp where gp.name=? and gp.gene.species=?");
		q.setParameter(0, name);
		q.setParameter(1, spec);
		List<GenericProtein> prot_list=q.list();
		if(prot_list.size()==0){
			return null;
		}
		else{
			return prot_list.get(0);
		}
		
	}
	
	@SuppressWarnings("unchecked")
	public static List<GenericProtein> getProteinsByGene(Session session,Gene gene)throws HibernateException{
		Query q = session
		.createQuery("select distinct gp from GenericProtein gp where gp.gene=?");
		q.setEntity(0, gene);
		return q.list();
	}
	
	/**
	 * Unqualified gene and name refer to the selected protein's properties. uniqueResult gives
	 * null when there is no match and throws when there are several.
	 */
	public static GenericProtein getProteinByGeneAndName(Session session,String protein_name,Gene g)throws HibernateException{
		GenericProtein prot=null;
		Query q = session
			.createQuery("select distinct genprot from GenericProtein genprot where gene=? and name=?");
		q.setEntity(0, g);
		q.setString(1, protein_name);
		prot=(GenericProtein)q.uniqueResult();
		if(prot==null){
			logger.debug("protein " + protein_name + " not found");
		}else{
			logger.debug("found protein " + protein_name + " with id "
					+ prot.getId());
		}
		return prot;
	}
	
	/**
	 * Two-stage search. First, an exact match on the gene name or on any annotation description.
	 * If that finds nothing, the name is tried as a prefix, so "abc" matches "abc1"; the inner
	 * join there skips genes without annotations. When several genes match, the first is returned
	 * and the ambiguity is logged.
	 */
	public static Gene getGeneByNameAndSpecies(Session session,String name,Species spec)throws HibernateException{
		Gene g=null;
		// The left join lets a gene with no annotations still match by its own name.
		Query q=session.createQuery("select distinct g from Gene g left join g.annotations annote where g.species=? " +
				"and (g.name=? or annote.description=?)");
		q.setParameter(0, spec);
		q.setString(1, name);
		q.setString(2, name);
		List<Gene> genes=q.list();
		if(genes.size()==0){
			q=session.createQuery("select distinct g from Gene g inner join g.annotations annote where g.species=? " +
			"and (g.name like ? or annote.description=?)");
			q.setParameter(0, spec);
			q.setString(1, name+"%");
			q.setString(2, name);
			genes=q.list();
		}
		if(genes.size()==0){
			logger.info("gene "+name+" not found");
		}
		else{
			g=genes.get(0);
			if(genes.size()>1){
				logger.info("more than one gene found by name "+name+", returning first");
			}
			logger.info("returning gene "+name+" with id "+g.getGeneId());
		}
		return g;
	}
	
	/**
	 * Casts the interactor's object to GenericProtein, so it expects a protein-backed interactor;
	 * printInteraction checks this before calling. The loops walk domains and their states and
	 * keep the first non-null compartment. Once t is set, the inner condition stops every later
	 * inner loop. Returns null when no state has a compartment.
	 */
	public static Term getSCL(Interactor inter){
		
		GenericProtein prot=(GenericProtein)inter.getObject();
		if(prot==null){
			return null;
		}
		Iterator<ProteinDomain> doms=prot.getDomains().iterator();
		Term t=null;
		while(doms.hasNext()){
			Iterator<ProteinDomainState> states=doms.next().getStates().iterator();
			while(states.hasNext() && t==null){
				t=states.next().getCompartment();
			}
		}
		return t;
	}
	
	@SuppressWarnings("unchecked")
	public static List<Gene> getGenesFromTerm(Session session, Species spec, String term){
		Term t = (Term)session.createCriteria(Term.class).add(
        		Restrictions.eq("name", term)).uniqueResult();
			
		return getGenesFromTerm(session, spec, t);
	}
	
	@SuppressWarnings("unchecked")
	public static List<Gene> getGenesFromTerm(Session session, Species spec, Term term){
		List<Gene> list=session.createQuery("select distinct g from Gene g, GenericProtein prot " +
				"inner join prot.domains dom "+
				"inner join dom.states state " +
				"where prot.gene=g and state.compartment=? and g.species=?")
				.setParameter(0, term).setParameter(1, spec).list();
		return list;
	}
	
	/**
	 * Produces one line: "Interaction <id>" followed by tab-separated numbered entries "n:
	 * name(location)", for example "Interaction 7\t0: A(nucleus)\t1: B()". A null interactor name
	 * falls back to its gene's name. The location is empty for interactors not backed by a protein
	 * or when no compartment is found.
	 */
	public static String printInteraction(ProtProtInteraction interaction){
		String output="";
		output+="Interaction "+interaction.getId();
		Iterator<Interactor> it = interaction.getInteractors().iterator();
		int count=0;
		String loc="";
		while(it.hasNext()){
			Interactor inter = it.next();
			String name=inter.getName();
			if(name==null){
				name=SignalingPathwayTools.getGene(inter).getName();
			}
			Term scl=(inter.getObject() instanceof GenericProtein)?SignalingPathwayTools.getSCL(inter):null;
			if(scl==null){
				loc="";
			}else{
				loc=scl.getName();
			}
			// Post-increment, so numbering starts at 0 and rises by one per interactor.
			output+="\t"+count+++
				": "+name+"("+loc+")";
		}
		return output;
	}

	/**
	 * For example, type "protein" gives 'p', and the gene is reached through the protein. Types
	 * starting with 'm', 'c' or 'f' log an error and give null, as does any other letter,
	 * silently. Domain and state interactors are followed up through their protein to the gene.
	 */
	public static Gene getGene(Interactor interactor) {
		Gene g=null;
		// dispatch on the first letter of the interactor type
		switch(interactor.getType().charAt(0)){
		case 'g':
			g=((InteractingGene)interactor).getObject();
			break;
		case 'p':
			g=((InteractingProtein)interactor).getObject().getGene();
			break;
		case 'm':
			logger.error("this interactor is an molecule, cannot get a gene");
			g=null;
			break;
		case 'd':
			g=((InteractingDomain)interactor).getObject().getProtein().getGene();
			break;
		case 'c':
			logger.error("this interactor is a complex, cannot return a gene");
			g=null;
			break;
		case 's':
			g=((InteractingState)interactor).getObject().getDomain().getProtein().getGene();
			break;
		case 'f':
			logger.error("this interactor is a function, there could be many genes");
			g=null;
			break;
		default:
			g=null;
			break;
		}
		return g;
	}
}
