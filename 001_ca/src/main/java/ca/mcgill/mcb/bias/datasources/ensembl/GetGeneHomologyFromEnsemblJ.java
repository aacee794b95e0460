/*
 * Copies gene homology pairs from an Ensembl Compara database into the local database's Homology
 * table for two species given by local species ids. All the work runs from the constructor: it
 * connects to the local database and to Compara, then calls getThemByChromosome. That method loads
 * species names and chromosomes from the local database and, for each chromosome id in a fixed
 * range, sends the chromosome's genes in one Compara fetch. It then sends one more fetch bounded
 * by id 102. Each returned pair is mapped back to local gene ids through GENE_ANNOTATION and saved
 * by saveHomology, which first checks both orderings of the pair for an existing row.
 */
package ca.mcgill.mcb.bias.datasources.ensembl;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.sql.CannedQueries;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.QueryFactory;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.ensembl.datamodel.CoordinateSystem;
import org.ensembl.datamodel.FeaturePair;
import org.ensembl.datamodel.Location;
import org.ensembl.driver.Driver;
import org.ensembl.driver.compara.HomologyAdaptor;

public class GetGeneHomologyFromEnsemblJ  {
	
    /**
     * Compara driver for this run; the homology adaptor below is taken from it.
     */
    private Driver driver;
	/**
	 * The static query and schema handles are set by the constructor and read by every helper, so
	 * no helper works before a constructor has run.
	 */
	private static QueryFactory factory;
	private static CannedQueries cannedQueries;
    /**
     * Adaptor whose fetch calls supply every homology pair this class stores.
     */
    private static HomologyAdaptor homologyAdaptor;
    private static SchemaManager sm; 
    
    /**
     * Local species ids: speciesId1 chooses the chromosomes and genes that are queried, and
     * speciesId2 is the species whose homologs are requested.
     */
    private int speciesId1;
    private int speciesId2;
    
    /**
     * Assigned in each constructor call, which also adds a new timestamped file appender to it.
     */
    private static Logger logger;      //for msging 
          
    /**
     * Runs the whole import in the constructor; any exception is printed and not rethrown, so a
     * caller cannot see failure from the constructor itself.
     */
    public GetGeneHomologyFromEnsemblJ(int speciesId1, int speciesId2, String ensDBName){
        try {
        	
        	this.speciesId1 = speciesId1;
        	this.speciesId2 = speciesId2;        	
	            
			logger = Logger.getLogger(this.getClass());    
		    // The log file name carries a year_day_hour_minute stamp, so runs in different minutes
		    // write to different files.
		    logger.addAppender(new FileAppender(new SimpleLayout(),"getGeneHomologyFromEnsemblJ"+ this.getTimeStr() + ".log"));
		    
		    BiasCore bc = new BiasCore();
			sm = bc.connectToDatabase("default");
			cannedQueries = sm.getCannedQueries();
			factory = sm.getQueryFactory();
			// The compara database name given by the caller picks which Compara release is read.
			driver =  bc.getEnsemblComparaDriver(ensDBName);
               
			logger.info("constructor");           
            homologyAdaptor = (HomologyAdaptor) driver.getAdaptor("homology");   
 
            // A null adaptor is only logged; the later fetch calls then throw and end in their
            // handlers.
            if (homologyAdaptor != null)
               logger.info("homologyAdaptor created");
            else
               logger.error("homologyAdaptor null");

            logger.info("Getting gene homology from Ensemble for speciesId1: " + speciesId1 + " speciesId2: " + speciesId2);    
            // Must come last, since it depends on every field set above.
            getThemByChromosome();                         		
        }
        catch (Exception e) {
            e.printStackTrace();
        } 
    }

    /**
     * With anything other than exactly two arguments, the species ids 2 and 4 are used; a
     * non-numeric argument makes parseInt throw, and the exception is printed.
     */
    public static void main(String [] args){
    	try {
       
     		int speciesId1 = 0;
     		int speciesId2 = 0;
     		//the database name we should ask ensambl about
     		String ensDBName = "ensemblCompara";
     		
     		if (args.length != 2) {
     		    new GetGeneHomologyFromEnsemblJ(2, 4, ensDBName);
     		}        		
     		else {
     			speciesId1 = Integer.parseInt(args[0]);
     			speciesId2 = Integer.parseInt(args[1]);     			
 
     	    	new GetGeneHomologyFromEnsemblJ(speciesId1, speciesId2, ensDBName);
     		}
    	}
    	catch(Exception e) {
    		e.printStackTrace();
    	}
	
	}
    
