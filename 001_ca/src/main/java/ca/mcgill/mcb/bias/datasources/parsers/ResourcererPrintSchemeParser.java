/*
 * Loads an array layout and its probe annotations into the database through a SchemaManager. main
 * first reads the row/column file. Each of its lines becomes a SCHEME_SPOT row for one species and
 * one analysis scheme, tied to a gene found or created by probe name. main then reads the
 * "!"-separated annotation file and attaches symbol, name, accession and chromosome annotations to
 * genes found by the "Probe ID" column. Each annotation goes through insertGeneAnnotation, which
 * first checks for an identical row, and the annotation pass commits once at the end or rolls back
 * and rethrows.
 */
package ca.mcgill.mcb.bias.datasources.parsers;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.bio.GeneTuple;
import ca.mcgill.mcb.bias.datasources.bio.SpeciesTuple;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.SimpleSchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.TupleNotFoundException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class ResourcererPrintSchemeParser{
	/**
	 * Name of the ANALYSIS_SCHEME row that every loaded spot is attached to; parseRowColFile
	 * requires exactly one row with this NAME.
	 */
	private static String scheme = "Operon Mouse Chip v2";
	/**
	 * Species ids passed on as SPECIES_ID values; main uses only mouse.
	 */
	private static Integer human = new Integer(9606);
	private static Integer mouse = new Integer(9607);

	public static void main(String[] args){
		try{
			BiasCore bias = new BiasCore();
			SchemaManager sm = bias.connectToDatabase("default");
			// arguments: the annotation file, then the scheme's row/column file; these paths otherwise
			String rowColFile = args.length == 2 ? args[1] : "/bioinfo/home/user/project/AnalysisSchemeMouse.csv";
			// parseResourcererFile accepts exactly one path and otherwise exits through usage, so
			// args is rebuilt as a one-element array holding only the annotation file.
			args = new String[] { args.length > 0 ? args[0] : "/bioinfo/home/user/project/OPERON_MOUSEv2.csv" };
			// The row/column file is loaded first. parseRowColFile prints its own failures and
			// returns, while an exception rethrown by parseResourcererFile reaches the catch below
			// and ends the process with status 1.
			parseRowColFile(sm, rowColFile, "Mus musculus");
			parseResourcererFile(sm,args,mouse);

		}catch(Exception e){
			e.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Reads comma-separated lines of meta row, meta column, row, column, probe name, systematic
	 * name and UniGene number, and inserts one SCHEME_SPOT per line. Any exception, including a
	 * non-numeric coordinate, is printed and stops reading the rest of the file.
	 */
	private static void parseRowColFile(SchemaManager sm, String fileName, String species){
		BufferedReader b = null;
		try{
			b = openFile(fileName);
			// Throw out the first line of the file
			b.readLine();
			String row=null,col=null,mrow=null,mcol=null,unigene=null,probename=null, sysname=null;
			HashMap m = new HashMap();
			m.put("NAME",species);
			ArrayList l = sm.getQueryFactory().getTuples(sm.getEntity("SPECIES"),m);
			m.clear();
			m.put("NAME",scheme);
			ArrayList l2 = sm.getQueryFactory().getTuples(sm.getEntity("ANALYSIS_SCHEME"),m);
			// Exactly one ANALYSIS_SCHEME and one SPECIES row must match; otherwise the exception
			// skips the whole file.
			if(l2.size()!=1) throw new TupleNotFoundException();
			if(l.size()!=1) throw new TupleNotFoundException();
			SpeciesTuple sp = (SpeciesTuple) l.get(0);
			SimpleGenericTuple sc = (SimpleGenericTuple) l2.get(0);
			GenericEntity schemeSpotEntity = sm.getEntity("SCHEME_SPOT");

			while(b.ready()){
				// Clear the HashMap m
				m.clear();
				StringTokenizer tk = getIterator(b.readLine(),",",false); 
				// Each column is read on its own and a missing token is ignored. Because the
				// variables are declared outside the loop, a short line keeps the previous line's
				// values for its missing columns.
				try{mrow=tk.nextToken().trim();	}catch(Exception e){ }

				try{mcol=tk.nextToken().trim();}catch(Exception e){ }

				try{row=tk.nextToken().trim();}catch(Exception e){ }

				try{col=tk.nextToken().trim();}catch(Exception e){ }

				try{probename=tk.nextToken().trim();}catch(Exception e){ }

				try{sysname=tk.nextToken().trim();}catch(Exception e){ }

				try{unigene=tk.nextToken().trim();}catch(Exception e){ }
				
				// The prefixed value is used only in the log line below.
				unigene="Mm."+unigene;

				// Add a new gene if this gene is not already present in the GENE table.
				GeneTuple gt = GeneTuple.geneFromNameAndSpecies(probename,sp,sm);
				// When no gene has this probe name, a gene is created with a fresh GENE_ID and the
				// species id but no NAME.
				if(gt==null){
					System.out.println("Can't find gene: " + unigene+" "+probename);
						HashMap nm = new HashMap();
						nm.put("GENE_ID", new Integer(GeneTuple.getGeneEntity(sm).getNextID()));
						nm.put("SPECIES_ID", sp.getValue("SPECIES_ID"));
						gt = (GeneTuple)GeneTuple.createNewTuple(sm, nm, false, false);
				}
				// Coordinates must parse as integers; a NumberFormatException ends the loop
				// through the outer catch.
				m.put("ROW_NUM",new Integer(Integer.parseInt(row)));
				m.put("COL",new Integer(Integer.parseInt(col)));
				m.put("META_ROW",new Integer(Integer.parseInt(mrow)));
				m.put("META_COL",new Integer(Integer.parseInt(mcol)));
				m.put("GENE_ID",new Integer(gt.getID()));
				m.put("ProbeName",probename);
				m.put("SCHEME_ID",sc.getValue("ID"));
				gt.sync();
				m.put("ID",new Integer(schemeSpotEntity.getNextID()));
				new SimpleGenericTuple(schemeSpotEntity,m,true,false);
				// Records the probe name as a ProbeID annotation; insertGeneAnnotation skips it if
				// an identical row already exists.
				insertGeneAnnotation(sm,gt,"Additional_name","ProbeID", probename);
			}

		}catch(Exception e){ e.printStackTrace(); }
		finally{
			try{ if(b!=null) b.close(); }catch(IOException e){ e.printStackTrace(); }
		}
	}

	/**
	 * Calls createTable on every entity. The loop sits inside the try, so the first failure is
	 * printed and the remaining entities are not created.
	 */
	private static void createTables(SimpleSchemaManager sm){
		try{
			GenericEntity[] ge = sm.getAllEntities();
			for(int i=0;i<ge.length;i++){
				ge[i].createTable();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Reads tab-separated pairs of spot name and sequence, and checks that each name matches a
	 * SCHEME_SPOT. A missing spot, a missing sequence token or any other exception is printed and
	 * ends the parse.
	 */
	private static void parseProbeSequenceFile(SchemaManager sm,String fileName, Integer species){
		try{
			BufferedReader b = openFile(fileName);
			// Throw out the first line of the file
			b.readLine();
			String s1=null,seq=null;
			HashMap m = new HashMap();
			while(b.ready()){
				// Clear the HashMap m
				m.clear();
				StringTokenizer tk = getIterator(b.readLine(),"\t",false); 
				while(tk.hasMoreElements()){
					s1=tk.nextToken();
					findGene(sm, s1,species);
					seq=tk.nextToken();
					// Find the SCHEME_SPOT with name s1
					GenericEntity sp = sm.getEntity("SCHEME_SPOT");
					ArrayList l = sm.getQueryFactory().getTuples(sp,false,7,s1);
					if(l.size()==0) throw new TupleNotFoundException();
				}
			}
			b.close();

		}catch(Exception e){ e.printStackTrace(); }
	}

	/**
	 * The first line of the file is discarded and the second holds the "!"-separated column
	 * headers. Every later line is one probe, whose fields are found by header name. A missing
	 * header gives indexOf -1, and the resulting exception rolls back every row of this pass.
	 */
	public static void parseResourcererFile(SchemaManager sm,String[] args, Integer species){
		BufferedReader b = null;
		BufferedWriter devnull = null;
		try{
			if(args.length!=1){
				usage();
			}
			else	b = openFile(args[0]);

			devnull = getDevNull();
			// Throw out the first line of the file
			devnull.write(b.readLine());
			StringTokenizer tk = getIterator(b.readLine(),"!",true); 

			ArrayList headers = getHeaders(tk);
			for(int i=0;i<headers.size();i++){
				// Strips the surrounding quotes from each header in place, so that lookups such as
				// "Probe ID" match.
				String tmp = removeQuotes((String)headers.get(i));
				headers.remove(i);
				headers.add(i,tmp);
			}
			// Turn off autocommit
			sm.setAutoCommit(false);			
			ArrayList data=null;
			// All rows share one transaction. commit runs only after the last line, and an
			// exception anywhere rolls back and is rethrown as a RuntimeException.
			while(b.ready()){
				data=parseLine(b);
    				GeneTuple gt = null;
				
				// Insert a new gene if this gene is not already present in the GENE table.
				
				if(gt==null) gt = findGene(sm, (String)data.get(headers.indexOf("Probe ID")),species);
				// When the probe id matches no gene, a gene named by the UniGene ID column is
				// inserted for this species.
				if(gt==null){
					gt = insertGene(sm, (String)data.get(headers.indexOf("UniGene ID")),species);
					gt.sync();
				}
				
				// We might have to fix the key name
				if(!((String)data.get(headers.indexOf("UniGene ID"))).equalsIgnoreCase(gt.getName())&&
				!((String)data.get(headers.indexOf("UniGene ID"))).equalsIgnoreCase("NULL")){
					// The gene is renamed to the UniGene ID unless that column is empty, which
					// parseLine stores as "NULL". The comparison ignores case, so "mm.1" and
					// "Mm.1" count as equal and cause no rename.
					System.out.println("Fixing "+gt.getName()+" to "+data.get(headers.indexOf("UniGene ID")));
					gt.setValue("NAME",data.get(headers.indexOf("UniGene ID")));
					gt.sync();
				}
				insertGeneAnnotation(sm,gt,"Additional_name","Genbank",(String)data.get(headers.indexOf("Genbank Acc")));
				
				insertGeneAnnotation(sm,gt,"Additional_name","Locus Link",(String)data.get(headers.indexOf("LocusLink ID")));
				insertGeneAnnotation(sm,gt,"Additional_name","Symbol",parseName((String)data.get(headers.indexOf("Gene Symbol & Name")))[0]);
				insertGeneAnnotation(sm,gt,"Additional_name","Name",parseName((String)data.get(headers.indexOf("Gene Symbol & Name")))[1]);
				// Each accession returned by parseRefSeq becomes its own annotation.
				String[]s = parseRefSeq((String)data.get(headers.indexOf("RefSeq Acc")));
				for(int i=0;i<s.length;i++)
					insertGeneAnnotation(sm,gt,"Additional_name","NCBI",s[i]);
				String ss = parseChrm((String)data.get(headers.indexOf("Phy Map")));
				insertGeneAnnotation(sm,gt,"Chromosome","Resourcerer",ss);
				}
			sm.commit();
			b.close();
			devnull.close();
		}
		catch(Exception e){
			e.printStackTrace();
			try{ sm.rollback(); }catch(Exception e2){ e2.printStackTrace(); }
			throw new RuntimeException(e);
		}
		finally{
			try{ if(b!=null) b.close(); }catch(IOException e){ e.printStackTrace(); }
			try{ if(devnull!=null) devnull.close(); }catch(IOException e){ e.printStackTrace(); }
		}
	}
	
	/**
	 * Builds a SpeciesTuple holding only SPECIES_ID and looks the gene up by name; an exception is
	 * printed and null is returned.
	 */
	private static GeneTuple findGene(SchemaManager sm, String name,Integer species){
		GeneTuple gt = null;
		HashMap m = new HashMap();
		try{
			m.put("SPECIES_ID",species);
			gt = GeneTuple.geneFromNameAndSpecies(name,new SpeciesTuple(sm.getEntity("SPECIES"),m),sm);
		}catch(Exception e){e.printStackTrace();}
		
		return gt;

	}
	
	/**
	 * Returns the first space-separated word without its "chr" prefix, e.g. "chr7 A1" gives "7";
	 * text that does not start with "chr" gives "NULL".
	 */
	private static String parseChrm(String text){
		String[] s = null;
		if(text.matches("chr.*")){
			s = text.split(" ");
			s[0]=s[0].substring(3);
		}else s = new String[]{"NULL"};
		return s[0];
	}

	/**
	 * Splits on spaces when the text starts with NM_, e.g. "NM_1 NM_2" gives two accessions; any
	 * other text gives the single value "NULL".
	 */
	private static String[] parseRefSeq(String text){
		String[] s = null;
		if(text.matches("NM_.*")){
			s = text.split(" ");
		}else s = new String[]{"NULL"};
	
		return s;
	}

	/**
	 * Splits on ";" without trimming, e.g. "Abc1;kinase" gives symbol "Abc1" and name "kinase".
	 * With fewer than two parts, both values become "NULL".
	 */
	private static String[] parseName(String text){
		String[] st = text.split(";");
		if(st.length<2) st = new String[]{"NULL","NULL"};
		return st;
	}

	/**
	 * Inserts a gene with the next GENE_ID and the given name and species id. Any failure rolls
	 * back and exits the process with status 1, or 2 if the rollback also fails, so a failed
	 * insert never returns to the caller.
	 */
	public static GeneTuple insertGene(SchemaManager sm, String name,Integer species){
		HashMap m = new HashMap();
		GeneTuple gt=null;
		try{
			m.put("GENE_ID",new Integer(sm.getEntity("GENE").getNextID()));
			m.put("NAME",name);
			m.put("SPECIES_ID",species);
			gt = new GeneTuple(sm.getEntity("GENE"),m,false,false);
			gt.sync();
		}catch(Exception e){
		e.printStackTrace();
		try{
				sm.rollback();
			}catch(Exception e2){
				e2.printStackTrace();
				System.exit(2);
			}
		System.exit(1);
	}

	return gt;

}
/**
 * Adds a GENE_ANNOTATION row unless findGeneAnnotation reports an identical one; an empty
 * description is stored as "NULL". Failures roll back and exit in the same way as insertGene.
 */
public static void insertGeneAnnotation(SchemaManager sm, GeneTuple gt, String type, String source, String description){
	HashMap m = new HashMap();
	try{
		if(!findGeneAnnotation(sm,gt,type,source,description)){
			m.put("GENE_ANNOTATION_ID",new Integer(sm.getEntity("GENE_ANNOTATION").getNextID()));
			m.put("GENE_ID",new Integer(gt.getID()));
			m.put("TYPE",type);
			m.put("SOURCE",source);
			if(description.equals("")) m.put("DESCRIPTION","NULL");
			else m.put("DESCRIPTION",description);
			SimpleGenericTuple gat = new SimpleGenericTuple(sm.getEntity("GENE_ANNOTATION"),m,false,false);
			gat.sync();
		}
	}catch(Exception e){
		e.printStackTrace();
		try{
			sm.rollback();
		}catch(Exception e2){
			e2.printStackTrace();
			System.exit(2);
		}
		System.exit(1);
	}
}
/**
 * Returns whether a GENE_ANNOTATION row with the same gene, type, source and description exists.
 * The first match's GENE_ID is checked against the gene, and a mismatch is handled like a database
 * error, with a rollback and a process exit.
 */
private static boolean findGeneAnnotation(SchemaManager sm, GeneTuple gt, String type, String source, String description){
	HashMap m = new HashMap();
	ArrayList l = new ArrayList();
	try{
		m.put("GENE_ID",new Integer(gt.getID()));
		m.put("TYPE",type);
		m.put("SOURCE",source);
		m.put("DESCRIPTION",description);
		l = sm.getQueryFactory().getTuples(sm.getEntity("GENE_ANNOTATION"),m);
		if(l.size()==0) return false;
		SimpleGenericTuple gat = (SimpleGenericTuple) l.get(0); 
		Integer gid = (Integer)gat.getValue("GENE_ID");
		Integer sgid = new Integer(gt.getID());
		if(!sgid.equals(gid)){
			throw new Exception("Problem adding an annotation to database");
		}
		return true;
	}catch(Exception e){
		e.printStackTrace();
		try{
			sm.rollback();
		}catch(Exception e2){
			e2.printStackTrace();
			System.exit(2);
		}
		System.exit(1);
	}
	return false;
}

/**
 * Two "!" in a row mark an empty field stored as "NULL". For example, "a!!b" gives [a, NULL, b]. A
 * leading or final "!" likewise marks an empty first or last field stored as "NULL".
 */
private static ArrayList parseLine(BufferedReader b){
	ArrayList l = new ArrayList();
	String s;
	StringTokenizer tk;
	// flag is true when the previous token was a delimiter or nothing has been read yet, so a "!"
	// seen in that state marks an empty field.
	boolean flag = true;
	try{
		tk = getIterator(b.readLine(),"!",true); 
		while(tk.hasMoreTokens()){
			s = tk.nextToken();
			// A "!" right after a field only closes that field.
			if(s.equalsIgnoreCase("!")){
				if(flag) l.add("NULL");
				else flag=true;
			}
			else {
				l.add(s);
				flag=false;
			}
		}
		if(flag) l.add("NULL");
	}catch(IOException e){ e.printStackTrace(); }
	return l;
}
/**
 * Writer used to discard text; if it can't be opened, the process exits with status 1.
 */
private static BufferedWriter getDevNull(){
	BufferedWriter b = null;
	try{
		b = new BufferedWriter(new FileWriter(new File("/dev/null")));
	}catch(Exception e){
		e.printStackTrace();
		System.exit(1);
	}
	return b;
}

/**
 * Connects to the "default" database with autocommit off; any failure ends the process.
 */
private static SchemaManager connectDB(){	
	SchemaManager sm = null;
	BiasCore bias = new BiasCore();
	try{
		sm = bias.connectToDatabase("default");
		sm.setAutoCommit(false);		
	}catch(Exception e){
		e.printStackTrace();
		System.exit(1);
	}
	return sm;
}	

/**
 * Only the final character is tested. When it is a quote, the first and last characters are
 * dropped, e.g. "\"Probe ID\"" becomes Probe ID.
 */
public static String removeQuotes(String s){
	if(s.endsWith("\"")) s = s.substring(1,s.length()-1);
	return s;
}

/**
 * Expects a tokenizer that returns its "!" delimiters. A delimiter token is skipped by taking the
 * next token as the field, e.g. a!b!c gives [a, b, c].
 */
public static ArrayList getHeaders(StringTokenizer it){
	ArrayList l = new ArrayList();
	while(it.hasMoreTokens()){
		String s = it.nextToken();
		if(s.equalsIgnoreCase("!")) s = it.nextToken();
		l.add(s);	
	}
	return l;
}

/**
 * Ends the process with status 1, so callers never continue after it.
 */
public static void usage(){
	System.err.println("Invalid File Name!");
	System.err.println("Usage: java ca.mcgill.mcb.bias.datasources.parsers.AgilentParser.AgilentGeneUpdater GeneReferenceFile.csv");
	System.exit(1);
}

/**
 * A missing file prints the error and exits through usage, so this case never returns null.
 */
public static BufferedReader openFile(String fileName){
	BufferedReader b = null;
	try{ b = new BufferedReader(new FileReader(new File(fileName))); }
	catch(FileNotFoundException e){ 
		System.err.println(e.getMessage());
		usage();
	}
	return b;
}
public static StringTokenizer getIterator(String s, String sep, boolean returnDelims){
	return new StringTokenizer(s,sep,returnDelims);
}

}
