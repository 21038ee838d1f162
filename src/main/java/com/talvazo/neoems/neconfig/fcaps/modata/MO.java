package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * Common type of the ATM objects a service profile can be applied to (VirtualChannel, VCGroup).
 */
public class MO implements Serializable
{
}
