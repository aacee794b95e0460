package ca.mcgill.mcb.pcingola.osCmd;

import java.io.File;

/**
 * Runs an OsCmd; run() blocks until the command ends (start() runs it in its own thread).
 * A command that cannot start or exits with a non-zero code throws, and its redirected
 * output is removed, so that no partial output is taken for a result.
 */
public class OsCmdRunner extends Thread {

	OsCmd osCmd;
	int exitValue = -1;

	public OsCmdRunner(String name, String args[]) {
		super(name);
		osCmd = new OsCmd(args);
	}

	public OsCmd getOsCmd() {
		return osCmd;
	}

	@Override
	public void run() {
		Exception error = null;
		try {
			exitValue = osCmd.run();
		} catch (Exception e) {
			error = e;
		}
		if (exitValue != 0) {
			if (osCmd.redirectStdout != null) new File(osCmd.redirectStdout).delete();
			throw new RuntimeException("Command '" + getName() + "' failed (exit value " + exitValue + "): " + osCmd, error);
		}
	}
}
