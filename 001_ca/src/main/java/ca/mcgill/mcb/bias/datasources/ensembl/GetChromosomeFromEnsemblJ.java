/*
 * Copies chromosome sequences from an Ensembl database into a local database, splitting each
 * chromosome into fragments of at most lengthOfFragment bases. The two-argument constructor fills
 * the static logger, schema manager, query factory and Ensembl driver, and GetThem depends on
 * these being set first. GetThem finds the "chromosome" coordinate system, reads each region's
 * name and length, then looks up or creates the matching CHROMOSOME row. It then stores
 * CHROMOSOME_FRAGMENT rows starting after the highest end position already saved, so a rerun
 * resumes where an earlier run stopped.
 */
package ca.mcgill.mcb.bias.datasources.ensembl;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.QueryFactory;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.ensembl.datamodel.CoordinateSystem;
import org.ensembl.datamodel.Location;
import org.ensembl.datamodel.Sequence;
import org.ensembl.datamodel.SequenceRegion;
import org.ensembl.driver.CoordinateSystemAdaptor;
import org.ensembl.driver.Driver;
import org.ensembl.driver.SequenceAdaptor;
import org.ensembl.driver.SequenceRegionAdaptor;

public class GetChromosomeFromEnsemblJ {
	/**
	 * These fields are static and shared by all instances, so each construction overwrites them.
	 */
	private static Logger logger;
	private static Driver driver;
	private static SchemaManager sm;
	private static QueryFactory factory;
	/**
	 * Maximum bases per fragment: a chromosome of 25,000,000 bases is stored as 1-10,000,000,
	 * 10,000,001-20,000,000 and 20,000,001-25,000,000.
	 */
	private static int lengthOfFragment = 10000000;
	private static int speciesId;

