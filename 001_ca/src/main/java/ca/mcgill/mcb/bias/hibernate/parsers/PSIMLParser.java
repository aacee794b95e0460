/*
 * Reads a PSI-MI XML interaction file into in-memory Entry objects, then prints them, loads them
 * into a database through Hibernate, or runs the same load as a dry run that only logs VERIFY
 * lines. parsePSIML walks the DOM from the top through the parse and put methods, which fill small
 * private holder classes and record problems in quality flags. While an entry is parsed, refs to
 * experiments and interactors are resolved through currentEntry. Loading takes each entry's
 * interactions in turn: protein participants become Interactor rows through Protein.asInteractor,
 * experiment descriptions become Evidence rows, and Interaction.createTuple reuses a matching
 * interaction or builds a new one. Every lookup and insert goes through the single session field,
 * so connect or a loadInteractions overload must run first, and disconnect commits and closes at
 * the end.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.GenericProtein;
import ca.mcgill.mcb.bias.hibernate.bio.Species;
import ca.mcgill.mcb.bias.hibernate.bio.Translation;
import ca.mcgill.mcb.bias.hibernate.common.Evidence;
import ca.mcgill.mcb.bias.hibernate.common.LiteratureReference;
import ca.mcgill.mcb.bias.hibernate.common.Reference;
import ca.mcgill.mcb.bias.hibernate.common.Technique;
import ca.mcgill.mcb.bias.hibernate.sig.Dbxref;
import ca.mcgill.mcb.bias.hibernate.sig.Interactor;
import ca.mcgill.mcb.bias.hibernate.sig.ProtProtInteraction;
import ca.mcgill.mcb.bias.libraries.XMLParsing;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Parser for Proteomics Standard Initiative - Modeling Language (PSI-ML).
 */

public class PSIMLParser
{
	
	/**
	 * Shared by every instance and by the inner classes. When run through main, the root logger is
	 * set to INFO, so the debug lines appear only if the level is lowered; these include the stack
	 * traces logged by the error helpers.
	 */
	public static Logger log = Logger.getLogger(PSIMLParser.class);
	
	/**
	 * Element and attribute names of the PSI-MI XML, compared exactly and case-sensitively against
	 * DOM node names and attribute keys by the parse methods below.
	 */
	public static final String SOURCE = "source";
	public static final String AVAILABILITY_LIST = "availabilityList";
	public static final String AVAILABILITY_REF = "availabilityRef";
	public static final String AVAILABILITY_DESCRIPTION = "availabilityDescription";
	public static final String EXPERIMENT_LIST = "experimentList";
	public static final String EXPERIMENT_DESCRIPTION = "experimentDescription";
	public static final String EXPERIMENT_REF = "experimentRef";
	public static final String INTERACTOR_LIST = "interactorList";
	public static final String PROTEIN_PARTICIPANT = "proteinParticipant";
	public static final String PROTEIN_INTERACTOR_REF = "proteinInteractorRef";
	public static final String FEATURE_LIST = "featureList";
	public static final String INTERACTION_LIST = "interactionList";
	public static final String NAMES = "names";
	public static final String NAME = "name";
	public static final String BIBREF = "bibref";
	public static final String XREF = "xref";
	public static final String SHORT_NAME = "shortLabel";
	public static final String LONG_NAME = "fullName";
	public static final String ATTRIBUTE = "attribute";
	public static final String ATTRIBUTE_LIST = "attributeList";
	public static final String PRIMARY_REF = "primaryRef";
	public static final String SECONDARY_REF = "secondaryRef";
	public static final String SECONDARY = "secondary";
	public static final String VERSION = "version";
	public static final String INTERACTION_DETECTION = "interactionDetection";
	public static final String INTERACTION_TYPE = "interactionType";
	public static final String PARTICIPANT_DETECTION = "participantDetection";
	public static final String PARTICIPANT_LIST = "participantList";
	public static final String FEATURE_DETECTION = "featureDetection";
	public static final String CONFIDENCE = "confidence";
	public static final String HOST_ORGANISM = "hostOrganism";
	public static final String ORGANISM = "organism";
	public static final String PROTEIN_INTERACTOR = "proteinInteractor";
	public static final String SEQUENCE = "sequence";
	public static final String INTERACTION = "interaction";
	public static final String EXPERIMENTAL_FROM_LIST = "experimentalFormList";
	public static final String ROLE = "role";
	public static final String IS_TAGGED_PROTEIN = "isTaggedProtein";
	public static final String IS_OVEREXPRESSED_PROTEIN = "isOverexpressedProtein";
	public static final String DB = "db";
	public static final String ID = "id";
	public static final String UNIT = "unit";
	public static final String VALUE = "value";
	public static final String REF = "ref";
	public static final String LEVEL = "level";
	public static final String INTERACTION_DETECTION_METHOD = "interactionDetectionMethod";
	public static final String ALIAS = "alias";
	public static final String NEGATIVE = "negative";
	public static final String DNA_PARTICIPANT = "dnaParticipant";
	public static final String RNA_PARTICIPANT = "rnaParticipant";
	public static final String SMALL_MOLECULE_PARTICIPANT = "smallMoleculeParticipant";
	public static final String DNA_INTERACTOR = "dnaInteractor";
	public static final String RNA_INTERACTOR = "rnaInteractor";
	public static final String SMALL_MOLECULE_INTERACTOR = "smallMoleculeInteractor";
	public static final String DNA_INTERACTOR_REF = "dnaInteractorRef";
	public static final String RNA_INTERACTOR_REF = "rnaInteractorRef";
	public static final String SMALL_MOLECULE_INTERACTOR_REF = "smallMoleculeInteractorRef";
	
	/**
	 * Quality flags, all reset to true at the start of parsePSIML. notSupported clears only
	 * perfectParse. incomplete and xorViolated clear perfectParse and goodEnoughParse. unknownTag
	 * clears all three.
	 */
	private boolean perfectParse;
	private boolean goodEnoughParse;
	/**
	 * Set to true by parseInteractions before each interaction and cleared by unknownTag anywhere
	 * beneath it, including nested names, xref or participant elements. A cleared flag drops that
	 * interaction from the entry. incomplete does not touch it.
	 */
	private boolean goodInteraction;
	/**
	 * Static, so one setting applies to every parser in the JVM. verifySome is the dry-run switch:
	 * each save and flush on data rows in this class sits behind !verifySome, while lookups still
	 * run. verifyAll turns on every VERIFY log category.
	 */
	private static boolean verifyAll = false;
	private static boolean verifySome = false;
	
	/**
	 * Per-category VERIFY logging switches. main sets gene, protein, interaction, evidence,
	 * technique and dbref from a letter only. The reference, interactor and species lines
	 * therefore appear only through verifyAll.
	 */
	private static boolean verifyGene = false;
	private static boolean verifyProtein = false;
	private static boolean verifyInteraction = false;
	private static boolean verifyEvidence = false;
	private static boolean verifyReference = false;
	private static boolean verifyTechnique = false;
	private static boolean verifyInteractor = false;
	private static boolean verifyDBRef = false;
	private static boolean verifySpecies = false;
	/**
	 * Chosen by the fourth command-line argument. When loading, createEvidenceSet then adds one
	 * fixed source evidence to every interaction, checking fromDIP first.
	 */
	private static boolean fromDIP = false;
	private static boolean fromBIND = false;
	
	/**
	 * Filled by parsePSIML with one Entry per child of the root element, in document order.
	 */
	private List<Entry> entries;
	/**
	 * Non-null only while parseEntry runs. parseInteraction reads it to resolve experiment and
	 * interactor refs and to register inline definitions.
	 */
	private Entry currentEntry;
	
	// keep track of interactions parsed
	private int interactionCount = 0;
	
	/**
	 * The root element's level attribute. The value 2 enables aliases, DNA, RNA and small molecule
	 * interactors, and the negative and experimental form tags. If the attribute is missing or is
	 * not an integer, the previous value stays, which is 0 on a fresh parser.
	 */
	private int level;
	/**
	 * Interval for the progress logs in parseInteraction and for the intermediate commits in
	 * loadEntry.
	 */
	public static final int INTERACTION_COUNT_MARK = 1000;
	
	/**
	 * The single session used by every lookup and insert. It is set by connect or by
	 * loadInteractions(InputStream, Session) and closed by disconnect.
	 */
	private Session session;
	private boolean sync;
	/**
	 * @param args
	 * @throws FileNotFoundException
	 * @throws HibernateException
	 * @throws SQLException
	 */
	public static void main(String[] args) throws FileNotFoundException, HibernateException, SQLException
	{
		// Arguments are the file, the mode (print, load, or verify with an optional :letter), the
		// database name, and an optional fromDIP or fromBIND. With no arguments, a built-in
		// default list is used.
		Logger.getRootLogger().setLevel(Level.INFO);
		if (args.length == 0)
		args= new String[] { "/bioinfo/home/user/thesis/data/worm/Celeg20051011.mif" ,
				"verify:g", "ubsbias","fromDIP"};

		// Rejects fewer than 3 or more than 4 arguments and any unknown mode. The database name is
		// required even for print, although print never connects.
		if (args.length > 4 || args.length < 3 
				|| !(args[1].equalsIgnoreCase("print") 
						|| args[1].equalsIgnoreCase("load")
						|| args[1].startsWith("verify")))
		{
			System.out.println("Usage: java ca.mcgill.mcb.bias.hibernate.parsers.PSIMLParser filename print|load|verify:[gene|protein|interaction|evidence|reference|technique] database [fromDIP|fromBIND].");
			return;
		}
		File file = new File(args[0]);
		if (!file.canRead())
		{
			log.fatal("Cannot read file " + file.getAbsolutePath());
			return;
		}
		// The stream is handed to parsePSIML and is not closed here.
		InputStream is = new FileInputStream(file);
		PSIMLParser parser = new PSIMLParser();
		// Source flags are set before parsing but are only read later, when createEvidenceSet runs
		// during loading.
		if (args.length == 4){
			if (args[3].equalsIgnoreCase("fromDIP")){
				fromDIP = true;
			}
			else if (args[3].equalsIgnoreCase("fromBIND")){
				fromBIND = true;
			}	
		}
		// Parsing finishes for all entries before any database work starts, so the whole document
		// is held in memory.
		parser.parsePSIML(is);
		if (args[1].equalsIgnoreCase("print"))
		{
			for (Entry e : parser.entries)
			{
				System.out.println(parser.entryString(e));
			}
		}
		else if (args[1].equalsIgnoreCase("load"))
		{
			try
			{
				// connect logs its own failure and returns false. The caught SQLException can only
				// come from disconnect, since connect catches everything and loadEntry declares
				// only HibernateException.
				if (!parser.connect(args[2]))
					return;
				for (Entry e : parser.entries)
					parser.loadEntry(e);
				parser.disconnect();

			}
			catch (SQLException e)
			{
				log.error("Error disconnecting", e);
			}
		}
		else if (args[1].startsWith("verify"))
		{
			// verifySome is set after parsing and before loading. The parse methods never read the
			// verify flags.
			verifySome = true;
			System.out.println("verify is set...");
			// check for sub option
			if(args[1].contains(":")){
				// Only the first character after the colon matters, so verify:gene and verify:g
				// are the same. For example, verify:d sets both verifyDBRef and verifyAll, and an
				// unknown letter such as verify:x falls to verifyAll.
				String verifyTarget = args[1].substring(args[1].indexOf(':')+1, args[1].length());
				switch(verifyTarget.charAt(0)){
					case 'g':
						verifyGene = true;
						break;
					case 'p':
						verifyProtein = true;
						break;
					case 'i':
						verifyInteraction= true;
						break;
					case 'e':
						verifyEvidence = true;
						break;
					case 'd':
						verifyDBRef = true;
						verifyAll = true;
						break;
					case 't':
						verifyTechnique = true;
						break;
					default:
						verifyAll = true;
						break;
				}
			}
			else{
				verifyAll = true;
			}
			// Runs the same load path as load mode. With verifySome set, lookups still run but
			// save calls are skipped, so disconnect's flush and commit carry no inserts made by
			// this class.
			try
			{
				if (!parser.connect(args[2]))
					return;
				for (Entry e : parser.entries)
					parser.loadEntry(e);
				parser.disconnect();

			}
			catch (SQLException e)
			{
				log.error("Error connecting, loading or disconnecting", e);
			}
		}
	}
	
