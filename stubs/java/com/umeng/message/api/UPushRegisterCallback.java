/*
 * Stand-in for Umeng push's UPushRegisterCallback (com.umeng.umsdk:push, not served here): the
 * answer to PushAgent.register, a device token or an error code and message.
 */
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
