// Stand-in replacement for the outside library class com.klg.jclass.util.swing.JCIconCreator, written from this project's callers.
package com.klg.jclass.util.swing;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import javax.swing.ImageIcon;

/**
 * Builds a small icon from a picture drawn as strings, one string a row and one character a
 * pixel. Each character is painted in the colour set for it; characters without a colour stay
 * transparent.
 */
public class JCIconCreator {
	private final Map<Character, Color> m_colors = new HashMap<>();
	private String[] m_pixels = new String[0];

	public void setColor(char c, Color color) {
		m_colors.put(c, color);
	}

	public void setPixels(String[] pixels) {
		m_pixels = pixels == null ? new String[0] : pixels;
	}

	/** A new icon of the current picture; an empty picture gives a 1 x 1 transparent icon. */
	public ImageIcon getIcon() {
		int w = 1;
		for (String row : m_pixels)
			w = Math.max(w, row.length());
		BufferedImage img = new BufferedImage(w, Math.max(1, m_pixels.length), BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < m_pixels.length; y++) {
			for (int x = 0; x < m_pixels[y].length(); x++) {
				Color c = m_colors.get(m_pixels[y].charAt(x));
				if (c != null)
					img.setRGB(x, y, c.getRGB());
			}
		}
		return new ImageIcon(img);
	}
}
