/*
 * Exit menu item for a module window, with mnemonic X and a Ctrl+X shortcut; choosing it by click
 * or keys hands the event to the owning module's exit method, which decides what closing does.
 */
package ca.mcgill.mcb.bias.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

class MenuItem_FileExit extends JMenuItem {
	final AbstractBiasModule PARENT;

	public MenuItem_FileExit(AbstractBiasModule parent) {
		super("Exit", KeyEvent.VK_X);
		PARENT = parent;
		setToolTipText("Quit Dog");
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK));
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				PARENT.exit(event);
			}
		});
	}
}