    /**
     * Per-gene variant: walks each chromosome of speciesId1 and queries Compara one locus at a
     * time by location, rather than one batch per chromosome.
     */
    private void GetThemByGene(){
    	try{
    		CoordinateSystem chromosomeCS = new CoordinateSystem("chromosome");
            
    		String speciesName1 = this.getSpeciesName(speciesId1);
            String speciesName2 = this.getSpeciesName(speciesId2);  
            
            logger.info("Getting chromosome ids");
            List chromosomes1 = getChromosomesFromLocalDB(speciesId1);
    		for (int j = 0; j < chromosomes1.size(); j++){
    	        GenericTuple currentChrTuple = (GenericTuple)chromosomes1.get(j);  	 
    	        // The chromosome id and name are read from columns 0 and 2, the two columns
    	        // requested in getChromosomesFromLocalDB.
    	        int chromosomeId = ((Integer)currentChrTuple.getValue(0)).intValue();		        				       
    	        String chromosomeName = (String)currentChrTuple.getValue(2); 
    	        
                List loci1 = getChromosomeLoci(chromosomeId); 
                
                logger.info("Chromosome " + chromosomeName + " # of genes: "  + loci1.size());
                for (int i = 0; i < loci1.size(); i++){
	                  this.getHitGeneFromEnsembl((GenericTuple)loci1.get(i), chromosomeName, speciesName1, speciesName2, chromosomeCS);
                }
    		}
    	}
        catch (Exception e) {
            e.printStackTrace();
        } 
    }
    
    /**
     * Batch path, one Compara fetch per chromosome instead of per gene, which the constructor
     * runs.
     */
    private void getThemByChromosome(){
    	try{
    		CoordinateSystem chromosomeCS = new CoordinateSystem("chromosome");
            
    		String speciesName1 = this.getSpeciesName(speciesId1);
            String speciesName2 = this.getSpeciesName(speciesId2);        
            
            logger.info("Getting chromosome ids");
            List chromosomes1 = this.getChromosomesFromLocalDB(speciesId1);
            
            for (int j = 0; j < chromosomes1.size(); j++){
    	        GenericTuple currentChrTuple = (GenericTuple)chromosomes1.get(j);  	 
    	        int chromosomeId = ((Integer)currentChrTuple.getValue(0)).intValue();		        				       
    	        String chromosomeName = (String)currentChrTuple.getValue(2); 
    	        logger.info("getting pairs for " + chromosomeName);
    	        
    	        // Only chromosome ids 57 to 102 inclusive are fetched one by one; for example id
    	        // 56 is skipped and id 102 is done here.
    	        if (chromosomeId <= 102 & chromosomeId > 56)
    	          this.getHitGeneFromEnsembl(chromosomeId, chromosomeName, speciesName1, speciesName2, chromosomeCS);
    		}
            
            // One final fetch for the genes that selectGenesOnLastChromosomes returns for bound
            // 102, run after the loop whatever the loop processed.
            this.getHitGeneFromEnsembl(102, speciesName1, speciesName2, chromosomeCS);    		
    	}
        catch (Exception e) {
            e.printStackTrace();
        } 
    }
    
	/**
	 * Returns the id and name rows of CHROMOSOME for one species, ordered by id; on failure it
	 * returns null, and the caller's size() call then throws into its own handler.
	 */
	private ArrayList getChromosomesFromLocalDB(int speciesId) {
		ArrayList chromosomes = null;
		try {
		    GenericEntity chrTable = sm.getEntity("CHROMOSOME"); 
		    
    		ArrayList cols = new ArrayList();
    		cols.add(new Integer(0)); //id
    		cols.add(new Integer(2)); //name		
		
    		// a mapping between wanted columns and new values for where clause
    	    HashMap matching = new HashMap();
            logger.info(new Integer(speciesId));
    	    // Column 1 of CHROMOSOME is matched against the species id.
    	    matching.put(new Integer(1), new Integer(speciesId)); //species_id					
    		
    		ArrayList order = new ArrayList();
    		order.add(new Integer(0)); //id
    		
        	chromosomes = (ArrayList)factory.getTuples(chrTable, true, cols, matching, order);
		}
	    catch (Exception e) {
		  e.printStackTrace();
	    }
		
	    return chromosomes;
	}
	
