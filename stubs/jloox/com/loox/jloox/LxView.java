// Stand-in replacement for the outside graphics library class LxView, written from this project's callers.
package com.loox.jloox;

import java.awt.Dimension;

public class LxView extends LxAbstractView
{
	/** A preferred size that was set is the size at zoom 1; the view grows and shrinks with the zoom. */
	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		if (!isPreferredSizeSet())
			return d;
		return new Dimension((int)Math.ceil(d.width * getZoomFactor()), (int)Math.ceil(d.height * getZoomFactor()));
	}
}
