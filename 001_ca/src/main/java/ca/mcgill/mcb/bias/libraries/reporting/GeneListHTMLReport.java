/*
 * Builds an HTML page describing one gene set: a title, a summary block, and a table with one row
 * per gene. Each column method computes a value for each gene and passes the map to addColumn.
 * addColumn appends a header cell and then one cell to every row, putting a placeholder where a
 * gene has no value. Rows are held in gene2TableTag and appended to the table only once. That
 * happens either in sorted order by orderTable, or in map order by finalizeTable when generateHTML
 * runs, and tableStatus records which. The GO and other-list methods also query a Hibernate
 * session, compute hypergeometric p-values, and write the significant terms or lists to the
 * summary.
 */
package ca.mcgill.mcb.bias.libraries.reporting;

import ca.mcgill.mcb.bias.hibernate.GO.Term;
import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.GeneAnnotation;
import ca.mcgill.mcb.bias.hibernate.bio.HasGeneSet;
import ca.mcgill.mcb.bias.hibernate.parsers.GeneList;
import ca.mcgill.mcb.bias.libraries.geneOntology.HyperGeometric;

import html.Tag;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * Generates a simple HTML report from a List of genes.
 *
 * Typical usage:
 *
 * Add any combination of each of the following columns: LLID, Unigene, GO,
 * ProbeID List Membership (lists without genes are skipped when comparing).
 * Sort by exactly one column VIA THE ADD METHOD. Once the table has been
 * ordered, any further call to 'order' is ignored. By default, unsorted.
 * A call to generateHTML will add all remaining rows in the order in which
 * they were inserted. Sorting columns must be added before calling
 * generateHTML.
 *
 *  ***** If you add anything, make sure it does not rely on numeric column
 * indexes, otherwise orderTable and finalizeTable will produce unexpected
 * results or throw exceptions!
 *
 *  ***** The size, membership and number of columns of this table may change
 * dynamically. DO NOT rely on static column information Use the table header:
 * tableHeader.getTagCount() instead of gene2TableTag.get(x).getTagCount()
 */
public class GeneListHTMLReport {

    public static Logger log = Logger.getLogger(GeneListHTMLReport.class);
    //html formating values
    public static final int BORDER = 1;
    public static final int CELLPADDING = 0;
    public static final int CELLSPACING = 0;
    //other text
    public static final String LOCUS_LINK = "Locus Link";
    public static final String LOCUS_LINK_BASE_URL = "http://www.ncbi.nlm.nih.gov/entrez/query.fcgi?db=gene&cmd=Retrieve&dopt=Graphics&list_uids=";
    public static final String NAME = "Name";
    public static final String SYMBOL = "Symbol";
    public static final String GENBANK = "Genbank";
    public static final String GO_BASE_URL = "http://www.godatabase.org/cgi-bin/amigo/go.cgi?view=details&depth=0&taxid=9606&query=";
    public static final String BIOCARTA_URL="http://www.biocarta.com/genes/index.asp";
    public static final String BIOCARTA_COMMENT="Biocarta";
    public static final String NULL_STRING = "NULL";
    public static final String UNIGENE_BASE_URL = "http://www.ncbi.nlm.nih.gov/UniGene/clust.cgi?";
    private Tag table;
    private Tag tableHeader;
    private Tag html;
    private Tag body;
    private Tag title;
    private Tag summary;
    private Map<Gene, Tag> gene2TableTag;
    private HasGeneSet genes;
    /**
     * INIT from construction until the rows are appended to the table, then ORDERED; no method
     * sets it back.
     */
    private int tableStatus;
    public static final int EMPTY = 0;
    public static final int INIT = 1;
    public static final int ORDERED = 2;
    public static final String PROBE_ID="ProbeID";
    /**
     * p-value cutoff for the enrichment summaries; terms or lists whose p-value is greater than
     * this are dropped, so a value of exactly 0.001 is kept.
     */
    public static final double THRESHOLD = 0.001;

