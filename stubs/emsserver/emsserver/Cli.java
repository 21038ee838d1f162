// Part of the stand-in EMS server (not the real one): the plain CLI of a simulated router, on port 23 of its NE's address.
package emsserver;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * What CLI Access (telnet to port 23) reaches: a greeting with the NE's name, then a prompt; each
 * line is answered from the NE's simulated router (Device), an unknown command says so, and exit
 * closes the connection. No options are negotiated, so the telnet client echoes what it sends.
 * It is opened when the NE is added and closed, with its connections, when the NE is deleted.
 */
public class Cli
{
	private static final int PORT = 23;

	private final EmsServer m_server;
	private final String m_neName;
	private final ServerSocket m_listener;
	private final Vector m_connections = new Vector();

	/** Opens the NE's CLI; where the port can't be bound, says so on the output and returns null. */
	public static Cli open(EmsServer server, String neName, String address)
	{
		try {
			final Cli cli = new Cli(server, neName, new ServerSocket(PORT, 50, InetAddress.getByName(address)));
			Thread accept = new Thread(cli::accept, "cli " + neName);
			accept.setDaemon(true);
			accept.start();
			return cli;
		} catch (IOException e) {
			System.out.println("No CLI for " + neName + ": " + address + ":" + PORT + " can't be bound (" + e.getMessage() + ")");
			return null;
		}
	}

	private Cli(EmsServer server, String neName, ServerSocket listener)
	{
		m_server = server;
		m_neName = neName;
		m_listener = listener;
	}

	private void accept()
	{
		try {
			while (true) {
				final Socket connection = m_listener.accept();
				m_connections.add(connection);
				Thread session = new Thread(() -> serve(connection), "cli " + m_neName + " session");
				session.setDaemon(true);
				session.start();
			}
		} catch (IOException e) {
			// closed
		}
	}

	private void serve(Socket connection)
	{
		String prompt = m_neName + "> ";
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.ISO_8859_1));
			Writer out = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.ISO_8859_1);
			out.write("\r\nWelcome to " + m_neName + "\r\n\r\n" + prompt);
			out.flush();
			for (String line; (line = in.readLine()) != null && !line.trim().equals("exit");) {
				if (line.trim().length() > 0)
					out.write(answer(line.trim()).replace("\n", "\r\n"));
				out.write(prompt);
				out.flush();
			}
		} catch (IOException | RuntimeException e) {
			// the client went, or the NE was deleted
		} finally {
			m_connections.remove(connection);
			close(connection);
		}
	}

	private String answer(String command)
	{
		Device device = Device.of(m_server, m_neName);
		if (command.equals("show version"))
			return device.systemGroup().get("sysDescr") + "\n";
		if (command.equals("show running-config"))
			return device.runningConfig();
		return "% Unknown command: " + command + "\nCommands: show version, show running-config, exit\n";
	}

	/** Stops listening and ends the open connections. */
	public void close()
	{
		close(m_listener);
		for (Object connection : (Vector) m_connections.clone())
			close((Closeable) connection);
	}

	private static void close(Closeable closeable)
	{
		try {
			closeable.close();
		} catch (IOException e) {
		}
	}
}
