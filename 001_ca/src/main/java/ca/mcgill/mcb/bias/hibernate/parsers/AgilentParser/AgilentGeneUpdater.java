package ca.mcgill.mcb.bias.hibernate.parsers.AgilentParser;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.GeneAnnotation;
import ca.mcgill.mcb.bias.hibernate.bio.Species;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * All methods share this one static session and transaction, and the helpers below query and save
 * through it. A parse method must open the session before any helper runs, and two parses must not
 * run at the same time.
 */
public class AgilentGeneUpdater {
	private static Session sess;
	private static Transaction tx;
	
	/**
	 * This method is a parser method for the comma separated row/column file. For every probe name listed
	 * it makes sure a matching gene exists, inserting one if none can be found.
	 * @param dbName
	 * @param fileName
	 * @param sp
	 */
	public static void parseRowColFile(String dbName, String fileName, Species sp){
		BufferedReader b = null;
		try {
			
            sess = BiasCore.getSession(dbName);
            
			tx = sess.beginTransaction();
			
			b = openFile(fileName);
			
			b.readLine(); // skip the first line.
			
			String row=null;
			String col=null;
			String mrow=null;
			String mcol=null;
			String probeuid=null;
			String probename=null;
			String sysname=null;
			String geneName=null;
			String controlType=null;
			
			int lineNo = 0;
			while(b.ready()){
				lineNo++;
				// Each line needs at least nine comma-separated fields or nextToken throws.
				// StringTokenizer skips empty fields between two commas, so an empty field shifts
				// every later column left.
				StringTokenizer tk = getIterator(b.readLine(), ",", false);
				
				mrow = tk.nextToken();
				mcol = tk.nextToken();
				row = tk.nextToken();
				col = tk.nextToken();
				probeuid = tk.nextToken();
				probename = tk.nextToken();
				sysname = tk.nextToken();
				geneName = tk.nextToken();
				controlType = tk.nextToken();
				
				// A gene tagged with this probe name as a ProbeID annotation wins over a gene that
				// only has the same name.
				Gene gt = findGeneFromAnnotation("Additional_name", "ProbeID", probename);
				
				// if no gene found, let's search for the gene by its name;
				if(gt==null){
					gt = findGene(probename, sp);
					if(gt == null){
						System.out.println("Can't find gene: "+probename);
						gt = insertGene(probename ,sp);
					}
				}
				
				// Every 100 lines the work is committed and a fresh session is opened. This keeps
				// the session cache bounded. A later failure rolls back only the rows since the
				// last commit.
				if(lineNo%100==0){
					sess.flush();
					tx.commit();
                	sess.close();
                	sess = BiasCore.getSession(dbName);
        			tx = sess.beginTransaction();
					System.out.println("save 100");
				}
			}
			
			sess.flush();
			tx.commit();
			sess.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Rows from batches already committed stay in the database. Only the open transaction
			// is undone.
			try {
                tx.rollback();
            } catch (HibernateException e1) {
                System.out.println("Can't rollback changes!!!");
            }
            closeSession();

		} finally {
			close(b);
		}
	}
	
