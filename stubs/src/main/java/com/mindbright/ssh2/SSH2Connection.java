/* Stand-in for MindTerm, the SSH2 library (not served by any registry): see the README, "stubs". The SSH work is done by JSch. */
package com.mindbright.ssh2;

import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

/** An authenticated SSH connection: channels and port forwards. */
public class SSH2Connection {
    final Session session;

    SSH2Connection(Session session) {
        this.session = session;
    }

    /** Forwards localAddr:localPort over the connection to remoteAddr:remotePort. */
    public void newLocalForward(String localAddr, int localPort, String remoteAddr, int remotePort) throws JSchException {
        session.setPortForwardingL(localAddr, localPort, remoteAddr, remotePort);
    }

    public void deleteLocalForward(String localAddr, int localPort) {
        try {
            session.delPortForwardingL(localAddr, localPort);
        } catch (JSchException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
