/*
 * Opens the time-picker dialog with the current express type and this listener's plan number as
 * arguments. It then registers a fragment result listener under the same string used as the
 * dialog's tag, so the dialog's result reaches a FragmentResultDispatcher tied to the activity.
 */
package app.express;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.community.ui.FragmentResultDispatcher;
import app.dialog.chooseTime.ChooseTimeDialogFragment;
import com.norritix.zp.ui.flow.ReservationExpressActivity;

import runtime.ObjectRef;

/**
 * 选择时间监听器
 */
public final class ChooseTimeListener implements View.OnClickListener {
    public final ReservationExpressActivity activity;
    public final ObjectRef<String> expressType;
    public final int plan;

    public ChooseTimeListener(ReservationExpressActivity activity, ObjectRef<String> expressType, int plan) {
        this.activity = activity;
        this.expressType = expressType;
        this.plan = plan;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity this$0 = this.activity;
        ObjectRef<String> expressType = this.expressType;
        // The type is read from the shared reference when the click happens, so later changes to
        // the reference by other code are picked up.
        String type = expressType.element;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("plan", this.plan);
        ChooseTimeDialogFragment dialog = new ChooseTimeDialogFragment();
        dialog.setArguments(bundle);
        dialog.show(this$0.getSupportFragmentManager(), "ChooseTimeDialogFragment");
        // Registered with the activity as lifecycle owner, so results are delivered only while it
        // is at least started. A repeat click replaces the earlier listener for this key rather
        // than adding a second one.
        this$0.getSupportFragmentManager().setFragmentResultListener("ChooseTimeDialogFragment", this$0, new FragmentResultDispatcher(1, this$0));
    }
}
