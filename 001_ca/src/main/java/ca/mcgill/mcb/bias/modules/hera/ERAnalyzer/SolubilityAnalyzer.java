package ca.mcgill.mcb.bias.modules.hera.ERAnalyzer;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Solubility and signal type of a protein, read from its Protein_characteristics row. A protein
 * is soluble when TMHMM found no TMD, that is its Topology is just "o" or "i". The signal type is
 * SignalP's: "S" (signal peptide), "A" (signal anchor) or "Q" (none).
 */
public class SolubilityAnalyzer {

	PreparedStatement characteristics;

	public SolubilityAnalyzer(MySqlQueries q) throws SQLException {
		characteristics = q.getConnection().prepareStatement("select Topology, Signal_type from Protein_characteristics where Protein_ID = ?");
	}

	/** False also when the protein has no Protein_characteristics row. */
	public boolean isSoluble(int prot_id) throws SQLException {
		String topology = getCharacteristic(prot_id, 1);
		return "o".equals(topology) || "i".equals(topology);
	}

	/** The empty string when the protein has no Protein_characteristics row. */
	public String getSignalType(int prot_id) throws SQLException {
		String signal = getCharacteristic(prot_id, 2);
		return signal == null ? "" : signal;
	}

	private String getCharacteristic(int prot_id, int column) throws SQLException {
		characteristics.setInt(1, prot_id);
		ResultSet rs = characteristics.executeQuery();
		return rs.next() ? rs.getString(column) : null;
	}
}
