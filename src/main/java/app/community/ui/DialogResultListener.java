/*
 * Shared fragment result listener whose type picks both the class the target is cast to and the
 * reaction. Type 0 stores and optionally sends a comment draft on PostDetailActivity. Types 1 and
 * 3 finish the host activity with RESULT_OK, type 2 logs an analytics event and refreshes the
 * goods detail host, and any other value asks a GoodsOrderBottomMultiButtonView listener to
 * refresh. The target must match the type, or the cast throws ClassCastException.
 */
package app.community.ui;

import android.content.Context;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.data.bean.ResourceBean;
import com.norritix.zp.data.model.Comment;
import com.norritix.zp.data.model.Image;
import com.norritix.zp.ui.community.PostDetailActivity;
import com.norritix.zp.ui.flow.ReservationExpressActivity;
import com.norritix.zp.ui.goods.GoodsDetailFragment;
import com.norritix.zp.ui.goods.GoodsDetailFragment2;
import com.norritix.zp.view.GoodsOrderBottomMultiButtonView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.context.AppContextHolder;

public final class DialogResultListener implements androidx.fragment.app.FragmentResultListener {
    public final int type;
    public final Object target;
    public DialogResultListener(int type, Object target) { this.type = type; this.target = target; }
    @Override public final void onFragmentResult(String requestKey, Bundle bundle) {
        switch (type) {
            case 0 -> {
                PostDetailActivity activity = (PostDetailActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "result");
                boolean z = bundle.getBoolean("is_send");
                String string = bundle.getString("comment_content");
                Comment comment = (Comment) bundle.getParcelable("to_comment");
                ResourceBean resourceBean = (ResourceBean) bundle.getParcelable("comment_image");
                // Without comment content the whole bundle is ignored; draft, reply target and
                // image are saved only when content is present, whether or not it is sent.
                if (string != null) {
                    activity.getCommentViewModel().setDraftContent(string);
                    activity.getCommentViewModel().setReplyTarget(comment);
                    activity.getCommentViewModel().setResource(resourceBean);
                    // is_send false keeps the values as a draft without publishing anything.
                    if (z) {
                        // A reply target goes to doComment; only a new top-level comment carries
                        // the image, as a one-element list, or an empty list when no image was
                        // picked.
                        if (comment != null) {
                            activity.getCommentViewModel().doComment(comment, string);
                        } else {
                            List listOfNotNull = resourceBean != null
                                    ? kotlin.collections.CollectionsKt.listOf(new Image(resourceBean.getImagePath(), resourceBean.getOrientation(), resourceBean.getWidth(), resourceBean.getHeight()))
                                    : kotlin.collections.CollectionsKt.emptyList();
                            activity.getCommentViewModel().publishComment(string, listOfNotNull);
                        }
                    }
                }
            }
            case 1 -> {
				ReservationExpressActivity activity = (ReservationExpressActivity) target;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
				Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
				// -1 is Activity.RESULT_OK, so the caller sees success before this screen closes.
				activity.setResult(-1);
				activity.finish();
			}
			case 2 -> {
				GoodsDetailFragment goodsDetailFragment = (GoodsDetailFragment) target;
				Intrinsics.checkNotNullParameter(goodsDetailFragment, "this$0");
				Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
				Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
				Context context = AppContextHolder.applicationContext;
				if (context == null) { Intrinsics.throwUninitializedPropertyAccessException("applicationContext"); throw null; }
				MobclickAgent.onEvent(context, "book_offline_cancel_receive_confirm");
				GoodsDetailFragment.refreshHostActivity(goodsDetailFragment);
			}
			case 3 -> {
				GoodsDetailFragment2 it = (GoodsDetailFragment2) target;
				Intrinsics.checkNotNullParameter(it, "this$0");
				Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
				Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
				// Both calls go through requireActivity, which throws if the fragment is no longer
				// attached.
				it.requireActivity().setResult(-1);
				it.requireActivity().finish();
			}
			default -> {
                GoodsOrderBottomMultiButtonView view = (GoodsOrderBottomMultiButtonView) target;
                Intrinsics.checkNotNullParameter(view, "this$0");
                Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                GoodsOrderBottomMultiButtonView.Listener listener = view.listener;
                // A null listener makes this case a no-op.
                if (listener != null) listener.refresh();
            }
        }
    }
}
