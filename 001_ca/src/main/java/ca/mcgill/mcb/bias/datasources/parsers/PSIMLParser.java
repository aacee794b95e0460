/*
 * Reads a protein-interaction XML document into an in-memory tree of inner classes and can then
 * print it or write it to a database. parsePSIML builds a DOM and reads the root's level
 * attribute. It then hands each child of the root to parseEntry, and each parse method walks child
 * elements and dispatches on the exact tag name. Unsupported, unknown or missing tags go to
 * notSupported, unknownTag, incomplete or xorViolated, which log and lower the perfectParse and
 * goodEnoughParse flags. While an entry is parsed, currentEntry lets interactions resolve
 * experimentRef and proteinInteractorRef ids against maps filled earlier in the same entry.
 * Loading needs sm set first, by connect or loadInteractions; each interaction then becomes an
 * evidence set, an interaction tuple and partner rows.
 */
package ca.mcgill.mcb.bias.datasources.parsers;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.bio.GeneTuple;
import ca.mcgill.mcb.bias.datasources.bio.TranslationTuple;
import ca.mcgill.mcb.bias.datasources.lit.LitQueryStore;
import ca.mcgill.mcb.bias.datasources.lit.ReferencesInSetTuple;
import ca.mcgill.mcb.bias.datasources.sig.SigProtInteractorStateTuple;
import ca.mcgill.mcb.bias.datasources.sig.SigProtProtInteractionTuple;
import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.QueryFactory;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;
import ca.mcgill.mcb.bias.libraries.XMLParsing;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One instance keeps parse state between calls. Each parsePSIML call replaces entries and resets
 * both flags, but interactionCount and level carry over from the previous document.
 */
public class PSIMLParser {
    
    public static Logger log = Logger.getLogger(PSIMLParser.class);
    
    /**
     * Tag and attribute names, compared case-sensitively against getNodeName or passed to
     * getAttribute, so the input spelling must match exactly.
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
    public static final String FEATURE_LIST="featureList";
    public static final String INTERACTION_LIST="interactionList";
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
    public static final String ROLE = "role";
    public static final String IS_TAGGED_PROTEIN = "isTaggedProtein";
    public static final String IS_OVEREXPRESSED_PROTEIN = "isOverexpressedProtein";
    public static final String DB = "db";
    public static final String ID = "id";
    public static final String UNIT = "unit";
    public static final String VALUE = "value";
    public static final String REF = "ref"; // as in experimentRef
    public static final String LEVEL = "level"; // attribute of the entrySet root
    public static final String INTERACTION_DETECTION_METHOD = "interactionDetectionMethod";
    public static final String ALIAS = "alias"; // new in level 2
    public static final String NEGATIVE = "negative"; // new in level 2. Means that we look for what doesn't interact. Interesting.
    
    /**
     * Lowered by every reporting method, including notSupported, so it is true only when nothing
     * at all was skipped or missing.
     */
    private boolean perfectParse;
    /**
     * Lowered by unknownTag, incomplete, xorViolated and a multi-root document, but not by
     * notSupported; skipped tags alone still leave it true.
     */
    private boolean goodEnoughParse;
    /**
     * Null until the first parsePSIML call; getNoEntries and getNoInteractions check for that.
     */
    private List<Entry> entries;
    /**
     * Non-null only while parseEntry runs. parseInteraction passes it on so that references
     * resolve against the entry being built.
     */
    private Entry currentEntry;
    /**
     * Counts across all entries and every parsePSIML call on this instance, because nothing resets
     * it.
     */
    private int interactionCount = 0;
    /**
     * Stays 0 on a fresh instance when the root's level is missing or not a number. alias and
     * negative tags then fall through to unknownTag, since both are accepted only when level is 2.
     */
    private int level; // will be either 1 or 2 if the file is valid.
    
    /**
     * Progress is logged when the running count hits a multiple of this value, e.g. at 1000, 2000
     * and 3000.
     */
    public static final int INTERACTION_COUNT_MARK = 1000;
    
    /**
     * Expects three arguments: a file path, the mode print or load, and a database name. The
     * database is only used for load, but all three must be present.
     */
    public static void main(String[] args) throws FileNotFoundException,
            EntityException {
        
        Logger.getRootLogger().setLevel(Level.INFO);
        // With no arguments, built-in defaults are used so the class can run directly.
        if (args.length == 0) args = new String[] { "/data/psi/tgf-b/PIM-tgfbeta.psi.xml",
                "load", "breastc" };

        // Any argument count other than three, or a mode other than print or load in any letter
        // case, only prints usage.
        if (args.length != 3
                || !(args[1].equalsIgnoreCase("print") 
                        || args[1].equalsIgnoreCase("load"))) {
            System.out.println("Usage: java ca.mcgill.mcb.bias.datasources.parsers.PSIMLParser filename print|load database.");
        } else {
            File file = new File(args[0]);
            if (!file.canRead()) {
                log.fatal("Cannot read file " + file.getAbsolutePath());
            } else {
                InputStream is = new FileInputStream(file);
                try {
                    PSIMLParser parser = new PSIMLParser();
                    // Only load needs a connection. If it fails, the return still runs the finally
                    // block, so the stream gets closed.
                    if (args[1].equalsIgnoreCase("load") && !parser.connect(args[2])) {
                        return;
                    }
                    parser.parsePSIML(is);
                    // entries is filled by the parsePSIML call just above; iterating before it
                    // would hit a null list.
                    for (Entry e : parser.entries) {
                        if (args[1].equalsIgnoreCase("print")) {
                            System.out.println(parser.entryString(e));
                        } else if (args[1].equalsIgnoreCase("load")) {
                            // sync is passed as true here, the same flag every database helper
                            // forwards to the query factory.
                            parser.loadEntry(e, true);
                        }
                    }
                } finally {
                    // Closing in finally runs after a normal finish, an early return or an
                    // exception from parsing or loading.
                    try {
                        is.close();
                    } catch (IOException e) {
                        log.warn("Could not close file " + file.getAbsolutePath(), e);
                    }
                }
            }
        }
    }
    
    /** Main entry point to parse a file.
     * @param input the input stream to read from.
     */
    public void parsePSIML(InputStream input) {
        // entries is replaced before any check, so an empty or rejected document leaves an empty
        // list rather than the previous document's entries.
        Document doc = XMLParsing.buildDocument(input);
        entries = new ArrayList<Entry>();
        // The document's element children are the root elements; a well-formed XML document has
        // one.
        List<Element> children = XMLParsing.getChildrenElements(doc);
        perfectParse = true;
        goodEnoughParse = true;
        // Only the first root is read below; any further roots are dropped after this error.
        if (children.size() > 1) {
            log.error("Invalid XML document: two or more EntrySet in document root. The first one will be used as root and the rest ignored.");
            perfectParse = false;
            goodEnoughParse = false;
        }
        // With no root there is nothing to read; entries stays empty and the level is left
        // untouched.
        if (children.size() == 0) {
            log.warn("No data in file (can't find any ), sorry.");
            return;
        }
        
        // DOM getAttribute returns an empty string for an absent attribute. A missing level is
        // therefore reported here and again by the parse failure below, and the level field keeps
        // its earlier value.
        String levelString = children.get(0).getAttribute(LEVEL);
        if (levelString.length() == 0) {
            incomplete(children.get(0),LEVEL);
        }
        try {
            level = Integer.parseInt(levelString);
        } catch (NumberFormatException e) {
            log.error("EntrySet Level attribute isn't an integer", e);
            incomplete(children.get(0),LEVEL);
        }
        
        // Every child of the root is handed to parseEntry whatever its tag name; the children are
        // not checked to be entry elements.
        children = XMLParsing.getChildrenElements(children.get(0));
        log.debug("Got "+children.size()+" children elements from root.");
        for (Element child: children) {
            log.debug("Found node: "+child.getNodeName());
            entries.add(parseEntry(child));
        }
    }
    
