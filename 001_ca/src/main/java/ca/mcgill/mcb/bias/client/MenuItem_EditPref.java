/*
 * Menu item labelled "Preference" with mnemonic P; choosing it opens a new preference chooser
 * dialog over the owning module, showing that module's own preferences container.
 */
package ca.mcgill.mcb.bias.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import ca.mcgill.mcb.bias.client.Preferences.PreferenceChooserDialog;

class MenuItem_EditPref extends JMenuItem {
	final AbstractBiasModule PARENT;

	public MenuItem_EditPref(AbstractBiasModule parent) {
		super("Preference", 'P');
		PARENT = parent;
		setToolTipText("Edit preferences");
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				new PreferenceChooserDialog(PARENT, PARENT.getPreferences()).setVisible(true);
			}
		});
	}
}
