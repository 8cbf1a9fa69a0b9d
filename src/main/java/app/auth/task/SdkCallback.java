/*
 * Implements the ControllerCallbacks listener interface and keeps the controller passed in,
 * exposed through a final field.
 */
package app.auth.task;

import app.auth.ControllerCallbacks;

/**
 * ControllerCallbacks listener bound to an SdkLoginController.
 */
public final class SdkCallback implements ControllerCallbacks.Listener {

    public final SdkLoginController owner;

    public SdkCallback(SdkLoginController controller) {
        this.owner = controller;
    }
}
