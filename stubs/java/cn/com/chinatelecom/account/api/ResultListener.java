/*
 * Stand-in for China Telecom's ResultListener (China Telecom's one-key login SDK, bundled in the
 * Shanyan AAR, which no registry serves): an answer as JSON text ({"result": .., "data": {..}},
 * as app/auth/CtccPrefetchListener.java reads it).
 */
package cn.com.chinatelecom.account.api;

public interface ResultListener {
    void onResult(String result);
}
