/*
 * Stand-in for the HMS network kit's NetWorkErrorException (Huawei's HMS network kit is served
 * only from Huawei's own repository and needs HMS Core on the phone): a download that failed
 * because the network did (the server could not be reached or the transfer broke).
 */
package com.huawei.hms.network.file.api.exception;

public class NetWorkErrorException extends NetworkException {

    public NetWorkErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
