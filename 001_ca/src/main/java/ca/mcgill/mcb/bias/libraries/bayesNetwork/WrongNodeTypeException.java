/*
 * Thrown when addNode receives a type code it cannot build.
 */
package ca.mcgill.mcb.bias.libraries.bayesNetwork;

public class WrongNodeTypeException extends Exception {
	public WrongNodeTypeException(){
		super();
	}
	
}
