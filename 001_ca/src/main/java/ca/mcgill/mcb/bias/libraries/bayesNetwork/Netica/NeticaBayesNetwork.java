/*
 * Wraps a Netica Net and its Environ behind the BayesNetwork interface, and leaves likelihood and
 * validation to subclasses. One constructor reads a net from a file; the other creates an empty
 * one. Nodes are added by name and linked to parents that must already be in the net, because
 * every lookup goes through getNodeByName. Evidence is entered case by case: each inputEvidence
 * overload checks the shared current_case counter, and a higher case index closes the previous
 * case before the new finding goes in. close finalizes the net and then the environment.
 */
package ca.mcgill.mcb.bias.libraries.bayesNetwork.Netica;

import ca.mcgill.mcb.bias.libraries.bayesNetwork.BayesNetwork;
import ca.mcgill.mcb.bias.libraries.bayesNetwork.WrongNodeTypeException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import norsys.netica.Environ;
import norsys.netica.Net;
import norsys.netica.NeticaException;
import norsys.netica.Node;
import norsys.netica.Streamer;
import norsys.netica.gui.NetPanel;

import org.apache.log4j.Logger;

public abstract class NeticaBayesNetwork implements BayesNetwork {

    Net network;
    Environ env;
    /**
     * Set to 1 only by the file-loading constructor and printed by close; for a new net it stays
     * 0.
     */
    int copy;
    /**
     * Index of the case whose findings are currently entered. It starts at 0, only grows through
     * inputEvidence, and returns to 0 through resetCount.
     */
    int current_case;
    Logger logger;
    private static final boolean VERSION3 = false;
    /**
     * Exposes Netica's infinity value to subclasses, for example for open-ended discretization
     * levels.
     */
    protected static final double INFINITY = Environ.INFINITY;

    /**
     * Load an existing Bayes network
     * @param license : String containing Netica license code
     * @param filename : String containing file location
     */
    public NeticaBayesNetwork(String license, String filename) {
        StringBuffer newName = new StringBuffer(filename);
        logger = Logger.getLogger(NeticaBayesNetwork.class);
        try {
            current_case = 0;
            // The Environ is built from the license before the Streamer, because the Streamer is
            // opened within that environment.
            env = new Environ(license);
            Streamer stream = new Streamer(filename, env);
            network = new Net(stream);
        } catch (NeticaException e) {
                e.printStackTrace();
                // Netica failures are rethrown unchecked, so the constructor declares no checked
                // exception.
                throw new RuntimeException(e);
        }
        copy = 1;
    }

    public int getNumStates (String node) throws NeticaException {
        return getNodeByName(node).getNumStates();
    }