    /** groups all info for one entry. Controlled vocab are left verbatim.
     * 
     */
    private class Entry implements HasAttributes {
        /**
         * experiments and interactors start as empty maps, so inline descriptions and interactors
         * can be added even when the entry has no experimentList or interactorList. A later list
         * element replaces the map wholesale. experimentList and interactorList must come before
         * interactionList for references to resolve.
         */
        Source source; 
        Map<String,ExperimentDesc> experiments = new HashMap<String, ExperimentDesc>();
        /**
         * Stays null when the entry has no interactionList element. loadEntry, entryString and
         * getNoInteractions read it directly.
         */
        List<Interaction> interactionList;
        Map<String, Protein> interactors = new HashMap<String,Protein>();
        List<Attribute> attributes;
        
        public void setAttributes(List<Attribute> att) {
            attributes = att;
        }
    }
    
    /**
     * Sets currentEntry for the duration of the loop so that nested interaction parsing can look
     * up and add experiments and interactors, then clears it before returning.
     */
    Entry parseEntry(Element entryNode) {
        Entry entry = new Entry();
        currentEntry = entry;
        List<Element> children = XMLParsing.getChildrenElements(entryNode);
        for (Element child: children) {
            String name = child.getNodeName();
            if (name.equals(SOURCE)) {
                entry.source = parseSource(child);
            } else if (name.equals(AVAILABILITY_LIST)) {
                // unavailable, do nothing
                notSupported(name, entryNode);
            } else if (name.equals(EXPERIMENT_LIST)) {
                // Replaces the initial empty map along with anything already added to it.
                entry.experiments = parseExperiments(child);
            } else if (name.equals(INTERACTOR_LIST)) {
                entry.interactors = parseInteractors(child);
            } else if (name.equals(INTERACTION_LIST)) {
                entry.interactionList = parseInteractions(child);
            } else if (name.equals(ATTRIBUTE_LIST)) {
                putAttributes(child,entry);
            } else {
                unknownTag(child,entryNode);
            }
        }
        currentEntry = null;
        return entry;
    }
    
    /** contains info for one source.
     */
    private class Source implements HasName, HasAttributes, HasXRef, HasBibref {
        /**
         * shortName is the mandatory shortLabel; putNames reports an incomplete element when it is
         * absent.
         */
        String shortName;
        String longName;
        /**
         * bibRef and bibrefAttributes are the two alternative forms of a bibref; putBibref expects
         * exactly one of them to be set.
         */
        List<Reference> bibRef;
        List<Attribute> bibrefAttributes;
        List<Reference> crossRef;
        List<Attribute> attributes;
        List<String> aliases;
        
        public void setXref(List<Reference> xref) {
            crossRef = xref;
        }
        public void setAttributes(List<Attribute> att) {
            attributes = att;
        }
        public void setBibref(List<Reference> bibref) {
            bibRef = bibref;
        }
        public void setBibrefAttributes(List<Attribute> att) {
            bibrefAttributes = att;
        }
        public void setShortName(String name) {
            shortName = name;
        }
        public void setLongName(String name) {
            longName = name;
        }
        /**
         * addToList creates the list on the first alias, so aliases stays null when there are
         * none.
         */
        public void addAlias(String alias) {
            aliases = addToList(alias, aliases);
        }
        
        public List<Reference> getBibref() {
            return bibRef;
        }
        public List<Attribute> getBibrefAttributes() {
            return bibrefAttributes;
        }
    }
    
    /**
     * Built by parseReference from the attributes of a primaryRef or secondaryRef. An absent
     * attribute yields an empty string rather than null, so the null checks in asDbXrefTuple pass
     * for missing attributes.
     */
    private class Reference {
        String db;
        String id;
        String secondary;
        String version;
        
        /**
         * Prints database and identifier only, e.g. db "uniprot" and id "P12345" give "uniprot:
         * P12345".
         */
        public String toPrettyString() {
            return db+": "+id;
        }
        
        /** inserts a new DbxrefTuple for this reference or return the existing one.
         * @param sm the schema manager to use for this request.
         * @return an appopriate DbXref tuple.
         */
        public GenericTuple asDbXrefTuple(SchemaManager sm, boolean sync) throws SQLException, EntityException {
            GenericEntity dbxref = sm.getEntity("SIG_dbxref");
            // A new identifier is taken from the query factory on every call and passed as the
            // first value of the candidate row.
            Integer tupleId = sm.getQueryFactory().getNextID(dbxref);
            // Secondary id and version are joined without a separator. Secondary "X1" and version
            // "2" give "sec: X1vers: 2"; empty attributes give "sec: vers: ".
            String desc = (secondary != null ? "sec: " + secondary : "") + 
                (version != null ? "vers: "+version : "");
            // Row values in order: new id, reference id, database name, and the description built
            // above.
            return sm.getQueryFactory().getTupleOrCreateIt(dbxref, new Object[] { tupleId, id, db, desc }, sync);
        }
    }
    
    /**
     * Reads only names and bibref. Any other child, such as xref or attributeList, is passed over
     * without a report, unlike in the other parse methods.
     */
    Source parseSource(Element sourceNode) {
        Source source = new Source();
        List<Element> children = XMLParsing.getChildrenElements(sourceNode);
        log.debug("Parsing source");
        for (Element child: children) {
            String name = child.getNodeName();
            if (name.equals(NAMES)) {
                putNames(child, source);
            }
            if (name.equals(BIBREF)) {
                putBibref(child, source);
            }
        }
        return source;
    }
    
    /**
     * Each xref or attributeList child replaces what an earlier one stored. Other children are
     * passed over silently.
     */
    void putBibref(Element bibref, HasBibref parent) {
        List<Element> bibChildren = XMLParsing.getChildrenElements(bibref);
        for (Element bibChild: bibChildren) {
            String bibName = bibChild.getNodeName();
            if (bibName.equals(XREF)) {
                parent.setBibref(parseXref(bibChild));
            }
            if (bibName.equals(ATTRIBUTE_LIST)) {
                parent.setBibrefAttributes(parseAttributes(bibChild));
            }
        }
        // Exactly one of xref and attributeList must be set. When both are set, tooMany is true
        // and the log says "both"; when neither is set, it says "none".
        if (! ((parent.getBibref() == null) ^ (parent.getBibrefAttributes() == null)) ) {
            xorViolated(bibref, XREF, ATTRIBUTE, parent.getBibref() != null);
        }
    }
    
