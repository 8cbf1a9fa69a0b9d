/*
 * One click listener shared by three screens: kind selects the handler, and target is cast to the
 * type that handler needs. index is passed through as the clicked position. Kind 0 marks one
 * report checkbox as the only checked one. Kind 1 and every other kind forward the index to a tab
 * adapter's onTabClick callback.
 */
package app.dialog;

import android.view.View;
import android.widget.CheckBox;

import java.util.List;

import app.ui.tabs.ResourceTabAdapter;
import app.ui.tabs.SubGoodsTypeTabAdapter;
import com.norritix.zp.dialog.common.ReportDialogFragment;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int index;

    /**
     * Argument order is index, kind, target, unlike the field order.
     */
    public MultiClickListener(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ReportDialogFragment fragment = (ReportDialogFragment) target;
                onReportItemClick(fragment, view, index);
                break;
            case 1:
                ResourceTabAdapter adapter = (ResourceTabAdapter) target;
                onResourceTabClick(adapter, view, index);
                break;
            // Any kind other than 0 or 1, for example 2 or -1, lands here, so target must then be
            // a SubGoodsTypeTabAdapter.
            default:
                SubGoodsTypeTabAdapter adapter2 = (SubGoodsTypeTabAdapter) target;
                onSubGoodsTypeTabClick(adapter2, view, index);
                break;
        }
    }

    private static void onReportItemClick(ReportDialogFragment fragment, View view, int pos) {
        int i = ReportDialogFragment.DEFAULT_REASON;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.selectedIndex = pos;

        List checkBoxList = fragment.checkBoxes;
        // A null list throws UninitializedPropertyAccessException naming mCheckBoxList, with
        // selectedIndex already updated.
        if (checkBoxList == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mCheckBoxList");
            throw null;
        } else {
            int j = 0;

            for (Object record : checkBoxList) {
                int oldJ = j;
                j++;
                // oldJ is negative only after the counter wraps past Integer.MAX_VALUE.
                if (oldJ < 0) {
                    // Index overflow
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                CheckBox checkBox = (CheckBox) record;
                // Example: pos 1 with three boxes leaves only the second checked, so the group
                // acts like radio buttons.
                checkBox.setChecked((oldJ == fragment.selectedIndex));
            }
        }
    }

    private static void onResourceTabClick(ResourceTabAdapter adapter, View it, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.onTabClick.invoke(i);
    }

    private static void onSubGoodsTypeTabClick(SubGoodsTypeTabAdapter adapter, View it, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.onTabClick.invoke(i);
    }
}
