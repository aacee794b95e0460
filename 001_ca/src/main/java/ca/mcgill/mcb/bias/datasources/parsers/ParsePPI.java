/*
 * Loads protein-protein and genetic interaction data into the database and walks existing complex
 * data through Hibernate, driven by command-line words and file names. main sets up log4j, a
 * MySQL-backed schema manager whose connection values come from ppi.* system properties, and a
 * Hibernate session from BiasCore. It then handles each argument in order, either as a named
 * command or as a file dispatched by its path ending. Genetic interaction files go through
 * addGeneticInteractions, which resolves yeast gene names to ids and creates interaction and
 * description tuples. Command failures are caught per argument, but an exception from a file
 * branch reaches main's outer catch and stops the remaining arguments.
 */
package ca.mcgill.mcb.bias.datasources.parsers;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.bio.GeneTuple;
import ca.mcgill.mcb.bias.datasources.bio.SpeciesTuple;
import ca.mcgill.mcb.bias.datasources.bio.genetic.GeneticInteraction;
import ca.mcgill.mcb.bias.datasources.bio.genetic.GeneticInteractionDescription;
import ca.mcgill.mcb.bias.datasources.lit.ReferencesInSet;
import ca.mcgill.mcb.bias.datasources.lit.SetOfReferences;
import ca.mcgill.mcb.bias.datasources.sql.CannedQueries;
import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.SimpleSchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SqlQueries;
import ca.mcgill.mcb.bias.datasources.sql.XMLSchemaWriter;
import ca.mcgill.mcb.bias.datasources.tech.TechniqueDescription;
import ca.mcgill.mcb.bias.hibernate.bio.protProt.Complex1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Parse raw PPI files, XML or not, into BIAS.
 */
public class ParsePPI {
   public final static boolean SYNC = false;
   /**
    * Assigned in main before any argument is handled; moveInteractionData logs through it.
    */
   static Logger logger;

