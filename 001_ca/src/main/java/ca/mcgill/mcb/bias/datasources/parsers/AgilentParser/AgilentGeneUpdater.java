/*
 * Loads Agilent microarray annotation files into the database behind a SchemaManager, matching or
 * creating GENE rows and adding GENE_ANNOTATION and SCHEME_SPOT rows. main calls
 * parseProbeSequenceFile twice, setting the static scheme and schemeint before each call, so those
 * fields are shared state that the parsers read and must be set first. Lines are split with
 * StringTokenizer, and the "!"-separated reference file is mapped column by column through the
 * header names that getHeaders collects. The parsers commit once after the whole file and roll
 * back when an exception reaches them.
 */
package ca.mcgill.mcb.bias.datasources.parsers.AgilentParser;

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
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

public class AgilentGeneUpdater {
	/**
	 * Numeric SCHEME_ID that parseProbeSequenceFile filters SCHEME_SPOT rows by; main changes it
	 * together with scheme so both name the same array design.
	 */
	private static int schemeint=0;
	/**
	 * Name that parseRowColFile looks up in ANALYSIS_SCHEME; exactly one row must carry it.
	 */
	private static String scheme="Agilent Human Oligo 22K V2";
	private static Integer human = new Integer(9606);
	private static Integer mouse = new Integer(9607);

