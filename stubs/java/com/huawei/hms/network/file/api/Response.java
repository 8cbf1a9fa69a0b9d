/*
 * Stand-in for the HMS network kit's file Response (Huawei's HMS network kit is served only from
 * Huawei's own repository and needs HMS Core on the phone): what a finished request gave (for a
 * download, the written File). R and C are the types of the request and of the closeable the real
 * one also carries; the stand-in keeps neither.
 */
package com.huawei.hms.network.file.api;

public class Response<R, T, C> {

    private final T content;

    public Response(T content) {
        this.content = content;
    }

    public T getContent() {
        return content;
    }
}