	/**
	 * Connects to the local "default" database and to the Ensembl database named by ensDBName. Any
	 * failure is only printed, which can leave the static fields unset for GetThem.
	 */
	public GetChromosomeFromEnsemblJ(int speciesId, String ensDBName) {
		try {
			logger = Logger.getLogger(this.getClass());
			// The log file name carries the output of getTimeStr, so runs started in different
			// minutes write to separate files.
			logger.addAppender(new FileAppender(new SimpleLayout(), "getChromosomeFromEnsemblJ" + getTimeStr()
					+ ".log"));
			BiasCore bc = new BiasCore();
			sm = bc.connectToDatabase("default");
			factory = sm.getQueryFactory();
			driver = bc.getEnsemblDriver(ensDBName);
			if (driver != null)
				logger.info("connected to ensembl_human");
			else
				logger.error("not connected to the database");
			GetChromosomeFromEnsemblJ.speciesId = speciesId;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only configures the logger; the arguments are not read and no database connection is made.
	 */
	public GetChromosomeFromEnsemblJ(String species, String version, boolean isDefault) {
		try {
			logger = Logger.getLogger(this.getClass());
			logger.addAppender(new FileAppender(new SimpleLayout(), "getChromosomeFromEnsemblJ" + getTimeStr()
					+ ".log"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Two arguments (species id and Ensembl database name) run the import, three build the
	 * logger-only instance, and any other count runs the import with the built-in species id and
	 * database name.
	 */
	public static void main(String[] args) {
		int speciesId = 0;
		try {
			switch (args.length) {
				case 2:
					speciesId = Integer.parseInt(args[0]);
					String ensDBName = args[1];
					GetChromosomeFromEnsemblJ getThem = new GetChromosomeFromEnsemblJ(speciesId, ensDBName);
					getThem.GetThem();
					break;
				case 3:
					new GetChromosomeFromEnsemblJ(args[0], args[1], Boolean.getBoolean(args[2]));
					break;
				default:
					getThem = new GetChromosomeFromEnsemblJ(2092000003, "ensemblHuman");
					getThem.GetThem();
					break;
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void GetThem() {
		try {
			SequenceAdaptor sa = driver.getSequenceAdaptor();
			CoordinateSystemAdaptor coordSystemAdaptor = driver.getCoordinateSystemAdaptor();
			CoordinateSystem[] cs = coordSystemAdaptor.fetchAll();
			int i = 0;
			// Takes the first coordinate system named "chromosome"; only regions in that system
			// are copied.
			while (!cs[i].getName().equals("chromosome"))
				i++;
			CoordinateSystem csChromosome = cs[i];
			ArrayList orderedChrNames = new ArrayList();
			ArrayList chromosomeLengths = new ArrayList();
			// Both lists are filled in parallel, so index k gives a region's name and its Long
			// length.
			getChromosomeNames(orderedChrNames, chromosomeLengths, csChromosome);
			int chromosomeId = -1;
			int lastPosition = 0;
			for (int k = 0; k < orderedChrNames.size(); k++) {
				long chromosomeLength = ((Long) chromosomeLengths.get(k)).longValue();
				// Reset for each chromosome so that a newly created one starts at base 1.
				chromosomeId = -1;
				lastPosition = 0;
				String seqRegName = (String) orderedChrNames.get(k);
				chromosomeId = getChromosomeIdFromLocalDB(seqRegName, speciesId);
				// -1 means no matching row was found.
				if (chromosomeId == -1) {
					// A new row gets the next id, the species id and the region name, with columns
					// 3 and 4 left null.
					GenericEntity chromosomeTable = sm.getEntity("CHROMOSOME");
					HashMap m = new HashMap();
					chromosomeId = chromosomeTable.getNextID();
					m.put(new Integer(0), new Integer(chromosomeId));
					m.put(new Integer(1), new Integer(speciesId));
					m.put(new Integer(2), seqRegName);
					m.put(new Integer(3), null);
					m.put(new Integer(4), null);
					logger.info("saving chromosome " + seqRegName + " as " + Integer.toString(chromosomeId));
					// save the chromosome
					new SimpleGenericTuple(chromosomeTable, m, true, false);
				} else
					// resume after the fragments already stored
					lastPosition = getLastSavedPositionOfChromosome(chromosomeId);
				
				int endTo;
				// Positions are 1-based and inclusive, and starting at lastPosition + 1 skips what
				// is already stored. For example, with a length of 25,000,000 and a lastPosition
				// of 10,000,000, copying starts at 10,000,001. A fully stored chromosome gets no
				// new fragments.
				for (int startFrom = lastPosition + 1; startFrom <= (int) chromosomeLength; startFrom = endTo + 1) {
					// The last fragment is clipped to the chromosome end.
					endTo = Math.min(startFrom + lengthOfFragment - 1, (int) chromosomeLength);
					Location chrLocs = new Location(csChromosome, seqRegName, startFrom,
							endTo, 1, true);
					Sequence seq = sa.fetch(chrLocs);
					String seqStr = seq.getString();
					logger.info(Integer.toString(seqStr.length()));
					// saving this fragment
					GenericEntity chromosomeFragmentTable = sm.getEntity("CHROMOSOME_FRAGMENT");
					HashMap n = new HashMap();
					// Columns are the new id, the owning chromosome id, start, end and the
					// sequence text. getLastSavedPositionOfChromosome reads column 3 back when
					// resuming.
					n.put(new Integer(0), new Integer(chromosomeFragmentTable.getNextID()));
					n.put(new Integer(1), new Integer(chromosomeId));
					n.put(new Integer(2), new Integer(startFrom));
					n.put(new Integer(3), new Integer(endTo));
					n.put(new Integer(4), seqStr);
					logger.info("\t" + Integer.toString(startFrom) + " " + Integer.toString(endTo));
					new SimpleGenericTuple(chromosomeFragmentTable, n, true, false);
				}
			}
						
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Matches species on column 1 and name on column 2, ordered by id, and returns -1 when no row
	 * matches. Failures are rethrown as RuntimeException, which the catch in GetThem prints before
	 * ending the whole run.
	 */
	private int getChromosomeIdFromLocalDB(String name, int speciesId) {
		// if more than one chromosome matches the species and name,
		// the id of the first one is used
		int chrId = -1;
		try {
			GenericEntity chrTable = sm.getEntity("CHROMOSOME");
			ArrayList cols = new ArrayList();
			cols.add(new Integer(0));
			HashMap matching = new HashMap();
			matching.put(new Integer(1), new Integer(speciesId));
			matching.put(new Integer(2), name);
			ArrayList order = new ArrayList();
			order.add(new Integer(0));
			ArrayList tuples = factory.getTuples(chrTable, true, cols, matching, order);
			if (tuples == null) throw new IllegalStateException("chromosome lookup failed");
			if (tuples != null && tuples.size() > 0) {
				chrId = ((Integer) ((GenericTuple) tuples.get(0)).getValue(0)).intValue();
				if ( tuples.size() > 1 ) 
					logger.info("more than one tuple for species " + Integer.toString(speciesId) + " and chromosome " + name);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		return chrId;
	}

	/**
	 * Orders the chromosome's fragments by end position (column 3) and takes the last tuple's end.
	 * For example, fragments ending at 10,000,000 and 20,000,000 give 20,000,000. With no
	 * fragments the result is 0, so copying begins at base 1.
	 */
	private int getLastSavedPositionOfChromosome(int chromosomeId) {
		int lastPosition = 0;
		try {
			GenericEntity chrFragmentTable = sm.getEntity("CHROMOSOME_FRAGMENT");
			ArrayList cols = new ArrayList();
			cols.add(new Integer(0));
			cols.add(new Integer(3));
			HashMap matching = new HashMap();
			matching.put(new Integer(1), new Integer(chromosomeId));
			ArrayList order = new ArrayList();
			order.add(new Integer(3));
			ArrayList tuples = factory.getTuples(chrFragmentTable, true, cols, matching, order);
			if (tuples == null) throw new IllegalStateException("fragment query failed");
			if (tuples.size() > 0) {
				lastPosition = ((Integer) ((GenericTuple) tuples.get(tuples.size() - 1)).getValue(3)).intValue();
			}
			logger.info("last saved pos of chr "+Integer.toString(chromosomeId)+" is "+Integer.toString(lastPosition));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		return lastPosition;
	}

	/**
	 * Returns the local chromosome ids for the species ordered by id. It returns null, not an
	 * empty list, when nothing matches or the query fails.
	 */
	private ArrayList getChromosomesFromLocalDB(int speciesId) {
		ArrayList chromosomes = null;

		try {
			GenericEntity chrTable = sm.getEntity("CHROMOSOME");
			ArrayList cols = new ArrayList();
			cols.add(new Integer(0));
			cols.add(new Integer(2));
			HashMap matching = new HashMap();
			logger.info(new Integer(speciesId));
			matching.put(new Integer(1), new Integer(speciesId));
			ArrayList order = new ArrayList();
			order.add(new Integer(0));
			ArrayList tuples = factory.getTuples(chrTable, true, cols, matching, order);
			if (tuples != null && tuples.size() > 0) {
				chromosomes = new ArrayList();
				for (int i = 0; i < tuples.size(); i++) {
					chromosomes.add((Integer) ((GenericTuple) tuples.get(i)).getValue(0));
					logger.info((Integer) ((GenericTuple) tuples.get(i)).getValue(0));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return chromosomes;
	}

	/**
	 * Appends each region's name and length in the order the adaptor returns them. Errors are only
	 * printed and may leave the lists partly filled.
	 */
	private static void getChromosomeNames(ArrayList orderedChrNames, ArrayList orderedChrLengths,
			CoordinateSystem csChromosome) {
		try {
			SequenceRegionAdaptor sra = driver.getSequenceRegionAdaptor();
			// get the sequence regions
			SequenceRegion[] seqRegions = sra.fetchAllByCoordinateSystem(csChromosome);
			logger.info("Getting chromosome names from Ensembl");
			for (int j = 0; j < seqRegions.length; j++) {
				String seqRegName = seqRegions[j].getName();
				orderedChrNames.add(seqRegName);
				orderedChrLengths.add(new Long(seqRegions[j].getLength()));
				logger.info("\t" + seqRegName);
			}
			logger.info(Integer.toString(orderedChrNames.size()) + "\n");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Gives year_dayOfYear_hour_minute without zero padding, so day 5 at 9:07 ends in "_5_9_7".
	 */
	private String getTimeStr() {
		Calendar cal = Calendar.getInstance( Locale.CANADA );
		return Integer.toString( cal.get(Calendar.YEAR) ) +"_" + Integer.toString( cal.get(Calendar.DAY_OF_YEAR) ) +"_" + Integer.toString( cal.get(Calendar.HOUR_OF_DAY) ) +"_" + Integer.toString(cal.get(Calendar.MINUTE));
	}
}
