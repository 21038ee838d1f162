package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * Common base of the client caches and of the cache objects that the server returns on a reload.
 */
public abstract class Cache implements Serializable
{
}
