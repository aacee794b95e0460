/*
 * Declares what a Bayesian network backend offers: adding discrete or continuous nodes, entering
 * boolean, integer or real evidence for numbered cases, compiling, learning tables, saving and
 * closing. The integer constants at the end are the type codes that the discrete addNode takes.
 */
package ca.mcgill.mcb.bias.libraries.bayesNetwork;

import java.util.ArrayList;
import java.util.List;

public interface BayesNetwork {

	public void setLogFile(String filename) throws Exception;
	public void inputEvidence(String nodename, boolean val, int thiscase, boolean updateTable) throws Exception;
	public void inputEvidence(String nodename, double value, int thiscase, boolean updateTable) throws Exception;
	public void inputEvidence(String nodename, int value, int thiscase, boolean updateTable) throws Exception;
	
	/**
	 * Parents are looked up by name, so each parent must be added before any node that lists it.
	 */
	public void addNode(int type, String name, List<String> parent_names, int states) throws ca.mcgill.mcb.bias.libraries.bayesNetwork.WrongNodeTypeException, Exception;
	public void addNode(double neg_mean, double pos_mean, double neg_stdev, double pos_stdev, String name, List<String> parent_names) throws Exception;
	public double calculateLikelihood();
	
	@SuppressWarnings("unchecked")
	public ArrayList validateNetwork(List options);
	
	public void compile() throws Exception;
	public void learn() throws Exception;
	
	public void setCases(int cases) throws Exception;

	public void save() throws Exception;
	public void save(String file) throws Exception;
	
	public void printNodes() throws Exception;
	public void close();

	public static final int NUMBERED = 0;
	public static final int BOOLEAN = 1;
	public static final int CONTINUOUS = 2;
	public static final int SEMI_BOOLEAN = 3;
}
