package choose;

import android.view.View;

import com.norritix.zp.data.bean.ChooseBean;

import kf.p_2;

import lf.j_2;

/**
 * Click handler for one adapter row. It keeps the row's position and bean from when it was
 * created, so a click reports those values even if the row has since moved.
 */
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
        j_2.f(feedbackListAdapter, "this$0");
        ChooseBean chooseBean = this.bean;
        j_2.f(chooseBean, "$bean");
        p_2 listener = feedbackListAdapter.onItemClick;
        // When the adapter has no click callback set, the click is ignored.
        if (listener != null) {
            listener.invoke(this.position, chooseBean);
        }
    }
}