    /*******************************************
     * public methods
     *******************************************/
    /**
     * Return the HTML produced by the default set of columns 
     * for a list of genes.
     * @param genes The List of Genes for which to return an HTML report
     * @return the HTML
     */
    public static String defaultPage(HasGeneSet genes,Session sess){
        // Columns appear in the order they are added here; SYMBOL is the only sorted column, so
        // rows end up ordered by symbol text. The GO and list-membership calls receive null or -1,
        // which makes them load all genes, all lists and the gene count through sess, so sess must
        // not be null for the GO step.
        GeneListHTMLReport report = new GeneListHTMLReport(genes);            
        report.addColumnFromAnnotation("SYMBOL", true);
        report.addLocusLink();
        report.addUnigene();
        report.addGO(genes.getGenes(),null, sess);
        report.addOtherListMembership(null,-1,sess);
        report.addProbeIDColumn();
        return report.generateHTML();        
    }
    /**
     * Create a new report table around the following list of genes.
     */
    public GeneListHTMLReport(HasGeneSet genes) {
        // The genes kept here are the set every column and summary method reads from.
        this.genes = genes;
        html = new Tag("html");
        body = new Tag("body");
        Tag head = new Tag("head");
        title = new Tag("title");
        body = new Tag("body");
        summary = blank();
        
        table = new Tag("table", "border=" + BORDER + " cellpadding=" + CELLPADDING + " cellspacing=" + CELLSPACING);
        tableHeader = new Tag("tr");
        table.add(tableHeader);
        // Row keys are fixed here, so later columns can add cells only for genes present at
        // construction.
        gene2TableTag = initTable(genes);
        tableStatus = INIT;

        // Must run before defaultSummary, which reads the title back through getTitle.
        setTitle(genes.getName());
        defaultSummary();

        html.add(body);
        body.add(head);
        head.add(title);
        body.add(summary);
        body.add(table);

    }

    /**
     * Create a Map from a gene list.
     * @param list The List of Genes
     * @return a Table of one table row per gene.
     */
    public static Map<Gene, Tag> initTable(HasGeneSet  list) {

        Set<Gene> genes = list.getGenes();
        // Rows go into a HashMap, so unsorted output follows hash order, not the order of the
        // input set.
        Map<Gene, Tag> answer = new HashMap<Gene, Tag>(genes.size());
        for (Gene g : genes) {
            answer.put(g, new Tag("tr"));
        }

        return answer;
    }

    /**
     * Appends every row still in finalizeMap after whatever rows orderTable has already appended,
     * and marks the table ORDERED so no row is appended twice; null means all rows.
     */
    private void finalizeTable(Map<Gene, Tag> finalizeMap) {

        if (tableStatus == ORDERED) {
            log.error("Table already ordered, cannot order it again.");
            return;
        }

        if (finalizeMap == null) {
            finalizeMap = gene2TableTag;
        }

        for (Tag t : finalizeMap.values()) {
            table.add(t);
        }

        log.info("finalized table");
        tableStatus = ORDERED;
    }

    /**
     * Sorts the distinct values with a TreeSet, so the values must be mutually comparable by
     * natural ordering or the TreeSet constructor throws ClassCastException. For each distinct
     * value it scans every entry and appends the matching genes' rows, removing them from a copy
     * of the row map. Genes missing from values are then appended by finalizeTable. Example:
     * B="a", A="b", C="b" with D absent gives B, then A and C in entry order, then D.
     */
    private void orderTable(Map<Gene, ?> values) {

        if (tableStatus == ORDERED) {
            log.error("Table already ordered, cannot order it again.");
            return;
        }
        TreeSet order = new TreeSet<Object>(values.values());
        Map<Gene, Tag> gene2TagCopy = new HashMap<Gene, Tag>();
        // The working copy leaves gene2TableTag intact, so later addColumn calls still reach every
        // row.
        gene2TagCopy.putAll(gene2TableTag);
        for (Object o : order) {
            for (Map.Entry<Gene, ?> e : values.entrySet()) {
                if (e.getValue().equals(o)) {
                    table.add(gene2TagCopy.remove(e.getKey()));
                }
            }
        }
        finalizeTable(gene2TagCopy);

    }