	public static void main(String args[]){
		try{
			BiasCore bias = new BiasCore();
			SchemaManager sm = bias.connectToDatabase("default");
			scheme="Agilent Human Oligo 22K V2";
			schemeint=2;
			// With exactly two arguments they replace the built-in paths in order (first for the
			// 22K scheme, second for the 44K one); any other count uses the built-in paths for
			// both.
			parseProbeSequenceFile(sm,args.length == 2 ? args[0] : "/bioinfo/home/jdoe/AgilentDataFiles/Agilent22kSequences/G4110B_SequenceList.txt",human);
			scheme="Agilent Human Oligo 44K V1";
			schemeint=3;
			parseProbeSequenceFile(sm,args.length == 2 ? args[1] : "/bioinfo/home/jdoe/AgilentDataFiles/AgilentWholeGenomeSequences/G4112A_SequenceList.txt",human);
		}
		catch(Exception e){
			e.printStackTrace();
			System.exit(1);
		}
	}	
	/**
	 * Reads a spot coordinate file for the current scheme, creating any genes that are missing.
	 */
	private static void parseRowColFile(SchemaManager sm,String filePath,String species){
		try{
			// The first line holds column headers and is skipped unread.
			BufferedReader reader = openFile(filePath);
			reader.readLine(); // read in headers
			String row,col,mrow,mcol,probeuid,probename,sysname;
			row=col=mrow=mcol=probeuid=probename=sysname=null;
			HashMap m = new HashMap();
			m.put("NAME",species);
			ArrayList speciesList = sm.getQueryFactory().getTuples(sm.getEntity("SPECIES"),m);
			m.clear();
			m.put("NAME",scheme);
			ArrayList schemeList = sm.getQueryFactory().getTuples(sm.getEntity("ANALYSIS_SCHEME"),m);
			// Zero or duplicate matches for the scheme or the species abort the file through
			// TupleNotFoundException before any spot is written, ending in rollback.
			if(schemeList.size()!=1){
				throw new TupleNotFoundException();
			}
			if(speciesList.size()!=1){
				throw new TupleNotFoundException();
			}
			SpeciesTuple sp = (SpeciesTuple) speciesList.get(0);
			SimpleGenericTuple sc = (SimpleGenericTuple)schemeList.get(0);
			GenericEntity schemeSpotEntity = sm.getEntity("SCHEME_SPOT");
			StringTokenizer tokens = null;
			while(reader.ready()){
				m.clear();
				// Fields are taken by position: meta row, meta column, row, column, probe UID,
				// probe name, systematic name. StringTokenizer skips empty fields, so ",," shifts
				// later columns left, and a line with fewer than seven fields makes nextToken
				// throw and rolls the file back.
				tokens = getIterator(reader.readLine(),",",false);
				mrow = tokens.nextToken();
				mcol = tokens.nextToken();
				row = tokens.nextToken();
				col = tokens.nextToken();
				probeuid = tokens.nextToken();
				probename = tokens.nextToken();
				sysname = tokens.nextToken();
				GeneTuple gt = GeneTuple.geneFromNameAndSpecies(sysname,sp,sm);
				// An unknown systematic name gets a new gene row with the next GENE_ID, so every
				// spot has a GENE_ID to point at.
				if(gt==null){
					System.out.println("Can't find gene: "+sysname);
					HashMap nm = new HashMap();
					nm.put("GENE_ID",new Integer(GeneTuple.getGeneEntity(sm).getNextID()));
					nm.put("NAME",sysname);
					nm.put("SPECIES_ID",sp.getValue("SPECIES_ID"));
					gt = (GeneTuple)GeneTuple.createNewTuple(sm,nm,false,false);
				}
				m.put("ROW_NUM",new Integer(Integer.parseInt(row.trim())));
				m.put("COL",new Integer(Integer.parseInt(col.trim())));
				m.put("META_ROW",new Integer(Integer.parseInt(mrow.trim())));
				m.put("META_COL",new Integer(Integer.parseInt(mcol.trim())));
				m.put("GENE_ID",new Integer(gt.getID()));
				m.put("ProbeUID",new Integer(Integer.parseInt(probeuid.trim())));
				m.put("ProbeName",probename.trim());
				m.put("SCHEME_ID",sc.getValue("ID"));
				gt.sync();
				// Each spot row takes its own next ID from the SCHEME_SPOT entity.
				m.put("ID",new Integer(schemeSpotEntity.getNextID()));
				new SimpleGenericTuple(schemeSpotEntity,m,true,false);
			}
			reader.close();
			System.out.println("Done scheme spot file");
			sm.commit();
			System.out.println("Committed");
		}
		catch(Exception e){
			e.printStackTrace();
			try{sm.rollback();System.exit(1);}
			catch(Exception ex){ex.printStackTrace(); System.exit(1);
			}
		}
	}
	/**
	 * Asks every entity of the schema to create its table; the first exception is printed and
	 * stops the loop.
	 */
	private static void createTables(SimpleSchemaManager sm){
		try{
			GenericEntity[] entities = sm.getAllEntities();
			for(int i=0;i<entities.length;i++){
				entities[i].createTable();
			}
		}
		catch(Exception e){e.printStackTrace();}
	}
	private static void parseProbeSequenceFile(SchemaManager sm,String filePath,Integer species){
		try{
			// Autocommit is turned off so the commit at the end covers the whole file.
			sm.setAutoCommit(false);
			BufferedReader reader = openFile(filePath);
			reader.readLine();
			String id,seq;
			id=seq=null;
			HashMap m = new HashMap();
			HashMap sequenceMap = new HashMap();
			StringTokenizer tokens = null;
			GenericEntity schemeSpotEntity = sm.getEntity("SCHEME_SPOT");
			while(reader.ready()){
				m.clear();
				// Each line is split on tabs into probe name and sequence; further columns are
				// ignored.
				tokens = getIterator(reader.readLine(),"\t",false);
				id = tokens.nextToken();
				seq = tokens.nextToken();
				// A line is skipped only when its probe name is already a key and its sequence is
				// already a value under any key; otherwise it overwrites. For example, after P1→AC
				// and P2→GT, the line "P1 GT" is skipped but "P1 CC" replaces AC.
				if(!(sequenceMap.containsKey(id)&&sequenceMap.containsValue(seq))){
					sequenceMap.put(id,seq);	
				}
			}
			reader.close();
			System.out.println("Parsed Probe Sequence File");
			// The count is of distinct probe names, since the map is keyed by name.
			System.out.println(sequenceMap.size()+" unique sequences");
			Set keyset = sequenceMap.keySet();
			Iterator it = keyset.iterator();
			// For each probe name this loop queries the SCHEME_SPOT rows with that ProbeName under
			// the current schemeint and prints how many matched along with the sequence; it only
			// reads.
			while(it.hasNext()){
				String key = (String) it.next();
				// m is reused; both keys are overwritten each pass, so the filter always has
				// exactly these two columns.
				m.put("ProbeName",key);
				m.put("SCHEME_ID",new Integer(schemeint));
				ArrayList schemespots = sm.getQueryFactory().getTuples(schemeSpotEntity,m);
				System.out.println("Adding "+schemespots.size()+" probes "+key+" with sequence "+sequenceMap.get(key));
			}
			System.out.println("Done. Committing...");
			sm.commit();
			System.out.println("Committed");
		}
		catch(Exception e){
			e.printStackTrace();
			try{sm.rollback();System.exit(1);}
			catch(Exception ex){ex.printStackTrace(); System.exit(1);}
		}
	}
	public static void parseResourcererFile(SchemaManager sm,String[] args,Integer species){
		try{
			BufferedReader reader = null;
			BufferedWriter devnull = null;
			// The args array must hold exactly one path; otherwise usage() prints help and exits.
			if(args.length != 1){
				usage();
			}
			else{
				reader = openFile(args[0]);
			}
			devnull = getDevNull();
			// The first line is written to /dev/null, which discards it; the second line supplies
			// the headers.
			devnull.write(reader.readLine());
			StringTokenizer tokens = getIterator(reader.readLine(),"!",true);
			ArrayList headers = getHeaders(tokens);
			String tmp;
			// Quotes are stripped in place with remove and add at the same index, keeping header
			// positions aligned with the fields parseLine returns.
			for(int i=0;i<headers.size();i++){
				tmp = removeQuotes((String)headers.get(i));
				headers.remove(i);
				headers.add(i,tmp);
			}
			ArrayList l;
			GeneTuple gt;
			String [] s;
			String id;
			String chromosome;
			sm.setAutoCommit(false);
			while(reader.ready()){
				l = parseLine(reader);
				// Columns are found by header name. A header that is missing gives indexOf -1, so
				// get throws and the file is rolled back.
				String unigene = (String)l.get(headers.indexOf("UniGene ID"));
				// parseLine turns empty fields into "NULL", so a row without a UniGene ID falls
				// back to its Probe ID as the gene name.
				if(unigene.equalsIgnoreCase("NULL")){
					unigene = (String)l.get(headers.indexOf("Probe ID"));
				}
				gt = findGene(sm,unigene,species);
				if(gt==null){
					gt = insertGene(sm,unigene,species);
					gt.sync();
				}
				id = (String)l.get(headers.indexOf("Probe ID"));
				if(!id.equalsIgnoreCase("")){
					insertGeneAnnotation(sm,gt,"Additional_name","ProbeID",id);
				}
				id = (String)l.get(headers.indexOf("Genbank Acc"));
				if(!id.equalsIgnoreCase("NULL")){
					insertGeneAnnotation(sm,gt,"Additional_name","Genbank",id);
				}
				id = (String) l.get(headers.indexOf("Systematic Name"));
				if(!id.equalsIgnoreCase("")){
					insertGeneAnnotation(sm,gt,"Additional_name","Agilent",id);
				}
				id = (String) l.get(headers.indexOf("LocusLink ID"));
				if(!id.equalsIgnoreCase("NULL")){
					insertGeneAnnotation(sm,gt,"Additional_name","Locus Link",id);
				}
				// parseName splits "symbol;name"; element 0 is stored as the Symbol annotation and
				// element 1, trimmed, as the Name annotation.
				id = parseName((String)l.get(headers.indexOf("Gene Symbol & Name")))[0];
				if(!id.equalsIgnoreCase("NULL")){
					insertGeneAnnotation(sm,gt,"Additional_name","Symbol",id);
				}
				id = parseName((String)l.get(headers.indexOf("Gene Symbol & Name")))[1];
				if(!id.equalsIgnoreCase("NULL")){
					insertGeneAnnotation(sm,gt,"Additional_name","Name",id.trim());
				}
				id=(String)l.get(headers.indexOf("RefSeq Acc"));
				// Only values starting with "NM_" are split on spaces, and each accession becomes
				// its own NCBI annotation.
				s = parseRefSeq(id);
				for(int i=0;i<s.length;i++){
					if(!s[i].equalsIgnoreCase("NULL"))
						insertGeneAnnotation(sm,gt,"Additional_name","NCBI",s[i]);
				}
				id = (String)l.get(headers.indexOf("Phy Map"));
				chromosome = parseChrm(id);
				if(!chromosome.equalsIgnoreCase("NULL"))
					insertGeneAnnotation(sm,gt,"Chromosome","Resourcerer",chromosome);
			}
			System.out.println("Done resourcerer file. Committing.");
			sm.commit();
			System.out.println("Committed..");
			reader.close();
			devnull.close();
		}
		catch(Exception e){
			e.printStackTrace();
			try{
				sm.rollback();System.exit(1);}
			catch(Exception f){f.printStackTrace();}
		}
	}
	/**
	 * The SpeciesTuple is built from SPECIES_ID alone. An exception is printed and gives null,
	 * which the caller treats as a gene to insert.
	 */
	private static GeneTuple findGene(SchemaManager sm, String geneName, Integer species){
		GeneTuple gt = null;
		HashMap m = new HashMap();
		try{
			m.put("SPECIES_ID",species);
			gt = GeneTuple.geneFromNameAndSpecies(geneName, new SpeciesTuple(sm.getEntity("SPECIES"),m), sm);
		}
		catch(Exception e){e.printStackTrace();}
		return gt;
	}
	private static String parseChrm(String text){
		String [] s=null;
		// "chr12 q24" gives "12": the first space-separated word loses its "chr" prefix. Any other
		// text gives "NULL".
		if(text.matches("chr.*")){
			s = text.split(" ");
			s[0] = s[0].substring(3);	
		}
		else{
			s = new String[]{"NULL"};
		}
		return s[0];
	}
	private static String[] parseRefSeq(String text){
		String [] s=null;
		if(text.matches("NM_.*")){
			s = text.split(" ");
		}
		else{
			s = new String[]{"NULL"};
		}
		return s;
	}
	private static String[] parseName(String text){
		// "ABC;alpha protein" gives [ABC, alpha protein]. Text without ";" gives [NULL, NULL];
		// parts after the second are kept but callers read only the first two.
		String[] st = text.split(";");
		if(st.length <2)
			st = new String[]{"NULL","NULL"};	
		return st;
	}
	/**
	 * Inserts a gene named name under species with the next GENE_ID; on failure it rolls back and
	 * exits the process.
	 */
	public static GeneTuple insertGene(SchemaManager sm,String name,Integer species){
		HashMap m = new HashMap();
		GeneTuple gt = null;
		try{
			m.put("GENE_ID",new Integer(sm.getEntity("GENE").getNextID()));
			m.put("NAME",name);
			m.put("SPECIES_ID",species);
			gt = new GeneTuple(sm.getEntity("GENE"),m,false,false);
			gt.sync();
			return gt;
		}
		catch(Exception e){
			e.printStackTrace();
			try{sm.rollback();}catch(Exception ex){ex.printStackTrace();System.exit(2);}
			System.exit(1);
		}
		return gt;
	}
	public static void insertGeneAnnotation(SchemaManager sm,GeneTuple gt,String type,String source,String description){
		HashMap m = new HashMap();
		try{
			// An annotation is added only when no row with the same gene, type, source and
			// description exists, so a repeated line adds nothing.
			if(!findGeneAnnotation(sm,gt,type,source,description)){
				Integer annId = new Integer(sm.getEntity("GENE_ANNOTATION").getNextID());
				m.put("GENE_ANNOTATION_ID",annId);
				m.put("GENE_ID",new Integer(gt.getID()));
				m.put("TYPE",type);
				m.put("SOURCE",source);
				// An empty description is stored as the text "NULL".
				if(description.equals(""))
					m.put("DESCRIPTION","NULL");
				else
					m.put("DESCRIPTION",description);
				SimpleGenericTuple annotation = new SimpleGenericTuple(sm.getEntity("GENE_ANNOTATION"),m,false,false);
				annotation.sync();
			}
		}
		catch(Exception e){
			e.printStackTrace();
			try{
				sm.rollback();
			}
			catch(Exception ex){
				ex.printStackTrace();
				System.exit(2);
			}
			System.exit(1);
		}
	}
	private static boolean findGeneAnnotation(SchemaManager sm,GeneTuple gt,String type,String source,String description){
		HashMap m = new HashMap();
		ArrayList l = new ArrayList();
		try{
			m.put("GENE_ID",new Integer(gt.getID()));
			m.put("TYPE",type);
			m.put("SOURCE",source);
			m.put("DESCRIPTION",description);
			l = sm.getQueryFactory().getTuples(sm.getEntity("GENE_ANNOTATION"),m);
			if(l.size()==0){
				return false;
			}
			SimpleGenericTuple annotation = (SimpleGenericTuple)l.get(0);
			Integer gid = (Integer)annotation.getValue("GENE_ID");
			Integer sgid = new Integer(gt.getID());
			// The first matching row must belong to the same gene; a different GENE_ID raises an
			// exception that leads to rollback and exit.
			if(!sgid.equals(gid)){
				throw new Exception("Problem adding an annotation to database");
			}
			return true;
		}
		catch(Exception e){
			e.printStackTrace();
			try{
				sm.rollback();
			}
			catch(Exception ex){
				ex.printStackTrace();
				System.exit(2);
			}
			System.exit(1);
		}
		return false;
	}
	private static ArrayList parseLine(BufferedReader reader){
		ArrayList l = new ArrayList();
		boolean flag=true;
		try{
			// Reads exactly one line per call; with delimiters returned, each "!" arrives as its
			// own token.
			StringTokenizer tokens = getIterator(reader.readLine(),"!",true);
			while(tokens.hasMoreTokens()){
				String s = tokens.nextToken();
				// With delimiters returned as tokens, a first "!" only sets the flag and a second
				// "!" in a row adds "NULL". For example "a!!b" gives [a, NULL, b]. A leading or
				// final "!" likewise marks an empty first or last field.
				if(s.equalsIgnoreCase("!")){
					// consecutive delimiters mark an empty field
					if(flag){
						l.add("NULL");
						continue;
					}
					else{
						flag=true;
						continue;
					}
				}
				l.add(s);
				flag = false;
			}
			// An empty line yields no tokens and leaves flag true, so it becomes [NULL].
			if(flag) l.add("NULL");
		}
		catch(IOException e){
			e.printStackTrace();
		}
		return l;
	}
	/**
	 * The returned writer discards everything written to it; failing to open /dev/null ends the
	 * process.
	 */
	private static BufferedWriter getDevNull(){
		BufferedWriter writer = null;
		try{
			writer = new BufferedWriter(new FileWriter(new File("/dev/null")));
		}
		catch(Exception e){
			e.printStackTrace();
			System.exit(1);
		}
		return writer;
	}
	/**
	 * Connects to the "default" database and switches autocommit off, so nothing is saved until
	 * commit.
	 */
	private static SchemaManager connectDB(){
		SchemaManager sm = null;
		BiasCore bias = new BiasCore();
		try{
			sm = bias.connectToDatabase("default");
			sm.setAutoCommit(false);	
		}
		catch(Exception e){
			e.printStackTrace();
			System.exit(1);
		}
		return sm;
	}
	public static String removeQuotes(String s){
		// Only the closing quote is checked, and then both the first and last characters are
		// dropped: "\"Probe ID\"" becomes Probe ID.
		if(s.endsWith("\"")){
			s = s.substring(1,s.length()-1);
		}
		return s;
	}
	public static ArrayList getHeaders(StringTokenizer tokens){
		ArrayList l = new ArrayList();
		while(tokens.hasMoreTokens()){
			String s = tokens.nextToken();
			// A single "!" delimiter is skipped so that only header names are collected.
			if(s.equalsIgnoreCase("!"))
				s = tokens.nextToken();
			l.add(s);
		}
		return l;
	}
	public static void usage(){
		System.err.println("Invalid File Name!");
		System.err.println("Usage: java ca.mcgill.mcb.bias.datasources.parsers.AgilentParser.AgilentGeneUpdater GeneReferenceFile.csv");
		System.exit(1);
	}
	/**
	 * A missing file prints the error and calls usage(), which exits, so callers never receive
	 * null for that case.
	 */
	public static BufferedReader openFile(String fileName){
		BufferedReader reader = null;
		try{
			reader = new BufferedReader(new FileReader(new File(fileName)));
		}
		catch(FileNotFoundException e){
			System.err.println(e.getMessage());
			usage();
		}
		return reader;
	}
	/**
	 * With returnDelims true, each separator is also returned as a token, which parseLine and
	 * getHeaders rely on to spot empty fields.
	 */
	public static StringTokenizer getIterator(String text,String sep,boolean returnDelims){
		return new StringTokenizer(text,sep,returnDelims);
	}
}
