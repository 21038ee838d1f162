// Stand-in replacement for the outside library class com.klg.jclass.util.JCIPAddress, written from this project's callers.
package com.klg.jclass.util;

import java.io.Serializable;
import java.util.Arrays;

/** An IPv4 address held as its four octets. */
public class JCIPAddress implements Serializable {
	private final int[] m_parts = new int[4];

	/** Parses dotted text such as "10.0.0.1"; anything else is an IllegalArgumentException. */
	public JCIPAddress(String text) {
		String[] parts = text == null ? new String[0] : text.trim().split("\\.", -1);
		if (parts.length != 4)
			throw new IllegalArgumentException("Not an IP address: " + text);
		for (int i = 0; i < 4; i++) {
			if (!parts[i].matches("\\d{1,3}"))
				throw new IllegalArgumentException("Not an IP address: " + text);
			m_parts[i] = Integer.parseInt(parts[i]);
			if (m_parts[i] > 255)
				throw new IllegalArgumentException("Octet out of range: " + text);
		}
	}

	/** The four octets, most significant first. */
	public int[] toIntArray() {
		return m_parts.clone();
	}

	public boolean equals(Object o) {
		return o instanceof JCIPAddress && Arrays.equals(m_parts, ((JCIPAddress) o).m_parts);
	}

	public int hashCode() {
		return Arrays.hashCode(m_parts);
	}

	public String toString() {
		return m_parts[0] + "." + m_parts[1] + "." + m_parts[2] + "." + m_parts[3];
	}
}