    /**
     * returns a String object containing the HTML
     */
    public String generateHTML() {

        // Rows are appended only on the first call; once the table is ORDERED, later calls just
        // render it again.
        if (tableStatus == INIT) {
            finalizeTable(null);
        }
        return html.toString();
    }

    public void defaultSummary() {
        Tag h3 = new Tag("h3");
        h3.add("Summary for " + getTitle());
        addToSummary(h3);
        // Counts every gene in the set, including genes that end up with no values in some column.
        addToSummary("# genes: " + genes.getGenes().size() + "<br>");
    }

    public void addToSummary(Tag tag) {
        summary.add(tag);
    }

    public void addToSummary(String string) {
        summary.add(string);
    }

    public void addColumnStringToTable(String header, Map<Gene, Tag> values) {
        addColumnStringToTable(header, values, false);
    }

    /**
     * orderByValues sorts the rows by this column; it has an effect only if no earlier column
     * already ordered the table.
     */
    public void addColumnStringToTable(String header, Map<Gene, Tag> values, boolean orderByValues) {
        addColumn(header, values);
        if (orderByValues) {
            orderTable(values);
        }
    }

    public void addColumnTagToTable(String header, Map<Gene, String> values) {
        addColumnTagToTable(header, values, false);
    }

    public void addColumnTagToTable(String header, Map<Gene, String> values, boolean orderByValues) {
        addColumn(header, values);
        if (orderByValues) {
            orderTable(values);
        }
    }

    /**
     * Writes exactly one cell per row for every column, using blank() for missing values, so the
     * header and all rows keep the same cell count. A value that is present but empty, such as "",
     * still produces an empty cell instead of the placeholder.
     */
    private void addColumn(String header, Map<Gene, ?> values) {
        Tag cell = new Tag("td");
        cell.add(header);
        tableHeader.add(cell);
        for (Gene g : gene2TableTag.keySet()) {
            cell = new Tag("td");
            Object check = values.get(g);
            if (check == null) {
                cell.add(blank());
            } else {
                cell.add(check);
            }
            gene2TableTag.get(g).add(cell);
        }        
    }

    /**
     * Joins a gene's non-"NULL" descriptions for the given annotation source, escaped and each
     * followed by a space. For example, "TP53", "NULL" and "p53" become "TP53 p53 ". Genes with
     * nothing left stay out of the map, so they get a blank cell and are placed after sorted rows.
     */
    public void addColumnFromAnnotation(String annotation, boolean orderByValues) {
        Map<Gene, String> toAdd = new HashMap<Gene, String>();

        for (Object geneObject : genes.getGenes()) {
            Gene g = (Gene) geneObject;
            StringBuilder sb = new StringBuilder();
            for (Object annotationObject : g.getAnnotation(annotation)) {
                GeneAnnotation ga = (GeneAnnotation) annotationObject;
                if(!ga.getDescription().equalsIgnoreCase(NULL_STRING))
                    sb.append(escapeHtml(ga.getDescription()) + " ");
            }

            String content = sb.toString();
            if (content.length() > 0) {
                toAdd.put(g, content);
            }
        }
        addColumn(annotation, toAdd);
        if (orderByValues) {
            orderTable(toAdd);
        }

    }
    public void addProbeIDColumn(){
        addColumnFromAnnotation(PROBE_ID, false);
    }

    public void addUnigene() {
        Map<Gene, Tag> toAdd = new HashMap<Gene, Tag>();

        for (Object geneObject : genes.getGenes()) {
            Gene g = (Gene) geneObject;
            // The gene name itself is treated as the UniGene identifier.
            toAdd.put(g, this.getUnigeneURL(g.getName()));
        }
        addColumn("UniGene", toAdd);

    }

