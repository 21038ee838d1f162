// Stand-in replacement for the outside graphics library class LxImage, written from this project's callers.
package com.loox.jloox;

import java.awt.Image;

public class LxImage extends LxAbstractImage
{
	/** The box starts at the image's own size. */
	public LxImage(Image image)
	{
		setImage(image);
		setScale(1, 1);
	}
}
