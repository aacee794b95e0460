package ca.mcgill.mcb.bias.modules.tamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

/**
 * A class that handles a list of EG's as well as utilitary methods.
 *
 * 
 * @see ca.mcgill.mcb.bias.modules.tamed.ElementGroup
 */
public class StateManager{
	/**
	 * Groups keyed by their name; full holds every element keyed by its toString().
	 */
	HashMap EGList=  new HashMap();
	HashMap full= new HashMap();
	/**
	 * Constructor without parameters
	 *
	 */
	public StateManager() {
	}
	/**
	 * Constructor with full list set.
	 * @param data all elements, keyed by their toString()
	 */
	public StateManager(Collection data) {
		this();
		Iterator iterator=data.iterator();
		// Elements whose toString() values are equal collide, and the last one seen is kept.
		full= new HashMap(data.size());
		while(iterator.hasNext()) {
			Object temp=iterator.next();
			full.put(temp.toString(), temp);
		}
	}
	/**
	 * Get your ElementGroup
	 * @param name The ElementGroup name, any (as in Any module) name is good
	 * @return the ElementGroup, or null if not found.
	 */
	
	public ElementGroup getElementGroup(String name) {
		return (ElementGroup) EGList.get(name);
	}
	/**
	 * Gets all valid groups for a given module.
	 * @return a set of all groups this module is allowed to view
	 */
	public TreeSet getElementGroups(String module) {
		// A new set is built on each call, sorted by ElementGroup.compareTo, that is by priority
		// and then name.
		TreeSet treeSet=new TreeSet();
		Iterator iterator=EGList.values().iterator();
		while(iterator.hasNext()) {
			ElementGroup tempEG= (ElementGroup) iterator.next();
			if(tempEG.hasModule(module))
				treeSet.add(tempEG);
		}
		return treeSet;
	}
	/**
	 * Add to the complete list
	 * @param t source map
	 */
	public void addToFullList(Map t) {
		// The map is only resized when it is empty. Otherwise putAll overwrites entries whose keys
		// are already present.
		if(full.isEmpty())
			full= new HashMap(t.size());
		full.putAll(t);
	}
	
	public boolean fullContainsKey(Object key) {
		return full.containsKey(key);
	}
	
	public Object fullGet(Object key) {
		return full.get(key);
	}
	
	/**
	 * Adds a group
	 * @param newGroup
	 * @return true if added, false if a group by that name already exists
	 */
	public boolean addGroup(ElementGroup newGroup) {
		// Names are unique; an existing group with the same name is kept and the new one is
		// dropped.
		if((getElementGroup(newGroup.getName()))==null) {
			EGList.put(newGroup.getName(), newGroup);
			return true;
		}
		return false;
	}
	/**
	 * Remove a group
	 * @param name the name of the group to be removed
	 * @return the removed ElementGroup, or null if not found or already removed
	 */

	public Object removeGroup(String name) {
		return EGList.remove(name);
	}
	/**
	 * Rename a group.
	 * @return true if a change was made (i.e. old name was there and new name is free)
	 */
	public boolean renameGroup(String oldName, String newName) {
		// Renaming to the group's own current name fails, because that name counts as taken.
		ElementGroup someEG=getEG(oldName);
		if(someEG== null)
			return false;
		if(!isNameLegal(newName))
			return false;
		// The entry must be removed under the old key before setName, because the map key is the
		// name itself.
		EGList.remove(someEG.getName());
		someEG.setName(newName);
		EGList.put(someEG.getName(), someEG);
		return true;
	}
	/**
	 * Inquire whether a name is legal to use for a new Element group
	 * @param name name to verify validity of.
	 * @return true if the name isn't used yet, false otherwise
	 */
	public boolean isNameLegal(String name) {
		return (getEG(name)==null);
	}
	/**
	 * Is there a group by that name in the list.
	 * Same than !(isNameLegal(String))
	 * @param name the name of the group
	 * @return true if it is, false otherwise.
	 */
	public boolean hasGroup(String name) {
		return (!isNameLegal(name));
	}
	/**
	 * Transfers an element from an EG to another.
	 * @return false if the element is not in the origin EG or already in the
	 * destination EG as well
	 */
	public boolean transferElement(Object element, String from, String to) {
	    // Both groups must exist. The exclusive flag is not checked, so an element can end up in
	    // two exclusive groups.
	    ElementGroup fromEG= (ElementGroup) EGList.get(from);
		ElementGroup toEG= (ElementGroup) EGList.get(to);
		if (fromEG==null || toEG==null)
			return false;
		// Moves only when the element is in the source and not yet in the target. Otherwise
		// neither group changes.
		if(!toEG.contains(element) && fromEG.contains(element)) {
			fromEG.removeElement(element);
			toEG.addElement(element);
			return true;
		}
		return false;
	}
	/**
	 * Transfer elements from an EG to another
	 * @param elements the elements to move
	 * @param from the name of the origin EG
	 * @param to the name of the destination EG
	 * @return true if at least one element was transferred
	 */
	
