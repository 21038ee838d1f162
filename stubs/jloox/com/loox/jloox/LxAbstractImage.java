// Stand-in replacement for the outside graphics library class LxAbstractImage, written from this project's callers.
package com.loox.jloox;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Point2D;

import javax.swing.ImageIcon;

/** An image stretched over the component's box; the scale is the box size over the image's own size. */
public abstract class LxAbstractImage extends LxComponent
{
	private Image m_image;
	private int m_imageWidth, m_imageHeight;

	/** The box is kept; only the picture drawn in it changes. */
	public void setImage(Image image)
	{
		m_image = image;
		m_imageWidth = m_imageHeight = 0;
		if (image != null) {
			// ImageIcon waits until the image is loaded, so its size is known
			ImageIcon icon = new ImageIcon(image);
			m_imageWidth = Math.max(icon.getIconWidth(), 0);
			m_imageHeight = Math.max(icon.getIconHeight(), 0);
		}
		changed();
	}

	public Point2D getScale()
	{
		return new Point2D.Double(m_imageWidth > 0 ? m_width / m_imageWidth : 1, m_imageHeight > 0 ? m_height / m_imageHeight : 1);
	}

	public void setScale(double scaleX, double scaleY)
	{
		setSize(m_imageWidth > 0 ? m_imageWidth * scaleX : m_width, m_imageHeight > 0 ? m_imageHeight * scaleY : m_height);
	}

	void paint(Graphics2D g, double zoom)
	{
		if (m_image != null)
			g.drawImage(m_image, (int)Math.round(m_x), (int)Math.round(m_y), (int)Math.round(m_width), (int)Math.round(m_height), null);
	}
}