    /**
     * Builds one Locus Link cell per gene. The first annotation's tag becomes the cell content,
     * and the links for later annotations are added as children of that first tag. A gene with no
     * such annotation maps to null and therefore gets a blank cell.
     */
    public void addLocusLink() {
        Map<Gene, Tag> toAdd = new HashMap<Gene, Tag>();
        Tag first = null;
        for (Object geneObject : genes.getGenes()) {
            Gene g = (Gene) geneObject;
            for (Object annotationObject : g.getAnnotation(LOCUS_LINK)) {
                GeneAnnotation ga = (GeneAnnotation) annotationObject;
                Tag current = getLocusLinkURL(ga.getDescription());
                if (first == null) {
                    first = current;
                } else {
                    first.add(current);
                }
            }
            toAdd.put(g, first);
            // Resetting here keeps one gene's links from being nested into the next gene's tag.
            first = null;
        }
        addColumn(LOCUS_LINK, toAdd);
    }

    /**
     * Expects a two-character species prefix followed by a dot; "Hs.12345" gives ORG=Hs and
     * CID=12345. Anything with the dot elsewhere, such as "Hsa.1", is shown in italics without a
     * link.
     */
    public Tag getUnigeneURL(String unigene) {
        if (unigene.indexOf(".") != 2) {
            log.warn("invalid Unigene name " + unigene);
            Tag oops = new Tag("i");
            oops.add(escapeHtml(unigene));
            return oops;
        }
        String species = unigene.substring(0, unigene.indexOf("."));
        String cid = unigene.substring(unigene.indexOf(".") + 1);
        Tag link = new Tag("a", "href=\""+UNIGENE_BASE_URL+"ORG=" + escapeHtml(species) + "&" + "CID=" + escapeHtml(cid) + "\"");
        link.add(escapeHtml(unigene));
        return link;
    }

    public Tag getLocusLinkURL(String locusId) {
        // Both null and the literal "NULL" (in any case) give a placeholder instead of a link.
        if (locusId == null || locusId.equalsIgnoreCase(NULL_STRING)) {
            return blank();
        } else {
            Tag link = new Tag("a",
                    "href=\""+LOCUS_LINK_BASE_URL + escapeHtml(locusId) + "\"");
            link.add(escapeHtml(locusId));
            return link;
        }
    }

