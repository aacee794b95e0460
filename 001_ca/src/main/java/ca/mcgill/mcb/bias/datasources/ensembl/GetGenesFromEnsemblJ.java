package ca.mcgill.mcb.bias.datasources.ensembl;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.bio.GeneTuple;
import ca.mcgill.mcb.bias.datasources.sql.CannedQueries;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.QueryFactory;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.ensembl.datamodel.CoordinateSystem;
import org.ensembl.datamodel.Gene;
import org.ensembl.datamodel.Location;
import org.ensembl.datamodel.Query;
import org.ensembl.datamodel.Sequence;
import org.ensembl.driver.AdaptorException;
import org.ensembl.driver.CoordinateSystemAdaptor;
import org.ensembl.driver.Driver;
import org.ensembl.driver.GeneAdaptor;

public class GetGenesFromEnsemblJ {
    private static Driver driver;
    private static SchemaManager sm;
    private static QueryFactory factory;
    private static CannedQueries cannedQueries;
    private static int speciesId;
    private static Logger logger;

    /**
     * The constructor performs the entire load. Every field is static, so each new instance
     * replaces the shared connection, driver and logger. Exceptions reach the caller wrapped in
     * a RuntimeException.
     */
    public GetGenesFromEnsemblJ(int speciesId, String ensDBName) {
        try {
            // This sets the static field shared by all instances.
            this.speciesId = speciesId;
            logger = Logger.getLogger(this.getClass());
            // The log file is created in the working directory.
            logger.addAppender(new FileAppender(new SimpleLayout(), "getGenesFromEnsemblJ" + getTimeStr() + ".log"));
            BiasCore bc = new BiasCore();
            sm = bc.connectToDatabase("default");
            factory = sm.getQueryFactory();
            cannedQueries = sm.getCannedQueries();
            driver = bc.getEnsemblDriver(ensDBName);
            logger.info("Getting genes from Ensembl for species id:" + speciesId);
            GetThem();
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) {
        int speciesId = 0;
        try {
            // Exactly two arguments mean a species id and an Ensembl database name. Any other
            // count falls through to the default. A non-numeric id throws NumberFormatException,
            // which is caught below.
            switch (args.length) {
                case 2:
                    speciesId = Integer.parseInt(args[0]);
                    String ensDb = args[1];
                    new GetGenesFromEnsemblJ(speciesId, ensDb);
                    break;
                default: // no arguments: load the rat genes
                    new GetGenesFromEnsemblJ(2092000004, "ensemblRat");
                    break;
            }
        } catch(Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    //------------------------------------------------------------------------------------------
    // load the data
    private void GetThem() {
        try {
            // obtain all coordinate system names, find chromosome (normally it's in a semiarbitrary position)
            CoordinateSystemAdaptor coordSystemAdaptor = driver.getCoordinateSystemAdaptor();
            CoordinateSystem[] cs = coordSystemAdaptor.fetchAll();
            int i = 0;
            // This assumes a system named "chromosome" exists. If none does, the index runs past
            // the array end and the resulting exception ends the load before any gene is read.
            while (!cs[i].getName().equals("chromosome")) {
                i++;
            }
            CoordinateSystem csChromosome = cs[i];

            // get all chromosome data from local sql database
            ArrayList chromosomes = getChromosomesFromLocalDB(this.speciesId);

            // utils
            GenericTuple currentChrTuple;
            int currentChrId;
            int geneId;
            Gene currentGene;
            int j, k;

            // check for chromosomes, load genes one chromosome at a time
            for (j=0; j<chromosomes.size(); j++) {
                currentChrTuple = (GenericTuple) chromosomes.get(j);
                currentChrId = ((Integer)currentChrTuple.getValue(0)).intValue();
                // Only chromosome ids of at least 103 are loaded. The tuples arrive ordered by
                // column 0, so ids are handled in ascending order.
                if (currentChrId>=103) {
                    logger.debug("starting chromosome "+ currentChrTuple.getValue(2));
                    ResultSet rs = cannedQueries.getChromosomeLength(currentChrId);
                    int chrlen;
                    // With no length row the region becomes 1 to 0.
                    if (!rs.first()) {
                        chrlen = 0;
                    } else {
                        chrlen = RelInt.getInt(rs, 1);
                    }
                    rs.close();
                    // A failed fetch throws. The catch at the end of this method then stops the
                    // loading of every later chromosome, as any failure below ends the load.
                    List genesOnChromosome = fetchChrGenesFromEnsembl(driver, csChromosome, (String)currentChrTuple.getValue(2), 1, chrlen);
                    for (k=0; k<genesOnChromosome.size(); k++) {
                        currentGene = (Gene) genesOnChromosome.get(k);
                        // The gene row is written first because the locus and annotation rows take
                        // its id. Any failed step calls System.exit(1), which ends with a non-zero
                        // status, and rows written before that point are not removed here.
                        geneId = saveGene(currentGene);
                        if (geneId>0) {
                            boolean locus = saveLocus(currentGene, geneId, currentChrId);
                            boolean annotation = false;
                            if (locus) {
                                annotation = saveGeneAnnotation(currentGene, geneId);
                            } else {
                                logger.error("Locus not saved: exiting");
                                System.exit(1);
                            }
                            if (!annotation) {
                                logger.error("Annotation not saved: exiting");
                                System.exit(1);
                            }
                        } else {
                            logger.error("Gene not saved: exiting");
                            System.exit(1);
                        }
                    }
                }
            }
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get all chromosome for the speciesId specified
     * @param speciesId
     * @return the chromosome tuples, or null if the query failed
     */
    private ArrayList getChromosomesFromLocalDB(int speciesId) {
        ArrayList chromosomes = null;
        try {
            GenericEntity chrTable = sm.getEntity("CHROMOSOME");
            ArrayList cols = new ArrayList();
            // Columns 0 and 2 are selected, column 1 must equal the species id, and rows are
            // ordered by column 0.
            cols.add(new Integer(0));
            cols.add(new Integer(2));
            HashMap matching = new HashMap();
            logger.info(new Integer(speciesId));
            matching.put(new Integer(1), new Integer(speciesId));
            ArrayList order = new ArrayList();
            order.add(new Integer(0));
            chromosomes = factory.getTuples(chrTable, true, cols, matching, order);
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
        return chromosomes;
    }

    /**
     * check if a gene is already in the database
     * @param ensGene
     * @param currentChrId
     * @return saved geneId if found, 0 if not found, -1 if exception
     */
    private int checkGene(Gene ensGene, int currentChrId) {
        int geneId = 0;
        try {
            GenericEntity locusTable = sm.getEntity("LOCUS");
            ArrayList cols = new ArrayList();
            cols.add(new Integer(0));
            cols.add(new Integer(1));
            HashMap matching = new HashMap();
            matching.put(new Integer(2), new Integer(currentChrId));
            Location location = ensGene.getLocation();
            int strand = location.getStrand();
            // This mirrors the strand swap in saveLocus, so a locus stored there is matched here
            // by chromosome, column 3 and column 4.
            switch (strand) {
                case -1:
                    matching.put(new Integer(3), new Integer(location.getEnd()));
                    matching.put(new Integer(4), new Integer(location.getStart()));
                    break;
                case 1:
                    matching.put(new Integer(3), new Integer(location.getStart()));
                    matching.put(new Integer(4), new Integer(location.getEnd()));
                    break;
                default:
                    logger.info("Strand is " + strand);
                    System.exit(0);
            }
            ArrayList order = new ArrayList();
            order.add(new Integer(0));
            ArrayList tuples = factory.getTuples(locusTable, true, cols, matching, order);
            // When several loci match, the first one by column 0 wins, and its column 1 is
            // returned as the gene id.
            if (tuples != null && tuples.size()>0) {
                geneId = ((Integer)((GenericTuple)tuples.get(0)).getValue(1)).intValue();
            }
            return geneId;
        } catch(Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


    /**
     * Store the gene in the local SQL database
     * @param ensGene
     * @return the geneId of the newly stored gene
     */
    private int saveGene(Gene ensGene) {
        try {
            GenericEntity geneTable = sm.getEntity("GENE");
            HashMap m = new HashMap();
            // The id is reserved from the table before the tuple is built. saveLocus and
            // saveGeneAnnotation reference the id returned by getID().
            m.put(new Integer(0), new Integer(geneTable.getNextID()));
            m.put(new Integer(1), ensGene.getDisplayName());
            m.put(new Integer(2), new Integer(speciesId));
            GeneTuple newGene = new GeneTuple(geneTable, m, true, false);
            return newGene.getID();
        } catch(Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Store the Locus in the local SQL database
     * @param ensGene, geneId, currentChrId
     * @return true if save was successful, false otherwise
     */
    private boolean saveLocus(Gene ensGene, int geneId, int currentChrId) {
        try {
            GenericEntity locusTable = sm.getEntity("LOCUS");
            HashMap m = new HashMap();
            m.put(new Integer(0), new Integer(locusTable.getNextID()));
            m.put(new Integer(1), new Integer(geneId));
            m.put(new Integer(2), new Integer(currentChrId));
            Location location = ensGene.getLocation();
            int strand = location.getStrand();
            // A gene on strand -1 has its coordinates swapped, so one at 100-200 is stored with
            // column 3 = 200 and column 4 = 100. Any strand other than 1 or -1 logs the value and
            // ends the process.
            switch (strand) {
                case -1:
                    m.put(new Integer(3), new Integer(location.getEnd()));
                    m.put(new Integer(4), new Integer(location.getStart()));
                    break;
                case 1:
                    m.put(new Integer(3), new Integer(location.getStart()));
                    m.put(new Integer(4), new Integer(location.getEnd()));
                    break;
                default:
                    logger.info("Strand is " + strand);
                    System.exit(0);
            }
            Sequence seq = ensGene.getSequence();
            m.put(new Integer(5), seq.getString());
            GenericTuple newLocusTuple = new SimpleGenericTuple(locusTable, m, true, false);
            if (newLocusTuple!=null) {
                return true;
            } else {
                return false;
            }
        } catch(Exception e) {
            // Any exception while building the locus gives false, which makes GetThem exit.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Store the 'Ensembl' annotation in the local SQL database
     * @param ensGene, geneId
     * @return true if save was successful, false otherwise
     */
    private boolean saveGeneAnnotation(Gene ensGene, int geneId) {
        try {
            GenericEntity annotTable = sm.getEntity("GENE_ANNOTATION");
            HashMap m = new HashMap();
            m.put(new Integer(0), new Integer(annotTable.getNextID()));
            m.put(new Integer(1), new Integer(geneId));
            m.put(new Integer(2), "Ensembl ID");
            m.put(new Integer(3), "Ensembl");
            m.put(new Integer(4), ensGene.getAccessionID());
            GenericTuple newAnnotation1 = new SimpleGenericTuple(annotTable, m, true, false);
            GenericTuple newAnnotation2 = null;
            // The accession annotation is always written. The description annotation is written
            // only when a description exists, and it takes its own id requested after the first
            // tuple is built.
            if (ensGene.getDescription()!=null) {
                HashMap n = new HashMap();
                n.put(new Integer(0), new Integer(annotTable.getNextID()));
                n.put(new Integer(1), new Integer(geneId));
                n.put(new Integer(2), "Description");
                n.put(new Integer(3), "Ensembl");
                n.put(new Integer(4), ensGene.getDescription());
                newAnnotation2 = new SimpleGenericTuple(annotTable, n, true, false);
                // A failed description row makes the whole annotation count as not saved, even
                // when the accession row was written.
                if (newAnnotation2==null) {
                    return false;
                }
            }
            if (newAnnotation1!=null) {
                return true;
            } else {
                return false;
            }
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Get all genes from a chromosome
     * @param driver
     * @param csChromosome
     * @param chromosomeName
     * @param startFrom
     * @param endTo
     * @return a list of all genes on this chromosome
     * @throws AdaptorException when the genes can't be fetched
     */
    private List fetchChrGenesFromEnsembl(Driver driver, CoordinateSystem csChromosome, 
                                          String chromosomeName, int startFrom, int endTo) throws AdaptorException {
        try {
            String start = (new Integer(startFrom)).toString();
            String end = (new Integer(endTo)).toString();
            StringBuffer query = new StringBuffer(chromosomeName);
            query = query.append(":");
            query = query.append(start);
            query = query.append("-");
            query = query.append(end);
            query.toString();
            GeneAdaptor geneAdaptor = driver.getGeneAdaptor();
            // The region runs from startFrom to endTo on the named chromosome, which is 1 to the
            // stored length when called from GetThem.
            Location chrLoc = new Location(csChromosome, chromosomeName, startFrom, endTo);
            Query queryForGenes = new Query(chrLoc, false);
            List genes = geneAdaptor.fetch(queryForGenes);
            return orderGenesByLocation(genes);
        } catch(Exception e) {
            throw new AdaptorException("genes of chromosome " + chromosomeName + " not fetched", e);
        }
    }

    /**
     * Order a list of genes by their start location
     * @param genes
     * @return the genes ordered by start, then by end position
     */
    private List orderGenesByLocation(List genes) {
        //list of ordered genes
        ArrayList orderedGenes = new ArrayList();
        // auxilary data structures
        HashMap locationGeneMap = new HashMap();
        ArrayList startPositions = new ArrayList();
        for (int i=0; i<genes.size(); i++) {
            // take the start location of current gene
            Gene ensGene = (Gene) genes.get(i);
            Location location = ensGene.getLocation();
            Integer start = new Integer(location.getStart());
            // position not yet in the data structures
            if (!locationGeneMap.containsKey(start)) {
                // add the gene and the start position to the starting data structures
                ArrayList concurentGenes = new ArrayList();
                concurentGenes.add(ensGene);
                locationGeneMap.put(start, concurentGenes);
                startPositions.add(start);
            } else {
                ArrayList concurentGenes = (ArrayList) locationGeneMap.get(start);
                int end = location.getEnd();
                int j = 0;
                boolean endIsSmaller = false;
                // compare the end position of all genes with equal start to the current
                while (j<concurentGenes.size() && !endIsSmaller) {
                    Gene currentGene = (Gene) concurentGenes.get(j);
                    Location currentLocation = currentGene.getLocation();
                    int currentEnd = currentLocation.getEnd();
                    if (end < currentEnd) {
                        endIsSmaller = true;
                    } else {
                        j++;
                    }
                }
                // check if the end of current gene isn't smaller than the ends of genes starting at the same position
                if (endIsSmaller) {
                    concurentGenes.add(j, ensGene);
                } else {
                    concurentGenes.add(ensGene);
                }
            }
        }
        // sort the starting positions
        Collections.sort(startPositions);
        for (int j=0; j<startPositions.size(); j++) {
            ArrayList concurentGenes = (ArrayList) locationGeneMap.get(startPositions.get(j));
            for (int k=0; k<concurentGenes.size(); k++) {
                orderedGenes.add(concurentGenes.get(k));
            }
        }
        return orderedGenes;
    }

    private String getTimeStr() {
        Calendar cal = Calendar.getInstance(Locale.CANADA);
        // The suffix is year_dayOfYear_hour_minute without zero padding, so day 45 at 9:07 ends in
        // "_45_9_7". Runs started in the same minute share a file, and the log4j FileAppender
        // appends to it.
        return Integer.toString(cal.get(Calendar.YEAR)) + "_" + Integer.toString(cal.get(Calendar.DAY_OF_YEAR)) + "_" + Integer.toString(cal.get(Calendar.HOUR_OF_DAY)) + "_" + Integer.toString(cal.get(Calendar.MINUTE));
    }
}
