/*
 * Handles clicks for many screens, dialogs and adapters with one listener class. The kind passed
 * at construction picks a branch, and that branch casts target to the type it expects and calls
 * into it. Kinds 0 to 28 each have their own branch, and every other value falls to the default
 * branch for the search screen. Most branches check target for null and throw at click time if it
 * is missing, while branches 15, 16 and 28 dereference it directly. No state is kept between
 * clicks beyond the two final fields.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kotlinx.coroutines.Job;

import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.R;
import com.norritix.zp.SplashActivity;
import com.norritix.zp.SplashTreeActivity;
import com.norritix.zp.data.bean.ResourceBean;
import com.norritix.zp.data.database.entity.AccountEntity;
import com.norritix.zp.data.model.DailySign;
import com.norritix.zp.data.model.GoodsDetailData;
import com.norritix.zp.data.model.GoodsDetailLotteryRule;
import com.norritix.zp.data.model.SimpleUser;
import com.norritix.zp.data.model.TalkDetailData;
import com.norritix.zp.dialog.comment.CommentDialogFragment;
import com.norritix.zp.ui.community.PostDetailActivity;
import com.norritix.zp.ui.community.PostListFragment;
import com.norritix.zp.ui.community.ShareGoodsListActivity;
import com.norritix.zp.ui.goods.BookViewModel;
import com.norritix.zp.ui.goods.DailySignInActivity;
import com.norritix.zp.ui.goods.GoodsDetailActivity;
import com.norritix.zp.ui.goods.GoodsDetailFragment;
import com.norritix.zp.ui.goods.GoodsDetailFragment2;
import com.norritix.zp.ui.goods.PublishGoodsViewModel;
import com.norritix.zp.ui.goods.adapter.GoodsDetailReceiveRequirementAdapter;
import com.norritix.zp.ui.message.MessageActivity;
import com.norritix.zp.ui.search.SearchActivity;

import app.dialog.ChooseAtUserDialogFragment;
import app.dialog.ChooseAtUserRequest;
import app.dialog.ChooseMenuDialogFragment;
import app.dialog.ChoosePhotoDialogFragment;
import app.dialog.MenuDialog;
import app.dialog.MessageDialog;
import app.dialog.ShareDailySignInDialogFragment;
import app.calculator.BookDialogFragment;
import app.calculator.BookOrderDialog;
import app.calculator.GoodsDetailDialog;
import app.dialog.chooseTime.GoodsSelectDialog;
import app.paging.LoadMoreViewHolder;
import app.community.ui.ActivityResultCallback;
import app.community.ui.CommunityPostTabFragment;
import app.community.ui.FragmentResultHandler;
import app.feed.adapters.PostUserAdapter;
import app.goods.ui.CancelReceiveBookCoroutine;
import app.goods.ui.CityDataLoader;
import app.goods.ui.GoodsCategoryFragment;
import app.goods.ui.GoodsResultListener;
import app.goods.ui.PublishGoodsFragment;
import app.goods.ui.PublishGoodsFragment2;
import app.ui.adapter.GoodsDetailAdapter3;
import app.listener.Listener;
import app.util2.AppStartupInitializer;
import app.util2.ToastUtils;
import com.norritix.zp.databinding.ChooseAtUserDialogBinding;
import com.norritix.zp.databinding.FragmentPublishGoodsBinding;
import com.norritix.zp.databinding.ActivityDailySignInBinding;
import com.norritix.zp.databinding.PublishGoodsDescBinding;
import app.util3.ViewUtils;

import kotlin.jvm.internal.Intrinsics;
import app.context.AppContextHolder;

import java.util.ArrayList;

/**
 * 共用的点击监听：按 kind 分派到对应页面或对话框的处理逻辑。
 */
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 28 map to their own cases, and any other value,
     * including negatives, runs the default search branch.
     */
    public final int kind;

    /**
     * The object the chosen branch acts on. Its runtime type must match the cast in the case for
     * kind, otherwise a ClassCastException is thrown on click rather than at construction.
     */
    public final Object target;

    /**
     * Nothing here checks that kind and target agree; a mismatch only surfaces when the view is
     * clicked.
     */
    public ViewClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        // Every case ends with a return or a throw, so there is no fall-through between cases.
        switch (kind) {
            case 0: {
                SplashActivity this$0 = (SplashActivity) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The shared application context must be set before this click. If it is null, the
                // Kotlin helper throws an UninitializedPropertyAccessException and no event or
                // flag is written.
                Context context = AppContextHolder.applicationContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                MobclickAgent.onEvent(context, "splash_click_enter");
                // Records consent and the current time in milliseconds in the key-value store
                // before third-party setup runs.
                this$0.getFlagUtils().getMmkv().putBoolean("information_agree", true);
                this$0.getFlagUtils().getMmkv().putLong(System.currentTimeMillis(), "last_to_splash_tree_date");
                // Third-party setup gets the Application, not the activity. If the field was never
                // set, the call throws after the analytics event and the flags have already been
                // stored.
                AppStartupInitializer appStartupInitializer = this$0.thirdPartyUtils;
                if (appStartupInitializer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("thirdPartyUtils");
                    throw null;
                }
                Application application = this$0.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                appStartupInitializer.init(application);
                // Home data is requested before navigating to the main screen. A missing view
                // model throws only after consent and third-party setup have taken effect.
                AppViewModel appViewModel = this$0.appViewModel;
                if (appViewModel != null) {
                    appViewModel.fetchHomeData();
                    this$0.goToMain(null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("appViewModel");
                    throw null;
                }
            }
            case 1: {
                SplashTreeActivity this$02 = (SplashTreeActivity) target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.enterMain();
                return;
            }
            case 2: {
                // The comment dialog only closes; no state is changed.
                CommentDialogFragment this$03 = (CommentDialogFragment) target;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.dismiss();
                return;
            }
            case 3: {
                app.comment.CommentInputDialogFragment this$04 = (app.comment.CommentInputDialogFragment) target;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // The view model is scoped to this dialog fragment itself, not its activity.
                // Setting the image resource to null clears any attached image.
                new androidx.lifecycle.ViewModelProvider(this$04).get(app.comment.CommentViewModel2.class).getImageResource().setValue(null);
                return;
            }
            case 4: {
                ChooseAtUserDialogFragment this$05 = (ChooseAtUserDialogFragment) target;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // The binding is rebuilt from the existing view on each click. requireView throws
                // IllegalStateException if the view has not been created or was destroyed.
                ChooseAtUserDialogBinding chooseAtUserDialogBinding = ChooseAtUserDialogBinding.bind(this$05.requireView());
                Intrinsics.checkNotNull(chooseAtUserDialogBinding);
                chooseAtUserDialogBinding.searchEditText.getText().clear();
                return;
            }
            case 5: {
                MessageDialog this$06 = (MessageDialog) target;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // The action runs before dismiss, so it executes while the dialog is still shown.
                this$06.getQuaternaryAction().invoke();
                this$06.dismiss();
                return;
            }
            case 6: {
                ChooseMenuDialogFragment this$07 = (ChooseMenuDialogFragment) target;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                // Uses the state-loss variant, so a click after the host has saved its state does
                // not throw.
                this$07.dismissAllowingStateLoss();
                return;
            }
            case 7: {
                ShareDailySignInDialogFragment this$08 = (ShareDailySignInDialogFragment) target;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                // The share coroutine runs in the fragment's lifecycle scope. It starts once the
                // fragment is at least CREATED and is cancelled when the fragment is destroyed.
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$08).launchWhenCreated((scope, continuation) -> new app.dialog.QqShareCoroutine(this$08).invoke(continuation));
                return;
            }
            case 8: {
                BookDialogFragment this$09 = (BookDialogFragment) target;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                BookViewModel bookViewModel = new androidx.lifecycle.ViewModelProvider(this$09).get(BookViewModel.class);
                // Falls back to an empty string when the fragment has no arguments or no goods_id
                // entry. The empty id is still passed on, so a dialog built without arguments
                // sends a cancel request with "".
                String str = this$09.getArguments() == null ? "" : this$09.getArguments().getString("goods_id", "");
                Intrinsics.checkNotNullParameter(str, "goodsId");
                // Runs in the dialog-scoped view model's scope, so the request is cancelled if
                // that view model is cleared.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(bookViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new CancelReceiveBookCoroutine(bookViewModel, str).invoke(continuation));
                return;
            }
            case 9: {
                // Cases 9 to 11 only dismiss their own dialog.
                GoodsDetailDialog this$010 = (GoodsDetailDialog) target;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                this$010.dismiss();
                return;
            }
            case 10: {
                BookOrderDialog this$011 = (BookOrderDialog) target;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                this$011.dismiss();
                return;
            }
            case 11: {
                GoodsSelectDialog this$012 = (GoodsSelectDialog) target;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                this$012.dismiss();
                return;
            }
            case 12: {
                LoadMoreViewHolder this$013 = (LoadMoreViewHolder) target;
                Intrinsics.checkNotNullParameter(this$013, "this$0");
                // Retry is delegated to whatever callback the view holder was given.
                this$013.retryListener.invoke();
                return;
            }
            case 13: {
                CommunityPostTabFragment this$014 = (CommunityPostTabFragment) target;
                Intrinsics.checkNotNullParameter(this$014, "this$0");
                // Opens the publish-post route with the host activity. The ActivityResultCallback
                // bound to this fragment receives the result. requireActivity throws if the
                // fragment is detached.
                com.didi.drouter.router.Request.build("norritix://app/app/publish_post").start(this$014.requireActivity(), new ActivityResultCallback(this$014));
                return;
            }
            case 14: {
                PostDetailActivity this$015 = (PostDetailActivity) target;
                Intrinsics.checkNotNullParameter(this$015, "this$0");
                // Scrolls the post detail screen; no data is reloaded.
                this$015.scrollToPosition();
                return;
            }
            case 15: {
                PostListFragment this$016 = (PostListFragment) target;
                // Cases 15, 16 and 28 skip the null check on target and ask the paging adapter to
                // retry the failed load.
                this$016.getAdapter().retry();
                return;
            }
            case 16: {
                ShareGoodsListActivity this$017 = (ShareGoodsListActivity) target;
                this$017.getAdapter().retry();
                return;
            }
            case 17: {
                PostUserAdapter this$018 = (PostUserAdapter) target;
                Intrinsics.checkNotNullParameter(this$018, "this$0");
                // The focus action comes from the adapter's callback; the clicked view is not
                // passed to it.
                this$018.getOnFocusClick().invoke();
                return;
            }
            case 18: {
                GoodsDetailFragment this$019 = (GoodsDetailFragment) target;
                Intrinsics.checkNotNullParameter(this$019, "this$0");
                // With no goods detail loaded yet, the click does nothing.
                GoodsDetailData goodsDetailData = this$019.goodsDetail;
                if (goodsDetailData != null) {
                    SimpleUser user = goodsDetailData.getUser();
                    String str2 = "";
                    // Owner id falls back to "" when the detail has no user or the user has no id.
                    String userId = user != null ? user.getUserId() : null;
                    if (userId == null) {
                        userId = "";
                    }
                    // Viewer id falls back to "" when there is no account or the account has no
                    // id.
                    AccountEntity accountEntity = this$019.getRequestUtils().getAccount();
                    String userId2;
                    if (accountEntity != null && (userId2 = accountEntity.getUserId()) != null) {
                        str2 = userId2;
                    }
                    boolean a10 = Intrinsics.areEqual(str2, userId);
                    // The viewer gets the owner menu only when both ids match and are non-empty.
                    // Example: with no owner id and no signed-in account, both are "" and a10 is
                    // true, but length 0 sends the viewer to the plain menu.
                    if (a10 && str2.length() > 0) {
                        GoodsDetailLotteryRule lotteryRule = goodsDetailData.getLotteryRule();
                        // The third flag is true for status 10, or for status 20 when nobody has
                        // joined. Example: status 20 with joinNum 3 gives false. lotteryRule is
                        // read only in the status 20 case, because the || short-circuits for
                        // status 10.
                        MenuDialog.Factory.newInstance(null, false, goodsDetailData.getStatus() == 10 || (goodsDetailData.getStatus() == 20 && lotteryRule.getJoinNum() == 0), true, false, false, false, false).show(this$019.getChildFragmentManager(), "CommonActionDialogFragment");
                    } else {
                        // Non-owners get the same dialog with only the fourth flag set.
                        MenuDialog.Factory.newInstance(null, false, false, true, false, false, false, false).show(this$019.getChildFragmentManager(), "CommonActionDialogFragment");
                    }
                    // Registered after show on the child fragment manager and tied to the view
                    // lifecycle. A second click replaces the listener for click_menu_item instead
                    // of adding another.
                    this$019.getChildFragmentManager().setFragmentResultListener("click_menu_item", this$019.getViewLifecycleOwner(), new GoodsResultListener(this$019, 0));
                    return;
                }
                return;
            }
            case 19: {
                DailySignInActivity this$020 = (DailySignInActivity) target;
                Intrinsics.checkNotNullParameter(this$020, "this$0");
                // A running countdown is cancelled and its label is reset to the start text with
                // ">" before the share checks. The reset happens even if those checks then fail.
                Job job = this$020.countdownJob;
                if (job != null) {
                    job.cancel(null);
                    ActivityDailySignInBinding homeTabsBinding = this$020.mBinding;
                    // mBinding must be set by the time the countdown exists, otherwise the Kotlin
                    // helper throws.
                    if (homeTabsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    homeTabsBinding.toTree.setText(this$020.getString(R.string.daily_sign_start, ">"));
                }
                DailySign dailySign = this$020.sign;
                // With no sign data loaded, only an error toast is shown and no dialog opens.
                if (dailySign == null) {
                    ToastUtils.showToastRes(R.string.msg_common_error);
                    return;
                }
                // Blank covers empty strings and strings of only whitespace. Either a blank image
                // or a blank share URL stops the share.
                if (kotlin.text.StringsKt.isBlank(dailySign.getImg()) || kotlin.text.StringsKt.isBlank(dailySign.getShareUrl())) {
                    ToastUtils.showToastRes(R.string.msg_common_error);
                    return;
                }
                ShareDailySignInDialogFragment shareDailySignInDialogFragment = new ShareDailySignInDialogFragment();
                Bundle bundle = new Bundle();
                // The dialog reads the sign data back from its arguments under daily_sign, which
                // requires DailySign to be Parcelable.
                bundle.putParcelable("daily_sign", dailySign);
                shareDailySignInDialogFragment.setArguments(bundle);
                shareDailySignInDialogFragment.show(this$020.getSupportFragmentManager(), "ShareDailySignInDialogFragment");
                // The listener is bound to the activity's lifecycle on the same manager as the
                // dialog. Re-registering share_daily_sign_in replaces the earlier listener.
                this$020.getSupportFragmentManager().setFragmentResultListener("share_daily_sign_in", this$020, new FragmentResultHandler(3, this$020));
                return;
            }
            case 20: {
                GoodsDetailActivity this$021 = (GoodsDetailActivity) target;
                Intrinsics.checkNotNullParameter(this$021, "this$0");
                // Retries loading the goods detail on the activity.
                this$021.loadGoodsDetail();
                return;
            }
            case 21: {
                GoodsDetailFragment2 this$022 = (GoodsDetailFragment2) target;
                Intrinsics.checkNotNullParameter(this$022, "this$0");
                // A detached fragment has no activity, and the click is then ignored.
                androidx.fragment.app.FragmentActivity activity = this$022.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
            case 22: {
                PublishGoodsFragment this$023 = (PublishGoodsFragment) target;
                Intrinsics.checkNotNullParameter(this$023, "this$0");
                // Throws NullPointerException if the view binding has already been released. The
                // keyboard is hidden before any dialog opens.
                PublishGoodsDescBinding publishGoodsDescBinding = this$023.binding;
                Intrinsics.checkNotNull(publishGoodsDescBinding);
                EditText descEditText = publishGoodsDescBinding.descEditText;
                Intrinsics.checkNotNullExpressionValue(descEditText, "descEditText");
                ViewUtils.hideKeyboard(descEditText);
                // Only non-video items count toward the image limit.
                Iterable iterable = (Iterable) this$023.getAdapter().getItems();
                ArrayList arrayList = new ArrayList();
                for (Object obj : iterable) {
                    if (!((ResourceBean) obj).isVideo()) {
                        arrayList.add(obj);
                    }
                }
                // Remaining image slots out of nine. Example: 4 images and 1 video leave 9 − 4 =
                // 5. With 9 or more images the value is 0 or negative, and a toast is shown
                // instead.
                int size = 9 - arrayList.size();
                if (size <= 0) {
                    ToastUtils.showToastRes(R.string.msg_goods_publish_reduce_img_tip);
                    return;
                } else {
                    // The remaining slot count is passed as the dialog's selection limit.
                    ChoosePhotoDialogFragment.Factory.newInstance(false, size, true, true).show(this$023.getChildFragmentManager(), "ChoosePhotoDialogFragment");
                    return;
                }
            }
            case 23: {
                PublishGoodsFragment2 this$024 = (PublishGoodsFragment2) target;
                Intrinsics.checkNotNullParameter(this$024, "this$0");
                FragmentPublishGoodsBinding fragmentPublishGoodsBinding = this$024.binding;
                // Asserts that the view binding still exists before starting the load.
                Intrinsics.checkNotNull(fragmentPublishGoodsBinding);
                // Loading stays visible until the view model responds with the city list.
                this$024.showLoading();
                PublishGoodsViewModel viewModel = this$024.getViewModel();
                // City data is fetched from a fixed address in the view model's scope, so the load
                // is cancelled if the view model is cleared.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new CityDataLoader("https://cdn.app.example/static/cityList.json", viewModel).load(continuation));
                return;
            }
            case 24: {
                GoodsCategoryFragment this$025 = (GoodsCategoryFragment) target;
                Intrinsics.checkNotNullParameter(this$025, "this$0");
                Activity activity2 = this$025.getActivity();
                // Acts only when the host activity implements Listener. Otherwise the click does
                // nothing and no analytics event is recorded.
                Listener listener = activity2 instanceof Listener ? (Listener) activity2 : null;
                if (listener != null) {
                    Context context2 = AppContextHolder.applicationContext;
                    if (context2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                        throw null;
                    }
                    // The analytics event is recorded before the activity is notified.
                    MobclickAgent.onEvent(context2, "donate_filter_click");
                    listener.onReady();
                    return;
                }
                return;
            }
            case 25: {
                // Here target is the data item itself, not a screen. Its talk must be non-null to
                // read the id.
                TalkDetailData data = (TalkDetailData) target;
                Intrinsics.checkNotNullParameter(data, "$data");
                com.didi.drouter.router.Request routerRequest = com.didi.drouter.router.Request.build("norritix://app/app/talk_detail").putExtra("talk_id", data.getTalk().getTalkId());
                // The route starts without a context and without a result callback.
                routerRequest.start(null, null);
                return;
            }
            case 26: {
                GoodsDetailReceiveRequirementAdapter this$026 = (GoodsDetailReceiveRequirementAdapter) target;
                Intrinsics.checkNotNullParameter(this$026, "this$0");
                // The adapter's countdown-finish callback is run directly on click.
                this$026.onCountdownFinish.invoke();
                return;
            }
            case 27: {
                GoodsDetailAdapter3 this$027 = (GoodsDetailAdapter3) target;
                Intrinsics.checkNotNullParameter(this$027, "this$0");
                // Runs the adapter's stored action; the clicked view is not passed.
                this$027.getAction().invoke();
                return;
            }
            case 28: {
                MessageActivity this$028 = (MessageActivity) target;
                // Asks the message list's paging adapter to retry.
                this$028.getAdapter().retry();
                return;
            }
            default: {
                // Reached for every kind outside 0 to 28, so target must be a SearchActivity for
                // any such value.
                SearchActivity this$029 = (SearchActivity) target;
                Intrinsics.checkNotNullParameter(this$029, "this$0");
                // Searches with the typed input, or with the hint as the method name suggests.
                this$029.searchWithInputOrHint();
                return;
            }
        }
    }
}