    /**
     * A null rawLists loads every gene list from the session, and a totalGenes of zero or less is
     * replaced by the count of all genes. Without a session the first case returns with no column
     * at all, while the second only skips the statistics. The membership column is added either
     * way once lists are known.
     */
    public void addOtherListMembership(Collection<HasGeneSet> rawLists, int totalGenes, Session sess) throws HibernateException {
        HyperGeometric hg = new HyperGeometric();

        Map<Gene, String> toAdd = new HashMap<Gene, String>();

        if(rawLists==null){
            if(sess==null){
                log.error("Both otherLists and session are null, could not get any list information. Returning...");
                return;
            }
            
            rawLists=sess.createQuery("from ca.mcgill.mcb.bias.hibernate.Microarray.GeneList list").list();            
        }
        
        if(totalGenes<=0){
            if(sess==null){
                log.error("totalGenes<=0 and session is null, could not get any list information. No statistics will be provided");
            }
            else{
                totalGenes = ((Number)sess.createQuery("select count(*) from ca.mcgill.mcb.bias.hibernate.bio.Gene gene").list().get(0)).intValue();
            }
        }
                
        Set<HasGeneSet> otherLists = new HashSet<HasGeneSet>();
        for(HasGeneSet list:rawLists){
            // Empty lists, and the report's own list, are dropped before both the enrichment test
            // and the membership column.
            if(list.getGenes().size()!=0 && !list.equals(genes)){
                otherLists.add(list);
            }                
        }
        log.info("Comparing with "+otherLists.size()+" lists.");
        //calculate enrichment
        if(totalGenes>0){
            Map<HasGeneSet,Set<Gene>> list2element = new HashMap<HasGeneSet,Set<Gene>>();
            for(HasGeneSet list : otherLists){
                list2element.put(list,list.getGenes());
            }
            // Each other list is tested against this report's genes, using totalGenes as the
            // population size; the result maps each list to its p-value.
            Map<HasGeneSet,Double> overrep = hg.getListpValue(list2element,genes.getGenes(),totalGenes);
            Set<HasGeneSet> tempLists = new HashSet<HasGeneSet>(overrep.keySet());
            // Iterating over a copy of the key set lets entries be removed from overrep without a
            // ConcurrentModificationException.
            for(HasGeneSet list : tempLists){
                if(overrep.get(list)>THRESHOLD){
                    overrep.remove(list);
                }
            }
            
            addToSummary("# lists compared: "+otherLists.size());
            addToSummary(br());
            addToSummary("# lists with significant overlap: "+overrep.size());
            addToSummary(br());
            
            // Sorting the p-values and then finding one list with each value prints lists in
            // ascending p-value order. Removing each printed list means lists with equal values
            // are printed once each.
            List<Double> tempDoubleList = new ArrayList<Double>(overrep.values());
            Collections.sort(tempDoubleList);
            for(Double d: tempDoubleList){
                double min = d;
                for(HasGeneSet list :overrep.keySet()){
                    if(overrep.get(list)==min){
                        // %.2g keeps two significant digits, so 0.00001234 prints as "1.2e-05".
                        addToSummary(String.format("%s: p=%.2g",escapeHtml(list.getName()),min));
                        addToSummary(br());
                        overrep.remove(list);
                        break; //the key set was just modified, so stop iterating over it
                    }
                }
                
            }
            
        }
                
        for (Object geneObject : genes.getGenes()) {
            Gene g = (Gene) geneObject;
            StringBuilder sb = new StringBuilder();//contents for each cell
            for (HasGeneSet other : otherLists) {
                if (!other.equals(genes) && other.getGenes().contains(g)) {                    
                    // Lists whose comment equals BIOCARTA_COMMENT are written as a link to
                    // BIOCARTA_URL; other lists are written as plain escaped names.
                    if(other instanceof GeneList && (((GeneList)other).getComment()).equals(BIOCARTA_COMMENT))
                        sb.append("<a href="+BIOCARTA_URL+">"+escapeHtml(other.getName())+"</a>, "); //link biocarta pathways to their website
                    else
                        sb.append(escapeHtml(other.getName()) + ", ");
                }
            }
            String content;
            // Every name is followed by ", ", so the last two characters are cut; for lists A and
            // B, "A, B, " becomes "A, B".
            if(sb.length()>2){
                content = sb.substring(0,sb.length()-2); //strip off the last ", "
            }
            else{
                content= "";
            }
            
            if (content.length() > 0) {
                toAdd.put(g, content);
            }
        }
        addColumn("Other lists", toAdd);
        log.info("done with list comparison");
    }

    /**
     * Builds a term-to-gene map from Locus Link data and passes it to the map-based addGO. A null
     * largeSet is replaced by all genes, which needs a non-null session.
     */
    public void addGOfromLL(Set<Gene> largeSet,Session sess) {
        if(largeSet==null){
            largeSet = new HashSet<Gene>(sess.createQuery("from ca.mcgill.mcb.bias.hibernate.bio.Gene list").list());            
        }
        addGO(getGOfromLL(largeSet,sess));
    }
    
