package ca.mcgill.mcb.pcingola.moreBs.aligner;

import ca.mcgill.mcb.pcingola.Gpr;
import ca.mcgill.mcb.pcingola.GprSeq;
import ca.mcgill.mcb.pcingola.Timer;
import ca.mcgill.mcb.pcingola.osCmd.OsCmdRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Interface to run BWA aligner
 * 
 */
public class Bwa extends Aligner {

	public static final String CMD_OPTS_SAI = "sai";
	public static final String CMD_OPTS_SAM = "sam";
	public static final String CMD_OPTS_INDEX = "index";
	/**
	 * Evaluates to 2,147,483,648 bytes. The L on the last factor makes the final multiplication
	 * long; all-int arithmetic would overflow to -2147483648.
	 */
	public static final long MAX_BWA_IS_ALGORITHM = 2 * 1024 * 1024 * 1024L; // If the file is larger than 2Gb, BWA.IS algorithm can not be used

	boolean verbose = true;

	protected Bwa() {
	}

	public Bwa(String path, String pathSamtools, String referenceGenome) {
		super(path, pathSamtools, referenceGenome);
	}

	/**
	 * Perform the alignment:
	 * 		1. Create a *sai file
	 * 		2. SAM from sai file, then create a *sam file (ASCII)
	 * @return
	 */
	@Override
	public boolean align(String readsFastqFile1, String readsFastqFile2, String appendOutName) {
		try {
			// sai2 stays null for single-end runs, and a null sai2 makes cmdCreateSam use samse.
			String sai1 = null, sai2 = null;
			//---
			// SAI files
			//---

			// SAI file for pair end 1
			sai1 = GprSeq.removeExt(readsFastqFile1) + appendOutName + ".sai";
			// An existing .sai file is reused without realigning.
			if (!Gpr.exists(sai1)) {
				boolean ok = alignSai(sai1, readsFastqFile1);
				if (!ok) return false;
			}

			// SAI file for pair end 2
			if (readsFastqFile2 != null) {
				// The mate-2 .sai name comes from read file 2, not read file 1.
				sai2 = GprSeq.removeExt(readsFastqFile2) + appendOutName + ".sai";
				if (!Gpr.exists(sai2)) {
					boolean ok = alignSai(sai2, readsFastqFile2);
					if (!ok) return false;
				}
			}

			//---
			// SAM file
			//---
			samFile = GprSeq.removeExt(readsFastqFile1) + appendOutName + (readsFastqFile2 != null ? "_pe" : "") + ".sam";
			if (Gpr.exists(samFile)) return true;

			boolean ok = createSam(samFile, readsFastqFile1, readsFastqFile2, sai1, sai2);
			if (ok) return true;
			return false;
		} catch (Throwable t) {
			t.printStackTrace();
			return false;
		}
	}

	/**
	 * Create a *sai file
	 * @param outputFile
	 * @param readsFastqFile
	 * @return
	 */
	boolean alignSai(String outputFile, String readsFastqFile) {
		// A null reads file means nothing to align and counts as success.
		if (readsFastqFile == null) return true;

		Gpr.debug("output file: '" + outputFile + "'");

		try {
			// Create a command line
			String[] opts = cmdAlignSai(readsFastqFile);

			// Create command
			OsCmdRunner alignerSai = new OsCmdRunner("bwa-sai", opts);
			alignerSai.getOsCmd().setQuiet(false, false);
			alignerSai.getOsCmd().setBinaryStdout(true);
			// bwa aln writes the binary .sai to stdout, so stdout is redirected as binary.
			alignerSai.getOsCmd().setRedirectStdout(outputFile);

			// Run it
			if (verbose) Timer.show("\tExecuting command: " + alignerSai.getOsCmd());
			alignerSai.run();

			return true;
		} catch (Throwable t) {
			t.printStackTrace();
			return false;
		}
	}

