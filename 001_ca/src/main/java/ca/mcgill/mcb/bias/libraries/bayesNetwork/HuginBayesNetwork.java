/*
 * Implements the network operations on the Hugin API by wrapping one Domain, which is either
 * loaded from a file or built empty. Discrete nodes are created from a type code with an
 * experience table of equal counts. Continuous nodes take means and deviations for two parent
 * configurations. Evidence is written into each node's case data at a case index; those indexes
 * refer to the slots that setCases allocates. After compile and learn, the tables can be saved,
 * and close releases the log file and the domain.
 */
package ca.mcgill.mcb.bias.libraries.bayesNetwork;

import COM.hugin.HAPI.BooleanDCNode;
import COM.hugin.HAPI.ContinuousChanceNode;
import COM.hugin.HAPI.DiscreteChanceNode;
import COM.hugin.HAPI.Domain;
import COM.hugin.HAPI.ExceptionHugin;
import COM.hugin.HAPI.ExceptionObjectNotAlive;
import COM.hugin.HAPI.NetworkModel;
import COM.hugin.HAPI.Node;
import COM.hugin.HAPI.NumberedDCNode;
import COM.hugin.HAPI.Table;

import java.util.ArrayList;
import java.util.List;

public class HuginBayesNetwork implements BayesNetwork{

	/**
	 * Holds every node; all methods act on it, and close deletes it.
	 */
	Domain network;
	int copy;
	String hidden_node;
	
	public HuginBayesNetwork(String filename) throws ExceptionHugin
	{
		StringBuffer buf = new StringBuffer(filename);
			try { System.loadLibrary("hapi61"); } catch (UnsatisfiedLinkError e) { } // absent where only the Java stand-in is
			this.copy=1;
			// A load failure is printed and then passed on to the caller.
			try {
				this.network = new Domain(filename);
			} catch (ExceptionHugin e) {
				e.printStackTrace();
				throw e;
			}
		

	}
	
	public HuginBayesNetwork() throws ExceptionHugin
	{
		try { System.loadLibrary("hapi61"); } catch (UnsatisfiedLinkError e) { } // absent where only the Java stand-in is
		this.network = new Domain();
	}
	
	/**
	 * addnode with provided type...
	 */
	public void addNode(int type, String name, List<String> parent_names, int states) throws WrongNodeTypeException, ExceptionObjectNotAlive, ExceptionHugin
	{
		// Stays null when no parents are given, and createTable then makes a one-cell table.
		List parent_objs = null;
		//looks up the parents of this node, if they exist
		if (parent_names!=null)
		{
			parent_objs = new ArrayList<DiscreteChanceNode>();
			for (int k=0 ; k< parent_names.size(); k++)
				parent_objs.add((DiscreteChanceNode) this.getNodeByName(parent_names.get(k)));
		}
		
		DiscreteChanceNode newnode;
		NumberedDCNode n;
		
		switch (type)
		{
		// States are labelled and valued 0 to states-1; for example, states=3 gives labels
		// "0","1","2" with values 0,1,2.
		case NUMBERED:
			n = new NumberedDCNode(this.network);
			n.setNumberOfStates(states);
			for (int i=0; i<states; i++)
			{
				n.setStateLabel(i, Integer.toString(i));
				n.setStateValue(i, i);
			}

			newnode = n;
			break;	
			
		case BOOLEAN:
			newnode = new BooleanDCNode(this.network);
			break;
		
		// Fixed at three states whatever states is: 0 negative, 1 positive, 2 unknown.
		case SEMI_BOOLEAN:
			n = new NumberedDCNode(this.network);
			n.setNumberOfStates(3);
			n.setStateLabel(0, "negative");
			n.setStateValue(0, 0);
			n.setStateLabel(1, "positive");
			n.setStateValue(1, 1);
			n.setStateLabel(2, "unknown");
			n.setStateValue(2, 2);
			newnode = n;		
			break;
			
		default:
			// CONTINUOUS also lands here, since continuous nodes are built by the other addNode.
			throw new WrongNodeTypeException();
		}
		newnode.setName(name);
		newnode.setLabel(name);
		
		if (parent_objs != null)
			for (int i=0; i< parent_objs.size(); i++)
				newnode.addParent((DiscreteChanceNode)parent_objs.get(i));
		
		// Every parent configuration gets the same starting experience count of 10 before
		// learning.
		Table tab = newnode.getExperienceTable();
		tab.setData(this.createTable(parent_objs));
		// Marks the table as changed so the domain picks up the new data.
		newnode.touchTable();
		
	
	}
	
	/**
	 * Indexes 0 and 1 in setAlpha and setGamma are configurations of the discrete parents, so the
	 * negative values go to configuration 0 and the positive ones to configuration 1.
	 */
	public void addNode(double neg_mean, double pos_mean, double neg_stdev, double pos_stdev, String name, List<String> parent_names) throws ExceptionObjectNotAlive, ExceptionHugin
	{
		ContinuousChanceNode new_node = new ContinuousChanceNode(this.network);

		if (parent_names!=null)
		{
			for(int i=0; i<parent_names.size(); i++)
			{
				new_node.addParent(this.getNodeByName(parent_names.get(i)));
			}
		}
		Table tab = new_node.getTable();
		//set the absence and presence values
		new_node.setAlpha(neg_mean, 0);
		new_node.setAlpha(pos_mean, 1);
		new_node.setGamma(neg_stdev, 0);
		new_node.setGamma(pos_stdev, 1);
		
		new_node.setName(name);
		new_node.setLabel(name);	
		}
	
