/*
 * Implements the AuthManager listener interface and keeps the given controller in a final public
 * field.
 */
package app.auth.task;

import app.auth.AuthManager;

/**
 * AuthManager listener bound to an SdkLoginController.
 */
public final class PreLoginCallback implements AuthManager.Listener {
    public final SdkLoginController owner;

    public PreLoginCallback(SdkLoginController controller) {
        this.owner = controller;
    }
}
