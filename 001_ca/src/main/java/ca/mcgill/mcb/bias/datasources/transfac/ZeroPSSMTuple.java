/*
 * Wraps rows of the ZERO_PSSM table and offers static queries over it. Instances are built either
 * from a column map or from the three key values, and the getters read columns by name through
 * getValue and unbox them to int. The static helpers go through the SchemaManager:
 * getAllMatrixRefNo asks the QueryFactory for MATRIX_REF_NO values, while getMatrixRefNo and
 * getOneMatrix delegate to CannedQueries. getMatrices pairs each reference number with its matrix
 * in a MatrixObject.
 */
package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.sql.CannedQueries;
import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.QueryFactory;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ZeroPSSMTuple extends SimpleGenericTuple {

    
    /**
     * Manual check against the "default" database: prints the reference numbers, then prints every
     * cell of matrix (1, 1) for four rows.
     */
    public static void main(String[] args) {
        try {
            SchemaManager sm = new BiasCore().connectToDatabase("default");
            System.out.println(ZeroPSSMTuple.getAllMatrixRefNo(sm));
            System.out.println(ZeroPSSMTuple.getAllMatrixRefNo(1, sm));
            
            double[][] matrix = ZeroPSSMTuple.getOneMatrix(1,1,sm);
            for (int j=0; j<4; j++) {
                for (int i=0; i<matrix[1].length; i++) {
                System.out.println(matrix[j][i]);
                }
            }
            
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
	public ZeroPSSMTuple(GenericEntity entity,Map map, boolean sync, boolean exists) throws SQLException, EntityException {
		super(entity,map,sync,exists);
	}
	
	public static GenericTuple createNewTuple(SchemaManager sm, Map map, boolean sync, boolean exist) throws SQLException, EntityException {
		return new ZeroPSSMTuple(getZeroPSSMEntity(sm),map,sync,exist);
	}
	
	public static GenericEntity getZeroPSSMEntity(SchemaManager sm) throws EntityException {
		return sm.getEntity("ZERO_PSSM");
	}
	
	/**
	 * The values follow ZeroPSSM's column order, so the four nucleotide columns start null; the
	 * two true flags go to the superclass just as the map constructor passes its own.
	 */
	public ZeroPSSMTuple(int matrix_ref_id, int technique_id, int position, SchemaManager sm) throws SQLException, EntityException {
		super(getZeroPSSMEntity(sm),new Object[] {new Integer(matrix_ref_id),new Integer(technique_id),new Integer(position),null,null,null,null},true,true);	
	}
	
	public void setNucleotide(String nucleotide, int value) throws SQLException, EntityException {
		
	}
	
	public int getPostion() throws SQLException, EntityException {
		return ((Integer)getValue("POSITION")).intValue();
	}
	
	/**
	 * The name is upper-cased first, so "a" and "A" both read column A; the stored value is cast
	 * to Number and its intValue is returned, which drops any fraction.
	 */
	public int getNucleotide(String nucleotide) throws SQLException, EntityException {
		nucleotide = nucleotide.toUpperCase();
		return ((Number)this.getValue(""+ nucleotide + "")).intValue();
	}
	
	public int getMatrixRefNo() throws SQLException, EntityException {
		return ((Integer)this.getValue("MATRIX_REF_NO")).intValue();
	}
	
	public int getTechniqueID() throws SQLException, EntityException {
		return ((Integer)this.getValue("TECHNIQUE_ID")).intValue();
	}
	
       /**
        * @param sm
        */
       public static ArrayList getAllMatrixRefNo(SchemaManager sm) throws SQLException, EntityException {
           // Null, not an empty list, comes back when the query throws, because the exception is
           // only printed.
           ArrayList answer = null;
           try 
           {
               QueryFactory factory = sm.getQueryFactory();
               answer = factory.getList(ZeroPSSMTuple.getZeroPSSMEntity(sm),true, "MATRIX_REF_NO",null,false);
           }
           catch (Exception e) {
               e.printStackTrace();
           }		
           return answer;
       }
       
       /**
        * 
        * @param technique_id
        * @param sm
        * @param species
        */
       public static ArrayList getMatrixRefNo(int technique_id, SchemaManager sm, String[]  species) throws SQLException, EntityException {
           CannedQueries cannedQueries = sm.getCannedQueries();
           ArrayList answer = new ArrayList();
           // A null or empty species array yields an empty list; otherwise the results for each
           // species are appended in array order, and duplicates across species are kept.
           if (species == null || species.length == 0) 
           {
               return answer;
           }
           for (int i=0; i<species.length; i++) {
               answer.addAll(cannedQueries.getMatrixRefNoBySpecies(technique_id,species[i]));
           }
           return answer;
       }
	
       
	public static ArrayList getAllMatrixRefNo(int technique_id, SchemaManager sm) throws SQLException, EntityException {
        ArrayList answer = null;
		try 
		{
			QueryFactory factory = sm.getQueryFactory();
			// Unlike the one-argument overload, which passes null, this passes a map holding
			// TECHNIQUE_ID so that the list is restricted to that technique.
			HashMap map = new HashMap();
			map.put("TECHNIQUE_ID",new Integer(technique_id));
			answer = factory.getList(ZeroPSSMTuple.getZeroPSSMEntity(sm),true, "MATRIX_REF_NO",map,false);
		}
		catch (Exception e) {
			e.printStackTrace();
		}		
		return answer;
	}
	
    public static ArrayList getMatrices(int technique_id,SchemaManager sm, Collection refNo) throws SQLException, EntityException {
        // Every element of refNo must be an Integer or the cast throws; one matrix fetch is made
        // per reference number, and the output follows the collection's iteration order.
        ArrayList matrices = new ArrayList(refNo.size());
        for (Iterator iter = refNo.iterator();iter.hasNext();) {            Integer I = (Integer)iter.next();

            int ref = I.intValue();
            double[][] PSSMmatrix = getOneMatrix(ref, technique_id, sm);

            MatrixObject PSSMObj = new MatrixObject(ref,PSSMmatrix);
            matrices.add(PSSMObj);			
        }
        return matrices;
    }


	public static ArrayList getAllMatrices(int technique_id,SchemaManager sm) throws SQLException, EntityException {
		// If getAllMatrixRefNo swallowed an error and returned null, that null reaches
		// getMatrices, where refNo.size() throws NullPointerException.
		return getMatrices(technique_id, sm, getAllMatrixRefNo(technique_id,sm));
	}


	public static double[][] getOneMatrix(int matrix_ref_no, int technique_id, SchemaManager sm) throws SQLException, EntityException {
		double[][] matrix = (double[][])null;
		
		CannedQueries cannedQueries = sm.getCannedQueries();
		matrix = cannedQueries.getOneMatrix(matrix_ref_no,technique_id);	
		
		return matrix;
	}
}