	/**
	 * Returns all LOCUS rows on one chromosome ordered by gene_id, or the empty list if the query
	 * throws.
	 */
	private List getChromosomeLoci(int chromosomeId){
		ArrayList loci = new ArrayList();
		try{
		    GenericEntity locusTable = sm.getEntity("LOCUS");   
    		
    		ArrayList cols = new ArrayList();
    		cols.add(new Integer(0)); //id
    		cols.add(new Integer(1)); //gene_id
    		cols.add(new Integer(2)); //chromosome_id		
    		cols.add(new Integer(3)); //start
    		cols.add(new Integer(4)); //stop
    		
    		// a mapping between wanted columns and new values for where clause
    	    HashMap matching = new HashMap();
    	    matching.put(new Integer(2), new Integer(chromosomeId)); //chromosome id		
    		
    		ArrayList order = new ArrayList();
    		order.add(new Integer(1)); //gene_id 
    		
        	loci = (ArrayList)factory.getTuples(locusTable, true, cols, matching, order);   
		}
		catch (Exception e) {
		  e.printStackTrace();
	    }
		
		return loci;
	}
	
	/**
	 * Maps an Ensembl identifier to a local gene id using the first matching GENE_ANNOTATION row
	 * by annotation_id; -1 means not found or query failure, and callers skip any pair with a -1.
	 */
	private int getGeneIdFromEnsemblId(String ensemblID){
		int geneId = -1;
		try{
			GenericEntity annotTable = sm.getEntity("GENE_ANNOTATION");     
    		
    		ArrayList cols = new ArrayList();
    		cols.add(new Integer(0)); //annotation_id
    		cols.add(new Integer(1)); //gen_id		
    		
    		// a mapping between wanted columns and new values for where clause
    		HashMap matching = new HashMap();
    		// Column 4 holds the identifier text, the same column getGeneEnsId reads back.
    		matching.put(new Integer(4), ensemblID); //identifier		
    		
    		ArrayList order = new ArrayList();
    		order.add(new Integer(0)); //annotation_id		
    		
        	ArrayList tuples = (ArrayList)factory.getTuples(annotTable, true, cols, matching, order);
        	
        	if (tuples != null && tuples.size() > 0)
        		geneId = ((Integer)((GenericTuple)tuples.get(0)).getValue(1)).intValue();        	           		        		
        	else 
  			  logger.info("gene not found: " + ensemblID);
		}
		catch (Exception e) {
		  e.printStackTrace();
	    }
		
		return geneId;
	}
	
	/**
	 * Looks up the SPECIES tax_name for an id; null when no row matches or the query fails, and
	 * that null is then passed on to Compara as the species name.
	 */
	private String getSpeciesName(int speciesId){
		String speciesName = null;
		try{
			GenericEntity speciesTable = sm.getEntity("SPECIES");     
    		
    		ArrayList cols = new ArrayList();
    		cols.add(new Integer(0)); //species_id
    		cols.add(new Integer(1)); //tax_name		
    		
    		// a mapping between wanted columns and new values for where clause
    		HashMap matching = new HashMap();
    		matching.put(new Integer(0), new Integer(speciesId)); //species_id		
    		
    		ArrayList order = new ArrayList();
    		order.add(new Integer(0)); //species_id		
    		
        	ArrayList tuples = (ArrayList)factory.getTuples(speciesTable, true, cols, matching, order);
        	
        	if (tuples != null && tuples.size() > 0){
        		speciesName = (String)((GenericTuple)tuples.get(0)).getValue(1);
        	}
        	logger.info("species name: " + speciesName);
		}
		catch (Exception e) {
		  e.printStackTrace();
		  logger.error("no species name");
	    }
		
		return speciesName;
	}
	       
    /**
     * Reverse of getGeneIdFromEnsemblId: finds a gene's annotation row whose column 2 is "Ensembl
     * ID" and returns its column 4, or null if there is none.
     */
    private  String getGeneEnsId(Integer geneId) {    
		String geneEnsId = null;
    	try{
    		GenericEntity geneAnnotationTable = sm.getEntity("GENE_ANNOTATION"); 

    		HashMap m = new HashMap();
    		String type = "Ensembl ID";
    		m.put(new Integer(1), geneId);        
    		m.put(new Integer(2), type);    	
    		// This getTuples form takes only the match map, so whole rows come back and column 4
    		// can be read.
    		ArrayList geneAnnotation = factory.getTuples(geneAnnotationTable, m);
    		
    		if (geneAnnotation.size() > 0)     			
    			geneEnsId = (String)((GenericTuple)geneAnnotation.get(0)).getValue(4);
		}
		catch (Exception e) {
		  e.printStackTrace();
	    }
		
    	return geneEnsId;
    } 
    
