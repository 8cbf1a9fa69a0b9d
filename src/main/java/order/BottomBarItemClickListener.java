/*
 * Routes a click on an item position to one of two owners chosen by type. For 0 the target is a
 * BottomBarView, whose navigation listener is consulted before the selection changes. For any
 * other value it is a DynamicTabAdapter, whose tab-click callback receives the position. target is
 * held as Object and cast on each click, so a type that does not match the target's class throws
 * ClassCastException.
 */
package order;

import android.view.View;

import com.norritix.zp.view.BottomBarView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.ui.tabs.DynamicTabAdapter;

public final class BottomBarItemClickListener implements View.OnClickListener {

    public final Object target;
    public final int type;
    public final int position;

    public BottomBarItemClickListener(int i, int i2, Object obj) {
        this.type = i2;
        this.target = obj;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // type selects which owner receives the click
        switch (this.type) {
            case 0:
                int i = this.position;
                BottomBarView bottomBarView = (BottomBarView) this.target;
                int i2 = BottomBarView.defaultIndex;
                Intrinsics.checkNotNullParameter(bottomBarView, "this$0");
                Function1<Integer, Boolean> function1 = bottomBarView.getNavigationListener();
                // A null navigation listener yields null, which is treated like false, so the
                // selection can still change.
                Boolean bool = function1 != null ? function1.invoke(Integer.valueOf(i)) : null;
                // Example: current index 1, click on 2. If the listener returns false or is
                // absent, setSelected(2) runs. If it returns true, nothing changes. Clicking the
                // current index never reselects.
                if (bottomBarView.getSelectedIndex() != i && !Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    bottomBarView.setSelected(i);
                    return;
                }
                return;
            default:
                int i3 = this.position;
                DynamicTabAdapter tabAdapter = (DynamicTabAdapter) this.target;
                Intrinsics.checkNotNullParameter(tabAdapter, "this$0");
                tabAdapter.getOnTabClick().invoke(Integer.valueOf(i3));
                return;
        }
    }
}
