/*
 * Dispatches one shared click handler to many unrelated UI actions. The constructor fixes an
 * integer case and a target object. onClick switches on the case, casts the target to the type
 * that case expects, and acts on it: dismissing dialogs, refreshing or retrying paged adapters,
 * firing stored callbacks, logging analytics events, or starting router requests by URI. Whoever
 * creates the listener must pair the case number with a matching target type, because a mismatched
 * target fails at the cast. Several branches read a process-wide application context and throw if
 * it has not been set yet.
 */
package app.textfield;

import app.dialog.ChooseAtUserDialogFragment;
import app.dialog.ChooseVideoDialogFragment;
import app.dialog.CountdownDialogFragment;
import app.dialog.MessageDialog;
import app.dialog.ShareDailySignInDialogFragment;
import app.dialog.SaveQRCodeToGalleryCoroutineKt;
import app.dialog.ShareDialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import search.UserSearchResultFragment;

import app.calculator.BookOrderDialog;
import app.calculator.GoodsStateDialog;
import app.calculator.GoodsStateDialogFragment;
import app.calculator.LotteryRoundsDetailDialog;

import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.SplashActivity;
import com.norritix.zp.data.database.entity.AccountEntity;
import com.norritix.zp.data.model.GoodsDetailData;
import com.norritix.zp.data.model.Message;
import com.norritix.zp.data.model.SendGoodsData;
import com.norritix.zp.data.model.User;
import com.norritix.zp.ui.community.PublishPostActivity;
import com.norritix.zp.ui.community.TalkListActivity;
import com.norritix.zp.ui.flow.complaint.ComplaintRecordActivity;
import com.norritix.zp.ui.goods.BookViewModel;
import com.norritix.zp.ui.goods.GoodsDetailFragment2;
import com.norritix.zp.ui.goods.ReceiveResultDetailActivity;
import com.norritix.zp.ui.goods.adapter.GoodsDetailReceiveRequirementAdapter;
import com.norritix.zp.ui.settings.AboutActivity;
import com.norritix.zp.ui.settings.account.ModifyPhoneActivity;
import com.norritix.zp.ui.settings.appeal.AppealRecordActivity;
import com.norritix.zp.view.ClearEditText;

import app.community.ui.TalkListRequestKt;

import java.util.Map;

import app.goods.ui.CreateBookOrderCoroutine;
import app.goods.ui.HomeFragment;
import app.goods.ui.PublishGoodsFragment;
import app.goods.ui.PublishGoodsFragment2;

import app.ui.adapter.LotteryRecordAdapter;

import app.util2.ToastUtils;

import com.norritix.zp.databinding.ActivityAboutBinding;
import ui.binding.BottomBarBinding;
import com.norritix.zp.databinding.PublishGoodsDescBinding;
import com.norritix.zp.databinding.FragmentPublishGoodsBinding;

import app.click3.MessageAdapter;

import adapter.SendGoodsAdapter;

import app.comments.ReplyListAdapter;

import app.util3.ViewUtils;

import app.ui.adapter.HintAdapter;

import app.di.AppViewModel;

import app.paging.BaseActivity;