    //does all genes on the chromosomes after the given one
    private void getHitGeneFromEnsembl(int lastNotInclChrId, String speciesName1, String speciesName2, CoordinateSystem chromosomeCS){
    	try{
    		// Builds one array of Ensembl ids for all of those genes, with null for a gene lacking
    		// an annotation, and sends it in a single fetch.
    		List geneIdsOnLast = cannedQueries.selectGenesOnLastChromosomes(this.speciesId1, lastNotInclChrId);   
    		String[] ensIds = new String[geneIdsOnLast.size()];
    		for (int i = 0; i < geneIdsOnLast.size(); i++){
                ensIds[i] = this.getGeneEnsId((Integer)geneIdsOnLast.get(i));		    	 
		    }
        	logger.info("start get from ens for chr > " + Integer.toString(lastNotInclChrId));
        	List hits = homologyAdaptor.fetch(speciesName1, ensIds, speciesName2);			
    		logger.info("got " + Integer.toString(hits.size()) + " pairs");
    		for (int i = 0; i < hits.size(); i++){
    			FeaturePair pair = (FeaturePair)hits.get(i);  
    			logger.info(pair.getDisplayName() + " " + pair.getHitDisplayName());
    			// Both sides of each pair are resolved back to local gene ids by display name.
    			int geneId = this.getGeneIdFromEnsemblId(pair.getDisplayName());
    			int hitGeneId = this.getGeneIdFromEnsemblId(pair.getHitDisplayName());
    			
    			// Both ids are tested before saving.
    			if (geneId > -1 && hitGeneId > -1) {
    			    this.saveHomology(geneId, hitGeneId);
    			    logger.info(Integer.toString(geneId) + " " + Integer.toString(hitGeneId));		
    			}		
    		}
    		logger.info("saved chromosomes> " + Integer.toString(lastNotInclChrId));
    	}
        catch (Exception e) {
            e.printStackTrace();
            // Any failure here ends the whole JVM with a non-zero exit status, so later
            // chromosomes are skipped and a caller can tell the run failed from the exit code.
            System.exit(1);
        } 	
    }
    
    //does one chromosome
    private void getHitGeneFromEnsembl(int chromosomeId, String chromosomeName, String speciesName1, String speciesName2, CoordinateSystem chromosomeCS){
    	try{
	    	List loci1 = this.getChromosomeLoci(chromosomeId);
    		String[] ensIds = new String[loci1.size()];
    		for (int i = 0; i < loci1.size(); i++){
                // Array slot i matches locus i; a gene with no Ensembl annotation leaves a null in
                // its slot.
                ensIds[i] = this.getGeneEnsId((Integer)((GenericTuple)loci1.get(i)).getValue(1));		    	 
		    }
        	logger.info("start get from ens");
        	List hits = homologyAdaptor.fetch(speciesName1, ensIds, speciesName2);			
    		logger.info("got " + Integer.toString(hits.size()) + " pairs");
    		for (int i = 0; i < hits.size(); i++){
    			FeaturePair pair = (FeaturePair)hits.get(i);  
    			logger.info(pair.getDisplayName() + " " + pair.getHitDisplayName());
    			int geneId = this.getGeneIdFromEnsemblId(pair.getDisplayName());
    			int hitGeneId = this.getGeneIdFromEnsemblId(pair.getHitDisplayName());
    			
    			if (geneId > -1 && hitGeneId > -1) {
    			    this.saveHomology(geneId, hitGeneId);
    			    logger.info(Integer.toString(geneId) + " " + Integer.toString(hitGeneId));		
    			}		
    		}
    		logger.info("saved chromosome " + Integer.toString(chromosomeId));
    	}
        catch (Exception e) {
            e.printStackTrace();
            // As in the batch method, a failure ends the process with exit status 1.
            System.exit(1);
        } 
    }
    