    /**
     * Writes one GO cell per report gene, with linked term names joined by ", ". A gene with no
     * terms gets an empty string, not the placeholder. The enrichment population is the number of
     * distinct genes annotated to any term in term2gene.
     */
    public void addGO(Map<Term, Set<Gene>> term2gene) {
        Map<Gene, String> column = new HashMap<Gene, String>();
        HyperGeometric hg = new HyperGeometric();
        
        // Inverting gives each gene its term set; genes in no term are absent and get an empty
        // cell.
        Map<Gene, Set<Term>> opposite = invertTerm2Gene(term2gene);
        for (Gene g : genes.getGenes()) {
            
            StringBuilder sb = new StringBuilder();
            Set<Term> set = opposite.get(g);
            if (set != null) {
                for (Term t : set) {
                    sb.append(getGOurl(t) + ", ");
                }
            }
            // Removes the trailing ", " left by the loop when at least one term was written.
            if (sb.length()> 4) { //strip extra ", "
                sb = sb.delete(sb.length() - 2, sb.length());
            }

            column.put(g, sb.toString());

        }
        addColumn("GO", column);
        
        //calculate enrichment
        
        Set<Gene> allGoGenes = new HashSet<Gene>();
        for (Set<Gene> hit : term2gene.values()) {
            allGoGenes.addAll(hit);
        }        
        // Each term's gene set is tested against the report's genes, with the annotated-gene count
        // from above as the population size.
        Map<Term, Double> overrep = hg.getListpValue(term2gene, genes.getGenes(), allGoGenes.size());   
        Set<Term> tempLists = new HashSet<Term>(overrep.keySet());
            for(Term list : tempLists){
                if(overrep.get(list)>THRESHOLD){
                    overrep.remove(list);
                }
            }
        addToSummary("# term : "+term2gene.keySet().size());
        addToSummary(br());

        addToSummary("# overrepresented terms : "+overrep.size());
        addToSummary(br());
            // Same ascending print-and-remove pass as for lists; the break avoids modifying the
            // key set while iterating over it.
            List<Double> tempDoubleList = new ArrayList<Double>(overrep.values());
            Collections.sort(tempDoubleList);
            for(Double d: tempDoubleList){
                double min = d;
                for(Term list :overrep.keySet()){
                    if(overrep.get(list)==min){
                        addToSummary(String.format("%s: p=%.2g",escapeHtml(list.getName()),min));
                        addToSummary(br());
                        overrep.remove(list);
                        break; //the key set was just modified, so stop iterating over it
                    }
                }
                
            }
    }

    /**
     * Reads (Locus Link id, term) pairs into a term-to-ids map, then maps each id to its genes
     * with getLL2Gene. The result is each term's gene set, which may be empty when none of its ids
     * match a gene.
     */
    public Map<Term,Set<Gene>> getGOfromLL(Set<Gene> largeSet,Session sess){
        Map<Term,Set<Gene>> answer = new HashMap<Term,Set<Gene>>();
        genes.getGenes();                
        
        Map<Term,Set<Integer>> go2ll = new HashMap<Term,Set<Integer>>();
                
        sess.createQuery("from ca.mcgill.mcb.bias.hibernate.GO.Term list").list();
        
        List ll2goRaw = sess.createQuery("select distinct bof.locusLinkId, t from ca.mcgill.mcb.bias.hibernate.GO.ll2go as bof, ca.mcgill.mcb.bias.hibernate.GO.Term as t where t.acc=bof.go_term").list();
        
        for(Object row:ll2goRaw){
            // Each row of a two-item select is an array: the Locus Link id first, then the Term.
            Integer ll = (Integer)Array.get(row,0);            
            Term t = (Term)Array.get(row,1);            
            Set<Integer> llSet = go2ll.get(t);
            if(llSet==null){
                llSet = new HashSet<Integer>();
                go2ll.put(t,llSet);
            }
            llSet.add(ll);            
        }
               
        if(largeSet==null){
            largeSet = new HashSet<Gene>(sess.createQuery("from ca.mcgill.mcb.bias.hibernate.bio.Gene list").list());
        }
        
        Map<Integer,Set<Gene>> ll2gene = getLL2Gene(sess);
        for(Term t : go2ll.keySet()){
            Set<Integer> current = go2ll.get(t);
            Set<Gene> currentGenes = new HashSet<Gene>(current.size());
            for(Integer ll: current){
                Set<Gene> tmp = ll2gene.get(ll);
                // Ids that match no gene add nothing, so a term keeps its entry even with an empty
                // set.
                if(tmp!=null && tmp.size()>0){
                    currentGenes.addAll(tmp);
                }
            }
            answer.put(t,currentGenes);
        }
        
        return answer;
    }
    
    /**
     * Genes that appear under several terms get all of those terms collected into one set.
     */
    private Map<Gene, Set<Term>> invertTerm2Gene(Map<Term, Set<Gene>> term2gene) {
        Map<Gene,Set<Term>> answer = new HashMap<Gene,Set<Term>>();
        for(Term t: term2gene.keySet()){
            Set<Gene> current = term2gene.get(t);
            for(Gene g: current){
                Set<Term> terms = answer.get(g);
                if(terms==null){
                    terms = new HashSet<Term>();
                    answer.put(g,terms);
                }
                terms.add(t);
            }
        }
        return answer;
    }

