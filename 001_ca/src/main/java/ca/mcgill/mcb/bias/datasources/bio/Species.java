package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.MySqlEntity;
import ca.mcgill.mcb.bias.datasources.sql.RelBoolean;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

import java.sql.ResultSet;
import java.util.Map;

/** Species are an organism (e.g. Homo Sapiens) and other details (variety type)
*
* We will expand this to macromolecules other then nucleated cells
* BUT for now we have simplified it so that each species has one
* genome. * A genome is the content of one nuleus.
*/
public class Species extends MySqlEntity{
  public static final String table_name = "SPECIES";

  /////
  //
  // Constants
  //
  /////

  /** The total number of columns used by this class */
  public static final int no_attributes = 5;

  /** Creates a empty Species object
  * This object does not have an entity a tuples yet
  */
  public Species( SchemaManager sm ) throws EntityException{
    // The column count 5 must stay equal to no_attributes and to the width GetAtt builds. The
    // table name must match table_name, since other classes look this entity up by that name.
    super( sm, 5 ,"SPECIES", GetAtt( sm ) );
  }

  /**
   * Returns null instead of throwing when the row cannot be read, so callers must check for null.
   */
  public GenericTuple createNewTuple( ResultSet rs ) {
    try {
      return new SpeciesTuple( this, rs );
    } catch ( Exception e ) {
      e.printStackTrace();
    }

    return null;
  }


  @Override
  public GenericTuple createNewTuple(SchemaManager sm, ResultSet rs ) {
       // The schema manager argument is ignored, and the tuple is always bound to this entity.
       try{return this.createNewTuple(rs);}catch (Exception e){e.printStackTrace();}
       return null;
  }

  public GenericTuple createNewTuple( Map map ) {
    try {
      return new SpeciesTuple( this, map );
    } catch ( Exception e ) {
      e.printStackTrace();
    }

    return null;
  }

  /** Get the internal representation of the Entity description.
  * @return An Object[][] where [0] is an array of column labels, [1] is an
  * array of datatypes for each column and [2] is an array of key+foreign key
  * descriptions. First attribute in the list of attributes is assumed to be the key
  */
  private static Object[][] GetAtt( SchemaManager sm ){

    final int no_attributes = 5;

    // Eight property rows, with one column per attribute. Every attribute must fill all eight
    // rows.
    Object[][] att = new Object[NO_ATTRIBUTE_DATA][no_attributes];

    int i = 0;

    i = 0;
    // The key must stay in column 0, because the first attribute is taken as the key.
    att[ATTR_NAME][ i ] = "SPECIES_ID";
    att[ATTR_TYPE][ i ] = new RelInt();
    att[IS_PRIMARY_KEY][ i ] = new Boolean( true );
    att[IS_FOREIGN_KEY][ i ] = new Boolean( false);
    att[FOREIGN_TABLE_REFERENCE][ i ] = null;
    att[FOREIGN_KEY_REFERENCE][ i ] = null;
    att[FOREIGN_TABLE_NAME][ i ] = null;
    att[HAS_INDEX][ i ] = "n";

    i = 1;
    att[ATTR_NAME][ i ] = "NAME";
    att[ATTR_TYPE][ i ] = new RelString( 32, sm );
    att[IS_PRIMARY_KEY][ i ] = new Boolean( false );
    att[IS_FOREIGN_KEY][ i ] = new Boolean( false);
    att[FOREIGN_TABLE_REFERENCE][ i ] = null;
    att[FOREIGN_KEY_REFERENCE][ i ] = null;
    att[FOREIGN_TABLE_NAME][ i ] = null;
    att[HAS_INDEX][ i ] = "n";

    i = 2;
    att[ATTR_NAME][ i ] = "VARIANT";
    att[ATTR_TYPE][ i ] = new RelString( 32, sm );
    att[IS_PRIMARY_KEY][ i ] = new Boolean( false );
    att[IS_FOREIGN_KEY][ i ] = new Boolean( false);
    att[FOREIGN_TABLE_REFERENCE][ i ] = null;
    att[FOREIGN_KEY_REFERENCE][ i ] = null;
    att[FOREIGN_TABLE_NAME][ i ] = null;
    att[HAS_INDEX][ i ] = "n";

    i = 3;
    // speciesFromName filters on this flag, so each name should have at most one variant with it
    // set.
    att[ATTR_NAME][ i ] = "DEFAULT_VARIANT";
    att[ATTR_TYPE][ i ] = new RelBoolean();
    att[IS_PRIMARY_KEY][ i ] = new Boolean( false );
    att[IS_FOREIGN_KEY][ i ] = new Boolean( false);
    att[FOREIGN_TABLE_REFERENCE][ i ] = null;
    att[FOREIGN_KEY_REFERENCE][ i ] = null;
    att[FOREIGN_TABLE_NAME][ i ] = null;
    att[HAS_INDEX][ i ] = "n";

    i = 4;
    att[ATTR_NAME][ i ] = "MAIN_SOURCE";
    att[ATTR_TYPE][ i ] = new RelString( 64, sm );
    att[IS_PRIMARY_KEY][ i ] = new Boolean( false );
    att[IS_FOREIGN_KEY][ i ] = new Boolean( false);
    att[FOREIGN_TABLE_REFERENCE][ i ] = null;
    att[FOREIGN_KEY_REFERENCE][ i ] = null;
    att[FOREIGN_TABLE_NAME][ i ] = null;
    att[HAS_INDEX][ i ] = "n";

    return att;

  }
}