	/**
	 * This method is a parser method for the probe->Sequence file. It reads the tab separated
	 * probe id and sequence pairs and counts the unique ones.
	 * @param dbName
	 * @param fileName
	 */
	public static void parseProbeSequenceFile(String dbName, String fileName){
		try {
			
            sess = BiasCore.getSession(dbName);
            
			tx = sess.beginTransaction();
			
			BufferedReader b = openFile(fileName);
			
			b.readLine(); // skip the first line.
			
			String id=null;
			String seq=null;
			
			HashMap sequenceMap = new HashMap();
			
			while(b.ready()){
					
				StringTokenizer tk = getIterator(b.readLine(), "\t", false);
				
				id = tk.nextToken();
				seq = tk.nextToken();
				
				// A line is skipped only when its id is already a key and its sequence is stored
				// under some key, which need not be the same one. Otherwise put replaces the id's
				// value, so the map holds one entry per distinct id.
				if(sequenceMap.containsKey(id) && sequenceMap.containsValue(seq)) // already seen
					continue;
				else{	
					sequenceMap.put(id, seq); // save attributes for later
				}
			}
			
			b.close();
			
			System.out.println("Parsed Probe Sequence File");
			
			System.out.println(sequenceMap.size()+" unique sequences");
			
			Set keyset = sequenceMap.keySet();
			Iterator it = keyset.iterator();
			int spotNu = 0;
			
			while(it.hasNext()){
				spotNu++;
				
				String key = (String)it.next();
				
				if(spotNu%100==0){
					sess.flush();
					tx.commit();
	            	sess.close();
	            	sess = BiasCore.getSession(dbName);
	    			tx = sess.beginTransaction();
				}
			}
			
			sess.flush();
			tx.commit();
			sess.close();
			
			System.out.println("Done. Committing...");
			
		} catch (Exception e) {
			e.printStackTrace();
			try {
                tx.rollback();
            } catch (HibernateException e1) {
                System.out.println("Can't rollback changes!!!");
            }
            closeSession();

		}
	}
	
	
	
	
	/**
	 * Parses the tab separated Resourcerer file and stores the listed identifiers
	 * and the chromosome as annotations of the matching gene.
	 * @param dbName
	 * @param fileName
	 * @param species
	 */
	public static void parseResourcererFile(String dbName, String fileName, Species species){
		BufferedReader b=null;
		BufferedWriter devnull = null;
		try {
			
            sess = BiasCore.getSession(dbName);
            
			tx = sess.beginTransaction();
			
			// b and devnull are declared before the try so they can be closed in every case.
			
			b = openFile(fileName);
			devnull = getDevNull();
			// remove the first line since it's not of interest to us.
			devnull.write(b.readLine());
			
			// Tabs come back as tokens here. getHeaders drops one tab before each name.
			StringTokenizer tk = getIterator(b.readLine(), "\t", true);
			
			ArrayList headers = getHeaders(tk);
			
			// Quotes are stripped in place so the indexOf lookups below match plain names such as
			// "Probe ID".
			for(int i=0;i<headers.size();i++){
				String tmp = removeQuotes((String)headers.get(i));
				headers.remove(i);
				headers.add(i, tmp);
			}
			
			ArrayList data = null;
			
			int lineNo = 0;
			
			while(b.ready()){
				lineNo++;
				data = parseLine(b);
				
				// If a column name is missing from the header, indexOf gives -1 and get throws.
				// The outer catch then ends the whole parse.
				String unigene = (String)data.get(headers.indexOf("UniGene ID"));
				// parseLine writes "NULL" for an empty field, so a missing UniGene ID falls back
				// to the probe id as the gene name.
				if(unigene.equalsIgnoreCase("NULL")==true)
					unigene = (String)data.get(headers.indexOf("Probe ID"));
					
				Gene gt = findGene(unigene, species);
				
				if(gt==null){
					gt = insertGene(unigene, species);
					sess.save(gt);
				}
			
				String id;
				
				id = ((String)data.get(headers.indexOf("Probe ID")));
				if(id.equalsIgnoreCase("")==false && id.equalsIgnoreCase("NULL")==false)
					insertGeneAnnotation(gt, "Additional_name", "ProbeID", id);
				
				id = ((String)data.get(headers.indexOf("Genbank Acc")));
				if(id.equalsIgnoreCase("")==false && id.equalsIgnoreCase("NULL")==false)
					insertGeneAnnotation(gt, "Additional_name", "Genbank", id);
				
				id = ((String)data.get(headers.indexOf("UniGene ID")));
				if(id.equalsIgnoreCase("")==false && id.equalsIgnoreCase("NULL")==false)
					insertGeneAnnotation(gt, "Additional_name", "UniGene", id);
				
				id = ((String)data.get(headers.indexOf("Systematic Name")));
				if(id.equalsIgnoreCase("")==false && id.equalsIgnoreCase("NULL")==false)
					insertGeneAnnotation(gt, "Additional_name", "Agilent", id);
				
				id = ((String)data.get(headers.indexOf("LocusLink ID")));
				if(id.equalsIgnoreCase("")==false && id.equalsIgnoreCase("NULL")==false)
					insertGeneAnnotation(gt, "Additional_name", "Locus Link", id);
				
				id = parseName((String)data.get(headers.indexOf("Gene Symbol & Name")))[0];
				if(id.equalsIgnoreCase("")==false && id.equalsIgnoreCase("NULL")==false)
					insertGeneAnnotation(gt, "Additional_name", "Symbol", id);
				
				id = parseName((String)data.get(headers.indexOf("Gene Symbol & Name")))[1];
				if(id.equalsIgnoreCase("")==false && id.equalsIgnoreCase("NULL")==false)
					insertGeneAnnotation(gt, "Additional_name", "Name", id.trim());
				
				String[] s = parseRefSeq((String)data.get(headers.indexOf("RefSeq Acc")));
				for(int i=0;i<s.length;i++){
					if(s[i].equalsIgnoreCase("")==false && s[i].equalsIgnoreCase("NULL")==false)
						insertGeneAnnotation(gt, "Additional_name", "NCBI", s[i]);
				}
				
				String ss = parseChrm((String)data.get(headers.indexOf("Phy Map")));
				if(ss.equalsIgnoreCase("")==false && ss.equalsIgnoreCase("NULL")==false)
					insertGeneAnnotation(gt, "Chromosome", "Resourcerer", ss);
				
				// These batches commit every 25 rows, which is smaller than the other parsers
				// because each row can save several annotations.
				if(lineNo%25==0){
					sess.flush();
					tx.commit();
					sess.close();
					sess = BiasCore.getSession(dbName);
	    			tx = sess.beginTransaction();
				}
				}
			System.out.println("Done resourcerer file. Committing.");
			sess.flush();
			tx.commit();
			sess.close();
			b.close();
			devnull.close();
			
		} catch (Exception e) {
			e.printStackTrace();
			try {
                tx.rollback();
            } catch (HibernateException e1) {
                System.out.println("Can't rollback changes!!!");
            }
            closeSession();
		} finally {
			close(b);
			close(devnull);
		}
	
	}
	
