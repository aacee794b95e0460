package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.CannedQueries;
import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.QueryFactory;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Class for the species data tuples.
*/
public class SpeciesTuple extends SimpleGenericTuple{

  /** Returns the SPECIES entity of the schema manager
  * @param sm The schema manager holding the entity
  */
  public static GenericEntity getSpeciesEntity(SchemaManager sm)
  throws EntityException{
    // The name must match Species.table_name. Renaming one without the other breaks every lookup
    // in this class.
    return sm.getEntity( "SPECIES");
  }


  /** Creates a species object from the details in the database
  * @param ID The species ID
  * @param sm The schema manager holding the SPECIES entity
  */
  public SpeciesTuple( int ID, SchemaManager sm )
       throws SQLException, EntityException{
    // The ID goes first because the first attribute is the key. The other values start as null.
    super( getSpeciesEntity(sm), new Object [] { new Integer(ID), null, null, null, null }, true, true );
  }

/**
* Create a SPECIES tuple object from a ResultSet
*/
public SpeciesTuple(ResultSet rs, SchemaManager sm ) throws SQLException, EntityException{
    this (getSpeciesEntity(sm),rs);
}


  /**
   * Create a SPECIES tuple object from a ResultSet and an Entity
   */
  public SpeciesTuple( GenericEntity species, ResultSet rs ) throws SQLException, EntityException{
    super( species, rs, true );
  }


  public SpeciesTuple( GenericEntity species, Map map )
  throws SQLException, EntityException{
    super( species, map, true, true );
  }


  public SpeciesTuple( GenericEntity species, Map map, boolean needKeySync, boolean stmtKeyExists )
  throws SQLException, EntityException{
    super( species, map, needKeySync, stmtKeyExists );
  }


    public static GenericTuple createNewTuple(SchemaManager sm, Map map, boolean needKeySync, boolean stmtKeyExists )
      throws SQLException, EntityException {
      return new SpeciesTuple(SpeciesTuple.getSpeciesEntity(sm),map,needKeySync,stmtKeyExists);
  }

  public int getSpeciesID( ) throws SQLException, EntityException{
    // Throws ClassCastException if the stored value is not an Integer, and NullPointerException if
    // it is null.
    return ((Integer)this.getValue("SPECIES_ID")).intValue();
  }

  /** This method locates and returns the default variant associated to the
  * species whose name is specified in the function
  * @param name
  * @return A SpeciesTuple if a single default species has been found
  */
  public static SpeciesTuple speciesFromName(String name,SchemaManager sm)
  throws EntityException{

    QueryFactory queryFactory = sm.getQueryFactory();

    // Both conditions must match. A name whose variants are all non-default gives null.
    Map map = new HashMap(2);
    map.put( "NAME", name );
    map.put( "DEFAULT_VARIANT", new Boolean( true ) );

    List list = null;
    list = queryFactory.getTuples(getSpeciesEntity(sm), map );

    // An empty result returns null. Several defaults only print a warning, and the first tuple the
    // query factory returned is used.
    if ( list.size() == 0 )
      return null;
    else if ( list.size() > 1 )
      System.err.println( "Multiple default species found for species "
                        + name );

    // The cast holds as long as the entity builds SpeciesTuple objects, as Species.createNewTuple
    // does.
    return (SpeciesTuple) list.get( 0 );

  }

  public static HashMap getAllChromosomes( int speciesID, SchemaManager sm )
  throws EntityException{
    QueryFactory queryFactory = sm.getQueryFactory();

    GenericEntity chr = sm.getEntity("CHROMOSOME");

    try{
      ArrayList tuples = queryFactory.getTuples( chr,
                                                 chr.getColumnIndex("SPECIES_ID"),
                                                 new Integer( speciesID ) );
      // Keyed by chromosome ID, so rows sharing an ID overwrite each other. A species with no
      // chromosomes gives an empty map, not null.
      HashMap answer = new HashMap( tuples.size() );

      for ( int i = 0 ; i < tuples.size() ; i++ ){
        ChromosomeTuple ct = (ChromosomeTuple)tuples.get( i );
        answer.put( new Integer( ct.getChromosomeID() ), ct );
      }

      return answer;
    }
    catch (Exception e){
      e.printStackTrace();
    }

    // Any failure in the query or the loop yields null. Null therefore means an error, while an
    // empty map means no rows.
    return null;

  }

  public HashMap getAllChromosomes( ){
    try{
      // A failure to read this tuple's own ID also ends in null.
      return getAllChromosomes(this.getSpeciesID(),getSM());
    }
    catch (Exception e){
      e.printStackTrace();
    }
    return null;

  }


  public static HashMap getAllGenes( int speciesID, SchemaManager sm ) throws EntityException{
    QueryFactory queryFactory = sm.getQueryFactory();
    GenericEntity gene = sm.getEntity("GENE");

    try{
      ArrayList tuples = queryFactory.getTuples( gene,
                                                 gene.getColumnIndex("SPECIES_ID"),
                                                 new Integer( speciesID ) );
      HashMap answer = new HashMap( tuples.size() );

      for ( int i = 0 ; i < tuples.size() ; i++ ){
        GeneTuple geneTuple = (GeneTuple)tuples.get( i );
        // Keyed by gene ID, so for duplicate IDs the last tuple read is kept.
        answer.put( new Integer( geneTuple.getID() ), geneTuple );
      }

      return answer;
    }
    catch (Exception e){
      e.printStackTrace();
    }

    return null;

  }





/**
* Returns an HashMap with Integers as keys and Strings as values
* the int is the geneID and the String is the sequence contained
* in the gene's locus.
* The format is given by the format on the sequence
*/

public HashMap getGeneSequences(boolean startOffsetFromStart, int startOffset,
                                   boolean stopOffsetFromStop, int stopOffset,
                                   boolean fiveToThreePrime, HashMap allChromosomes)
{

  CannedQueries cannedQueries = this.getSM().getCannedQueries();
  HashMap answer = new HashMap();
  LocusTuple locus;
  try{
    // Keyed by gene ID, so if a gene has several loci only the last locus's sequence is kept. One
    // failing locus discards the whole result and returns null.
    ArrayList locusInfo = cannedQueries.getGeneLocationInfoOfSpecies(this.getSpeciesID());
      for (int i = 0;i<locusInfo.size();i++){
        locus = (LocusTuple)locusInfo.get(i);
        answer.put(new Integer(locus.getGeneID()),locus.getGeneSequence(startOffsetFromStart, startOffset,
                                           stopOffsetFromStop, stopOffset,
                                           fiveToThreePrime, allChromosomes));
      }
   return answer;
  }
  catch( Exception e ){
    e.printStackTrace();
  }

  return null;

}

}
