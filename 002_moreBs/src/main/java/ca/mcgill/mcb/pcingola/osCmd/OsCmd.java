package ca.mcgill.mcb.pcingola.osCmd;

import java.io.File;
import java.io.IOException;

/**
 * An operating system command: its arguments and where its output goes
 */
public class OsCmd {

	String args[];
	boolean quietStdout, quietStderr, binaryStdout;
	String redirectStdout;

	public OsCmd(String args[]) {
		this.args = args;
	}

	/**
	 * Run the command and wait for it to finish; returns its exit code
	 */
	public int run() throws IOException, InterruptedException {
		ProcessBuilder pb = new ProcessBuilder(args);
		if (redirectStdout != null) pb.redirectOutput(new File(redirectStdout)); // Bytes are copied as they are
		else pb.redirectOutput(quietStdout ? ProcessBuilder.Redirect.DISCARD : ProcessBuilder.Redirect.INHERIT);
		pb.redirectError(quietStderr ? ProcessBuilder.Redirect.DISCARD : ProcessBuilder.Redirect.INHERIT);
		return pb.start().waitFor();
	}

	public void setBinaryStdout(boolean binaryStdout) {
		this.binaryStdout = binaryStdout;
	}

	public void setQuiet(boolean quietStdout, boolean quietStderr) {
		this.quietStdout = quietStdout;
		this.quietStderr = quietStderr;
	}

	public void setRedirectStdout(String redirectStdout) {
		this.redirectStdout = redirectStdout;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (String a : args)
			sb.append((sb.length() > 0 ? " " : "") + a);
		if (redirectStdout != null) sb.append(" > " + redirectStdout);
		return sb.toString();
	}
}
