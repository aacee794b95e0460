/*
 * Tests the Netica wrapper through Net, a subclass that supplies a license string and fixed bodies
 * for calculateLikelihood and validateNetwork. Each test builds its nodes, sets conditional tables
 * with setPriors, and compiles before it reads beliefs. Findings are then entered per case: false
 * as the last argument of inputEvidence only sets a finding, and true also moves on to a case.
 * save writes a .dne file that the file constructor reads back. The other copy of the wrapper, in
 * the Netica package, is run through an anonymous subclass and must give the same posterior.
 */
package ca.mcgill.mcb.bias.libraries.bayesNetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Both copies of the Netica wrapper, over the Netica stand-in, through a subclass as callers write them. */
public class NeticaBayesNetworkTest {

	/**
	 * The two methods below give constant results; none of these tests calls them.
	 */
	static class Net extends NeticaBayesNetwork {
		Net() { super("license"); }
		Net(String file) { super("license", file); }
		public double calculateLikelihood() { return 0; }
		public ArrayList validateNetwork(List list) { return null; }
	}

	/**
	 * Two states each, with B conditioned on A; both tests that use it rely on this shape.
	 */
	static void build(BayesNetwork net) throws Exception {
		net.addNode(BayesNetwork.NUMBERED, "A", null, 2);
		net.addNode(BayesNetwork.NUMBERED, "B", Arrays.asList("A"), 2);
	}

	@Test
	public void beliefsFollowFindingsExactly() throws Exception {
		Net net = new Net();
		build(net);
		// Null parent states set A's unconditioned table; {0} and {1} below pick B's row for A = 0
		// and A = 1.
		net.setPriors("A", null, new float[] {0.3f, 0.7f});
		net.setPriors("B", new int[] {0}, new float[] {0.9f, 0.1f});
		net.setPriors("B", new int[] {1}, new float[] {0.2f, 0.8f});
		net.compile();
		// P(B=1) = 0.3 * 0.1 + 0.7 * 0.8 = 0.59.
		assertEquals(0.3 * 0.1 + 0.7 * 0.8, net.getNodeBelief("B", 1), 1e-6);
		net.inputEvidence("B", 1, 0, false);
		// Bayes' rule after B = 1: P(A=1) = 0.7 * 0.8 / 0.59 = 0.56 / 0.59.
		assertEquals(0.56 / 0.59, net.getNodeBelief("A", 1), 1e-6);
		assertEquals(1, net.getNodeState("B"));
		// soft evidence on A as well
		net.inputEvidence("A", new float[] {1f, 0f}, 0, false);
		assertEquals(1.0, net.getNodeBelief("A", 0), 1e-6);

		// written and read again: same tables
		File f = File.createTempFile("netica", "");
		net.save(f.getPath());
		// save appends .dne to the given path, so the file is reopened under that name.
		Net again = new Net(f.getPath() + ".dne");
		again.compile();
		assertEquals(0.3 * 0.1 + 0.7 * 0.8, again.getNodeBelief("B", 1), 1e-6);
		f.delete();
		new File(f.getPath() + ".dne").delete();
	}

	/** Moving to the next case revises the CPTs from the findings of the one before (experience 1). */
	@Test
	public void nextCaseRevisesTablesByFindings() throws Exception {
		Net net = new Net();
		build(net);
		// Each table row starts at 1/2 with experience 1. One case with A = 1 and B = 1 moves A
		// and B given A = 1 to (0.5 + 1) / 2 = 0.75. The row B given A = 0 sees no case and stays
		// at 0.5.
		net.inputEvidence("A", 1, 0, true);
		net.inputEvidence("B", true, 0, true);
		net.inputEvidence("A", -1, 1, true); // case 1: revises from case 0, then A unknown
		assertTrue(net.getCPTableString("B", new int[] {1}).contains("1: 0.75"));
		assertTrue(net.getCPTableString("B", new int[] {0}).contains("1: 0.5"));
		assertTrue(net.getCPTableString("A", null).contains("1: 0.75"));
		// -1 entered as a state marks A as unknown, and getNodeState reports it back as -1.
		assertEquals(-1, net.getNodeState("A"));
	}

	@Test
	public void otherCopyComputesTheSameBeliefs() throws Exception {
		ca.mcgill.mcb.bias.libraries.bayesNetwork.Netica.NeticaBayesNetwork net = new ca.mcgill.mcb.bias.libraries.bayesNetwork.Netica.NeticaBayesNetwork("license") {
			public double calculateLikelihood() { return 0; }
			public ArrayList validateNetwork(List list) { return null; }
		};
		build(net);
		net.setPriors("A", null, new float[] {0.3f, 0.7f});
		net.setPriors("B", new int[] {0}, new float[] {0.9f, 0.1f});
		net.setPriors("B", new int[] {1}, new float[] {0.2f, 0.8f});
		net.compile();
		// A boolean true finding stands for state 1 and must give the same 0.56 / 0.59.
		net.inputEvidence("B", true, 0, false);
		assertEquals(0.56 / 0.59, net.getNodeBelief("A", 1), 1e-6);
	}

	/** A continuous node cut into levels takes a real value as the finding of its level. */
	@Test
	public void continuousValueFallsIntoItsLevel() throws Exception {
		Net net = new Net();
		net.addNode(BayesNetwork.NUMBERED, "A", null, 2);
		// A continuous node X with parent A; discretize splits it at 0, 1 and 2 into two levels.
		net.addNode(0, 1, 1, 1, "X", Arrays.asList("A"));
		net.discretize("X", new double[] {0, 1, 2});
		net.setPriors("X", new int[] {0}, new float[] {0.75f, 0.25f});
		net.setPriors("X", new int[] {1}, new float[] {0.25f, 0.75f});
		net.compile();
		net.inputEvidence("X", 1.5, 0, false);
		// 1.5 lies between 1 and 2, so the finding is level 1, while getNodeVal keeps the real
		// value.
		assertEquals(1, net.getNodeState("X"));
		assertEquals(1.5, net.getNodeVal("X"), 0);
		// 0.5 * 0.75 / (0.5 * 0.25 + 0.5 * 0.75) = 0.75, which is what an even table for A gives
		// once X is in level 1.
		assertEquals(0.75, net.getNodeBelief("A", 1), 1e-6);
	}
}
