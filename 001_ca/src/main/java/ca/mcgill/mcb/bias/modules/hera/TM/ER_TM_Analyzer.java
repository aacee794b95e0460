/*
 * Loads proteins from a SQL query whose rows hold an id and a sequence, wraps each in a
 * TMretriever that fetches its TM segments, and reports the lengths of all segments as mean plus
 * or minus standard deviation.
 */
package ca.mcgill.mcb.bias.modules.hera.TM;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.sql.ResultSet;
import java.util.Vector;

public class ER_TM_Analyzer {
	Vector retrievers; 
	
	// These will need to be setup by whoever uses it.
	String host = "";
	String user = "";
	String password  = "";
	String database = "";
	
	public ER_TM_Analyzer(String queryString){
		this(queryString,"","","","");
	}

	/** The same, on the given database. */
	public ER_TM_Analyzer(String queryString, String host, String user, String password, String database){
		this.host = host;
		this.user = user;
		this.password = password;
		this.database = database;
		try{
			System.out.println("Deprecated. If you really want to use it, change the host,user,password,database values hardcoded above.");
			MySqlQueries q = new MySqlQueries(host,user,password,database);
			q.getConnection();
			
			ResultSet rs = q.query(queryString);
			
			this.retrievers = new Vector();
			
			while(rs.next()){
				int id = rs.getInt(1);
				String seq = rs.getString(2);
				// TMretriever runs its own queries on q, so q stays in use while rs is still being
				// read.
				this.retrievers.add(new TMretriever(id, q, seq));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public String getAverageTMLength(){
		int count = 0;
		int totalLength = 0;
		double accum_square = 0;
		for(int i = 0;i < this.retrievers.size();i++){
			
			TMretriever retriever = (TMretriever)this.retrievers.elementAt(i);
			
			Vector tmds = retriever.tmds;
			
			for(int j = 0; j< tmds.size();j++){
				TM tm = (TM)tmds.elementAt(j);
				
				// Ends are inclusive, so start 10 and end 30 give a length of 21.
				int length = tm.end - tm.start + 1;
				
				totalLength += length;
				accum_square += (double) length * length;
				count++;
			}
		}
				
		// With no segments at all, count is 0 and this division gives NaN.
		double average = (double)totalLength / (double)count;
		
		// Variance is the mean of squares minus the squared mean; lengths 20 and 22 give 884/2 −
		// 441 = 1, so the deviation is 1.
		double var = accum_square/count - average*average;
		
		System.out.println(count);
		
		return average + " +/- " + Math.sqrt(var);
	}

}
