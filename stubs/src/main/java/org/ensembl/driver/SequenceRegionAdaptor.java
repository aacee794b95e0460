/* Stand-in for the Ensembl Java API (not served by any registry): see the README, "stubs". */
package org.ensembl.driver;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.ensembl.datamodel.CoordinateSystem;
import org.ensembl.datamodel.SequenceRegion;

/** Reads table seq_region. */
public class SequenceRegionAdaptor {
	private final Connection con;

	SequenceRegionAdaptor(Connection con) {
		this.con = con;
	}

	/** The regions of that coordinate system, by seq_region_id. */
	public SequenceRegion[] fetchAllByCoordinateSystem(CoordinateSystem cs) throws AdaptorException {
		try (PreparedStatement ps = con.prepareStatement("SELECT s.name, s.length FROM seq_region s "
				+ "JOIN coord_system c ON c.coord_system_id = s.coord_system_id WHERE c.name = ? ORDER BY s.seq_region_id")) {
			ps.setString(1, cs.getName());
			ResultSet rs = ps.executeQuery();
			List<SequenceRegion> all = new ArrayList<SequenceRegion>();
			while (rs.next())
				all.add(new SequenceRegion(cs, rs.getString(1), rs.getLong(2)));
			return all.toArray(new SequenceRegion[all.size()]);
		} catch (SQLException e) {
			throw new AdaptorException("reading seq_region", e);
		}
	}
}
