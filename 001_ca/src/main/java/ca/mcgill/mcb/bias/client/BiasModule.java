package ca.mcgill.mcb.bias.client;

import ca.mcgill.mcb.bias.client.DatabaseConnectionGUI.DatabaseInternalFrame;
import ca.mcgill.mcb.bias.client.Preferences.PreferencesContainer;

import java.awt.event.ActionEvent;

import javax.swing.JMenuBar;

/**
 * This interface should be used by every class in the various bias modules.
 */
public interface BiasModule {
	/**Each subclasses MUST define a name for the module*/
	public static final String MODULE_NAME = "";

	/**
	 * This method is used to insert additional components for the module
	 */
	public void initAdditionalComponents();

	/**
	 * Add a menu to the existing GUI for the module
	 */
	public void initAdditionalMenu(JMenuBar menu);

	/**
	* Subclasses of AbstractBiasModule MUST implement this method and
	* send their specific preferences as an argument
	*/
	public PreferencesContainer getPreferences();


	/**
	 * Add a database connection frame
	 */
	public void addDatabaseFrame(DatabaseInternalFrame frame);
	/**
	 * Opening a frame, should mostly be used by subclasses
	 * in order to add a Set of GUI component
	 */
	public void open(ActionEvent evt);
	/**
	 * Starts a new session. MenuItem_FileNew calls this on its action.
	 */
	public void newSession(ActionEvent evt);

	/**exit form*/
	public void exit(ActionEvent evt);

}
