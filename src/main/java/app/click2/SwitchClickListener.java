/*
 * Single click listener shared by many screens. The kind given at construction selects one branch
 * of onClick, and that branch casts target to the type it expects and acts on it. Branches dismiss
 * or finish their screen, refresh or retry adapter and view-model data, open app routes through
 * DRouter requests, and log Umeng analytics events before some actions. The listener keeps no
 * state beyond kind and target, so each click reads everything it needs from the target at that
 * moment. Kind 26 is the most involved: it gathers the chosen favorites and passes them to the
 * view model, either directly or after a confirmation dialog.
 */
package app.click2;

import app.dialog.ChooseAtUserDialogFragment;
import app.dialog.FavoriteListConfirmAction;
import app.dialog.MessageDialog;
import app.dialog.ReserveExpressRemindDialog;
import app.dialog.ShareDailySignInDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.calculator.CouponDialogFragment;
import app.calculator.GoodsDetailDialog;
import app.calculator.PublishGoodsDialog;

import app.comment.CommentInputDialogFragment;

import app.context.AppContextHolder;
import app.dialog.chooseTime.GoodsFragment;
import app.goodsstate.DeleteGoodsRunner;
import app.goodsstate.GoodsStateListFragment;
import app.di.AppViewModel;
import message.MessageCenterFragment;
import app.video.VideoSettings;
import app.thirdparty.WeChatUtilsKt;

import com.didi.drouter.router.Request;
import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.data.bean.ChooseBean;
import com.norritix.zp.data.model.Favorite;
import com.norritix.zp.data.model.SimplePostInfo;
import com.norritix.zp.data.model.SimpleUser;
import com.norritix.zp.ui.flow.ReservationExpressActivity;
import com.norritix.zp.ui.flow.state.GoodsStateListViewModel;
import com.norritix.zp.ui.goods.DailySignInActivity;
import com.norritix.zp.ui.goods.GoodsDetailFragment;
import com.norritix.zp.ui.goods.HotGoodsActivity;
import com.norritix.zp.ui.goods.PublishGoodsActivity;
import com.norritix.zp.ui.goods.VideoDetailActivity;
import com.norritix.zp.ui.login.BindPhoneActivity;
import com.norritix.zp.ui.login.LoginActivity;
import com.norritix.zp.ui.mine.CouponRecordActivity;
import com.norritix.zp.ui.mine.FavoriteListActivity;
import com.norritix.zp.ui.mine.FavoriteViewModel;
import com.norritix.zp.ui.mine.LoveValueDetailActivity;
import com.norritix.zp.ui.personal.FriendListActivity;

import app.common.LifecycleScopes;

import app.community.ui.CreatePostFragment;
import app.community.ui.CommunityPostTabFragment;

import java.util.ArrayList;
import java.util.List;


import app.goods.ui.PublishGoodsFragment2;

import app.ui.adapter.GoodsDetailSectionAdapter;

import app.util2.ToastUtils;

import mine.MineFragment;