   public static void main(String[] args) {

       logger = Logger.getLogger(ParsePPI.class);
       // Sends log4j output to the console with a default layout.
       BasicConfigurator.configure();

       try {
           // create the mysql queries object
           // The connection values can be set with -Dppi.host, -Dppi.user, -Dppi.password, -Dppi.database.
           SqlQueries queries = new MySqlQueries(System.getProperty("ppi.host", "genf"), System.getProperty("ppi.user", "oldBadWay"),
                   System.getProperty("ppi.password", "TimeLimitedOnly"), System.getProperty("ppi.database", "bias"));
           // create the schema manager
           SchemaManager sm = new SimpleSchemaManager(queries);

           // Connect to Hibernate.
           // biasc, in turn, instantiates the connection.
           BiasCore biasc = new BiasCore();
           // This session is used only by the two move commands.
           Session sess = biasc.connectToDatabase("default",null);

           for (int i = 0; i < args.length; i++) {
               // Accepted as a no-op so the word is not treated as a file name.
               if (args[i].equalsIgnoreCase("createTables")){
                   // nothing to do
               }
               else if (args[i].equalsIgnoreCase("xml")) {
                   try {
                       // Each table object is built from the schema manager so its schema can be
                       // printed as XML by XMLSchemaWriter below.
                       GeneticInteraction gi = new GeneticInteraction(sm);
                       GeneticInteractionDescription gid = new GeneticInteractionDescription(sm);
                       TechniqueDescription td = new TechniqueDescription(sm);
                       SetOfReferences sor = new SetOfReferences(sm);
                       ReferencesInSet ris = new ReferencesInSet(sm);

                       System.out.println("==========================================");
                       System.out.println(new XMLSchemaWriter().table2XML(td));
                       System.out.println("==========================================");
                       System.out.println(new XMLSchemaWriter().table2XML(sor));
                       System.out.println("==========================================");
                       System.out.println(new XMLSchemaWriter().table2XML(gid));
                       System.out.println("==========================================");
                       System.out.println(new XMLSchemaWriter().table2XML(ris));
                       System.out.println("==========================================");

                   } catch (Exception e) {
                       e.printStackTrace();
                   } finally {
                       // exit inside finally ends the process after the dump whether or not it
                       // succeeded, so later arguments are ignored.
                       System.exit(0);
                   }
               } else if (args[i].equalsIgnoreCase("references")) {//default set
                   try {
                       addReferences(sm);
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
               }
               else if (args[i].equalsIgnoreCase("moveComplexes")) {
                   try {
                       moveComplexesToNewTable(sm, sess);
                   } catch (Exception e) {
                       e.printStackTrace();  
                   }
               }
               else if (args[i].equalsIgnoreCase("moveinteractions")) {
                   try {
                       moveInteractionData(sm, sess);
                   } catch (Exception q) {
                       q.printStackTrace();   
                   }
               }
               else {
                   File data = new File(args[i]);
                   // Opened before the suffix checks, so each non-command argument must be an
                   // existing file; the finally closes it on every path. The .xin branch reads the
                   // File itself instead of this reader.
                   BufferedReader read = new BufferedReader(new FileReader(data));
                   try {
                   // the first four file types are recognized but not imported
                   if (data.getAbsolutePath().endsWith("modified_ppi120803.tab.txt")) {
                   }
                   else if (data.getAbsolutePath().endsWith("complex.171103")) {
                   }
                   else if (data.getAbsolutePath().endsWith("modcomplexcat.scheme.txt")){
                   }
                   else if (data.getAbsolutePath().endsWith("complexcat.xml")) {
                   }
                   else if (data.getAbsolutePath().endsWith(".xin")) {
                       //this gets all the xml files
                       getDIPInteractions(data, sm);
                       System.out.println("added DIP interactions");
                   } else if (data.getAbsolutePath().endsWith(".gavin")) {
                       // The dataset label given here selects the reference by author prefix in
                       // addNonInteractions.
                       addNonInteractions("gavin", read, sm);
                       System.out.println("added negative interactions");
                   } else if (data.getAbsolutePath().endsWith(".uetz")) {
                       addNonInteractions("uetz", read, sm);
                       System.out.println("added negative interactions");
                   } else if (data.getAbsolutePath().endsWith(".ho")) {
                       addNonInteractions("ho", read, sm);
                       System.out.println("added negative interactions");
                   } // Add the genetic interactions and non des as new styles.
                   else if (data.getAbsolutePath().endsWith("p.tong")) {
                       // The two suffixes differ only in their first letter, p for positives and n
                       // for negatives; the boolean selects the column layout.
                       addGeneticInteractions("tong", read, sm, true);
                       System.out.println("added Tong interactions");
                   } else if (data.getAbsolutePath().endsWith("n.tong")) {
                       addGeneticInteractions("tong", read, sm, false);
                       System.out.println("added Tong negatives");
                   }
                   } finally {
                       read.close();
                   }
               }
           }
       }
       catch (Exception e) {
           e.printStackTrace();
       }
   }

   private static void addNonInteractions(String dataset,BufferedReader read,SchemaManager sm){
       CannedQueries cq = sm.getCannedQueries();
       System.out.println("Now adding the single-complexes from "+ dataset);
       // The label with a trailing % is passed to the lookup and the first id returned is used, so
       // an empty result throws ArrayIndexOutOfBoundsException.
       int[] refs = cq.getRefIDFromAuthor(dataset+"%");
       int reference_id = refs[0];
       IList existing_interactions = new IList();
       // For every dataset but one, each interaction of the reference is gathered with its genes
       // into an IList before getSingletons is called.
       if (!(dataset.equalsIgnoreCase("uetz"))){
           ArrayList ids = cq.getInteractionFromRefID(reference_id);
           for (int j=0;j<ids.size();j++){
               ArrayList geneArr = cq.getGenesinInteraction((Integer)ids.get(j));
               existing_interactions.add(new Interaction(geneArr,reference_id));
           }
           existing_interactions.getSingletons();
           int technique=5;
       }
       else{
           int technique=1;
       }
   }

   private static void getDIPInteractions(File f, SchemaManager sm) {
      try {
           // The parser gets its own FileReader on the file and getComplexes does the parsing; any
           // exception is printed and rethrown, which ends main's argument loop.
           XMLComplexParser parser = new XMLComplexParser(sm, new FileReader(f));
           CannedQueries cq = sm.getCannedQueries();

           parser.getComplexes();

           int setOfRef_id = -1;
       }catch (Exception e) {
           e.printStackTrace();
           throw new RuntimeException(e);
       }
   }
   /**
    * Parses a tab-delimited yeast genetic interaction file. Positive files hold gene1, gene2,
    * gene2's systematic name, score and effect, optionally followed by author and year. Negative
    * files hold the three gene columns and a Y/N effect. Each resolved gene pair gets an
    * interaction tuple and a description tuple; rows with an unresolved gene are only printed.
    */
   private static void addGeneticInteractions(String dataset,BufferedReader read,SchemaManager sm, boolean are_positives){
       String line = "";
       int size=0;
       CannedQueries cq = sm.getCannedQueries();
       // Declared outside the line loops, so a line whose layout sets no reference keeps the
       // previous line's value.
       int ref=0;
       try{
       GeneticInteraction gi = new GeneticInteraction(sm);
       GeneticInteractionDescription gid = new GeneticInteractionDescription(sm);
       SetOfReferences sor = new SetOfReferences(sm);
       ReferencesInSet ris = new ReferencesInSet(sm);
       SpeciesTuple yeast = SpeciesTuple.speciesFromName("yeast", sm);
       if (are_positives){
             //skip the first line
           int i;
           // Runs once: prints and skips the header, leaving i at 1 so it serves as the line
           // number printed below.
           for (i = 0; i < 1; i++)
               System.out.println("::::" + read.readLine());

           System.out.println("gene1\tgene2\tgene2sys\tscore\teffect\tauthor\tyear");
           while(read.ready()) {
               line=read.readLine();
               StringTokenizer tok = new StringTokenizer(line,"\t");
               int j=0;
               System.out.println("line "+i++);
               // Total token count taken before any token is read, used below to tell the 5- and
               // 7-column layouts apart.
               size=tok.countTokens();
               String gene1= tok.nextToken();
               String gene2= tok.nextToken();
               String gene2sys= tok.nextToken();
               String score= tok.nextToken();
               String effect= tok.nextToken();
               // map allele names to their gene names
               if (gene1.equalsIgnoreCase("CDC45-1")){
                   gene1="CDC45";
               }
               else if (gene1.equalsIgnoreCase("CDC42-118"))
                   gene1="CDC42";
               else if (gene1.equalsIgnoreCase("CDC7-1"))
                   gene1="CDC7";
               else if (gene1.equalsIgnoreCase("MYO2-14"))
                   gene1="MYO2";
               // Only gene1 gets the allele mapping above; -1 below marks a gene that could not be
               // resolved.
               GeneTuple gt1 = GeneTuple.geneFromNameAndSpecies(gene1, yeast, sm);
               GeneTuple gt2 = GeneTuple.geneFromNameAndSpecies(gene2, yeast, sm);
               int g1id,g2id;
               if (gt1!=null)
                   g1id = gt1.getID();
               else
                   g1id=-1;
               if (gt2!=null){
                   g2id = gt2.getID();
               }
               else{
                   // When gene2's common name does not resolve, its systematic name from the third
                   // column is tried before giving up.
                   gt2 = GeneTuple.geneFromNameAndSpecies(gene2sys, yeast, sm);
                   if (gt2!=null){
                       g2id = gt2.getID();
                   }
                   else{
                       g2id=-1;
                   }
               }
               // SS and SL are expanded; any other code is kept with a leading "?", so "XY" is
               // stored as "?XY".
               if (effect.equals("SS"))
                   effect="synthetic sick";
               else if (effect.equals("SL")){
                   effect="synthetic lethal";
               }
               else{
                   effect="?"+effect;
               }
               System.out.print(g1id+"\t"+g2id+"\t"+gene2sys+"\t\t"+score+"\t\t"+effect);
               // A new id is taken for every line, before checking whether both genes resolved.
               int gi_id = gi.getNextID();
               if (g1id !=-1 && g2id !=-1){
                   // Row order is interaction id, gene1 id, gene2 id; positive lines always get a
                   // new interaction, without checking for an existing one.
                   SimpleGenericTuple giTuple = new SimpleGenericTuple(gi,new Object[]{new Integer(gi_id),new Integer(g1id),new Integer(g2id) },true,false);
                   // With 7 tokens the last two are a quoted author with a trailing comma and a
                   // year; six known pairs map to references 1 to 6, and any other pair maps to
                   // -2.
                   if(size ==7){// multiple input
                       String name = tok.nextToken();
                       String date = tok.nextToken();
                       if (name.equals("\"Tong,\"")&&date.equals("2001")){
                           ref=1;
                       }
                       else if (name.equals("\"Bellaoui,\"")&&date.equals("2003")){
                           ref=2;
                       }
                       else if (name.equals("\"Kozminski,\"")&&date.equals("2003")){
                           ref=3;
                       }
                       else if (name.equals("\"Goehring,\"")&&date.equals("2003")){
                           ref=4;
                       }
                       else if (name.equals("\"Krogan,\"")&&date.equals("2003")){
                           ref=5;
                       }
                       else if (name.equals("\"Huang,\"")&&date.equals("2003")){
                           ref=6;
                       }
                       else{
                          ref=-2;
                       }
                   }//end size =7
                   else if(size ==5){//only one input
                       // A 5-token line has no author column and gets reference 7.
                       ref=7;
                   }
                   else if(size !=7 && size !=5){
                       // Prints the tokens left after the five already read, that is size minus 5,
                       // and leaves ref unchanged.
                       System.out.println("---not 5 or 7: "+tok.countTokens());
                   }
                   // Description row: new id, interaction id, "score:" plus the trimmed score ("
                   // 0.5 " gives "score:0.5"), 8, the expanded effect and the reference.
                   SimpleGenericTuple gidTuple = new SimpleGenericTuple(gid, new Object[]{new Integer(gid.getNextID()),new Integer(gi_id),new String("score:"+score.trim()),new Integer(8),effect,new Integer(ref)},true,false);
               }
               // Printed for unresolved pairs too, where it shows the last reference assigned.
               System.out.println( "\t"+ref);
           }
       }//positives
       else{//negatives
           // Only the Y and N codes are rewritten below; any other code is stored unchanged.
           boolean interaction=true;
           //skip the first line
           int i;
           for (i = 0; i < 1; i++)
               System.out.println("::::" + read.readLine());
           System.out.println("gene1\tgene2\tgene2sys\teffect");
           while(read.ready()) {
               line=read.readLine();
               StringTokenizer tok = new StringTokenizer(line,"\t");
               int j=0;
               System.out.println("::::line "+i++);
               // Counted, but negative lines read only their first four tokens.
               size=tok.countTokens();
               String gene1= tok.nextToken();
               String gene2= tok.nextToken();
               String gene2sys= tok.nextToken();
               String effect= tok.nextToken();
               // map allele names to their gene names
               if (gene1.equalsIgnoreCase("CDC45-1")){
                   gene1="CDC45";
               }
               else if (gene1.equalsIgnoreCase("CDC42-118"))
                   gene1="CDC42";
               else if (gene1.equalsIgnoreCase("CDC7-1"))
                   gene1="CDC7";
               else if (gene1.equalsIgnoreCase("MYO2-14"))
                   gene1="MYO2";
               // Same lookup, -1 marking and systematic-name fallback as the positive branch.
               GeneTuple gt1 = GeneTuple.geneFromNameAndSpecies(gene1, yeast, sm);
               GeneTuple gt2 = GeneTuple.geneFromNameAndSpecies(gene2, yeast, sm);
               int g1id,g2id;
               if (gt1!=null)
                   g1id = gt1.getID();
               else
                   g1id=-1;
               if (gt2!=null){
                   g2id = gt2.getID();
               }
               else{
                   gt2 = GeneTuple.geneFromNameAndSpecies(gene2sys, yeast, sm);
                   if (gt2!=null){
                       g2id = gt2.getID();
                   }
                   else{
                       g2id=-1;
                   }
               }
               if (effect.equals("Y")){
                   effect="interaction";
                   interaction=true;
               }
               else if (effect.equals("N")){
                   interaction=false;
                   effect= "non-interaction";
               }
               System.out.print(g1id+"\t"+g2id+"\t"+gene2sys+"\t"+effect+":");
               if (g1id !=-1 && g2id !=-1){
                   // An existing interaction for this gene pair is reused, and an id below 1
                   // counts as none: only then is a new interaction created. Every description of
                   // this file has reference 7.
                   int gi_id = cq.getGeneticInteraction(g1id, g2id);
                   ref=7;
                   if (gi_id <1){
                       gi_id = gi.getNextID();
                       System.out.println("new genetic interaction " + gi_id+"....");
                       SimpleGenericTuple giTuple = new SimpleGenericTuple(gi,new Object[]{new Integer(gi_id),new Integer(g1id),new Integer(g2id) },true,false);
                   }
                   else
                       System.out.print("existing genetic interaction "+gi_id+"....");
                   System.out.println("with effect "+effect);
                   // Description text is fixed, with 8 and the expanded effect as in the positive
                   // branch.
                   SimpleGenericTuple gidTuple = new SimpleGenericTuple(gid, new Object[]{new Integer(gid.getNextID()),new Integer(gi_id),new String("neighborhood density analysis"),new Integer(8),effect, new Integer(ref)},true,false);
               }
           }
       }
       }catch (Exception e){
           // Rethrown so that main's outer catch stops the remaining arguments.
           e.printStackTrace();
           throw new RuntimeException(e);
       }
   }
   private static void moveInteractionData(SchemaManager sm,Session session){
        CannedQueries cq = sm.getCannedQueries();
        try{
            
            // Walks literature reference ids 1 to 23.
            for(int i=1;i<=23;i++){
                cq.getGeneComplexFromRefID(i);
                System.out.println("working on reference id " + i);
                // Technique per reference: 1-3, 7-9 and 14 get 1; 4 gets 8; 5 and 6 get 10; 15
                // gets 9; 10-13 and 16-23 get null. For example i=7 fails both i<=6 and i>=10, so
                // it takes the else branch with 1.
                Integer tech_id;
                // Give a default Technique description 
                if (i>=4 && (i<=6 || i>=10) && i != 14) {
                    if (i==4)
                        tech_id = new Integer(8);
                    else if (i==5 || i==6)
                        tech_id = new Integer(10);
                    else if (i==15)
                        tech_id= new Integer(9);
                    else
                        tech_id=null;
                } else {
                    tech_id  = new Integer(1);
                }
                Query hqlQuery = null;
                // A null technique selects the query without the technique join; the comparison
                // unboxes tech_id.
                if (tech_id != null && tech_id>0){
                    // Selects distinct complexes reached through ProteinInComplex from an
                    // interaction whose reference set contains reference i and whose description's
                    // technique has id tech_id; both ids are concatenated into the HQL.
                    hqlQuery = session.createQuery("select distinct comp from Complex1 comp, ProteinProteinInteractionDescription ppid left join ppid.technique td, ProteinInComplex pic, ProteinProteinInteraction ppi, SetOfReferences1 setOfRef, LiteratureReference1 litRef inner join setOfRef.references refs where ppid.proteinProteinInteraction=ppi.id and td.ID=" + tech_id + " and litRef.id = " + i + " and ppi.setOfReferences=setOfRef.id" +  " and litRef=refs and comp.id=pic.complex and ppi.complex=pic.id");
                }
                else{// no technique for this reference
                    hqlQuery = session.createQuery("select distinct comp from Complex1 comp, ProteinInComplex pic, ProteinProteinInteraction ppi, SetOfReferences1 setOfRef, LiteratureReference1 litRef inner join setOfRef.references refs where litRef.id=" + i + " and ppi.setOfReferences=setOfRef.id" +  " and litRef=refs and comp.id=pic.complex and ppi.complex=pic.id");
                }
                List<Complex1> comp_list = hqlQuery.list();
                logger.info("got complex list for reference " + i + " of size"+ comp_list.size());
                for (int j=0; j<comp_list.size();j++){
                    Complex1 prot_comp = comp_list.get(j);
                    List prot_list = null;


                    // Loads the Translation proteins linked to this complex through
                    // ProteinInComplex, and the count is logged.
                    Query protQuery = session.createQuery("select proteins from Translation proteins, ProteinInComplex pic where proteins.id=pic.protein and pic.complex="+comp_list.get(j).getId()+"" );
                    prot_list = protQuery.list();
                    logger.info("got a protein list for complex "+comp_list.get(j).getId()+" containing " + prot_list.size() + " proteins");
                    for(int p=0;p<prot_list.size();p++){
                    }//for each protein
                }//for each complex
            }
        }catch (Exception s){
            // Any exception ends the walk, so later reference ids are skipped.
            s.printStackTrace();
        }
    }
   
   private static void moveComplexesToNewTable(SchemaManager sm, Session session) throws EntityException {
        ArrayList comp_info=null;
        CannedQueries cq = sm.getCannedQueries();
        // Outside the try, so a failure fetching all complexes propagates to main's catch for this
        // command.
        ArrayList all_complexes = cq.getAllComplexes();
        int reference_id = 0;
        int new_complex_id = 0;
        Integer parent_id = null;
        try{
            for (int i = 0; i < all_complexes.size(); i++) {
                // Each id is cast to Integer; element 3 of the returned info holds the parent
                // complex id or null.
                comp_info = cq.getComplexInfoFromID((Integer)all_complexes.get(i));
                // Get the parent complex
                if (comp_info.get(3) == null) parent_id = null;
                else parent_id = (Integer)comp_info.get(3);
              }
            }
        catch (Exception f){
	    // Any exception ends the loop over complexes after printing.
	    f.printStackTrace();
	}
   }
    private static void addReferences(SchemaManager sm) throws SQLException, EntityException{
    }
}
