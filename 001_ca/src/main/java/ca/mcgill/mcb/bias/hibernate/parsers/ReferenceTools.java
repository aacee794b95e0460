package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.hibernate.common.LiteratureReference;
import ca.mcgill.mcb.bias.hibernate.common.Reference;

import java.util.ArrayList;
import java.util.List;

import net.sf.jabref.BibtexEntry;
import net.sf.jabref.imports.MedlineFetcher;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;

public class ReferenceTools {

	/**
	 * gets a reference (provided by its PubMed id) from the DB, 
	 * or if it's not present, creates a new one. 
	 * @param pubmedid	PubMed id of the reference
	 * @return	Reference
	 * @throws HibernateException
	 */	
	public static Reference getReferenceByPubMedId(Session session, String pubmedid) throws HibernateException {
		Reference ref;
		// A non-numeric id throws NumberFormatException before any query runs.
		int ref_int = Integer.parseInt(pubmedid);
		List<Reference> refs = session.createCriteria(LiteratureReference.class).add(Expression.eq("pubmed", ref_int))
				.list();
		if ( !refs.isEmpty() ) {
			ref = refs.get(0);
		} else { //if not present in DB, fetch from PubMed, add to DB, and return
			@SuppressWarnings("unchecked")
			ArrayList<BibtexEntry> bibs = MedlineFetcher.fetchMedline(pubmedid);
			// Fields from all fetched entries are copied by position: required fields first, then
			// general ones. More than 14 in total throws, and unfilled slots stay null.
			String[] content = new String[14];
			String[] fields;
			int i=0;
			for (BibtexEntry bibe : bibs) { // converts field info into strings
				fields = bibe.getRequiredFields();
				for (String field : fields) {
					content[i] = (String) bibe.getField(field);
					i++;
				}
				fields = bibe.getGeneralFields();
				for (String field : fields) {
					content[i] = (String) bibe.getField(field);
					i++;
				}
			}
			// Index 3 must hold a numeric year. Which index becomes which constructor argument
			// depends only on the field order that BibtexEntry returns.
			int year = Integer.parseInt(content[3]);
			ref = new LiteratureReference(content[0],content[1],year,
					content[9],content[13],"",null,null,ref_int,
					content[8],content[2],content[4],content[5],"");
			// The new reference is only saved in the given session. Committing is left to the
			// caller.
			session.save(ref);
		}
		return ref;
	}
}
