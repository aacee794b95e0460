package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

/** Represents one translation link.
 */
public class TranslationTuple extends SimpleGenericTuple{

  public TranslationTuple( int ID, SchemaManager sm ) throws SQLException, EntityException{
    super( getEntity(sm), TranslationTuple.createIDMap( ID, 0 ), true, true );
  }


  /**
     * @param map A map of values to insert into the object, this includes all
     * foreign+primary keys
     * @param stmtKeyExists True if the values in fk, pk have been coherently initialized, false if they need to be
     * synchronized
     * @param needKeySync true if need to synchronise Keys
     */
    public TranslationTuple(Map map, boolean needKeySync, boolean stmtKeyExists, SchemaManager sm ) throws SQLException, EntityException{
        // The flags pass through in signature order, needKeySync then stmtKeyExists.
        super(TranslationTuple.getEntity(sm), map, needKeySync, stmtKeyExists);
    }


  public TranslationTuple( ResultSet rs, SchemaManager sm ) throws SQLException, EntityException{
    this( getEntity( sm ), rs );
  }

  public TranslationTuple( GenericEntity entity, ResultSet rs ) throws SQLException, EntityException{
    super( entity, rs, true );
  }

  public TranslationTuple(GenericEntity entity, Map map) throws SQLException, EntityException{
    super(entity, map, true, true);
  }

  public static GenericTuple createNewTuple(SchemaManager sm, Map map, boolean needKeySync, boolean stmtKeyExists )
  throws SQLException, EntityException {
    return new TranslationTuple(map,needKeySync,stmtKeyExists,sm);
  }

  /**
   * Integer.MIN_VALUE is returned when the value is missing or not an Integer. Callers must check
   * for it before using the result.
   */
  public int getID(  ){
    try{
      return ((Integer)this.getValue("TRANSLATION_ID")).intValue();
    }
    catch ( Exception e ){
      e.printStackTrace();
    }

    return Integer.MIN_VALUE;

  }

  /**
   * Returns Integer.MIN_VALUE on failure, as getID does, so callers must test for it.
   */
  public int getGeneID( ){
    try{
      return ((Integer)this.getValue("GENE_ID")).intValue();
    }
    catch ( Exception e ){
      e.printStackTrace();
    }

    return Integer.MIN_VALUE;

  }

  /**
   * The name must match Translation.table_name, or every constructor here fails to find the
   * entity.
   */
  public static GenericEntity getEntity(SchemaManager sm)
  throws EntityException{
    return  sm.getEntity( "TRANSLATION");

  }


}
