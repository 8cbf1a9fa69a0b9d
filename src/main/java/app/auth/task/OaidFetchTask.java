/*
 * Starts a background OAID fetch when the feature flag is on and no OAID is stored yet, using one
 * shared helper and one new worker thread per run.
 */
package app.auth.task;

import android.content.Context;

import app.util.PaymentUtils;

import app.oaid.OaidHelper;
import app.oaid.OaidWorker;

import app.common.PrefStorage;

import app.state.LoginState;

/**
 * Starts a background OAID fetch when none is stored and the feature is enabled.
 */
public final class OaidFetchTask implements Runnable {
    public final Context context;

    public OaidFetchTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        // A blank or whitespace-only stored value counts as missing, so each run starts a fetch
        // until a non-blank value is stored.
        String string = PrefStorage.getString(context, "deviceOaid", null);
        //获取getOAID
        if (LoginState.enabled && PaymentUtils.isNullOrEmptyTrimmed(string)) {
            // The shared helper is created lazily on first use.
            if (OaidHelper.instance == null) {
                OaidHelper.instance = new OaidHelper();
            }
            OaidHelper oaidHelper = OaidHelper.instance;
            oaidHelper.getClass();
            new Thread(new OaidWorker(oaidHelper, context)).start();
        }
    }
}
