package ca.mcgill.mcb.pcingola.moreBs.aligner;

import ca.mcgill.mcb.pcingola.Gpr;
import ca.mcgill.mcb.pcingola.GprSeq;
import ca.mcgill.mcb.pcingola.Timer;
import ca.mcgill.mcb.pcingola.osCmd.OsCmdRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Interface to run bowtie aligner
 * 
 */
public class Bowtie extends Aligner {

	public static final String CMD_OPTS_MAP = "map";
	public static final String CMD_OPTS_INDEX = "index";

	boolean verbose = true;

	/**
	 * Used by newInstance, so it must set the same reverse flags as the public constructor: read 2
	 * is reverse-complemented and read 1 is not.
	 */
	protected Bowtie() {
		pe1ReverseWc = false;
		pe2ReverseWc = true;
	}

	public Bowtie(String path, String pathSamtools, String referenceGenome) {
		super(path, pathSamtools, referenceGenome);
		pe1ReverseWc = false;
		pe2ReverseWc = true;
	}

	/**
	 * Perform the alignment: produces an output SAM file
	 * @return
	 */
	@Override
	public boolean align(String readsFastqFile1, String readsFastqFile2, String appendOutName) {
		try {
			// Create SAM file
			String ext = ".sam";
			// In multithreading mode the raw output goes to an ".unsorted.sam" file and is then
			// reordered into the final ".sam" name.
			if (multiThreading) ext = ".unsorted.sam";
			samFile = GprSeq.removeExt(readsFastqFile1) + appendOutName + ext;
			// An existing file is taken as finished output and is not regenerated.
			if (!Gpr.exists(samFile)) {
				boolean ok = createSam(samFile, readsFastqFile1, readsFastqFile2);
				if (!ok) return false;
			}

			if (!multiThreading) return true;

			//---
			// Sort SAM in multithreading mode
			//---
			String unsortedSam = samFile;
			samFile = GprSeq.removeExt(readsFastqFile1) + appendOutName + ".sam";
			// A sorted file that already exists skips the sort step.
			if (Gpr.exists(samFile)) return true;

			if (verbose) Timer.show("\tSorting SAM file '" + unsortedSam + "' to '" + samFile + "'");
			// Read file 1 defines the output order. A non-null second file switches the sorter to
			// pairs.
			SamReadSort srs = new SamReadSort(readsFastqFile1, unsortedSam, samFile, readsFastqFile2 != null);
			boolean ok = srs.sort();

			if (ok) return true;
			return false;
		} catch (Throwable t) {
			t.printStackTrace();
			return false;
		}
	}

	/**
	 * Create a command for 'aligner' option
	 * @param readsFastqFile1
	 * @param readsFastqFile2
	 * @return
	 */
	String[] cmdCreateSam(String readsFastqFile1, String readsFastqFile2) {
		// Argument order: fixed flags, then user "map" options, then the index name, then the read
		// files.
		List<String> options = new ArrayList<String>();

		// Command is Bowtie
		options.add(path + "/bowtie");

		// Using fastq file as input
		options.add("-q");

		// Output is SAM
		options.add("--sam");

		// Paired end options
		if (readsFastqFile2 != null) {
			// The insert size limit is passed only for paired runs.
			options.add("-X");
			options.add("1000"); // Maximum insert size for valid paired-end alignments
		}

		// Only one match per read
		options.add("-m"); // Maximum number of allowed alignments
		// With -m 1, reads that align in more than one place get no alignment. -k 1 then reports
		// the single remaining hit.
		options.add("1");

		// Output just one match to SAM 
		options.add("-k");
		options.add("1");

		// Best alignment 
		options.add("--best");

		// Other options
		for (String opt : getOptions(CMD_OPTS_MAP))
			options.add(opt);

		// Add reference genome
		options.add(referenceGenome);

		// Add input files
		if (readsFastqFile2 != null) {
			// Mates are given with -1/-2; a single file is passed as a plain positional argument.
			options.add("-1");
			options.add(readsFastqFile1);
			options.add("-2");
			options.add(readsFastqFile2);
		} else {
			options.add(readsFastqFile1);
		}

		// Create a String[] from options
		return options.toArray(new String[0]);
	}

	/**
	 * Create a command for 'indexer' option
	 * @param file
	 * @return
	 */
	String[] cmdIndexer(String file) {
		List<String> options = new ArrayList<String>();

		// Command to run
		options.add(path + "/bowtie-build");

		// Other options
		for (String opt : getOptions(CMD_OPTS_INDEX))
			options.add(opt);

		// Add file to be indexed
		options.add("-f");
		// The reference path is both the input and the index base name, so the index files land
		// next to it. That is where index() looks for ".1.ebwt".
		options.add(file);

		// Output file name
		options.add(file);

		// Create a String[] from options
		return options.toArray(new String[0]);
	}

	/**
	 * Create a SAM file
	 * @param outputFile
	 * @param readsFastqFile1
	 * @param readsFastqFile2
	 * @return
	 */
	boolean createSam(String outputFile, String readsFastqFile1, String readsFastqFile2) {
		try {
			// Create a command line
			String[] opts = cmdCreateSam(readsFastqFile1, readsFastqFile2);

			// Create command
			OsCmdRunner createSam = new OsCmdRunner("bowtie-sam", opts);
			createSam.getOsCmd().setQuiet(false, false);
			createSam.getOsCmd().setBinaryStdout(true);
			// Bowtie writes SAM to stdout, which is redirected into outputFile.
			createSam.getOsCmd().setRedirectStdout(outputFile);

			// Run it
			if (verbose) Timer.show("\tExecuting command: " + createSam.getOsCmd());
			createSam.run();

			// Success here only means run() returned without throwing.
			return true;
		} catch (Throwable t) {
			t.printStackTrace();
			return false;
		}
	}

	/**
	 * Index the reference genome (if needed)
	 * @return
	 */
	@Override
	public boolean index() {
		// Reference genome already indexed?
		if (Gpr.exists(referenceGenome + ".1.ebwt")) return true;

		try {
			// Create a command line
			OsCmdRunner indexer = new OsCmdRunner("indexerC2T", cmdIndexer(referenceGenome));
			indexer.getOsCmd().setQuiet(false, false);

			// Run it
			if (verbose) Timer.show("\tExecuting command: " + indexer.getOsCmd());
			indexer.run();
			return true;
		} catch (Throwable t) {
			t.printStackTrace();
			return false;
		}
	}

}
