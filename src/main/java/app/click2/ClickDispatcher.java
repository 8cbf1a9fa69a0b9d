/*
 * Routes clicks from many screens through one listener. The constructor stores an integer kind and
 * a target object, and onClick switches on kind, casts outer to the type that branch expects and
 * runs that screen's action. The actions take a few shapes: calling a method on the target,
 * invoking a stored callback and then dismissing a dialog, launching a coroutine in a view model
 * or lifecycle scope, or logging an analytics event and opening a route string through the router.
 * Apart from its two final fields the listener keeps no state, and each click reads the target's
 * fields as they are at that moment. Kinds 0 and 1 only break. Any kind outside 0 to 28 opens the
 * login route.
 */
package app.click2;

import app.dialog.ShareDailySignInDialogFragment;
import app.dialog.ShareDialog;
import app.dialog.MessageDialog;
import app.dialog.ChoosePhotoDialogFragment;
import app.dialog.chooseTime.GoodsSelectDialog;
import app.calculator.BookDialogFragment;
import app.calculator.GoodsDetailDialog;
import app.calculator.PublishGoodsDialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.coroutines.CoroutineLauncher;

import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.R;
import com.norritix.zp.SplashActivity;
import com.norritix.zp.data.database.entity.AccountEntity;
import com.norritix.zp.data.model.DailySign;
import com.norritix.zp.data.model.ExpressPriceParam;
import com.norritix.zp.data.model.Goods;
import com.norritix.zp.data.model.GoodsDetailData;
import com.norritix.zp.data.model.Link;
import com.norritix.zp.dialog.comment.CommentDialogFragment;
import com.norritix.zp.ui.community.PostListFragment;
import com.norritix.zp.ui.community.TalkDetailActivity;
import com.norritix.zp.ui.flow.ReservationExpressActivity;
import com.norritix.zp.ui.flow.ReservationExpressViewModel;
import com.norritix.zp.ui.flow.complaint.NegotiationHistoryActivity;
import com.norritix.zp.ui.flow.state.GoodsStateListViewModel;
import com.norritix.zp.ui.flow.state.OrderDetailActivity;
import com.norritix.zp.ui.goods.DailySignInActivity;
import com.norritix.zp.ui.goods.DailySignInViewModel;
import com.norritix.zp.ui.goods.GoodsDetailFragment;
import com.norritix.zp.ui.goods.InviteActivity;
import com.norritix.zp.ui.goods.ReceiveResultActivity;
import com.norritix.zp.ui.login.BindPhoneActivity;
import com.norritix.zp.ui.login.LoginActivity;
import com.norritix.zp.ui.login.LoginViewModel;
import com.norritix.zp.ui.main.MainActivity;
import com.norritix.zp.utils.third.LoginType;
import com.norritix.zp.view.PhoneVerifyView;

import app.community.ui.CommunityPostTabFragment;
import app.goods.ui.DoLikeCoroutineKt;
import app.goods.ui.GoodsListFragment;
import app.goods.ui.HomeFragment;
import app.goods.ui.InviteRequestJob;
import app.goodsstate.DeleteGoodsRunner;
import app.express.GetExpressPriceContinuationKt;
import app.auth.task.AppConstants;
import app.util2.ToastUtils;
import app.thirdparty.QqLoginUtils;
import app.feed.adapters.HintAdapter;
import app.ui.adapter.SendGoodsAdapter;
import ui.binding.BottomBarBinding;
import app.community.ui.CommunityPostTabBinding;
import com.norritix.zp.databinding.ActivityDailySignInBinding;
import text.StringUtils;
import app.common.LifecycleScopes;
import app.common.ShanYanContextHolder;
import app.datastore.DataStoreExt;
import app.context.AppContextHolder;

import com.didi.drouter.router.Request;

import java.util.List;