    /**
     * shortLabel is mandatory and fullName is optional. alias is accepted only for level 2
     * documents; otherwise it is reported as an unknown tag.
     */
    void putNames(Element name, HasName parent) {
        log.debug("parsing names");
        // Becomes true once any shortLabel is seen. Several shortLabels are not reported, and the
        // last one wins.
        boolean ok = false;
        List<Element> nameChildren = XMLParsing.getChildrenElements(name);
        for (Element nameChild: nameChildren) {
            String naming = nameChild.getNodeName();
            if (naming.equals(SHORT_NAME)) {
                parent.setShortName(XMLParsing.getContent(nameChild));
                ok = true;
            } else if (naming.equals(LONG_NAME)) {
                parent.setLongName(XMLParsing.getContent(nameChild));
            } else if (naming.equals(ALIAS) && level == 2) {
                parent.addAlias(XMLParsing.getContent(nameChild));
            } else {
                unknownTag(nameChild, name);
            }
        }
        if (! ok) {
            incomplete(name,SHORT_NAME);
        }
    }
    
    /** groups contents from attributes.
     */
    private class Attribute {
        /**
         * name comes from the element's name attribute and content from its text.
         */
        String name;
        String content;
    }
    
    /* puts all attributes from attributeList in a list.
     */
    List<Attribute> parseAttributes(Element attList) {
        log.debug("parsing an attributeList");
        List<Attribute> attributes = new ArrayList<Attribute>();
        List<Element> children = XMLParsing.getChildrenElements(attList);
        for (Element child: children) {
            if (child.getNodeName().equals(ATTRIBUTE)) {
                Attribute att = new Attribute();
                att.content = XMLParsing.getContent(child);
                att.name = child.getAttribute(NAME);
                attributes.add(att);
            } else {
                unknownTag(child,attList);
            }
        }
        return attributes;
    }
        
    /**
     * Replaces any attributes stored earlier on the same holder.
     */
    void putAttributes(Element attList, HasAttributes att) {
        att.setAttributes(parseAttributes(attList));
    }
    
    /**
     * Absent attributes become empty strings, so the fields of the result are not null.
     */
    Reference parseReference(Element child) {
        Reference ref = new Reference();
        ref.db = child.getAttribute(DB);
        ref.id = child.getAttribute(ID);
        ref.secondary = child.getAttribute(SECONDARY);
        ref.version = child.getAttribute(VERSION);
        return ref;
    }
    
    /** parses the xref node and creates a list of References.
     */
    List<Reference> parseXref(Element xref) {
        List<Reference> refs = new ArrayList<Reference>();
        List<Element> children = XMLParsing.getChildrenElements(xref);
        for (Element child : children) {
            if (child.getNodeName().equals(PRIMARY_REF)) {
                refs.add(parseReference(child));
            } else if (child.getNodeName().equals(SECONDARY_REF)) {
                refs.add(parseReference(child));
            } else {
                unknownTag(child,xref);
            }
        }
        return refs;
    }
    
    /**
     * Replaces any references already set, so with repeated xref elements only the last one
     * counts.
     */
    void putXref(Element xref, HasXRef parent) {
        parent.setXref(parseXref(xref));
    }
    
    /**
     * id is the key under which the entry's experiments map stores this description and
     * experimentRef elements find it.
     */
    private class ExperimentDesc implements HasName, HasAttributes, HasXRef, HasBibref {
        String id;
        String shortName;
        String longName;
        List<Reference> bibref;
        List<Attribute> bibrefAttributes;
        List<Reference> xref;
        /**
         * Feeds the org part of miscInfo. parseExperiment skips the hostOrganism tag, so it is not
         * filled from XML there.
         */
        String hostOrganism;
        /**
         * Must be set before createEvidence runs, because that method dereferences it.
         */
        InteractionDetection interactionDetection;
        /**
         * Both confidence strings come straight from the attributes, so an absent unit is an empty
         * string.
         */
        String confidenceValue;
        String confidenceUnit;
        List<Attribute> attributes;
        List<String> aliases;

        public void addAlias(String alias) {
            aliases = addToList(alias, aliases);
        }

        public void setBibref(List<Reference> bibref) {
            this.bibref = bibref;
        }
        public void setBibrefAttributes(List<Attribute> att) {
            bibrefAttributes = att;
        }
        public void setXref(List<Reference> xref) {
            this.xref = xref;
        }
        public void setAttributes(List<Attribute> att) {
            attributes = att;
        }
        public void setShortName(String name) {
            shortName = name;
        }
        public void setLongName(String name) {
            longName = name;
        }
        public List<Reference> getBibref() {
            return bibref;
        }
        public List<Attribute> getBibrefAttributes() {
            return bibrefAttributes;
        }
        /**
         * Builds one SIG_Evidence row from values keyed by column name: a bibliography set id, an
         * optional dbxref set id, a comment and an evidence type. It throws a NullPointerException
         * when no interactionDetection was parsed.
         */
        private GenericTuple createEvidence(boolean sync) throws SQLException, EntityException {
            GenericEntity evidence = sm.getEntity("SIG_Evidence");
            Map<String, Object> values = new HashMap<String, Object>();
            // createBibliography returns -1 when the bibref has no xref form, and that -1 is
            // stored as the id.
            values.put("bibliographyId", createBibliography(this, sync));
            // The dbxref set is created only when references exist; otherwise the column is left
            // out of the map.
            if (xref != null && xref.size()!=0) {
                values.put("dbxrefSetId", createDbXrefs(xref, sync));
            }
            String comment = miscInfo();
            if (comment.length() >0) {
                values.put("comment", comment);
            }
            // The evidence type row is created or found first, and its first value becomes the
            // foreign key.
            values.put("evidenceType", interactionDetection.asEvidenceTypeTuple(sync).getValue(0));
            
            // Returns an existing matching evidence row or a newly created one, depending on what
            // the query factory finds.
            return sm.getQueryFactory().getTupleOrCreateIt(evidence,values,sync);
        }
        
        /* creates a misc info string. Reference fields will have been stored separately.
         */
        private String miscInfo() {
            StringBuilder answer = new StringBuilder();
            if (shortName != null) {
                answer.append(shortName+"; ");
            }
            if (longName != null) {
                answer.append(longName+"; ");
            }
            if (aliases != null  && aliases.size()>0) {
                for (String alias: aliases) {
                    answer.append("alias: "+alias+"; ");
                }
            }
            if (hostOrganism != null) {
                answer.append("org: "+hostOrganism+"; ");
            }
            if (confidenceValue != null) {
                answer.append("conf: "+confidenceValue+" "+confidenceUnit+"; ");
            }
            if (attributes != null  && attributes.size()>0) {
                for (Attribute att: attributes) {
                    answer.append("attrib: "+att.name+", "+att.content+"; ");
                }
            }
            return answer.toString();
        }
    }
    
