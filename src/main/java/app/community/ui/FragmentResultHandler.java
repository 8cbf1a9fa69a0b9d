/*
 * Fragment result listener that dispatches on type and casts target to the screen that type
 * expects. Type 0 applies like or delete updates to PostDetailActivity's comment list. Type 1
 * finishes a reservation screen, flagging is_confirm for status 5. Type 2 reacts to an option
 * chosen on GoodsDetailFragment by running an apply flow or cancelling receipt in a coroutine.
 * Type 3 reports a share_day_sign task on an IO coroutine, type 4 logs an event and submits a
 * triple order, and any other type calls onConfirm on a bottom-button listener. A mismatched
 * target makes the cast throw.
 */
package app.community.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.data.database.entity.AccountEntity;
import com.norritix.zp.data.model.Comment;
import com.norritix.zp.ui.community.PostDetailActivity;
import com.norritix.zp.ui.flow.ReservationExpressActivity;
import com.norritix.zp.ui.goods.DailySignInActivity;
import com.norritix.zp.ui.goods.GoodsDetailFragment;
import com.norritix.zp.ui.goods.GoodsDetailFragment2;
import com.norritix.zp.ui.goods.GoodsDetailViewModel;
import com.norritix.zp.view.GoodsOrderBottomMultiButtonView;

import app.calculator.CouponDialogFragment;
import app.di.AppViewModel;
import app.di.ReportTaskFinish;
import app.dialog.MessageDialog;
import app.goods.ui.CancelReceiveGoodsJob;
import app.goods.ui.CouponResultListener;
import app.goods.ui.GoodsDetailRefreshAction3;
import kotlin.jvm.internal.Intrinsics;
import app.context.AppContextHolder;

