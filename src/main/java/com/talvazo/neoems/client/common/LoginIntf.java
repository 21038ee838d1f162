package com.talvazo.neoems.client.common;

import com.talvazo.neoems.shared.OperationFailedException;

/**
 * Interface to be implemented by classes that participate in the overall login process.
 */
public interface LoginIntf {

	/**
	 * Does the post login processing. The actions that need to be taken once the 
	 * login is succcessfull normally that pertain to post login processing
	 * 
	 * @throws com.talvazo.neoems.shared.OperationFailedException
	 */

	void postLoginProcess() throws OperationFailedException;
}
