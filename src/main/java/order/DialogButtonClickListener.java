/*
 * Turns a no-argument Kotlin callback into a click listener. Whatever type was passed, each click
 * invokes the same stored callback once, after a Kotlin null check.
 */
package order;

import android.view.View;

import com.norritix.zp.view.CommentView;
import com.norritix.zp.view.GoodsDetailBottomView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonClickListener implements View.OnClickListener {

    public final Function0<Unit> listener;
    public final int type;

    public DialogButtonClickListener(Function0<Unit> function0, int i) {
        this.type = i;
        this.listener = function0;
    }

    @Override
    public final void onClick(View v) {
        // Cases 0, 1 and default differ only in the label passed to the null check, so any int is
        // accepted. A null callback throws NullPointerException instead of running.
        switch (this.type) {
            case 0:
                Function0<Unit> function0 = this.listener;
                int i = CommentView.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(function0, "$listener");
                function0.invoke();
                return;
            case 1:
                Function0<Unit> function02 = this.listener;
                Intrinsics.checkNotNullParameter(function02, "$listener");
                function02.invoke();
                return;
            default:
                Function0<Unit> function03 = this.listener;
                Intrinsics.checkNotNullParameter(function03, "$singleButtonListener");
                function03.invoke();
                return;
        }
    }
}
