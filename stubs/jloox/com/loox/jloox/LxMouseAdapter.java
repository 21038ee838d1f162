// Stand-in replacement for the outside graphics library class LxMouseAdapter, written from this project's callers.
package com.loox.jloox;

/** Receives the clicks on a component; override the methods of interest. */
public abstract class LxMouseAdapter
{
	public void mouseClicked(LxMouseEvent e) { }
	/** Called after mouseClicked for the second click of a double click. */
	public void mouseDoubleClicked(LxMouseEvent e) { }
}
