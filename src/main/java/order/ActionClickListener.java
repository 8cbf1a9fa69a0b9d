/*
 * Adapts a no-argument Kotlin callback to an Android click listener. Each click runs the stored
 * callback, and the type chosen at construction only changes which null-check label comes before
 * the call.
 */
package order;

import android.view.View;

import com.norritix.zp.view.CommentView;
import com.norritix.zp.view.GoodsDetailBottomView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    public final Function0<Unit> listener;
    public final int type;

    public ActionClickListener(Function0<Unit> function0, int i) {
        this.type = i;
        this.listener = function0;
    }

    @Override
    public final void onClick(View view) {
        // Every type value ends in listener.invoke(). A null listener throws NullPointerException
        // from the Kotlin null check before anything runs.
        switch (this.type) {
            case 0:
                Function0<Unit> function0 = this.listener;
                int i = CommentView.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(function0, "$moreClickListener");
                function0.invoke();
                return;
            default:
                Function0<Unit> function02 = this.listener;
                Intrinsics.checkNotNullParameter(function02, "$rightButtonListener");
                function02.invoke();
                return;
        }
    }
}
