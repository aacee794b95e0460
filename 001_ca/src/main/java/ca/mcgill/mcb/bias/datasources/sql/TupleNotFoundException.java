package ca.mcgill.mcb.bias.datasources.sql;

/** Thrown when a tuple looked up in the database is not there. */
public class TupleNotFoundException extends Exception {
	public TupleNotFoundException() {
		super();
	}
}