	/**
	 * Parses a PSI ML document.
	 * @param input The stream to read.
	 */
	public void parsePSIML(InputStream input)
	{
		// Builds a DOM from the whole stream. The document node's element children are expected to
		// be a single entrySet element.
		Document doc = XMLParsing.buildDocument(input);
		// A fresh entries list and fresh flags discard the results of an earlier parse on the same
		// instance.
		entries = new ArrayList<Entry>();
		List<Element> children = XMLParsing.getChildrenElements(doc);
		perfectParse = true;
		goodEnoughParse = true;
		if (children.size() > 1)
		{ // should only have one
			log.error("Invalid XML document: two or more EntrySet in document root. The first one will be used as root and the rest ignored.");
			perfectParse = false;
			goodEnoughParse = false;
		}
		// An empty document leaves entries empty, the flags true and level unchanged.
		if (children.size() == 0)
		{
			log.warn("No data in file (can't find any ), sorry.");
			return;
		}
		// getAttribute gives an empty string when the attribute is absent. That case is reported
		// here and then also fails parseInt, so a missing level is reported twice.
		String levelString = children.get(0).getAttribute(LEVEL);
		if (levelString.length() == 0)
			incomplete(children.get(0), LEVEL);

		try
		{
			level = Integer.parseInt(levelString);
		}
		catch (NumberFormatException e)
		{
			log.error("EntrySet Level attribute isn't an integer", e);
			incomplete(children.get(0), LEVEL);
		}
		// Every child of entrySet is treated as an entry. No name check is made, so any child
		// element becomes an Entry.
		children = XMLParsing.getChildrenElements(children.get(0));
		log.debug("Got " + children.size() + " children elements from root.");
		for (Element child : children)
		{
			log.debug("Found node: " + child.getNodeName());
			entries.add(parseEntry(child));
		}

	}

	/**
	 * An entity, roughly equivalent to a file, describing a biological network.
	 *
	 */
	private class Entry implements HasAttributes
	{
		Source source;
		/**
		 * Keyed by the experiment id attribute. The map is replaced wholesale when the entry's
		 * experimentList is parsed and extended by linkOrParseExperiments for inline descriptions.
		 * An experimentRef therefore resolves only to experiments parsed earlier in document
		 * order.
		 */
		Map<String, ExperimentDesc> experiments = new HashMap<String, ExperimentDesc>();
		List<Interaction> interactionList;
		/**
		 * Interactor maps keyed by the id attribute. parseInteractors replaces all four, so an
		 * interactorList must come before the interactionList for refs to resolve. A later
		 * interactorList would drop interactors that participants had added inline.
		 */
		Map<String, Protein> protInteractors = new HashMap<String, Protein>();
		Map<String,Dna> dnaInteractors = new HashMap<String,Dna>();
		Map<String,Rna> rnaInteractors = new HashMap<String,Rna>();
		Map<String,SmallMolecule> smallMolInteractors = new HashMap<String,SmallMolecule>();
		List<Attribute> attributes;

		public void setAttributes(List<Attribute> att)
		{
			attributes = att;
		}
	}

	/**
	 * Parses an Entry element.
	 * @param entry The Entry node.
	 * @return Entry object
	 */
	Entry parseEntry(Element entry)
	{
		// currentEntry is published before the children are read, so interaction parsing can link
		// to this entry's experiments and interactors.
		Entry answer = new Entry();
		currentEntry = answer;
		List<Element> children = XMLParsing.getChildrenElements(entry);
		for (Element child : children)
		{
			String name = child.getNodeName();
			// Children are handled in document order. A repeated source, list or attribute element
			// replaces the earlier result rather than merging with it.
			if (name.equals(SOURCE))
				answer.source = parseSource(child);
			else if (name.equals(AVAILABILITY_LIST))
				notSupported(name, entry);
			else if (name.equals(EXPERIMENT_LIST))
				answer.experiments = parseExperiments(child);
			else if (name.equals(INTERACTOR_LIST))
				parseInteractors(child, answer);
			else if (name.equals(INTERACTION_LIST))
				answer.interactionList = parseInteractions(child);
			else if (name.equals(ATTRIBUTE_LIST))
				putAttributes(child, answer);
			else
				unknownTag(child, entry);
		}
		currentEntry = null;
		return answer;
	}

	private class Source implements HasName, HasAttributes, HasXRef,HasBibref
	{
		/**
		 * Filled by parseSource from names and bibref children only. crossRef and attributes have
		 * setters, but parseSource never calls them.
		 */
		String shortName;
		String longName;
		List<DBReference> bibRef;
		List<Attribute> bibrefAttributes; 
		List<DBReference> crossRef;
		List<Attribute> attributes;
		List<String> aliases;
		public void setXref(List<DBReference> xref)
		{
			crossRef = xref;
		}
		public void setAttributes(List<Attribute> att)
		{
			attributes = att;
		}
		public void setBibref(List<DBReference> bibref)
		{
			bibRef = bibref;
		}
		public void setBibrefAttributes(List<Attribute> att)
		{
			bibrefAttributes = att;
		}
		public void setShortName(String name)
		{
			shortName = name;
		}
		public void setLongName(String name)
		{
			longName = name;
		}
		public void addAlias(String alias)
		{
			aliases = addToList(alias, aliases);
		}
		public List<DBReference> getBibref()
		{
			return bibRef;
		}
		public List<Attribute> getBibrefAttributes()
		{
			return bibrefAttributes;
		}
	}

	private class DBReference
	{
		/**
		 * Holds one primaryRef or secondaryRef element, with each field set to the raw attribute
		 * value returned by the DOM.
		 */
		String db;
		String id;
		String secondary;
		String version;

		/**
		 * Used in pretty printing and VERIFY lines. For example, db pubmed with id 123 gives
		 * "pubmed: 123".
		 */
		public String toPrettyString()
		{
			return db + ": " + id;
		}
		/**
		 * Looks up a Dbxref by id, db name and a description built from secondary and version. For
		 * example, secondary x1 and version 2 give "sec: x1vers: 2", with no separator between the
		 * parts. uniqueResult throws if two rows match. A missing row is created and flushed
		 * unless verifySome is set. In verify mode, the else branch is reached whether or not a
		 * row was found, so every xref is logged when DBREF logging is on, and a missing xref
		 * returns null.
		 */
		public Dbxref asDbXrefTuple(Session session) throws HibernateException
		{
			// first look for it!
			String desc = (secondary != null?"sec: " + secondary:"") + (version != null?"vers: " + version:"");
			Dbxref dbxref = (Dbxref)session.createQuery("select dbx from Dbxref dbx where dbx.key=:refKey and dbx.dbname=:refDb and dbx.desc=:refDesc")
					.setString("refKey", id)
					.setString("refDb", db)
					.setString("refDesc", desc)
					.uniqueResult();
			if (dbxref == null && !verifySome) 
			{
				dbxref = new Dbxref(id, db, desc, new HashSet());
				session.save(dbxref);
				session.flush();
			}
			else if (verifyDBRef||verifyAll){
				log.info("VERIFY:::::DBREF: "+this.toPrettyString());
			}
			return dbxref;
		}
	}

	/**
	 * Parses a source element.
	 * @param source The source element.
	 * @return Source object.
	 */
	Source parseSource(Element source)
	{
		Source answer = new Source();
		List<Element> children = XMLParsing.getChildrenElements(source);
		log.debug("Parsing source");
		// Only names and bibref children are read. Any other child is neither stored nor reported,
		// unlike in the other parse methods.
		for (Element child : children)
		{
			String name = child.getNodeName();
			if (name.equals(NAMES))
				putNames(child, answer);
			if (name.equals(BIBREF))
				putBibref(child, answer);
		}
		return answer;
	}

	/**
	 * Reads a bibref element.
	 * @param bibref Element representing a bibref element to parse.
	 * @param parent The HasBibref object read from the element.
	 */
	void putBibref(Element bibref, HasBibref parent)
	{
		// A bibref should hold exactly one of an xref or an attributeList. A repeated child of the
		// same kind overwrites the earlier list. After the loop, xorViolated is called when both
		// or neither are set on the parent, with tooMany true when both are present. The values
		// come from the parent, so lists left by an earlier bibref on the same parent also count.
		List<Element> bibChildren = XMLParsing.getChildrenElements(bibref);
		for (Element bibChild : bibChildren)
		{
			String bibName = bibChild.getNodeName();
			if (bibName.equals(XREF))
				parent.setBibref(parseXref(bibChild));
			if (bibName.equals(ATTRIBUTE_LIST))
				parent.setBibrefAttributes(parseAttributes(bibChild));
		}
		// assert one but not the other
		if ((parent.getBibref() == null) ^ (parent.getBibrefAttributes() == null));
		else
			xorViolated(bibref, XREF, ATTRIBUTE, 
					parent.getBibref() != null);
	}

	/**
	 * Parses a names element.
	 * @param name The element to parse.
	 * @param parent The HasName object read from the element.
	 */
	void putNames(Element name, HasName parent)
	{
		log.debug("parsing names");
		// ok records whether a shortLabel was seen. Without one, the element is reported
		// incomplete but parsing continues and the parent keeps a null short name; proteins may
		// then derive one in fixUpName.
		boolean ok = false;
		List<Element> nameChildren = XMLParsing.getChildrenElements(name);
		for (Element nameChild : nameChildren)
		{
			String naming = nameChild.getNodeName();
			// At level 1, an alias element is not accepted. It goes to unknownTag, which also
			// marks any enclosing interaction as bad.
			if (naming.equals(SHORT_NAME))
			{
				parent.setShortName(XMLParsing.getContent(nameChild));
				ok = true;
			} // mandatory (choice)
			else if (naming.equals(LONG_NAME))
				parent.setLongName(XMLParsing.getContent(nameChild));
			else if (naming.equals(ALIAS) && level == 2)
				parent.addAlias(XMLParsing.getContent(nameChild));
			else
				unknownTag(nameChild, name);
		}
		if (!ok)
			incomplete(name, SHORT_NAME);
	}

