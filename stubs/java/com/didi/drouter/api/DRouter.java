/*
 * Stand-in for DRouter (com.didi.drouter), which no registry serves. Only what the app calls.
 */
package com.didi.drouter.api;

import com.didi.drouter.router.Request;

public final class DRouter {
    private DRouter() {
    }

    /** Same as {@link Request#build(String)}. */
    public static Request build(String uri) {
        return Request.build(uri);
    }
}
