package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.global.StatusData;

/**
 * Defines the interface that objects listening for back end engine events must implement.
 */
public interface AclEventListener {

    /**
     * Tells the listener that a command or command base has completed and that another can now be executed on the same NE.
     */
    public void enableCommandBase();

    /**
     * Used to notify a listener that a command has been initiated on a NE and must be completed before another command can be issued to the same NE.
     */
    public void disableCommandBase();

    /**
     * Used to notify the listener that a status message must be placed in the status panel on the user interface.
     * @param status an object providing the appropriate information for the status message.
     */
    public void addStatusMessage(StatusData status);

    /**
     * Used to notify the listener that a status message and its status type must be updated in the status panel on the user interface.
     * @param key a key to identify the message.
     * @param status the new status.
     * @param message the new message.
     */
    public void updateStatusMessage(String key, int status, String message);

    /**
     * Used to notify the listener that a new message must be displayed in the status line of the user interface.
     * @param message the new message to display.
     */
    public void setMessage(String message);

}
