/*
 * Wraps one GENB_kgXref row, reading its text columns by name and returning null after logging
 * when a read fails. getLocusLink and getEnsemble share getOther, which takes this row's kgID as
 * the name key and fetches matching rows from the named two-column knownTo table. createNewTuple
 * builds an instance from the entity that the SchemaManager holds under GENB_kgXref.
 */
package ca.mcgill.mcb.bias.datasources.ucsc;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class GenB_kgXrefTuple extends SimpleGenericTuple {
	/**
	 * The logger is obtained with GenBXrefTuple's class, so messages from both xref classes share
	 * one category.
	 */
	public static Logger log = Logger.getLogger(GenBXrefTuple.class);

	public GenB_kgXrefTuple(GenericEntity entity, Map map, boolean sync, boolean exists) throws SQLException, EntityException {
		super(entity,map,sync,exists);
	}

	public static GenericTuple createNewTuple(SchemaManager sm, Map map, boolean sync, boolean exist) throws SQLException, EntityException {
		return new GenB_kgXrefTuple(sm.getEntity("GENB_kgXref"),map,sync,exist);
	}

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
		return getOther("GENB_knownToLocusLink");
	}


	public String getEnsemble() {
		return getOther("GENB_knownToEnsembl");
	}

	/**
	 * Looks up the value column of the first row in the given table whose name matches this xref's kgID.
	 */
	private String getOther(String tableName) {
		Map map = new HashMap(1);
		// If kgID cannot be read, getkgId logs and returns null, and the lookup then runs with a
		// null name.
		map.put("name",getkgId());

		try {
			List l = getSM().getQueryFactory().getTuples(getSM().getEntity(tableName),map);
			if (l.size() > 1) {
				log.warn("more than one result from " + tableName + " for xref" + getkgId() + ", returning first one.");
			}

			if (l.size() == 0){
				return null;
			} else {
				// Column 1 is value in both knownTo tables, which lets one helper serve both; with
				// several matches, the warning above is logged and this first row is returned.
				return (String)((GenericTuple)l.get(0)).getValue(1);
			}

		} catch (Exception e) {
			log.error("error while getting associated result from "+ tableName,e);
			return null;
		}
	}
}
