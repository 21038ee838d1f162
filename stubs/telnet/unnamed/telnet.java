// Stand-in replacement for the outside telnet console "unnamed.telnet", written from this project's caller (TelnetWorker).
package unnamed;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * A small terminal window on a TCP connection: each line typed in the input field is sent with
 * CR LF, and what the host sends is appended to the text area. Telnet option requests are refused
 * (WONT/DONT), so the host falls back to a plain line session, where the client echoes what it sends.
 */
public class telnet
{
	private static final int IAC = 255, DONT = 254, DO = 253, WONT = 252, WILL = 251, SB = 250, SE = 240;

	private final Socket m_socket;
	private final OutputStream m_out;
	private final JTextArea m_jtxtScreen = new JTextArea(24, 80);
	private final JTextField m_jtxtInput = new JTextField();

	/**
	 * args[0] is the host, args[1] the port. The window opens once the connection is made; a
	 * failed connection is reported in a message box.
	 */
	public static void loadTelnet(final String[] args)
	{
		final telnet session;
		try {
			session = new telnet(args[0], Integer.parseInt(args[1]));
		} catch (final Exception e) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run()
				{
					JOptionPane.showMessageDialog(null, "Telnet to " + args[0] + ":" + args[1] + " failed: "
							+ e.getMessage(), "Telnet", JOptionPane.ERROR_MESSAGE);
				}
			});
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				session.showWindow(args[0] + ":" + args[1]);
			}
		});
		Thread reader = new Thread("telnet " + args[0]) {
			public void run()
			{
				session.readLoop();
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	private telnet(String host, int port) throws IOException
	{
		m_socket = new Socket(host, port);
		m_out = m_socket.getOutputStream();
	}

	private void showWindow(String title)
	{
		final JFrame frame = new JFrame("Telnet " + title);
		m_jtxtScreen.setEditable(false);
		m_jtxtScreen.setFont(new Font("Monospaced", Font.PLAIN, 12));
		m_jtxtInput.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				show(m_jtxtInput.getText() + "\n");
				send((m_jtxtInput.getText() + "\r\n").getBytes());
				m_jtxtInput.setText("");
			}
		});
		frame.getContentPane().add(new JScrollPane(m_jtxtScreen), BorderLayout.CENTER);
		frame.getContentPane().add(m_jtxtInput, BorderLayout.SOUTH);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e)
			{
				close();
			}
		});
		frame.pack();
		frame.setVisible(true);
		m_jtxtInput.requestFocus();
	}

	private synchronized void send(byte[] bytes)
	{
		try {
			m_out.write(bytes);
			m_out.flush();
		} catch (IOException e) {
			show("\n[" + e.getMessage() + "]\n");
		}
	}

	private void close()
	{
		try {
			m_socket.close();
		} catch (IOException e) {
		}
	}

	private void show(final String text)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				m_jtxtScreen.append(text);
				m_jtxtScreen.setCaretPosition(m_jtxtScreen.getDocument().getLength());
			}
		});
	}

	/** Reads until the host closes; option negotiation is answered and never shown. */
	private void readLoop()
	{
		try {
			InputStream in = m_socket.getInputStream();
			StringBuffer text = new StringBuffer();
			int b;
			while ((b = in.read()) != -1) {
				if (b == IAC) {
					int cmd = in.read();
					if (cmd == DO || cmd == DONT || cmd == WILL || cmd == WONT) {
						int option = in.read();
						if (cmd == DO)
							send(new byte[] {(byte) IAC, (byte) WONT, (byte) option});
						else if (cmd == WILL)
							send(new byte[] {(byte) IAC, (byte) DONT, (byte) option});
					} else if (cmd == SB) {
						// skip the subnegotiation up to IAC SE
						int prev = 0;
						while ((b = in.read()) != -1 && !(prev == IAC && b == SE))
							prev = b;
					} else if (cmd == IAC) {
						text.append((char) IAC);
					}
				} else if (b != '\r' && b != 0) {
					text.append((char) b);
				}
				if (in.available() == 0 && text.length() > 0) {
					show(text.toString());
					text.setLength(0);
				}
			}
			show("\n[Connection closed by the host]\n");
		} catch (IOException e) {
			show("\n[" + e.getMessage() + "]\n");
		}
	}
}