	/**
	 * Create a command for 'aligner sai' option
	 * @param file
	 * @return
	 */
	String[] cmdAlignSai(String file) {
		// Argument order: "aln", user "sai" options, reference, reads file.
		List<String> bwaOptions = new ArrayList<String>();

		// Command is BWA
		bwaOptions.add(path + "/bwa");

		// Command is 'aln'
		bwaOptions.add("aln");

		// Other options
		for (String opt : getOptions(CMD_OPTS_SAI))
			bwaOptions.add(opt);

		// Add reference genome
		bwaOptions.add(referenceGenome);

		// Add file to align
		bwaOptions.add(file);

		// Create a String[] from options
		return bwaOptions.toArray(new String[0]);
	}

	/**
	 * Create a command for 'aligner sam' option
	 * @param sai1
	 * @param readsFastqFile1
	 * @param sai2
	 * @param readsFastqFile2
	 * @return
	 */
	String[] cmdCreateSam(String sai1, String readsFastqFile1, String sai2, String readsFastqFile2) {
		// sampe takes reference, sai1, sai2, reads 1, reads 2; samse takes reference, sai1, reads
		// 1. The choice depends only on sai2 being non-null.
		List<String> bwaOptions = new ArrayList<String>();

		// Command is BWA
		bwaOptions.add(path + "/bwa");

		// Command is sampe or samse
		if (sai2 != null) bwaOptions.add("sampe"); // Paired end
		else bwaOptions.add("samse"); // Single read

		// Other options
		for (String opt : getOptions(CMD_OPTS_SAM))
			bwaOptions.add(opt);

		// Add reference genome
		bwaOptions.add(referenceGenome);

		// Add SAI file
		bwaOptions.add(sai1);

		// Add second SAI file
		if (sai2 != null) bwaOptions.add(sai2);

		// Add fastq files
		bwaOptions.add(readsFastqFile1); // Read 1
		// Read 2 is added only alongside sai2, keeping sampe's argument count consistent.
		if (sai2 != null) bwaOptions.add(readsFastqFile2); // Read 2

		// Create a String[] from options
		return bwaOptions.toArray(new String[0]);
	}

	/**
	 * Create a command for 'aligner index' option
	 * @param file
	 * @return
	 */
	String[] cmdIndexer(String file) {
		List<String> bwaOptions = new ArrayList<String>();

		// Command is BWA, index
		bwaOptions.add(path + "/bwa");
		bwaOptions.add("index");

		// Algorithm to use
		bwaOptions.add("-a");
		File ref = new File(file);
		// Reference files under 2 GiB use "is" and larger ones use "bwtsw". File.length() returns
		// 0 for a missing file, so a missing reference selects "is".
		if (ref.length() < MAX_BWA_IS_ALGORITHM) bwaOptions.add("is");
		else bwaOptions.add("bwtsw");

		// Other options
		for (String opt : getOptions(CMD_OPTS_INDEX))
			bwaOptions.add(opt);

		// Add file name
		bwaOptions.add(file);

		// Create a String[] from options
		return bwaOptions.toArray(new String[0]);
	}

	/**
	 * Create a *sam file
	 * @param outputFile
	 * @param sai1 : Alignment of 'readsFastqFile1'
	 * @param readsFastqFile1 : Reads to align (can be null)
	 * @param sai2 : Alignment of 'readsFastqFile2'
	 * @param readsFastqFile2 : Reads to align (can be null)
	 * @return
	 */
	boolean createSam(String outputFile, String readsFastqFile1, String readsFastqFile2, String sai1, String sai2) {
		try {
			// Create a command line
			String[] opts = cmdCreateSam(sai1, readsFastqFile1, sai2, readsFastqFile2);

			// Create command
			OsCmdRunner createSam = new OsCmdRunner("bwa-sam", opts);
			createSam.getOsCmd().setQuiet(false, false);
			createSam.getOsCmd().setBinaryStdout(true);
			createSam.getOsCmd().setRedirectStdout(outputFile);

			// Run it
			if (verbose) Timer.show("\tExecuting command: " + createSam.getOsCmd());
			createSam.run();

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
		if (Gpr.exists(referenceGenome + ".bwt")) return true;

		// Indexing is skipped whenever "<reference>.bwt" exists.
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
