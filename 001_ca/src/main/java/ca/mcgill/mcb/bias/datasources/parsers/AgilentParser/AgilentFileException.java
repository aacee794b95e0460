/*
 * Checked exception whose message is kept both by Exception and in field s.
 */
package ca.mcgill.mcb.bias.datasources.parsers.AgilentParser;

/**
 * Exception for AgilentFile class.
 * 
 *
 */
public class AgilentFileException extends Exception
{

	private String s;

	public AgilentFileException(String message)
	{
		super(message);
		s = message;
	}

}
