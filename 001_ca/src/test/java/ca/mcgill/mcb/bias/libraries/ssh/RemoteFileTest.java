/*
 * Tests RemoteFileAccess, RemoteFile and Tunnel against one LoopbackSsh server that the whole
 * class shares, started on a temporary home directory before the tests and stopped after them.
 * Results are checked on the server's home directory on disk, since SFTP paths map into it.
 * RemoteFile's main runs in a child JVM so that its printed output can be read back and compared
 * across two runs.
 */
package ca.mcgill.mcb.bias.libraries.ssh;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** D4: libraries.ssh against the SSH server on loopback. */
public class RemoteFileTest {
	static LoopbackSsh ssh;
	static File home;

	@BeforeClass
	public static void start() throws Exception {
		home = Files.createTempDirectory("i5home").toFile();
		ssh = new LoopbackSsh(home);
	}

	@AfterClass
	public static void stop() throws Exception {
		ssh.stop();
	}

	/**
	 * Starts the class's main in a new JVM with this JVM's java binary and class path, inside cwd,
	 * and merges stdout and stderr into a temporary log. The test fails if the run takes longer
	 * than 60 seconds; otherwise the log text is returned.
	 */
	static String runMain(File cwd, Class<?> main, String... args) throws Exception {
		java.util.List<String> cmd = new java.util.ArrayList<String>(java.util.List.of(System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("java.class.path"), main.getName()));
		cmd.addAll(java.util.List.of(args));
		File out = File.createTempFile("main", ".log");
		Process p = new ProcessBuilder(cmd).directory(cwd).redirectErrorStream(true).redirectOutput(out).start();
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		return new String(Files.readAllBytes(out.toPath()));
	}

	@Test
	public void mainUploadsBobIntoChef() throws Exception {
		File local = Files.createTempDirectory("i5local").toFile();
		Files.writeString(new File(local, "bob").toPath(), "hello\n");
		new File(home, "chef").mkdir();
		String port = String.valueOf(ssh.port());

		// The first run, made in a directory holding bob, finds no chef/bob on the server and
		// uploads it.
		String first = runMain(local, RemoteFile.class, "127.0.0.1", LoopbackSsh.USER, LoopbackSsh.PASSWORD, port);
		assertTrue(first, first.contains("chef/bob exists?: false"));
		assertTrue(first, first.contains("Copy from local to server?: true"));
		assertEquals("hello\n", Files.readString(new File(home, "chef/bob").toPath()));

		// The second run sees the uploaded file; its length of 6 is the 6 bytes of "hello\n".
		String second = runMain(local, RemoteFile.class, "127.0.0.1", LoopbackSsh.USER, LoopbackSsh.PASSWORD, port);
		assertTrue(second, second.contains("chef/bob exists?: true"));
		assertTrue(second, second.contains("Is File?: true"));
		assertTrue(second, second.contains("Is Dir?: false"));
		assertTrue(second, second.contains("Length: 6"));
		assertTrue(second, second.contains("Can read?: true"));
		assertTrue(second, second.contains("Can write?: true"));
		assertTrue(second, second.contains("Copy from local to server?: true"));
	}

	@Test
	public void remoteFileCalls() throws Exception {
		RemoteFileAccess rfa = new RemoteFileAccess("127.0.0.1", LoopbackSsh.USER, LoopbackSsh.PASSWORD, ssh.port());
		// connect gives 1 on a successful login; the wrong password at the end of the test gives
		// -2.
		assertEquals(1, rfa.connect());
		try {
			RemoteFile dir = new RemoteFile(rfa, "calls");
			assertFalse(dir.exists());
			assertTrue(dir.mkDir());
			assertTrue(dir.isDirectory());
			assertFalse(dir.isFile());

			File local = File.createTempFile("upload", ".txt");
			Files.writeString(local.toPath(), "ACGT\n");
			RemoteFile a = new RemoteFile(rfa, "calls/a.txt");
			assertTrue(a.copyFromLocalToServer(local));
			assertEquals(5, a.length());
			// lastModified is compared in seconds, hence the division of the millisecond clock by
			// 1000; a minute of drift is allowed.
			assertTrue(Math.abs(a.lastModified() - System.currentTimeMillis() / 1000) < 60);
			assertEquals("a.txt", a.getFileName());

			RemoteFile b = new RemoteFile(rfa, "calls/b.txt");
			assertTrue(a.renameTo(b));
			assertFalse(a.exists());
			File back = File.createTempFile("down", ".txt");
			assertTrue(b.copyFromServerToLocal(back));
			assertEquals("ACGT\n", Files.readString(back.toPath()));
			// After the rename a no longer exists, so downloading it must report false.
			assertFalse(a.copyFromServerToLocal(back));

			// a directory that is not empty stays
			assertFalse(dir.delete());
			assertTrue(b.delete());
			assertFalse(b.exists());
			// Once b is gone the directory is empty and can be removed, which the check on home
			// confirms.
			assertTrue(dir.delete());
			assertFalse(new File(home, "calls").exists());
		} finally {
			rfa.disconnect();
		}
		assertEquals(-2, new RemoteFileAccess("127.0.0.1", LoopbackSsh.USER, "wrong", ssh.port()).connect());
	}

	@Test
	public void tunnelMainForwardsALocalPort() throws Exception {
		// The echo server answers exactly one line, prefixed with "echo ", and then closes.
		try (ServerSocket echo = new ServerSocket(0, 5, java.net.InetAddress.getLoopbackAddress())) {
			Thread t = new Thread(() -> {
				try (Socket s = echo.accept()) {
					String line = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
					new PrintWriter(s.getOutputStream(), true).println("echo " + line);
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
			t.start();
			int local;
			// Binding port 0 and closing the socket again yields a local port number for the
			// tunnel to listen on.
			try (ServerSocket free = new ServerSocket(0)) {
				local = free.getLocalPort();
			}
			// Arguments in order: SSH host, user, password, local bind host, local port, target
			// host, target port, SSH port. The connection that follows only works if the forward
			// is still open when main returns.
			Tunnel.main(new String[] { "127.0.0.1", LoopbackSsh.USER, LoopbackSsh.PASSWORD, "127.0.0.1", String.valueOf(local),
					"127.0.0.1", String.valueOf(echo.getLocalPort()), String.valueOf(ssh.port()) });
			try (Socket s = new Socket("127.0.0.1", local)) {
				new PrintWriter(s.getOutputStream(), true).println("ping");
				assertEquals("echo ping", new BufferedReader(new InputStreamReader(s.getInputStream())).readLine());
			}
			// Waits up to 5 seconds for the echo thread to finish its one exchange.
			t.join(5000);
		}
	}
}
