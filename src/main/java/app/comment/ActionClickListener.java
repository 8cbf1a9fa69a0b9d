/*
 * Runs one of several click actions, chosen by the integer type given at construction, with the
 * target and payload cast to whatever that action needs. Type 0 opens a comment input dialog, and
 * type 1 removes an image item from a media adapter. Type 2 copies text to the clipboard, types 3
 * and 4 show a countdown dialog, and any other type passes the payload string to a callback.
 */
package app.comment;

import app.dialog.CountdownDialogFragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.adapters.MediaAdapter;

import com.norritix.zp.dialog.comment.CommentDialogFragment;
import com.norritix.zp.data.model.Comment;
import com.norritix.zp.data.model.ReceiveGoodsData;
import com.norritix.zp.ui.flow.state.OrderDetailActivity;

import kotlin.jvm.functions.Function1;

import app.util2.ToastUtils;

import androidx.core.content.ContextCompat;

public final class ActionClickListener implements View.OnClickListener {

	/**
	 * Each branch casts target and payload to different types, so a mismatched pair throws
	 * ClassCastException on click rather than at construction.
	 */
	public final int actionType;
	public final Object target;
	public final Object payload;
	
	public ActionClickListener(final Object target, final int type, final Object payload) {
		this.actionType = type;
		this.target = target;
		this.payload = payload;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onClick(final View view) {
		switch (this.actionType) {
			case 0:
				((CommentDialogFragment) target).showCommentInputDialog((Comment) payload);
				break;
			case 1:
				MediaAdapter adapter = (MediaAdapter) target;
				int position = ((MediaAdapter.ImageViewHolder) payload).getBindingAdapterPosition();
				// The holder reports NO_POSITION (-1) when it is not bound to an adapter position;
				// remove(-1) would throw, so the click is dropped.
				if (position == RecyclerView.NO_POSITION) {
					break;
				}
				adapter.getItems().remove(position);
				adapter.notifyDataSetChanged();
				// The listener is invoked after the list change and refresh, so it sees the
				// updated items.
				adapter.onSelectionChanged.invoke();
				break;
			case 2:
				ClipboardManager clipboardManager = ContextCompat.getSystemService((OrderDetailActivity) target, ClipboardManager.class);
				if (clipboardManager != null) {
					clipboardManager.setPrimaryClip(ClipData.newPlainText("expressNumber", (String) payload));
				}
				// The toast is shown even when no clipboard service was found and nothing was
				// copied.
				ToastUtils.show(2131886388);
				break;
			case 3:
				CountdownDialogFragment.Factory.newInstance(2131886332, null, ((ReceiveGoodsData) target).getCloseReason(), 2).show(((OrderDetailActivity) payload).getSupportFragmentManager(), "CountDownDialogFragment");
				break;
			case 4:
				// Same dialog as case 3, but here the reason text and fragment manager arrive
				// directly, not through the data object and activity.
				CountdownDialogFragment.Factory.newInstance(2131886332, null, (String) target, 2).show((FragmentManager) payload, "CountDownDialogFragment");
				break;
			default:
				((Function1) target).invoke((String) payload);
				break;
		}
	}
}