    /**
     * Counts GO terms in smallSet and largeSet through each gene's Locus Link annotations. Each
     * cell shows a term link with "k/n", where k is the number of small-set genes and n the number
     * of large-set genes having that term; a term on 3 small and 40 large genes shows "3/40". A
     * null largeSet loads all genes, and sess must be non-null.
     */
    public void addGO(Set<Gene> smallSet, Set<Gene> largeSet, Session sess) throws HibernateException {
        log.warn("starting GO");        
        Map<Term,Integer> smallSetCount = new HashMap<Term,Integer>();
        Map<Term,Integer> largeSetCount = new HashMap<Term,Integer>();
        
        
        Map<Gene,Set<Term>> gene2go = new HashMap<Gene,Set<Term>>();
        Map<Integer,Set<Term>> ll2go = new HashMap<Integer,Set<Term>>();
        Map<Gene,String> column = new HashMap<Gene,String>();
        
        sess.createQuery("from ca.mcgill.mcb.bias.hibernate.GO.Term list").list();
        log.warn("got terms");
        List ll2goRaw = sess.createQuery("select distinct bof.locusLinkId, t from ca.mcgill.mcb.bias.hibernate.GO.ll2go as bof, ca.mcgill.mcb.bias.hibernate.GO.Term as t where t.acc=bof.go_term").list();
        log.warn("got raw ll2go");
        if(largeSet==null){
            largeSet = new HashSet<Gene>(sess.createQuery("from ca.mcgill.mcb.bias.hibernate.bio.Gene list").list());            
        }
        
        for(Object row:ll2goRaw){
            Integer ll = (Integer)Array.get(row,0);            
            Term t = (Term)Array.get(row,1);            
            Set<Term> termSet = ll2go.get(ll);
            if(termSet==null){
                termSet = new HashSet<Term>();
                ll2go.put(ll,termSet);
            }
            termSet.add(t);            
        }
        log.warn("ll2go size "+ll2go.size());
        // Both sets fill one shared gene-to-terms map, so genes present in both are resolved once
        // and then extended with the same terms.
        populateGene2Term(largeSet, ll2go, gene2go);
        populateGene2Term(smallSet, ll2go, gene2go);
        
        
        populateTerm2Count(largeSet, gene2go, largeSetCount);
        // The returned total counts gene–term pairs, not distinct terms; it feeds the "# GO
        // annotations" summary line.
        int smallSetTotal= populateTerm2Count(smallSet, gene2go, smallSetCount);
        for (Gene g : smallSet) {
            
            StringBuilder sb = new StringBuilder();
            Set<Term> set = gene2go.get(g);
            if (set != null) {
                for (Term t : set) {
                    sb.append(getGOurl(t) +" "+smallSetCount.get(t)+"/"+largeSetCount.get(t)+ ", ");
                }
            }
            if (sb.length()> 4) { //strip extra ", "
                sb = sb.delete(sb.length() - 2, sb.length());
            }
            column.put(g, sb.toString());
        }
        
        addColumn("GO", column);
        
        addToSummary("# GO unique annotations: "+smallSetCount.size());
        addToSummary(br());

        addToSummary("# GO annotations: "+smallSetTotal);
        
        log.warn("done with GO");
    }

    /**
     * Adds one to a term's count for each gene in geneSet carrying it, and returns the total
     * number of pairs. Genes {T1,T2} and {T1} give T1=2, T2=1 and a return value of 3.
     */
    private int populateTerm2Count(Set<Gene> geneSet, Map<Gene, Set<Term>> gene2go, Map<Term, Integer> termCount) {
        int count=0;
        for(Gene g: geneSet){
            Set<Term> set = gene2go.get(g);
            if(set!=null){
                for(Term t: set){
                    count++;
                    if(!termCount.containsKey(t)){
                        termCount.put(t,new Integer(1));
                    }else{
                        termCount.put(t,termCount.get(t)+1);
                    }
                }
            }
            
        }
        return count;
    }

