/*
 * Maps a DATE column to java.sql.Date. An optional fixed date, set through the three-argument
 * constructor, becomes the column default, and reads turn SQL NULL into null.
 */
package ca.mcgill.mcb.bias.datasources.sql;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;

public class RelDate implements RelType {
    Date m_date;

    public RelDate(){ m_date = null; }
    /**
     * Month is zero-based as Calendar expects, so 0 means January. The time of day of the current
     * moment is kept, but java.sql.Date.toString prints only year-month-day.
     */
    public RelDate(int year, int month, int day){
	Calendar calendar = Calendar.getInstance();
	calendar.set(year, month, day);
	m_date = new Date(calendar.getTimeInMillis());
    }

    public String getSQLType(){ return "DATE"; }

    public String getXMLType(){
        return getClass().getName();
    }

    public RelType parseXMLType(String XMLType,SchemaManager sm){
        return new RelDate();
    }

    /**
     * With a date this gives " NOT NULL DEFAULT 'yyyy-mm-dd'"; the no-argument constructor gives "
     * NULL".
     */
    public String getDefault(){
	StringBuffer stmt = new StringBuffer();
	if (m_date != null){
	    stmt.append(" NOT NULL DEFAULT '" + m_date.toString() + "'");
	}
	else {
	    stmt.append(" NULL");
	}
	return stmt.toString();
    }

    public Class getJavaType(){
        Class c = null;
        try{
            c = Class.forName("java.sql.Date");
        } catch (ClassNotFoundException e) {
        }
        return c;
    }

    public boolean isType(Object obj){
        return (obj instanceof Date);
    }

    public Object extractValue(ResultSet rs,int column) throws SQLException{
	return getDate(rs, column);
    }

    public static Date getDate(ResultSet rs,int column) throws SQLException{
	Date answer = rs.getDate(column);
	if (rs.wasNull()) return null;
	else return answer;
    }
}
