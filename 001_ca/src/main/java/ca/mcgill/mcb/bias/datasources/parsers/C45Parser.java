/*
 * Turns the "Simplified Decision Tree:" section of C4.5 text output into nested maps and
 * classifies objects by walking those maps. In an inner node, each key is an edge test "attr op
 * value" that maps to a child map. A leaf is a one-entry map from a class label to the rest of its
 * line. parseTree tracks depth by counting "|" markers and keeps the open nodes on a stack, and
 * classify walks down from the root one matching edge at a time.
 */
package ca.mcgill.mcb.bias.datasources.parsers;

import ca.mcgill.mcb.bias.libraries.Misc;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class C45Parser{

	/**
	 * Log4j logger shared by classify and parseTree for their debug and error messages.
	 */
	static Logger log = Logger.getLogger(C45Parser.class);
	public static final String UNPRUNED_TREE = "Decision Tree:";
	public static final String PRUNED_TREE = "Simplified Decision Tree:";
	public static Map tree;
	public static void main(String[] args){
		try{
			new File(args[0]);
			tree = parseTree(args[0]);
			System.out.println(tree);
		} catch (Exception e){e.printStackTrace();}
	}

	public static String classify(Map tree, Map object) throws IOException{
		String[] keys = (String[])tree.keySet().toArray(new String[0]);
		String attr = null;
		String comp = null;
		String value = null;
		String name = "name";
		
		// A one-entry map is treated as a leaf, and its key is returned as the class.
		if (tree.size()==1){
			log.debug(object.get(name) + " is " + keys[0]);
			return keys[0];
		} else {
			for (int i = 0; i<keys.length; i++){
				StringTokenizer tk = new StringTokenizer(keys[i]);
				attr = tk.nextToken();
				comp = tk.nextToken();
				value = tk.nextToken();
				log.debug("checking " + object.get(name) + " " + object.get(attr) + " " + attr + comp + value);
				if (comp.equals("<=")){
					// The object's attribute values must be Double. If an attribute is missing,
					// the unboxing throws, and the exception goes out of classify.
					if ((((Double)object.get(attr)).doubleValue()) <= Double.parseDouble(value)){
						// keys[i] is true!
						log.debug("true");
						return classify((Map)tree.get(keys[i]), object);
					}
				} else if ( comp.equals(">")){
					if ((((Double)object.get(attr)).doubleValue()) > Double.parseDouble(value)){
						log.debug("true");
						return classify((Map)tree.get(keys[i]), object);
					}
				}
				log.debug("false");
			}
		}
		// If no edge test holds, this is logged and "?" is returned in place of a class.
		log.error("no match for any of the keys. last was " + object.get(name) + " " + object.get(attr) + " " + attr + comp + value + " on instance " + object);
		return "?";
	}
		
	public static Map parseTree(String file)throws IOException{
		BufferedReader bf= Misc.getBufReader(file);
		try {
		Map root = null;
		Map current;
		Map newNode;
		Stack nodes = new Stack();
		int count = 0;
		int lastCount = 0;
		String temp = bf.readLine();
		String line;
		while (temp != null){
			if (root!=null){
				// A line such as "|   |   x <= 3.5 : yes (4.0)" gives count 2, the edge "x <=
				// 3.5", and a leaf mapping "yes" to "(4.0)".
				StringTokenizer tk = new StringTokenizer(temp, " :");
				line = tk.nextToken();
				while(line.equals("|")){
					count++;
					line = tk.nextToken();
				}
				line=line.concat(" ").concat(tk.nextToken()).concat(" ").concat(tk.nextToken());
				newNode = new HashMap();
				log.debug("edge name="+line);
				log.debug("last " + lastCount + ", current " + count);
				// When the depth falls, for example from 2 to 0, one stacked inner node is popped
				// for each level dropped, so the top of the stack is the parent at the new depth.
				while (lastCount > count){
					nodes.pop();
					lastCount--;
				}
				// The pop, put and push together read the parent on top of the stack and add this
				// edge to it, leaving the stack as it was.
				current = (Map)nodes.pop();
				current.put(line, newNode);
				nodes.push(current);
				if (tk.hasMoreTokens()){
					String classification = tk.nextToken();
					newNode.put(classification, tk.nextToken());
					log.debug("leaf " + classification);
				} else {
					// inner node: its children follow on the next lines
					nodes.push(newNode);
				}
				lastCount = count;
				count = 0;
			}
			// Nothing is built until the pruned-tree header is seen. The line right after the
			// header is read and thrown away.
			if (root==null && temp.equalsIgnoreCase(PRUNED_TREE) ){
				root=new HashMap();
				nodes.push(root);
				bf.readLine();
			} 
			temp = bf.readLine();
			// The tree ends at the first empty line or at end of file after the header. If the
			// header never appears, null is returned.
			if (root != null && (temp == null || temp.equals(""))){
				// we've reached the end of the tree
				return root;
			}
		}
	return null;
		} finally {
			bf.close();
		}
	}
}
