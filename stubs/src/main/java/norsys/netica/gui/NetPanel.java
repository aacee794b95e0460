/* Stand-in for the Netica-J engine (norsys.netica; not served by any registry): see the README, "stubs". */
package norsys.netica.gui;

import java.awt.Graphics;
import javax.swing.JPanel;
import norsys.netica.Net;
import norsys.netica.Node;

/** Draws the node names of a net one under the other (the second argument is ignored). */
public class NetPanel extends JPanel {
    private final Net net;

    public NetPanel(Net net, int flags) { this.net = net; }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        int y = 20;
        for (Node n : net.getNodes()) {
            g.drawString(n.getName() + " (" + n.getNumStates() + " states)", 10, y);
            y += 20;
        }
    }
}