	/**
	 * Per-locus query: builds a chromosome Location from the locus bounds and saves every hit that
	 * maps to a local gene.
	 */
	private void getHitGeneFromEnsembl(GenericTuple locus, String chromosomeName, String speciesName1, String speciesName2, CoordinateSystem chromosomeCS){
    	try{
  		  int start = ((Integer)locus.getValue(3)).intValue();
		  int stop = ((Integer)locus.getValue(4)).intValue();
		  // Strand is derived from the order of the bounds: start 500 and stop 200 give strand -1
		  // and a Location from 200 to 500; equal bounds also give -1.
		  int strand = (start < stop) ? 1 : -1;
		  int geneId = ((Integer)locus.getValue(1)).intValue();	  
		  Location location = new Location(chromosomeCS, chromosomeName, Math.min(start,stop), Math.max(start,stop), strand);
		  List hits = homologyAdaptor.fetch(speciesName1, location, speciesName2);
		  for (int i = 0; i < hits.size(); i++){                        	  
		  	// Only the hit side is resolved, since the query gene id comes straight from the locus
		  	// row.
		  	int hitGeneId = this.getGeneIdFromEnsemblId(((FeaturePair)hits.get(i)).getHitDisplayName());        	  
		  	logger.info(Integer.toString(geneId) + " " + Integer.toString(hitGeneId));
		  	if (hitGeneId > -1)
		  		this.saveHomology(geneId, hitGeneId);
		  	logger.info(Integer.toString(geneId) + " " + Integer.toString(hitGeneId));
		  }
    	}
        catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        } 
    }
    
    
    /**
     * Returns true if a Homology row links the two genes in either order, so a pair (7, 9) counts
     * as stored when (9, 7) exists.
     */
    private boolean checkIsInDb(int geneId, int hitGeneId){
    	boolean is = false;
    	try{
        	GenericEntity homologyTable = sm.getEntity("Homology");   
    		
    		ArrayList cols = new ArrayList();
    		cols.add(new Integer(0)); //homology_id
    		
    		// a mapping between wanted columns and new values for where clause
    		HashMap matching = new HashMap();
    		matching.put(new Integer(1), new Integer(geneId)); //gene_id
    		matching.put(new Integer(2), new Integer(hitGeneId)); //gene_id		
    		
    		ArrayList order = new ArrayList();
    		order.add(new Integer(0)); //homology_id	
    		ArrayList tuples = factory.getTuples(homologyTable, true, cols, matching, order);
    		if (tuples != null && tuples.size() > 0)
    			is = true;
    		
    		// The same column and order lists are reused for the swapped lookup; only the match
    		// map is rebuilt.
    		matching.clear();
    		tuples.clear();
    		matching.put(new Integer(1), new Integer(hitGeneId)); //gene_id
    		matching.put(new Integer(2), new Integer(geneId)); //gene_id   		
    		tuples = factory.getTuples(homologyTable, true, cols, matching, order);
    		if (tuples != null && tuples.size() > 0)
    			is = true;    		
        	
    	}
        catch (Exception e) {
            e.printStackTrace();
            // A lookup failure ends the process instead of returning false, which would let
            // duplicates be written.
            System.exit(1);
        } 
        
        return is;    	
    }
    
    
    /**
     * Skips pairs already stored in either order, then creates a Homology row with the next id
     * from the table and the two gene ids in columns 1 and 2.
     */
    private void saveHomology(int geneId, int hitGeneId){
    	try{
    		if (this.checkIsInDb(geneId, hitGeneId))
    			return;
    		String source = "ensembl_compara_30";
    		String type = "homolog";
    		
    		GenericEntity homologyTable = sm.getEntity("Homology");
    		HashMap m = new HashMap();	   		    		
    		// The id is taken only after the duplicate check, so a skipped pair uses no id.
    		int homologyId = homologyTable.getNextID();
    		m.put(new Integer(0), new Integer(homologyId));
    		m.put(new Integer(1), new Integer(geneId));        
    		m.put(new Integer(2), new Integer(hitGeneId));
    		// The tuple object is created from the column map and not kept.
    		new SimpleGenericTuple(homologyTable, m, true,false);	    	
    	}
        catch (Exception e) {
            e.printStackTrace();
        } 
    }
    
    
    /**
     * Builds the log file stamp as year_dayOfYear_hour_minute with no zero padding, so day 9 at
     * 07:03 gives a stamp ending in "_9_7_3".
     */
    private String getTimeStr() {
        Calendar cal = Calendar.getInstance(Locale.CANADA);

        String time = Integer.toString(cal.get(Calendar.YEAR))+ "_" +
                      Integer.toString(cal.get(Calendar.DAY_OF_YEAR)) + "_" + 
                      Integer.toString(cal.get(Calendar.HOUR_OF_DAY))+ "_" +
                      Integer.toString(cal.get(Calendar.MINUTE));
            return time;
    }
       

}
