/*
 * Runs a text menu loop on standard input and output. main calls yesMaster forever, and each call
 * reads a choice from 0 to 2. Choice 0 quits, 1 shows how many protein-protein interaction rows
 * the database holds, and 2 echoes the choice. The database connection is opened on the first view
 * request and kept in sm for later calls.
 */
package ca.mcgill.mcb.bias.modules.sig;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.libraries.TextUserInterface;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Scanner;

import org.apache.log4j.Logger;

/**
 * A command line interface to making SIG entries
 * @see ca.mcgill.mcb.bias.client.BiasCore
 * @see ca.mcgill.mcb.bias.datasources.sql.EntityException
 */
public class AddToSig {
	public static final String	WELCOME=	"Welcome to the Sig database command line interface\nWhat can I do for you today?\n(1) View protein-protein interactions\n(2) enter interaction\n(0) Quit";

	private Scanner				sc;

	private BufferedReader		br;

	private BiasCore			core;

	private String				database;

	private PrintStream			out;

	private SchemaManager		sm;

	public static void main( String[] args ) {
		AddToSig sig= new AddToSig();
		// Only choice 0 ends this loop, through System.exit inside yesMaster.
		while( true ) {
			sig.yesMaster();
		}
	}

	public AddToSig() {
		br= new BufferedReader( new InputStreamReader( System.in ) );
		out= System.out;
		core= new BiasCore();
		sm= null;
		database= null;
	}

	private static Logger	log	= Logger.getLogger( AddToSig.class );

	public void yesMaster() {
		int min= 0;
		int max= 2;
		int answer= TextUserInterface.getNumberInput( WELCOME, null, min, max, br, out );
		switch( answer ) {
		default:
			out.println( "Arrgh.... I've been hit!!" );
			break;
		case 0:
			System.exit( 0 );
		case 1:
			showPPInteraction();
			break;
		case 2:
			out.println( answer );
		}
	}

	public void showPPInteraction() {
		if( sm == null )
			sm= TextUserInterface.connectToDatabase( null, core, br, out );
		// If the connection attempt fails, sm stays null, so the next view request tries to
		// connect again.
		if( sm == null ) {
			out.println( "No database connection, no interactions to see.\n\n" );
			return;
		}
		try {
			// Counts rows of the SIG_ProtProtInteraction entity. If the entity lookup fails, the
			// error is logged and control returns to the menu loop.
			int count= sm.getQueryFactory().getCount( sm.getEntity( "SIG_ProtProtInteraction" ), true, null,
					null );
			out.println( "I currently have " + count + " interactions" );
		}
		catch( EntityException e ) {
			log.error( "I'm confused, I should have the right table here. Mommy?!?", e );
		}
	}
}
