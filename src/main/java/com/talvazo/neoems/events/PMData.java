package com.talvazo.neoems.events;

import java.io.Serializable;

/**
 * A performance monitoring record. The client only caches these by PMKey and reads no field.
 */
public class PMData implements Serializable
{
}