import app.common.LifecycleScopes;
import app.common.ShanYanContextHolder;
import app.context.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Any value without a case of its own falls to the default
     * branch, which treats the target as a ClearEditText and empties it.
     */
    public final int clickCase;

    /**
     * The object the chosen branch acts on. Its runtime type must be the one that branch casts to,
     * or the cast throws ClassCastException. Most branches also pass it to Kotlin's parameter
     * check, which throws when it is null.
     */
    public final Object target;

    public ClickActionListener(int clickCase, Object target) {
        this.clickCase = clickCase;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean passwordHidden;
        // Each branch casts the target as its first step, so a wrong pairing fails before any side
        // effect happens.
        switch (clickCase) {
        case 0:
            // material's password toggle (a copy of TextInputLayout internals): nothing in the app reaches it
            /*
            PasswordToggleDelegate this$0 = (PasswordToggleDelegate) target;
            TextView textView = this$0.editText;
            if (textView == null) {
                return;
            }
            // Swapping the transformation method resets the text and can move the cursor. So the
            // selection end is read first and restored afterwards. A negative value (no selection)
            // is not restored.
            int selectionEnd = textView.getSelectionEnd();
            TextView textView2 = this$0.editText;
            if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                passwordHidden = true;
            } else {
                passwordHidden = false;
            }
            if (passwordHidden) {
                this$0.editText.setTransformationMethod(null);
            } else {
                this$0.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            if (selectionEnd >= 0) {
                this$0.editText.setSelection(selectionEnd);
            }
            // Runs after the swap so the toggle reflects the new visibility.
            this$0.refreshToggle();
            */
            break;
        // Moves to page index 2 and animates the scroll.
        case 1:
            ViewPager viewPager = (ViewPager) target;
            Intrinsics.checkNotNullParameter(viewPager, "$viewPager");
            viewPager.setCurrentItem(2, true);
            break;
        case 2:
            ReplyListAdapter this$02 = (ReplyListAdapter) target;
            Intrinsics.checkNotNullParameter(this$02, "this$0");
            // The load-more callback is optional; when none is set, the click does nothing.
            kotlin.jvm.functions.Function1<kotlin.Unit, kotlin.Unit> loadMore = this$02.getOnLoadMore();
            if (loadMore != null) {
                loadMore.invoke(kotlin.Unit.INSTANCE);
            }
            break;
        case 3:
            ChooseAtUserDialogFragment this$03 = (ChooseAtUserDialogFragment) target;
            this$03.getAdapter().refresh();
            break;
        case 4:
            MessageDialog this$04 = (MessageDialog) target;
            Intrinsics.checkNotNullParameter(this$04, "this$0");
            // The cancel callback runs first and the dismissal second, so an exception thrown by
            // the callback leaves the dialog open.
            this$04.getCancelAction().invoke();
            this$04.dismiss();
            break;
        case 5:
            CountdownDialogFragment this$05 = (CountdownDialogFragment) target;
            Intrinsics.checkNotNullParameter(this$05, "this$0");
            // Posts an empty result under the "countdown" key to the parent fragment manager
            // before dismissing, so a listener registered for that key is notified. Dismissing
            // with state loss allowed avoids an exception if the host state was already saved.
            this$05.getParentFragmentManager().setFragmentResult("countdown", new Bundle());
            this$05.dismissAllowingStateLoss();
            break;
        case 6:
            ShareDailySignInDialogFragment this$06 = (ShareDailySignInDialogFragment) target;
            Intrinsics.checkNotNullParameter(this$06, "this$0");
            // On API 30 and above, the QR code save coroutine starts directly without a permission
            // request. Below that, the host activity must be a BaseActivity, which asks for the
            // storage permissions with a callback bound to this dialog. Any other host makes the
            // click do nothing.
            if (Build.VERSION.SDK_INT >= 30) {
                LifecycleScopes.lifecycleScope(this$06).launchWhenCreated((scope, continuation) -> SaveQRCodeToGalleryCoroutineKt.saveQRCodeToGalleryCoroutine(this$06, continuation));
            } else {
                androidx.fragment.app.FragmentActivity activity = this$06.getActivity();
                if (activity instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    baseActivity.requestPermissions(new app.dialog.PermissionResultCallback(this$06), BaseActivity.Companion.getStoragePermissions());
                }
            }
            break;
        // Cases 7 to 9 only dismiss their dialogs.
        case 7:
            LotteryRoundsDetailDialog this$07 = (LotteryRoundsDetailDialog) target;
            Intrinsics.checkNotNullParameter(this$07, "this$0");
            this$07.dismiss();
            break;
        case 8:
            GoodsStateDialogFragment this$08 = (GoodsStateDialogFragment) target;
            Intrinsics.checkNotNullParameter(this$08, "this$0");
            this$08.dismiss();
            break;
        case 9:
            GoodsStateDialog this$09 = (GoodsStateDialog) target;
            Intrinsics.checkNotNullParameter(this$09, "this$0");
            this$09.dismiss();
            break;
        case 10:
            BookOrderDialog this$010 = (BookOrderDialog) target;
            Intrinsics.checkNotNullParameter(this$010, "this$0");
            BottomBarBinding binding = this$010.binding;
            Intrinsics.checkNotNull(binding);
            // The remark is read from the bottom bar input. A blank or whitespace-only remark
            // shows a toast, and nothing else happens.
            String remark = ((EditText) binding.inputView).getText().toString();
            if (kotlin.text.StringsKt.isBlank(remark)) {
                ToastUtils.showToastRes(2131886495);
            } else {
                // callback holds the app view model; if it was never assigned, the click throws
                // instead of going on.
                AppViewModel appViewModel = this$010.callback;
                if (appViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAppViewModel");
                    throw null;
                }
                AccountEntity accountEntity = appViewModel.getAccountLiveData().getValue();
                // With no logged-in account, the dialog reports result code 3 under
                // "offline_receive_book" and closes without ordering.
                if (accountEntity == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("receive_result", 3);
                    this$010.getParentFragmentManager().setFragmentResult("offline_receive_book", bundle);
                    this$010.dismissAllowingStateLoss();
                } else if (accountEntity.getLovingHeart().getBalance() >= this$010.getPrice()) {
                    Context context = AppContextHolder.applicationContext;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                        throw null;
                    }
                    MobclickAgent.onEvent(context, "book_offline_receive_confirm");
                    BookViewModel bookViewModel = this$010.getBookViewModel();
                    String goodsId = this$010.getGoodsId();
                    Intrinsics.checkNotNullParameter(goodsId, "goodsId");
                    // The order runs in the view model's scope, so it is not cancelled with this
                    // dialog, and the dialog stays open on this path.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(bookViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new CreateBookOrderCoroutine(bookViewModel, goodsId, remark).invoke(continuation));
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("receive_result", 2);
                    this$010.getParentFragmentManager().setFragmentResult("offline_receive_book", bundle2);
                    this$010.dismissAllowingStateLoss();
                }
            }
            break;
        case 11:
            PublishPostActivity this$011 = (PublishPostActivity) target;
            Intrinsics.checkNotNullParameter(this$011, "this$0");
            this$011.fetchOrderDetail();
            break;
        case 12:
            TalkListActivity this$012 = (TalkListActivity) target;
            this$012.getClass();
            // Reloads the talk list in a coroutine that starts once the activity is at least
            // created.
            LifecycleScopes.lifecycleScope(this$012).launchWhenCreated((scope, continuation) -> TalkListRequestKt.talkListRequest(this$012, continuation));
            break;
        case 13:
            ComplaintRecordActivity this$013 = (ComplaintRecordActivity) target;
            // Retries the adapter's failed load. Case 28 does the same for the appeal record list.
            this$013.getAdapter().retry();
            break;
        case 14:
            GoodsDetailFragment2 this$014 = (GoodsDetailFragment2) target;
            Intrinsics.checkNotNullParameter(this$014, "this$0");
            GoodsDetailData goodsDetailData = this$014.getGoodsDetail();
            // Nothing happens until the goods detail has loaded.
            if (goodsDetailData != null) {
                AccountEntity accountEntity2 = this$014.getRequestUtils().getAccount();
                // A missing account or user id sends the user to login before the status is
                // checked.
                if ((accountEntity2 != null ? accountEntity2.getUserId() : null) == null) {
                    this$014.navigateToLogin();
                } else if (goodsDetailData.getStatus() == 10) {
                    ToastUtils.showToastRes(2131886613);
                } else {
                    Context context2 = AppContextHolder.applicationContext;
                    if (context2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                        throw null;
                    }
                    MobclickAgent.onEvent(context2, "goods_detail_share");
                    AccountEntity accountEntity3 = this$014.getRequestUtils().getAccount();
                    if (accountEntity3 != null) {
                        accountEntity3.getUserId();
                    }
                    ShareDialog.Factory.newInstance(ShanYanContextHolder.toShareWebsite(goodsDetailData), 1).show(this$014.getChildFragmentManager(), "ShareDialogFragment");
                }
            }
            break;
        case 15:
            HomeFragment this$015 = (HomeFragment) target;
            Intrinsics.checkNotNullParameter(this$015, "this$0");
            Context context3 = AppContextHolder.applicationContext;
            if (context3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            // The invite click is logged before the invite route starts; the route gets no context
            // and no callback.
            MobclickAgent.onEvent(context3, "zp_invite_click");
            com.didi.drouter.router.Request.build("norritix://app/app/invite").start(null, null);
            break;
        case 16:
            PublishGoodsFragment this$016 = (PublishGoodsFragment) target;
            Intrinsics.checkNotNullParameter(this$016, "this$0");
            PublishGoodsDescBinding binding2 = this$016.binding;
            Intrinsics.checkNotNull(binding2);
            EditText descEditText = binding2.descEditText;
            Intrinsics.checkNotNullExpressionValue(descEditText, "descEditText");
            // The keyboard is hidden before the video chooser opens, so it does not stay over the
            // dialog.
            ViewUtils.hideKeyboard(descEditText);
            ChooseVideoDialogFragment chooseVideoDialogFragment = new ChooseVideoDialogFragment();
            Bundle bundle3 = new Bundle();
            bundle3.putInt("video_max_second", 30);
            bundle3.putLong("file_max_size", 20480L);
            chooseVideoDialogFragment.setArguments(bundle3);
            chooseVideoDialogFragment.show(this$016.getChildFragmentManager(), "ChooseVideoDialogFragment");
            break;
        case 17:
            PublishGoodsFragment2 this$017 = (PublishGoodsFragment2) target;
            Intrinsics.checkNotNullParameter(this$017, "this$0");
            FragmentPublishGoodsBinding binding3 = this$017.binding;
            Intrinsics.checkNotNull(binding3);
            binding3.weightCount.hideKeyboard();
            // Each click flips shareToCommunity and then picks the checked or unchecked image from
            // the new value, so the icon matches the flag after every click.
            this$017.shareToCommunity = !this$017.shareToCommunity;
            FragmentPublishGoodsBinding binding4 = this$017.binding;
            Intrinsics.checkNotNull(binding4);
            binding4.shareCheck.setImageResource(this$017.shareToCommunity ? 2131231187 : 2131231186);
            break;
        case 18:
            ReceiveResultDetailActivity this$018 = (ReceiveResultDetailActivity) target;
            Intrinsics.checkNotNullParameter(this$018, "this$0");
            this$018.loadData();
            break;
        case 19:
            HintAdapter this$019 = (HintAdapter) target;
            Intrinsics.checkNotNullParameter(this$019, "this$0");
            this$019.onRetry.invoke();
            break;
        case 20:
            GoodsDetailReceiveRequirementAdapter this$020 = (GoodsDetailReceiveRequirementAdapter) target;
            Intrinsics.checkNotNullParameter(this$020, "this$0");
            Context context4 = AppContextHolder.applicationContext;
            if (context4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            // The event is logged before the calculate action runs.
            MobclickAgent.onEvent(context4, "goods_detail_open_calculate");
            this$020.getOnCalculateClick().invoke();
            break;
        case 21:
            LotteryRecordAdapter this$021 = (LotteryRecordAdapter) target;
            Intrinsics.checkNotNullParameter(this$021, "this$0");
            this$021.callback.invoke();
            break;
        case 22:
            Message item = (Message) target;
            Intrinsics.checkNotNullParameter(item, "$item");
            // The route URI comes from the message's help link. No analytics event is logged on
            // this path.
            com.didi.drouter.router.Request.build(item.getHelp().getLinkUrl()).start(null, null);
            break;
        case 23:
            SendGoodsData item2 = (SendGoodsData) target;
            Intrinsics.checkNotNullParameter(item2, "$item");
            Context context5 = AppContextHolder.applicationContext;
            if (context5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            MobclickAgent.onEvent(context5, "personal_home_goods_item_post");
            // Opens the post detail route with the post id taken from the item's post info.
            com.didi.drouter.router.Request.build("norritix://app/app/post_detail").putExtra("post_id", item2.getPostInfo().getPostId()).start(null, null);
            break;
        case 24:
            UserSearchResultFragment this$022 = (UserSearchResultFragment) target;
            this$022.getAdapter().refresh();
            break;
        case 25:
            User user = (User) target;
            Intrinsics.checkNotNullParameter(user, "$user");
            // Logs the search result click with a parameter mapping "all" to "user", then opens
            // the personal home route for this user's id.
            Map eventParams = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair<>("all", "user"));
            if (eventParams.isEmpty()) {
                Context context6 = AppContextHolder.applicationContext;
                if (context6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                MobclickAgent.onEvent(context6, "search_result_item_click");
            } else {
                Context context7 = AppContextHolder.applicationContext;
                if (context7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                MobclickAgent.onEventObject(context7, "search_result_item_click", eventParams);
            }
            com.didi.drouter.router.Request.build("norritix://app/app/personal_home").putExtra("user_id", user.getUserId()).start(null, null);
            break;
        case 26:
            AboutActivity this$023 = (AboutActivity) target;
            Intrinsics.checkNotNullParameter(this$023, "this$0");
            com.didi.drouter.router.Request webRequest = com.didi.drouter.router.Request.build("norritix://app/app/web");
            ActivityAboutBinding aboutBinding = this$023.mBinding;
            // The web route receives the text of the about screen's logo text view under "url2".
            // An unset binding throws before the route starts.
            if (aboutBinding != null) {
                webRequest.putExtra("url2", aboutBinding.appLogoText.getText().toString()).start(null, null);
                break;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        case 27:
            ModifyPhoneActivity this$024 = (ModifyPhoneActivity) target;
            Intrinsics.checkNotNullParameter(this$024, "this$0");
            this$024.finish();
            break;
        case 28:
            AppealRecordActivity this$025 = (AppealRecordActivity) target;
            this$025.getAdapter().retry();
            break;
        default:
            // The default branch empties the field's text in place through its binding.
            ClearEditText this$026 = (ClearEditText) target;
            Intrinsics.checkNotNullParameter(this$026, "this$0");
            this$026.getBinding().editText.getText().clear();
            break;
        }
    }
}
