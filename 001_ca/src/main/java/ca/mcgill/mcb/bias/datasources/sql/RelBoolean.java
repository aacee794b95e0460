package ca.mcgill.mcb.bias.datasources.sql;

import java.sql.ResultSet;
import java.sql.SQLException;

public class RelBoolean implements RelType {

    public String getSQLType(){ return "BOOL"; }

    /**
     * The class is looked up by name, so a failed lookup would return null rather than throw.
     */
    public Class getJavaType() {
        Class c = null;
        try{
            c = Class.forName("java.lang.Boolean");
        } catch (ClassNotFoundException e) {
        }
        return c;
    }

    public String getXMLType(){
        return getClass().getName();
    }
    public RelType parseXMLType(String XMLType,SchemaManager sm){
        return new RelBoolean();
    }

    public boolean isType(Object obj){
	return (obj instanceof Boolean);
    }
    public Object extractValue(ResultSet rs,int column) throws SQLException{
	// An SQL NULL reads back as null; getBoolean gives false for NULL, so wasNull is
	// checked here.
	boolean b = rs.getBoolean(column);
	if (rs.wasNull()) return null;
	return new Boolean(b);
    }

   /** 
     * counterpart of RelType::parseXMLType(String, SchemaManager) 
     * without the reference to a SchemaManager 
     */ 
    public RelType parseXMLType(String XMLType){
        return new RelBoolean();
    }
}
