/*
 * Wraps one row of GENB_kgXref and reads its text columns by name, turning any read failure into a
 * logged error and a null return. getLocusLink goes one step further: it uses this row's kgID as
 * the name key to fetch the matching row of GENB_knownToLocusLink.
 */
package ca.mcgill.mcb.bias.datasources.ucsc;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * An xref is a combination of rows from different tables (geneSymbol, refSeq, protAcc, description are in 
 * GENB_kgXref, locusId is in GENB_knownToLocusLink).
 *
 */
public class GenBXrefTuple extends SimpleGenericTuple {

    public static Logger log = Logger.getLogger(GenBXrefTuple.class);
    
	
	public GenBXrefTuple(GenericEntity kgxrefEntity, Map map, boolean sync, boolean exists) throws SQLException, EntityException {
		super(kgxrefEntity,map,sync,exists);
	}


	/**
	 * A null from here goes into getLocusLink's lookup map as the name value.
	 */
	private String getkgId() {
		try {
			return (String)getValue("kgID");
		} catch (Exception e) {
			log.error("Could not get kgID for this xref",e);
			return null;
		}		
	}

	
	public String getGeneSymbol() {
		try {
			return (String)getValue("geneSymbol");
		} catch (Exception e) {
			log.error("Could not get geneSymbol for this xref",e);
			return null;
		}		
	}


	public String getRefSeq() {
		try {
			return (String)getValue("refseq");
		} catch (Exception e) {
			log.error("Could not get refseq for this xref",e);
			return null;
		}		
	}


	public String getDescription() {
		try {
			return (String)getValue("description");
		} catch (Exception e) {
			log.error("Could not get description for this xref",e);
			return null;
		}		
	}


	public String getLocusLink() {
		Map map = new HashMap(1);
		map.put("name",getkgId());
		
		try {
			List l = getSM().getQueryFactory().getTuples(getSM().getEntity("GENB_knownToLocusLink"),map);
			// Several matches are tolerated: a warning is logged and the first row is used.
			if (l.size() > 1) {
				log.warn("more than one locusLink for xref" + getkgId() + ", returning first one.");
			}
			
			if (l.size() == 0){
				return null;
			} else {
				// Index 1 is the second column of GENB_knownToLocusLink, the one named value.
				return (String)((GenericTuple)l.get(0)).getValue(1);
			}
			
		} catch (Exception e) {
			// Any failure, including a missing entity or a query error, yields null, so callers
			// cannot tell an error from no match.
			log.error("error while getting associated locusLink",e);
			return null;
		}
	}
    
}
