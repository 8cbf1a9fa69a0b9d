/*
 * Handles a fragment result by reading a comment draft from the result bundle and passing it to a
 * view model, or by forwarding the result to a button view's listener. Type 0 feeds a comment
 * dialog's view model, type 1 feeds a goods detail screen's comment view model, and any other type
 * notifies the button view. Both comment paths store the draft and reply target first, then send
 * only when "is_send" is true.
 */
package app.comment;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.norritix.zp.data.bean.ResourceBean;
import com.norritix.zp.data.model.Comment;
import com.norritix.zp.data.model.Image;
import com.norritix.zp.dialog.comment.CommentDialogFragment;
import com.norritix.zp.ui.goods.GoodsDetailFragment2;
import com.norritix.zp.view.GoodsOrderBottomMultiButtonView;

import java.util.List;

import app.auth.task.AppConstants;


public final class FragmentResultHandler implements FragmentResultListener {

	/**
	 * Chooses the branch in onFragmentResult; target must be the type that branch casts to.
	 */
	public final int resultType;
	public final Object target;
	
	public FragmentResultHandler(final int type, final Object target) {
		this.resultType = type;
		this.target = target;
	}
	
	@Override
	public final void onFragmentResult(final String key, final Bundle bundle) {
		switch (resultType) {
			case 0:
				
				CommentDialogFragment fragment = (CommentDialogFragment)target;
				Bundle arguments = bundle;
				
				boolean isSend = arguments.getBoolean("is_send");
				String comments = arguments.getString("comment_content");
				Comment comment = arguments.getParcelable("to_comment");
				
				// Both text and reply target are required here; a result missing either leaves the
				// view model untouched.
				if ((comments != null) && (comment != null)) {
					fragment.getViewModel().setDraftContent(comments);
					fragment.getViewModel().setReplyTarget(comment);
					if (isSend) {
						fragment.getViewModel().doComment(comment, comments);
					}
				}
				break;
			case 1:
				
				GoodsDetailFragment2 fragmentx = (GoodsDetailFragment2)target;
				Bundle arg = bundle;
				
				boolean isSendx = arg.getBoolean("is_send");
				String comment123 = arg.getString("comment_content");
				Comment commentx = arg.getParcelable("to_comment");
				ResourceBean imagex = arg.getParcelable("comment_image");
				
				// Unlike case 0, only the text is required; a null reply target and image are
				// still stored.
				if (comment123 != null) {
					fragmentx.getCommentViewModel().setDraftContent(comment123);
					fragmentx.getCommentViewModel().setReplyTarget(commentx);
					fragmentx.getCommentViewModel().setResource(imagex);
					
					if (isSendx) {
						// With a reply target the text is sent as a reply; without one it is
						// published as a new comment.
						if (commentx != null) {
							fragmentx.getCommentViewModel().doComment(commentx, comment123);
						} else {
							// The optional image becomes a one-element list, so a null image
							// publishes with an empty list.
							List<Image> list = imagex == null ? java.util.Collections.<Image>emptyList() : java.util.Collections.singletonList(new Image(imagex.getImagePath(), imagex.getOrientation(), imagex.getWidth(), imagex.getHeight()));
							fragmentx.getCommentViewModel().publishComment(comment123, list);
						}
					}
				}
				break;
			default:
				GoodsOrderBottomMultiButtonView buttonView = (GoodsOrderBottomMultiButtonView)target;
				// A null listener means the result is silently ignored.
				GoodsOrderBottomMultiButtonView.Listener listener = buttonView.listener;
				if (listener != null) {
					listener.onResult();
				}
				break;
		}
	}
}
