package ca.mcgill.mcb.bias.libraries.ssh;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Collections;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.forward.AcceptAllForwardingFilter;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

/**
 * The tests' SSH server on 127.0.0.1 (Apache MINA SSHD): password login as this machine's user, SFTP
 * and commands (/bin/sh -c) in a home directory of its own, local port forwards.
 * As a program: LoopbackSsh port home password (for trying the Overrep module by hand).
 */
public class LoopbackSsh {
	/**
	 * USER comes from the user.name system property; PASSWORD is what the one-argument constructor
	 * and setTeiresiasProperties use.
	 */
	public static final String USER = System.getProperty("user.name"), PASSWORD = "loopback-secret";

	public final SshServer server;
	public final File home;

	public LoopbackSsh(File home, int port, String password) throws Exception {
		this.home = home;
		server = SshServer.setUpDefaultServer();
		server.setHost("127.0.0.1");
		server.setPort(port);
		// The host key is kept in a new temporary file for each server.
		server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(Files.createTempFile("hostkey", ".ser")));
		// Login needs both the exact user name and the password given to this constructor; the
		// session argument is not consulted.
		server.setPasswordAuthenticator((u, p, s) -> USER.equals(u) && password.equals(p));
		server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		// SFTP paths resolve under home, so a client path like "chef/bob" lands in home/chef/bob.
		server.setFileSystemFactory(new VirtualFileSystemFactory(home.toPath()));
		server.setCommandFactory((channel, command) -> new ShellCommand(command, home));
		server.setForwardingFilter(AcceptAllForwardingFilter.INSTANCE);
		// With port 0 the system picks a free port when the server binds here, and port() reports
		// it from then on.
		server.start();
	}

	public LoopbackSsh(File home) throws Exception {
		this(home, 0, PASSWORD);
	}

	public int port() {
		return server.getPort();
	}

	public void stop() throws Exception {
		server.stop(true);
	}

	/** The Teiresias settings pointing the remote run at this server. */
	public void setTeiresiasProperties() {
		System.setProperty("teiresias.host", "127.0.0.1");
		System.setProperty("teiresias.port", String.valueOf(port()));
		System.setProperty("teiresias.user", USER);
		// The properties carry PASSWORD, so they only let clients log in to a server built with
		// the default password.
		System.setProperty("teiresias.password", PASSWORD);
	}

	public static void main(String[] args) throws Exception {
		LoopbackSsh ssh = new LoopbackSsh(new File(args[1]), Integer.parseInt(args[0]), args[2]);
		System.out.println("SSH on 127.0.0.1:" + ssh.port() + ", user " + USER + ", home " + args[1]);
		// Joining the current thread never returns, so the server runs until the process is
		// killed.
		Thread.currentThread().join();
	}

	/** A command run by /bin/sh -c in the home directory. */
	static class ShellCommand implements Command {
		final String command;
		final File dir;
		OutputStream out, err;
		ExitCallback exit;

		ShellCommand(String command, File dir) {
			this.command = command;
			this.dir = dir;
		}

		/**
		 * Client input is not read; the command's stdin is closed at start instead.
		 */
		public void setInputStream(InputStream in) {
		}

		public void setOutputStream(OutputStream out) {
			this.out = out;
		}

		public void setErrorStream(OutputStream err) {
			this.err = err;
		}

		public void setExitCallback(ExitCallback exit) {
			this.exit = exit;
		}

		public void start(ChannelSession channel, Environment env) {
			// The command runs on its own thread, so start returns without waiting for it.
			new Thread(() -> {
				// Stays 1 when the process cannot start or waiting for it fails.
				int rc = 1;
				try {
					Process p = new ProcessBuilder("/bin/sh", "-c", command).directory(dir).start();
					// Closing stdin makes any command that reads it see end of input at once
					// rather than hang.
					p.getOutputStream().close();
					// Stderr is drained on a second thread while stdout is drained here, so
					// neither pipe fills up and stalls the process; the join comes before waitFor
					// so all output is sent before the exit code is reported.
					Thread errPump = new Thread(() -> pump(p.getErrorStream(), err));
					errPump.start();
					pump(p.getInputStream(), out);
					errPump.join();
					rc = p.waitFor();
				} catch (Exception e) {
					e.printStackTrace();
				}
				exit.onExit(rc);
			}).start();
		}

		/**
		 * Copies until end of stream and then flushes; a failure is taken as the channel being
		 * closed and is dropped.
		 */
		static void pump(InputStream in, OutputStream to) {
			try {
				in.transferTo(to);
				to.flush();
			} catch (Exception e) {
				// the channel was closed
			}
		}

		public void destroy(ChannelSession channel) {
		}
	}

}
