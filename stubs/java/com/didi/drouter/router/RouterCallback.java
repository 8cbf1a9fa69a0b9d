/*
 * Stand-in for DRouter (com.didi.drouter), which no registry serves. Only what the app calls.
 */
package com.didi.drouter.router;

import android.content.Intent;

/** What a caller hands to {@link Request#start(android.content.Context, RouterCallback)}. */
public interface RouterCallback {

    /**
     * Receives the result of the started activity: with an activity as the context the route is
     * started for a result, and the opened activity's setResult reaches here once it finishes.
     */
    abstract class ActivityCallback implements RouterCallback {
        public abstract void onActivityResult(int resultCode, Intent data);
    }
}
