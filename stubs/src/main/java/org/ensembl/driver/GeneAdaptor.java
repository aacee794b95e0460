/* Stand-in for the Ensembl Java API (not served by any registry): see the README, "stubs". */
package org.ensembl.driver;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.ensembl.datamodel.Gene;
import org.ensembl.datamodel.Location;
import org.ensembl.datamodel.Query;

/** Reads tables gene and xref (display name). */
public class GeneAdaptor {
	private final Connection con;
	private final SequenceAdaptor sequences;

	GeneAdaptor(Connection con, SequenceAdaptor sequences) {
		this.con = con;
		this.sequences = sequences;
	}

	/** The genes overlapping the query's location (on its strand unless that is 0), by gene_id. */
	public List fetch(Query query) throws AdaptorException {
		Location loc = query.getLocation();
		try (PreparedStatement ps = con.prepareStatement("SELECT g.stable_id, x.display_label, g.description, "
				+ "g.seq_region_start, g.seq_region_end, g.seq_region_strand FROM gene g "
				+ "JOIN seq_region s ON s.seq_region_id = g.seq_region_id "
				+ "JOIN coord_system c ON c.coord_system_id = s.coord_system_id "
				+ "LEFT JOIN xref x ON x.xref_id = g.display_xref_id "
				+ "WHERE s.name = ? AND c.name = ? AND g.seq_region_end >= ? AND g.seq_region_start <= ? "
				+ "AND (? = 0 OR g.seq_region_strand = ?) ORDER BY g.gene_id")) {
			ps.setString(1, loc.getSeqRegionName());
			ps.setString(2, loc.getCoordinateSystem().getName());
			ps.setInt(3, loc.getStart());
			ps.setInt(4, loc.getEnd());
			ps.setInt(5, loc.getStrand());
			ps.setInt(6, loc.getStrand());
			ResultSet rs = ps.executeQuery();
			List<Gene> genes = new ArrayList<Gene>();
			while (rs.next()) {
				Location at = new Location(loc.getCoordinateSystem(), loc.getSeqRegionName(), rs.getInt(4),
						rs.getInt(5), rs.getInt(6));
				genes.add(new Gene(rs.getString(1), rs.getString(2), rs.getString(3), at, sequences));
			}
			return genes;
		} catch (SQLException e) {
			throw new AdaptorException("reading genes of " + loc, e);
		}
	}
}
