/*
 * A SAX handler that reads a DIP complex XML graph into yeast proteins and protein pairs. The
 * whole parse runs inside the constructor using the given Hibernate session; getComplexes and
 * getProteins read the results afterwards. node elements supply a DIP id, and the "shn" att text
 * under them is looked up as a yeast gene and stored in dipIds. edge elements supply endpoint ids,
 * and their "class" att text produces one complex map of two proteins and an evidence string.
 * Parser state is kept in fields between callbacks, so an edge's endpoints are found only if their
 * nodes were seen earlier in the file.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.GenericProtein;
import ca.mcgill.mcb.bias.hibernate.bio.Species;
import ca.mcgill.mcb.bias.hibernate.sig.Interactor;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 *
 * parse XML complex files from the DIP database
 *
 */
public class XMLComplexParser extends DefaultHandler {

		XMLReader xr;
		List <Interactor>interactors;
		List <GenericProtein>proteins;
		List <Gene>genes;
		/**
		 * DIP node id to resolved yeast Gene, written by addProtein and read when edges are
		 * resolved.
		 */
		Map <String, Gene>dipIds;
		/**
		 * Each map has the keys protein1, protein2 and evidence.
		 */
		List <Map>complexes;
	    Logger logger;
		boolean is_desc = false;
		boolean is_trimmed = false;
		Session session;
		/**
		 * Hold the most recent node and edge attributes, so att text is credited to whichever node
		 * or edge came last.
		 */
		String current_node_id, from, to;
		/**
		 * Set by an att start tag from its single attribute value and cleared at its end tag; they
		 * decide how handleText treats the text.
		 */
		boolean inClass = false, inName = false;
		/**
		 * Counts names with no matching yeast gene, plus lookups that threw.
		 */
		int missedprots = 0;
		StringBuffer textBuffer = new StringBuffer();
		
	/**
	 * The session must stay open for the whole parse, because lookups happen inside the callbacks;
	 * a parse error propagates out of the constructor.
	 */
	public XMLComplexParser(Session s, FileReader r) throws Exception {

		xr = XMLReaderFactory.createXMLReader();
		// do not resolve external entities
		xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		xr.setContentHandler(this);
		xr.setErrorHandler(this);
	    logger = Logger.getLogger(XMLComplexParser.class);
	    complexes = new ArrayList <Map>();
	    interactors = new ArrayList <Interactor>();
	    proteins = new ArrayList <GenericProtein>();
	    dipIds = new HashMap <String, Gene>();
	    genes = new ArrayList <Gene>();
	    this.session = s;
	    xr.parse(new InputSource(r));
	}

	public void startDocument() {
		System.out.println("Start document");
	}

	public void endDocument() {
		System.out.println("End document");
		System.out.println("added proteins: " + proteins.size());
		System.out.println("added interactions: " + complexes.size());
		System.out.println("added complexes: " + complexes.size());
		System.out.println("missed proteins: " + missedprots);	}
	
	public List <Map>getComplexes() {
		return this.complexes;
	}

	/**
	 * Attributes are read by position: a node needs exactly 4, with the id at index 1; an att
	 * needs exactly 1; an edge needs exactly 5, with the endpoints at indexes 2 and 3. With a
	 * different count, the earlier id or endpoints stay in effect.
	 */
	public void startElement(String uriName, String localName, String qName, Attributes atts) {
		// Clearing here keeps text that comes before a child element out of that child's text.
		textBuffer.setLength(0);
		if(qName.equals("node")) {			// get DIP id
				inName = false;
		        if (atts.getLength() != 4) {
		        System.out.println("wrong number of attributes");
		    } else {
		    	String dip_id = atts.getValue(1);
		    	current_node_id = dip_id;
 		    }
		} else if(qName.equals("att")) {			
		    if (atts.getLength() != 1) {
		        System.out.println("wrong number of attributes");
		    } else {
		    	if(atts.getValue(0).equals("shn")) {
		    		inName = true;
		        	inClass = false;
		    	}else if(atts.getValue(0).equals("class")) {
		        	inName = false;
		        	inClass = true;
		    	}else {
		    		inName = false;
		        	inClass = false;
		    	}
 		    }
		}else if (qName.equals("edge")) {
				if(atts.getLength() != 5) {
					System.out.println("wrong number of attributes");
				}else {
					from = atts.getValue(2);
				    to = atts.getValue(3);
				}
			} 
	}

	/**
	 * Only att text is processed; the buffer is reset at every end tag.
	 */
	public void endElement(String uri, String name, String qName) {

		if(qName.equals("att")) {
			handleText();
			inName = false;
		    inClass = false;
		}
		// Reset at every end tag, so at most one trailing "p" is cut from an element's text.
		is_trimmed = false;
		textBuffer.setLength(0);
	}


	/**
	 * SAX may split text into several calls; the chunks are joined and handled at the end tag.
	 * Backslashes, quotes, newlines, carriage returns and tabs are removed first.
	 */
	public void characters(char ch[], int start, int length) {
		String ret = "";
		for(int i = start; i < start+length; i++) {
			switch(ch[i]) {
				case '\\' : break;
				case '\"' : break; 
				case '\n' : break; 
				case '\r' : break; 
				case '\t' : break; 
				default :   ret += ch[i];
			}
		}
		textBuffer.append(ret);
	}

