package ca.mcgill.mcb.bias.modules.hera;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.hera.HeraTables;

import java.sql.Connection;

/**
 *  
 * Description: A sample of how to bulk upload yeast data to MySql.
 */
public class YeastLoader {

	public YeastLoader() {
		super();				
	}

	public static void main(String[] args) throws Exception{
	
		String host, user, password, database;
		// The arguments give these values (host user password database [file]); the defaults are empty. The message below does not stop the program.
		host=args.length > 0 ? args[0] : "";//choose a location for the database
		user=args.length > 1 ? args[1] : "";
		password=args.length > 2 ? args[2] : "";
		database=args.length > 3 ? args[3] : "";
		//fill in information before using
		System.out.println("Deprecated. If you really want to use it, change the host,user,password,database values hardcoded above.");
		MySqlQueries q = new MySqlQueries(host,user,password,database);
		
		 
				
		Connection con=q.getConnection();
		
		//filename of data that wants to be added
		String filename=args.length > 4 ? args[4] : "Z:/Dana/ERdb/yeast/gene_table_Allyeast-20-10-2003";
		String tablename="Gene";
		
		//use the simple schema manager of the ER database's tables
		SchemaManager sm=HeraTables.getSchemaManager(q);
		
		// The file goes into table Gene through a connection and schema manager built from the
		// same MySqlQueries object.
		BulkLoader loader=new BulkLoader();
		
		//load data
		loader.load(filename,tablename,con, sm);
	
	}
	
	
}
