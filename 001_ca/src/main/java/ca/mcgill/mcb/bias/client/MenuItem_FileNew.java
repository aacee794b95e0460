/*
 * New menu item for a module window, with mnemonic N and a Ctrl+N shortcut; choosing it forwards
 * the action event to the owning module's newSession method, which starts the new session.
 */
package ca.mcgill.mcb.bias.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

class MenuItem_FileNew extends JMenuItem {
	final AbstractBiasModule PARENT;

	public MenuItem_FileNew(AbstractBiasModule parent) {
		super("New", KeyEvent.VK_N);
		PARENT = parent;
		setToolTipText("Open a new Session");
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				PARENT.newSession(event);
			}
		});
	}
}
