package ca.mcgill.mcb.bias.datasources.lit;

import ca.mcgill.mcb.bias.datasources.sql.CannedQueries;
import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReferencesInSetTuple extends SimpleGenericTuple {

    public ReferencesInSetTuple(Map m, boolean sync, boolean exist, SchemaManager sm) throws SQLException, EntityException {
        super(getReferencesInSetEntity(sm), m, sync, exist);
    }

    public ReferencesInSetTuple(int ID, SchemaManager sm) throws SQLException, EntityException {
        super(getReferencesInSetEntity(sm), createIDMap(ID, 0), true, true);
    }

    public ReferencesInSetTuple(ResultSet rs, SchemaManager sm) throws SQLException, EntityException {
        this(getReferencesInSetEntity(sm), rs);
    }

    public ReferencesInSetTuple(GenericEntity refEntity, ResultSet rs) throws SQLException, EntityException {
        super(refEntity, rs, true);
    }

    public ReferencesInSetTuple(GenericEntity refEntity, Map map) throws SQLException, EntityException {
        super(refEntity, map, true, false);
    }

    public ReferencesInSetTuple(GenericEntity refEntity, Map map, boolean sync, boolean exists) throws SQLException, EntityException {
        super(refEntity, map, sync, exists);
    }

    public static ReferencesInSetTuple createNewTuple(SchemaManager sm, Map map, boolean sync, boolean exist) throws SQLException, EntityException {
        return new ReferencesInSetTuple(getReferencesInSetEntity(sm), map, sync, exist);
    }

    public static GenericEntity getReferencesInSetEntity(SchemaManager sm) throws EntityException {
        return sm.getEntity(ReferencesInSet.table_name);
    }


  /**
   * Returns the ID of a set whose members equal list_of_refs, creating the set and its member rows
   * when none matches. Any exception is printed and swallowed, and -1 is returned.
   */
  public static int getSetContainingReferences(List list_of_refs, SchemaManager sm){
      CannedQueries cq = sm.getCannedQueries();
      int reference = -1;
      try{
          SetOfReferences sor = new SetOfReferences(sm);
          ReferencesInSet ris = new ReferencesInSet(sm);

          // get all the possible sets that contain the first reference
          ArrayList sets = cq.getSetsContainingReference((Integer) list_of_refs.get(0));

          System.out.println("we have a list of refs of size: " + list_of_refs.size() + " and :" + sets.size() + " sets");
          for(int i = 0; i < sets.size(); i++)
          {
              boolean this_set = true;
              // get the references in each set
              ArrayList refs_in_set = cq.getReferencesInSet((Integer) sets.get(i));

              // check if the lengths are the same
              if(list_of_refs.size() != refs_in_set.size()) {
                  this_set = false;
                  System.out.println("the set sizes are differen");
              }
              else{
                  System.out.println("the set sizes are the same");
                  for(int j = 0; j < refs_in_set.size(); j++){
                      // if we do not find the element in the set of references from the sets
                      // - we don't have the right reference
                      if(!list_of_refs.contains((Integer) refs_in_set.get(j))) {
                          this_set = false;
                      }
                  }
              }
              if(this_set) {
                  reference = (Integer) sets.get(i);
                  System.out.println("this is the set: " + reference);
                  break;
              }
          }

          // Only a positive set ID counts as found. Otherwise a new set is created below.
          if(reference > 0) return reference;

          // From here on reference holds the new ID. If a later sync throws, -1 is returned
          // instead.
          reference = sor.getNextID();
          System.out.println("adding new SetOfReference: " + reference);
          GenericTuple newtup = new SimpleGenericTuple(sor, new Object[]{new Integer(reference)}, true, false);
          newtup.sync();

          for(int k = 0; k < list_of_refs.size(); k++)
          {
              System.out.println("adding new ReferencesInSet: " + k);
              // Values follow ReferencesInSet's column order: a fresh ID, the literature
              // reference, null for WWWReference_ID, then the new set's ID.
              newtup = new SimpleGenericTuple(ris, new Object[]{new Integer(ris.getNextID()), (Integer) list_of_refs.get(k), null, new Integer(reference)}, true, false);

              newtup.sync();
          }

      }catch(Exception e){ e.printStackTrace(); reference = -1; }

      return reference;
  }

  /**
   * Returns set_id when ref_id is already a member. Otherwise ref_id is appended to the fetched
   * member list, and the set holding exactly that list is found or created.
   */
  public static int addRefToSet(int set_id, int ref_id, SchemaManager sm) {
      CannedQueries cq = sm.getCannedQueries();
      int reference = -1;

      // get the references in the set
      ArrayList refs = cq.getReferencesInSet(set_id);

      // if the ref is already in the set, then this is the same set
      if(refs.contains(new Integer(ref_id)))
      {
          reference = set_id;
      }
      else
      {
          refs.add(new Integer(ref_id));
          reference = getSetContainingReferences(refs, sm);
      }

      return reference;
  }
}