    /**
     * Keyed by experiment id. A repeated id replaces the earlier description, and descriptions
     * without an id share the key "".
     */
    Map<String,ExperimentDesc> parseExperiments(Element experiments) {
        log.debug("parsing experiments");
        Map<String,ExperimentDesc> expMap = new HashMap<String,ExperimentDesc>();
        List<Element> children = XMLParsing.getChildrenElements(experiments);
        log.debug("we have "+children.size()+" experiment.");
        for (Element anExperiment : children) {
            if (anExperiment.getNodeName().equals(EXPERIMENT_DESCRIPTION)) {
                ExperimentDesc exp = parseExperiment(anExperiment);
                expMap.put(exp.id,exp);
            } else {
                unknownTag(anExperiment, experiments);
            }
        }
        return expMap;
    }
    
    /**
     * checksOk adds 1 for a non-empty id and 2 for each detection element. The switch reports
     * totals 0, 1 and 2. A total of 3, the normal case, is not reported, and neither are 4 or 5
     * from repeated detection elements.
     */
    ExperimentDesc parseExperiment(Element anExperiment) {
        int checksOk = 0;
        ExperimentDesc exp = new ExperimentDesc();
        exp.id = anExperiment.getAttribute(ID);
        // An empty string is what getAttribute returns for a missing id, so it counts as absent.
        if (!exp.id.equals("")) {
            checksOk++;
        }
        List<Element> expChildren = XMLParsing.getChildrenElements(anExperiment);
        log.debug("we have "+expChildren.size()+" experiment children");
        
        for (Element expChild : expChildren) {
            String name = expChild.getNodeName();
            if (name.equals(NAMES)) {
                putNames(expChild,exp);
            } else if (name.equals(BIBREF)) {
                putBibref(expChild,exp); 
            } else if (name.equals(XREF)) {
                putXref(expChild,exp);
            } else if (name.equals(INTERACTION_DETECTION) || name.equals(INTERACTION_DETECTION_METHOD)) {
                exp.interactionDetection = parseInteractionDetection(expChild);
                checksOk += 2;
            } else if (name.equals(PARTICIPANT_DETECTION)) {
                notSupported(PARTICIPANT_DETECTION,anExperiment);
            } else if (name.equals(FEATURE_DETECTION)) {
                // XXX explore that one...
                notSupported(FEATURE_DETECTION,anExperiment);
            } else if (name.equals(CONFIDENCE)) {
                // Absent attributes give empty strings, so miscInfo then writes "conf:  ;" with
                // empty parts.
                exp.confidenceValue = expChild.getAttribute(VALUE);
                exp.confidenceUnit = expChild.getAttribute(UNIT);
            } else if (name.equals(HOST_ORGANISM)) {
                // XXX explore what this is supposed to mean...
                notSupported(HOST_ORGANISM,anExperiment);
            } else if (name.equals(ATTRIBUTE_LIST)) {
                putAttributes(expChild,exp);
            } else {
                unknownTag(expChild,anExperiment);
            }
        }
        // checksOk: 1 for the id attribute, 2 for the interaction detection.
        switch (checksOk) {
        case 0:
            incomplete(anExperiment,"id and "+INTERACTION_DETECTION);
            break;
        case 1:
            incomplete(anExperiment,INTERACTION_DETECTION);
            break;
        case 2:
            incomplete(anExperiment, ID);
            break;
        }
        return exp;
    }
    
    /**
     * Both names and xref are expected, as parseInteractionDetection checks.
     */
    private class InteractionDetection implements HasName, HasXRef {
        String shortName;
        String longName;
        List<Reference> xref;
        List<String> aliases;
        
        public void addAlias(String alias) {
            aliases = addToList(alias, aliases);
        }

        public void setXref(List<Reference> xref) {
            this.xref = xref;
        }

        
        public void setShortName(String name) {
            shortName = name;
        }
        public void setLongName(String name) {
            longName = name;
        }
        /**
         * Creates a dbxref set from xref, then finds or creates a SIG_EvidenceType row with column
         * 1 holding the set id and column 2 the short name.
         */
        public GenericTuple asEvidenceTypeTuple(boolean sync) throws SQLException,
                EntityException {
            // createDbXrefs reads the list's size, so a detection without an xref throws a
            // NullPointerException here.
            int xrefSetId = createDbXrefs(xref, sync);
            Map<Integer, Object> values = new HashMap<Integer, Object>();
            values.put(1, xrefSetId);
            values.put(2, shortName);
            return sm.getQueryFactory().getTupleOrCreateIt(sm.getEntity("SIG_EvidenceType"),values, sync);
        }

    }
    
    /**
     * Fills names and xref through the shared helpers and counts how many of the two were seen.
     */
    InteractionDetection parseInteractionDetection(Element intdet) {
        InteractionDetection id = new InteractionDetection();
        List<Element> children = XMLParsing.getChildrenElements(intdet);
        int checks = 0;
        for (Element child : children) {
            String name = child.getNodeName();
            if (name.equals(NAMES)) {
                putNames(child,id);
                checks++;
            } else if (name.equals(XREF)) {
                putXref(child,id);
                checks++;
            } else {
                unknownTag(child,intdet);
            }
        }
        // The count is checked, not which tags were seen. names plus xref gives 2 and passes;
        // names alone gives 1 and is reported; two names elements also give 2 and pass.
        if (checks != 2) {
            incomplete(intdet, NAMES+" or "+XREF);
        }
        return id;
    }
    
    /**
     * Keyed by the interactor's id attribute; a repeated id replaces the earlier protein.
     */
    Map<String,Protein> parseInteractors(Element interactorList) {
        Map<String,Protein> interactorMap = new HashMap<String,Protein>();
        List<Element> children = XMLParsing.getChildrenElements(interactorList);
        for (Element child: children) {
            String name = child.getNodeName();
            if (name.equals(PROTEIN_INTERACTOR)) {
                Protein prot = parseInteractor(child);
                interactorMap.put(prot.id,prot);
            } else {
                unknownTag(child,interactorList);
            }
        }
        return interactorMap;
    }
    
    /**
     * id links proteinInteractorRef elements to this protein through the entry's interactors map.
     */
    private class Protein implements HasName, HasXRef {
        String id;
        String shortName;
        String longName;
        List<Reference> references;
        String aaSequence;
        Organism org;
        List<String> aliases;
        
        public void addAlias(String alias) {
            aliases = addToList(alias, aliases);
        }

        public void setXref(List<Reference> xref) {
            references = xref;
        }

        public void setShortName(String name) {
            shortName = name;
        }
        public void setLongName(String name) {
            longName = name;
        }
        /**
         * Lists the id, short name, one line per reference and the organism's short name. It
         * throws a NullPointerException when the protein had no xref or no organism.
         */
        public String toPrettyString() {
            StringBuffer sb = new StringBuffer(id+" "+shortName+"\n");
            for (Reference r : references) {
                sb.append(r.db+": "+r.id+"\n");
            }
            sb.append(org.shortName);
            return sb.toString();
        }
        
