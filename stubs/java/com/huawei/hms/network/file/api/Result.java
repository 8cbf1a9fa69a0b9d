/*
 * Stand-in for the HMS network kit's file Result (Huawei's HMS network kit is served only from
 * Huawei's own repository and needs HMS Core on the phone): whether DownloadManager.start took the
 * request. The app compares its code with SUCCESS.
 */
package com.huawei.hms.network.file.api;

public class Result {

    public static final int SUCCESS = 0;

    /** The stand-in's code for a request without a URL or file path. */
    public static final int INVALID_REQUEST = 1;

    private final int code;

    public Result(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
