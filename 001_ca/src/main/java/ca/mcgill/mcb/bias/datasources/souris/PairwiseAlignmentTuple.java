/*
 * Builds PAIRWISE_ALIGNMENT rows bound to the entity that the SchemaManager holds under that table
 * name. It also packs integer gap positions into a string and unpacks them.
 */
package ca.mcgill.mcb.bias.datasources.souris;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.sql.SQLException;
import java.util.Map;

public class PairwiseAlignmentTuple extends SimpleGenericTuple{
	
	public PairwiseAlignmentTuple(Map values, boolean synced, boolean exists, SchemaManager sm)
	throws SQLException, EntityException {
		super(getEntity(sm), values, synced, exists);
	}

	public static GenericTuple createNewTuple(SchemaManager sm,	Map map, boolean sync,
			boolean exist) throws SQLException, EntityException {
		return new PairwiseAlignmentTuple(map,sync,exist,sm);
	}

	private static GenericEntity getEntity(SchemaManager sm) throws EntityException{
		// With AbstractSchemaManager, an unknown table name throws EntityException, so
		// PairwiseAlignment must already be among the manager's entities.
		return sm.getEntity(PairwiseAlignment.table_name);
	}

	/**
	 * Packs gap positions into a string, one char per value (values are truncated to 16 bits).
	 */
	public static String gapsToString(int[] gaps){
		char[] asChars = new char[gaps.length];
		for (int i=0; i<gaps.length; i++){
			// Only the low 16 bits survive the cast, so 70000 becomes 4464 and -1 becomes 65535.
			asChars[i] = (char) gaps[i];
		}
		return new String(asChars);
	}

	/**
	 * Unpacks a string made by gapsToString back into gap positions.
	 */
	public static int[] stringToGaps(String gaps){
		char[] asChars = gaps.toCharArray();
		int[] asInts = new int[gaps.length()];
		for (int i=0; i<gaps.length(); i++){
			// Chars are unsigned, so results lie in 0 to 65535. An input of {3, 70000} comes back
			// as {3, 4464}.
			asInts[i] = asChars[i];
		}
		return asInts;
	}
}
