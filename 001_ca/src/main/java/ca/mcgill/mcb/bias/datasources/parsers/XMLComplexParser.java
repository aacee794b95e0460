/*
 * Streams a graph XML file through SAX and builds lists of proteins and their pairwise
 * interactions. node elements set the current DIP id. att elements whose attribute is "shn" carry
 * a protein name, and those whose attribute is "class" carry an interaction class. Text is
 * collected per element and handled at the att end tag: a name is resolved to a yeast gene and
 * stored as a DIPProtein, or a class links the latest edge's endpoints as a ComplexItem. Endpoints
 * are found only among proteins already read, so nodes must precede the edges that use them.
 */
package ca.mcgill.mcb.bias.datasources.parsers;

import ca.mcgill.mcb.bias.datasources.bio.GeneTuple;
import ca.mcgill.mcb.bias.datasources.bio.SpeciesTuple;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
	 * SAX handler that reads proteins and their interactions from an XML graph file.
	 * 
	 */
	public class XMLComplexParser extends DefaultHandler{
		
		XMLReader xr;
		ArrayList proteins;
		ArrayList complexes;
		/**
		 * is_trimmed limits the trailing "p" removal to once per element; endElement resets it.
		 */
		boolean is_desc=false,is_trimmed=false;
		SchemaManager sm;
		/**
		 * from and to hold the DIP ids of the latest edge and are read when its class text ends.
		 */
		String current_node_id,from,to;
		boolean inClass=false, inName=false;
		int missedprots=0;
		StringBuffer textBuffer = new StringBuffer();
		
		/**
		 * Parsing runs to completion inside the constructor, so getProteins and getComplexes are
		 * ready once it returns; exceptions from parsing propagate to the caller.
		 */
		public XMLComplexParser(SchemaManager s,FileReader r) throws Exception{
			xr = XMLReaderFactory.createXMLReader();
			// Do not resolve external entities
			try{
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}catch(SAXException e){ }
			xr.setContentHandler(this);
			xr.setErrorHandler(this);
			complexes = new ArrayList();
			proteins = new ArrayList();
			sm = s;
			xr.parse(new InputSource(r));
		}

		public void startDocument(){
			System.out.println("Start document");
			
			
		}
		
		public void endDocument(){
			System.out.println("End document");
			System.out.println("added proteins: " + proteins.size());
			System.out.println("added interactions: " + complexes.size());
			System.out.println("added complexes: " + complexes.size());
			System.out.println("missed proteins: " + missedprots);			
		}
		
		public ArrayList getComplexes(){
			return complexes;
		}
		
		public void startElement(String uri, String name,String qName,Attributes atts){
			// Text is collected fresh for each element, so only the text since the last start tag
			// is handled.
			textBuffer.setLength(0);
			// node id
			if(qName.equals("node")){
				inName = false;
				// get dip id
				if(atts.getLength()!=4) System.out.println("wrong number of attributes");
				else{
					String dip_id = atts.getValue(1);
					current_node_id = dip_id;
				}
			}
			else if(qName.equals("att")){
				if(atts.getLength()!=1) System.out.println("wrong number of attributes");
				else{
					if(atts.getValue(0).equals("shn")){ inName = true; inClass = false; }
					else if(atts.getValue(0).equals("class")){ inName = false; inClass = true; }
					else {inName = false; inClass = false; }
				}
			}
			else if(qName.equals("edge")){
				// The third and fourth attributes are the edge's endpoints.
				if(atts.getLength()!=5) System.out.println("wrong number of attributes");
				else{
					from = atts.getValue(2);
					to = atts.getValue(3);
				}
			}
		}
		
		public void endElement(String uri, String name, String qName){
			if(qName.equals("att")){
				handleText();
				inName = false; 
				inClass = false; }
			is_trimmed = false;
			textBuffer.setLength(0);
		}
		
		public void characters(char[] ch, int start, int length){
			String ret=""; 
			// Backslashes, quotes, newlines, carriage returns and tabs are dropped. SAX may split
			// one text run over several calls, so each piece is appended to textBuffer.
			for(int i=start;i<start+length;i++){
				switch(ch[i]){
					case '\\': 
					case '"': 
					case '\n': 
					case '\r': 
					case '\t': break;
					default: { ret += ch[i]; }
				}
			}
			textBuffer.append(ret);
		}
		
		/**
		 * Handles the whole text of one element once its end tag is reached.
		 */
		private void handleText(){
			String ret = textBuffer.toString();
			textBuffer.setLength(0);
			// Text that is empty or one to three spaces is ignored.
			if(inName && !ret.equals("") && !ret.equals(" ") && !ret.equals("  ") && !ret.equals("   ")){
				System.out.println("----------------------------------");
				// A trailing "p" is removed from names longer than two characters, e.g. "Abc1p"
				// becomes "Abc1"; a bare "p" is not added.
				if(ret.endsWith("p") && ret.length()>2 && !is_trimmed){ ret = ret.substring(0,ret.length()-1); is_trimmed=true; }
				System.out.println("dip id: "+current_node_id+"---protein name: "+ret);
				if(!ret.equals("p")) addProtein(current_node_id,ret);
			}
			if(inClass && !ret.equals(" ") && !ret.equals("  ") && !ret.equals("   ")){
				System.out.println("--------------------------------------");
				System.out.println("new edge from "+from+" to "+to+" class: "+ret);
				addInteraction(from,to,ret);
			}
		}
		
		private void addProtein(String node, String name){
			int id = 0;
			// A fixed set of names is replaced by other names before the gene lookup.
			if(name.equals("eIF4G1")) name = "TIF4631";
			else if(name.equals("Mat1a")) name = "HMLALPHA1";
			else if(name.equals("eIF4E")) name = "CDC33";
			else if(name.equals("Bit61")) name = "Bit1";
			else if(name.equals("Fyv9")) name = "YDR140w";
			else if(name.equals("Kre34")) name = "YLR317w";
			else if(name.equals("Fyv14")) name = "YDL213c";
			else if(name.equals("eIF4G2")) name = "YGL049c";
			else if(name.equals("Kre30")) name = "YER036c";
			else if(name.equals("eIF4A")) name = "TIF1";
			else if(name.equals("Cst13")) name = "YBR158w";
			else if(name.equals("TBP")) name = "TBP1";
			else if(name.equals("Pe")) name = "Pep5";
			else if(name.equals("Zeo1")) name = "YOL109W";

			try{
				// Every name is looked up for the species named "Yeast"; no match or any exception
				// counts as a missed protein.
				SpeciesTuple yeast = SpeciesTuple.speciesFromName("Yeast",sm);
				GeneTuple gt = GeneTuple.geneFromNameAndSpecies(name,yeast,sm);
				if(gt==null){ 
					System.out.println("cant find yeast gene for "+name);
					missedprots++; 
				}else{ 
					id = gt.getID(); 
					System.out.println("ID for "+name+" is "+id);
					proteins.add(new DIPProtein(id, node)); 
				}
			}catch(Exception e){ e.printStackTrace(); missedprots++;}
		}
		
		private void addInteraction(String from, String to, String c){
			// The class text must hold at least two ":"-separated parts, and the second becomes
			// the item's label, e.g. "a:b" gives "b". Text without ":" adds nothing.
			StringTokenizer tok = new StringTokenizer(c,":");
			if(tok.countTokens()>1){
				tok.nextToken();
				
				DIPProtein one = dipProteinFromID(from);
				DIPProtein two = dipProteinFromID(to); 
				
				// An interaction is kept only when both endpoints were added as proteins earlier
				// in the document.
				if(one != null && two != null)complexes.add(new ComplexItem(one,two,tok.nextToken()));
			}
		}
		
		
		
		/**
		 * Linear search returning the first protein with this DIP id, or null.
		 */
		private DIPProtein dipProteinFromID(String str){
			DIPProtein p; 
			for(int i=0;i<proteins.size();i++){
				p = ((DIPProtein)proteins.get(i));
				if(p.getDIPId().equals(str)) return p;
			}
			return null;
		}

		public ArrayList getProteins(){
			return proteins;
		}
		
		
	}
