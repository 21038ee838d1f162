// Stand-in replacement for the outside graphics library class LxGraph, written from this project's callers.
package com.loox.jloox;

public class LxGraph extends LxAbstractGraph
{
}