	private class Attribute
	{
		String name;
		String content;
	}
	List<Attribute> parseAttributes(Element attList)
	{
		log.debug("parsing an attributeList");
		// Each attribute element becomes a pair: its name attribute as the name and its text as
		// the content, kept in document order. Any other child is reported as unknown. A list is
		// always returned, empty when nothing matched.
		List<Attribute> attributes = new ArrayList<Attribute>();
		List<Element> children = XMLParsing.getChildrenElements(attList);
		for (Element child : children)
		{
			if (child.getNodeName().equals(ATTRIBUTE))
			{
				Attribute att = new Attribute();
				att.content = XMLParsing.getContent(child);
				att.name = child.getAttribute(NAME);
				attributes.add(att);
			}
			else
				unknownTag(child, attList);
		}
		return attributes;
	}
	void putAttributes(Element attList, HasAttributes att)
	{
		// Replaces the target's attributes rather than appending to them.
		att.setAttributes(parseAttributes(attList));
	}

	DBReference parseDBReference(Element child)
	{
		DBReference ref = new DBReference();
		ref.db = child.getAttribute(DB); // mandatory, but not checked
		ref.id = child.getAttribute(ID);
		ref.secondary = child.getAttribute(SECONDARY);
		ref.version = child.getAttribute(VERSION);
		return ref;
	}
	List<DBReference> parseXref(Element xref)
	{
		// Primary and secondary refs go into one list in document order, with no marker of which
		// was primary. Protein.getGene scans this order and stops at the first ref that yields a
		// gene.
		List<DBReference> refs = new ArrayList<DBReference>();
		List<Element> children;
		children = XMLParsing.getChildrenElements(xref);
		for (Element child : children)
		{
			if (child.getNodeName().equals(PRIMARY_REF))
				refs.add(parseDBReference(child)); // mandatory
			else if (child.getNodeName().equals(SECONDARY_REF))
				refs.add(parseDBReference(child));
			else
				unknownTag(child, xref);
		}
		return refs;
	}
	void putXref(Element xref, HasXRef parent)
	{
		parent.setXref(parseXref(xref));
	}

	private class ExperimentDesc
		implements HasName, HasAttributes, HasXRef, HasBibref
	{
		/**
		 * id is the experiment's id attribute and its key in Entry.experiments.
		 * interactionDetection must be set before createEvidence runs, because the technique is
		 * derived from it.
		 */
		String id;
		String shortName;
		String longName;
		List<DBReference> bibref;
		List<Attribute> bibrefAttributes;
		List<DBReference> xref;
		String hostOrganism;
		InteractionDetection interactionDetection;
		/**
		 * Raw value and unit attributes of the confidence element. miscInfo joins them into the
		 * evidence comment.
		 */
		String confidenceValue;
		String confidenceUnit;
		List<Attribute> attributes;
		List<String> aliases;
		public void addAlias(String alias)
		{
			aliases = addToList(alias, aliases);
		}
		public void setBibref(List<DBReference> bibref)
		{
			this.bibref = bibref;
		}
		public void setBibrefAttributes(List<Attribute> att)
		{
			bibrefAttributes = att;
		}
		public void setXref(List<DBReference> xref)
		{
			this.xref = xref;
		}
		public void setAttributes(List<Attribute> att)
		{
			attributes = att;
		}
		public void setShortName(String name)
		{
			shortName = name;
		}
		public void setLongName(String name)
		{
			longName = name;
		}
		public List<DBReference> getBibref()
		{
			return bibref;
		}
		public List<Attribute> getBibrefAttributes()
		{
			return bibrefAttributes;
		}
		private Reference createReference(Session sess) throws HibernateException{
			// Collects one LiteratureReference per usable bibref, creating missing ones unless
			// verifySome is set, but returns only the first. For example, bibrefs pubmed 10 and
			// pubmed 20 are both looked up or created, and reference 10 is returned.
			List<Reference> refs = new ArrayList<Reference>();
			// Only pubmed refs (any case) are used, and others are skipped. Each id must parse as
			// an integer, or the ref is skipped.
			if (bibref == null)
				return null;
			for (DBReference ref : bibref){
				LiteratureReference aRef = null;
				List<LiteratureReference> temp = null;
				// since were assuming literature
				if(!ref.db.equalsIgnoreCase("pubmed")){
					log.warn("this bibref is NOT  a pubmed, skipping...");
					continue;
				}
				try{
					temp = EvidenceTools.getRefByPubMed(session,Integer.parseInt(ref.id));
				}
				catch(NumberFormatException e){
					log.warn("Oops, I thought that "+ref.id+" would be a number.",e);
					continue;
				}
				catch(HibernateException e){
					// Unlike a non-numeric id, a database error does not skip the ref. The finally
					// block turns the null result into an empty list, so the ref is treated as
					// missing and may be created.
					log.error("unexpected result from database while checking for Literature reference "+ref.id,e);
				}
				finally{
					if(temp == null)
						temp = Collections.emptyList();
				}
				if(temp.size() > 1)
					log.warn("more than 1 existing tuple for a given literature reference. Using the first one.");
				// add one, if necessary
				if(temp.size() == 0){
					if(!verifySome){
						// Only the PubMed id is known here. The other fields get empty strings,
						// zero and empty sets.
						LiteratureReference litref = new LiteratureReference("","",0,"","","",new HashSet(),new HashSet(),Integer.parseInt(ref.id),"","","","","");
						session.save(litref);
						session.flush();
						aRef = litref;
					}
					else if(verifyReference||verifyAll){
						log.info("VERIFY:::::REFERENCE: "+ref.id);
					}
				}
				else{
					aRef=temp.get(0);
				}

				if (aRef != null)
				{
					refs.add(aRef);
				}
			}
			log.debug("ended up getting " + refs.size() + " references from experiment description, returning first one?");
			if (refs.size() != 0)
				return refs.get(0);
			else
				return null;
		}
		private Evidence createEvidence(Session sess) throws HibernateException{
			// Existing evidence is searched for only when both a technique and a reference were
			// resolved. In every other case, and when no match exists, a new Evidence is created
			// with the miscInfo comment. An experiment without a usable PubMed bibref therefore
			// yields a new evidence row on each call in load mode.
			Evidence evidence = null;
			Technique technique = null;

			// reference & method
			Reference reference = createReference(sess);
			String comment = miscInfo();
			// evidence creation
			technique = interactionDetection.asTechniqueTuple(sess);
			if (technique != null && reference != null)
			{
				log.debug("got technique for evidence, " + technique.getId());
				log.debug("got reference for evidence, " + reference.getId());
				evidence = EvidenceTools.getEvidenceByTechniqueAndReference(sess, technique, reference);
			}
			if (evidence == null )
			{
				if(!verifySome){
					evidence = EvidenceTools.createEvidence(sess, reference, technique, comment);
					sess.save(evidence);
					sess.flush();
					log.info("no evidence object found, creating new one with id " + evidence.getEvidenceId());
				}
				else if(verifyEvidence||verifyAll){
					String inf= "VERIFY:::::EVIDENCE:";
					if(reference != null)
						inf+= " litref: "+reference.getId();
					if (technique != null)
						inf+= " technique: "+technique.getName();
					log.info(inf);
				}
			}
			else
				log.info("found evidence object with id " + evidence.getEvidenceId());
			return evidence;
		}
		/**
		 * From all the other fields in this object, make a 
		 * comment string, for use when creating evidence.
		 * @return Comment string
		 */
		private String miscInfo()
		{
			// Each present field adds "label: value; ". For example, short name y2h with
			// confidence 0.9 and unit p gives "y2h; conf: 0.9 p; ". The trailing separator is
			// kept.
			StringBuilder answer = new StringBuilder();
			if (shortName != null)
				answer.append(shortName + "; ");
			if (longName != null)
				answer.append(longName + "; ");
			if (aliases != null && aliases.size() > 0)
				for (String alias : aliases)
					answer.append("alias: " + alias + "; ");
			if (hostOrganism != null)
				answer.append("org: " + hostOrganism + "; ");
			if (confidenceValue != null)
				answer.append("conf: " + confidenceValue + " " + confidenceUnit + "; ");
			if (attributes != null && attributes.size() > 0)
				for (Attribute att : attributes)
					answer.append("attrib: " + att.name + ", " + att.content + "; ");
			return answer.toString();
		}
	}

	Map<String, ExperimentDesc> parseExperiments(Element experiments)
	{
		log.debug("parsing experiments");
		// Keyed by id, so two descriptions with the same id keep the later one.
		Map<String, ExperimentDesc> expMap = new HashMap<String, ExperimentDesc>();
		List<Element> children = XMLParsing.getChildrenElements(experiments);
		log.debug("we have " + children.size() + " experiment.");
		for (Element anExperiment : children)
		{
			if (anExperiment.getNodeName().equals(EXPERIMENT_DESCRIPTION))
			{
				ExperimentDesc exp = parseExperiment(anExperiment);
				expMap.put(exp.id, exp);
			}
			else
				unknownTag(anExperiment, experiments);
		}
		return expMap;
	}

	ExperimentDesc parseExperiment(Element anExperiment)
	{
		// 1 for the id, 2 for the interaction detection
		int checksOk = 0;
		// checksOk adds 1 for a non-empty id attribute and 2 for each detection element found.
		ExperimentDesc exp = new ExperimentDesc();
		exp.id = anExperiment.getAttribute(ID);
		if (!exp.id.equals("")){
		
			checksOk++;
		}
		List<Element> expChildren = XMLParsing.getChildrenElements(anExperiment);
		log.debug("we have " + expChildren.size() + " experiment children");
		for (Element expChild : expChildren)
		{
			String name = expChild.getNodeName();
			if (name.equals(NAMES))
				putNames(expChild, exp);
			else if (name.equals(BIBREF))
				putBibref(expChild, exp);
			else if (name.equals(XREF))
				putXref(expChild, exp);
			else if (name.equals(INTERACTION_DETECTION) ||
					name.equals(INTERACTION_DETECTION_METHOD))
			{
				// Both the level 1 and the level 2 element name for the detection method are
				// accepted.
				exp.interactionDetection = parseInteractionDetection(expChild);
				checksOk+=2;
			}
			else if (name.equals(PARTICIPANT_DETECTION))
				notSupported(PARTICIPANT_DETECTION, anExperiment);
			else if (name.equals(FEATURE_DETECTION))
				notSupported(FEATURE_DETECTION, anExperiment);
			else if (name.equals(CONFIDENCE))
			{
				// The DOM returns an empty string for an absent attribute, so a confidence element
				// always sets both fields to non-null values.
				exp.confidenceValue = expChild.getAttribute(VALUE);
				exp.confidenceUnit = expChild.getAttribute(UNIT);
			}
			else if (name.equals(HOST_ORGANISM))
				notSupported(HOST_ORGANISM, anExperiment);
			else if (name.equals(ATTRIBUTE_LIST))
				putAttributes(expChild, exp);
			else
				unknownTag(expChild, anExperiment);
		}
		// 0 means neither part is present, 1 means only the id, and 2 means only a detection. Any
		// value of 3 or more goes to default with no report.
		switch (checksOk)
		{
			case 0:
				incomplete(anExperiment, ID + " and " + INTERACTION_DETECTION);
				break;
			case 1:
				incomplete(anExperiment, INTERACTION_DETECTION);
				break;
			case 2:
				incomplete(anExperiment, ID);
				break;
			default: // we're good, no need to check again
		}
		return exp;
	}