// Shared click listener; kind selects which target and action are handled.
public final class SwitchClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. Values 0 to 28 each select a branch in onClick, and any other value
     * falls to the default branch.
     */
    public final int kind;
    /**
     * Each branch casts this to the type its kind expects, so the creator must pair kind and
     * target correctly; a mismatched pair throws ClassCastException on click.
     */
    public final Object target;

    public SwitchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {

        switch (kind) {
            case 0 -> {
                // material's SearchView clear button (library internals): nothing in the app reaches it
                /*
                SearchView searchView = (SearchView) target;
                searchView.j.setText("");
                searchView.d();
                */
            }
            case 1 -> {
                CommentInputDialogFragment dialog = (CommentInputDialogFragment)target;
                // The flag is set before the text is checked, so it stays true even when the toast
                // is shown and the dialog stays open.
                dialog.isSend = true;
                String content = dialog.getBinding().edit.getText().toString();
                // isBlank counts whitespace-only input, such as "   ", as empty, so that input
                // shows the toast instead of closing the dialog.
                if (kotlin.text.StringsKt.isBlank(content)) {
                    ToastUtils.show(2131886338);
                } else {
                    dialog.dismiss();
                }
            }
            case 2 -> {
                ChooseAtUserDialogFragment dialogFragment = (ChooseAtUserDialogFragment) target;
                dialogFragment.dismiss();
            }
            case 3 -> {
                MessageDialog messageDialog = (MessageDialog) target;
                // Runs whatever action the dialog holds as its tertiary action; this branch does
                // not dismiss the dialog itself.
                messageDialog.getTertiaryAction().invoke();
            }
            case 4 -> {
                ReserveExpressRemindDialog dialog = (ReserveExpressRemindDialog) target;
                // Opens the goods-state list route with type 1 and default_index 1, then dismisses
                // the dialog; start is given neither a context nor a callback.
                Request.build("norritix://app/app/goods_state_list")
                        .putExtra("type", 1)
                        .putExtra("default_index", 1)
                        .start(null, null);
                dialog.dismiss();
            }
            case 5 -> {
                ShareDailySignInDialogFragment shareDialog = (ShareDailySignInDialogFragment) target;
                // The share work runs as a coroutine tied to the dialog's lifecycle and starts
                // once that lifecycle is at least CREATED.
                LifecycleScopes.lifecycleScope(shareDialog).launchWhenCreated((scope, continuation) -> new app.dialog.WechatShareCoroutine(shareDialog).invoke(continuation));
            }
    case 6 -> {
        CouponDialogFragment dialog = (CouponDialogFragment)target;
        Bundle result = new Bundle();
        // An empty bundle is posted under "apply_success_dialog" so a listener on the parent
        // fragment manager learns of the success. dismissAllowingStateLoss then closes the dialog
        // even if its state was already saved.
        dialog.getParentFragmentManager().setFragmentResult("apply_success_dialog", result);
        dialog.dismissAllowingStateLoss();
    }
    case 7 -> {
        GoodsDetailDialog dialog = (GoodsDetailDialog)target;
        GoodsStateListViewModel viewModel = dialog.getViewModel();
        String goodsId = dialog.getGoodsId();
        // The delete runner takes a list of ids, so the single goods id is wrapped in a
        // one-element list.
        List<String> goodsIds = kotlin.collections.CollectionsKt.listOf(goodsId);
        // The coroutine is launched in the view model's scope, so its lifetime follows the view
        // model rather than the dialog.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteGoodsRunner(viewModel, goodsIds, null).run(continuation));
    }
            case 8 -> {
                PublishGoodsDialog dialog = (PublishGoodsDialog) target;
                dialog.dismiss();
            }
            case 9 -> {
                GoodsFragment fragment = (GoodsFragment)target;
                fragment.getAdapter().refresh();
            }
            case 10 -> {
                CommunityPostTabFragment fragment = (CommunityPostTabFragment)target;
                Context context = AppContextHolder.applicationContext;
                final String mobEventId = "zp_tree_click";
                // The analytics event is logged before the daily sign-in page opens. The lambda
                // passed last only returns Unit.
                MobclickAgent.onEvent(context,mobEventId);
                final AppViewModel appViewModel = fragment.mAppViewModel;
                appViewModel.openDailySignInPage(fragment.requireActivity(), false, () -> kotlin.Unit.INSTANCE);
            }
            case 11 -> {
                CreatePostFragment fragment = (CreatePostFragment) target;
                // The flag is cleared before the at-user picker is shown as a child dialog of this
                // fragment.
                fragment.isGoodsSelected = false;
                new ChooseAtUserDialogFragment().show(fragment.getChildFragmentManager(), "ChooseAtUserDialogFragment");
            }
            case 12 -> {
                ReservationExpressActivity activity = (ReservationExpressActivity) target;
                activity.resetViews();
            }
            case 13 -> ((GoodsStateListFragment)target).loadData();
            case 14 -> {
                GoodsDetailFragment fragment = (GoodsDetailFragment) target;
                final Activity activity = fragment.getActivity();
                // getActivity returns null when the fragment is not attached, and then the click
                // does nothing.
                if(activity!=null) {
                    activity.finish();
                }
            }
            case 15 -> {
                DailySignInActivity activity = (DailySignInActivity)target;
                // The web route receives the activity's URL under url2, and the activity then sets
                // a result and finishes.
                Request.build("norritix://app/app/web").putExtra("url2", activity.getMUrl()).start(null, null);
                activity.setResult(-1);
                activity.finish();
            }
            case 16 -> {
                HotGoodsActivity activity = (HotGoodsActivity)target;
                activity.getAdapter().refresh();
            }
            case 17 -> {
                PublishGoodsActivity activity  = (PublishGoodsActivity) target;
                activity.request();
            }
            case 18 -> {
                PublishGoodsFragment2 fragment = (PublishGoodsFragment2) target;
                FragmentActivity activityCandidate = fragment.getActivity();
                // The click goes back to step 1 only when hosted by PublishGoodsActivity; in any
                // other host it does nothing.
                if (activityCandidate instanceof PublishGoodsActivity) {
                    PublishGoodsActivity activity = (PublishGoodsActivity) activityCandidate;
                    activity.showStep1();
                }
            }
            case 19 -> {
                // VideoDetailActivity shows no volume icon (its layout holds only the player, the
                // close button and the status bar spacer) and nothing builds kind 19: set aside
                /*
                VideoDetailActivity activity = (VideoDetailActivity)target;
                // The shared flag is flipped first and the icon is chosen from the new value, so
                // icon and setting stay in step.
                boolean muted = !VideoSettings.muted;
                VideoSettings.muted = muted;
                ((ImageView) activity.binding.volumeIcon).setImageResource(muted ? 2131231301 : 2131231300);
                */
            }
            case 20 -> {
                GoodsDetailSectionAdapter adapter = (GoodsDetailSectionAdapter)target;
                Request request = Request.build("norritix://app/app/personal_home");
                SimpleUser user = adapter.getGoodsDetail().getUser();
                // When the goods detail has no user, user_id is put as null and the personal home
                // route still starts.
                request.putExtra("user_id", user != null ? user.getUserId() : null).start(null, null);
            }
            case 21 -> {
                SimplePostInfo post = (SimplePostInfo) target;
                Context context = AppContextHolder.applicationContext;
                final String mobEventId = "goods_detail_goods_post";
                MobclickAgent.onEvent(context ,mobEventId);
                // The post-detail route opens only after the analytics event has been logged, and
                // it receives the post's id.
                Request.build("norritix://app/app/post_detail").putExtra("post_id", post.getPostId()).start(null, null);
            }
            case 22 -> {
                BindPhoneActivity activity = (BindPhoneActivity)target;
                activity.finish();
            }
            case 23 -> {
                LoginActivity activity = (LoginActivity)target;
                // prepareLogin runs and the WeChat login event is logged before the agreement
                // check, so both happen even when the login stops there.
                activity.prepareLogin();
                Context context = AppContextHolder.applicationContext;
                final String mobEventId = "login_wechat";
                MobclickAgent.onEvent(context,mobEventId);
                // Without agreement, only a login_fail event with reason "agreement" is logged and
                // no auth request is sent. With agreement, WeChat auth is requested with "login".
                if (!activity.checkAgreement()) {
                    Context context2 = AppContextHolder.applicationContext;
                    final String failEventId = "login_fail";
                    final String mobEventReason = "agreement";
                    MobclickAgent.onEvent(context2,failEventId,mobEventReason);
                } else {
                    final String app = "login";
                    WeChatUtilsKt.sendAuth(app);
                }
            }
            case 24 -> {
                MessageCenterFragment fragment = (MessageCenterFragment)target;
                fragment.mAppViewModel.refreshMessageCenter();
            }
            case 25 -> {
                CouponRecordActivity activity = (CouponRecordActivity)target;
                activity.getAdapter().refresh();
            }
            case 26 -> {
                FavoriteListActivity activity = (FavoriteListActivity)target;
                ArrayList<String> chooseFavorites = new ArrayList<>();
                // Visits every snapshot entry, skips null and unchosen ones, and collects the
                // favorite id of each chosen entry in snapshot order.
                for (ChooseBean<Favorite> entity : activity.getAdapter().snapshot()) {
                    if (entity != null && entity.isChoose()) {
                        chooseFavorites.add(entity.getData().getId());
                    }
                }

                // With nothing chosen, the click does nothing.
                if (!chooseFavorites.isEmpty()) {
                    // Larger selections are confirmed in a dialog before deleting.
                    final int minDeleteSize = 10;
                    // At the boundary, 10 chosen ids go to the confirmation dialog, while 9 go
                    // straight to doFavoriteByGoodsIds with no prompt.
                    if (chooseFavorites.size() >= minDeleteSize) {

                        final FavoriteListActivity.DeleteGoodsAction action = new FavoriteListActivity.DeleteGoodsAction(activity, chooseFavorites);
                        final FavoriteListConfirmAction confirmAction = new FavoriteListConfirmAction(action);
                        final MessageDialog dialog = new MessageDialog(activity);
                        // The confirm action sets up the dialog before it is shown; the delete
                        // action it wraps holds the activity and the chosen ids.
                        confirmAction.invoke(dialog);
                        dialog.show();

                    } else {
                        FavoriteViewModel viewModel = activity.getViewModel();
                        viewModel.doFavoriteByGoodsIds(chooseFavorites);
                    }
                }
            }
            case 27 -> {
                LoveValueDetailActivity activity = (LoveValueDetailActivity)target;
                activity.getViewModel().refresh();
            }
            case 28 -> {
                MineFragment fragment = (MineFragment)target;
                // Opens the same daily sign-in page as kind 10, but without logging an analytics
                // event first.
                fragment.mAppViewModel.openDailySignInPage(fragment.requireActivity(), false, () -> kotlin.Unit.INSTANCE);
            }
            default -> {
                // Any kind not matched above, including negative values and values over 28, ends
                // here, so target must then be a FriendListActivity.
                FriendListActivity activity = (FriendListActivity)target;
                activity.getAdapter().retry();
            }
        }
    }
}