        /**
         * With a sequence, a TRANSLATION row is found or created first with the sequence in column
         * 3. The SIG_Interactor row then gets column 1 short name, column 2 translation id and
         * column 4 dbxref set id. Without a sequence, column 2 is absent; without references,
         * column 4 is absent.
         */
        public GenericTuple asInteractorTupleNoCheck(SchemaManager sm, boolean sync) throws SQLException,
                EntityException {
            Map<Integer,Object> values = new HashMap<Integer, Object>();
            TranslationTuple translation = null;
            QueryFactory qf = sm.getQueryFactory();
            
            if (aaSequence != null && aaSequence.length() > 0) {
                values.put(3,aaSequence);
                translation = (TranslationTuple) sm.getQueryFactory().getTupleOrCreateIt(sm.getEntity("TRANSLATION"), values, sync);
                // The same map is reused for the interactor row. Clearing it keeps the sequence in
                // column 3 from being passed to SIG_Interactor.
                values.clear();
                values.put(2,translation.getValue(0));
            }
            // The short name is always put in column 1, even when it is null because names was
            // missing.
            values.put(1, shortName);
            if (references != null && references.size() >0) {
                values.put(4,createDbXrefs(references, sync));
            }
            return qf.getTupleOrCreateIt(sm.getEntity("SIG_Interactor"), values, sync);
        }
    }
    
    /**
     * The id attribute becomes the map key; a missing id gives "". names is mandatory, and xref,
     * organism and sequence are optional.
     */
    Protein parseInteractor(Element interactor) {
        Protein prot = new Protein();
        List<Element> children = XMLParsing.getChildrenElements(interactor);
        prot.id=interactor.getAttribute(ID);
        boolean ok = false;
        for (Element child: children) {
            String name = child.getNodeName();
            if (name.equals(NAMES)) {
                ok = true;
                putNames(child, prot);
            } else if (name.equals(XREF)) {
                putXref(child,prot);
            } else if (name.equals(ORGANISM)) {
                prot.org = parseOrganism(child);
            } else if (name.equals(SEQUENCE)) {
                prot.aaSequence = XMLParsing.getContent(child);
            } else {
                unknownTag(child,interactor);
            }
        }
        if (! ok) {
            incomplete(interactor, NAMES);
        }
        return prot;
    }
    
    /**
     * Of these fields, parseOrganism fills only the names and aliases.
     */
    private class Organism implements HasName {
        int ncbiTaxId;
        String shortName;
        String longName;
        String shortNameCellType;
        String longNameCellType;
        String shortNameCompartment;
        String longNameCompartment;
        List<String> aliases;
        
        public void addAlias(String alias) {
            aliases = addToList(alias, aliases);
        }

        
        public void setShortName(String name) {
            shortName = name;
        }
        public void setLongName(String name) {
            longName = name;
        }
    }
    
    /**
     * Only a names child is read; every other child of an organism element is reported as unknown.
     */
    Organism parseOrganism(Element orgNode) {
        Organism organism = new Organism();
        List<Element> children = XMLParsing.getChildrenElements(orgNode);
        for (Element child: children) {
            String name = child.getNodeName();
            if (name.equals("names")) {
                putNames(child,organism);
            } else {
                unknownTag(child,orgNode);   
            }
        }
        return organism;
    }
    
    /**
     * Interactions are kept in document order, and each interaction child is parsed in place with
     * currentEntry still set.
     */
    List<Interaction> parseInteractions(Element interList) {
        List<Interaction> allInteractions = new ArrayList<Interaction>();
        List<Element> children = XMLParsing.getChildrenElements(interList);
        for (Element child: children) {
            String name = child.getNodeName();
            if (name.equals(INTERACTION)) {
                allInteractions.add(parseInteraction(child));
            } else {
                unknownTag(child,interList);
            }
        }
        return allInteractions;
    }
    
    /**
     * ref holds the interaction's cross references; toPrettyString prints the first one.
     */
    private class Interaction implements HasName, HasXRef, HasAttributes {
        String shortName;
        String longName;
        List<Reference> ref;
        List<Attribute> attributes;
        /**
         * The list holds the same ExperimentDesc objects as the entry's map, plus a null for each
         * experimentRef that did not resolve.
         */
        List<ExperimentDesc> experiments;
        List<ProteinParticipant> participants;
        String confidenceValue;
        String confidenceUnit;
        List<String> aliases;
        /**
         * Never set to true by parseInteraction, because the negative tag is only skipped.
         */
        boolean negative = false;
        
        public void addAlias(String alias) {
            aliases = addToList(alias, aliases);
        }

        
        public void setXref(List<Reference> xref) {
            ref = xref;
        }
        public void setAttributes(List<Attribute> att) {
            attributes = att;
        }
        
        public void setShortName(String name) {
            shortName = name;
        }
        public void setLongName(String name) {
            longName = name;
        }
        /**
         * Creates the evidence set first, because the interaction tuple refers to its id. Partners
         * come last, because their link rows need the new tuple's first value. Any exception on
         * the way, including a NullPointerException from missing experiments or participants, is
         * logged and null is returned.
         */
        public SigProtProtInteractionTuple createTuple(SchemaManager sm, boolean sync) {
            int evidenceSetId=-1;
            GenericTuple dbxrefSet = null;
            
            StringBuffer description = new StringBuffer();
            // Value and unit joined by one space; an absent unit attribute gives something like
            // "0.5 ".
            String confidence = null;
            if (confidenceValue != null) {
                confidence = confidenceValue+" "+confidenceUnit;
            }
            
            if (shortName != null) {
                description.append(shortName+"; ");
            }
            if (longName != null) {
                description.append(longName+"; ");
            }
            if (aliases != null) {
                for (String alias: aliases) {
                    description.append(alias+"; ");
                }
            }
            // Each part ends in "; ", so the last two characters are cut. "abc; x; " becomes "abc;
            // x". The length check skips the cut when nothing was added.
            if (description.length()>1) {
                description.delete(description.length()-2,description.length());
            }
            try {
                if (experiments == null || experiments.size()==0) {
                    // it really shouldn't happen.
                    // add a breakpoint here if you want to debug with incomplete data.
                    log.error("no experiment description: "+experiments+" for "+shortName+". ARRGGGHH!");
                }
                // A null experiments list makes createEvidence throw, which the catch below turns
                // into a null result.
                evidenceSetId = createEvidence(experiments, sync);
                SigProtProtInteractionTuple tuple = new SigProtProtInteractionTuple(sm,evidenceSetId,description.toString(),confidence,sync);
                addInteractionPartners(tuple, participants, sync);
                return tuple;
            } catch (Exception e) {
                log.error("Could not create ppi tuple, returning null.",e);
                return null;
            }
            
        }
        
        /**
         * The short name and first reference follow the header without a separator, e.g. "--
         * interaction --abcuniprot: P12345". Each participant then goes on its own line.
         */
        public String toPrettyString() {
            StringBuffer answer = new StringBuffer("-- interaction --");
            if (shortName != null && shortName.length()>0 ) {
                answer.append(shortName);
            }
            if (ref != null && ref.size() >0 ) {
                answer.append(ref.get(0).toPrettyString());
            }
            // participants is null when the interaction had no participantList.
            for (ProteinParticipant pp: participants == null ? new ArrayList<ProteinParticipant>() : participants) {
                answer.append("\n"+pp.toPrettyString());
            }
            return answer.toString();
        }
    }
    
