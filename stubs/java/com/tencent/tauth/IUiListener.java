// Stand-in for the QQ Open SDK's IUiListener (com.tencent.tauth), which no registry serves. QQ
// sign-in and share are outside services; app/thirdparty/QqLoginUtils.kt implements this
// (obfuscated kb.b_2 there before) and the app's activities pass one to
// Tencent.onActivityResultData.
package com.tencent.tauth;

/** The outcome of a QQ sign-in or share. */
public interface IUiListener {
    /** response: the answer, usually a JSONObject. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
