package ca.mcgill.mcb.bias.libraries.ssh;

import com.mindbright.ssh2.SSH2Connection;

/**
 * The Tunnel class uses an existing SSH connection to forward a local port
 * to a port on a remote host.
 */
public class Tunnel
{

    private RemoteFileAccess rfa;
    private SSH2Connection conn;
    private String localAddr;
    private int localPort;
    private String remoteAddr;
    private int remotePort;

    /**
     * conn is read once here, so rfa.connect() must have succeeded first.
     */
    public Tunnel(RemoteFileAccess rfa, String localAddr, int localPort, String remoteAddr, int remotePort)
    {
        this.rfa = rfa;
        this.conn = rfa.conn;
        this.localAddr = localAddr;
        this.localPort = localPort;
        this.remoteAddr = remoteAddr;
        this.remotePort = remotePort;
    }


    /**Opens a tunnel between the first local port on the client to initial host
     * and then the second port onto the final host
     * @return true if the tunnel could be created, false otherwise
     */
    public boolean openTunnel()
    {
        try
        {
            // Any exception gives false.
            conn.newLocalForward(localAddr, localPort, remoteAddr, remotePort);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public void closeTunnel()
    {
        // Forwards are keyed by local address and port, the same pair openTunnel used.
        conn.deleteLocalForward(localAddr, localPort);
    }

    ////////////////////////////////////////////////
    //              T E S T I N G
    ////////////////////////////////////////////////
    public static void main(String[] argv)
    {
        if (argv.length < 7)
        {
            System.out.println("Usage: java Tunnel sshhost username password fromhost fromport tohost toport [sshport]");
            System.exit(0);
        }

        // The SSH port is 22 unless given after the others.
        RemoteFileAccess rfa = new RemoteFileAccess(argv[0], argv[1], argv[2], argv.length > 7 ? Integer.parseInt(argv[7]) : 22);
        rfa.connect();

        Tunnel tunnel = new Tunnel(rfa, argv[3], Integer.parseInt(argv[4]), argv[5], Integer.parseInt(argv[6]));
        tunnel.openTunnel();

    }
}
