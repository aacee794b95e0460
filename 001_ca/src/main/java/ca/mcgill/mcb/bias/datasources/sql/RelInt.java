package ca.mcgill.mcb.bias.datasources.sql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * Column type for integer values. SQL NULL is read back as NULL,
 * which gives up a value next to the most negative integer.
 */
public class RelInt implements RelType {
    public final static int DEFAULT_SIZE = 11;
    /**
     * Marker for SQL NULL from getInt, so a stored value equal to it cannot be told apart from
     * NULL.
     */
    public final static int NULL = Integer.MIN_VALUE + 1;
    private Integer m_i;

    /**
     * Size must lie in 1..255; it does not change the SQL type, which is always INTEGER.
     */
    public RelInt(int i){
        if((i > 0) && (i < 256)){
            m_i = new Integer(i);
        } else {
            throw new IllegalArgumentException("RelInt size must be between 1 and 255");
        }
    }

    public RelInt(){
        m_i = new Integer(DEFAULT_SIZE);
    }

    public String getSQLType() throws SQLException{return "INTEGER"; }

    public String getXMLType(){
        return getClass().getName()+" "+m_i;
    }

    /**
     * Expects "classname size", for example "...RelInt 11"; a size outside 1..255 throws
     * IllegalArgumentException.
     */
    public RelType parseXMLType(String XMLType,SchemaManager sm){
        StringTokenizer tk = new StringTokenizer(XMLType);
        tk.nextToken(); //Class name is not necessary.
        int length = Integer.parseInt(tk.nextToken());
        return new RelInt(length);
    }

    /**
     * m_i is set by both constructors, so the NOT NULL branch is taken. m_i is the display size,
     * not a value, so no DEFAULT is given.
     */
    public String getDefault(){
	StringBuffer stmt = new StringBuffer();
	if (m_i != null){
	    stmt.append(" NOT NULL");
	}
	else {
	    stmt.append("NULL");
	}
	return stmt.toString();
    }

    public Class getJavaType(){
        return (new Integer(0)).getClass();
    }

    public boolean isType(Object obj){
	return obj instanceof Integer;
    }

    public Object extractValue(ResultSet rs,int column) throws SQLException{
	return new Integer(getInt(rs, column));
    }

    public static int getInt(ResultSet rs,int column) throws SQLException{
	int answer = rs.getInt(column);
	if (rs.wasNull()) return NULL;
	else return answer;
    }
}
