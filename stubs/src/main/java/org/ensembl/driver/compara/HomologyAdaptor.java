/* Stand-in for the Ensembl Java API (not served by any registry): see the README, "stubs". */
package org.ensembl.driver.compara;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.ensembl.datamodel.FeaturePair;
import org.ensembl.datamodel.Location;
import org.ensembl.driver.AdaptorException;

/**
 * Reads the compara tables homology, homology_member, member and genome_db: the pairs (gene of
 * species 1, its homologue in species 2), named by their stable ids.
 */
public class HomologyAdaptor {
	private static final String PAIRS = "SELECT m1.stable_id, m2.stable_id FROM member m1 "
			+ "JOIN genome_db g1 ON g1.genome_db_id = m1.genome_db_id "
			+ "JOIN homology_member h1 ON h1.member_id = m1.member_id "
			+ "JOIN homology_member h2 ON h2.homology_id = h1.homology_id AND h2.member_id <> h1.member_id "
			+ "JOIN member m2 ON m2.member_id = h2.member_id "
			+ "JOIN genome_db g2 ON g2.genome_db_id = m2.genome_db_id WHERE g1.name = ? AND g2.name = ? ";

	private final Connection con;

	public HomologyAdaptor(Connection con) {
		this.con = con;
	}

	/** The homologues in species2 of the given species1 genes (null ids are skipped). */
	public List fetch(String species1, String[] stableIds, String species2) throws AdaptorException {
		List<FeaturePair> pairs = new ArrayList<FeaturePair>();
		try (PreparedStatement ps = con.prepareStatement(PAIRS + "AND m1.stable_id = ? ORDER BY h1.homology_id")) {
			for (String id : stableIds) {
				if (id == null)
					continue;
				ps.setString(1, species1);
				ps.setString(2, species2);
				ps.setString(3, id);
				read(ps, pairs);
			}
			return pairs;
		} catch (SQLException e) {
			throw new AdaptorException("reading homologies", e);
		}
	}

	/** The homologues in species2 of the species1 genes overlapping the location. */
	public List fetch(String species1, Location loc, String species2) throws AdaptorException {
		List<FeaturePair> pairs = new ArrayList<FeaturePair>();
		try (PreparedStatement ps = con.prepareStatement(PAIRS + "AND m1.chr_name = ? AND m1.chr_end >= ? "
				+ "AND m1.chr_start <= ? AND (? = 0 OR m1.chr_strand = ?) ORDER BY h1.homology_id")) {
			ps.setString(1, species1);
			ps.setString(2, species2);
			ps.setString(3, loc.getSeqRegionName());
			ps.setInt(4, loc.getStart());
			ps.setInt(5, loc.getEnd());
			ps.setInt(6, loc.getStrand());
			ps.setInt(7, loc.getStrand());
			read(ps, pairs);
			return pairs;
		} catch (SQLException e) {
			throw new AdaptorException("reading homologies of " + loc, e);
		}
	}

	private static void read(PreparedStatement ps, List<FeaturePair> pairs) throws SQLException {
		try (ResultSet rs = ps.executeQuery()) {
			while (rs.next())
				pairs.add(new FeaturePair(rs.getString(1), rs.getString(2)));
		}
	}
}
