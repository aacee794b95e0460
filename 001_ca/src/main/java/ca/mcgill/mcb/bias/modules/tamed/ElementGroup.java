package ca.mcgill.mcb.bias.modules.tamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * Elements live in the inherited HashSet, so equals and hashCode come from the element contents
 * only. Name, priority and attributes are ignored.
 */
public class ElementGroup extends HashSet implements Comparable{ 
	private String name;
	private int priority;
	/**
	 * Under compareTo a higher priority sorts later. LOW (25) comes before DEFAULT (50), which
	 * comes before HIGH (75).
	 */
	public static final int DEFAULT_PRIORITY= 50;
	public static final int HIGH_PRIORITY= 75;
	public static final int LOW_PRIORITY= 25;
	private boolean exclusive;
	/**
	 * The Vector keeps insertion order. Through addAttribute, names are unique ignoring case.
	 */
	private Vector attributeList;
	private HashSet modules;

	/**
	 * Contructor
	 * @param name a unique identifier (to the module) of that EG.
	 * @param exclusive determines whether the set is exclusive (no
	 * element can be in this set AND another exclusive one at the same time
	 * in a given module) or not.
	 * @param priority the weight a row should carry to stand out of the panels.
	 * @param module the name of a module which can view/edit the EG.
	 */
	public ElementGroup(String name,boolean exclusive,int priority,String module) {
		this.name= name;
		this.exclusive= exclusive;
		this.priority= priority;
		attributeList= new Vector();
		modules= new HashSet();
		modules.add(module);
	}
	/**
	 * Contructor with elements
	 * @param name a unique identifier (to the module) of that EG
	 * @param exclusive determines whether the set is exclusive (no
	 * element can be in this set AND another exclusive one at the same time
	 * in a given module) or not.
	 * @param priority the weight a row should carry to stand out of the panels.
	 * @param module the name of a module which can view/edit the EG.
	 * @param elementList a Collection of Objects to be part of the EG.
	 */
	public ElementGroup(String name,boolean exclusive,int priority,String module, Collection elementList) {
		this(name,exclusive,priority,module);
		addAll(elementList);
	}
	/**
	 * Constructor with elements and attributes
	 * @param name a unique identifier (to the module) of that EG
	 * @param exclusive determines whether the set is exclusive (no
	 * element can be in this set AND another exclusive one at the same time
	 * in a given module) or not.
	 * @param priority the weight a row should carry to stand out of the panels.
	 * @param module the name of a module which can view/edit the EG.
	 * @param elementList a Collection of Objects to be part of the EG.
	 * @param attributeList a Collection of Attributes to be part of the EG.
	 */
	public ElementGroup(String name,boolean exclusive,int priority, String module, Collection elementList, Collection attributeList) {
		this(name,exclusive,priority,module,elementList);
		// Attributes passed here skip the unique-name check that addAttribute applies.
		this.attributeList.addAll(attributeList);
		// modules is a set, so adding the same module again leaves it unchanged.
		modules.add(module);
	}
	/**
	 * compareTo implementation
	 * @param o an ElementGroup to compare to
	 * @return &gt;0 if you are superior &lt;0 if she is.
	 */
	public int compareTo(Object o) {
		// Ordering is by priority ascending, then by name. A TreeSet therefore keeps only one of
		// two groups with equal priority and name.
		ElementGroup tempEG= (ElementGroup) o;
		int diffPriority= priority-tempEG.getPriority();
		if(diffPriority!=0)
			return diffPriority;
		return this.getName().compareTo(tempEG.getName());
	}

	/**
	 * Accessor isExclusive
	 * @return true if this ElementGroup holds exclusive elements
	 */
	public boolean isExclusive() {
		return exclusive;
	}
	/**
	 * Accessor getName.
	 * @return the unique identifier of the element group
	 */
	public String getName() {
		return name;
	}
	/**
	 * Sets the name of this group.
	 */
	public void setName(String name){
		// StateManager keys groups by name. Renaming here leaves the old key in its map, so use
		// StateManager.renameGroup for groups it holds.
		this.name= name;
	}
	/**
	 * Determine whether this group contains an element
	 * @param element The element itself 
	 * @return true if the element is in this group, false otherwise
	 */
	public boolean containsElement(Object element) {
		return contains(element);
	}
	/**
	 * Remove an element from the group.
	 * @param element the element to be removed.
	 * @return true if the element was taken out, false otherwise.
	 */
	public boolean removeElement(Object element) {
		return this.remove(element);
	}
	/**
	 * Inserts an element into this group
	 * @return true if a change was made to the content of the Set.
	 */
	public boolean addElement(Object element) {
		return add(element);
	}
	
