// Stand-in replacement for the outside graphics library class LxGroup, written from this project's callers.
package com.loox.jloox;

public class LxGroup extends LxAbstractGroup
{
}
