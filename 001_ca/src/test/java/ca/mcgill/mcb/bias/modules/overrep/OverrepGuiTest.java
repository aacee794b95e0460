package ca.mcgill.mcb.bias.modules.overrep;

import static ca.mcgill.mcb.bias.modules.bioserm.BiasMainGuiTest.*;
import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.client.BiasMain;
import ca.mcgill.mcb.bias.client.Preferences.PreferenceChooserDialog;
import ca.mcgill.mcb.bias.libraries.ssh.LoopbackSsh;
import ca.mcgill.mcb.bias.modules.bioserm.BiosermMain;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * D1: the Overrep window from BiasMain as a user works it: Details before Start, Start on the promoters
 * of the internal gene list from the database, File > Open of a FASTA file, Edit > Preference, Start
 * with gene source "From file" and species "all" (Teiresias through its stand-in over the SSH server on
 * loopback, both strands, matched with the Transfac matrices of a small database), Report, Details n,
 * File > Exit; the Report window's own main. Needs a display (Xvfb in CI): the scenario runs in a JVM
 * of its own and is skipped without a DISPLAY.
 */
public class OverrepGuiTest {

	@Test
	public void userFindsPatternsInAFastaFile() throws Exception {
		runWithDisplay(OverrepGuiTest.class);
	}

	public static void main(String[] args) throws Throwable {
		try {
			scenario();
			System.exit(0);
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}
	}

	static final String M = OverrepDb.MOTIF;

	static void scenario() throws Exception {
		File home = Files.createTempDirectory("overrep-ssh").toFile();
		LoopbackSsh ssh = new LoopbackSsh(home);
		ssh.setTeiresiasProperties();
		OverrepDb.teiresiasSettings();
		File fasta = new File(Files.createTempDirectory("overrep").toFile(), "promoters.fa");
		String[] seqs = { OverrepDb.dna(300, 1), OverrepDb.dna(300, 2), OverrepDb.dna(300, 3) };
		int[] at = { 100, 50, 200 };
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 3; i++) {
			seqs[i] = seqs[i].substring(0, at[i]) + M + seqs[i].substring(at[i] + M.length());
			text.append(">p" + i + "\n" + seqs[i].substring(0, 150) + "\n" + seqs[i].substring(150) + "\n");
		}
		Files.writeString(fasta.toPath(), text);

		BiasMain main = edt(() -> {
			BiasMain m = new BiasMain();
			m.setVisible(true);
			return m;
		});
		// B3: Preferences > Edit Preferences, a connection's database name is typed in
		SwingUtilities.invokeLater(menuItem(main.getJMenuBar(), "Edit Preferences ...")::doClick);
		Window core = waitForWindow(w -> w instanceof PreferenceChooserDialog);
		edt(() -> {
			JTree tree = find(core, JTree.class, t -> true);
			for (int i = 0; i < tree.getRowCount(); i++)
				tree.expandRow(i);
			select(tree, "database name");
			assertNotNull(find(core, JTextField.class, f -> f.isVisible()));
			find(core, JButton.class, b -> "Cancel".equals(b.getText())).doClick();
			return null;
		});
		String[] genes = java.util.Arrays.copyOf(OverrepDb.GENES, 6);
		genes[5] = "YBR001W"; // a gene outside the internal list
		OverrepDb.fresh("bias_test_overrep_gui", genes); // the "default" connection Start uses
		JTable modules = find(main, JTable.class, t -> true);
		edt(() -> {
			modules.setRowSelectionInterval(1, 1);
			find(main, JButton.class, b -> "Open Module".equals(b.getText())).doClick();
			return null;
		});
		OverrepModule overrep = (OverrepModule) waitForWindow(w -> w instanceof OverrepModule);
		JTextField number = find(overrep, JTextField.class, f -> true);

		// Details before Start: nothing to show, no viewer
		edt(() -> {
			number.setText("1");
			number.postActionEvent();
			return null;
		});
		assertNull(field(overrep, "seqViewer"));

		// preferences, as the preferences dialog writes them
		assertTrue(overrep.getPreferences().getPreference("Number of solid characters").setValue(7));
		assertTrue(overrep.getPreferences().getPreference("Motif length").setValue(7));
		assertTrue(overrep.getPreferences().getPreference("Minimum support").setValue(3));

		// Start with the internal gene list: their promoters from the database, counted in the other genes too
		assertTrue(overrep.getPreferences().getPreference("Match with all yeast genes").setValue(Boolean.TRUE));
		SwingUtilities.invokeLater(find(overrep, JButton.class, b -> "Start".equals(b.getText()))::doClick);
		waitFor(() -> field(overrep, "patternReport") != null);
		String fromDb = (String) field(overrep, "tfReport");
		assertTrue(fromDb, fromDb.startsWith("\n10 in 5 seqs GCN4\n\tspecies: " + OverrepDb.YEAST + "\n\tYAL001C promoter ("));
		Object firstReport = field(overrep, "patternReport");
		assertTrue((String) firstReport, ((String) firstReport).matches("(?s).*\n \\d\\(1\\) +5\\(1\\) +10\\(-?\\d+\\) +\\S+ +" + M + "\n.*"));
		assertTrue(overrep.getPreferences().getPreference("Match with all yeast genes").setValue(Boolean.FALSE));

