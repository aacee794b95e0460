/*
 * Pairs a DIP identifier with a gene id. The gene id stays 0 until setGeneID is called on an
 * object built from the DIP id alone.
 */
package ca.mcgill.mcb.bias.datasources.parsers;

public class DIPProtein{
	int gene_id=0;
	String dip_id;
	String name;
	public DIPProtein(int g, String d){
		gene_id=g;
		dip_id=d;
	}
	public DIPProtein(String d){
		dip_id=d;
	}
	public String getDIPId(){
		return dip_id;
	}
	public void setGeneID(int g){
		gene_id=g;
	}
	public int getGeneID(){
		return gene_id;
	}
}
