package com.talvazo.neoems.client.resources;

import java.io.Serializable;

/**
 * The server's answer to a single-port change on a VLAN. The panels only keep it; they read no
 * field of it.
 */
public class VLANInfo implements Serializable
{
}
