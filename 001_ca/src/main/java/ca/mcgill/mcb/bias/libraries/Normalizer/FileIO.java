package ca.mcgill.mcb.bias.libraries.Normalizer;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/**
 * FileIO class, which is only concerned with the opening of a file, closing of a file and the writing to a file. 
 * 
 */
public class FileIO {
	
	
	/**
	 * Stays null until set by setFile or the one-argument constructor. Writing with a null name
	 * throws NullPointerException from FileWriter, which the IOException handler below does not
	 * catch.
	 */
	private String m_filename; // To keep the name of the outfile that is inputted initially.
	
	
	/**
	 * Sets the file name to that which is specified in the filename 
	 * @param filename - file to be set
	 * @return - boolean - always true.
	 */
	public boolean setFile(String filename){
		m_filename = filename;
		return true;
	}
	
	
	/**
	 * Appends the line to write to file to the current file, without a preceding line break.  
	 * @param lineToWrite - line to be written
	 * @return - boolean - if operation was successful true, else false.
	 */
	public boolean append(String lineToWrite){
		// Both flags are true, so the text is glued onto the end of the last written line with no
		// newline. HighLevelFunctions relies on this to extend a generated call, e.g.
		// "tmp<-MA.RG(...)" plus "$M".
		return writeLineToFile(lineToWrite, true, true);
	}
	
	
	/**
	 * Function takes a line with a string and appends it to the file on a new line.
	 * @param lineToWrite
	 * @return boolean - if operation was successful true, else false.
	 */
	public boolean writeLineToFile(String lineToWrite){
		return writeLineToFile(lineToWrite, true, false);
	}
	
	
	/**
	 * Function takes a line with a string and a boolean operator and writes the line to the file specified by the filename found in m_filename.
	 * @param lineToWrite
	 * @param noOverwrite - true if the line is to be appended to the file or false if the file is to be overwritten
	 * @return boolean - if operation was successful true, else false.
	 */
	public boolean writeLineToFile(String lineToWrite, boolean noOverwrite){
		return writeLineToFile(lineToWrite, noOverwrite, false);
	}
	
	
	/**
	 * Function takes a line with a string and a boolean operator and writes the line to the file specified by the filename found in m_filename.
	 * @param lineToWrite
	 * @param noOverwrite - true if the line is to be appended to the file or false if the file is to be overwritten
	 * @param append - true to not add a return character before the line to write, else false.
	 * @return boolean - if operation was successful true, else false.
	 */
	public boolean writeLineToFile(String lineToWrite, boolean noOverwrite, boolean append){
		// Each call opens, writes and closes the file. noOverwrite false truncates it first.
		try {
			BufferedWriter out = new BufferedWriter(new FileWriter(m_filename, noOverwrite));
			try {
			// Lines are separated by a leading "\n", not a trailing one. The file therefore starts
			// with an empty line and its last line has no newline. For example,
			// writeLineToFile("a") then append("b") leaves "\nab".
			if (append == false){
				lineToWrite = "\n" + lineToWrite;
			}
			out.write(lineToWrite);
			} finally {
			out.close();
			}
			// Operation was successful
			return true;
		} catch (IOException e) {
			// TODO better handling for exception
			System.out.println("The line was not correctly written to the file.");
			// Operation was not successful
			return false;
		}
	}
	

	public FileIO(){
		
	}
	
	public FileIO(String filename){
		m_filename = filename;
	}
	/**
	 * @return the String for the file name
	 */
	public String getFileName() {
		return m_filename;
	}
}
