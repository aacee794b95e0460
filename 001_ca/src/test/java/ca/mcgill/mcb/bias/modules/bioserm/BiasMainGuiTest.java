package ca.mcgill.mcb.bias.modules.bioserm;

import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.client.BiasMain;
import ca.mcgill.mcb.bias.client.DatabaseConnectionGUI.DatabaseConnectionDialog;
import ca.mcgill.mcb.bias.client.DatabaseConnectionGUI.DatabaseInternalFrame;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.modules.overrep.OverrepModule;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/**
 * B1, B2, B4, B7, B8, B9, B10 as a user goes through them: BiasMain's window, Bioserm opened from it,
 * three FASTA files opened and one closed, the ProAlign tab, a search turned into a comment and the
 * sequence saved, a database table's rows selected, opened as a sequence and filtered, then
 * Overrep opened from File > Open Module. The windows need a display (Xvfb in CI), so the
 * scenario runs in its own JVM; without a DISPLAY the test is skipped.
 */
public class BiasMainGuiTest {

	@Test
	public void userOpensModulesFilesAndWorksOnASequence() throws Exception {
		runWithDisplay(BiasMainGuiTest.class);
	}

	/** Runs the main (a GUI scenario) of a test class in a JVM of its own with the display; skipped without one. */
	public static void runWithDisplay(Class<?> test) throws Exception {
		Assume.assumeTrue("needs a display", System.getenv("DISPLAY") != null);
		File out = File.createTempFile("biasgui", ".log");
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=false", "-cp",
				System.getProperty("java.class.path"), test.getName()).redirectErrorStream(true)
				.redirectOutput(out).start();
		boolean ended = p.waitFor(120, TimeUnit.SECONDS);
		if (!ended)
			p.destroyForcibly();
		String log = new String(Files.readAllBytes(out.toPath()));
		out.delete();
		assertTrue(log, ended && p.exitValue() == 0);
	}

	/** The scenario, in a JVM of its own with a display. */
	public static void main(String[] args) throws Throwable {
		try {
			scenario();
			System.exit(0);
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}
	}

	static void scenario() throws Exception {
		File dir = Files.createTempDirectory("biasgui").toFile();
		File s1 = write(dir, "s1.fa", ">s1 test\nACGTACGTTTGACCA\nGGTACCATG\n");
		File s2 = write(dir, "s2.fa", ">s2 test\nACGTCGTTTGACCAGG\nTACGATG\n");
		File s3 = write(dir, "s3.fa", ">s3\nACGT\n");

		// B1: the main window lists the modules, none active
		BiasMain main = edt(() -> {
			BiasMain m = new BiasMain();
			m.setVisible(true);
			return m;
		});
		JTable modules = find(main, JTable.class, t -> true);
		assertEquals("Bioserm", edt(() -> modules.getValueAt(0, 0)));
		assertEquals("Overrep", edt(() -> modules.getValueAt(1, 0)));
		assertEquals("false", edt(() -> modules.getValueAt(0, 1)));

		// B2: the Open Module button opens the selected row's module
		edt(() -> {
			modules.setRowSelectionInterval(0, 0);
			find(main, JButton.class, b -> "Open Module".equals(b.getText())).doClick();
			return null;
		});
		BiosermMain bioserm = (BiosermMain) waitForWindow(w -> w instanceof BiosermMain);
		waitFor(() -> "true".equals(edt(() -> modules.getValueAt(0, 1))));

		// B4: File > Open File, three DNA files in the chooser; B8: File > Close of the shown tab (the
		// first file's) removes the tab and its sequence
		later(menuItem(bioserm.getJMenuBar(), "Open File ..."));
		JFileChooser open = find(waitForWindow(w -> find(w, JFileChooser.class, c -> true) != null), JFileChooser.class, c -> true);
		edt(() -> {
			open.setSelectedFiles(new File[] { s3, s1, s2 });
			open.approveSelection();
			return null;
		});
		JTabbedPane tabs = bioserm.getTabbedPane();
		waitFor(() -> edt(() -> tabs.getTabCount()) == 3);
		edt(() -> {
			menuItem(((JInternalFrame) tabs.getSelectedComponent()).getJMenuBar(), "Close").doClick();
			return null;
		});
		assertEquals(2, (int) edt(() -> tabs.getTabCount()));
		assertEquals("s1.fa", edt(() -> tabs.getTitleAt(0)));
		assertEquals(2, bioserm.getSequencesVector().size());
		GUISequence seq1 = (GUISequence) bioserm.getSequencesVector().get(0);
		assertEquals("ACGTACGTTTGACCAGGTACCATG", seq1.getSequence());
		assertEquals("s1.fa - DNA", seq1.toString());

		// B8: Goto Position selects the residue asked for, a line's last one too (a column of 10 a line)
		GUISequenceInternalFrame shown = edt(() -> (GUISequenceInternalFrame) tabs.getComponentAt(0));
		String visited = edt(() -> {
			find(shown, JComboBox.class, c -> "Auto".equals(c.getSelectedItem())).setSelectedItem("1");
			StringBuilder picked = new StringBuilder();
			for (int p = 1; p <= 24; p++) {
				shown.gotoPosition(p);
				picked.append(shown.getPanel().getSelectedText());
			}
			return picked.toString();
		});
		assertEquals(seq1.getSequence(), visited);

		// B7: Alignments > ProAlign Alignment with both sequences adds the ProAlign tab
		later(menuItem(bioserm.getJMenuBar(), "ProAlign Alignment ..."));
		Window chooser = waitForWindow(w -> find(w, JList.class, l -> true) != null && w.isShowing());
		edt(() -> {
			JList unselected = find(chooser, JList.class, l -> l.getModel().getSize() == 2);
			unselected.setSelectionInterval(0, 1);
			find(chooser, JButton.class, b -> ">>".equals(b.getText())).doClick();
			find(chooser, JButton.class, b -> "OK".equals(b.getText())).doClick();
			return null;
		});
		waitFor(() -> edt(() -> tabs.getTabCount()) == 3);
		assertEquals("ProAlign", edt(() -> tabs.getTitleAt(2)));

		// B8: on the first sequence's tab, Search > Search Pattern, then Create Comment from the hits
		JInternalFrame frame1 = edt(() -> (JInternalFrame) tabs.getComponentAt(0));
		later(menuItem(frame1.getJMenuBar(), "Search Pattern ..."));
		Window search = waitForWindow(w -> w.isShowing() && find(w, JButton.class, b -> "Create Comment".equals(b.getText())) != null);
		JList hits = edt(() -> {
			find(search, JTextPane.class, t -> true).setText("ac[gc]");
			AbstractButton go = find(search, JButton.class, b -> "Search".equals(b.getText()));
			go.setEnabled(true);
			go.doClick();
			return find(search, JList.class, l -> true);
		});
		assertEquals(4, (int) edt(() -> hits.getModel().getSize()));
		assertEquals("12 - 14", edt(() -> hits.getModel().getElementAt(2)));
		later(find(search, JButton.class, b -> "Create Comment".equals(b.getText())));
		Window comment = waitForWindow(w -> w.isShowing() && find(w, JButton.class, b -> "Save modifications to this comment".equals(b.getToolTipText())) != null);
		edt(() -> {
			find(comment, JButton.class, b -> "Save modifications to this comment".equals(b.getToolTipText())).doClick();
			return null;
		});
		waitFor(() -> !comment.isShowing());
		edt(() -> {
			find(search, JButton.class, b -> "Close Window".equals(b.getText())).doClick();
			return null;
		});
		assertEquals(1, seq1.getCommentsLength());
		assertEquals(4, seq1.getCommentAt(0).getCommentPositionsLength());
		assertEquals(12, seq1.getCommentAt(0).getStartPosition(2));
		assertEquals(14, seq1.getCommentAt(0).getEndPosition(2));

		// File > Save Sequence writes FASTA that File > Open reads back
		File saved = new File(dir, "saved.fa");
		later(menuItem(frame1.getJMenuBar(), "Save Sequence ..."));
		JFileChooser save = find(waitForWindow(w -> w.isShowing() && find(w, JFileChooser.class, c -> true) != null), JFileChooser.class, c -> true);
		edt(() -> {
			save.setSelectedFile(saved);
			save.approveSelection();
			return null;
		});
		waitFor(() -> saved.length() > 0);
		assertEquals(">s1.fa\nACGTACGTTTGACCAGGTACCATG\n", new String(Files.readAllBytes(saved.toPath())));

		// B9: File > Open Database, a table with a sequence column: two rows selected, one unselected,
		// the other opened as a sequence; Filter by a column's value, then with no value
		MySqlQueries q = TestDb.fresh("bias_test_client_gui");
		q.query("CREATE TABLE TRANSLATION (TRANSLATION_ID int NOT NULL PRIMARY KEY, GENE_ID int, AA_SEQUENCE text)");
		q.query("INSERT INTO TRANSLATION VALUES (1, 7, 'MKV'), (2, 7, 'MSTQ'), (3, 8, 'MAL')");
		later(menuItem(bioserm.getJMenuBar(), "Open Database ..."));
		Window connect = waitForWindow(w -> w instanceof DatabaseConnectionDialog);
		edt(() -> {
			for (String value : new String[] { TestDb.HOST, "bias_test_client_gui", "root" })
				find(connect, JTextField.class, f -> f.getText().isEmpty() && !(f instanceof JPasswordField)).setText(value);
			find(connect, JButton.class, b -> "Connect".equals(b.getText())).doClick();
			return null;
		});
		DatabaseInternalFrame database = find(bioserm, DatabaseInternalFrame.class, f -> true);
		edt(() -> {
			find(database, JList.class, l -> true).setSelectedValue("TRANSLATION", false);
			find(database, JButton.class, b -> "Open Table".equals(b.getText())).doClick();
			JTable rows = find(database, JTable.class, t -> true);
			rows.setRowSelectionInterval(0, 1);
			find(database, JButton.class, b -> "Select Sequences".equals(b.getText())).doClick();
			JList selected = find(database, JList.class, l -> l.getModel().getSize() == 2);
			selected.setSelectedIndex(0);
			find(database, JButton.class, b -> "Unselect".equals(b.getText())).doClick();
			assertEquals("2", selected.getModel().getElementAt(0));
			find(database, JButton.class, b -> "Open Sequence".equals(b.getText())).doClick();
			return null;
		});
		waitFor(() -> bioserm.getSequencesVector().size() == 3);
		GUISequence opened = (GUISequence) bioserm.getSequencesVector().get(2);
		assertEquals("MSTQ", opened.getSequence());
		assertEquals("TRANSLATION 2 - protein", opened.toString());
		JTable rows = find(database, JTable.class, t -> true);
		filter(database, "GENE_ID", "8");
		assertEquals("3", edt(() -> rows.getValueAt(0, 0)));
		assertEquals("", edt(() -> rows.getValueAt(1, 0)));
		assertNull("count 1", find(database, JLabel.class, l -> "3".equals(l.getText())));
		filter(database, "GENE_ID", "");
		assertEquals("3", edt(() -> rows.getValueAt(2, 0)));
		assertNotNull("count 3", find(database, JLabel.class, l -> "3".equals(l.getText())));
		// the database tab, shown, closes from its title bar
		int before = edt(() -> {
			tabs.setSelectedComponent(database);
			return tabs.getTabCount();
		});
		edt(() -> {
			database.doDefaultCloseAction();
			return null;
		});
		assertEquals(before - 1, (int) edt(() -> tabs.getTabCount()));

		// B10: a click on the Overrep row, File > Open Module
		edt(() -> {
			modules.setRowSelectionInterval(1, 1);
			java.awt.Rectangle row = modules.getCellRect(1, 0, true);
			modules.dispatchEvent(new java.awt.event.MouseEvent(modules, java.awt.event.MouseEvent.MOUSE_RELEASED,
					System.currentTimeMillis(), 0, row.x + 5, row.y + 5, 1, false));
			menuItem(main.getJMenuBar(), "Open Module ...").doClick();
			return null;
		});
		waitForWindow(w -> w instanceof OverrepModule && w.isShowing());
		waitFor(() -> "true".equals(edt(() -> modules.getValueAt(1, 1))));
	}

	/** Filter of the database table: its column, then its value. */
	static void filter(Container table, String column, String value) throws Exception {
		later(find(table, JButton.class, b -> "Filter".equals(b.getText())));
		for (String answer : new String[] { column, value }) {
			Window dialog = waitForWindow(w -> find(w, JOptionPane.class, p -> true) != null);
			edt(() -> {
				JComboBox columns = find(dialog, JComboBox.class, c -> true);
				if (columns != null)
					columns.setSelectedItem(answer);
				else
					find(dialog, JTextField.class, f -> true).setText(answer);
				find(dialog, JButton.class, b -> "OK".equals(b.getText())).doClick();
				return null;
			});
		}
	}

	public static File write(File dir, String name, String text) throws Exception {
		File f = new File(dir, name);
		Files.write(f.toPath(), text.getBytes());
		return f;
	}

	public static <T> T edt(Callable<T> c) throws Exception {
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = c.call();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null)
			throw failure[0];
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	/** Clicks on the event thread without waiting: the click may open a modal dialog. */
	public static void later(AbstractButton b) {
		assertNotNull(b);
		SwingUtilities.invokeLater(b::doClick);
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 600; i++) {
			if (condition.call())
				return;
			Thread.sleep(100);
		}
		fail("timed out");
	}

	public static Window waitForWindow(Predicate<Window> p) throws Exception {
		Window[] found = new Window[1];
		waitFor(() -> edt(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && p.test(w))
					found[0] = w;
			return found[0] != null;
		}));
		return found[0];
	}

	public static <T> T find(Container c, Class<T> type, Predicate<T> p) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && p.test(type.cast(child)))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, p);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	public static JMenuItem menuItem(JMenuBar bar, String text) {
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenu menu = bar.getMenu(i);
			for (int j = 0; j < menu.getItemCount(); j++)
				if (menu.getItem(j) != null && text.equals(menu.getItem(j).getText()))
					return menu.getItem(j);
		}
		return null;
	}
}
