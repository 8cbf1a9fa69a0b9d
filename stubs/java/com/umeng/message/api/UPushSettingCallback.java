/*
 * Stand-in for Umeng push's UPushSettingCallback (com.umeng.umsdk:push, not served here): the
 * answer to PushAgent.enable and disable.
 */
package com.umeng.message.api;

public interface UPushSettingCallback {
    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
