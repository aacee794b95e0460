/* Stand-in for the Ensembl Java API (not served by any registry): see the README, "stubs". */
package org.ensembl.driver;

import java.sql.Connection;

import org.ensembl.driver.compara.HomologyAdaptor;

/** A connection to one Ensembl-style database (core or compara, see ensembl-core.sql and ensembl-compara.sql). */
public class Driver {
	private final Connection con;

	public Driver(Connection con) {
		this.con = con;
	}

	public SequenceAdaptor getSequenceAdaptor() {
		return new SequenceAdaptor(con);
	}

	public CoordinateSystemAdaptor getCoordinateSystemAdaptor() {
		return new CoordinateSystemAdaptor(con);
	}

	public SequenceRegionAdaptor getSequenceRegionAdaptor() {
		return new SequenceRegionAdaptor(con);
	}

	public GeneAdaptor getGeneAdaptor() {
		return new GeneAdaptor(con, getSequenceAdaptor());
	}

	/** The adaptor of that name ("homology", "gene", "sequence", ...), or null. */
	public Object getAdaptor(String name) {
		switch (name) {
			case "homology": return new HomologyAdaptor(con);
			case "gene": return getGeneAdaptor();
			case "sequence": return getSequenceAdaptor();
			case "coordinate_system": return getCoordinateSystemAdaptor();
			case "sequence_region": return getSequenceRegionAdaptor();
			default: return null;
		}
	}
}
