/*
 * Maps a DOUBLE PRECISION column to Double. parseXMLType ignores its text and returns a new
 * instance, since the XML form carries only the class name.
 */
package ca.mcgill.mcb.bias.datasources.sql;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Column type for double values. SQL NULL is read back as Double.NaN.
 */
public class RelDouble implements RelType {

    public String getSQLType(){ return "DOUBLE PRECISION"; }

    public Class getJavaType(){
        return (new Double(0)).getClass();
    }

    public String getXMLType(){
        return getClass().getName();
    }
    
    public RelType parseXMLType(String XMLType,SchemaManager sm){
        return new RelDouble();
    }

    public boolean isType(Object obj){
	return obj instanceof Double;
    }
    public Object extractValue(ResultSet rs,int column) throws SQLException{
	return new Double(getDouble(rs, column));
    }

    /**
     * getDouble returns 0 for SQL NULL, so wasNull is tested right after it. Callers must test
     * with Double.isNaN, since NaN never equals itself.
     */
    public static double getDouble(ResultSet rs,int column) throws SQLException{
	double answer = rs.getDouble(column);
	if (rs.wasNull()) return Double.NaN;
	else return answer;
    }
}
