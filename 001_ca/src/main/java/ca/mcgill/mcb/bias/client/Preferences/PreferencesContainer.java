package ca.mcgill.mcb.bias.client.Preferences;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A named node of the preference tree holding preferences and child containers. It is Comparable
 * so child containers can be kept in the SortedSet.
 */
public interface PreferencesContainer extends Comparable {

	// methods to add items to this tree
	public boolean add(Preference preference);

	public boolean addAll(Collection preferences);

	public boolean add(PreferencesContainer container);

	// methods to remove items from this tree
	public boolean removePreference(String name);

	public boolean removePreference(Preference pref);

	public boolean removeContainer(String name);

	public boolean removeContainer(PreferencesContainer tree);

	// methods to get a certain item in this tree
	public Preference getPreference(String name);

	public PreferencesContainer getPreferencesContainer(String name);

	// methods to get all items from this tree
	public List<Preference> getPreferencesList();

	public SortedSet<PreferencesContainer> getPreferencesContainer();

	public String getName();

	public String toString();

	/**
	 * The dialog uses this node as its JTree root and casts each leaf's user object to Preference.
	 */
	public DefaultMutableTreeNode getNode();
}
