/*
 * Specialises the generic entity for MySQL so that an enum column also checks string values
 * against the enum type's own list of valid values.
 */
package ca.mcgill.mcb.bias.datasources.sql;

public class MySqlEntity extends SimpleGenericEntity {

	public MySqlEntity(SchemaManager sm, int noAttributes, String tableName, Object[][] attributeInformation) throws EntityException{
		super(sm, noAttributes, tableName, attributeInformation);
	}

	/* (non-Javadoc)
	 * @see ca.mcgill.mcb.bias.datasources.sql.SimpleGenericEntity#isValidType(int, java.lang.Object)
	 */
	@Override
	public boolean isValidType(int index, Object obj) {
		boolean ans = super.isValidType(index, obj);
		// For an enum column, a String value's answer replaces the superclass result; any other
		// value keeps the superclass answer.
		if ((getType(index) instanceof RelEnum)){
			RelEnum type = (RelEnum) getType(index);
			if (obj instanceof String) {
				ans = type.isValidValue((String) obj);
			}
		}
		return ans;
	}
}
