package ca.mcgill.mcb.bias.libraries.bayesNetwork;

import static org.junit.Assert.assertEquals;

import COM.hugin.HAPI.DiscreteChanceNode;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

/** Both copies of the Hugin wrapper, over the HAPI stand-in, as a caller drives them. */
public class HuginBayesNetworkTest {

	/** A -> B, both boolean; cases (A,B) = (1,1) (1,1) (1,0) (0,0); every row starts with experience 10 at 1/2. */
	static void fill(BayesNetwork net) throws Exception {
		net.addNode(BayesNetwork.BOOLEAN, "A", null, 2);
		net.addNode(BayesNetwork.BOOLEAN, "B", Arrays.asList("A"), 2);
		net.setCases(4);
		boolean[][] cases = {{true, true}, {true, true}, {true, false}, {false, false}};
		for (int c = 0; c < cases.length; c++) {
			net.inputEvidence("A", cases[c][0], c, true);
			net.inputEvidence("B", cases[c][1], c, true);
		}
		net.save();
		net.learn();
		net.compile();
	}

	static void check(DiscreteChanceNode a, DiscreteChanceNode b) throws Exception {
		double pa = (5 + 3) / 14.0;
		assertEquals(pa, a.getBelief(1), 1e-9);
		assertEquals((1 - pa) * 5 / 11.0 + pa * 7 / 13.0, b.getBelief(1), 1e-9);
	}

	@Test
	public void learnsTablesFromCasesAndReadsBeliefs() throws Exception {
		HuginBayesNetwork net = new HuginBayesNetwork();
		fill(net);
		check((DiscreteChanceNode) net.getNodeByName("A"), (DiscreteChanceNode) net.getNodeByName("B"));

		// saved and loaded again: same tables
		File f = File.createTempFile("hugin", "");
		net.save(f.getPath());
		HuginBayesNetwork again = new HuginBayesNetwork(f.getPath() + ".hkb");
		again.compile();
		check((DiscreteChanceNode) again.getNodeByName("A"), (DiscreteChanceNode) again.getNodeByName("B"));
		f.delete();
		new File(f.getPath() + ".hkb").delete();
	}

	@Test
	public void otherCopyLearnsTheSame() throws Exception {
		ca.mcgill.mcb.bias.libraries.bayesNetwork.Hugin.HuginBayesNetwork net = new ca.mcgill.mcb.bias.libraries.bayesNetwork.Hugin.HuginBayesNetwork();
		fill(net);
		check((DiscreteChanceNode) net.getNodeByName("A"), (DiscreteChanceNode) net.getNodeByName("B"));
	}

	/** A numbered node with a missing parent value in one case: EM shares that case out by the parent's posterior. */
	@Test
	public void missingValuesAreLearnedByEm() throws Exception {
		HuginBayesNetwork net = new HuginBayesNetwork();
		net.addNode(BayesNetwork.NUMBERED, "A", null, 2);
		net.addNode(BayesNetwork.SEMI_BOOLEAN, "B", Arrays.asList("A"), 3);
		net.setCases(2);
		net.inputEvidence("A", 1, 0, true);
		net.inputEvidence("B", 1, 0, true);
		net.inputEvidence("B", 1, 1, true); // A unknown in case 1
		net.learn();
		net.compile();
		// a single EM round from the uniform start gives case 1 half to each A,
		// later rounds move it towards A=1; P(A=1) stays between (5+1.5)/12 and (5+2)/12
		double pa = ((DiscreteChanceNode) net.getNodeByName("A")).getBelief(1);
		assertEquals(true, pa > 6.5 / 12 && pa < 7 / 12.0);
		assertEquals(1.0, ((DiscreteChanceNode) net.getNodeByName("B")).getBelief(0) + ((DiscreteChanceNode) net.getNodeByName("B")).getBelief(1) + ((DiscreteChanceNode) net.getNodeByName("B")).getBelief(2), 1e-9);
	}

	/** A normal child (means 0 and 10 by parent state) tells EM which state its parent had. */
	@Test
	public void continuousChildInformsAMissingParent() throws Exception {
		HuginBayesNetwork net = new HuginBayesNetwork();
		net.addNode(BayesNetwork.BOOLEAN, "A", null, 2);
		net.addNode(0.0, 10.0, 1.0, 1.0, "X", Arrays.asList("A"));
		net.setCases(2);
		net.inputEvidence("X", 10.0, 0, true);
		net.inputEvidence("X", 9.5, 1, true);
		net.learn();
		net.compile();
		// both cases are all but surely A=1: (10*0.5 + 2)/12
		assertEquals(7 / 12.0, ((DiscreteChanceNode) net.getNodeByName("A")).getBelief(1), 1e-6);
	}

	@Test(expected = WrongNodeTypeException.class)
	public void continuousCodeIsRefusedForDiscreteNodes() throws Exception {
		new HuginBayesNetwork().addNode(BayesNetwork.CONTINUOUS, "X", null, 2);
	}
}
