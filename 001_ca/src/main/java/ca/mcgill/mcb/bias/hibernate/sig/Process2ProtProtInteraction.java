/*
 * Associates a GO Term, used as a process, with a ProtProtInteraction, and defines value equality
 * and a hash over that pair. Both fields start null under the no-arg constructor.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import ca.mcgill.mcb.bias.hibernate.GO.Term;

import java.io.Serializable;

public class Process2ProtProtInteraction implements Serializable {

	private Term process;
	private ProtProtInteraction interaction;

	public Process2ProtProtInteraction() {
	}

	public Process2ProtProtInteraction(Term process,
			ProtProtInteraction interaction) {
		this.process = process;
		this.interaction = interaction;
	}

	public Term getProcess() {
		return this.process;
	}

	public void setProcess(Term process) {
		this.process = process;
	}

	public ProtProtInteraction getInteraction() {
		return this.interaction;
	}

	public void setInteraction(ProtProtInteraction interaction) {
		this.interaction = interaction;
	}

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof Process2ProtProtInteraction))
			return false;
		Process2ProtProtInteraction castOther = (Process2ProtProtInteraction) other;

		// A field matches when both references are the same, which covers two nulls, or when both
		// are non-null and the Term's or interaction's equals agrees. A null against a non-null
		// never matches.
		return ((this.getProcess() == castOther.getProcess()) || (this
				.getProcess() != null
				&& castOther.getProcess() != null && this.getProcess().equals(
				castOther.getProcess())))
				&& ((this.getInteraction() == castOther.getInteraction()) || (this
						.getInteraction() != null
						&& castOther.getInteraction() != null && this
						.getInteraction().equals(castOther.getInteraction())));
	}

	// Gets the hashcode for the object
	@Override
	public int hashCode() {
		// Built like the other pair classes: start at 17, then 37 * result plus the process hash,
		// then 37 times that plus the interaction hash, with nulls adding 0. With both null this
		// yields 23273.
		int result = 17;

		result = 37 * result
				+ (getProcess() == null ? 0 : this.getProcess().hashCode());
		result = 37
				* result
				+ (getInteraction() == null ? 0 : this.getInteraction()
						.hashCode());
		return result;
	}
}
