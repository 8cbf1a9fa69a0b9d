/*
 * Stand-in for OBS's HttpMethodReleaseInputStream, from Huawei Cloud's OBS object-storage SDK
 * com.huaweicloud:esdk-obs-android, which no registry here serves. It is the body of an OkHttp
 * response as an InputStream that closes the response when it is closed. Used by
 * app/dialog/SharedHelpers.java.
 */
package com.obs.services.internal.io;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpMethodReleaseInputStream extends InputStream {

    private final Response response;
    private final InputStream in;

    public HttpMethodReleaseInputStream(Response response) {
        this.response = response;
        ResponseBody body = response.body();
        this.in = body != null ? body.byteStream() : InputStream.nullInputStream();
    }

    @Override
    public int read() throws IOException {
        return in.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return in.read(b, off, len);
    }

    @Override
    public int available() throws IOException {
        return in.available();
    }

    @Override
    public void close() throws IOException {
        try {
            in.close();
        } finally {
            response.close();
        }
    }
}