	private class InteractionDetection implements HasName, HasXRef
	{
		String shortName;
		String longName;
		List<DBReference> xref;
		List<String> aliases;
		public void addAlias(String alias)
		{
			aliases = addToList(alias, aliases);
		}
		public void setXref(List<DBReference> xref)
		{
			this.xref = xref;
		}
		public void setShortName(String name)
		{
			shortName = name;
		}
		public void setLongName(String name)
		{
			longName = name;
		}
		/**
		 * Looks up a Technique by short name and creates one from the short and long names when
		 * absent, unless verifySome is set. In verify mode, every technique is logged when
		 * technique logging is on, found or not. A missing technique returns null, which makes
		 * createEvidence skip its evidence lookup.
		 */
		public Technique asTechniqueTuple(Session sess) throws HibernateException
		{

			Technique tech = null;
			tech = EvidenceTools.getTechniqueByName(sess, shortName);
			if (tech == null && !verifySome) 
			{
				tech = new Technique(shortName, longName, null, null, 
						new HashSet(), new HashSet());
				sess.save(tech);
				sess.flush();
			}
			else if(verifyTechnique||verifyAll){
				log.info("VERIFY:::::TECHNIQUE: "+ shortName);
			}
			return tech;
		}


	}

	InteractionDetection parseInteractionDetection(Element intdet)
	{
		InteractionDetection id = new InteractionDetection();
		List<Element> children = XMLParsing.getChildrenElements(intdet);
		// checks counts the names and xref children. Any total other than 2 reports the element as
		// incomplete; for example, a names element with no xref gives 1.
		int checks = 0;
		for (Element child : children)
		{
			String name = child.getNodeName();
			if (name.equals(NAMES))
			{
				putNames(child, id);
				checks++;
			}
			else if (name.equals(XREF))
			{
				putXref(child, id);
				checks++;
			}
			else
				unknownTag(child, intdet);
		}
		if (checks != 2)
			incomplete(intdet, NAMES + " or " + XREF);
		return id;
	}

	void parseInteractors(Element interactorList, Entry entry)
	{
		// Fresh maps are built and then swapped into the entry, replacing any interactors
		// registered earlier, including inline ones from participants. Duplicate ids keep the
		// later interactor.
		Map<String, Protein> proteinMap = new HashMap<String, Protein>();
		Map<String,Dna> dnaMap = new HashMap<String, Dna>();
		Map<String,Rna> rnaMap = new HashMap<String,Rna>();
		Map<String,SmallMolecule> smallMolMap = new HashMap<String,SmallMolecule>();
		List<Element> children = XMLParsing.getChildrenElements(interactorList);
		for (Element child : children)
		{
			String name = child.getNodeName();
			// Non-protein interactor kinds are accepted only at level 2. At level 1 they are
			// treated as unknown tags.
			if (name.equals(PROTEIN_INTERACTOR))
			{
				Protein prot = parseProteinInteractor(child);
				proteinMap.put(prot.id, prot);
			}
			else if(name.equals(DNA_INTERACTOR) && level == 2)
			{
				Dna dna = parseDnaInteractor(child);
				dnaMap.put(dna.id,dna);
			}
			else if(name.equals(RNA_INTERACTOR) && level == 2)
			{
				Rna rna = parseRnaInteractor(child);
				rnaMap.put(rna.id,rna);
			}
			else if(name.equals(SMALL_MOLECULE_INTERACTOR) && level == 2)
			{
				SmallMolecule smallMol = parseSmallMolInteractor(child);
				smallMolMap.put(smallMol.id,smallMol);
			}
			else
				unknownTag(child, interactorList);
		}
		entry.protInteractors = proteinMap;
		entry.dnaInteractors = dnaMap;
		entry.rnaInteractors = rnaMap;
		entry.smallMolInteractors = smallMolMap;
	}

	private class Protein implements HasName, HasXRef
	{
		/**
		 * id is the element's id attribute and the key in Entry.protInteractors. shortName is the
		 * name used in the protein, interactor and gene lookups.
		 */
		String id;
		String shortName;
		String longName;
		List<DBReference> references;
		/**
		 * Amino acid sequence text. When it is non-empty, asInteractor tries an exact Translation
		 * match before any name lookup.
		 */
		String aaSequence;
		Organism org;
		Gene gene;
		List<String> aliases; // Not used yet
		public void addAlias(String alias)
		{
			aliases = addToList(alias, aliases);
		}
		public void setXref(List<DBReference> xref)
		{
			references = xref;
		}
		public void setShortName(String name)
		{
			shortName = name;
		}
		public void setLongName(String name)
		{
			longName = name;
		}

		/**
		 * Expects references and org to be set. Prints the id and short name, one "db: id" line
		 * per ref, and then the organism's short name.
		 */
		public String toPrettyString()
		{
			StringBuffer sb = new StringBuffer(id + " " + shortName + "\n");
			for (DBReference r : references)
				sb.append(r.db + ": " + r.id + "\n");
			sb.append(org.shortName);
			return sb.toString();
		}

		/**
		 * When there is no short name, derives one from the long name.
		 */
		public void fixUpName() 
		{
			// Each listed prefix is skipped together with one following character, and at most the
			// next 7 characters are kept. For example, "hypothetical protein F12A3.4" (28
			// characters) gives F12A3.4. A long name exactly equal to a prefix gives an empty
			// name.
			String tmpname = longName;
			int endIndex= longName == null ? 0 : longName.length();
			if((shortName == null || shortName.length() == 0) && longName != null)
			{
				if(longName.startsWith("hypothetical protein")) 
				{
					if(endIndex> 28)
						endIndex=28;
					if(endIndex < 21)
						tmpname = "";
					else
						tmpname= longName.substring(21, endIndex);
				}
				else if (longName.startsWith("probable membrane protein"))
				{
					if(endIndex> 33)
						endIndex=33;
					if(endIndex <26)
						tmpname ="";
					else
						tmpname= longName.substring(26, endIndex);
				}
				else if(longName.startsWith("probable serine/threonine-specific protein kinase"))
				{
					if(endIndex> 57)
						endIndex=57;
					if(50 >endIndex)
						tmpname =""; // so we don't do negative indexes
					else
						tmpname= longName.substring(50, endIndex);
				}
				else if(longName.startsWith("probable purine nucleotide-binding protein"))
				{
					if(endIndex> 50)
						endIndex=50;
					if(endIndex < 43)
						tmpname ="";
					else
						tmpname= longName.substring(43, endIndex);
				}
				else if(longName.startsWith("probable finger protein"))
				{
					if(endIndex> 31)
						endIndex =31;
					if(endIndex < 24)
						tmpname ="";
					else
						tmpname= longName.substring(24, endIndex);
				}
				else if(longName.startsWith("probable transport protein"))
				{
					if(endIndex> 34)
						endIndex = 34;
					if(endIndex <27)
						tmpname ="";
					else
						tmpname= longName.substring(27, endIndex);
				}
				else if(longName.startsWith("probable transcription factor"))
				{
					if(endIndex> 37)
						endIndex=37;
					if(endIndex <30)
						tmpname ="";
					else
						tmpname = longName.substring(30, endIndex);
				}
					// Reached for any missing or empty short name when a long name exists. A long
					// name with none of the listed prefixes is copied whole.
					shortName= tmpname;
			}
		}



		public Gene getGene(Session sess)
		{
			// Resolution order: the first GI, Entrez Protein, SWP or RefSeq ref that yields a
			// gene; then a gene by name; then the gene of a protein with that name; and last a new
			// gene, unless verifySome is set. The gene name drops one trailing p, so Cdc28p gives
			// Cdc28.
			String gene_name = "";
			if(shortName == null)
				fixUpName();
			if (shortName.endsWith("p"))
				gene_name = shortName.substring(0, shortName.length() - 1);
			else
				gene_name = shortName;
			String pir ="";
			String gi = "";
			String swp ="";
			String rs = "";
			Gene g = null;
			log.info("looking for gene by name of " + gene_name);
			try
			{
				// The g == null guards stop further accession lookups once one succeeds. PIR ids
				// are only recorded for the VERIFY line.
				for (DBReference ref : references)
				{
					if (g == null && ref.db.equals("PIR"))
					{
						log.warn("no clue how to handle PIR entries");
						pir = ref.id;

					}
					else if ( g == null &&
							(ref.db.equals("GI") || ref.db.equals("Entrez Protein")))
					{
						gi = ref.id;
						g = RefSeqTools.getGeneFromProteinGIAndSpecies(sess, gi,org.getSpecies(sess));
					}
					else if (g == null && ref.db.equals("SWP"))
					{
						swp = ref.id;
						g = SwissProtTools.getOneGeneFromSwissProtAndSpecies(session, swp,org.getSpecies(sess));
					}
					else if (g == null && ref.db.equals("RefSeq"))
					{
						rs = ref.id;
						g = RefSeqTools.getOneGeneFromRefSeqAndSpecies(sess, rs, org.getSpecies(sess));
					}
				}
				if (g == null)
					// expensive lookup by name
					g = SignalingPathwayTools.getGeneByNameAndSpecies(sess, gene_name.trim(), org.getSpecies(sess));
			}
			catch (HibernateException e)
			{
				// A database error from any accession or gene-name lookup is logged, and the
				// protein-name fallback below still runs.
				log.error("error parsing gene name or ref seq, no gene found by name " + gene_name);
			}
			// okay, no gene, nothing by accessions...
			// last chance
			if (g == null)
			{
				log.info("no gene found, looking by protein name " + gene_name);
				// Each org.getSpecies call re-queries the species. In load mode, the first call
				// may also create it.
				GenericProtein prot = SignalingPathwayTools.getProteinByNameAndSpecies(sess, gene_name.trim(), org.getSpecies(sess));

				if (prot == null)
				{
					if(!verifySome){
						log.info("no gene or protein found, creating new one with name " + gene_name);
						// The new gene takes the trimmed gene name and the organism's species,
						// with empty collections.
						g = new Gene(gene_name.trim(), org.getSpecies(sess), 
								new HashSet(), new HashSet(), 
								new HashSet(), new HashSet(), 
								new HashSet(), new HashSet(), 
								new HashSet(), new HashSet());
						sess.save(g);
						sess.flush();
					}
					else if (verifyGene||verifyAll){
						log.info("VERIFY:::::MISSING GENE: name: "+gene_name+" ,gi: "+gi+", swp: "+ swp +", refseq: "+ rs+", PIR: "+pir);
					}	
				}
				else
				{
					g = prot.getGene();
				}
			}
			if (g != null)
				log.info("found protein by name " + gene_name + ", returning gene " + g.getGeneId());
			return g;
		}

