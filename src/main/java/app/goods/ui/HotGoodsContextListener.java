/*
 * The first time a HiltComponentActivityBase gets a context, casts its component to Resettable and
 * calls reset, guarded by the activity's injected flag.
 */
package app.goods.ui;

import android.content.Context;

import com.norritix.zp.ui.goods.HotGoodsActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class HotGoodsContextListener implements OnContextAvailableListener {
    public final HiltComponentActivityBase target;

    public HotGoodsContextListener(HiltComponentActivityBase hiltComponentActivityBase) {
        this.target = hiltComponentActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltComponentActivityBase hiltComponentActivityBase = this.target;
        // Repeated context callbacks return here; the flag is set before reset, so reset runs at
        // most once per activity, even if it throws.
        if (hiltComponentActivityBase.injected) {
            return;
        }
        hiltComponentActivityBase.injected = true;
        Resettable resettable = (Resettable) hiltComponentActivityBase.generatedComponent();
        resettable.reset();
    }
}
