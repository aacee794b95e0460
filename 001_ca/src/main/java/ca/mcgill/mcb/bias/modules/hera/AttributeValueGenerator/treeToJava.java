/*
 * Turns a hand-edited decision-tree text file into a fragment of Java source that scores
 * validation tuples against the tree. Each line is split on spaces and '|', and its count of '|'
 * characters gives its depth. A stack of Attribute entries pairs each split's first branch with
 * its second so the second becomes an else. The attribute's type from AttributeCharacterizer picks
 * a boolean, integer or float test. The emitted code expects variables val, temp, right, wrong and
 * wrongs, and uses each attribute name as an index field on val, like the constants in
 * ValidationTupleMaker.
 */
package ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Converts tree into java file
 *	It only works if the rules/pruned trees have been edited so that:
 *	- they have the format:  
 *		attribute op value:class (number / number) 
 *		where class is to be either:
 *			yes 
 *			no 
 *			[S](if there is a level further in their heirarchy)
 *	- Where the tree branches off from the top the format is 
 *		attribute: 
 *			rule here-> [S]......(numbers / numbers)
 */

public class treeToJava {
	
	/**
	 * Takes the input path from args[0] and the output path from args[1]. A line with too few
	 * tokens makes nextToken throw; the catch only prints the trace, so no output file is written.
	 */
	public static void main(String[] args) throws Exception{
		try {
			
			String fileName = args.length > 0 ? args[0] : "Z:/jdoe/C4.5/31-1-2003/EXP8/exp8-simplifiedtree-readyforJava.txt"; //put name of your pruned tree file here
			
			String line = new String();
			String program = new String();
			AttributeCharacterizer ac = new AttributeCharacterizer();
			// Holds splits whose first branch has been emitted but whose else branch has not yet
			// been seen.
			Vector started = new Vector();
			// Counts every input line, blank ones too; the number is written into each generated
			// mismatch message.
			int count = 0;
			int countCurrent = 0;
			int countPrevious = 0;
			
			BufferedReader br = new BufferedReader(new FileReader(fileName));
			try {
			while ( (line = br.readLine()) != null ){
							
				StringTokenizer st = new StringTokenizer(line," |");
				
				countPrevious = countCurrent;
				// A blank line has depth 0, so it also changes the difference computed for the
				// next line.
				countCurrent = countBars(line);
				boolean seen = false;
				// Example: going from a depth-3 line to a depth-1 line gives 2, so two braces are
				// closed before the else.
				int difference = countPrevious-countCurrent;
				count++;
			
				if ( st.hasMoreTokens() ) {
					String attribute = st.nextToken();
					Attribute a = new Attribute(countCurrent, attribute);
					System.out.println(attribute);
					
					
					// The same name at the same depth as the top of the stack means this is the
					// second branch of that split.
					int j = started.size(); //look at the vector 'started'
					if (j==0) started.add(a);
					else if (((Attribute)started.elementAt(j-1)).getName().equals(attribute) && 
							((Attribute)started.elementAt(j-1)).getBars() == countCurrent) {
						if (difference > 0) {
							for (int i = difference; i > 0; i--) program = program + "\n}";
						}
						// Popping here lets a later split on the same attribute at this depth be
						// pushed again as new.
						program = program + " else {\n\t";						
						started.removeElementAt(j-1); //remove one element
						seen = true; 
					}
					else started.add(a); //look at the vector 'started'
					
					// The value token is expected to contain true: or false:, and the class is the
					// token after it.
					if (ac.getType(attribute) == 'b' ) {
						String token = st.nextToken();
						if (token.equals("=")) {
							token = st.nextToken();
							// On an else branch, seen is true and no condition is emitted, because
							// the else already covers the opposite case.
							if (token.indexOf("true:") != -1 && seen==false) {
								program = program + "if (((String)val.getVector().elementAt(val." + attribute + ")).equals(\"true\")){\n\t" ;
								if (token.indexOf(":[S")!= -1) program = program + "SUBTREE here!\n";
							}
							else if (token.indexOf("false:") != -1 && seen==false) {
								program = program + "if (((String)val.getVector().elementAt(val." + attribute + ")).equals(\"false\")){\n\t";
								if (token.indexOf(":[S")!= -1) program = program + "SUBTREE here!\n";
							}
						}
						if (st.hasMoreTokens()) {
							token = st.nextToken();
							// A yes or no leaf checks the tuple's result field: a match increments
							// right; a mismatch increments wrong and appends the tuple name,
							// attribute and line number to wrongs.
							if (token.equals("yes")) 
								program = program + ("if (((String)val.getVector().elementAt(val.result)).equals(\"yes\")) {\n\t" +
									"\tright++;\n\t" + "} else {\n\t" + "\twrong++;\n\t" + "\twrongs += (String)val.getVector().elementAt(val.name) + \" " + attribute + 
											"\" + \" line:\" + \"" + count + "\" + \"\\n\";\n\t}\n}\n");
							else if (token.equals("no"))
								program = program + ("if (((String)val.getVector().elementAt(val.result)).equals(\"no\")) {\n\t" +
										"\tright++;\n\t" + "} else {\n\t" + "\twrong++;\n\t" + "\twrongs += (String)val.getVector().elementAt(val.name) + \" " + attribute + 
										"\" + \" line:\" + \"" + count + "\" + \"\\n\";\n\t}\n}\n");
							else program = program + "SUBTREE here!\n";
						} 
					}
					else {
						if (ac.getType(attribute) == 'i' ) {
							
							// The operator is copied into the generated comparison as it appears,
							// so it must be valid Java, such as <= or >.
							String operator = st.nextToken();
						
							String token = st.nextToken();
							if (seen==false) {
								program = program + "temp = (String)val.getVector().elementAt(val." + attribute + ");\n";
								program = program + "\tif (Integer.parseInt(temp) " + operator + " " + token + ") {\n\t";
							}
						
							// The token after the value is only tested for :[S; the class comes
							// from the token after it.
							token = st.nextToken();
							if (token.indexOf(":[S") != -1) program = program + "SUBTREE here!\n";
							else if (st.hasMoreTokens()) {
								token = st.nextToken();
								if (token.equals("yes")) program = program + ("if (((String)val.getVector().elementAt(val.result)).equals(\"yes\")) {\n\t" +
										"\tright++;\n\t" + "} else {\n\t" + "\twrong++;\n\t" + "\twrongs += (String)val.getVector().elementAt(val.name) + \" " + attribute + 
												"\" + \" line:\" + \"" + count + "\" + \"\\n\";\n\t}\n}\n");
								else if (token.equals("no")) program = program + ("if (((String)val.getVector().elementAt(val.result)).equals(\"no\")) {\n\t" +
										"\tright++;\n\t" + "} else {\n\t" + "\twrong++;\n\t" + "\twrongs += (String)val.getVector().elementAt(val.name) + \" " + attribute + 
										"\" + \" line:\" + \"" + count + "\" + \"\\n\";\n\t}\n}\n");
							} 
						}
						else if (ac.getType(attribute) == 'f') {
							String operator = st.nextToken();
						
							String token = st.nextToken();
							if (seen==false) {
								program = program + "temp = (String)val.getVector().elementAt(val." + attribute + ");\n";
								// Same as the integer case, except the stored string is parsed as
								// a float.
								program = program + "\tif (Float.valueOf(temp).floatValue() " + operator + " " + token + ") {\n\t";
							}
						
							token = st.nextToken();
							if (token.indexOf(":[S") != -1) 
								program = program + "SUBTREE here!\n";
							else if (st.hasMoreTokens()) 
							{
								token = st.nextToken();
								if (token.equals("yes")) 
									program = program + ("if (((String)val.getVector().elementAt(val.result)).equals(\"yes\")) {\n\t" +
										"\tright++;\n\t" + "} else {\n\t" + "\twrong++;\n\t" + "\twrongs += (String)val.getVector().elementAt(val.name) + \" " + attribute + 
												"\" + \" line:\" + \"" + count + "\" + \"\\n\";\n\t}\n}\n");
								else if (token.equals("no")) 
									program = program + ("if (((String)val.getVector().elementAt(val.result)).equals(\"no\")) {\n\t" +
										"\tright++;\n\t" + "} else {\n\t" + "\twrong++;\n\t" + "\twrongs += (String)val.getVector().elementAt(val.name) + \" " + attribute + 
										"\" + \" line:\" + \"" + count + "\" + \"\\n\";\n\t}\n}\n");
								
							} 
						}
					}
				}
			}
			} finally {
				br.close();
			}
			// The whole program is built in memory and written only after the input has been read
			// to its end.
			PrintWriter out = new PrintWriter(new BufferedWriter ( new FileWriter(args.length > 1 ? args[1] : "Z:/jdoe/Java_Projects/MySQL/sql/AttributeValueGenerator/javaTrees/exp8Java.java")));
			out.println(program);
			out.close();
		} catch (Exception e) { e.printStackTrace(); }
	}
		
	/**
	 * Counts every '|' in the string, not just leading ones; for example, "| | pI > 5" gives 2.
	 */
	public static int countBars (String info) {
		int count = 0;
		int index = info.indexOf("|");
		while (index != -1) {
			count++;
			info = info.substring(index+1);
			index = info.indexOf("|");
		}
		return count;
	}
}
