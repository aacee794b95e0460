/*
 * Holds a named tree of preferences. Each container keeps its Preference objects and its child
 * containers in two synchronized hash maps keyed by name, so adding an item under a name already
 * in use replaces the stored one. getPreferencesList flattens the tree by recursing into child
 * containers. getNode builds a Swing tree node with children ordered by name. Containers sort by
 * name, then by hash code, so sorted views keep distinct containers that share a name.
 */
package ca.mcgill.mcb.bias.client.Preferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

public class SimplePreferencesContainer implements PreferencesContainer {
	static Logger log = Logger.getLogger(SimplePreferencesContainer.class);
	/** Name of the container */
	public String name;
	
	/** Map of Preferences (name, Preference) */
	private Map preferences;
	
	/** List of Sub Containers.  Key is name, value is actual sub container */
	private Map preferencesContainers;
	
	/**
	 * Orders by name first, so containers named "a" and "b" give a negative result whatever their
	 * hash codes; only a name tie falls back to the hash-code difference.
	 */
	public int compareTo(Object o) {
		if (! (o instanceof PreferencesContainer) ) {
			throw new ClassCastException("object " + o + " isn't a PreferencesContainer");
		}
		PreferencesContainer other = (PreferencesContainer) o ;
		int answer = this.getName().compareTo(other.getName());
		if (answer != 0) return answer;
		// here if 2 container have the same name
		answer = this.hashCode() - other.hashCode() ;
		// A zero result for two different objects makes a TreeSet keep only one of them, so the
		// case is logged.
		if (answer == 0 && this != other) {
			log.warn("2 non-equals PreferencesContainer with the same hashCode...");
		}
		return answer;
	}
	public SimplePreferencesContainer(String name) {
		this.name = name;
		// The wrappers synchronize each single get, put and remove on these maps.
		this.preferences = Collections.synchronizedMap(new HashMap());
		this.preferencesContainers = Collections.synchronizedMap(new HashMap());
	}
	
	/**
	 * Keyed by the preference's name, so a different preference with the same name replaces the
	 * stored one. Returns false only when this very object was already stored under that name; the
	 * test compares references, not equals.
	 */
	public boolean add(Preference preferenceToAdd) {
		Object old = this.preferences.put(preferenceToAdd.getName(), preferenceToAdd);
		return (old != preferenceToAdd);
	}
	/**
	 * Same replace-by-name rule and reference comparison as the Preference overload, applied to
	 * the sub-container map.
	 */
	public boolean add(PreferencesContainer containerToAdd) {
		Object old = this.preferencesContainers.put(containerToAdd.getName(), containerToAdd);
		return (old != containerToAdd);
	}
	/**
	 * Returns true only if some preference was stored under the name.
	 */
	public boolean removePreference(String preferenceName) {
		return (this.preferences.remove(preferenceName) != null);
	}

	/**
	 * Removal goes by name, so it drops whatever is stored under that name, even a different
	 * object.
	 */
	public boolean removePreference(Preference preferenceToRemove) {
		return removePreference(preferenceToRemove.getName());
	}
	public boolean removeContainer(String containerName) {
		return (this.preferencesContainers.remove(containerName) != null);
	}

	public boolean removeContainer(PreferencesContainer containerToRemove) {
		return removeContainer(containerToRemove.getName());
	}
	
	public Preference getPreference(String name) {
		return (Preference) this.preferences.get(name);
	}
	public PreferencesContainer getPreferencesContainer(String name) {
		return (PreferencesContainer) this.preferencesContainers.get(name);
	}
	public String getName() {
		return this.name;
	}
	public String toString() {
		return getName();
	}
	/**
	 * Flattens depth first: this container's own preferences come first, in hash-map order, then
	 * each child's complete list, recursively. Preferences held by several containers appear more
	 * than once.
	 */
	public List<Preference> getPreferencesList() {
		List<Preference> listToReturn = new ArrayList<Preference>();
		for (Iterator preferencesIterator = this.preferences.values().iterator(); preferencesIterator.hasNext(); ) {
			listToReturn.add( ( Preference ) preferencesIterator.next());
		}
		for (Iterator preferencesContainersIterator = this.preferencesContainers.values().iterator(); preferencesContainersIterator.hasNext(); ) {
			for (Iterator currentPreferencesIterator = ((PreferencesContainer) preferencesContainersIterator.next()).getPreferencesList().iterator(); currentPreferencesIterator.hasNext(); ) {
				listToReturn.add( ( Preference ) currentPreferencesIterator.next());
			}
		}
		return listToReturn;
	}
	
	/**
	 * Returns a new TreeSet of the direct children only, ordered by compareTo; changing the set
	 * does not change this container.
	 */
	public SortedSet<PreferencesContainer> getPreferencesContainer() {
		return new TreeSet<PreferencesContainer>(this.preferencesContainers.values());
	}
	
	/** 
	 * return a node representing the container, can be added to another node.
	 * 
	 * Each child of the node is :
	 * Preferences if it is a Preference  or 
	 * a node (or container) if not.
	 * 
	 * The structure of all PreferencesContainer is stored
	 * in the tree node.
	 * 
	 * 
	 */
	public DefaultMutableTreeNode getNode() {
		// The container itself is the node's user object, so a tree renderer shows its toString,
		// which is the name.
		DefaultMutableTreeNode topNode = new DefaultMutableTreeNode(this);
		// Preference nodes are added before sub-container nodes, and each group is sorted by its
		// map key through a TreeSet of the names.
		for (Iterator preferencesIterator = new TreeSet(this.preferences.keySet()).iterator(); preferencesIterator.hasNext(); ) {
			topNode.add(new DefaultMutableTreeNode((Preference) this.preferences.get(preferencesIterator.next())));
		}
		for (Iterator preferencesContainersIterator = (new TreeSet(this.preferencesContainers.keySet())).iterator(); preferencesContainersIterator.hasNext(); ) {
			// Each child builds its own subtree, so the whole nested structure is copied into
			// nodes.
			topNode.add(((PreferencesContainer)this.preferencesContainers.get(preferencesContainersIterator.next())).getNode());
		}
		return topNode;
	}
	
	/** 
	 * add Preferences from the collection to the list of supedied preferences.
	 * every element in the collection must be a preference or a PreferencesContainer.
	 */
	public boolean addAll(Collection preferencesToAdd){
		// The first pass checks every element before any insert, so one bad element leaves the
		// container unchanged.
		boolean answer = false;
		for (Iterator iterator = preferencesToAdd.iterator(); iterator.hasNext(); ) {
			Object temp = iterator.next();
			if (!(temp instanceof Preference) && !(temp instanceof PreferencesContainer)) {
				IllegalArgumentException iae = new IllegalArgumentException("Collection contained" + "some non-preference element, first is " + temp);
				log.error(iae);
				throw iae;
			}
		}
		for (Iterator iterator = preferencesToAdd.iterator(); iterator.hasNext(); ) {
			Object currentObject = iterator.next();
			if (currentObject instanceof Preference) {
				if (add(( Preference ) currentObject)) {
					answer = true;
				}
				// Without continue, a Preference would fall through to the PreferencesContainer
				// cast below.
				continue;
			}
			if (add((PreferencesContainer) currentObject)) {
				answer = true;
			}
		}
		// True if at least one element was newly stored or replaced a different object; re-adding
		// the same two preferences returns false.
		return answer;
	}
}