public final class FragmentResultHandler implements androidx.fragment.app.FragmentResultListener {
    public final int type;
    public final Object target;
    public FragmentResultHandler(int type, Object target) { this.type = type; this.target = target; }
    @Override public final void onFragmentResult(String requestKey, Bundle bundle) {
        switch (type) {
            case 0 -> {
                PostDetailActivity activity = (PostDetailActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "result");
                String string = bundle.getString("action");
                if (string != null) {
                    // A missing action, or any action other than like and delete, is ignored.
                    switch (string) {
                        case "like" -> {
                            Comment comment = (Comment) bundle.getParcelable("comment");
                            // The updated comment replaces the list entry matched by
                            // CommentIdComparator2, so the new like state shows without a reload.
                            if (comment != null) activity.getLoadingDialog().replaceComment(comment, CommentIdComparator2.INSTANCE);
                        }
                        case "delete" -> {
                            String string2 = bundle.getString("comment_id");
                            // The counter drops before the entry is removed; for example,
                            // commentNum 12 becomes 11 and updateCommentNum(11) displays it.
                            // Nothing changes when comment_id is absent.
                            if (string2 != null) {
                                int i2 = activity.commentNum - 1;
                                activity.commentNum = i2;
                                activity.updateCommentNum(i2);
                                activity.getLoadingDialog().removeComment(new CommentIdMatcher(string2));
                            }
                        }
                    }
                }
            }
            case 1 -> {
				ReservationExpressActivity activity = (ReservationExpressActivity) target;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
				Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
				// The result intent is always returned, but it carries is_confirm=true only when
				// status is exactly 5; null or any other status adds no extra.
				Intent intent = new Intent();
				Integer num = activity.status;
				if (num != null) {
					if (num == 5) intent.putExtra("is_confirm", true);
				}
				activity.setResult(-1, intent);
				activity.finish();
			}
			case 2 -> {
				GoodsDetailFragment targetGoodsDFragment = (GoodsDetailFragment) target;
				int i2 = GoodsDetailFragment.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(targetGoodsDFragment, "this$0");
				Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
				Intrinsics.checkNotNullParameter(bundle, "result");
				String text = bundle.getString("text");
				// The returned text is compared with two string resources to tell which option was
				// picked; text matching neither does nothing.
				if (Intrinsics.areEqual(text, targetGoodsDFragment.getString(2131887325))) {
					AccountEntity accountEntity = targetGoodsDFragment.getRequestUtils().getAccount();
					if ((accountEntity != null ? accountEntity.getUserId() : null) == null) {
						targetGoodsDFragment.navigateToLogin();
					} else {
						// An empty orderId skips the apply flow without any feedback.
						if (targetGoodsDFragment.orderId.length() > 0) {
							AccountEntity entity2 = targetGoodsDFragment.getAppViewModel().getAccountLiveData().getValue();
							// A second account check reads the live data value, which can be null
							// even after the request utils check passed; that case also leads to
							// login.
							if (entity2 == null) {
								targetGoodsDFragment.navigateToLogin();
							} else {
								int triple = entity2.getLovingHeart().getTriple();
								// A positive triple count opens the coupon dialog with that amount
								// and listens for "apply_success_dialog" on the child fragment
								// manager, tied to the view lifecycle; zero or less shows a prompt
								// instead.
								if (triple > 0) {
                                    CouponDialogFragment.Factory.createWithAmount(triple).show(targetGoodsDFragment.getChildFragmentManager(), "ApplySuccessDialogFragment");
                                    targetGoodsDFragment.getChildFragmentManager().setFragmentResultListener("apply_success_dialog", targetGoodsDFragment.getViewLifecycleOwner(), new CouponResultListener(targetGoodsDFragment, 0));
								} else {
                                    FragmentActivity requireActivity2 = targetGoodsDFragment.requireActivity();
                                    Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                                    MessageDialog.MessageDialogs.showPrompt(requireActivity2, new GoodsDetailRefreshAction3(targetGoodsDFragment));
								}
							}
						}
					}
				} else if (Intrinsics.areEqual(text, targetGoodsDFragment.getString(2131886286))) {
					GoodsDetailViewModel goodsDetailViewModel = targetGoodsDFragment.getGoodsDetailViewModel();
					String str = targetGoodsDFragment.orderId;
					Intrinsics.checkNotNullParameter(str, "orderId");
					// The cancel job runs in the view model scope, so it is cancelled together
					// with the view model; orderId is captured when the job is launched.
					kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(goodsDetailViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new CancelReceiveGoodsJob(goodsDetailViewModel, str).invoke(continuation));
				}
			}
			case 3 -> {
				DailySignInActivity activity = (DailySignInActivity) target;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
				Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
				AppViewModel appViewModel = activity.dialog;
				// The field named dialog holds the AppViewModel and must be initialised before
				// this result arrives.
				if (appViewModel == null) { Intrinsics.throwUninitializedPropertyAccessException("mAppViewModel"); throw null; }
				// A fresh IO-dispatched scope with no parent is created, so this report is not
				// cancelled when the activity is destroyed.
				kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ReportTaskFinish(appViewModel, "share_day_sign", null, "").invoke(continuation));
			}
			case 4 -> {
				GoodsDetailFragment2 it = (GoodsDetailFragment2) target;
				Intrinsics.checkNotNullParameter(it, "this$0");
				Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
				Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
				Context context = AppContextHolder.applicationContext;
				if (context == null) { Intrinsics.throwUninitializedPropertyAccessException("applicationContext"); throw null; }
				MobclickAgent.onEvent(context, "use_coupon");
				// The analytics event is sent first, then the triple order is submitted for the
				// fragment's order id.
				it.getGoodsDetailViewModel().submitTripleOrder(it.getOrderId());
			}
			default -> {
                GoodsOrderBottomMultiButtonView view = (GoodsOrderBottomMultiButtonView) target;
                Intrinsics.checkNotNullParameter(view, "this$0");
                Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                GoodsOrderBottomMultiButtonView.Listener listener = view.listener;
                // A null listener means nothing happens.
                if (listener != null) listener.onConfirm();
            }
        }
    }
}