	private static void closeSession() {
		try {
			if(sess!=null && sess.isOpen())
				sess.close();
		} catch (HibernateException e) {
			e.printStackTrace();
		}
	}
	
	private static void close(Closeable c) {
		if(c==null)
			return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the first gene with this name in the species. Returns null when none matches or when
	 * the query fails.
	 */
	private static Gene findGene(String string, Species sp) {
		Gene gt = null;
		try{
		List l = sess.createQuery("from Gene t where t.name=? and t.species=?").setParameter(0, string, Hibernate.STRING).setParameter(1, sp, Hibernate.entity(Species.class)).list();
		if(l.size()!=0)
			gt = (Gene)l.get(0);
		return gt;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * For example, "chr7 12345" gives "7". A value that does not start with "chr" gives "NULL".
	 * The input must not be null.
	 */
	private static String parseChrm(String string) {
		String[] s = null;
		if(string.matches("chr.*")==true){
			s = string.split(" ");
			s[0] = s[0].substring(3);
		}
		else s = new String[] {"NULL"};
		return s[0];
	}

	/**
	 * Only values that start with "NM_" are split on spaces. For example, "NM_1 NM_2" gives two
	 * accessions. Anything else gives {"NULL"}.
	 */
	private static String[] parseRefSeq(String string) {
		String[] s=null;
		if(string.matches("NM_.*")==true)
			s = string.split(" ");
		else s = new String[] {"NULL"};
		return s;
	}

	/**
	 * The value is split on ";". For example, "ABC;some name" gives {"ABC", "some name"}. A value
	 * with no ";" gives {"NULL", "NULL"}.
	 */
	private static String[] parseName(String string) {
		String[] st = string.split(";");
		
		if(st.length<2)
			st = new String[] {"NULL","NULL"};
		
		return st;
	}

	public static Gene insertGene(String name, Species sp){
		try{
			Gene gt = new Gene();
			gt.setName(name);
			gt.setSpecies(sp);
			sess.save(gt);
			System.out.println(gt.toString());
			return gt;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * This method inserts into the known list of annotations, an annotation for the given gene.
	 * This method checks if the annotation already exists, and if not, it simply saves!
	 * @param gt - Gene to attach this piece of property to.
	 * @param type - Type of annotation (i.e. Additional_name)
	 * @param source - Database source (i.e. NCBI, Agilent)
	 * @param description - Name of annotation
	 */
	public static void insertGeneAnnotation(Gene gt, String type, String source, String description){
		try{
			// The lookup prevents duplicate annotations, so a file can be parsed again without
			// adding rows.
			if(findGeneAnnotation(gt,type, source, description)==false){
				GeneAnnotation gat = new GeneAnnotation ();
				gat.setGene(gt);
				gat.setType(type);
				gat.setSource(source);
				gat.setDescription(description);
				sess.save(gat);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static boolean findGeneAnnotation(Gene gt, String type,String source, String description){
		try{
		List l = sess.createQuery("from GeneAnnotation t where t.gene=? and t.type=? and t.source=? and t.description=?")
		.setParameter(0, gt, Hibernate.entity(Gene.class))
		.setParameter(1, type, Hibernate.STRING)
		.setParameter(2, source, Hibernate.STRING)
		.setParameter(3, description, Hibernate.STRING).list();
		
		if(l.size()!=0)
			return true;

		else return false;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		
	}
	
	/**
	 * When several genes carry the same annotation, the first one returned wins.
	 */
	private static Gene findGeneFromAnnotation(String type, String source, String description) {
		try{
		List l = sess.createQuery("select t.gene from GeneAnnotation t where t.type=? and t.source=? and t.description=?")
		.setParameter(0, type, Hibernate.STRING)
		.setParameter(1, source, Hibernate.STRING)
		.setParameter(2, description, Hibernate.STRING).list();
		
		if(l.size()==0)
			return null;
		else return (Gene)l.get(0);
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
		
	}
	
	/**
	 * With tabs returned as tokens, two tabs in a row add "NULL". For example, "a\t\tb" gives [a,
	 * NULL, b], and "a\t\t\tb" gives [a, NULL, NULL, b]. A leading or final tab
	 * likewise marks an empty first or last field.
	 */
	private static ArrayList parseLine(BufferedReader b) {
		ArrayList l = new ArrayList();
		boolean flag = true;
		try{
			StringTokenizer tk = getIterator(b.readLine(), "\t", true);
			while(tk.hasMoreTokens()){
				String s = tk.nextToken();
				// two separators in a row mean an empty field
				if(s.equalsIgnoreCase("\t")){
					if(flag==true){
						l.add("NULL");
					}
					else flag=true;
				}
				else{
					l.add(s);
					flag = false;
				}
			}
			if(flag==true) l.add("NULL");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return l;
	}

	private static BufferedWriter getDevNull() {
		BufferedWriter b = null;
		try {
			b = new BufferedWriter(new FileWriter (new File("/dev/null")));
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
		return b;
	}

/**
 * This method strips the surrounding quotes of a value ending with a quote
 * @param s
 * @return String w/o quotes
 */
	public static String removeQuotes(String s) {
		// Only the last character is checked, but the first character is dropped as well. For
		// example, "\"Probe ID\"" gives "Probe ID". A lone quote throws
		// StringIndexOutOfBoundsException.
		if(s.endsWith("\"")==true)
			s=s.substring(1, s.length()-1);
		return s;
	}
	
    public static ArrayList getHeaders(StringTokenizer it){
        ArrayList l = new ArrayList();
        while(it.hasMoreTokens()){
        	String s = it.nextToken();
        	// A header line that ends in a tab makes this nextToken throw NoSuchElementException.
        	if(s.equalsIgnoreCase("\t")) // Skips the separator token
        		s=it.nextToken();
            l.add(s);
        }
        
        return l;
    }
    
    public static void usage(){
        System.err.println("Invalid File Name!");
        System.err.println("Usage: java ca.mcgill.mcb.bias.hibernate.parsers.AgilentParser.AgilentGeneUpdater GeneReferenceFile.csv");
        System.exit(1);
    }
    
    /**
     * Opens a BufferedReader with the given filename
     * @param fileName
     * @return BufferedReader
     */
    public static BufferedReader openFile(String fileName){
        BufferedReader b = null;
        
        try{
            b = new BufferedReader(new FileReader(new File (fileName)));
        } catch(FileNotFoundException e){
            System.err.println(e.getMessage());
            // usage exits the JVM, so openFile never returns null to its caller.
            usage();
        }
        return b;
    }
    
    public static StringTokenizer getIterator(String s, String delim, boolean flag){
        return new StringTokenizer(s, delim, flag);
    }
	
}
