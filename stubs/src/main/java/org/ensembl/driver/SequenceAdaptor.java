/* Stand-in for the Ensembl Java API (not served by any registry): see the README, "stubs". */
package org.ensembl.driver;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.ensembl.datamodel.Location;
import org.ensembl.datamodel.Sequence;

/** Reads table dna: the bases of a location (1-based, inclusive), reverse-complemented on strand -1. */
public class SequenceAdaptor {
	private final Connection con;

	SequenceAdaptor(Connection con) {
		this.con = con;
	}

	public Sequence fetch(Location loc) throws AdaptorException {
		try (PreparedStatement ps = con.prepareStatement("SELECT SUBSTRING(d.sequence, ?, ?) FROM dna d "
				+ "JOIN seq_region s ON s.seq_region_id = d.seq_region_id "
				+ "JOIN coord_system c ON c.coord_system_id = s.coord_system_id WHERE s.name = ? AND c.name = ?")) {
			ps.setInt(1, loc.getStart());
			ps.setInt(2, loc.getEnd() - loc.getStart() + 1);
			ps.setString(3, loc.getSeqRegionName());
			ps.setString(4, loc.getCoordinateSystem().getName());
			ResultSet rs = ps.executeQuery();
			if (!rs.next())
				throw new AdaptorException("no dna for " + loc, null);
			String bases = rs.getString(1);
			return new Sequence(loc.getStrand() == -1 ? reverseComplement(bases) : bases);
		} catch (SQLException e) {
			throw new AdaptorException("reading dna for " + loc, e);
		}
	}

	private static String reverseComplement(String s) {
		StringBuilder b = new StringBuilder(s.length());
		for (int i = s.length() - 1; i >= 0; i--) {
			char c = s.charAt(i);
			int k = "ACGTacgt".indexOf(c);
			b.append(k < 0 ? c : "TGCAtgca".charAt(k));
		}
		return b.toString();
	}
}
