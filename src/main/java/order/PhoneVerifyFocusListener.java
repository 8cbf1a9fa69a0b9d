/*
 * Reports focus gained on a PhoneVerifyView by calling its focus-change callback with 1. Losing
 * focus, or having no callback set, does nothing.
 */
package order;

import android.view.View;

import com.norritix.zp.view.PhoneVerifyView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneVerifyFocusListener implements View.OnFocusChangeListener {

    public final PhoneVerifyView phoneVerifyView;

    public PhoneVerifyFocusListener(PhoneVerifyView phoneVerifyView) {
        this.phoneVerifyView = phoneVerifyView;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        PhoneVerifyView phoneVerifyView = this.phoneVerifyView;
        Intrinsics.checkNotNullParameter(phoneVerifyView, "this$0");
        if (z) {
            Function1<Integer, Unit> function1 = phoneVerifyView.getFocusChangeListener();
            if (function1 != null) {
                // The argument from this listener is always 1. Focus loss sends no call at all, so
                // the receiver never learns of it here.
                function1.invoke(1);
            }
        }
    }
}