		// File > Open: the FASTA file
		SwingUtilities.invokeLater(menuItem(overrep.getJMenuBar(), "Open")::doClick);
		JFileChooser open = find(waitForWindow(w -> find(w, JFileChooser.class, c -> true) != null), JFileChooser.class, c -> true);
		edt(() -> {
			open.setSelectedFile(fasta);
			open.approveSelection();
			return null;
		});
		waitFor(() -> ((List<?>) field(overrep, "seqToScan")).size() == 3);

		// Edit > Preference: gene source "From file" chosen in its list, species "all" typed, OK
		SwingUtilities.invokeLater(menuItem(overrep.getJMenuBar(), "Preference")::doClick);
		Window prefs = waitForWindow(w -> w instanceof PreferenceChooserDialog);
		edt(() -> {
			JTree tree = find(prefs, JTree.class, t -> true);
			select(tree, "Gene source");
			find(prefs, JComboBox.class, c -> true).setSelectedItem(OverrepModule.FROM_FILE);
			select(tree, "Species to match with Transfac");
			JTextField input = find(prefs, JTextField.class, f -> f.isVisible());
			input.setText("all");
			input.dispatchEvent(new KeyEvent(input, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_L, 'l'));
			// typing a value and then the stored one again leaves nothing to apply; the bracket file is typed in
			select(tree, "Minimum support");
			for (String v : new String[] {"7", "3"}) {
				input.setText(v);
				input.dispatchEvent(new KeyEvent(input, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
			}
			select(tree, "Bracket file");
			assertTrue(input.isVisible());
			select(tree, "Search both strands");
			for (String answer : new String[] {"No", "Yes"})
				find(prefs, JRadioButton.class, b -> answer.equals(b.getText())).doClick();
			find(prefs, JButton.class, b -> "OK".equals(b.getText())).doClick();
			return null;
		});
		assertEquals(OverrepModule.FROM_FILE, overrep.getPreferences().getPreference("Gene source").getValue());
		assertEquals("all", overrep.getPreferences().getPreference("Species to match with Transfac").getValue());
		assertEquals(3, overrep.getPreferences().getPreference("Minimum support").getValue());
		assertEquals(Boolean.TRUE, overrep.getPreferences().getPreference("Search both strands").getValue());

		// Start, then Report
		SwingUtilities.invokeLater(find(overrep, JButton.class, b -> "Start".equals(b.getText()))::doClick);
		waitFor(() -> field(overrep, "patternReport") != firstReport);
		assertEquals("server files removed", 0, home.list().length);
		edt(() -> {
			find(overrep, JButton.class, b -> "Report".equals(b.getText())).doClick();
			return null;
		});
		Window reportWindow = waitForWindow(w -> w instanceof ReportingFrame);
		String report = edt(() -> find(reportWindow, JTextArea.class, a -> true).getText());
		assertTrue(report, report.startsWith("\n10 in 3 seqs GCN4\n\tspecies: " + OverrepDb.YEAST + "\n\tpromoters.fa promoter ("));
		assertTrue(report, report.contains("\n\tpromoters.fa2 promoter ("));
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\n(\\d+)\\.\n [^\n]* " + M + "\n").matcher(report);
		assertTrue(report, m.find());

		// Details n: a Bioserm viewer with the three sequences holding the pattern, each occurrence a comment
		edt(() -> {
			number.setText(m.group(1));
			number.postActionEvent();
			return null;
		});
		BiosermMain viewer = (BiosermMain) waitForWindow(w -> w instanceof BiosermMain);
		Vector<?> loaded = (Vector<?>) call(viewer, "getSequencesVector");
		assertEquals(3, loaded.size());
		for (int i = 0; i < 3; i++) {
			Object seq = loaded.get(i);
			assertEquals("promoters.fa" + (i == 0 ? "" : String.valueOf(i)) + " promoter", call(seq, "getName"));
			Object[] comments = (Object[]) call(seq, "getComments");
			assertEquals(1, comments.length);
			assertEquals(at[i] + 1, call(comments[0], "getStartPosition", 0));
			assertEquals(at[i] + M.length(), call(comments[0], "getEndPosition", 0));
		}

		// the Report window's own main
		edt(() -> {
			ReportingFrame.main(new String[0]);
			return null;
		});
		waitForWindow(w -> w instanceof ReportingFrame && w != reportWindow);

		// File > New starts a blank session; File > Exit closes the module
		edt(() -> {
			menuItem(overrep.getJMenuBar(), "New").doClick();
			menuItem(overrep.getJMenuBar(), "Exit").doClick();
			return null;
		});
		waitFor(() -> "false".equals(edt(() -> modules.getValueAt(1, 1))));
		ssh.stop();
	}

	/** Selects the tree's row of that name. */
	static void select(JTree tree, String name) {
		for (int i = 0; i < tree.getRowCount(); i++)
			if (name.equals(tree.getPathForRow(i).getLastPathComponent().toString()))
				tree.setSelectionRow(i);
	}

	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return edt(() -> f.get(o));
	}

	static Object call(Object o, String name, Object... args) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.getName().equals(name) && m.getParameterCount() == args.length) {
					m.setAccessible(true);
					return m.invoke(o, args);
				}
		throw new NoSuchMethodException(name);
	}
}