	public boolean transferElements(Collection elements, String from, String to) {
		boolean soFar= false;
		Iterator iterator=elements.iterator();
		while(iterator.hasNext()) {
			if (transferElement(iterator.next(), from, to)) {
				soFar=true;
			}
		}
		return soFar;
	}
	/**
	 * Transfer each element of a collection from the EG named to
	 * into the EG named module
	 * @return true if at least one element was transferred
	 */
	
	public boolean transferElementsTo(String to, Collection from, String module) {
		// Despite the names, elements of the collection from move out of the group named to and
		// into the group named module.
		boolean soFar=false;
		Iterator iterator=from.iterator();
		while (iterator.hasNext() ) {
			if (transferElement(iterator.next(), to, module)) {
				soFar=true;
			}
		}
		return soFar;
	}

	/**
	 * Moves every element of group from into group to, leaving from empty. Elements already in to
	 * are still removed from from, and the result is true only if to gained something new.
	 */
	public boolean transferElementGroup(String to, String from) {
		ElementGroup tempEG=getEG(to);
		Iterator iterator=getEG(from).iterator();
		boolean answer=false;
		while(iterator.hasNext()) {
			if(tempEG.addElement(iterator.next()))
				answer=true;
			iterator.remove();
		}
		if( !getEG(from).isEmpty() )
			getEG(from).clear();
		return answer;
	}
	/**
	 * Add a element to a given ElementGroup
	 * @param EG The name of the EG
	 * @param element an element to put in that EG
	 * @return true if the EG was modified as a result of this call, false otherwise
	 */
	
	public boolean addElement(String EG, Object element) {
		ElementGroup tempEG=(ElementGroup) EGList.get(EG);
		if(tempEG==null) {
			System.out.println("can't find EG "+EG);
			return false;
		}
		return tempEG.addElement(element);
	}
	/**
	 * Short hand for addElement(String,Iterator)
	 * @param EG name of the group
	 * @param c the elements to add
	 * @return true if the group was modified
	 */
	public boolean addElements(String EG, Collection c) {
		return addElements(EG, c.iterator());
	}
	/**
	 * Add a Set of elements to a given ElementGroup
	 * @param EG name of the group
	 * @param iterator all the elements. Null ok.
	 * @return true if the group was modified (not just addition to the EG, but
	 * addition of a NEW element, thus an eventual gUI refresh is recommended)
	 */
	public boolean addElements(String EG,Iterator iterator) {
		// A null iterator counts as "no elements" and returns false.
		boolean changedSoFar=false;
		if(iterator== null)
			return false;
		while(iterator.hasNext()) {
			if(addElement(EG,iterator.next()))
				changedSoFar= true;
		}
		return changedSoFar;
	}
	/**
	 * Gets the EG this element is in that is exclusive.
	 * @param element The element
	 * @param module the module it's in
	 * @return the group it's in, or null if nothing.
	 */
	public ElementGroup inExclusiveGroup(Object element,String module) {
		// With several matching exclusive groups, which one is returned depends on HashMap
		// iteration order.
		Iterator iterator= EGList.values().iterator();
		while(iterator.hasNext()) {
			ElementGroup tempEG=(ElementGroup) iterator.next();
			if(tempEG.isExclusive() && tempEG.hasModule(module))
				if(tempEG.containsElement(element))
					return tempEG;
		}
		return null;
	}
	/**
	 * gets the iterator for all the elements in the project
	 */
	public Iterator getFullIterator() {
		return full.values().iterator();
	}
	/**
	 * gets the iterator for all the elements in an element group
	 */
	public Iterator getIterator(String name) {
		// Unknown group names give null rather than an empty iterator.
		if(!EGList.containsKey(name))
			return null;
			return ((ElementGroup) EGList.get(name)).iterator();
	}
	/**
	 * gets a specific ElementGroup
	 */
	private ElementGroup getEG(String EG) {
		return (ElementGroup) EGList.get(EG);
	}
	/**
	 * Get an Attribute that is in an ElementGroup
	 * @param elementGroupName the name of the ElementGroup to get the Attribute from
	 * @param name the Attribute name
	 * @return the Attribute, or null
	 */
	public Attribute getEGAttribute(String elementGroupName, String name) {
		// The group must exist; an unknown name throws NullPointerException. The same holds for
		// hasElement and removeElement.
		return getEG(elementGroupName).getAttribute(name);
	}
	/**
	 * does this element group have a particular element?
	 * @param elementGroupName
	 * @param element
	 * @return true if it is in there, false otherwise
	 */
	public boolean hasElement(String elementGroupName, Object element) {
		return getEG(elementGroupName).contains(element);
	}	/**
	 * Remove an element from an ElementGroup
	 * @param elementGroupName the name of the ElementGroup from which to remove the elelment
	 * @param element the element to be removed
	 * @return true if the element was found and removed, false if not in there.
	 */
	public boolean removeElement(String elementGroupName, Object element) {
		return getEG(elementGroupName).remove(element);
	}

}
