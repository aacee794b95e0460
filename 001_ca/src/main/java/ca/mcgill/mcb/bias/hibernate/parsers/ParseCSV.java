/*
 * Reads a delimited text file into a list of rows, each row being that line's tokens as strings.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class ParseCSV{
	
	Logger logger = Logger.getLogger(ParseCSV.class);
	
	public ParseCSV(){
		
		
	}

	public List<List<String>> getRows(String filename, String delimiter) {
		BufferedReader reader = null;
		try {
			// InputStreamReader without a charset decodes with the platform default.
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(filename)));
			List<List<String>> list = new ArrayList<List<String>>();
			while (reader.ready()){
				String line = reader.readLine();
				// Every character of delimiter is a separator and empty fields are dropped, so
				// "a,,b" with "," gives [a, b] and an empty line gives an empty row.
				StringTokenizer tok = new StringTokenizer(line, delimiter);
				List<String> linelist = new ArrayList<String>();
				while (tok.hasMoreTokens()) linelist.add(tok.nextToken());
				list.add(linelist);
				
			}
			logger.info("returning "+list.size()+" rows of data");;
			return list;
		} catch (Exception e) {			
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Reached only after an exception, whose trace has already been printed; callers get null
		// rather than a partial list.
		return null;
	}
}