    /**
     * participantList and experimentList are both mandatory. The counter below still advances when
     * either is missing.
     */
    Interaction parseInteraction(Element interaction) {
        Interaction ppi = new Interaction();
        List<Element> children = XMLParsing.getChildrenElements(interaction);
        boolean hasExperimentList = false;
        boolean hasParticipantList = false;
        for (Element child: children) {
            String name = child.getNodeName();
            if (name.equals(NAMES)) {
                putNames(child, ppi);
            } else if (name.equals(XREF)) {
                putXref(child, ppi);
            } else if (name.equals(ATTRIBUTE_LIST)) {
                putAttributes(child, ppi);
            } else if (name.equals(EXPERIMENT_LIST)) {
                // experiment references are linked to the descriptions already
                // parsed in the root Entry node; inline descriptions are parsed here.
                ppi.experiments = linkOrParseExperiments(child,currentEntry,true);
                hasExperimentList = true;
            } else if (name.equals(AVAILABILITY_REF)) {
                notSupported(AVAILABILITY_REF,interaction);
            } else if (name.equals(AVAILABILITY_DESCRIPTION)) {
                notSupported(AVAILABILITY_DESCRIPTION,interaction);
            } else if (name.equals(PARTICIPANT_DETECTION)) {
                // XXX this tag is (un)fortunately used at two different places for different meanings: 
                // here, and in experimentDescription
                notSupported(PARTICIPANT_DETECTION,interaction);
            } else if (name.equals(INTERACTION_TYPE)) {
                // XXX not yet covered
                notSupported(INTERACTION_TYPE,interaction);
            } else if (name.equals(CONFIDENCE)) {
                // Stored as raw attribute strings; an absent attribute gives an empty string.
                ppi.confidenceUnit = child.getAttribute(UNIT);
                ppi.confidenceValue = child.getAttribute(VALUE);
            } else if (name.equals(XREF)) {
                putXref(child, ppi);
            } else if (name.equals(ATTRIBUTE_LIST)) {
                putAttributes(child, ppi);
            } else if (name.equals(PARTICIPANT_LIST)) {
                // The participant list resolves proteinInteractorRef ids against currentEntry, so
                // the entry's interactorList must have been parsed earlier.
                hasParticipantList = true;
                ppi.participants = parseParticipants(child,currentEntry,true);
            } else if (name.equals(NEGATIVE) && level == 2) {
                notSupported(NEGATIVE,child);
            }
            // note: interactions are not necessarily allowed to have a 
            // xref tag. Don't rely on its presence.
            else {
                unknownTag(child,interaction);
            }
        }
        // Reported after the loop so that the order of children does not matter.
        if (! hasParticipantList) {
            incomplete(interaction,PARTICIPANT_LIST);
        }
        if (! hasExperimentList) {
            incomplete(interaction,EXPERIMENT_LIST);
        }
        // Counts every interaction parsed by this instance and logs at each multiple of
        // INTERACTION_COUNT_MARK.
        interactionCount ++;
        if (interactionCount % INTERACTION_COUNT_MARK == 0) {
            log.info("interactions parsed: "+interactionCount);
        }
        return ppi;
    }
    
    /**
     * Returns the descriptions in document order. Inline descriptions are parsed in full and, when
     * addToEntry is true, put in the entry's map, so later experimentRef elements can find them.
     */
    List<ExperimentDesc> linkOrParseExperiments(Element expList, Entry entry, boolean addToEntry) {
        List<ExperimentDesc> answer = new ArrayList<ExperimentDesc>();
        List<Element> children = XMLParsing.getChildrenElements(expList);
        for (Element child : children) {
            String name = child.getNodeName();
            if (name.equals(EXPERIMENT_DESCRIPTION)) {
                ExperimentDesc desc = parseExperiment(child);
                answer.add( desc );
                if (addToEntry) {
                    // An inline description reusing an existing id replaces the description in the
                    // entry's map.
                    entry.experiments.put(desc.id, desc);
                }
            } else if (name.equals(EXPERIMENT_REF)) {
                // The ref attribute must match the id of a description already in the entry's map.
                String id = child.getAttribute(REF);
                if (!entry.experiments.containsKey(id)) {
                    incomplete(child,REF);
                }
                // On a failed lookup, get returns null and that null is added, keeping one list
                // slot per child element.
                answer.add(entry.experiments.get(id));
            } else {
                unknownTag(child,expList);
            }
        }
        return answer;
    }
    
    /**
     * Matched against the role element's text by exact, case-sensitive name; any other text leaves
     * the participant's role null.
     */
    private enum Role {
        bait, prey, neutral, unspecified
    }
    /**
     * protein stays null when a proteinInteractorRef does not resolve and no inline interactor
     * follows.
     */
    private class ProteinParticipant {
        Protein protein = null;
        Role role = null;
        boolean tagged;
        boolean overexpressed;
        /**
         * Both confidence strings keep their empty defaults, because parseParticipants does not
         * read a confidence element.
         */
        String confidenceValue = "";
        String confidenceUnit = "";

        /**
         * Reads protein.shortName, so a participant without a protein throws a
         * NullPointerException.
         */
        String toPrettyString() {
            StringBuffer answer = new StringBuffer();
            answer.append(protein.shortName);
            // A confidence value counts as present only when it is longer than one character. Role
            // bait with empty confidence gives "P53 (bait)"; with "0.9" and unit "score" it gives
            // "P53 (bait, 0.9 score)".
            if (role != null || confidenceValue.length()>1) {
                answer.append(" (");
                if (role != null) {
                    answer.append(role);
                    if (confidenceValue.length() > 1) {
                        answer.append(", ");    
                    }
                }
                if (confidenceValue.length()>1) {
                    answer.append(confidenceValue+" "+confidenceUnit);
                }
                answer.append(")");
            }
            return answer.toString();
        }
    }
    /**
     * Each proteinParticipant becomes one ProteinParticipant, whether or not its protein resolved.
     * A reference and an inline interactor in the same participant overwrite each other, and the
     * later child wins.
     */
    List<ProteinParticipant> parseParticipants(Element partList, Entry entry, boolean addToEntry) {
        List<ProteinParticipant> answer = new ArrayList<ProteinParticipant>();
        List<Element> children = XMLParsing.getChildrenElements(partList);
        for (Element child : children) {
            String name = child.getNodeName();
            if (name.equals(PROTEIN_PARTICIPANT)) {
                ProteinParticipant proteinPart = new ProteinParticipant();
                List<Element> ppChildren = XMLParsing.getChildrenElements(child);
                for (Element pp: ppChildren) {
                    String ppName = pp.getNodeName();
                    if (ppName.equals(PROTEIN_INTERACTOR_REF)) {
                        String ref = pp.getAttribute(REF);
                        // An unresolved reference leaves protein null; addInteractionPartners
                        // later dereferences it inside createTuple's catch.
                        if (entry.interactors.containsKey(ref)) {
                            proteinPart.protein = entry.interactors.get(ref);
                        } else {
                            incomplete(pp, "Reference is not found.");
                        }
                    } else if (ppName.equals(PROTEIN_INTERACTOR)) {
                        proteinPart.protein = parseInteractor(pp);
                        if (addToEntry) {
                            entry.interactors.put(proteinPart.protein.id,proteinPart.protein);
                        }
                    } else if (ppName.equals(ROLE)) {
                        String ppRole = XMLParsing.getContent(pp);
                        // Every role value is checked without a break; at most one can match,
                        // since the comparison is exact.
                        for (Role r: Role.values()) {
                            if (r.toString().equals(ppRole)) {
                                proteinPart.role = r;
                            }
                        }
                    } else if (ppName.equals(IS_TAGGED_PROTEIN)) {
                        // optional
                        proteinPart.tagged  = Boolean.parseBoolean(XMLParsing.getContent(pp));
                    } else if (ppName.equals(IS_OVEREXPRESSED_PROTEIN)) {
                        // optional
                        proteinPart.overexpressed  = Boolean.parseBoolean(XMLParsing.getContent(pp));
                    } else if (ppName.equals(FEATURE_LIST)) {
                        // A featureList is reported under the featureDetection name, not under its
                        // own tag.
                        notSupported(FEATURE_DETECTION,pp);
                    } else {
                        unknownTag(pp,child);
                    }
                }
                answer.add(proteinPart);
            } else {
                unknownTag(child,partList);
            }
        }
        return answer;
    }
    
