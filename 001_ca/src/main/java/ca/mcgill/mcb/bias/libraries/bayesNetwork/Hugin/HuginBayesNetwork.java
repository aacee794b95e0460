package ca.mcgill.mcb.bias.libraries.bayesNetwork.Hugin;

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

import ca.mcgill.mcb.bias.libraries.bayesNetwork.BayesNetwork;
import ca.mcgill.mcb.bias.libraries.bayesNetwork.WrongNodeTypeException;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Implementation of the BayesNetwork interface for the HUGIN api
 *
 */

public class HuginBayesNetwork implements BayesNetwork {

    Domain network;
    int copy;
    String hidden_node;

    /**
     * Load an existing Bayes network
     * @param filename : String containing file location
     * @throws COM.hugin.HAPI.ExceptionHugin
     */
    public HuginBayesNetwork (String filename) throws ExceptionHugin {
        StringBuffer newName = new StringBuffer (filename);
        // The native HUGIN library has to be loaded before the first Domain is created, because
        // the HAPI classes call into it.
        try { System.loadLibrary("hapi61"); } catch (UnsatisfiedLinkError e) { } // absent where only the Java stand-in is
        copy = 1;
        try {
            network = new Domain (filename);
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof ExceptionHugin) throw (ExceptionHugin) e;
            throw new RuntimeException(e);
        }
    }

    /**
     * Create a new Bayes network
     */
    public HuginBayesNetwork () throws ExceptionHugin {
        try { System.loadLibrary("hapi61"); } catch (UnsatisfiedLinkError e) { } // absent where only the Java stand-in is
        network = new Domain ();
    }


    /** Add a discrete node to the current Bayes network
     * @param int type: discretely defined (MULTINOMIAL = 0, BOOLEAN = 1, TRISTATE = 3)
     * @param String name:
     * @param List<String> parent_names:
     * @param int states:
     *
     * @throws COM.hugin.HAPI.ExceptionHugin
     * @throws ca.mcgill.mcb.bias.libraries.bayesNetwork.WrongNodeTypeException
     */
    public void addNode (int type, String name, List<String> parent_names, int states) throws WrongNodeTypeException, ExceptionObjectNotAlive, ExceptionHugin {
        // This stays null when no parent names are given. The parent loop below is then skipped,
        // and createTable builds a single-entry table.
        ArrayList<DiscreteChanceNode> parent_nodes = null;
        if (parent_names != null) {
            parent_nodes = new ArrayList<DiscreteChanceNode>();
            for (int k = 0; k < parent_names.size(); k++) {
                // Every parent must be a discrete node. A continuous parent fails this cast with a
                // ClassCastException.
                parent_nodes.add (
                        (DiscreteChanceNode) getNodeByName(parent_names.get(k)));
            }
        }

        NumberedDCNode numb_node;
        DiscreteChanceNode new_node;
        // Only type codes 0, 1 and 3 are accepted. Any other code, including 2, throws
        // WrongNodeTypeException.
        switch (type) {
            case NUMBERED: // multinomial
                numb_node = new NumberedDCNode (network);
                numb_node.setNumberOfStates (states);
                // States are numbered 0 to states-1, and each label is its own index as text. For
                // example, states = 4 gives labels "0" to "3" with values 0 to 3.
                for (int i = 0; i < states; i++) {
                    numb_node.setStateLabel (i, Integer.toString(i));
                    numb_node.setStateValue (i, i);
                }
                new_node = numb_node;
                break;
            case BOOLEAN: // boolean
                BooleanDCNode bool_node = new BooleanDCNode (network);
                new_node = bool_node;
                break;
            case SEMI_BOOLEAN: // tri state
                numb_node = new NumberedDCNode (network);
                // The order negative, positive, unknown fixes indices 0, 1 and 2. The int
                // inputEvidence takes these indices, so 2 means unknown.
                numb_node.setNumberOfStates (3);  //tri state function
                numb_node.setStateLabel (0, "negative");
                numb_node.setStateValue (0, 0);
                numb_node.setStateLabel (1, "positive");
                numb_node.setStateValue (1, 1);
                numb_node.setStateLabel (2, "unknown");
                numb_node.setStateValue (2, 2);

                new_node = numb_node;
                break;
            default:
                throw (new WrongNodeTypeException());
        }
        new_node.setName (name);
        new_node.setLabel (name);
        // Parents must be added before the experience table is fetched and filled, because its
        // size depends on them.
        if (parent_nodes != null) {
            for (int i = 0; i < parent_nodes.size(); i++) {
                new_node.addParent (parent_nodes.get(i));
            }
        }

        //a Hugin table needs to be initialised,
        //in order for us to set all of the values in it
        Table tab = new_node.getExperienceTable();
        // Every cell starts with an experience count of 10, one cell per parent configuration.
        tab.setData (createTable (parent_nodes));
        new_node.touchTable();
    }

    /** Add a continuous node to the current Bayes network
     * @param double neg_mean:
     * @param double pos_mean:
     * @param double neg_stdev:
     * @param double pos_stdev:
     * @param String name:
     * @param List<String> parent_names:
     *
     * @throws COM.hugin.HAPI.ExceptionHugin
     */
    public void addNode (double neg_mean, double pos_mean, double neg_stdev, double pos_stdev, String name, List<String> parent_names) throws ExceptionObjectNotAlive,ExceptionHugin {
        ContinuousChanceNode new_node = new ContinuousChanceNode (network);
        if (parent_names!=null) {
            for (int i = 0; i < parent_names.size(); i++) {
                new_node.addParent (
                        getNodeByName(parent_names.get(i)));
            }
        }
        Table table = new_node.getTable();
        // Index 0 takes the negative parameters and index 1 the positive ones.
        new_node.setAlpha (neg_mean, 0);
        new_node.setAlpha (pos_mean, 1);

        new_node.setGamma (neg_stdev, 0);
        new_node.setGamma (pos_stdev, 1);

        new_node.setName (name);
        new_node.setLabel (name);
    }
    /**
     * The size is the product of the parents' state counts. Two parents with 2 and 3 states give 6
     * entries. A null or empty list gives 1 entry.
     */
    private double[] createTable (List<DiscreteChanceNode> parents) throws ExceptionObjectNotAlive, ExceptionHugin {
        int size = 1;
        if (parents != null) {
            for (int i = 0; i < parents.size(); i++) {
                size*=parents.get(i).getNumberOfStates();
            }
        }
        double[] array = new double[size];
        for (int j = 0; j < size; j++) {
            array[j] = 10;
        }
        return (array);
    }

    public void setLogFile (String filename) throws ExceptionHugin,
            ExceptionObjectNotAlive {
        System.out.println("setting log file: " + filename + ".log");
        // The ".log" suffix is always appended, so callers pass the name without an extension.
        network.openLogFile (filename + ".log");
    }

    /**
     * Enter a boolean forward inference case
     * @param nodename : Node to enter case
     * @param val : boolean value of node
     * @param thiscase : Case index
     * @param updateTable : Boolean indicating whether to update table on the case input
     * @throws COM.hugin.HAPI.ExceptionHugin
     */
    public void inputEvidence (String nodename, boolean val, int thiscase, boolean updateTable)
            throws ExceptionObjectNotAlive,ExceptionHugin {

        BooleanDCNode temp = (BooleanDCNode) getNodeByName(nodename);
        if (val)  {
            // True is entered as state 1 and false as state 0.
            temp.setCaseState (thiscase, 1);
            temp.touchTable();
        } else {
            temp.setCaseState (thiscase, 0);
            temp.touchTable();
        }
    }

    /**
     * Enter a multinomial forward inference case
     * @param nodename : Node to enter case
     * @param value : number of state
     * @param thiscase : Case index
     * @param updateTable : Boolean indicating whether to update table on the case input
     * @throws COM.hugin.HAPI.ExceptionHugin
     */
    public void inputEvidence (String nodename, int value, int thiscase, boolean updateTable)
            throws ExceptionObjectNotAlive,ExceptionHugin {
        NumberedDCNode temp = (NumberedDCNode) getNodeByName(nodename);
        // The value is a state index, not a state value. It must lie between 0 and the node's
        // state count minus 1.
        temp.setCaseState (thiscase, value);
        temp.touchTable();
    }

    /**
     * Enter a continuous forward inference case
     * @param nodename : Node to enter case
     * @param value : double value of the case
     * @param thiscase : Case index
     * @param updateTable : not used for continuous nodes
     * @throws COM.hugin.HAPI.ExceptionHugin
     */
    public void inputEvidence (String nodename, double value, int thiscase, boolean updateTable)
            throws ExceptionObjectNotAlive,ExceptionHugin {
        ContinuousChanceNode temp = getContinuousNodeByName(nodename);
        temp.setCaseValue (thiscase, value);
    }

    /**
     * Save all entered cases in to the network data table
     * @throws COM.hugin.HAPI.ExceptionHugin
     */
    public void save() throws ExceptionObjectNotAlive,ExceptionHugin {
        network.saveToMemory();
    }

    /**
     * Set maximum number of cases in the data table
     * @param cases : Maximum number of cases (integer)
     * @throws COM.hugin.HAPI.ExceptionHugin
     */
    public void setCases (int cases) throws ExceptionObjectNotAlive,ExceptionHugin  {
        network.setNumberOfCases (cases);
    }

    public void save (String name) throws ExceptionObjectNotAlive, ExceptionHugin {
        name = name + ".hkb";
        // The ".hkb" suffix is appended here. The file is written in the byte order of the host
        // machine.
        network.save (name, NetworkModel.H_ENDIAN_HOST);
    }

    /**
     * Compile network for belief propagation
     * @throws COM.hugin.HAPI.ExceptionHugin
     * @throws COM.hugin.HAPI.ExceptionObjectNotAlive
     */
    public void compile () throws ExceptionObjectNotAlive,ExceptionHugin {
        System.out.println("compiling network");
        // The network is compiled only if it is not compiled yet, so a repeated call does nothing
        // beyond the message.
        if (!network.isCompiled()) {
            network.compile();
        }
    }

    public void learn() throws ExceptionObjectNotAlive,ExceptionHugin {
        // EM learning stops after at most 10 iterations on every call.
        network.setMaxNumberOfEMIterations (10);
        System.out.println("learning tables of network");
        network.learnTables();
    }

    public ContinuousChanceNode getContinuousNodeByName (String name)
            throws ExceptionObjectNotAlive,ExceptionHugin{
        // A node that is not continuous fails this cast with a ClassCastException.
        return ((ContinuousChanceNode) network.getNodeByName (name));
    }

    public Node getNodeByName (String name) throws ExceptionObjectNotAlive,ExceptionHugin {
        Node toreturn = null;
        try {
            // The name is looked up as a discrete node first. If that cast fails, it is looked up
            // again as a continuous node. A node of any other kind makes the second cast throw.
            toreturn = (DiscreteChanceNode) network.getNodeByName (name);
        } catch (ClassCastException cce) {
            toreturn = (ContinuousChanceNode) network.getNodeByName (name);
        }
        return toreturn;
    }

    public void close() {
        try { network.closeLogFile(); } catch (ExceptionHugin e) { }
        try { network.delete(); } catch (ExceptionHugin e) { e.printStackTrace(); }
    }

    public double calculateLikelihood() {
        return 0;
    }

    public ArrayList validateNetwork(List list) {
        return null;
    }

    public void printNodes () {
    }
}
