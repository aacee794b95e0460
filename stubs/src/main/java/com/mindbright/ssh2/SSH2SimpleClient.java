/* Stand-in for MindTerm, the SSH2 library (not served by any registry): see the README, "stubs". The SSH work is done by JSch. */
package com.mindbright.ssh2;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

/** Logs a user in with a password over a transport. */
public class SSH2SimpleClient {
    private final SSH2Connection connection;

    /** @throws JSchException when the key exchange or the authentication fails */
    public SSH2SimpleClient(SSH2Transport transport, String user, String password) throws JSchException {
        Session session = new JSch().getSession(user, transport.socket.getInetAddress().getHostAddress(), transport.socket.getPort());
        session.setPassword(password);
        // MindTerm's simple client takes the server's host key as it comes
        session.setConfig("StrictHostKeyChecking", "no");
        session.setConfig("PreferredAuthentications", "password,keyboard-interactive");
        session.setSocketFactory(transport.socketFactory());
        session.connect();
        transport.session = session;
        connection = new SSH2Connection(session);
    }

    public SSH2Connection getConnection() {
        return connection;
    }
}