		public Interactor asInteractor(Session sess)  throws HibernateException
		{
			// Looks for a Translation with exactly this sequence, then for the protein of that
			// translation's gene whose name equals the short name. Without a sequence, it looks
			// for a protein by short name and species. If none is found, the gene is resolved and
			// a GenericProtein is created unless verifySome is set. The interactor is then found
			// by protein and name or created, xrefs are linked, and it is saved.
			Map<String, Dbxref> dbrefs = new HashMap<String, Dbxref>();
			Translation translation = null;
			GenericProtein prot = null;
			// look up by sequence
			if (aaSequence != null && aaSequence.length() > 0)
				translation = (Translation)sess.createQuery("select trans from Translation trans where trans.aaSequence=:seq")
						.setString("seq", aaSequence)
						.uniqueResult();

			// When a sequence matched, the name-and-species lookup is not tried. If no protein of
			// that gene carries the short name, prot stays null and the creation path runs; if
			// several do, the last one wins.
			if (translation != null)
			{
				List<GenericProtein> protlist = SignalingPathwayTools.getProteinsByGene(sess, translation.getGene());
				for(int i=0;i<protlist.size();i++)
				{
					if(protlist.get(i).getName().equals(shortName))
						prot = protlist.get(i);
				}

			}
			else // no amino acid sequence to match on
				prot = SignalingPathwayTools.getProteinByNameAndSpecies(sess, shortName.trim(), org.getSpecies(sess));
			if (prot == null)
			{
				// getGene runs even in verify mode, so its VERIFY gene line can appear alongside
				// the protein line.
				Gene g = getGene(sess);
				// if no Protein found, create new
				if(!verifySome){
					prot = new GenericProtein(shortName, g, new HashSet());
					sess.save(prot);
					sess.flush();
				}
				else if (verifyProtein||verifyAll){
					log.info("VERIFY:::::PROTEIN: "+shortName);
				}
				
			}
			Interactor interactor = null;
			if (prot != null)
				interactor = SignalingPathwayTools.getInteractorByProteinAndName(sess, prot, shortName);
			// In verify mode, this branch is reached whether or not an interactor was found, so
			// every interactor is logged when interactor logging is on. A missing protein leaves
			// interactor null, and the method returns null.
			if (interactor == null && !verifySome)
			{
				interactor = SignalingPathwayTools.createNewInteractor(sess, prot, shortName, null);
			}
			else if (verifyInteractor||verifyAll){
				log.info("VERIFY:::::INTERACTOR: "+shortName);
			}
			// Xref rows are resolved even in verify mode. They are linked only when saving, on
			// both sides of the link, with each Dbxref saved after it gains this interactor.
			if (references != null && references.size() > 0)
			{
				Set dbrefs2 = createDbXrefs(references);
				if (!verifySome)
				{
					interactor.getDbxref().addAll(dbrefs2);
					for (Iterator it = dbrefs2.iterator(); it.hasNext();)
					{
						Dbxref tmp = (Dbxref) it.next();
						tmp.getInteractors().add(interactor);
						sess.save(tmp);
					}
				}
			}
			if(!verifySome){
				sess.save(interactor);
				sess.flush();
			}
			return interactor;
		}
	}

	Protein parseProteinInteractor(Element interactor)
	{
		Protein prot = new Protein();
		List<Element> children =  XMLParsing.getChildrenElements(interactor);
		// Names, xref, organism and sequence are read in any order, and only the names element is
		// checked. fixUpName runs after the loop, so both the short and long names are known by
		// then.
		prot.id = interactor.getAttribute(ID);
		boolean ok = false;
		for (Element child : children)
		{
			String name = child.getNodeName();
			if (name.equals(NAMES))
			{
				ok = true; // mandatory
				putNames(child, prot);
			}
			else if (name.equals(XREF))
				putXref(child, prot); // mandatory
			else if (name.equals(ORGANISM))
				prot.org = parseOrganism(child); // mandatory (choice)
			else if (name.equals(SEQUENCE))
				prot.aaSequence = XMLParsing.getContent(child);
			else
				unknownTag(child, interactor);
		}
		if (!ok)
			incomplete(interactor, NAMES);

		// derive a short name when only a long name is given
		prot.fixUpName();
		return prot;
	}
	Dna parseDnaInteractor(Element interactor)
	{
		// Same shape as parseProteinInteractor, but stores nucleic acid sequence text and derives
		// no short name.
		Dna dna = new Dna();
		List<Element> children = XMLParsing.getChildrenElements(interactor);
		dna.id = interactor.getAttribute(ID);
		boolean ok = false;
		for(Element child : children)
		{
			String name = child.getNodeName();
			if(name.equals(NAMES))
			{
				ok = true;
				putNames(child,dna);
			}
			else if(name.equals(XREF))
				putXref(child,dna);
			else if(name.equals(ORGANISM))
				dna.org = parseOrganism(child);
			else if(name.equals(SEQUENCE))
				dna.naSequence = XMLParsing.getContent(child);
			else
				unknownTag(child,interactor);
		}
		if (!ok)
			incomplete(interactor, NAMES);
		return dna;
	}
	Rna parseRnaInteractor(Element interactor)
	{
		// Same steps as parseDnaInteractor, producing an Rna.
		Rna rna = new Rna();
		List<Element> children = XMLParsing.getChildrenElements(interactor);
		rna.id = interactor.getAttribute(ID);
		boolean ok = false;
		for(Element child : children)
		{
			String name = child.getNodeName();
			if(name.equals(NAMES))
			{
				ok = true;
				putNames(child,rna);
			}
			else if(name.equals(XREF))
				putXref(child,rna);
			else if(name.equals(ORGANISM))
				rna.org = parseOrganism(child);
			else if(name.equals(SEQUENCE))
				rna.naSequence = XMLParsing.getContent((child));
			else
				unknownTag(child,interactor);
		}
		if (!ok)
			incomplete(interactor, NAMES);
		return rna;
	}
	SmallMolecule parseSmallMolInteractor(Element interactor)
	{
		// Reads only names and xref children. Organism or sequence children are reported as
		// unknown.
		SmallMolecule smallMol = new SmallMolecule();
		List<Element> children = XMLParsing.getChildrenElements(interactor);
		smallMol.id = interactor.getAttribute(ID);
		boolean ok = false;
		for(Element child : children)
		{
			String name = child.getNodeName();
			if(name.equals(NAMES))
			{
				ok = true;
				putNames(child,smallMol);
			}
			else if (name.equals(XREF))
				putXref(child,smallMol);
			else
				unknownTag(child,interactor);
		}
		if (!ok)
			incomplete(interactor, NAMES);
		return smallMol;
	}
	private class Organism implements HasName
	{
		/**
		 * Taxon id from the ncbiTaxId attribute. It is used both as an alternative match in the
		 * species query and as the taxon of a created species.
		 */
		int ncbiTaxId;
		String shortName;
		String longName;
		String shortNameCellType;
		String longNameCellType;
		String shortNameCompartment;
		String longNameCompartment;
		Species species;
		List<String> aliases; // not used yet
		public void addAlias(String alias)
		{
			aliases = addToList(alias, aliases);
		}
		public void setShortName(String name)
		{
			shortName = name;
		}
		public void setLongName(String name)
		{
			longName = name;
		}
		public Species getSpecies(Session sess)   
		{
			Species spec = null;
			String name = null;
			// The long name is preferred over the short name, both for matching and for a created
			// species.
			if(longName != null)
				name = longName;
			else
				name = shortName;
			// The name is matched with LIKE and no added wildcards, so it is exact unless the name
			// holds % or _. The taxon id is a second way to match. uniqueResult throws when more
			// than one species qualifies. ncbiTaxId is the organism's attribute (0 when it has none).
			spec = (Species)sess.createQuery("select distinct spec" +
					" from Species spec" +
					" where spec.name like :specName" +
					" or ncbiTaxaId=" + ncbiTaxId)
					.setString("specName", name)
					.uniqueResult();
			// A created species is flushed at once, so a later getSpecies query in the same
			// session, which getGene makes several times per protein, can find it instead of
			// creating another. In verify mode, every species is logged when species logging is
			// on, found or not.
			if (spec == null && !verifySome)
			{
				spec = new Species(name,"", Boolean.valueOf(true),
						"", ncbiTaxId,
						new HashSet(), new HashSet());
				sess.save(spec);
				sess.flush();
			}
			else if(verifySpecies||verifyAll){
				log.info("VERIFY:::::SPECIES: " + name+", "+ncbiTaxId);
			}
			return spec;
		}

	}
	Organism parseOrganism(Element orgNode)
	{
		Organism organism = new Organism();
		// A non-numeric ncbiTaxId makes Integer.parseInt throw NumberFormatException. Nothing in
		// this class catches it, so it ends the parse.
		if (orgNode.getAttribute("ncbiTaxId").length() > 0)
			organism.ncbiTaxId = Integer.parseInt(orgNode.getAttribute("ncbiTaxId"));
		List<Element> children = XMLParsing.getChildrenElements(orgNode);
		for (Element child : children)
		{
			String name = child.getNodeName();
			if (name.equals(NAMES))
			{
				putNames(child, organism);	
			}
			else
				unknownTag(child, orgNode);
		}
		return organism;
	}

	List<Interaction> parseInteractions(Element interList)
	{
		List<Interaction> allInteractions = new ArrayList<Interaction>();
		List<Element> children = XMLParsing.getChildrenElements(interList);
		for (Element child : children)
		{
			String name = child.getNodeName();
			if (name.equals(INTERACTION))
			{
				// goodInteraction is reset before each interaction, so only unknown tags inside
				// this interaction can drop it. Dropped interactions are logged and never loaded.
				goodInteraction = true;
				Interaction tmp = parseInteraction(child);
				if (goodInteraction)
					allInteractions.add(tmp);
				else
					log.warn("bad interaction found, ignoring");
			}
			else
				unknownTag(child, interList);
		}
		return allInteractions;
	}

