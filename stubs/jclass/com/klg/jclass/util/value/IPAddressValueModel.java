// Stand-in replacement for the outside library class com.klg.jclass.util.value.IPAddressValueModel, written from this project's callers.
package com.klg.jclass.util.value;

import com.klg.jclass.util.JCIPAddress;

/** Starts at 0.0.0.0, the address that stands for "none entered". */
public class IPAddressValueModel extends MutableValueModel {
	public IPAddressValueModel() {
		super(JCIPAddress.class, new JCIPAddress("0.0.0.0"));
	}
}
