/*
 * Passes an XML file through a SAX parser and writes selected text, tab-separated, to an output
 * file. startElement and characters share two static flags. flag marks the next text chunk for
 * printing, and accessionflag lets only the first name element after an accession element be
 * printed. Text beginning with GO: starts a new output line. Each attribute of an isa or part-of
 * element is printed as the number formed by its last seven characters.
 */
package ca.mcgill.mcb.bias.datasources.sql;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class XMLparser extends DefaultHandler {



    /**
     * Set by startElement so that the next text chunk is printed; every characters call clears it.
     */
    private static int flag = 0;
    /**
     * Stays 1 until the first name element, or non-blank unprinted text, after an accession
     * element. It starts at 1, so a name element before any accession is also printed.
     */
    private static int accessionflag = 1;
    public static PrintStream Datafile = null;

    //Data output file
    public static FileOutputStream out = null;

    public static void main (String arg[]) {

        String argv[] = new String[2];
        argv[0] = "c:\\xml\\tables.xml";
        argv[1] = "c:\\xml\\output.txt";
        // Unless there are exactly two arguments, the default input and output paths are used.
        if (arg.length == 2) argv = arg;
        //creating output data txt file
        try {
            out = new FileOutputStream(argv[1]);
            Datafile=new PrintStream(out);
        } catch (IOException e) {
            // Exits with status 1 if the output file cannot be opened.
            System.exit(1);
        }

        if (argv.length != 2) {
            System.out.println("Usage: java MySaxParser [URI]");
            System.exit(0);
        }
        String uri = argv[0];

        //calling in the parser
        try {
            XMLReader parser = XMLReaderFactory.
                    createXMLReader("org.apache.xerces.parsers.SAXParser");
            //do not resolve external entities
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            XMLparser MySaxParserInstance = new XMLparser();
            parser.setContentHandler(MySaxParserInstance);

            //path of the input xml file
            System.out.println(new java.io.File(uri).canRead()
                    + "");
            parser.parse(new java.io
                    .File(uri)
                    .getAbsolutePath());
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (SAXException saxe) {
            saxe.printStackTrace();
        } finally {
            Datafile.close();
        }


    }

    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
	  if(localName.equalsIgnoreCase("accession"))
	     {flag=1; accessionflag=1;}

	   if(localName.equalsIgnoreCase("name"))
	      {
		 if (accessionflag==1)
			flag=1;
		   accessionflag=0; //assigning all other "<NAME>" tag other than the tag corresonding to <ACCESION> as zero
	      }

	   if(localName.equalsIgnoreCase("isa")||localName.equalsIgnoreCase("part-of"))
	      {
		  for(int i=0;i<attributes.getLength();i++)
		     {
	               // Reads the last seven characters of each attribute value as an integer, so a
	               // value ending in 0001234 prints 1234. Shorter values or endings that are not
	               // digits throw and stop the parse.
	               Datafile.print(Integer.parseInt(attributes.getValue(i).substring(attributes.getValue(i).length()-7,attributes.getValue(i).length())));
	               Datafile.print("\t");
		     }
	      }
    }



    /**
     * Both streams close here when parsing reaches the end of the document; main also closes them when parsing stops.
     */
    public void endDocument() throws SAXException {
        try {
	   Datafile.close();
	   out.close();
        } catch (IOException e) { e.printStackTrace(); }
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
        String s = new String( ch, start, length);



	// A chunk is printed only when it is flagged, does not start with a newline, and is not the
	// literal GO:isa or GO:partof. The flag is cleared either way, so each flagged element
	// contributes at most one chunk.
	if ((ch[start]!='\n')&&(flag!=0)&&(!s.equalsIgnoreCase("GO:partof"))&&(!s.equalsIgnoreCase("GO:isa")))
	{
	     if(s.startsWith("GO:"))
	        Datafile.print("\n");
	     Datafile.print(s+"\t");
	     flag=0;
	}
	else
	   {flag=0; if (s.trim().length()!=0) accessionflag=0;}
    }
}
