/* Stand-in for the Ensembl Java API (not served by any registry): see the README, "stubs". */
package org.ensembl.datamodel;

import org.ensembl.driver.AdaptorException;
import org.ensembl.driver.SequenceAdaptor;

/** A gene: stable id, display name, description and location; its DNA is read when asked for. */
public class Gene {
	private final String accessionID;
	private final String displayName;
	private final String description;
	private final Location location;
	private final SequenceAdaptor sequences;

	public Gene(String accessionID, String displayName, String description, Location location, SequenceAdaptor sequences) {
		this.accessionID = accessionID;
		this.displayName = displayName;
		this.description = description;
		this.location = location;
		this.sequences = sequences;
	}

	public String getAccessionID() {
		return accessionID;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDescription() {
		return description;
	}

	public Location getLocation() {
		return location;
	}

	/** The gene's bases, on its own strand. */
	public Sequence getSequence() throws AdaptorException {
		return sequences.fetch(location);
	}
}
