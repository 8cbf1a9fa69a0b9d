/*
 * Routes clicks for many screens through one listener: kind picks a branch in onClick and target
 * is cast to the type that branch expects, so a mismatched pair throws ClassCastException on
 * click. Branches validate and submit phone login or phone change, toggle select-all on the
 * favourites list, clear search text, reload a WebView or adapters, forward to view callbacks,
 * open goods detail through a router request, and switch a SortView to type 1. Kinds outside 0 to
 * 10 all reach the SortView branch.
 */
package login;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import app.paging.PagingDataWrapper;
import com.didi.drouter.router.Request;
import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.data.bean.ChooseBean;
import com.norritix.zp.data.model.Favorite;
import com.norritix.zp.data.model.Goods;
import com.norritix.zp.ui.login.LoginActivity;
import com.norritix.zp.ui.mine.FavoriteListActivity;
import com.norritix.zp.ui.search.SearchActivity;
import com.norritix.zp.ui.settings.account.ModifyPhoneActivity;
import com.norritix.zp.ui.settings.account.ModifyPhoneViewModel;
import com.norritix.zp.ui.settings.appeal.PunishActivity;
import com.norritix.zp.ui.settings.service.ContactCustomerServiceActivity;
import com.norritix.zp.view.CommentView;
import com.norritix.zp.view.CommonListPostBottomView;
import com.norritix.zp.view.PhoneVerifyView;
import com.norritix.zp.view.SortView;

