/*
 * Stand-in for the HMS network kit's NetworkException (Huawei's HMS network kit is served only
 * from Huawei's own repository and needs HMS Core on the phone): a download that failed.
 */
package com.huawei.hms.network.file.api.exception;

public class NetworkException extends Exception {

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
