/*
 * createCall ignores both of its arguments and returns null, so no Call is ever built or executed.
 */
package net;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;

/**
 * 占位实现，始终返回 null
 */
public final class CallFactory {

    public static Call createCall(Request request, OkHttpClient config) throws IOException {
        return null;
    }

}
