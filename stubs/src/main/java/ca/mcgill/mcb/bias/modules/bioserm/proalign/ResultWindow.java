/* Stand-in for ProAlign, the outside probabilistic aligner (not served by any registry): see the README, "stubs". */
package ca.mcgill.mcb.bias.modules.bioserm.proalign;

import java.awt.Font;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** ProAlign's result window: shows the sequences it was given (unaligned: the engine is not here). */
public class ResultWindow extends JInternalFrame {
    static final String TITLE = "ProAlign";
    private final JFrame parent;
    private final JTextArea text = new JTextArea();

    ResultWindow(JFrame parent) {
        super(TITLE, true, true, true, true);
        this.parent = parent;
        text.setEditable(false);
        text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        getContentPane().add(new JScrollPane(text));
        setSize(600, 400);
    }

    /** Takes the sequences (name to residues), shows them and adds this window to the parent module. */
    public void createData(Map sequences) {
        StringBuilder sb = new StringBuilder("ProAlign stand-in: the ProAlign engine is not available; input sequences:\n\n");
        for (Object o : new TreeMap(sequences).entrySet()) {
            Map.Entry e = (Map.Entry) o;
            sb.append('>').append(e.getKey()).append('\n').append(e.getValue()).append("\n\n");
        }
        text.setText(sb.toString());
        setVisible(true);
        try {
            parent.getClass().getMethod("addProAlign", String.class, ResultWindow.class).invoke(parent, TITLE, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the parent can't take a ProAlign window", e);
        }
    }
}
