/*
 * Holds a query that looks up literature references by PubMed number or by title, and passes the
 * result set with the LiteratureReference entity to resultSetToTupleList. setSchemaManager must be
 * called first, because getLiteratureReference reads sm to pick that entity.
 */
package ca.mcgill.mcb.bias.datasources.lit;

import ca.mcgill.mcb.bias.datasources.sql.AbstractQueryStore;
import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SqlQueries;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

public class LitQueryStore extends AbstractQueryStore {
  private SchemaManager sm = null;
  private SqlQueries queries = null;

  public LitQueryStore(){
    log = Logger.getLogger(LitQueryStore.class);
  }

  @Override
  public SchemaManager getSM() {
    return sm;
  }

  @Override
  protected SqlQueries getQueries() {
    return queries;
  }

  @Override
  public void setSchemaManager(SchemaManager sm, SqlQueries queries) {
    this.sm = sm;
    this.queries = queries;
  }

  private PreparedStatement getLiteratureReference = null;
  private final String getLiteratureReferenceString =
    "select distinct * from LiteratureReference where (Number=? or Title=?) and (Source='PubMed' or Source='PMID')";
  public List<GenericTuple> getLiteratureReference(int pmid, String title)
    throws SQLException, EntityException {
    // The field is passed in and replaced with what getStatement returns, so that statement is
    // kept for the next call.
    getLiteratureReference = getStatement(getLiteratureReference, getLiteratureReferenceString);
    getLiteratureReference.setInt(1, pmid);
    // A null title is bound as the empty string, so rows whose Title is empty also match the
    // second condition.
    if(title == null) title = "";
    getLiteratureReference.setString(2, title);
    ResultSet rs = getLiteratureReference.executeQuery();
    return (List<GenericTuple>) resultSetToTupleList(rs, sm.getEntity(LiteratureReference.table_name));
  }
}