	private class Interaction
		implements HasName, HasXRef, HasAttributes
	{
		String shortName;
		String longName;
		/**
		 * The interaction's xref list. toPrettyString prints only the first entry.
		 */
		List<DBReference> ref;
		List<Attribute> attributes;
		/**
		 * Experiments linked or parsed from the interaction's experimentList. Each becomes one
		 * Evidence in createEvidenceSet. The list may hold null for an unresolved experimentRef.
		 */
		List<ExperimentDesc> experiments;
		List<Participant> participants;
		String confidenceValue;
		String confidenceUnit;
		List<String> aliases;
		boolean negative = false;
		public void addAlias(String alias)
		{
			aliases = addToList(alias, aliases);
		}
		public void setXref(List<DBReference> xref)
		{
			ref = xref;
		}
		public void setAttributes(List<Attribute> att)
		{
			attributes = att;
		}
		public void setShortName(String name)
		{
			shortName = name;
		}
		public void setLongName(String name)
		{
			longName = name;
		}

		public ProtProtInteraction createTuple(Session sess, Set<Interactor> interactors)
		{
			Set<Evidence> evidenceSet = null;
			ProtProtInteraction protprotinter = null;
			// The description joins the short name, long name and aliases with "; " and drops the
			// last separator. For example, short name a-b with no long name and alias x gives
			// "a-b; x". Confidence is the value, a space and the unit.
			StringBuffer description = new StringBuffer();
			String confidence = null;
			if (confidenceValue != null)
				confidence= confidenceValue + " " + confidenceUnit;
			if (shortName != null)
				description.append(shortName + "; ");
			if (longName != null)
				description.append(longName + "; ");
			if (aliases != null)
				for (String alias : aliases)
					description.append(alias + "; ");
			if (description.length() > 1)
				description.delete(description.length() - 2, description.length()); // snip off last separator

			try
			{


				if (this.experiments == null || this.experiments.size() ==0)
					log.error("no experiment description: " + this.experiments+" for "+ shortName
							+ ". ARRGGGHH!");
				// Evidence is resolved before matching, so it can be attached whether the
				// interaction is found or created.
				evidenceSet = createEvidenceSet(this.experiments);
				List<ProtProtInteraction> putative_ppi = new ArrayList<ProtProtInteraction>();
				// Candidates share these participants. One is kept only if its confidence string
				// equals this one (or both are null) and its description matches exactly. With no
				// interactors, the search is skipped and a new interaction is made.
				if (interactors.size() > 0)
				{
					List<ProtProtInteraction> putative_ppi2 = SignalingPathwayTools.getInteractionsByParticipants(
							sess,new ArrayList<Interactor>(interactors));
					for(ProtProtInteraction ppi:putative_ppi2)
					{
						boolean cmatch = false;
						boolean dmatch = false;

						if(confidence == null)
						{
							if( ppi.getConfidence() == null)
								cmatch = true;
							else
								cmatch = false;

						}
						else if (ppi.getConfidence() != null
								&& confidence.equals(ppi.getConfidence()))
						{
							cmatch = true;
						}
						else
							cmatch = false;
						if(ppi.getDescription().toString().equals(description.toString()))
						{
							log.debug("matched description");
							dmatch = true;
						}
						if( dmatch && cmatch)
							putative_ppi.add(ppi);

					}
				}
				if(putative_ppi.size() ==0)
				{
					if(!verifySome){	
						log.info("no protein interaction found, creating new one...");
						// No match: an unsaved interaction is built and linked to each interactor
						// on both sides, and each interactor is saved with the new link.
						protprotinter = SignalingPathwayTools.createUnsavedInteraction(new HashSet<Interactor>(),
								description.toString(), confidence);
						protprotinter.getInteractors().addAll(interactors);

						for(Iterator it = interactors.iterator();it.hasNext();)
						{
							Interactor tmp = (Interactor)it.next();
							tmp.getInteractions().add(protprotinter);
							if(!verifySome)
								session.save(tmp);
						}
					}
					else if(verifyInteraction||verifyAll){
						log.info("VERIFY:::::INTERACTION: "+this.toPrettyString());
					}
				}
				else if (putative_ppi.size() ==1)
				{
					// A single match is reused, and this interaction's evidence is added to it.
					log.info("found a single protein interaction");
					protprotinter = putative_ppi.get(0);
					if(!verifySome)
						protprotinter.getEvidence().addAll(evidenceSet);  // * potential redundancy here.
				}
				else{
					// With several matches, the first is used, as with a single match.
					log.error("found more than one protein-protein interaction with same interactors" +
							" and description and confidence value, returning first");
					protprotinter = putative_ppi.get(0);
					if(!verifySome)
						protprotinter.getEvidence().addAll(evidenceSet);
				}
				// Each evidence is linked back to the interaction and saved.
				// savePositiveInteraction then stores the interaction, and its result replaces
				// protprotinter for the rest of the load.
				if(!verifySome){
					protprotinter.getEvidence().addAll(evidenceSet);
					for(Iterator it = evidenceSet.iterator();it.hasNext();)
					{
						Evidence tmp = (Evidence)it.next();
						tmp.getProtProtInteractions().add(protprotinter);
						session.save(tmp);
					}
					protprotinter =
						SignalingPathwayTools.savePositiveInteraction(session, protprotinter);
					session.flush();
				}
			}
			catch(Exception e)
			{
				// Any exception is logged and turned into a null result. addInteraction treats
				// null, which verify mode also returns when nothing matched, as a skipped
				// interaction.
				log.error("Could not create ppi tuple, returning null.", e);
				return null;
			}
			return protprotinter;
		}

		public String toPrettyString()
		{
			// For example, short name i1 with first ref pubmed 5 and one participant cdc2 as bait
			// gives "-- interaction --i1 pubmed: 5" followed by a line "cdc2 (bait)". participants
			// must be non-null.
			StringBuffer answer = new StringBuffer("-- interaction --");
			if (shortName != null && shortName.length() > 0)
				answer.append(shortName + " ");
			if (ref != null && ref.size() > 0)
				answer.append(ref.get(0).toPrettyString());
			for (Participant pp : participants)
				answer.append("\n" + pp.toPrettyString());
			return answer.toString();
		}
	}
	Interaction parseInteraction(Element interaction)
	{
		// Experiment and participant lists are resolved against currentEntry, and inline
		// definitions are registered there.
		Interaction ppi = new Interaction();
		List<Element> children = XMLParsing.getChildrenElements(interaction);
		boolean hasExperimentList = false, hasParticipantList = false;
		for (Element child : children)
		{
			String name = child.getNodeName();
			if (name.equals(NAMES))
				putNames(child, ppi);
			else if (name.equals(XREF))
				putXref(child, ppi);
			else if (name.equals(ATTRIBUTE_LIST))
				putAttributes(child, ppi);
			else if (name.equals(EXPERIMENT_LIST))
			{
				ppi.experiments = linkOrParseExperiments(child,currentEntry,true);
				hasExperimentList = true;
			}
			else if (name.equals(AVAILABILITY_REF))
				notSupported(AVAILABILITY_REF, interaction);
			else if (name.equals(AVAILABILITY_DESCRIPTION))
				notSupported(AVAILABILITY_DESCRIPTION, interaction);
			else if (name.equals(PARTICIPANT_DETECTION))
				notSupported(PARTICIPANT_DETECTION, interaction);
			else if (name.equals(INTERACTION_TYPE))
				notSupported(INTERACTION_TYPE, interaction);
			else if (name.equals(CONFIDENCE))
			{
				ppi.confidenceUnit = child.getAttribute(UNIT);
				ppi.confidenceValue = child.getAttribute(VALUE);
			}
			else if (name.equals(XREF))
				putXref(child, ppi);
			else if (name.equals(ATTRIBUTE_LIST))
				putAttributes(child, ppi);
			else if (name.equals(PARTICIPANT_LIST))
			{
				hasParticipantList = true;
				ppi.participants = parseParticipants(child,currentEntry,true);
			}
			else if (name.equals(EXPERIMENTAL_FROM_LIST) && level == 2)
				notSupported(EXPERIMENTAL_FROM_LIST, interaction);
			else if (name.equals(NEGATIVE) && level == 2)
				notSupported(NEGATIVE, child);
			else
				unknownTag(child, interaction);
		}
		// Missing lists are reported but do not clear goodInteraction, so such an interaction is
		// still kept and later loaded.
		if (!hasParticipantList)
			incomplete(interaction, PARTICIPANT_LIST);
		if(!hasExperimentList)
			incomplete(interaction, EXPERIMENT_LIST);
		// Counts across all entries and parses of this instance; parsePSIML never resets it.
		interactionCount++;
		if (interactionCount % INTERACTION_COUNT_MARK == 0)
			log.info("interactions parsed: " + interactionCount);
		return ppi;
	}

	List<ExperimentDesc> linkOrParseExperiments(Element expList,Entry entry,boolean addToEntry)
	{
		// Inline experimentDescription elements are parsed and, with addToEntry, registered in the
		// entry so later refs find them. An experimentRef resolves by its ref attribute. An
		// unknown ref is reported, and null is still appended.
		List<ExperimentDesc> answer = new ArrayList<ExperimentDesc>();
		List<Element> children = XMLParsing.getChildrenElements(expList);
		for (Element child : children)
		{
			String name = child.getNodeName();
			if (name.equals(EXPERIMENT_DESCRIPTION))
			{
				ExperimentDesc desc = parseExperiment(child);
				// add for later reference
				answer.add(desc);
				if(addToEntry)
					entry.experiments.put(desc.id, desc);
			}
			else if (name.equals(EXPERIMENT_REF))
			{
				String id = child.getAttribute(REF);
				if (!entry.experiments.containsKey(id))
					incomplete(child, REF);
				answer.add(entry.experiments.get(id));
			}
			else
				unknownTag(child, expList);
		}
		return answer;
	}

	private interface Participant
	{
		/**
		 * Used for printing. getInteractionPartners tells the kinds apart with instanceof.
		 */
		public String toPrettyString();
	}

	/**
	 * Constant names match the role element text exactly.
	 */
	private enum Role { bait, prey, neutral, unspecified }

	private class ProteinParticipant implements Participant
	{
		/**
		 * Set from a proteinInteractorRef or an inline proteinInteractor. It stays null when the
		 * ref is unknown, and getInteractionPartners then skips this participant.
		 */
		Protein protein = null;  // mandatory
		Role role = null; // mandatory
		boolean tagged, overexpressed; // mandatory = false
		String confidenceValue = ""; // mandatory
		String confidenceUnit = "";
		/**
		 * Short name, then role and confidence in parentheses when present. A confidence value of
		 * one character or less is not shown. For example, cdc2 as bait with confidence 0.85 and
		 * unit % gives "cdc2 (bait, 0.85 %)".
		 */
		public String toPrettyString()
		{
			StringBuffer answer = new StringBuffer();
			// A null protein makes StringBuffer.append add the text "null".
			answer.append(protein == null ? null : protein.shortName);
			if(role != null || confidenceValue.length()> 1 )
			{
				answer.append(" (");
				if(role != null)
				{
					answer.append(role);
					if(confidenceValue.length()>1)
						answer.append(", ");
				}
				if(confidenceValue.length()>1)
					answer.append(confidenceValue+" "+confidenceUnit);
				answer.append(")");
			}
			return answer.toString();
		}
	} 

	private class DnaParticipant implements Participant
	{
		Dna dna = null; // mandatory
		Role role = null;
		String confidenceValue = ""; // mandatory
		String confidenceUnit = "";
		public String toPrettyString()
		{
			StringBuffer answer = new StringBuffer();
			// Unlike the protein version, this has no null check, so dna must be set before
			// printing.
			answer.append(dna.shortName);
			if(role != null || confidenceValue.length()>1)
			{
				answer.append(" (");
				if(role != null)
				{
					answer.append(role);
					if(confidenceValue.length()>1)
						answer.append(", ");
				}
				if(confidenceValue.length()>1)
					answer.append(confidenceValue +" "+confidenceUnit);
				answer.append(")");
			}
			return answer.toString();
		}
	}

