/*
 * Integer column type that MySQL fills itself on insert. It keeps the SchemaManager so that, when
 * the SQL type is requested, it can test that the backend's queries are MySqlQueries; SQL NULL is
 * read as the NULL marker.
 */
package ca.mcgill.mcb.bias.datasources.sql;

import java.sql.ResultSet;
import java.sql.SQLException;

public class RelIntAutoIncrement extends RelInt implements RelType {
    /**
     * Same value as RelInt.NULL; the static getInt below returns this one.
     */
    final static int NULL = Integer.MIN_VALUE + 1;
    private SchemaManager sm;

    /**
     * RelInt's no-argument constructor runs first, giving the default size 11.
     */
    public RelIntAutoIncrement(SchemaManager sm){ this.sm= sm; }

    public String getSQLType() throws SQLException{
        try{
            // A non-MySQL backend makes this throw. If MySqlQueries itself can't be loaded, the
            // error is only printed and the MySQL type is still returned.
            if(!sm.checkQueriesType(Class.forName("ca.mcgill.mcb.bias.datasources.sql.MySqlQueries"))){
                throw new SQLException("The RelIntAutoIncrement class only supports MySQL connections right now. \n"+
                                       "If you're an innocent user, either you have an incompetent admin or you're playing that you shouldn't be playing with. \n"+
                                       "If you're the incompetent admin, either you fucked up, or you got lied to by a lazy developer. \n" +
                                       "If you're a lazy developer, you forgot to add correctly support for other databases in your code and didn't remove this message."
                                       );
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            System.err.println("Missing class MySqlQueries.class: " +
                               "Your install is fubared, try again, "+
                               "or contact whoever you got it from.");
        }
        return "INTEGER AUTO_INCREMENT"; }

    /** The schema XML gives "classname size"; the column stays auto-increment. */
    public RelType parseXMLType(String XMLType,SchemaManager sm){
        // Uses the sm argument rather than this instance's field.
        return new RelIntAutoIncrement(sm);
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