    /**
     * Logged at debug level and lowers only perfectParse, so skipped tags still count as good
     * enough.
     */
    void notSupported(String tag, Element parent) {
        log.debug(tag+" from Node "+parent.getNodeName()+" is not supported right now. Is has been skipped.");
        perfectParse = false;
    }
    
    /**
     * The Throwable is created only to attach the calling stack to the debug log; it is never
     * thrown.
     */
    void unknownTag(Node oops, Element parent) {
        Throwable ex = new Throwable();
        log.error(oops.getNodeName()+" from Node "+parent.getNodeName()+" is unrecognized and has been ignored.\n");
        log.debug("including a stack trace to see where it came from",ex);
        perfectParse = false;
        goodEnoughParse = false;
    }
    
    /**
     * missing is free text naming what was expected, e.g. "id and interactionDetection" or
     * "Reference is not found.".
     */
    void incomplete(Node current, String missing) {
        Throwable ex = new Throwable();
        log.error(current.getNodeName()+" is lacking mandatory elements "+missing+". Other code might depend on it" +
        		" and break. Set logging to debug for details.");
        log.debug("including a stack trace to see where it came from",ex);
        perfectParse = false;
        goodEnoughParse = false;
    }
    
    /**
     * tooMany picks the message: true when both alternatives are present, false when neither is.
     */
    void xorViolated(Node current, String either, String or, boolean tooMany) {
        Throwable ex = new Throwable();
        log.error(current.getNodeName() + " should only have one of " + either+" or "+or+". "+
                (tooMany ? "It currently has both" : "It currently has none of them")+
                " and things could break. Set logging to debug for details.");
        log.debug("including a stack trace to see where it came from",ex);
        perfectParse = false;
        goodEnoughParse = false;
    }
    
    /**
     * Reflects only the most recent parsePSIML call, which resets the flag to true at its start.
     */
    public boolean isPerfectSoFar() {
        return perfectParse;
    }
    
    public boolean isGoodEnoughSoFar() {
        return goodEnoughParse;
    }

    /**
     * @return the number of Entries parsed so far.
     */
    public int getNoEntries() {
        // Zero before any parse; afterwards, the number of root children handed to parseEntry.
        if (entries == null) return 0;
        return entries.size();
    }
    
    /**
     * @param entry the number of the Entry to access.
     * @return the number of interactions found in this entry. -1 if the entry is unknown.
     */
    public int getNoInteractions(int entry) {
        // Returns -1 for an index past the end. A negative index reaches get and throws
        // IndexOutOfBoundsException, and an entry without an interactionList throws a
        // NullPointerException.
        if (entries == null || entry>=entries.size()) return -1;
        return entries.get(entry).interactionList.size();
    }
    
    /* very simple convenience to create instances inside a list when the list is
     * about to be stored.
     */
    private List<String> addToList(String alias, List<String> list) {
        // Creates the list on the first call. Callers must store the returned list, as the
        // addAlias methods do, because a new list is not visible through the old reference.
        if (list == null) {
            list = new ArrayList<String>();
        }
        list.add(alias);
        return list;
    }
    
    // the following is for storing in the database:
    private SchemaManager sm;
    private boolean sync;
    
    /**
     * Uses a SchemaManager the caller already holds, so no connection is opened here.
     */
    public void loadInteractions(InputStream input, SchemaManager sm, boolean sync) throws EntityException {
        this.sm = sm;
        parseAndLoad(input,sync);
    }
    
    /**
     * On a failed connection the error is logged and the method returns without parsing.
     */
    public void loadInteractions(InputStream input, String database, boolean sync) throws EntityException {
        if (!connect(database)) {
            return;
        }
        parseAndLoad(input, sync);
    }

    /**
     * Any exception while connecting is logged and turned into false, and sm keeps its earlier
     * value.
     */
    public boolean connect(String database) {
        try {
            sm = new BiasCore().connectToDatabase(database);
        } catch (Exception e) {
            log.error("Could not connect to database",e);
            return false;
        }
        return true;
    }
    
    /**
     * The whole document is parsed before anything is loaded, then each entry is loaded in
     * document order.
     */
    private void parseAndLoad(InputStream input, boolean sync) throws EntityException {
        parsePSIML(input);
        for (Entry en: entries) {
            loadEntry(en,sync);
        }
    }
    
    /**
     * The index is the entry's position in document order within the last parsed file.
     */
    public void loadEntry(int id, boolean sync) throws EntityException {
        loadEntry(entries.get(id), sync);
    }
    
    /**
     * Each interaction is handled alone. One that fails inside createTuple is logged there and
     * does not stop the rest.
     */
    public void loadEntry(Entry entry, boolean sync) throws EntityException {
        for (Interaction i: entry.interactionList) {
            addInteraction(i,sync);
        }
    }

    /**
     * The index is the entry's position in the last parsed file, as in loadEntry.
     */
    public String entryString(int id) {
        return entryString(entries.get(id));
    }
    
    /**
     * One toPrettyString block per interaction, each followed by a newline.
     */
    public String entryString(Entry entry) {
        StringBuffer answer = new StringBuffer();
        for (Interaction i: entry.interactionList) {
            answer.append(i.toPrettyString()+"\n");
        }
        return answer.toString();
    }
    
    /**
     * The tuple returned by createTuple, or null on failure, is not kept. The log line counts
     * participants, and reports 0 when there is no list.
     */
    void addInteraction(Interaction interaction, boolean sync) throws EntityException {
        interaction.createTuple(sm, sync);
        log.info("found "+(interaction.participants == null ? 0 : interaction.participants.size())+" genes");
    }
    
