package app.oaid;

import android.content.Context;

import app.common.PrefStorage;
import app.util.PaymentUtils;
import app.util2.MsaUtil;

/** Fetches the device's OAID on its own thread and stores a usable one under "deviceOaid". */
public final class OaidWorker implements Runnable {
    public final OaidHelper helper;
    public final Context context;

    public OaidWorker(OaidHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    @Override
    public void run() {
        new MsaUtil(context).requestOaid(oaid -> {
            if (!PaymentUtils.isNullOrEmptyTrimmed(oaid)) {
                PrefStorage.putString(context, "deviceOaid", oaid);
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
