/*
 * Represents one ProteinInComplex row, built from a ResultSet, from a column map or from just an
 * ID. The constructors that take a SchemaManager look up the entity registered under
 * "ProteinInComplex", while the others accept any GenericEntity. Each constructor passes the
 * entity, the data source and the sync and exist flags on to SimpleGenericTuple. createNewTuple is
 * a static factory for the map form and returns the GenericTuple type.
 */
package ca.mcgill.mcb.bias.datasources.bio.protProt;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.apache.log4j.Logger;

public class ProteinInComplexTuple extends SimpleGenericTuple {
	
	public static Logger log = Logger.getLogger(ProteinInComplexTuple.class);
	
	public ProteinInComplexTuple(Map m, boolean sync, boolean exist, SchemaManager sm) throws SQLException, EntityException {
		super(getProteinInComplexEntity(sm),m, sync, exist);
	}
	
	public ProteinInComplexTuple(int ID, SchemaManager sm) throws SQLException, EntityException {
		// Builds the initial value map from the ID alone via createIDMap and passes true for both
		// flags. The map-only constructor below passes true and false instead.
		super(getProteinInComplexEntity(sm), SimpleGenericTuple.createIDMap(ID,0), true, true);
	}
	
	public ProteinInComplexTuple(ResultSet rs, SchemaManager sm) throws SQLException, EntityException {
		this(getProteinInComplexEntity(sm), rs);
	}
	
	public ProteinInComplexTuple(GenericEntity compEntity, ResultSet rs) throws SQLException, EntityException {
		super(compEntity, rs, true);
	}
	
	public ProteinInComplexTuple(GenericEntity compEntity, Map map) throws SQLException, EntityException {
		super(compEntity, map, true, false);
	}
	
	public ProteinInComplexTuple(GenericEntity picEntity, Map map, boolean sync, boolean exists) throws SQLException, EntityException {
		super(picEntity, map, sync, exists);
	}
	
	/**
	 * Returns the registered entity without a cast, so any GenericEntity stored under that name is
	 * accepted.
	 */
	public static GenericEntity getProteinInComplexEntity(SchemaManager sm) throws EntityException {
		return sm.getEntity("ProteinInComplex");
	}
	
	public static GenericTuple createNewTuple(SchemaManager sm, Map map, boolean sync, boolean exist) throws SQLException, EntityException {
		return new ProteinInComplexTuple(getProteinInComplexEntity(sm), map, sync, exist);
	}
	
	/**
	 * Unboxes TRANSLATION_ID. On any exception, including a null value, it prints the trace and
	 * returns -1, as getComplexID does.
	 */
	public int getProtID() {
		try {
			return (Integer)getValue("TRANSLATION_ID");
		} catch(Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	public int getComplexID() {
		try {
			return (Integer)getValue("Complex_ID");
		} catch(Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

}
