package ca.mcgill.mcb.bias.libraries.bayesNetwork;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JScrollPane;

import norsys.netica.Environ;
import norsys.netica.Net;
import norsys.netica.NeticaException;
import norsys.netica.Node;
import norsys.netica.Streamer;
import norsys.netica.gui.NetPanel;

import org.apache.log4j.Logger;

/**
 * Bayesian network class
 * 
 * This class handles connections to the external library that contains the workings of the network
 */
public abstract class  NeticaBayesNetwork implements BayesNetwork {
	
	/**
	 * The base class for Netica-backed networks. Subclasses supply likelihood and validation.
	 */
	Net network;
	Environ env;
	int copy;
	/**
	 * Index of the case whose findings are currently entered. It only moves forward here, and
	 * resetCount sets it back to 0.
	 */
	int current_case;
	Logger logger;
	
	private static final boolean VERSION3 = false;
	
	protected static final double INFINITY=Environ.INFINITY; 
	
	/**
	 * Constructor for creating a new Netica Bayesian network
	 * 
	 * @param license
	 * @param filename
	 */
	public NeticaBayesNetwork(String license, String filename)
	{
		StringBuffer buf = new StringBuffer(filename);
		try{
			this.logger = Logger.getLogger(NeticaBayesNetwork.class);
			this.current_case = 0;
			this.env = new Environ(license);
			Streamer stream = new Streamer(filename, env);
			this.network = new Net(stream);
			
		}catch (norsys.netica.NeticaException e){
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
		// copy is set only by this constructor. close() prints it.
		this.copy=1;

	}
	
	public int getNumStates(String node) throws NeticaException
	{
		return(this.getNodeByName(node).getNumStates());
	}
	
	/**
	 * Constructor for creating a new Netica Bayesian network
	 * 
	 * @param license
	 */
	public NeticaBayesNetwork(String license){
		try{
			this.logger = Logger.getLogger(NeticaBayesNetwork.class);
			this.env = new Environ(license);
			this.network = new Net(env);
		}catch (Exception e){
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * Add a node to the network
	 * 
	 * @param type
	 * @param name
	 * @param parent_names
	 * @param states
	 * @throws WrongNodeTypeException
	 * @throws NeticaException
	 */
	public void addNode(int type, String name, List<String> parent_names, int states) throws WrongNodeTypeException, NeticaException
	{
		
		// Parents must be added before their children, since each parent is looked up by name.
		Node new_node = new Node(name, states, this.network);
		
		if (parent_names!=null)
		{
			for(int i=0; i<parent_names.size(); i++)
			{
				new_node.addLink(this.getNodeByName(parent_names.get(i)));
			}
		}
	}
	
	/**
	 * Add a continuous node to the network
	 * 
	 * @param neg_mean
	 * @param pos_mean
	 * @param neg_stdev
	 * @param pos_stdev
	 * @param name
	 * @param parent_names
	 * @throws NeticaException
	 */
	public void addNode(double neg_mean, double pos_mean, double neg_stdev, double pos_stdev, String name, List<String> parent_names) throws NeticaException
	{
		// Zero states makes Netica create a continuous node.
		Node new_node = new Node(name, 0, this.network);

		if (parent_names!=null)
		{
			for(int i=0; i<parent_names.size(); i++)
			{
				new_node.addLink(this.getNodeByName(parent_names.get(i)));
			}
		}
		
	}
	
	public void setPriors(String nodename, int[] parent_states, float[] cond_probs) throws NeticaException
	{
		Node tmp = this.getNodeByName(nodename);
		tmp.setCPTable(parent_states, cond_probs);

	}
	
	public void setPriors(String nodename, int[] parent_states, int val) throws NeticaException
	{
		Node tmp = this.getNodeByName(nodename);
		tmp.setStateFuncTable(parent_states, val);
	
	}
	public void resetCount()
	{
		current_case=0;
	}
	public void setLogFile(String filename) throws Exception{
	}
	
	public void setEquation(String node, String equation) throws NeticaException
	{
		Node tmp = this.getNodeByName(node);
		tmp.setEquation(equation);
		
		// The equation is converted to a CPT right away, since inference works from the table.
		tmp.equationToTable(1, false, false);
		
	}
	
	protected void setExperience(String nodename, int[] parent_states, double weight) throws NeticaException
	{
		Node tmp = this.getNodeByName(nodename);
		double[] table = tmp.getExperTable(parent_states, null);
		for (int i=0;i<table.length;i++)
			table[i] = weight;
		tmp.setExperTable(parent_states, table);
	}
	
	
	/**
	 * Set a boolean variable to yes or no (true or false)
	 * 
	 * @param nodename
	 * @param val
	 * @param thiscase
	 * @param updateCPT
	 * @throws NeticaException
	 */
	public void inputEvidence(String nodename, boolean val, int thiscase, boolean updateCPT) throws NeticaException
	{
		Node tmp = this.getNodeByName(nodename);
		// Moving to a later case first optionally folds the current findings into the CPTs, then
		// clears them. Revising must come before retracting, or the findings would be lost.
		// current_case moves straight to the new case index. Calls for the same case accumulate
		// findings.
		if (thiscase>current_case)
		{
			if(updateCPT)
			{
				this.network.reviseCPTsByFindings(this.network.getNodes(), 1.0);
			}
			this.network.retractFindings();
			current_case = thiscase;
		}
	    if (val)
	    {
	    	// Relies on state 1 being true and state 0 false in the node.
	    	tmp.enterFinding(1);
	    }
	    else
	    {
	    	tmp.enterFinding(0);
	    }		
	}
	
	
	/**
	 * Set a continuous variable to a specific value
	 * 
	 * @param nodename
	 * @param value
	 * @param thiscase
	 * @param updateCPT
	 * @throws NeticaException
	 */
	public void inputEvidence(String nodename, double value, int thiscase, boolean updateCPT) throws NeticaException
	{
		Node tmp = this.getNodeByName(nodename);		
		// Same case-advance rule as the boolean overload.
		if (thiscase>current_case)
		{
			if(updateCPT)
			{
				this.network.reviseCPTsByFindings(this.network.getNodes(), 1.0);
			}
			this.network.retractFindings();
			current_case = thiscase;
		}
	    tmp.enterValue(value);
	    
	}		
	
	/**
	 * Set an integer variable to a specific value
	 * 
	 * @param nodename
	 * @param value
	 * @param thiscase
	 * @param updateCPT
	 * @throws NeticaException
	 */
	public void inputEvidence(String nodename, int value, int thiscase, boolean updateCPT) throws NeticaException
	{
		Node tmp = this.getNodeByName(nodename);
		
		// Same case-advance rule as the boolean overload.
		if (thiscase>current_case)
		{
			if(updateCPT)
			{
				this.network.reviseCPTsByFindings(this.network.getNodes(), 1.0);
			}
			this.network.retractFindings();
			current_case = thiscase;
		}
		// A negative value leaves the node unobserved for this case.
		if (value>=0)
		{
			tmp.enterFinding(value);
		}

	}
	
	/**
	 * Set a node value with a vector of likelihoods
	 * 
	 * @param nodename
	 * @param values
	 * @param thiscase
	 * @param updateCPT
	 * @throws NeticaException
	 */
	public void inputEvidence(String nodename, float[] values, int thiscase, boolean updateCPT) throws NeticaException
	{
		Node tmp = this.getNodeByName(nodename);
		
		// Same case-advance rule as the boolean overload.
		if (thiscase>current_case)
		{
			if(updateCPT)
			{
				this.network.reviseCPTsByFindings(this.network.getNodes(), 1.0);
			}
			this.network.retractFindings();
			current_case = thiscase;
		}
		// values holds one likelihood per node state.
		tmp.enterLikelihood(values);
	}
	
	/**
	 * Discretize a continuous scale into the given levels
	 * 
	 * @param nodename
	 * @param array
	 * @throws NeticaException
	 */
	protected void discretize(String nodename, double[] array) throws NeticaException
	{
		Node tmp = this.getNodeByName(nodename);
		// The array gives the level boundaries used to discretize a continuous node.
		tmp.setLevels(array);
	}	

	private Node getNodeByName(String name) throws NeticaException
	{
		return(this.network.getNode(name));
	}
	
	public void compile() throws NeticaException
	{
		System.out.println("compiling network");
		this.network.compile();
	}
	
	public void learn() throws NeticaException
	{
	}
	
	public void setCases(int cases) throws NeticaException
	{
	}
	
	public void save() throws Exception
	{
	}
	
	public void close()
	{
		System.out.println("closing network "+this.copy);
		try{
			// The net is finalized before the environment that owns it.
			this.network.finalize();
			this.env.finalize();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	
	public void save(String filename) throws NeticaException
	{
		// Callers pass the name without extension.
		filename = filename+".dne";

		Streamer out = new Streamer(filename, this.env);
		this.network.write(out);
		out.finalize();
	}
	
	public void printNodes() throws Exception
	{
		Iterator it = this.network.getNodes().iterator();
		
		while(it.hasNext())
		{
			Node tmp = (Node) it.next();
			System.out.println(prettyPrint(tmp));
		}
	}
	
	protected float getBelief(String nodename, int position) throws NeticaException
	{
		// position is a state index into the node's belief vector.
		return(this.getNodeByName(nodename).getBeliefs()[position]);
	}

	@SuppressWarnings("unchecked")
	private String prettyPrint(Node node) throws NeticaException
	{
		float[] beliefs = node.getBeliefs();
		String str = "-------------\n"+node.getName()+"\n";
		for (int i=0; i<beliefs.length; i++)
			str += i+": "+beliefs[i]+"\n";
		str += "-------------";
		return(str);
	}

	public float getNodeBelief(String name, int state) throws NeticaException
	{		
		float[] beliefs = this.getNodeByName(name).getBeliefs();
		return(beliefs[state]);
	}
	
	protected int getNodeState(String name) throws NeticaException
	{
		return(this.getNodeByName(name).finding().getState());
	}
	
	protected double getNodeVal(String name) throws NeticaException
	{
		return(this.getNodeByName(name).finding().getReal());
	}
	
	protected String getCPTableString(String nodename, int[] parstates) throws NeticaException
	{
		String str = "----------------------\n";
		str += nodename+": "+Arrays.toString(parstates)+"\n";
		Node node = this.getNodeByName(nodename);
		// Returns the CPT row for one configuration of parent states, one entry per node state.
		float[] table = node.getCPTable(parstates, null);
		for (int i=0;i<table.length;i++)
			str+=i+": "+table[i]+"\n";
		str += "----------------------\n";
		return(str);
	}
	
	
	
	public abstract double calculateLikelihood();
	@SuppressWarnings("unchecked")
	public abstract ArrayList validateNetwork(List list);

	public void drawNetwork() throws Exception
	{
		VisualNetwork viz = new VisualNetwork();
		viz.drawNetwork();
	}

	public class VisualNetwork extends javax.swing.JFrame {
		    public void drawNetwork() throws Exception {
		    	NetPanel netPanel;
		        netPanel = new NetPanel(network, 0);
		        getContentPane().add(new JScrollPane(netPanel));
		        // Closing the window ends the whole JVM.
		        setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		        setSize(800, 500);
		        show();
		    }
		}
	

	
	
}
