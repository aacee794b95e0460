/* Stand-in for MindTerm, the SSH2 library (not served by any registry): see the README, "stubs". The SSH work is done by JSch. */
package com.mindbright.ssh2;

import com.jcraft.jsch.ChannelExec;

import java.io.OutputStream;

/** Runs commands on the server, their output going to the given streams. */
public class SSH2ConsoleRemote {
    private final SSH2Connection connection;
    private final OutputStream out;
    private final OutputStream err;

    public SSH2ConsoleRemote(SSH2Connection connection, OutputStream out, OutputStream err) {
        this.connection = connection;
        this.out = out;
        this.err = err;
    }

    /** Runs the command and waits for it to end; false if it could not be started. */
    public boolean command(String command) {
        try {
            ChannelExec exec = (ChannelExec) connection.session.openChannel("exec");
            exec.setCommand(command);
            exec.setOutputStream(out, true);
            exec.setErrStream(err, true);
            exec.connect();
            while (!exec.isClosed()) {
                Thread.sleep(20);
            }
            exec.disconnect();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
