package ca.mcgill.mcb.bias.modules.overrep;

import ca.mcgill.mcb.bias.datasources.bio.GeneTuple;
import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

public class OverrepToDB{

    private SchemaManager sm;

    public OverrepToDB(SchemaManager sm){
		this.sm=sm;

    }

          /**
           * Writes one TF_ANNOTATION row under the next free id, values in column order (a new row:
           * all of its values are written). A failure inside the try is thrown on as an
           * EntityException.
           */
          public void saveAnnotation(GeneTuple target_gt, 
		int startpos, int endpos, int tf_technique_id, double score,
     		int tf_refno, String tf_context) throws EntityException{
     		GenericEntity ann=sm.getEntity("TF_ANNOTATION");

		try{
			new SimpleGenericTuple(ann, 
			new Object[]{
				new Integer(ann.getNextID()),
				new Integer(target_gt.getID()),
				new Integer(startpos),
				new Integer(endpos),
				new Integer(tf_technique_id),
				new Double(score),
				new Integer(tf_refno),
				tf_context
			}, true, false);


		}catch(Exception e){throw new EntityException(e.toString());}
	  }


}