    /**
     * Gives every gene an entry, possibly an empty set, and adds the terms for each integer Locus
     * Link description. "NULL" descriptions are skipped, and non-integer ones are logged and
     * ignored. The map passed in is filled in place and also returned.
     */
    private Map<Gene, Set<Term>> populateGene2Term(Set<Gene> genes, Map<Integer, Set<Term>> ll2go, Map<Gene, Set<Term>> gene2go) {
        for(Gene g :genes){
                if(!gene2go.containsKey(g)){
                    gene2go.put(g,new HashSet<Term>());                            
                }
                Set<Term> current = gene2go.get(g);
                
               
                for(GeneAnnotation ga:g.getAnnotation(LOCUS_LINK)){
                    try{
                        if(ga.getDescription().equalsIgnoreCase(NULL_STRING)){
                            continue;
                        }
                        Integer ll = new Integer(ga.getDescription());
                        if(ll2go.containsKey(ll)){                            
                            if(ll2go.get(ll)!=null){
                                current.addAll(ll2go.get(ll));
                            }
                        }
                    }catch(NumberFormatException e){                        
                        log.error("non-integer description ("+ga.getDescription()+") for annotation "+ga+" of type "+LOCUS_LINK+". Annotation ignored.");                        
                    }
                }
            
            }
        return gene2go;
    }
    
    /**
     * Groups genes by integer Locus Link id, taken from every annotation whose source is
     * LOCUS_LINK and whose description is not "NULL". Descriptions that do not parse are logged
     * and skipped.
     */
    private Map<Integer,Set<Gene>> getLL2Gene(Session sess){
        Map<Integer,Set<Gene>> answer = new HashMap<Integer,Set<Gene>>();
        // TODO this is slow. we should be getting the annotations directly instead.
        System.out.println("THIS IS SLOW!!! We should be getting the annotations directly instead.");
        List<GeneAnnotation> gal = sess.createQuery("select ga from ca.mcgill.mcb.bias.hibernate.bio.GeneAnnotation ga where ga.source='"+LOCUS_LINK+"' and ga.description!='"+NULL_STRING+"'").list();
        for(GeneAnnotation ga : gal){
            try{
                Integer ll = new Integer(ga.getDescription());
                Set<Gene> geneSet = answer.get(ll);
                if(geneSet==null){
                    geneSet=new HashSet<Gene>();
                    answer.put(ll,geneSet);
                }
                    geneSet.add(ga.getGene());
                    
            }catch(NumberFormatException e){                        
                        log.error("non-integer description ("+ga.getDescription()+") for annotation "+ga+" of type "+LOCUS_LINK+". Annotation ignored.");                        
            }
        }
        
        return answer;
    }
    
    /**
     * A null term gives a placeholder. Otherwise the link uses the term accession in the URL and
     * the escaped term name as its text.
     */
    public Tag getGOurl(Term term) {
        if (term == null) {
            return blank();
        }
        Tag link = new Tag("a",
                "href=\"" + GO_BASE_URL + escapeHtml(term.getAcc()) + "\"");
        link.add(escapeHtml(term.getName()));
        return link;
    }

    
    /**
     * Clearing first means the title holds only the newest text; that text is escaped once here.
     */
    public void setTitle(String newTitle) {
        title.clear();
        title.add(escapeHtml(newTitle));
    }

    
    /**
     * Returns the stored, already escaped text, so callers that add it to the page must not escape
     * it again.
     */
    public String getTitle() {
        StringBuilder sb = new StringBuilder();
        for (Object titlePart : title) {
            sb.append(titlePart.toString());
        }
        return sb.toString();
    }

    private Tag br() {
        return new Tag("br", false);
    }

    /**
     * Placeholder put into cells with no value, and used as the container for the summary block.
     */
    private Tag blank() {
        return new Tag("!-- blank, please ignore --", false);
    }

    /**
     * Null passes through as null. Quotes are escaped as well, so the result can also go inside a
     * quoted attribute. For example, "a<b" becomes "a&lt;b".
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                // The single quote is written as a numeric entity.
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
