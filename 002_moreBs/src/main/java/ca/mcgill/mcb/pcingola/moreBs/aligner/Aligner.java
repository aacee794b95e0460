package ca.mcgill.mcb.pcingola.moreBs.aligner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A BS aligner interface
 * 
 */
public abstract class Aligner {

	/**
	 * Shared by every instance and returned whenever a type has no options, so callers must never
	 * add to the list they get back.
	 */
	private static final ArrayList<String> EMPTY_OPTIONS = new ArrayList<String>();

	String path; // Path to bisulfite aligner 
	String pathSamtools; // Path to samtools
	String referenceGenome;
	String samFile = null;
	HashMap<String, List<String>> commandLineOps;
	boolean pe1ReverseWc = false; // Does aligner need to reverseWc for read 1 ?
	boolean pe2ReverseWc = false; // Does aligner need to reverseWc for read 2 ?
	boolean multiThreading = false;

	protected Aligner() {
	}

	public Aligner(String path, String pathSamtools, String referenceGenome) {
		this.path = path;
		this.pathSamtools = pathSamtools;
		this.referenceGenome = referenceGenome;
		commandLineOps = new HashMap<String, List<String>>();
	}
	
	/**
	 * Add command line options
	 * @param type
	 * @param option
	 */
	public void addCommandLineOps(String type, String option) {
		// Creates the list for a type on first use; options keep their insertion order and
		// duplicates are kept.
		if (commandLineOps.get(type) == null) commandLineOps.put(type, new ArrayList<String>());
		commandLineOps.get(type).add(option);
	}

	/**
	 * Perform the alignment: produces an output SAM file
	 * @return
	 */
	public abstract boolean align(String readsFastqFile1, String readsFastqFile2, String appendOutName);

	/**
	 * Get options
	 * @param type
	 * @return
	 */
	protected List<String> getOptions(String type) {
		List<String> opts = commandLineOps.get(type);
		if (opts != null) return opts;
		return EMPTY_OPTIONS;
	}

	public String getPath() {
		return path;
	}

	public String getPathSamtools() {
		return pathSamtools;
	}

	public String getSamFile() {
		return samFile;
	}

	/**
	 * Index the reference genome (if needed)
	 * @return
	 */
	public abstract boolean index();

	public boolean needsPe1ReverseWc() {
		return pe1ReverseWc;
	}

	public boolean needsPe2ReverseWc() {
		return pe2ReverseWc;
	}

	/**
	 * Create a new instance using a different reference genome
	 * @param referenceGenome (replace the original's object reference genome)
	 */
	public Aligner newInstance(String referenceGenome) {
		try {
			// Needs a no-argument constructor reachable from this package. Fields not copied below
			// keep whatever that constructor sets. Any reflection failure is rethrown unchecked.
			Aligner newAligner = (Aligner) this.getClass().newInstance();
			newAligner.path = path;
			newAligner.pathSamtools = pathSamtools;
			newAligner.referenceGenome = referenceGenome;
			newAligner.multiThreading = multiThreading;
			// HashMap.clone is shallow: the option lists are shared, so adding an option to an
			// existing type in either instance changes both.
			newAligner.commandLineOps = (HashMap<String, List<String>>) this.commandLineOps.clone();
			return newAligner;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void setMultiThreading(boolean multiThreading) {
		this.multiThreading = multiThreading;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setPathSamtools(String pathSamtools) {
		this.pathSamtools = pathSamtools;
	}
}
