/*
 * Forwards a click on a feedback list item to the adapter's choose listener, passing along the
 * position and bean that were captured when this click handler was created.
 */
package choose;

import android.view.View;

import com.norritix.zp.data.bean.ChooseBean;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseClickListener implements View.OnClickListener {
    public final ChooseBean bean;
    public final int position;
    public final FeedbackListAdapter adapter;

    public ChooseClickListener(FeedbackListAdapter adapter, int position, ChooseBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FeedbackListAdapter feedbackListAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(feedbackListAdapter, "this$0");
        ChooseBean chooseBean = this.bean;
        Intrinsics.checkNotNullParameter(chooseBean, "$bean");
        // The listener is read from the adapter at click time rather than at construction, so a
        // listener set or cleared later still applies. When none is set, the click is ignored.
        Function2 listener = feedbackListAdapter.getOnChooseListener();
        if (listener != null) {
            listener.invoke(this.position, chooseBean);
        }
    }
}
