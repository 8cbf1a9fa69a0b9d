/*
 * Wraps a no-argument Kotlin callback as a click listener. Each click invokes it once, and type
 * (0, 1 or anything else) only picks the null-check label, so all three cases behave the same.
 */
package order;

import android.view.View;

import com.norritix.zp.view.GoodsDetailBottomView;
import com.norritix.zp.view.SearchRecordView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BottomButtonClickListener implements View.OnClickListener {

    public final Function0<Unit> listener;
    public final int type;

    public BottomButtonClickListener(Function0<Unit> function0, int i) {
        this.type = i;
        this.listener = function0;
    }

    @Override
    public final void onClick(View view) {
        // Values other than 0 and 1 fall to the default branch. A null listener makes the Kotlin
        // null check throw NullPointerException instead of invoking anything.
        switch (this.type) {
            case 0:
                Function0<Unit> function0 = this.listener;
                Intrinsics.checkNotNullParameter(function0, "$leftButtonListener");
                function0.invoke();
                return;
            case 1:
                Function0<Unit> function02 = this.listener;
                Intrinsics.checkNotNullParameter(function02, "$singleButtonListener");
                function02.invoke();
                return;
            default:
                Function0<Unit> function03 = this.listener;
                Intrinsics.checkNotNullParameter(function03, "$clearListener");
                function03.invoke();
                return;
        }
    }
}
