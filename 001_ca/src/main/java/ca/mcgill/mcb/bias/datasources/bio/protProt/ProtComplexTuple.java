/*
 * Wraps one ProteinInComplex row read from a ResultSet and exposes its protein and complex IDs as
 * ints.
 */
package ca.mcgill.mcb.bias.datasources.bio.protProt;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ProtComplexTuple extends SimpleGenericTuple {
	
	public ProtComplexTuple(ResultSet rs, SchemaManager sm) throws SQLException, EntityException {
		this(getProtComplexTable(sm), rs);
	}
	
	public ProtComplexTuple(ProteinInComplex compEntity, ResultSet rs) throws SQLException, 
																	   EntityException {
		super(compEntity, rs, true);
	}
	
	/**
	 * Casts whatever the SchemaManager registered under "ProteinInComplex"; a different entity
	 * class there throws ClassCastException.
	 */
	public static ProteinInComplex getProtComplexTable(SchemaManager sm) throws EntityException {
		return (ProteinInComplex)sm.getEntity("ProteinInComplex");
	}
	
	/**
	 * Unboxes the TRANSLATION_ID value. On any exception, including a null value failing to unbox,
	 * it prints the trace and returns -1, as getComplexID does.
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
