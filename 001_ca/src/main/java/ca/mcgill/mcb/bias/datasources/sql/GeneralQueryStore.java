/*
 * Holds the SchemaManager and SqlQueries given at registration. It finds a set value whose link
 * rows cover a given group of tuples. It first runs one grouped SQL count, then checks each
 * candidate's total through QueryFactory.
 */
package ca.mcgill.mcb.bias.datasources.sql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class GeneralQueryStore extends AbstractQueryStore {
	
	private SchemaManager sm;
	private SqlQueries queries;
	private static Logger log = Logger.getLogger(GeneralQueryStore.class);
	
	@Override
	public void setSchemaManager(SchemaManager sm, SqlQueries queries) {
		this.sm = sm;
		this.queries = queries;
	}

	@Override
	public SchemaManager getSM() {
		return sm;
	}

	@Override
	protected SqlQueries getQueries() {
		return queries;
	}
	
	/**
	 * Attributes 0 and 1 of setEntity are the link columns, and isFirstFK picks which one holds
	 * the members' keys. members must be non-empty. Returns -1 when no set matches.
	 */
	int getCandidateSet(List<? extends GenericTuple> members, GenericEntity setEntity, boolean isFirstFK) throws SQLException, EntityException {
		final int primaryKeyIndex = sm.getQueryFactory().getSingleIntPrimaryKey(members.get(0).getTable());
		// alias for the count column
		final String random = "XXX"+(new Date()).getSeconds();
		final String foreignColumn = setEntity.getName(isFirstFK?0:1);
		final String setColumn = setEntity.getName(isFirstFK?1:0);
		StringBuilder query = new StringBuilder("select "+setColumn);
		query.append(", count(*) as "+random);
		query.append(" from " + setEntity.getTableName() + " where ");
		for (GenericTuple m : members){
			query.append(" "+foreignColumn+" = "+m.getValue(primaryKeyIndex)+" or");
		}
		// Removes the trailing " or". Keys 5 and 9 give "where fk = 5 or fk = 9 group by set
		// having alias= 2".
		query.delete(query.length()-3, query.length());
		query.append(" group by " + setColumn);
		query.append(" having "+ random +"= " +members.size());
		
		ResultSet rs = queries.query(query.toString());
		if (!rs.first()) return -1;
		QueryFactory qf = sm.getQueryFactory();
		// used only in the loop
		Map<String, Integer> matching = new HashMap<String, Integer>(1);
		while(!rs.isAfterLast()){
			int maybe = rs.getInt(1);
			matching.clear();
			matching.put(setColumn, maybe);
			// A candidate is returned only if QueryFactory's count of rows with that set value
			// also equals members.size().
			if (qf.getCount(setEntity, true, null, matching) == members.size()) return maybe;
			rs.next();
		}
		return -1;
	}
}
