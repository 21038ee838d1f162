package com.talvazo.util;

/**
 * Debug helper type; UserPanel only declares a field of it.
 */
public class NeoDebug
{
}
