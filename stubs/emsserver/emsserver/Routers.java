// Part of the stand-in EMS server (not the real one): the simulated routers, read from routers.txt.
package emsserver;

import com.talvazo.neoems.mo.basemo.NEData;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The router models that the stand-in simulates: each model's cards by slot, with their ports,
 * power supplies and fans; and which model an NE address is.
 */
public class Routers
{
	public static class Card
	{
		public String m_slot;
		public String m_type;
		public Vector m_ports = new Vector();
	}

	public static class Model
	{
		public String m_name;
		public Vector m_cards = new Vector();
		public Vector m_powerSlots = new Vector();
		public Vector m_fanSlots = new Vector();
	}

	private final Hashtable m_models = new Hashtable();
	private final Hashtable m_addresses = new Hashtable();
	private String m_defaultModel;

	public Routers(String file) throws IOException
	{
		BufferedReader in = new BufferedReader(new FileReader(file));
		try {
			Model model = null;
			for (String line; (line = in.readLine()) != null;) {
				StringTokenizer tok = new StringTokenizer(line);
				if (line.startsWith("#") || !tok.hasMoreTokens())
					continue;
				String what = tok.nextToken();
				if (what.equals("model")) {
					model = new Model();
					model.m_name = tok.nextToken();
					m_models.put(model.m_name, model);
					if (m_defaultModel == null)
						m_defaultModel = model.m_name;
				} else if (what.equals("card")) {
					Card card = new Card();
					card.m_slot = tok.nextToken();
					card.m_type = tok.nextToken();
					if (tok.hasMoreTokens()) {
						String prefix = tok.nextToken();
						int count = Integer.parseInt(tok.nextToken());
						String carrier = card.m_slot.split("\\.")[0];
						for (int i = 1; i <= count; i++)
							card.m_ports.add(prefix + "." + carrier + "." + i);
					}
					model.m_cards.add(card);
				} else if (what.equals("power")) {
					model.m_powerSlots.add(tok.nextToken());
				} else if (what.equals("fan")) {
					model.m_fanSlots.add(tok.nextToken());
				} else if (what.equals("router")) {
					String address = tok.nextToken();
					m_addresses.put(address, tok.nextToken());
				}
			}
		} finally {
			in.close();
		}
	}

	/** The model of the router at that address. */
	public Model modelAt(String address)
	{
		String name = (address == null) ? null : (String) m_addresses.get(address);
		return model(name == null ? m_defaultModel : name);
	}

	/** The addresses of the routers that routers.txt lists (the ones that answer a discovery). */
	public java.util.Set addresses()
	{
		return m_addresses.keySet();
	}

	public Model model(String name)
	{
		return (Model) m_models.get(name);
	}

	/** Every port name of a model, in slot order. */
	public Vector ports(Model model)
	{
		Vector ports = new Vector();
		for (int i = 0; i < model.m_cards.size(); i++)
			ports.addAll(((Card) model.m_cards.elementAt(i)).m_ports);
		return ports;
	}

	/** The ports of the NE's model whose names start with one of the prefixes (none given: all). */
	public Vector ports(NEData ne, String... prefixes)
	{
		Vector ports = new Vector();
		for (Object port : ports(model(ne.m_model))) {
			boolean wanted = prefixes.length == 0;
			for (int i = 0; i < prefixes.length; i++)
				wanted |= ((String) port).startsWith(prefixes[i]);
			if (wanted)
				ports.add(port);
		}
		return ports;
	}
}
