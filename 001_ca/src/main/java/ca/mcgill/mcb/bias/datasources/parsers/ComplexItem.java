/*
 * Holds the data of one complex, built in one of two ways: as a hierarchy entry with an id, a
 * parent id and a hierarchy string, or as a pair of DIPProtein objects with a description. Fields
 * that a constructor does not set stay null, apart from parent_id, whose default is "0".
 */
package ca.mcgill.mcb.bias.datasources.parsers;

import java.util.ArrayList;

class ComplexItem{
	ArrayList members;
	String reference;
	String description;
	String localization;
	String number;
	String parent_id = "0";
	String hierarchy;
	public ComplexItem(String id, String parent, String hir){
		number = id;
		parent_id = parent;
		hierarchy = hir;
	}
	/**
	 * Members are Integer gene ids taken from the two proteins; a protein whose gene id was never
	 * set gives 0.
	 */
	public ComplexItem(DIPProtein one, DIPProtein two, String d){
		members = new ArrayList();
		members.add(new Integer(one.getGeneID()));
		members.add(new Integer(two.getGeneID()));
		description = d;
		System.out.println("new dip complex: " + one.getGeneID()
								 + " and " + two.getGeneID() + " class " + d);
	}
	
	public String getPar(){
		return parent_id;
	}
	public String getHir(){
		return hierarchy;
	}
	public String getDescription(){
		return description;
	}
	public ArrayList getProteins(){
		return members;
	}
}
