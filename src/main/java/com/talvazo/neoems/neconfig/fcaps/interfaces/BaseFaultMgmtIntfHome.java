package com.talvazo.neoems.neconfig.fcaps.interfaces;

import javax.ejb.EJBHome;

/**
 * Home of the fault management bean; the server's home is also an ATMFaultMgmtIntfHome.
 */
public interface BaseFaultMgmtIntfHome extends EJBHome
{
}
