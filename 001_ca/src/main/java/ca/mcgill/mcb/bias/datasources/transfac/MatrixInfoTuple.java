/*
 * Row wrapper for MATRIX_INFO built on SimpleGenericTuple, which takes its entity from the
 * SchemaManager by MatrixInfo's table name. One constructor takes a column map. The other takes
 * only a matrix reference number and fills the other two columns with null. The accessors unbox
 * integer columns, and getAllSites gathers a matrix's site strings through SiteTuple.
 */
package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

public class MatrixInfoTuple extends SimpleGenericTuple {

    public static GenericEntity getMatrixInfoEntity(SchemaManager sm) throws EntityException {
        return sm.getEntity(MatrixInfo.table_name);
    }

    public MatrixInfoTuple(GenericEntity entity, Map map, boolean sync, boolean exists) throws SQLException,
            EntityException {
        super(entity, map, sync, exists);
    }

    public static GenericTuple createNewTuple(SchemaManager sm, Map map, boolean sync, boolean exist)
            throws SQLException, EntityException {
        return new MatrixInfoTuple(getMatrixInfoEntity(sm), map, sync, exist);
    }

    public MatrixInfoTuple(int matrix_ref_id, SchemaManager sm) throws SQLException, EntityException {
        // The array follows MatrixInfo's column order: MATRIX_REF_NO first, then null for
        // NUM_POSITIONS and TF_REF_NO.
        super(getMatrixInfoEntity(sm), new Object[] { new Integer(matrix_ref_id), null, null }, true, true);
    }

    public int getMatrixRefNo() throws SQLException, EntityException {
        // Throws NullPointerException if the column holds null, since intValue is called on it.
        return ((Integer) getValue("MATRIX_REF_NO")).intValue();
    }

    public int getTFRefNo() throws SQLException, EntityException {
        return ((Integer) getValue("TF_REF_NO")).intValue();
    }

    public static ArrayList getAllSites(int matrix_ref_no, SchemaManager sm) throws SQLException, EntityException {
        ArrayList sites = new ArrayList();
        try {
            ArrayList siteRefNos = SiteTuple.getAllSiteRefNo(matrix_ref_no, sm);
            for (int i = 0; i < siteRefNos.size(); i++) {
                Integer I = (Integer) siteRefNos.get(i);
                int siteRefNo = I.intValue();
                String site = SiteTuple.getOneSite(siteRefNo, sm);
                sites.add(site);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sites;
    }

    public static void main(String[] args) {
    }
}
