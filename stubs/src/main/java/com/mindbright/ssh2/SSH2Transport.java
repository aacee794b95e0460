/* Stand-in for MindTerm, the SSH2 library (not served by any registry): see the README, "stubs". The SSH work is done by JSch. */
package com.mindbright.ssh2;

import com.jcraft.jsch.Session;
import com.mindbright.util.SecureRandomAndPad;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/** The SSH transport over an open socket; the session is set up by SSH2SimpleClient. */
public class SSH2Transport {
    final Socket socket;
    final SecureRandomAndPad random;
    Session session;

    public SSH2Transport(Socket socket, SecureRandomAndPad random) {
        this.socket = socket;
        this.random = random;
    }

    /** A JSch socket factory that hands out this transport's socket. */
    com.jcraft.jsch.SocketFactory socketFactory() {
        return new com.jcraft.jsch.SocketFactory() {
            public Socket createSocket(String host, int port) {
                return socket;
            }

            public InputStream getInputStream(Socket s) throws IOException {
                return s.getInputStream();
            }

            public OutputStream getOutputStream(Socket s) throws IOException {
                return s.getOutputStream();
            }
        };
    }

    public void normalDisconnect(String description) {
        if (session != null) session.disconnect();
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