	/**
	 * A name made only of up to three spaces, or empty, is skipped. A trailing "p" is cut once
	 * when the text is longer than 2 characters, so "Cdc28p" becomes "Cdc28". A bare "p" is never
	 * added.
	 */
	private void handleText() {
		String ret = textBuffer.toString();
		if(inName == true) {
			if(!( (ret.equals(""))||(ret.equals(" ")) ||(ret.equals("  ")) || ret.equals("   "))) {
				System.out.println("----------------------------------");
				if(ret.endsWith("p") && ret.length() > 2 && !is_trimmed){
					ret = ret.substring(0,ret.length() -1);
					is_trimmed = true;
				}
				System.out.println("dip id: " + this.current_node_id + "---protein name: " + ret);
				if(ret.equals("p")){
					//do nothing
				}else {
					addProtein(this.current_node_id, ret);
				}
			}		
		}

		if(inClass ==true) {
			// Unlike names, empty class text passes this test, but addInteraction then drops it
			// because it has no ':'.
			if(!((ret.equals(" ")) ||(ret.equals("  ")) || ret.equals("   "))) {
			System.out.println("--------------------------------------");
			System.out.println("new edge from " + from + " to " + to + " class: " + ret);
			addInteraction(from, to, ret);
			}
		}
	}

	private void addProtein(String node, String name) {
		int id = 0;
		// Names on this alias list are replaced before the gene lookup.
		if(name.equals("eIF4G1")){
			name = "TIF4631";
		}else if(name.equals("Mat1a")){
			name = "HMLALPHA1";
		}else if(name.equals("eIF4E")){
			name = "CDC33";
		} else if(name.equals("Bit61")){
			name = "Bit1";
		} else if(name.equals("Fyv9")){
			name = "YDR140w";
		} else if(name.equals("Kre34")) {
			name = "YLR317w";
		} else if(name.equals("Fyv14")){
			name = "YDL213c";
		} else if(name.equals("eIF4G2")){
			name = "YGL049c";
		} else if(name.equals("Kre30")) {
			name = "YER036c";
		}else if(name.equals("eIF4A")) {
			name = "TIF1";
		}else if(name.equals("Cst13")) {
			name = "YBR158w";
		}else if(name.equals("TBP")) {
			name = "TBP1";
		}else if(name.equals("Pe")) {
			name = "Pep5";
		}else if(name.equals("Zeo1")) {
			name = "YOL109W";
		}
		try{
			// The Yeast species is fetched again for every protein; more than one matching species
			// makes uniqueResult throw, which counts as a missed protein.
			Species yeast =  (Species) session.createQuery("select distinct spec from Species spec where spec.name like 'Yeast'").uniqueResult();
			Query q = session.createQuery("select distinct gene from Gene gene inner join gene.annotations ann where (gene.name like ?"+
								" or ann.description like ?) and gene.species=?");
			q.setString(0,name);
			q.setString(1,name);
			q.setEntity(2,yeast);
			List<Gene> gl = (List<Gene>) q.list();
			Gene g;
			if(gl.size() > 0) {
				g = gl.get(0);
			}else {
				g = null;
			}
			if(g == null){
				System.out.println("cant find yeast gene for " + name);
				missedprots++;
			} else {
				id = g.getGeneId();
				System.out.println("ID for " + name + " is " + id);
				this.dipIds.put(node,g);		
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			missedprots++;
		}
	}

	/**
	 * The class text is split on ':'; the first piece is skipped and the second becomes the
	 * evidence. For "a:b:c" the evidence is "b" and "c" is ignored. Nothing is added when there is
	 * no ':' or either endpoint has no protein.
	 */
	private void addInteraction(String from, String to, String c) {
		StringTokenizer tok = new StringTokenizer(c,":");
		HashMap complex = new HashMap();
		if(tok.countTokens() > 1) {
			tok.nextToken();
			GenericProtein one = dipProteinFromID(from);
			GenericProtein two = dipProteinFromID(to);
			if(one !=null && two!= null) {
				complex.put("protein1",one);
				complex.put("protein2",two);
				complex.put("evidence",tok.nextToken());
				complexes.add(complex);
			}
		}
	}

	/**
	 * An id with no stored gene gives null. Otherwise the protein for that gene is queried; a null
	 * result is still appended to proteins, and more than one result makes uniqueResult throw out
	 * of the parse.
	 */
	private GenericProtein dipProteinFromID(String id) {
		Gene g = dipIds.get(id);
		Interactor pis = null;
		GenericProtein p = null;
		if(g == null) {
			logger.warn("no gene for " + id);
		}else {
			Query q = session.createQuery("select distinct prot from GenericProtein prot where prot.gene = ?");
			q.setEntity(0,g);
			p = (GenericProtein) q.uniqueResult();
			proteins.add(p);
		}
		return p;
	}
	
	/**
	 * Gets one entry per edge endpoint looked up, so a protein on several edges appears several
	 * times, and entries may be null.
	 */
	public List <GenericProtein>getProteins() {
		return this.proteins;
	}
}
