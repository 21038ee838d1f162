// Stand-in replacement for the outside graphics library class LxComponentAdapter, written from this project's callers.
package com.loox.jloox;

/** Hears of a component that the user moved in a view; override the methods of interest. */
public abstract class LxComponentAdapter
{
	public void componentMoved(LxComponentEvent e) { }
}