    /**
     * Create a new Bayes network
     * @param license : String containing Netica license code
     */
    public NeticaBayesNetwork(String license) {
        try {
            logger = Logger.getLogger(NeticaBayesNetwork.class);
            env = new Environ (license);
            network = new Net(env);
        } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
        }
    }

    /** Add a discrete node to the current Bayes network
     * @param int type: not used
     * @param String name:
     * @param List<String> parents:
     * @param int states:
     *
     * @throws norsys.netica.NeticaException
     * @throws ca.mcgill.mcb.bias.libraries.bayesNetwork.WrongNodeTypeException
     */
    public void addNode (int type, String name, List<String> parents,
                int states) throws WrongNodeTypeException, NeticaException {
        // The type argument is ignored: every discrete node is a plain Netica node with the given
        // number of states.
        Node new_node = new Node (name, states, network);
        if (parents != null) {
            for (int i = 0; i < parents.size(); i++) {
                new_node.addLink (getNodeByName (parents.get(i)));
            }
        }
    }

    /**
     * 
     * @param neg_mean
     * @param pos_mean
     * @param neg_stdev
     * @param pos_stdev
     * @param name
     * @param parents
     * @throws norsys.netica.NeticaException
     */
    public void addNode (double neg_mean, double pos_mean, double neg_stdev,
                double pos_stdev, String name, List<String> parents)
                throws NeticaException {
        // The mean and standard deviation arguments are not used; only the node and its parent
        // links are created.
        Node new_node = new Node (name, 0, network);  //0 states: continuous node
        if (parents != null) {
            for (int i = 0; i < parents.size(); i++) {
                new_node.addLink(getNodeByName (parents.get(i)));
            }
        }
        
    }

    /**
     *
     * @param nodename :
     * @param parent_states :
     * @param cond_probs :
     * @throws norsys.netica.NeticaException
     */
    public void setPriors (String nodename, int[] parent_states, float[] cond_probs) throws NeticaException {
        Node tmp = getNodeByName (nodename);
        // Sets the conditional probabilities of this node for the one parent configuration given
        // in parent_states.
        tmp.setCPTable (parent_states, cond_probs);
    }

    public void setPriors (String nodename, int[] parent_states, int val) throws NeticaException {
        Node tmp = getNodeByName (nodename);
        // Makes the node deterministic for that parent configuration, always taking state val.
        tmp.setStateFuncTable (parent_states, val);
    }

    public void resetCount () {
            current_case = 0;
    }

    public void setLogFile (String filename) throws Exception {

    }

    public void setEquation (String node, String equation) throws NeticaException {
        Node tmp = getNodeByName (node);
        tmp.setEquation (equation);
        // Converts the equation into the node's table right away, so the table reflects the
        // equation from now on.
        tmp.equationToTable(1, false, false);
    }

    protected void setExperience (String nodename, int[] parent_states, double weight)
        throws NeticaException {
        Node tmp = getNodeByName (nodename);
        // Reads the experience row for the given parent configuration, overwrites every entry with
        // the same weight and writes it back. For example, a 3-state node with weight 10 ends with
        // [10, 10, 10] for that row.
        double[] table = tmp.getExperTable(parent_states,null);
        for (int i = 0; i < table.length; i++) {
            table[i] = weight;
        }
        tmp.setExperTable(parent_states,table);
    }

    public void inputEvidence (String nodename, boolean val,
                int thiscase, boolean updateCPT) throws NeticaException {

        Node tmp = getNodeByName(nodename);
          // A higher case index marks the end of the previous case. If requested, the CPTs are
          // revised from its findings with weight 1. The findings are then cleared, and
          // current_case is set to the new case index.
          if (thiscase > current_case) {
             if (updateCPT) {
                 network.reviseCPTsByFindings(network.getNodes(), 1);
             }
             network.retractFindings();
             current_case = thiscase;
         }
        if (val)  {
            // true is entered as state 1 and false as state 0, so the node's state order must
            // match.
            tmp.enterFinding(1);
        } else {
            tmp.enterFinding(0);
        }
    }

        
    public void inputEvidence (String nodename, double value,
                int thiscase, boolean updateCPT) throws NeticaException {
        Node tmp = getNodeByName (nodename);
         // This is the same case-boundary step as in the boolean overload. With current_case 2,
         // calls for case 2 add findings to the same case, while a call for case 3 first closes
         // case 2. A lower index, such as 1 after 2, is treated as the current case.
         if (thiscase > current_case) {
             if (updateCPT) {
                 network.reviseCPTsByFindings(network.getNodes(), 1);
             }
             network.retractFindings();
             current_case = thiscase;
        }
        tmp.enterValue (value);
    }

    public void inputEvidence (String nodename, int value,
                int thiscase, boolean updateCPT) throws NeticaException {
        Node tmp = getNodeByName (nodename);
         if (thiscase > current_case) {
             if (updateCPT) {
                 network.reviseCPTsByFindings(network.getNodes(), 1);
             }
             network.retractFindings();
             current_case = thiscase;
        }
        // A negative value enters no finding, so for example -1 leaves this node unobserved in the
        // case while still closing the previous case.
        if (value >= 0){
            tmp.enterFinding (value);
        }
    }

    public void inputEvidence (String nodename, float[] values,
                int thiscase, boolean updateCPT) throws NeticaException {
        Node tmp = getNodeByName (nodename);
         if (thiscase > current_case) {
             if (updateCPT) {
                 network.reviseCPTsByFindings(network.getNodes(), 1);
             }
             network.retractFindings();
             current_case = thiscase;
        }
        // values gives one likelihood per state of the node, used instead of a single hard
        // finding.
        tmp.enterLikelihood (values);
    }

    public void compile ()
                throws NeticaException {
        System.out.println("compiling network");
        network.compile();
    }

    public void learn() throws NeticaException {
	
    }

    protected void discretize (String nodename, double[] array)
                throws NeticaException {
        Node tmp = getNodeByName(nodename);
        // The array is passed to setLevels, which defines the node's discretization levels.
        tmp.setLevels (array);
    }

    public void setCases (int cases)
                throws NeticaException {

    }

    public void save () throws Exception {

    }

    private Node getNodeByName (String name) throws NeticaException {
        return network.getNode(name);
    }

    public void close() {
        System.out.println("closing network " + copy);
        try {
            // The net is finalized before the environment it was created in. Errors are only
            // printed, so close never throws.
            network.finalize();
            env.finalize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void save (String filename) throws NeticaException{
        // ".dne" is appended, so callers pass the name without an extension.
        filename = filename + ".dne";
        Streamer out = new Streamer (filename, env);
        network.write(out);
        out.finalize();
    }
    public void printNodes () throws Exception {
        // Prints every node with its current beliefs, formatted by prettyPrint.
        Iterator it = network.getNodes().iterator ();
        while (it.hasNext()) {
            Node tmp = (Node) it.next();
            System.out.println(prettyPrint (tmp));
        }
    }
    protected float getBelief (String nodename,
                int position) throws NeticaException {
        // position must be a valid state index, or the array access throws
        // ArrayIndexOutOfBoundsException.
        return getNodeByName(nodename).getBeliefs()[position];
    }
    private String prettyPrint (Node node) throws NeticaException {
        float[] beliefs = node.getBeliefs();
        // For a two-state node A this gives a dashed line, then "A", then "0: 0.3" and "1: 0.7",
        // then a dashed line.
        String str = "-------------\n" + node.getName() + "\n";
        for (int i = 0; i < beliefs.length; i++) {
            str += i + ": " + beliefs[i] + "\n";
        }
        str += "-------------";
        return str;
    }
    public float getNodeBelief (String name, int state) throws NeticaException {
        float[] beliefs = getNodeByName(name).getBeliefs();
        return beliefs[state];
    }
    protected int getNodeState (String name) throws NeticaException {
        // Returns the state of the finding currently entered on the node; getNodeVal below returns
        // its real value instead.
        return getNodeByName(name).finding().getState();
    }
    protected double getNodeVal (String name) throws NeticaException {
        return getNodeByName(name).finding().getReal();
    }

    protected String getCPTableString (String nodename, int[] parstates)
        throws NeticaException {
        String str = "----------------------\n";
        str += nodename + ": " + Arrays.toString(parstates) + "\n";
        Node node = getNodeByName (nodename);
        // Fetches the node's probability for each of its states under the parent configuration
        // parstates, one line per state.
        float[] table = node.getCPTable(parstates, null);
        for (int i = 0; i < table.length; i++) {
            str += i + ": " + table[i] + "\n";
        }
        str += "----------------------\n";
        return str;
    }

    /**
     * Subclasses supply the likelihood computation and the validation of a case list.
     */
    public abstract double calculateLikelihood();
    public abstract ArrayList validateNetwork(List list);

    public void drawNetwork () throws Exception {
        // Each call opens a new window.
        VisualNetwork viz = new VisualNetwork();
        viz.drawNetwork();
    }

    public class VisualNetwork extends JFrame {

        public void drawNetwork () throws Exception {
            // The inner frame draws the enclosing object's network.
            NetPanel netPanel = new NetPanel(network, 0);

            getContentPane().add(new JScrollPane(netPanel));
            // Closing this window exits the whole JVM, not just the frame.
            setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
            setSize(800, 500);
            show();
        }
    }
}
