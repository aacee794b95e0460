package ca.mcgill.mcb.bias.datasources.sql;

/**
* EntityException is thrown when the system tries to do something non-sensical on a GenericEntity
*/

public class EntityException extends Exception {
	/**
	 * Only a message is kept; no constructor takes a cause.
	 */
	public EntityException(String s){
		super(s);
	}
}