	private class RnaParticipant implements Participant
	{
		Rna rna = null;
		Role role = null;
		String confidenceValue = "";
		String confidenceUnit = "";
		public String toPrettyString()
		{
			StringBuffer answer = new StringBuffer();
			// Same format as the DNA participant. rna must be set.
			answer.append(rna.shortName);
			if(role != null || confidenceValue.length() > 1)
			{
				answer.append(" (");
				if(role!= null)
				{
					answer.append(role);
					if(confidenceValue.length()>1)
						answer.append(", ");
				}
				if(confidenceValue.length()>1)
					answer.append(confidenceValue +" "+confidenceUnit);
				answer.append(")");
			}
			return answer.toString();
		}
	}
	private class SmallMoleculeParticipant implements Participant
	{
		SmallMolecule smallMolecule = null;
		Role role = null;
		String confidenceValue = "";
		String confidenceUnit = "";
		public String toPrettyString()
		{
			StringBuffer answer = new StringBuffer();
			// Same format as the other participants. smallMolecule must be set.
			answer.append(smallMolecule.shortName);
			if(role != null || confidenceValue.length() > 1)
			{
				answer.append(" (");
				if(role != null)
				{
					answer.append(role);
					if(confidenceValue.length() > 1)
						answer.append(", ");
				}
				if(confidenceValue.length() > 1)
					answer.append(confidenceValue+" "+confidenceUnit);
				answer.append(")");
			}
			return answer.toString();
		}
	}

	private class NucleicAcid implements HasName, HasXRef, HasAttributes
	{
		/**
		 * Base class for Dna and Rna, filled by parseDnaInteractor and parseRnaInteractor.
		 */
		String id; // all mandatory
		String shortName;
		String longName;
		List<DBReference> references;
		String naSequence;
		Organism org;
		List<Attribute> attributes;
		List<String> aliases;
		public void setAttributes(List<Attribute> att)
		{
			attributes = att;
		}
		public void addAlias(String alias)
		{
			aliases = addToList(alias, aliases);
		}

		public void setXref(List<DBReference> xref)
		{
			references = xref;
		}
		public void setShortName(String name)
		{
			shortName = name;
		}
		public void setLongName(String name)
		{
			longName = name;
		}
	}
	private class Dna extends NucleicAcid
	{
		/**
		 * The private constructor still lets the enclosing class create instances.
		 */
		private Dna(){super();} // restrict
	}
	private class Rna extends NucleicAcid
	{
		private Rna(){super();} // restrict
	}
	private class SmallMolecule implements HasName, HasXRef, HasAttributes
	{
		/**
		 * Filled by parseSmallMolInteractor. It has no organism or sequence fields.
		 */
		String id;
		String shortName;
		String longName;
		List<DBReference> references;
		List<Attribute> attributes;
		List<String> aliases;
		public void setAttributes(List<Attribute> att)
		{
			attributes = att;
		}
		public void addAlias(String alias)
		{
			aliases = addToList(alias, aliases);
		}
		public void setXref(List<DBReference> xref)
		{
			references = xref;
		}
		public void setShortName(String name)
		{
			shortName = name;
		}
		public void setLongName(String name)
		{
			longName = name;
		}
	}

	List<Participant> parseParticipants(Element partList, Entry entry,boolean addToEntry)
	{
		// Protein participants are parsed at any level, and DNA participants at level 2. RNA and
		// small molecule participants are skipped as not supported. Anything else is an unknown
		// tag, which drops the interaction.
		List<Participant> answer = new ArrayList<Participant>();
		List<Element> children = XMLParsing.getChildrenElements(partList);
		for (Element child : children)
		{
			String name = child.getNodeName();
			if (name.equals(PROTEIN_PARTICIPANT))
				answer.add(parseProteinParticipant(child,entry,addToEntry));
			else if (name.equals(DNA_PARTICIPANT) && level == 2)
				answer.add(parseDnaParticipant(child,entry,addToEntry));
			else if (name.equals(RNA_PARTICIPANT) && level == 2)
				notSupported(name,partList);
			else if (name.equals(SMALL_MOLECULE_PARTICIPANT) && level == 2)
				notSupported(name,partList);
			else
				unknownTag(child, partList);
		}
		return answer;
	}

	DnaParticipant parseDnaParticipant(Element child,Entry entry,boolean addToEntry)
	{
		// Resolves a dnaInteractorRef against the entry's DNA map, or parses an inline
		// dnaInteractor and registers it when addToEntry is set. A missing ref is reported and
		// leaves dna null.
		DnaParticipant dnaPart = new DnaParticipant();
		List<Element> dpChildren = XMLParsing.getChildrenElements(child);
		for(Element dp: dpChildren)
		{
			String name = dp.getNodeName();
			if(name.equals(DNA_INTERACTOR_REF))
			{
				String ref = dp.getAttribute(REF);
				if(entry.dnaInteractors.containsKey(ref))
					dnaPart.dna = entry.dnaInteractors.get(ref);
				else
					incomplete(dp, "Dna Reference" + ref + " is not found.");
			}
			else if(name.equals(DNA_INTERACTOR))
			{
				dnaPart.dna = parseDnaInteractor(dp);
				if(addToEntry)
					entry.dnaInteractors.put(dnaPart.dna.id, dnaPart.dna);
			}
			else if(name.equals(FEATURE_LIST))
				notSupported(FEATURE_DETECTION, dp);
			else
				unknownTag(dp, child);
		}
		return dnaPart;
	}
	RnaParticipant parseRnaParticipant(Element child,Entry entry,boolean addToEntry)
	{
		// Same steps as parseDnaParticipant, against the entry's RNA map.
		RnaParticipant rnaPart = new RnaParticipant();
		List<Element> dpChildren = XMLParsing.getChildrenElements(child);
		for(Element dp: dpChildren)
		{
			String name = dp.getNodeName();
			if(name.equals(RNA_INTERACTOR_REF))
			{
				String ref = dp.getAttribute(REF);
				if(entry.rnaInteractors.containsKey(ref))
					rnaPart.rna = entry.rnaInteractors.get(ref);
				else
					incomplete(dp, "Rna reference" + ref + " is not found.");
			}
			else if(name.equals(RNA_INTERACTOR))
			{
				rnaPart.rna = parseRnaInteractor(dp);
				if(addToEntry)
					entry.rnaInteractors.put(rnaPart.rna.id, rnaPart.rna);
			}
			else if(name.equals(FEATURE_LIST))
				notSupported(FEATURE_DETECTION, dp);
			else
				unknownTag(dp, child);
		}
		return rnaPart;		
	}
	SmallMoleculeParticipant parseSmallMolParticipant(Element child,Entry entry,boolean addToEntry)
	{
		// Same steps as parseDnaParticipant, against the entry's small molecule map.
		SmallMoleculeParticipant smPart = new SmallMoleculeParticipant();
		List<Element> dpChildren = XMLParsing.getChildrenElements(child);
		for(Element dp: dpChildren)
		{
			String name = dp.getNodeName();
			if(name.equals(SMALL_MOLECULE_INTERACTOR_REF))
			{
				String ref = dp.getAttribute(REF);
				if(entry.smallMolInteractors.containsKey(ref))
					smPart.smallMolecule = entry.smallMolInteractors.get(ref);
				else
					incomplete(dp, "Small Molecule reference" + ref + " is not found.");
			}
			else if(name.equals(SMALL_MOLECULE_INTERACTOR))
			{
				smPart.smallMolecule = parseSmallMolInteractor(dp);
				if(addToEntry)
					entry.smallMolInteractors.put(smPart.smallMolecule.id, smPart.smallMolecule);
			}
			else if(name.equals(FEATURE_LIST))
				notSupported(FEATURE_DETECTION, dp);
			else
				unknownTag(dp, child);
		}
		return smPart;
	}

	ProteinParticipant parseProteinParticipant(Element child,Entry entry,boolean addToEntry)
	{
		// If both a ref and an inline interactor appear, the later one in document order wins.
		ProteinParticipant proteinPart = new ProteinParticipant();
		List<Element> ppChildren = XMLParsing.getChildrenElements(child);
		for (Element pp : ppChildren)
		{
			String ppName = pp.getNodeName();
			if (ppName.equals(PROTEIN_INTERACTOR_REF))
			{ // is this a reference, then?
				String ref = pp.getAttribute(REF);
				if (entry.protInteractors.containsKey(ref))
					proteinPart.protein = entry.protInteractors.get(ref);
				else
					incomplete(pp, "Protein reference " + ref + " is not found.");
			}
			else if (ppName.equals(PROTEIN_INTERACTOR))
			{
				// Registering by id lets later proteinInteractorRef elements in this entry reuse
				// the inline protein, unless a later interactorList replaces the map.
				proteinPart.protein = parseProteinInteractor(pp);
				if (addToEntry)
					entry.protInteractors.put(proteinPart.protein.id, proteinPart.protein);
			}
			else if (ppName.equals(ROLE))
			{
				// The role element's text is matched case-sensitively against the
				// enum names. Any other value leaves role null.
				String ppRole = XMLParsing.getContent(pp);
				for(Role r :Role.values())
				{
					if(r.toString().equals(ppRole))
						proteinPart.role = r;
				}
			}
			else if (ppName.equals(IS_TAGGED_PROTEIN))
				proteinPart.tagged = Boolean.parseBoolean(XMLParsing.getContent(pp));
			else if (ppName.equals(IS_OVEREXPRESSED_PROTEIN))
				proteinPart.overexpressed = Boolean.parseBoolean(XMLParsing.getContent(pp));
			else if (ppName.equals(FEATURE_LIST))
				notSupported(FEATURE_LIST, pp);
			else
				unknownTag(pp, child);
		}
		return proteinPart;
	}

	// Generic cases

	void notSupported(String tag, Element parent)
	{
		// Logs at debug level only and clears perfectParse. goodEnoughParse and goodInteraction
		// are left as they are.
		log.debug(tag + " from Node " + parent.getNodeName()
				+ " is not supported right now. Is has been skipped.");
		perfectParse = false;
	}
	void unknownTag(Node oops, Element parent)
	{
		// The Throwable is never thrown; it only captures the caller's stack for the debug log.
		// Clearing goodInteraction is what drops an interaction in parseInteractions.
		Throwable ex = new Throwable();
		log.error(oops.getNodeName() + " from Node "
				+ parent.getNodeName() + " is unrecognized and has been ignored.\n");
		log.debug("including a stack trace to see where it came from", ex);
		perfectParse = false;
		goodEnoughParse = false;
		goodInteraction = false;
	}
	void incomplete(Node current, String missing)
	{
		// The error is logged and parsing continues. The element is still used with whatever
		// fields were found.
		Throwable ex = new Throwable();
		log.error(current.getNodeName() + " is lacking mandatory elements "
				+ missing + ". Other code might depend on it"
		+ " and break. Set logging to debug for details.");
		log.debug("including a stack trace to see where it came from", ex);
		perfectParse = false;
		goodEnoughParse = false;
	}
	void xorViolated(Node current, String either, String or, boolean tooMany)
	{
		// tooMany selects the wording: true for both present, false for neither.
		Throwable ex = new Throwable();
		log.error(current.getNodeName()
				+ " should only have one of " + either + " or " + or + ". "
				+ (tooMany? "It currently has both"
						: "It currently has none of them") 
						+ " and things could break. Set logging to debug for details.");
		log.debug("including a stack trace to see where it came from", ex);
		perfectParse = false;
		goodEnoughParse = false;
	}

