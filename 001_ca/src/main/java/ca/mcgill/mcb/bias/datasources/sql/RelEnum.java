/*
 * Maps an enum column to String values from a fixed list of names. The list is written as
 * enum('a','b') in SQL and as tagged items in the schema XML, and parseXMLType reads back what
 * getXMLType writes.
 */
package ca.mcgill.mcb.bias.datasources.sql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class RelEnum implements RelType {

    public static final String ENUM_ITEM = "item_enum";
    public static final String START_ENUM_ITEM = "<item_enum>";
    public static final String CLOSE_ENUM_ITEM = "</item_enum>";

    private String m_enm[];

    public RelEnum(String enm[]) { m_enm = enm; }

    /**
     * For the names a and b this writes the class name, a newline, then two tabs before each
     * tagged item, as in <item_enum>a</item_enum> followed by <item_enum>b</item_enum>.
     */
    public String getXMLType(){
        StringBuffer choices = new StringBuffer();
        choices.append(getClass().getName());
        choices.append('\n');
        for (int i=0;i<m_enm.length;i++){
            choices.append("\t\t");
            choices.append(START_ENUM_ITEM);
            choices.append(m_enm[i]);
            choices.append(CLOSE_ENUM_ITEM);
        }
        return choices.toString();
    }

    /**
     * Tokens are split on spaces, tabs and newlines, and the start and close tags are set apart
     * first, as getXMLType writes them next to the item; words between them are joined without
     * spaces, for example "<item_enum> a b </item_enum>" gives "ab".
     */
    public RelType parseXMLType(String XMLType,SchemaManager sm){
        StringTokenizer tk = new StringTokenizer(XMLType.replace(START_ENUM_ITEM," "+START_ENUM_ITEM+" ").replace(CLOSE_ENUM_ITEM," "+CLOSE_ENUM_ITEM+" ")," \n\t");
        String nothing[] = new String[0];
        List items = new ArrayList();
	
        tk.nextToken();	   //Get rid of class name

	while (tk.hasMoreTokens()) {
	    StringBuffer current = new StringBuffer();
	    // Tokens outside a start tag are skipped. A start tag with no matching close tag makes
	    // nextToken throw NoSuchElementException.
	    if (tk.nextToken().equals(START_ENUM_ITEM)) {
		String temp = tk.nextToken();
		while(!temp.equals(CLOSE_ENUM_ITEM)) {
		    current.append(temp);
		    temp = tk.nextToken();
		}
		items.add(current.toString());
	    }
	}
        return new RelEnum((String[]) items.toArray(nothing));
    }

    public Object extractValue(ResultSet rs,int column) throws SQLException{
	return getString(rs, column);
    }

    /**
     * Names match ignoring case. Otherwise s must parse as an int, so an unmatched non-numeric
     * string throws NumberFormatException, and any number from 0 up to the item count inclusive is
     * accepted, e.g. "3" with three items.
     */
    public boolean isValidValue(String s) {
	for (int i=0;i<m_enm.length;i++){
	    if (m_enm[i].equalsIgnoreCase(s)) {return true;}
	}
	// Check for a valid index value entered
	if (Integer.valueOf(s).intValue() <= m_enm.length && 
	    Integer.valueOf(s).intValue() >= 0) return true;
	else return false;
    }

    public Class getJavaType(){
        Class c = null;
        try{
            c = Class.forName("java.lang.String");
        } catch (ClassNotFoundException e) {
        }
        return c;
    }

    public String getSQLType() throws SQLException { 
	// Each name is quoted and followed by a comma, and the last comma is then removed, so the
	// names a and b give enum('a','b').
	StringBuffer stmt = new StringBuffer("enum(");
	for(int i = 0; i < m_enm.length; i++){
	    stmt.append("'" + m_enm[i] + "',");
	}
	stmt.deleteCharAt(stmt.length() - 1);
	stmt.append(")");
	return stmt.toString();
    }

    public boolean isType(Object obj){
	return (obj instanceof String);
    }

    /**
     * JDBC getString already yields null for SQL NULL; the wasNull test makes that explicit.
     */
    public static String getString(ResultSet rs, int column) throws SQLException {
	String answer = rs.getString(column);
	if (rs.wasNull()) return null;
	else return answer;
    }
}
