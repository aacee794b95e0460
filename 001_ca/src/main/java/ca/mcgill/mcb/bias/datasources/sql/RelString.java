/*
 * Holds a character limit and a SchemaManager. The constructor only warns on standard error when
 * the backend's queries are not MySqlQueries, while getSQLType throws SQLException in that case.
 * The XML form "classname n" is read back by parseXMLType into a new instance bound to the given
 * manager.
 */
package ca.mcgill.mcb.bias.datasources.sql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * String column type; the SQL type (VARCHAR, TEXT, MEDIUMTEXT or LONGTEXT)
 * is chosen from the maximum number of characters.
 */
public class RelString implements RelType {

    int m_nochars;
    SchemaManager sm; //we need this to find out whether the database is MySQL or not.

    public static final int TINY = 256;
    /**
     * TEXT, MEDIUMTEXT and LONGTEXT are the upper limits tested in order by getSQLType.
     */
    public static final int TEXT = 65535;
    public static final int MEDIUMTEXT = 16777215;
    public static final int LONGTEXT = 2147483647;

    public RelString(int nochars,SchemaManager sm) {
        this.sm = sm;
        // Negative limits are rejected and zero is accepted. sm is dereferenced just after this,
        // so it must not be null.
        if(nochars < 0) throw new IllegalArgumentException("A RelString must have at least 1 character.");
	try{
	    if(!sm.checkQueriesType(Class.forName("ca.mcgill.mcb.bias.datasources.sql.MySqlQueries")))
	    System.err.println("The RelString class only supports MySQL connections right now. If you're a user, please contact whoever installed it about this error, because they did something really weird in preparing the database. If you're a developer, go into RelString and put that code in there pronto.");
	}
	catch(ClassNotFoundException e){
	    e.printStackTrace();
	    System.err.println("Missing class MySqlQueries.class: "+
			       "Your install is fubared, try again, "+
			       "or contact whoever you got it from.");
	}
        m_nochars = nochars;
    }

    public String getSQLType() throws SQLException{
        try{
            if(!sm.checkQueriesType(Class.forName("ca.mcgill.mcb.bias.datasources.sql.MySqlQueries"))) 
                throw new SQLException("The RelString class only supports MySQL connections right now. If you're a user, you should be connecting to MySQL, contact whoever installed it. If you're a developer, go into RelString and put that code in there pronto.");
        }
        catch(ClassNotFoundException e){
            e.printStackTrace();
            System.err.println("Missing class MySqlQueries.class: "+
                               "Your install is fubared, try again, "+
                               "or contact whoever you got it from.");
        }
        // Examples: 100 gives VARCHAR(100) default '', 300 gives TEXT, 70000 gives MEDIUMTEXT and
        // 20000000 gives LONGTEXT.
        if(m_nochars <= 255) // 0 - 255
            return new StringBuilder().append("VARCHAR(").append(m_nochars).append(")").append(" default \'").append("\'").toString();
        else
            if(m_nochars <= TEXT)
                return "TEXT";
            else if(m_nochars <= MEDIUMTEXT)
                return "MEDIUMTEXT";
            else
                return "LONGTEXT";   
    }

    public Class getJavaType(){
        // A failed lookup only prints the trace and returns null.
        Class c = null;
        try{
            c = Class.forName("java.lang.String");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return c;
    }

    public boolean isType(Object obj){
	return (obj instanceof String);
    }

    public Object extractValue(ResultSet rs,int column) throws SQLException{
	return getString(rs, column);
    }

    public static String getString(ResultSet rs, int column) throws SQLException {
	String answer = rs.getString(column);
	if (rs.wasNull()) return null;
	else return answer;
    }    

    /**
     * Produces the form parseXMLType reads: the class name followed by a space and the limit, e.g.
     * " 40".
     */
    public String getXMLType(){
        return getClass().getName()+" "+m_nochars;
    }

    /**
     * Tokens are split on whitespace, so "...RelString 40" gives new RelString(40, sm). A missing
     * size throws NoSuchElementException and a non-numeric one NumberFormatException, and the
     * constructor runs its MySQL check again.
     */
    public RelType parseXMLType(String XMLType,SchemaManager sm) {
        StringTokenizer tk = new StringTokenizer(XMLType);
        tk.nextToken();
        int noChars = Integer.parseInt(tk.nextToken());
        return new RelString(noChars,sm);
    }
}