	/**
	 * If this is true, everything read from PSIML
	 * gets converted correctly.
	 * @return True if all going well.
	 */
	public boolean isPerfectSoFar()
	{
		// Reset by each parsePSIML call, so it describes only the latest parse.
		return perfectParse;
	}
	/**
	 * If this is true, no corruption due to 
	 * neglected stuff has occured.
	 * @return True if nothing has broken.
	 */
	public boolean isGoodEnoughSoFar()
	{
		// Also reset by each parsePSIML call. It stays true when only unsupported tags were
		// skipped.
		return goodEnoughParse;
	}

	/**
	 * Return how many entries have been read from this file.
	 * @return Number of entries
	 */
	public int getNoEntries()
	{
		// Returns 0 before any parse has run.
		if (entries == null)
			return 0;
		else
			return entries.size();
	}
	/**
	 * How many interactions for a given entry?
	 * @param entry Index of entry 
	 * @return Number of interactions, -1 when invalid Entry or no file read.
	 */
	public int getNoInteractions(int entry)
	{
		// An index past the end gives -1. A negative index is passed to List.get, which throws.
		if (entries == null || entry >= entries.size())
			return -1;
		else
			return entries.get(entry).interactionList.size();
	}

	// interfaces for the data transfer objects
	private interface HasName
	{
		/**
		 * Implemented by every holder that receives a names element; putNames calls these methods.
		 */
		public void setShortName(String name);
		public void setLongName(String name);
		public void addAlias(String alias);
	}
	private interface HasXRef
	{
		/**
		 * Target of putXref.
		 */
		public void setXref(List<DBReference> xref);
	}
	private interface HasAttributes
	{
		/**
		 * Target of putAttributes.
		 */
		public void setAttributes(List<Attribute> att);
	}
	/**
	 * For building {@link Reference} data objects
	 * from the contents of a bibref element.
	 *
	 */
	private interface HasBibref
	{
		/**
		 * The getters let putBibref check which of the two lists was set.
		 */
		public void setBibref(List<DBReference> bibref);
		public List<DBReference> getBibref();
		public void setBibrefAttributes(List<Attribute> att);
		public List<Attribute> getBibrefAttributes();
	}

	private List<String> addToList(String alias, List<String> list)
	{
		// Creates the list on first use, so callers must store the returned list, as each addAlias
		// does.
		if(list == null)
			list = new ArrayList<String>();
		list.add(alias);
		return list;
	}

	
	/**
	 * Load interactions from PSI MI/ML to database.
	 * @param input PSI MI/ML file.
	 * @param s Hibernate session to use.
	 * @throws HibernateException On database error.
	 */
	public void loadInteractions(InputStream input, Session s) throws HibernateException
	{
		// Uses the caller's session and closes it through disconnect afterwards, after a flush and
		// commit. A SQLException from that step is only logged.
		session = s;
		parseAndLoad(input);
		try {
			disconnect();
		} catch (SQLException e) {
			log.error("Error disconnecting", e);
		}
		
	}

	/**
	 * Load interactions from PSI MI/ML file to database.
	 * @param input PSI MI/ML data.
	 * @param database Database to load to.
	 * @throws HibernateException On database error.
	 */
	public void loadInteractions(InputStream input, String database) throws HibernateException
	{
		// Returns without disconnecting. Call disconnect to flush, commit and close the session.
		connect(database);
		parseAndLoad(input);
	}

	/**
	 * Connect to a given database, use hardcoded default connection.
	 * @param database name of BIAS database.
	 * @return True if connected successfully.
	 */
	public boolean connect(String database)
	{
		Properties props;

		props = new Properties();
		// Selects Hibernate's AST-based HQL translator for the queries in this class. Any
		// exception while opening the session is logged and reported as false.
		props.setProperty("hibernate.query.factory_class",
				"org.hibernate.hql.ast.ASTQueryTranslatorFactory");
		try {
			session = new BiasCore().connectToDatabase(database, props);
			return true;
		} catch (Exception e) {
			log.error("Could not connect to database",e);
			return false;
		}
	}
	/**
	 * Commit all changes to DB and disconnect.
	 * @throws SQLException When there is something wrong with the database.
	 * @throws HibernateException On database error
	 */
	@SuppressWarnings("deprecation")
	public void disconnect() throws SQLException, HibernateException
	{
		// Flushing first sends pending inserts to the JDBC connection before the commit.
		// session.connection() is deprecated, which the annotation suppresses.
		session.flush();
		session.connection().commit();
		session.close();
	}

	/**
	 * Parse the entries from a stream and load them to database.
	 * @param input
	 * @throws HibernateException
	 */
	private void parseAndLoad(InputStream input)
	throws HibernateException
	{
		// The whole stream is parsed before loading starts, so an exception during parsing stops
		// this call before any row is written.
		parsePSIML(input);
		// add to db
		for (Entry en : entries)
			loadEntry(en);
	}

	/**
	 * Add an entry from the list of entries into the database.
	 * @param e The index of the entry to load into the database.
	 * @throws HibernateException
	 */
	public void loadEntry(int e) throws HibernateException
	{
		// Index into the entries list of the latest parse.
		loadEntry(entries.get(e));
	}

	/**
	 * Add entry to a database.
	 * @param entry The entry to add.
	 * @throws HibernateException
	 */
	public void loadEntry(Entry entry) throws HibernateException
	{
		// Every 1000 interactions, the session is flushed and the JDBC transaction committed, so a
		// later failure loses at most the uncommitted batch. A commit error is logged and loading
		// continues. Skipped in verify mode.
		int interaction_count = 0;
		for (Interaction i : entry.interactionList)
		{
			addInteraction(i);
			interaction_count++;
			if (interaction_count % INTERACTION_COUNT_MARK == 0 && !verifySome)
			{
				try
				{
					session.flush();
					session.connection().commit();
				}
				catch (Exception e)
				{
					log.error("error commiting interaction at :" + interaction_count, e);
				}
				log.info("committed interaction " + interaction_count);
			}
		}
	}
	public String entryString(int e)
	{
		return entryString(entries.get(e));
	}
	public String entryString(Entry entry)
	{
		StringBuffer answer = new StringBuffer();
		// One toPrettyString block per interaction, each followed by a newline.
		for (Interaction i : entry.interactionList)
			answer.append(i.toPrettyString() + "\n");
		return answer.toString();
	}

	void addInteraction(Interaction interaction) throws HibernateException
	{
		Set<Interactor> interactors;

		// Participants are turned into interactors, then createTuple matches or creates the
		// interaction, which is saved and flushed unless verifySome is set.
		log.debug("found "+interaction.participants.size()+" participants");
		
		// The participant classes do not override equals, so this test checks identity. It removes
		// the second slot only when both slots hold the same participant object.
		if(interaction.participants.size()==2 && interaction.participants.get(0).equals(interaction.participants.get(1)))
		{
			log.info("....but it is a self interaction...need to remove one!");
			interaction.participants.remove(1);
		}
			
		interactors =
			getInteractionPartners(interaction.participants);
		// An empty interactor set, for example when all participants are DNA, still goes to
		// createTuple. There the participant search is skipped, and an interaction without
		// interactors can be created.
		ProtProtInteraction ppiTuple = interaction.createTuple(session, interactors);
		if (ppiTuple != null)
		{
			if(!verifySome){
				session.save(ppiTuple);
				session.flush();
				log.info("saving protein interaction with id: " + ppiTuple.getId());
			}
			else if (verifyInteraction||verifyAll){
				log.info("VERIFY::::::interaction: "+interaction.toPrettyString());
			}
		}
		else
			log.info("can or will not add interaction, skipping: " + interaction.toPrettyString()+"\n-----\n");
	}
	// the unique assigner of genes
	Gene getGene(Protein protein)
	{
		// Delegates to Protein.getGene with the parser's session.
		return protein.getGene(session);	
	}

	/*
	 * The bits for creating DB objects.
	 */

	public Set<Evidence> createEvidenceSet(List<ExperimentDesc> descs) throws HibernateException  
	{
		// One evidence per experiment description, plus one fixed source evidence when fromDIP or
		// fromBIND is set. In a HashSet, the same evidence object returned for two experiments is
		// stored once.
		Set<Evidence> evidence = new HashSet<Evidence>();
		for (ExperimentDesc exp : descs)
		{
			log.debug("creating evidence for experiment description :" + exp.id);
			evidence.add(exp.createEvidence(session));
		}
		
		// add the evidence for the source database
		if(fromDIP)
		{
			// Requires a literature reference with this fixed PubMed id to exist already, since
			// get(0) throws on an empty list. The technique is loaded by a fixed id through
			// session.load.
			LiteratureReference  litref = EvidenceTools.getRefByPubMed(session,14681454).get(0);
			Technique tech = (Technique)session.load(Technique.class, new Integer(63));
			Evidence evi = EvidenceTools.getEvidenceByTechniqueAndReference(session, tech, litref);
			// Evidence created here is not saved in this method. createTuple saves each member of
			// the set when it links it to the interaction.
			if (evi == null && !verifySome){
				evi = EvidenceTools.createEvidence(session, litref, 
						tech, "");
			}
			else if(verifyEvidence||verifyAll){
				log.info("VERIFY:::::EVIDENCE: litref:"+litref.getId()+" technique: "+tech.getId());
				
			}
			if (evi != null) 
				evidence.add(evi);
		}
		else if (fromBIND){
			// Same steps as the fromDIP branch, with its own fixed reference and technique ids.
			LiteratureReference  litref = EvidenceTools.getRefByPubMed(session,12519993).get(0);
			Technique tech = (Technique)session.load(Technique.class, new Integer(107));
			Evidence evi = EvidenceTools.getEvidenceByTechniqueAndReference(session, tech, litref);
			if (evi == null && !verifySome)
			{
				evi = EvidenceTools.createEvidence(session, litref, 
						tech, "");
			}
			else if (verifyEvidence||verifyAll){
				log.info("VERIFY:::::EVIDENCE: litref:"+litref.getId()+" technique: "+tech.getId());
			}
			if (evi != null) 
				evidence.add(evi);
		}
		return evidence;
	}

	private Set<Dbxref> createDbXrefs(List<DBReference> xrefs) throws HibernateException    
	{
		// Resolves or creates one Dbxref per reference through asDbXrefTuple. In verify mode,
		// missing ones come back as null.
		Set<Dbxref> refset = new HashSet<Dbxref>();
		for (DBReference ref : xrefs)
			refset.add(ref.asDbXrefTuple(session));
		return refset;
	}

	private Set<Interactor> getInteractionPartners(List<Participant> partners) throws HibernateException   
	{
		// Only protein participants become interactors. DNA participants are logged and left out,
		// and participants whose protein could not be resolved are skipped. Because the result is
		// a set, the same Interactor object returned for two participants is kept once.
		Set<Interactor> interactor_set = new HashSet<Interactor>();
		for (Participant part : partners)
		{
			if (part instanceof ProteinParticipant)
			{
				ProteinParticipant prot = (ProteinParticipant)part;
				Interactor interactor = prot.protein == null ? null : prot.protein.asInteractor(session);
				if (interactor != null)
                    // if verifying failed to create, we may have nulls.
					interactor_set.add(interactor);
			}
			else
				log.warn("no clue what to do in getInteractionPartners when Participant is of class " +
						part.getClass().getName() + ". Please, oh please, fix me.");
		}
		return interactor_set;
	}
}
