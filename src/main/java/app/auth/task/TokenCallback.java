/*
 * Implements the PrefetchDispatcher listener interface and keeps the controller passed in, exposed
 * through a final field.
 */
package app.auth.task;

import app.auth.PrefetchDispatcher;

/**
 * PrefetchDispatcher listener bound to an SdkLoginController.
 */
public final class TokenCallback implements PrefetchDispatcher.Listener {
    public final SdkLoginController owner;

    public TokenCallback(SdkLoginController controller) {
        this.owner = controller;
    }
}