import app.context.AppContextHolder;
import imageload.ImageLoader;
import app.util2.ToastUtils;
import app.datastore.DataStoreExt;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Values 0 to 10 have their own case; any other value is treated as a SortView click.
     */
    public final int kind;
    /**
     * Cast per branch; only kind 4 checks for null, so other kinds throw on a null target.
     */
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

   @Override
    public final void onClick(View v) {
       switch (kind) {
           case 0:
               LoginActivity loginActivity = (LoginActivity) target;
               // Logged before any check, so the page view counts even when validation then fails.
               ImageLoader.logPageView("login");
               loginActivity.hideKeyboard();
               // Failing the agreement check logs reason agreement and stops before the fields are
               // read.
               if (!loginActivity.checkAgreement()) { ImageLoader.logEvent("login_fail", "agreement"); break; }

               // 获取手机号码
               String phone = loginActivity.binding.phoneVerifyView.getPhoneText();
               // The second digit must be a number of at least 3
               Integer secondDigit;
               // Needs 11 characters, a leading 1 and a second digit of at least 3: 13812345678
               // passes, 12812345678 fails on its 2. The length test runs first, so charAt(1) is
               // never reached on a shorter string.
               if (phone.length() != 11 || !kotlin.text.StringsKt.startsWith(phone, "1", false)
                       || (secondDigit = DataStoreExt.toDigitOrNull(phone.charAt(1))) == null || secondDigit < 3) {
                   // Each failure logs its own login_fail reason, shows a resource toast and
                   // breaks before loginByPhone.
                   ImageLoader.logEvent("login_fail", "phone:phone_number_error");
                   ToastUtils.showToastRes(2131886928);
                   break;
               }

               // 获取验证码
               String code = loginActivity.binding.phoneVerifyView.getVerifyCodeText();
               // Only length is checked, so any four characters pass this test.
               if (code.length() != 4) {
                   ImageLoader.logEvent("login_fail", "phone:verify_code_error");
                   ToastUtils.showToastRes(2131887335);
                   break;
               }

               // Request login
               loginActivity.getViewModel().loginByPhone(phone, code, null, null);
               break;
           // Flips allSelected, sets selectedCount to the adapter's item count or 0, swaps the
           // icon, relabels delete with that count, refreshes the button, then sends per-item edit
           // events.
           case 1:
               FavoriteListActivity flActivity = (FavoriteListActivity) target;
               
               // Toggle the selection state
               flActivity.allSelected ^= true;
               if (flActivity.allSelected) {
                   // Set straight from the item count, e.g. 20 items gives 20 however many were
                   // chosen before.
                   flActivity.selectedCount = flActivity.getAdapter().getItemCount();
                   flActivity.mBinding.selectAllIcon.setImageResource(2131231187);

                   String selectedCountText = flActivity.getString(2131886434, flActivity.selectedCount);
                   flActivity.mBinding.delete.setText(selectedCountText);
                   flActivity.updateDeleteButton();

                   // Only unchosen items get an invert event, so already chosen ones stay chosen;
                   // nothing is sent while favoriteSource is null.
                   for (ChooseBean<Favorite> bean : flActivity.getAdapter().snapshot()) {
                       // Null snapshot entries are skipped before isChoose is called.
                       if (bean != null && !bean.isChoose()) {
                           PagingDataWrapper<ChooseBean<Favorite>, String> pagingWrapper = flActivity.getViewModel().favoriteSource;
                           if (pagingWrapper != null) pagingWrapper.onViewEvent(
                                   new PagingDataWrapper.PagingViewEvent.EditByIdEvent<>(
                                           bean.getData().getId(), FavoriteListActivity.InvertChooseState.INSTANCE));
                       }
                   }
               } else {
                   flActivity.selectedCount = 0;
                   flActivity.mBinding.selectAllIcon.setImageResource(2131231186);

                   String selectedCountText = flActivity.getString(2131886434, flActivity.selectedCount);
                   flActivity.mBinding.delete.setText(selectedCountText);
                   flActivity.updateDeleteButton();

                   for (ChooseBean<Favorite> bean : flActivity.getAdapter().snapshot()) {
                       // Only chosen items get ClearChooseState; unchosen and null entries are
                       // left alone.
                       if (bean != null && bean.isChoose()) {
                           PagingDataWrapper<ChooseBean<Favorite>, String> pagingWrapper = flActivity.getViewModel().favoriteSource;
                           if (pagingWrapper != null) pagingWrapper.onViewEvent(
                                   new PagingDataWrapper.PagingViewEvent.EditByIdEvent<>(
                                           bean.getData().getId(), FavoriteListActivity.ClearChooseState.INSTANCE));
                       }
                   }
               }
               break;
           case 2:
               SearchActivity searchActivity = (SearchActivity) target;
               searchActivity.mBinding.editText.getText().clear();
               break;
           case 3:
               adapter2.ViewMoreAdapter viewMoreAdapter = (adapter2.ViewMoreAdapter) target;
               // Invoked without a null check, unlike the CommentView branch.
               viewMoreAdapter.getOnViewMoreClick().invoke();
               break;
           case 4:
               WebView webView = (WebView) target;
               // A null target is ignored here instead of throwing.
               if (webView == null) break;
               webView.reload();
               break;
           case 5:
               // Same phone and code rules as kind 0, but without the agreement check or analytics
               // events; on success the number and code go to modifyPhone.
               ModifyPhoneActivity modifyPhoneActivity = (ModifyPhoneActivity) target;
               modifyPhoneActivity.hideKeyboard();

               // Get the phone number
               String phoneText = modifyPhoneActivity.mBinding.bottomView.getPhoneText();
               Integer phoneSecondDigit;
               if (phoneText.length() != 11 || !kotlin.text.StringsKt.startsWith(phoneText, "1", false)
                       || (phoneSecondDigit = DataStoreExt.toDigitOrNull(phoneText.charAt(1))) == null
                       || phoneSecondDigit < 3) {
                   ToastUtils.showToastRes(2131886928);
                   break;
               }

               // Get the verification phone code
               String verifyCode = modifyPhoneActivity.mBinding.bottomView.getVerifyCodeText();
               if (verifyCode.length() != 4) {
                   ToastUtils.showToastRes(2131887335);
                   break;
               }

               // Submit request
               ModifyPhoneViewModel modifyPhoneViewModel =
                       modifyPhoneActivity.getViewModel();
               modifyPhoneViewModel.modifyPhone(phoneText, verifyCode);
               break;
           // Kinds 6 and 7 do the same thing, refreshing the activity's adapter, and differ only
           // in target type.
           case 6:
               PunishActivity appealActivity = (PunishActivity) target;
               appealActivity.getAdapter().refresh();
               break;
           case 7:
               ContactCustomerServiceActivity contactCustomerServiceActivity = (ContactCustomerServiceActivity) target;
               contactCustomerServiceActivity.getAdapter().refresh();
               break;
           case 8:
               CommentView commentView = (CommentView) target;
               // A null onImageClick makes the click a no-op.
               if (commentView.onImageClick != null) commentView.onImageClick.invoke();
               break;
           case 9:
               CommonListPostBottomView commonListPostBottomView = (CommonListPostBottomView) target;
               // onCommentClick is called with no null check.
               commonListPostBottomView.onCommentClick.invoke();
               break;
           case 10:
               Goods goods = (Goods) target;

               String eventId = "zp_receive_info_click";
               // The event is sent before the goods detail route is requested with the item's id
               // under goods_id.
               MobclickAgent.onEvent(AppContextHolder.applicationContext, eventId);

               Request request = Request.build("norritix://app/app/goods_detail")
                       .putExtra("goods_id", goods.getGoodsId());
               request.start(null, null);
               break;
           default:
               SortView sortView = (SortView) target;

               // Clicking while type 1 is already active does nothing; otherwise the type is
               // stored first, the listener gets 1 and the current ascending flag, and styles
               // refresh last.
               if (sortView.sortType != 1) {
                   sortView.sortType = 1;
                   sortView.onSortListener.invoke(1, sortView.ascending);
                   sortView.updateStyles();
               }
               break;
       }
    }
}