	/**
	 * The size is the product of the parents' state counts; for example, a boolean parent and a
	 * three-state parent give 2*3 = 6 cells, each 10.0.
	 */
	private double[] createTable(List<DiscreteChanceNode> parents) throws ExceptionObjectNotAlive, ExceptionHugin
	{
		int size = 1;
		double[] array;
		
		if (parents != null)
			for (int i=0; i<parents.size();i++)
				size = size * parents.get(i).getNumberOfStates();
		
		array = new double[size];
		for (int j=0; j<size;j++)
			array[j] = 10.00;

		return array;
	}
	
	/**
	 * Appends .log to the name, so "run" opens run.log.
	 */
	public void setLogFile(String filename) throws ExceptionHugin, ExceptionObjectNotAlive
	{
		System.out.println("setting log file: " + filename+".log");
		this.network.openLogFile(filename+".log");
	}
	//sets the case state of the node to 1 (true) or 0 (false)
	public void inputEvidence(String nodename, boolean val, int thiscase, boolean updateTable) throws ExceptionObjectNotAlive, ExceptionHugin
	{
		// The named node must be boolean, or this cast throws ClassCastException.
		BooleanDCNode temp = (BooleanDCNode) this.getNodeByName(nodename);
		if (val)
		{
			temp.setCaseState(thiscase, 1);
			temp.touchTable();
		}
		else
		{
			temp.setCaseState(thiscase, 0);
			temp.touchTable();			
		}
		
	}
	
	public void inputEvidence(String nodename, int value, int thiscase, boolean updateTable) throws ExceptionObjectNotAlive, ExceptionHugin
	{
		NumberedDCNode temp = (NumberedDCNode) this.getNodeByName(nodename);
			// value is the state index; for example, 2 marks a semi-boolean node unknown.
			temp.setCaseState(thiscase, value);
		temp.touchTable();	
	}
	
	public void inputEvidence(String nodename, double value, int thiscase, boolean updateTable) throws ExceptionObjectNotAlive, ExceptionHugin
	{
		ContinuousChanceNode temp = this.getContinuousNodeByName(nodename);
		temp.setCaseValue(thiscase, value);
	}
	public void save() throws ExceptionObjectNotAlive, ExceptionHugin
	{
		// Keeps the domain in memory only; save(String) writes a file.
		this.network.saveToMemory();		
	}
	public void setCases(int cases) throws ExceptionObjectNotAlive, ExceptionHugin
	{
		// Allocates the case slots that inputEvidence addresses through thiscase.
		this.network.setNumberOfCases(cases);
	}
	
	public void save(String filename) throws ExceptionObjectNotAlive, ExceptionHugin
	{
		filename = filename+".hkb";
		// For example, "net" is written to net.hkb in host byte order.
		this.network.save(filename, NetworkModel.H_ENDIAN_HOST);
	}
	public void compile() throws ExceptionObjectNotAlive, ExceptionHugin
	{
		System.out.println("compiling network");
		// The check lets compile be called again without recompiling.
		if (!this.network.isCompiled())
			this.network.compile();
	}
	
	public void learn() throws ExceptionObjectNotAlive, ExceptionHugin
	{
		// Caps EM learning over the entered cases at 10 iterations.
		this.network.setMaxNumberOfEMIterations(10);
		System.out.println("learning tables of network");
		this.network.learnTables();
	}
	
	public ContinuousChanceNode getContinuousNodeByName(String name) throws ExceptionObjectNotAlive, ExceptionHugin
	{
		return (ContinuousChanceNode) this.network.getNodeByName(name);
	}
	
	public Node getNodeByName(String name) throws ExceptionObjectNotAlive, ExceptionHugin
	{
		Node toreturn = null;
		
		try {
			DiscreteChanceNode discnode;
			// The node is tried as discrete first; on a failed cast it is fetched again as
			// continuous, and any other kind throws ClassCastException from the catch.
			discnode = (DiscreteChanceNode) this.network.getNodeByName(name);
			toreturn = discnode;

		} catch (ClassCastException cce) {
			ContinuousChanceNode contnode = (ContinuousChanceNode) this.network.getNodeByName(name);
			toreturn = contnode;
		}
		
		return(toreturn);
	}
	
	public void close()
	{
		// Each step catches its own failure, so the domain is still deleted when closing the log
		// file fails.
		try { this.network.closeLogFile(); } catch (ExceptionHugin e) { e.printStackTrace(); }
		try { this.network.delete(); } catch (ExceptionHugin e) { e.printStackTrace(); }
	}
	
	
	public double calculateLikelihood() {
		return 0.0;
	}

	public ArrayList validateNetwork(List list) {
		return null;
	}

	public void printNodes() {
		
	}
	
}
