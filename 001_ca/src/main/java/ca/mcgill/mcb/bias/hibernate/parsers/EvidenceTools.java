/*
 * Query and creation helpers for Evidence, LiteratureReference and Technique records, each taking
 * the Hibernate session as its first argument. The technique lookups pair a technique with either
 * a score or a reference and return null when uniqueResult finds nothing. createEvidence saves a
 * new Evidence and flushes right away, and committing is left to the caller because no method here
 * commits.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.hibernate.common.Evidence;
import ca.mcgill.mcb.bias.hibernate.common.LiteratureReference;
import ca.mcgill.mcb.bias.hibernate.common.Reference;
import ca.mcgill.mcb.bias.hibernate.common.Technique;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;

public class EvidenceTools {

    public static Logger logger = Logger.getLogger(EvidenceTools.class);
    /**
     * Set by the constructor, but every method in the class is static and takes its own session
     * argument.
     */
    public Session session;

    /**
     * Keeps the given session; read_only is ignored.
     */
    public EvidenceTools(Session sess, boolean read_only) {
		this.session = sess;
	}

    /**
     * @return the evidence linked to the given reference
     */
    public static List<Evidence> getEvidenceByReference(Session session, Reference ref) throws HibernateException {
		List<Evidence> evidence;
	
		evidence = session.createQuery("from Evidence where reference=?").setEntity(0, ref).list();
	
		return evidence;
	
	}

    /**
     * @return the evidence with a specific technique and a specific score
     */
    public static Evidence getEvidenceByTechniqueAndScore(Session session, Technique tech, double score)
	    throws HibernateException {
		Evidence evi;
		
		// The score is pasted into the HQL text as Java prints a double, so 0.5 becomes
		// "evi.score=0.5", and uniqueResult throws when more than one evidence matches.
		evi = (Evidence) 
		session.createQuery("select distinct evi from Evidence evi where evi.technique=? and evi.score="
			+ score).setEntity(0, tech).uniqueResult();
	
		return evi;
	
	}

    /**
     * @return the unscored evidence with a specific technique and a specific reference
     */
    public static Evidence getEvidenceByTechniqueAndReference(Session session, Technique tech, Reference reference)
	    throws HibernateException {
		Evidence evi = null;
		// "Unscored" covers both a null score and 0.0, which is the score the four-argument
		// createEvidence stores.
		String querystring = "select distinct evi from Evidence evi where (evi.score is null or evi.score=0.0) "
			+ "and evi.technique=? and evi.reference=?";
		Query q = session.createQuery(querystring);
		q.setEntity(0, tech);
		q.setEntity(1, reference);
		evi = (Evidence) q.uniqueResult();
		if (evi != null) {
		    logger.debug("found evidence for tech :" + tech.getId() + " and reference: " + reference.getId()
			    + " with id: " + evi.getEvidenceId());
		} else {
		    logger.debug("did not find evidence for tech :" + tech.getId() + " and reference: "
			    + reference.getId());
		}
	
		return evi;
	
	}

    public static List<LiteratureReference> getRefByPubMed(Session session, int pubmed) throws HibernateException {
		List<LiteratureReference> refs = new ArrayList<LiteratureReference>();
	
		// Matches the pubmed property exactly, so the result may hold several references or be an
		// empty list.
		refs = session.createCriteria(LiteratureReference.class).add(Expression.eq("pubmed", pubmed)).list();
	
		return refs;
	
	}

    /**
     * @return the technique whose name matches the given pattern
     */
    public static Technique getTechniqueByName(Session session, String name) throws HibernateException {
		Technique tech = null;
		
						// The name is used as a LIKE pattern, so % wildcards work, but a pattern
						// matching more than one technique makes uniqueResult throw.
						tech = (Technique) session
						.createQuery(
						"select distinct tech from Technique tech where tech.name like ?")
						.setString(0, name)
						.uniqueResult();
	
		return tech;
	
	}

    public static Evidence createEvidence(Session session, Reference ref,  Technique tech, String comment) throws HibernateException {
    	
		// Delegates with a score of 0.0, so getEvidenceByTechniqueAndReference will find the new
		// evidence later.
		return EvidenceTools.createEvidence(session, ref, 0.0, tech, comment);
	
	}

    public static Evidence createEvidence(Session session, Reference ref, double score, Technique tech, String comment) throws HibernateException {
    	
		// The two nulls and eleven empty HashSets fill the remaining constructor slots in the
		// order of Evidence's parameters.
		Evidence evi = new Evidence(score, comment, ref, tech,
			null, null, new HashSet(), new HashSet(), new HashSet(), new HashSet(), new HashSet(), new HashSet(),
			new HashSet(), new HashSet(), new HashSet(), new HashSet(), new HashSet());
	
		
		session.save(evi);
		session.flush();
	
		return evi;
	}

}
