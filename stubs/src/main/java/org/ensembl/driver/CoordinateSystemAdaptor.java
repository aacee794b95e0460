/* Stand-in for the Ensembl Java API (not served by any registry): see the README, "stubs". */
package org.ensembl.driver;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.ensembl.datamodel.CoordinateSystem;

/** Reads table coord_system. */
public class CoordinateSystemAdaptor {
	private final Connection con;

	CoordinateSystemAdaptor(Connection con) {
		this.con = con;
	}

	/** All coordinate systems, by rank. */
	public CoordinateSystem[] fetchAll() throws AdaptorException {
		try (ResultSet rs = con.createStatement().executeQuery("SELECT name FROM coord_system ORDER BY `rank`")) {
			List<CoordinateSystem> all = new ArrayList<CoordinateSystem>();
			while (rs.next())
				all.add(new CoordinateSystem(rs.getString(1)));
			return all.toArray(new CoordinateSystem[all.size()]);
		} catch (SQLException e) {
			throw new AdaptorException("reading coord_system", e);
		}
	}
}