/**
 * Shared click listener: {@code kind} selects which action runs on the captured {@code outer} object.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Values 0 to 28 have their own case, and every other value,
     * negative ones included, falls to the default login branch.
     */
    public final int kind;
    /**
     * The target of the action. Each branch casts it to the type it expects, so pairing a kind
     * with the wrong object type throws ClassCastException on the click. Kind 22 and the default
     * branch never read it.
     */
    public final Object outer;

    public ClickDispatcher(int kind, Object outer) {
        this.kind = kind;
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        // Each case ends in break, so exactly one action runs per click and no case falls into the
        // next.
        switch (kind) {
            case 0: {
                // material's SearchView internals (not on the class path): nothing in the app reaches them
                /*
                // hides the search view unless it is already hidden or hiding
                SearchView searchView = (SearchView) outer;
                if (searchView.y.equals(SearchView.TransitionState.HIDDEN) || searchView.y.equals(SearchView.TransitionState.HIDING)) {
                    break;
                }

                com.google.android.material.search.e_2 helper = searchView.o;
                SearchBar toolbar = helper.m;
                // Both branches first call b() when c() returns true, then start an animator built
                // with false and attach a listener from the same helper. Whether helper.m is set
                // decides which pair is used.
                if (toolbar != null) {
                    SearchView searchView2 = helper.a;
                    if (searchView2.c()) {
                        searchView2.b();
                    }
                    AnimatorSet hideViewAnimatorSet = helper.c(false);
                    hideViewAnimatorSet.addListener(new com.google.android.material.search.b_2(helper));
                    hideViewAnimatorSet.start();
                } else {
                    SearchView searchView3 = helper.a;
                    if (searchView3.c()) {
                        searchView3.b();
                    }
                    AnimatorSet showViewAnimatorSet = helper.g(false);
                    showViewAnimatorSet.addListener(new com.google.android.material.search.d_2(helper));
                    showViewAnimatorSet.start();
                }
                // Runs straight after the animation starts, not when it ends.
                searchView.setModalForAccessibility(false);
                */
                break;
            }
            case 1: {
                // material's TextInputLayout clear-text icon (library internals): nothing in the app reaches it
                /*
                TextFieldView textField = (TextFieldView) outer;
                EditText editText = textField.editText;
                // Without an edit text nothing is cleared and no notice is sent. A null Editable
                // still sends the notice.
                if (editText != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    textField.notifyCleared();
                }
                */
                break;
            }
            case 2: {
                // Finishing the splash activity is the whole action. No route is opened from here.
                SplashActivity splashActivity = (SplashActivity) outer;
                splashActivity.finish();
                break;
            }
            case 3: {
                CommentDialogFragment commentDialogFragment = (CommentDialogFragment) outer;
                // Asks the dialog to load its comments again, with no arguments taken from the
                // click.
                commentDialogFragment.loadComments();
                break;
            }
            case 4: {
                app.goods.ui.PublishGoodsFragment photoPickerFragment = (app.goods.ui.PublishGoodsFragment) outer;
                // The photo chooser is shown in the fragment's child fragment manager, which ties
                // it to this fragment rather than to the activity. The tag lets it be looked up
                // there by name.
                ChoosePhotoDialogFragment.Factory.newInstance(false, 1, true, true).show(photoPickerFragment.getChildFragmentManager(), "ChoosePhotoDialogFragment");
                break;
            }
            case 5: {
                MessageDialog messageDialog = (MessageDialog) outer;
                // The secondary callback runs before dismiss, so it executes while the dialog has
                // not yet been dismissed.
                messageDialog.getSecondaryAction().invoke();
                messageDialog.dismiss();
                break;
            }
            case 6: {
                ShareDailySignInDialogFragment shareDailySignInDialogFragment = (ShareDailySignInDialogFragment) outer;
                // The share coroutine is started in the fragment's lifecycle scope and waits until
                // the fragment is at least created. It is bound to that scope's lifetime.
                LifecycleScopes.lifecycleScope(shareDailySignInDialogFragment).launchWhenCreated((scope, continuation) -> new app.dialog.WechatCircleShareCoroutine(shareDailySignInDialogFragment).invoke(continuation));
                break;
            }
            case 7: {
                BookDialogFragment bookDialogFragment = (BookDialogFragment) outer;
                bookDialogFragment.dismiss();
                break;
            }
            case 8: {
                GoodsDetailDialog goodsDetailDialog = (GoodsDetailDialog) outer;
                // The delete runs in the view model's scope, so it is not tied to the dialog and
                // is cancelled only when that view model is cleared.
                GoodsStateListViewModel goodsStateListViewModel = goodsDetailDialog.getViewModel();
                String orderId = goodsDetailDialog.getOrderId();
                // The single order id is turned into a list because the delete runner takes a list
                // of ids. The delete flag of 1 is passed through as given.
                List ids = AppConstants.getFieldList(orderId);
                Integer deleteFlag = 1;
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(goodsStateListViewModel), null, 0, (scope, continuation) -> new DeleteGoodsRunner(goodsStateListViewModel, ids, deleteFlag).run(continuation), 3);
                break;
            }
            case 9: {
                PublishGoodsDialog publishGoodsDialog = (PublishGoodsDialog) outer;
                // As with the message dialog, the stored callback runs first and the dialog is
                // dismissed afterwards.
                publishGoodsDialog.getCallback().invoke();
                publishGoodsDialog.dismiss();
                break;
            }
            case 10: {
                GoodsSelectDialog goodsSelectDialog = (GoodsSelectDialog) outer;
                goodsSelectDialog.dismiss();
                break;
            }
            case 11: {
                Goods goods = (Goods) outer;
                // Opens goods detail through the router, with the clicked goods' id as the
                // goods_id extra. start gets no context and no callback.
                Request.build("norritix://app/app/goods_detail").putExtra("goods_id", goods.getGoodsId()).start(null, null);
                break;
            }
            case 12: {
                CommunityPostTabFragment communityPostTabFragment = (CommunityPostTabFragment) outer;
                Request searchRequest = Request.build("norritix://app/app/search");
                CommunityPostTabBinding communityPostTabBinding = communityPostTabFragment.getBinding();
                // The search screen opens prefilled with whatever key the tab's search view holds
                // at the moment of the click.
                searchRequest.putExtra("default_search_key", communityPostTabBinding.searchView.getCurrentSearchKey()).start(null, null);
                break;
            }
            case 13: {
                PostListFragment postListFragment = (PostListFragment) outer;
                postListFragment.getAdapter().refresh();
                break;
            }
            case 14: {
                TalkDetailActivity talkDetailActivity = (TalkDetailActivity) outer;
                // Reloads the talk on the activity itself. Nothing is read from the clicked view.
                talkDetailActivity.loadTalk();
                break;
            }
            case 15: {
                HintAdapter hintAdapter = (HintAdapter) outer;
                // Forwards the click to the adapter's empty-state callback. What happens next is
                // up to that callback.
                hintAdapter.getOnEmptyClick().invoke();
                break;
            }
            case 16: {
                ReservationExpressActivity reservationExpressActivity = (ReservationExpressActivity) outer;
                ExpressPriceParam expressPriceParam = reservationExpressActivity.getPriceParam();
                // With no price parameter the click does nothing. With one, the activity's price
                // is set to null first, so no earlier price remains set while the new request
                // runs.
                if (expressPriceParam != null) {
                    reservationExpressActivity.setPrice(null);
                    ReservationExpressViewModel viewModel = reservationExpressActivity.getViewModel();
                    // The price fetch runs in the view model's scope with the parameter captured
                    // at click time. Later changes to the activity's parameter do not affect this
                    // request.
                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, (scope, continuation) -> GetExpressPriceContinuationKt.getExpressPrice(viewModel, expressPriceParam, continuation), 3);
                    break;
                }
                break;
            }
            case 17: {
                NegotiationHistoryActivity negotiationHistoryActivity = (NegotiationHistoryActivity) outer;
                // Refreshes the negotiation history list through its adapter.
                negotiationHistoryActivity.getAdapter().refresh();
                break;
            }
            case 18: {
                OrderDetailActivity orderDetailActivity = (OrderDetailActivity) outer;
                // toggles the expanded state of the order info section
                boolean expanded = !orderDetailActivity.orderInfoExpanded;
                orderDetailActivity.orderInfoExpanded = expanded;
                // Expanding sets the detail rows to 0 (VISIBLE) and switches the arrow icon.
                // Collapsing hands all row changes to hideDetailFields.
                if (expanded) {
                    orderDetailActivity.binding.expandIcon.setImageResource(R.drawable.ic_arrow_up);
                    // The price and creation-time rows are changed only in goods mode. Otherwise
                    // they keep their current visibility.
                    if (orderDetailActivity.isGoodsMode) {
                        View goodsPriceTitle = orderDetailActivity.binding.goodsPriceTitle;
                        goodsPriceTitle.setVisibility(0);
                        View goodsPriceText = orderDetailActivity.binding.goodsPriceText;
                        goodsPriceText.setVisibility(0);
                        View goodsCreateTimeTitle = orderDetailActivity.binding.goodsCreateTimeTitle;
                        goodsCreateTimeTitle.setVisibility(0);
                        View goodsCreateTimeText = orderDetailActivity.binding.goodsCreateTimeText;
                        goodsCreateTimeText.setVisibility(0);
                    }
                    View shippingCityTitle = orderDetailActivity.binding.shippingCityTitle;
                    shippingCityTitle.setVisibility(0);
                    View shippingCityText = orderDetailActivity.binding.shippingCityText;
                    shippingCityText.setVisibility(0);
                    View receiveCityTitle = orderDetailActivity.binding.receiveCityTitle;
                    receiveCityTitle.setVisibility(0);
                    View receiveCityText = orderDetailActivity.binding.receiveCityText;
                    receiveCityText.setVisibility(0);
                    View goodsWeightTitle = orderDetailActivity.binding.goodsWeightTitle;
                    goodsWeightTitle.setVisibility(0);
                    View goodsWeightText = orderDetailActivity.binding.goodsWeightText;
                    goodsWeightText.setVisibility(0);
                    View goodsQualityTitle = orderDetailActivity.binding.goodsQualityTitle;
                    goodsQualityTitle.setVisibility(0);
                    View goodsQualityText = orderDetailActivity.binding.goodsQualityText;
                    goodsQualityText.setVisibility(0);
                    // Each of the three time rows is shown only when its value text is non-empty.
                    // For example, an empty receiveConfirmTimeText gives its title and text 8
                    // (GONE), while a filled one gives 0 (VISIBLE).
                    CharSequence text = orderDetailActivity.binding.receiveConfirmTimeText.getText();
                    View receiveConfirmTimeTitle = orderDetailActivity.binding.receiveConfirmTimeTitle;
                    receiveConfirmTimeTitle.setVisibility(StringUtils.isEmpty(text) ^ true ? 0 : 8);
                    View receiveConfirmTimeText = orderDetailActivity.binding.receiveConfirmTimeText;
                    receiveConfirmTimeText.setVisibility(StringUtils.isEmpty(text) ^ true ? 0 : 8);
                    CharSequence reservationText = orderDetailActivity.binding.reservationExpressTimeText.getText();
                    View reservationExpressTimeTitle = orderDetailActivity.binding.reservationExpressTimeTitle;
                    reservationExpressTimeTitle.setVisibility(StringUtils.isEmpty(reservationText) ^ true ? 0 : 8);
                    View reservationExpressTimeText = orderDetailActivity.binding.reservationExpressTimeText;
                    reservationExpressTimeText.setVisibility(StringUtils.isEmpty(reservationText) ^ true ? 0 : 8);
                    CharSequence goodsConfirmText = orderDetailActivity.binding.goodsConfirmTimeText.getText();
                    View goodsConfirmTimeTitle = orderDetailActivity.binding.goodsConfirmTimeTitle;
                    goodsConfirmTimeTitle.setVisibility(StringUtils.isEmpty(goodsConfirmText) ^ true ? 0 : 8);
                    View goodsConfirmTimeText = orderDetailActivity.binding.goodsConfirmTimeText;
                    goodsConfirmTimeText.setVisibility(StringUtils.isEmpty(goodsConfirmText) ^ true ? 0 : 8);
                } else {
                    orderDetailActivity.hideDetailFields();
                }
                break;
            }
            case 19: {
                GoodsDetailFragment goodsDetailFragment = (GoodsDetailFragment) outer;
                GoodsDetailData goodsDetailData = goodsDetailFragment.goodsDetail;
                // With no goods detail loaded yet, the click is ignored.
                if (goodsDetailData != null) {
                    AccountEntity account = goodsDetailFragment.getRequestUtils().getAccount();
                    // A missing account and a missing user id both count as logged out. Either one
                    // sends the user to login before the goods status is checked.
                    if ((account != null ? account.getUserId() : null) == null) {
                        goodsDetailFragment.navigateToLogin();
                    } else if (goodsDetailData.getStatus() == 10) {
                        ToastUtils.showToastRes(R.string.cannot_share_current_goods);
                    } else {
                        Context context = AppContextHolder.applicationContext;
                        // The analytics event is logged only on the share path, not when the user
                        // is sent to login or sharing is blocked.
                        MobclickAgent.onEvent(context, "goods_detail_share");
                        AccountEntity account2 = goodsDetailFragment.getRequestUtils().getAccount();
                        if (account2 != null) {
                            account2.getUserId();
                        }
                        // The share dialog gets a website value built from the goods detail and is
                        // shown in the fragment's child fragment manager.
                        ShareDialog.Factory.newInstance(ShanYanContextHolder.toShareWebsite(goodsDetailData), 1).show(goodsDetailFragment.getChildFragmentManager(), "ShareDialogFragment");
                    }
                }
                break;
            }
            case 20: {
                DailySignInActivity dailySignInActivity = (DailySignInActivity) outer;
                // A running countdown is cancelled and the hint text reset first, so the countdown
                // stops on every click, whether or not a like request follows.
                kotlinx.coroutines.Job job = dailySignInActivity.countdownJob;
                if (job != null) {
                    job.cancel(null);
                    ActivityDailySignInBinding homeTabsBinding = dailySignInActivity.mBinding;
                    homeTabsBinding.toTree.setText(dailySignInActivity.getString(R.string.home_swipe_hint, ">"));
                }
                DailySign dailySign = dailySignInActivity.sign;
                // A missing sign or sign id becomes the empty string. That takes the toast branch
                // below instead of sending a request.
                String signId = dailySign != null ? dailySign.getSignId() : null;
                if (signId == null) {
                    signId = "";
                }
                if (!StringUtils.isEmpty(signId)) {
                    DailySignInViewModel viewModel_2 = dailySignInActivity.getViewModel();
                    // If liked is true the request sends type 2, and if false it sends type 1.
                    // signId is reassigned above, so it is copied to a local that is never
                    // reassigned so the lambda can capture it.
                    int likeType = dailySignInActivity.liked ? 2 : 1;
                    String likeSignId = signId;
                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel_2), null, 0, (scope, continuation) -> DoLikeCoroutineKt.doLikeCoroutine(viewModel_2, likeSignId, likeType, continuation), 3);
                } else {
                    ToastUtils.showToastRes(R.string.daily_sign_requesting);
                }
                break;
            }
            case 21: {
                GoodsListFragment goodsListFragment = (GoodsListFragment) outer;
                // Passes the current selection pair back into setSelection, applying the same
                // first and second values again.
                goodsListFragment.setSelection(goodsListFragment.getSelection().getFirst(), goodsListFragment.getSelection().getSecond());
                break;
            }
            case 22: {
                Context context2 = AppContextHolder.applicationContext;
                // Kind 22 ignores outer. It only logs the event and opens the hot goods route.
                MobclickAgent.onEvent(context2, "donate_love_view_all");
                Request.build("norritix://app/app/hot_goods").start(null, null);
                break;
            }
            case 23: {
                InviteActivity inviteActivity = (InviteActivity) outer;
                // Runs the invite request job built around the activity.
                new InviteRequestJob(inviteActivity).invoke();
                break;
            }
            case 24: {
                ReceiveResultActivity receiveResultActivity = (ReceiveResultActivity) outer;
                // Reloads the receive result data on the activity.
                receiveResultActivity.loadData();
                break;
            }
            case 25: {
                SendGoodsAdapter sendGoodsAdapter = (SendGoodsAdapter) outer;
                Context context3 = AppContextHolder.applicationContext;
                MobclickAgent.onEvent(context3, "goods_detail_list_more_click");
                // The adapter's source tag is sent as the user_id extra to the personal home
                // route.
                Request.build("norritix://app/app/personal_home").putExtra("user_id", sendGoodsAdapter.getSourceTag()).start(null, null);
                break;
            }
            case 26: {
                Link link = (Link) outer;
                Context context4 = AppContextHolder.applicationContext;
                MobclickAgent.onEvent(context4, "donate_operation");
                // The link's own URL is used as the route string, so the link data alone decides
                // where the router goes.
                Request.build(link.getUrl()).start(null, null);
                break;
            }
            case 27: {
                BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) outer;
                // The keyboard is hidden before validation, so it is already gone when a toast is
                // shown.
                bindPhoneActivity.hideKeyboard();
                BottomBarBinding bottomBarBinding = bindPhoneActivity.mBinding;
                String phoneText = ((PhoneVerifyView) bottomBarBinding.inputView).getPhoneText();
                // the number must have 11 digits, start with 1 and have a second digit of 3 or more
                if (phoneText.length() == 11 && StringUtils.startsWith(phoneText, "1", false)) {
                    // digitValue can return null, which maps to -1 and fails the check. For
                    // example, 13812345678 passes with a second digit of 3, while 12812345678
                    // fails with 2.
                    Integer secondDigit = DataStoreExt.digitValue(phoneText.charAt(1));
                    if ((secondDigit != null ? secondDigit.intValue() : -1) >= 3) {
                        BottomBarBinding bottomBarBinding2 = bindPhoneActivity.mBinding;
                        String verifyCodeText = ((PhoneVerifyView) bottomBarBinding2.inputView).getVerifyCodeText();
                        // The verification code must be exactly 4 characters. Any other length
                        // shows a toast and does not call login.
                        if (verifyCodeText.length() != 4) {
                            ToastUtils.showToastRes(R.string.code_6);
                        } else {
                            LoginViewModel loginViewModel = bindPhoneActivity.getViewModel();
                            LoginType loginType = bindPhoneActivity.getLoginType();
                            String secondToken = bindPhoneActivity.getLoginSecondToken();
                            // Phone login takes the number and code together with the activity's
                            // login type and its second token.
                            loginViewModel.loginByPhone(phoneText, verifyCodeText, loginType, secondToken);
                        }
                        // Once the number is valid, this break skips the phone toast below,
                        // whether or not the code was accepted.
                        break;
                    }
                }
                // Reached only when the number fails the length check, the leading-1 check or the
                // second-digit check.
                ToastUtils.showToastRes(R.string.phone_6);
                break;
            }
            case 28: {
                LoginActivity loginActivity = (LoginActivity) outer;
                loginActivity.hideKeyboard();
                Context context5 = AppContextHolder.applicationContext;
                MobclickAgent.onEvent(context5, "login_qq");
                // If the agreement is not accepted, a failure is logged with reason agreement and
                // the branch stops before the loading dialog or QQ login.
                if (!loginActivity.checkAgreement()) {
                    Context context6 = AppContextHolder.applicationContext;
                    MobclickAgent.onEvent(context6, "login_fail", "agreement");
                    break;
                }
                // Set before the QQ call so the flag is already in place if the activity resumes
                // from the login screen. It is cleared, together with the loading dialog, only
                // when the QQ login reports it could not start.
                loginActivity.resumeCheckPending = true;
                loginActivity.showLoading();
                // A false result means QQ login did not start, so the flag and loading dialog are
                // rolled back. A true result leaves both in place.
                if (!QqLoginUtils.INSTANCE.login(loginActivity, "login")) {
                    loginActivity.resumeCheckPending = false;
                    loginActivity.dismissLoading();
                    break;
                }
                break;
            }
            default: {
                Context context7 = AppContextHolder.applicationContext;
                // Any kind without its own case logs an entry event with source zp_bottom and
                // opens the login route.
                MobclickAgent.onEvent(context7, "enter_login", "zp_bottom");
                Request.build("norritix://app/app/login").start(null, null);
                break;
            }
        }
    }
}