    /**
     * Logs and then always throws an Error.
     */
    GeneTuple getGene(Protein protein) {
        log.fatal("Not implemented yet!");
        throw new Error();
    }

    
    /**
     * Takes one new set id, then creates one evidence row per experiment and one SIG_EvidenceSet
     * row linking the set id to that evidence's first value. An empty list returns a set id with
     * no rows; a null list or a null element throws a NullPointerException.
     */
    public int createEvidence(List<ExperimentDesc> descs, boolean sync) throws SQLException, EntityException {
        GenericEntity eviSet = sm.getEntity("SIG_EvidenceSet");
        // The set id is fetched before the loop so that all rows of this call share it.
        int setId = sm.getQueryFactory().getNextID(eviSet,0);
        for (ExperimentDesc exp: descs) {
            // this will make crap to the DB if the input isn't as expected:
            GenericTuple evidence = exp.createEvidence(sync); 
            // Creating the tuple is what stores the link row; the object itself is not kept.
            new SimpleGenericTuple(eviSet, new Object[] {setId,evidence.getValue(0)}, sync, false);
        }
        return setId;
    }
    
    /**
     * Same pattern as createEvidence: one new set id, then per reference a dbxref tuple and a
     * SIG_dbxrefSet row holding the set id and that tuple's first value. Two references give two
     * dbxref tuples and two set rows sharing one set id.
     */
    private int createDbXrefs(List<Reference> xrefs, boolean sync) throws SQLException, EntityException {
        GenericEntity xrefSet = sm.getEntity("SIG_dbxrefSet");
        int setId = sm.getQueryFactory().getNextID(xrefSet,0);
        List<GenericTuple> xref = new ArrayList<GenericTuple>(xrefs.size());
        for (Reference ref : xrefs) {
            xref.add(ref.asDbXrefTuple(sm, sync)); // creates and add them to DB if they weren't already there
            // Reads the tuple just added at the end of the list, i.e. the current reference's
            // dbxref.
            new SimpleGenericTuple(xrefSet, new Object[] {setId, xref.get(xref.size()-1).getValue(0)}, sync, false);
        }
        return setId;
    }
    
    /**
     * Turns each bibref xref reference into a literature reference id, then returns the id of a
     * set containing them all. Returns -1 when the bibref had only attributes or a key could not
     * be read as an Integer.
     */
    private int createBibliography(HasBibref parent, boolean sync) throws SQLException, EntityException {
        List<Reference> pmid = parent.getBibref();
        parent.getBibrefAttributes();
        List<Integer> refNos = new ArrayList<Integer>();
        LitQueryStore qs = (LitQueryStore) sm.getQueryStore(LitQueryStore.class);
        // A null list means the bibref used the attributeList form, which is not turned into
        // references.
        if (pmid == null) {
            // only a bibref made of an xref is handled
            log.error("Arrghhs, I don't know how to deal with this, crapping out. Someone should rewrite PSIMLParser.createBibliography to handle this case.");
            return -1;
        } else {
            // Each reference id is read as a number to look up existing literature references. A
            // non-numeric id or a database error is logged and treated as no match.
            for (Reference ref: pmid) {
                List<GenericTuple> temp = null;
                try {
                    temp= qs.getLiteratureReference(Integer.parseInt(ref.id),""); 
                    // XXX hole in the map, we need the source field
                } catch (NumberFormatException e) {
                    log.warn("Oops, I thought that "+ref.id +" would be a number.",e);
                } catch (SQLException e) {
                    log.error("Database problem while checking for a Literature ref.", e);
                } catch (EntityException e) {
                    log.error("unexpected result from database while checking for a Literature reference.", e);
                } finally {
                    // Ensures temp is an empty list after any caught failure, so the size checks
                    // below work.
                    if (temp == null) {
                        temp = Collections.emptyList();
                    }
                }
                if (temp.size() >1) {
                    log.warn("more than 1 existing tuple for a given literature reference. Using the first one.");
                }
                GenericTuple aRef;
                // With no match, a LiteratureReference is found or created with column 1 holding
                // the database name and column 2 the id string.
                if (temp.size()==0) {
                    GenericEntity litRef = sm.getEntity( "LiteratureReference" );
                    Map<Integer,Object> litRefValues = new HashMap<Integer,Object>();
                    litRefValues.put(1,ref.db);
                    litRefValues.put(2,ref.id);
                    aRef = sm.getQueryFactory().getTupleOrCreateIt(litRef,litRefValues,sync);
                } else {
                    aRef = temp.get(0);
                }
                try {
                    // A first value that is not an Integer throws ClassCastException here, and the
                    // method gives up with -1.
                    refNos.add( (Integer) aRef.getValue(0));
                } catch(Exception e) {
                    log.error("Freaky... I'm getting a primary key here, there should be no db call to crap out here.",e);
                    return -1;
                }
            }
        }
        // refNos holds one value per reference, in order, and is handed to ReferencesInSetTuple to
        // get a matching set id.
        return ReferencesInSetTuple.getSetContainingReferences(refNos, sm);
    }
    
    /**
     * For each participant, finds or creates the interactor, then a SIG_ProtInteractorState row,
     * then a SIG_interactionPartners row linking the interaction's first value to the state's
     * first value. A null list or null protein throws a NullPointerException.
     */
    private void addInteractionPartners(
			SigProtProtInteractionTuple tuple, List<ProteinParticipant> partners, boolean sync) throws SQLException, EntityException {
    	
    	for (ProteinParticipant prot : partners) {
    		Map<Integer, Object> map = new HashMap<Integer, Object>();
    		// The interactor tuple must exist first, because its first value is the state row's
    		// column 1.
    		GenericTuple interactor = prot.protein.asInteractorTupleNoCheck(sm,sync);
    		map.put(1,interactor.getValue(0));
    		// String concatenation writes a missing long name as "null", e.g. "P53; null".
    		map.put(2,prot.protein.shortName + "; " + prot.protein.longName);
    		log.debug("State has size " + map.size()+" "+map);
    		SigProtInteractorStateTuple stateTuple = (SigProtInteractorStateTuple) sm.getQueryFactory().getTupleOrCreateIt(sm.getEntity("SIG_ProtInteractorState"), map, sync);
    		// A SQLException on the link row is logged and the loop goes on to the next
    		// participant; other exceptions propagate to createTuple.
    		try {
    			new SimpleGenericTuple(sm.getEntity("SIG_interactionPartners"), new Object[] {tuple.getValue(0), stateTuple.getValue(0)},sync,false);
    		} catch (SQLException e) {
    			log.error("self-interaction detected. I'll deal with it later...",e);
    		}
        }
    }

    /**
     * Lets putBibref fill and check a bibref on either Source or ExperimentDesc.
     */
    private interface HasBibref {
        public void setBibref(List<Reference> bibref);
        public List<Reference> getBibref();
        public void setBibrefAttributes(List<Attribute> attributes);
        public List<Attribute> getBibrefAttributes();
    }

    /**
     * Lets putXref store parsed references on any holder.
     */
    private interface HasXRef {
        public void setXref(List<Reference> xref);
    }

    /**
     * Lets putAttributes store a parsed attributeList on any holder.
     */
    private interface HasAttributes {
        public void setAttributes(List<Attribute> att);
    }

    /**
     * Lets putNames fill names on any holder; addAlias is only called for level 2 documents.
     */
    private interface HasName {
        public void setShortName(String name);
        public void setLongName(String name);
        public void addAlias(String alias);
    }
}