	/**
	 * determine whether an element by this name is in this group
	 * @param name the name of the element, as rendered by it's toString() method
	 * @return true if this name is in the group
	 */
	public boolean containsElement(String name) {
		System.out.println("ElementGroup.containsElement(String) is not implemented yet.");
		return false;
	}
	/**
	 * gets your element for Gene x
	 * @param name the name of the element you want, as rendered by it's toString()
	 * @return the Element, or null if you are outta luck.
	 */

	public Object getElement(String name) {
		System.out.println("ElementGroup.getElement(String) not implemented yet.");
		return null;
	}
	/**
	 * asks if this attribute is in your groups
	 * @param attribute the attribute like it was returned by getAttribute().
	 * @return true if it is, false otherwise.
	 */
	public boolean containsAttribute(Attribute attribute) {
		// Attribute does not override equals, so this matches the same instance only, not an equal
		// name and value.
		return attributeList.contains(attribute);
	}
	/**
	 * removes an Attribute from your EG
	 * @param attribute answers yes
	 * @return false if it wasn't there, true otherwise.
	 */
	public boolean removeAttribute(Attribute attribute) {
		return attributeList.remove(attribute);
	}
	/**
	 * Add an attribute to a group
	 * @param attribute the attribute to add
	 * @return true if it was added, false if an attribute by that name is already there
	 */
	
	public boolean addAttribute(Attribute attribute) {
		// Names are compared ignoring case, so "Colour" blocks a later "colour".
		if( isValidAttributeName(attribute.getName()) ) {
			return attributeList.add(attribute);
		}
		return false;
	}
	
	/**
	 * asks if an Attribute of this name is in the group
	 * @param name the name of the attribute
	 * @return true if the Attribute was found, false otherwise
	 */
	public boolean containsAttribute(String name) {
		Iterator iterator= attributeList.iterator();
		while(iterator.hasNext()) {
			if(((Attribute) iterator.next()).getName().equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Retrieves the attribute by this name
	 * @param name the attriburte name
	 * @return the Attribute, or null if not found in that group
	 */
	public Attribute getAttribute(String name) {
		Iterator iterator= attributeList.iterator();
		while(iterator.hasNext()) {
			Attribute temp= (Attribute) iterator.next();
			// Returns the first match ignoring case.
			if(temp.getName().equalsIgnoreCase(name)) {
				return temp;
			}
		}
		return null;
	}
	/**
	 * Checks that no attribute by this name is in the group yet
	 */
	
	public boolean isValidAttributeName(String name) {
		if( (getAttribute(name)) == null )
			return true;
		return false;
	}
	/**
	 * adds a module name to the list of modules that have access to
	 * this group.
	 * @param module the name of the module to add
	 * @return true if the module wasn't in the list yet
	 */
	public boolean addModule(String module) {
		return modules.add(module);
	}
	/**
	 * Check if this group may be accessed by this module
	 * @param module the name of the module
	 * @return true if the module is in the list
	 */
	
	public boolean hasModule(String module) {
		return modules.contains(module);
	}
	/**
	 * removes a module of the list of modules elligible to
	 * view this group. Use addModule to add one at a time.
	 * @param module the name of the module to be removed from the list
	 * @return true if removed, false if said module wasn't in the list.
	 */
	public boolean removeModule(String module) {
		return modules.remove(module);
	}
	/**
	 * iterates through the modules that have access to this group
	 * @return an object that iterates through all of the module names of the group
	 */
	public Iterator moduleList() {
		// The iterator is backed by the module set; its remove() takes the module away from this
		// group.
		return (modules.iterator());
	}
	/**
	 * Priority ranking
	 * @return the priority of this group
	 */
	public int getPriority() {
		return priority;
	}
	public void setPriority(int v) {
		// Changing priority while the group sits in a TreeSet from StateManager.getElementGroups
		// leaves that set out of order.
		priority=v;
	}
}
