package ca.mcgill.mcb.bias.libraries.ssh;

import com.mindbright.jca.security.SecureRandom;
import com.mindbright.ssh2.SSH2Connection;
import com.mindbright.ssh2.SSH2ConsoleRemote;
import com.mindbright.ssh2.SSH2SFTP;
import com.mindbright.ssh2.SSH2SFTPClient;
import com.mindbright.ssh2.SSH2SFTPTransfer;
import com.mindbright.ssh2.SSH2SimpleClient;
import com.mindbright.ssh2.SSH2Transport;
import com.mindbright.util.RandomSeed;
import com.mindbright.util.SecureRandomAndPad;

import java.net.Socket;

/**
 * The RemoteFileAccess class provides the input needed to create any other classes
 * that access a remote file via SSH.<P>
 *
 * It also deals with creation of connections to the server.<P>
 *
 * Uses the MindTerm (SSH) Java Package.<P>
 */
public class RemoteFileAccess
{

    private String server;
    public String user;
    private String password;
    private int port;
    private Socket serverSocket;
    private SSH2Transport transport;
    private SSH2SimpleClient client;
    //Below variables are used by RemoteFile and Tunnel
    public SSH2SFTPClient SFTPclient;
    public SSH2Connection conn;
    public SSH2SFTPTransfer transfer;
    public SSH2SFTP.FileAttributes att;
    public SSH2ConsoleRemote console;
    public StreamSwitcher streamSwitcher;


    /**Constructor
     * @param host host (server) name to connect to
     * @param username Username that has access to the server
     * @param password Password for the server
     * @param port Port number for SSH (normally 22)
     */
    public RemoteFileAccess(String host, String username, String password, int port)
    {
        this.server = host;
        this.user = username;
        this.password = password;
        this.port = port;
    }


    /**
     * Connects to server over SSH. Other calls to RemoteFile must be done after this
     * @returns int above 0 if connection succeeded OR 0 or below if an error occured
     */
    public int connect()
    {
        //We open a connection from the client computer to the server computer using a Socket
        try
        {
            // Return codes: -1 socket, -3 transport or session setup, -2 authentication, 1
            // success. A failed stage leaves every later field null.
            serverSocket = new Socket(server, port);
        }
        catch (Exception e)
        {
            return -1;
        }

        //Open a communication channel on the Socket connection
        try
        {
            // Seeding may block until 20 bytes of entropy are read.
            transport = new SSH2Transport(serverSocket, createSecureRandom());
        }
        catch (Exception e)
        {
            closeSocketQuietly();
            return -3;
        }

        //Authenticate user
        try
        {
            client = new SSH2SimpleClient(transport, user, password);
        }
        catch (Exception e)
        {
            //user can't authenticate, exit
            transport.normalDisconnect("Authentication failed");
            closeSocketQuietly();
            return -2;
        }

        try
        {
            //Connection that will do the actual work
            conn = client.getConnection();

            //Init the connection objects
            SFTPclient = new SSH2SFTPClient(conn, true);

            // RemoteFile takes this reference, but its stat calls replace it with their own
            // results.
            att = new SSH2SFTP.FileAttributes();

            //create console
            streamSwitcher = new StreamSwitcher(2000);
            // Console stdout is collected by streamSwitcher with its 2000 ms wait; stderr goes to
            // System.err.
            console = new SSH2ConsoleRemote(conn, streamSwitcher, System.err);
        }
        catch (Exception e)
        {
            transport.normalDisconnect("Session setup failed");
            closeSocketQuietly();
            return -3;
        }
        return 1;
    }

    /** Disconnects from server
     */
    public void disconnect()
    {
        // Needs the transport made by connect; before that it is null.
        transport.normalDisconnect("User disconnects");
    }

    /** Sets the amount of time to wait for the server to send console output back.
     * @param timeout Time in milliseconds
     */
    public void setTimeout(long timeout)
    {
        // Needs connect to have created streamSwitcher.
        streamSwitcher.setTimeOut(timeout);
    }

    //Closes the server socket, ignoring any error while closing
    private void closeSocketQuietly()
    {
        try
        {
            serverSocket.close();
        }
        catch (Exception e)
        {
        }
    }

    //Creates the random source for the SSH transport, seeded from the system entropy devices
    private static SecureRandomAndPad createSecureRandom()
    {
        // Seeds from /dev/random and /dev/urandom, so the host system must provide them.
        RandomSeed seed = new RandomSeed("/dev/random", "/dev/urandom");
        byte[] seedBytes = seed.getBytesBlocking(20);
        return new SecureRandomAndPad(new SecureRandom(seedBytes));
    }
}
