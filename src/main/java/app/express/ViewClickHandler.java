/*
 * Serves as one click listener for many screens: kind picks the behavior, target holds the screen
 * object and payload holds an extra value. Each kind expects its own pair of types, and a wrong
 * pair fails with ClassCastException at the first cast. The branches validate input, show toasts
 * for rejected input, open routes through DRouter, record analytics events, start view-model work
 * or toggle video mute. Nothing is returned, so results show only as side effects on the target or
 * on shared objects such as the video manager.
 */
package app.express;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.didi.drouter.router.Request;
import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.data.database.entity.AccountEntity;
import com.norritix.zp.data.model.ExpressAddress;
import com.norritix.zp.data.model.Message;
import com.norritix.zp.data.model.ReceiveGoodsData;
import com.norritix.zp.data.model.SendGoodsData;
import com.norritix.zp.data.model.User;
import com.norritix.zp.ui.flow.ExpressFootprintActivity;
import com.norritix.zp.ui.flow.ReservationExpressActivity;
import com.norritix.zp.ui.flow.ReservationExpressViewModel;
import com.norritix.zp.ui.personal.FriendViewModel;
import com.norritix.zp.ui.personal.PersonalHomeActivity;
import com.norritix.zp.ui.personal.ProfileEditResultHandler;
import com.norritix.zp.ui.settings.appeal.AppealActivity;
import com.norritix.zp.ui.settings.appeal.AppealViewModel;
import com.norritix.zp.view.CountDownButton;
import com.norritix.zp.view.PhoneVerifyView;
import com.norritix.zp.view.videoplayer.NorriTixSmallVideoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import ui.friend.FriendProfileFragment;

import com.norritix.zp.databinding.PhoneVerifyViewBinding;
import app.context.AppContextHolder;
import com.norritix.zp.databinding.ActivityAppealBinding;
import ui.binding.DetailPageBinding;
import ui.binding.GoodsInfoBinding;
import com.norritix.zp.databinding.ActivityReservationExpressBinding;
import app.dialog.MessageDialog;
import app.click3.MessageAdapter;
import zp.network.RequestUtils;
import app.util2.ToastUtils;
import app.video.VideoSettings;
import app.util3.ViewUtils;

public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; each value needs the target and payload types cast in its
     * case.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Arguments come as target, kind, payload, which is not the order the fields are declared in.
     */
    public ViewClickHandler(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        // Any kind outside 0 to 7, negatives included, reaches default, which expects a
        // Ref.BooleanRef target and a NorriTixSmallVideoPlayer payload.
        switch (kind) {
            // Reloads the footprint for the express number in payload; only the activity is
            // null-checked, not the number.
            case 0: {
                final ExpressFootprintActivity this$0 = (ExpressFootprintActivity) target;
                final String expressNo = (String) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                int flag = ExpressFootprintActivity.DEFAULT_VALUE;
                this$0.loadExpressFootprint(expressNo);
                return;
            }
            // Submits a reservation only after every check passes, in this order: province, city,
            // district, address, username and phone, then a non-zero start and end time, then
            // checkBox. A blank field shows the last toast in this case, a failed time check the
            // toast just after the time checks, and an unchecked box the first toast; each ends
            // the click.
            case 1: {
                final ReservationExpressActivity this$0 = (ReservationExpressActivity) target;
                final SendGoodsData data = (SendGoodsData) payload;
                int flag = ReservationExpressActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                // getAddress() is called again for each field rather than once.
                ExpressAddress expressAddress = this$0.getAddress();
                String province = expressAddress != null ? expressAddress.getProvince() : null;
                if (!(province != null && StringsKt.isBlank(province))) {
                    ExpressAddress expressAddress2 = this$0.getAddress();
                    String city = expressAddress2 != null ? expressAddress2.getCity() : null;
                    if (!(city != null && StringsKt.isBlank(city))) {
                        ExpressAddress expressAddress3 = this$0.getAddress();
                        String district = expressAddress3 != null ? expressAddress3.getDistrict() : null;
                        if (!(district != null && StringsKt.isBlank(district))) {
                            ExpressAddress expressAddress4 = this$0.getAddress();
                            String address = expressAddress4 != null ? expressAddress4.getAddress() : null;
                            if (!(address != null && StringsKt.isBlank(address))) {
                                ExpressAddress expressAddress5 = this$0.getAddress();
                                String username = expressAddress5 != null ? expressAddress5.getUsername() : null;
                                if (!(username != null && StringsKt.isBlank(username))) {
                                    ExpressAddress expressAddress6 = this$0.getAddress();
                                    String phone = expressAddress6 != null ? expressAddress6.getPhone() : null;
                                    if (!(phone != null && StringsKt.isBlank(phone))) {
                                        ReservationExpressActivity.ReservationTime reservationTime = this$0.reservationTime;
                                        // A null reservationTime reads as 0 here, so it ends at
                                        // the same toast as a zero start or end time.
                                        if ((reservationTime != null ? reservationTime.startTime : 0L) != 0) {
                                            if ((reservationTime != null ? reservationTime.endTime : 0L) != 0) {
                                                ActivityReservationExpressBinding goodsInfoBinding = this$0.mBinding;
                                                // Reading mBinding before it is set throws
                                                // UninitializedPropertyAccessException.
                                                if (goodsInfoBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                    throw null;
                                                }
                                                if (!goodsInfoBinding.checkBox.isChecked()) {
                                                    ToastUtils.show(2131886507);
                                                    return;
                                                }
                                                ReservationExpressActivity.ReservationTime reservationTime2 = this$0.reservationTime;
                                                if (reservationTime2 == null) {
                                                    return;
                                                }
                                                ExpressAddress expressAddress7 = this$0.getAddress();
                                                // The field checks above reject only non-null blank
                                                // text, so a null address reaches this point and
                                                // ends the click without a toast.
                                                if (expressAddress7 == null) {
                                                    return;
                                                }
                                                // A null selected type is sent as 0.
                                                Integer selected = this$0.getSelectedType();
                                                int selectedType = selected != null ? selected.intValue() : 0;
                                                ReservationExpressViewModel viewModel = this$0.getViewModel();
                                                String goodsId = data.getGoods().getGoodsId();
                                                long startTime = reservationTime2.startTime;
                                                long endTime = reservationTime2.endTime;
                                                int plan = data.getGoods().getPlan();
                                                String remark = this$0.getExpressType();
                                                Intrinsics.checkNotNullParameter(goodsId, "goodsId");
                                                // Passes the goods id, time window, address, the
                                                // express type as remark, the plan and the selected
                                                // type to the view model's reservation request.
                                                ReservationExpressRequestKt.launchReservationExpress(viewModel, goodsId, startTime, endTime, expressAddress7, remark, plan, selectedType);
                                                return;
                                            }
                                        }
                                        ToastUtils.show(2131886508);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                ToastUtils.show(2131886506);
                return;
            }
            // Confirms receipt; the third argument is true only when loginStatus is exactly 1, so
            // null or any other value passes false.
            case 2: {
                final ReservationExpressActivity this$0 = (ReservationExpressActivity) target;
                final ReceiveGoodsData data = (ReceiveGoodsData) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                Integer loginStatus = data.getLoginStatus();
                ReservationExpressActivity.Companion.confirmReceive(this$0, data, loginStatus != null && loginStatus.intValue() == 1);
                return;
            }
            // Opens the sender's personal home route with its user id; start receives neither a
            // context nor a result callback.
            case 3: {
                final MessageAdapter.UserMessageHolder this$0 = (MessageAdapter.UserMessageHolder) target;
                final Message item = (Message) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                String userId = item.getSendUser().getUserId();
                Request.build("norritix://app/app/personal_home").putExtra("user_id", userId).start(null, null);
                return;
            }
            // Records an analytics event, then opens the user info route with a
            // ProfileEditResultHandler built from this activity and the shown user as its result
            // handler.
            case 4: {
                final PersonalHomeActivity this$0 = (PersonalHomeActivity) target;
                final User user = (User) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(user, "$user");
                // applicationContext must be set before the click; if it is still null the click
                // throws UninitializedPropertyAccessException and neither the event nor the
                // navigation happens.
                Context applicationContext = AppContextHolder.applicationContext;
                if (applicationContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                MobclickAgent.onEvent(applicationContext, "personal_home_edit_profile");
                Request.build("norritix://app/app/userinfo").start(this$0, new ProfileEditResultHandler(this$0, user));
                return;
            }
            // Sends an appeal of the payload type with the typed text; empty or whitespace-only
            // text shows a toast instead.
            case 5: {
                final AppealActivity this$0 = (AppealActivity) target;
                final String type = (String) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ActivityAppealBinding binding = this$0.mBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                String content = binding.inputField.getText().toString();
                if (StringsKt.isBlank(content)) {
                    ToastUtils.show(2131886198);
                } else {
                    AppealViewModel viewModel = this$0.getViewModel();
                    // A null user id is sent as an empty string.
                    String targetId = this$0.getUserId() != null ? this$0.getUserId() : "";
                    // type is checked only on this path, so a null type throws only when the
                    // content is not blank.
                    Intrinsics.checkNotNullParameter(type, "type");
                    // The appeal runs as a coroutine in the view model's scope with default start,
                    // so onClick returns before it finishes and the work is cancelled when that
                    // scope is cleared.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> appeal.DoAppealCoroutineKt.doAppeal(viewModel, type, content, targetId, continuation));
                }
                return;
            }
            // Accepts an 11-character number that starts with 1 and whose second character is a
            // digit of 3 or more: 13000000000 passes, while 12000000000, 1a000000000 or a
            // 10-character number shows the rejection toast.
            case 6: {
                final PhoneVerifyView this$0 = (PhoneVerifyView) target;
                final Context context = (Context) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                PhoneVerifyViewBinding detailPageBinding = this$0.binding;
                String phone = detailPageBinding.actionView.getText().toString();
                if (phone.length() == 11 && StringsKt.startsWith(phone, "1", false)) {
                    // A second character that is not a digit becomes -1 and fails the check.
                    Integer digit = CharsKt.digitToIntOrNull(phone.charAt(1));
                    if ((digit != null ? digit.intValue() : -1) >= 3) {
                        // A valid number leads to the listener only while the subtitle text equals
                        // this resource string; otherwise, or with no listener set, the click does
                        // nothing.
                        if (Intrinsics.areEqual(context.getString(2131886589), detailPageBinding.subtitleText.getText())) {
                            // The keyboard is hidden before the listener is looked up and invoked.
                            ViewUtils.hideKeyboard(this$0);
                            Function0<Unit> listener = this$0.getGetVerifyCodeListener();
                            if (listener != null) {
                                listener.invoke();
                                return;
                            }
                        }
                        return;
                    }
                }
                ToastUtils.show(2131886928);
                return;
            }
            // Sends a user without an account id to the login route; otherwise relation 1 or 3
            // opens a confirmation dialog, and any other relation logs an analytics event and
            // calls doFocus.
            case 7: {
                final FriendProfileFragment this$0 = (FriendProfileFragment) target;
                final String userId = (String) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(userId, "$userId");
                RequestUtils requestUtils = this$0.requestUtils;
                if (requestUtils == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("requestUtils");
                    throw null;
                }
                AccountEntity account = requestUtils.getAccount();
                // A null account and an account with a null user id both count as logged out.
                if ((account != null ? account.getUserId() : null) == null) {
                    Request.build("norritix://app/app/login").start(null, null);
                    return;
                }
                int relation = this$0.mRelation;
                if (relation == 1 || relation == 3) {
                    Context requireContext = this$0.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    MessageDialog messageDialog = new MessageDialog(requireContext);
                    // The builder configures the dialog before show(); requireContext() above
                    // throws IllegalStateException if the fragment is not attached.
                    new FriendProfileFragment.ConfirmDialogBuilder(this$0, userId).invoke(messageDialog);
                    messageDialog.show();
                    return;
                }
                Context applicationContext = AppContextHolder.applicationContext;
                if (applicationContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                MobclickAgent.onEvent(applicationContext, "post_recommend_user_click");
                // The second argument is fixed at 1 and the third is null; the relation is passed
                // as read when the click happens.
                this$0.getMViewModel().doFocus(userId, 1, null, this$0.mRelation);
                return;
            }
            default: {
                final Ref.BooleanRef mute = (Ref.BooleanRef) target;
                final NorriTixSmallVideoPlayer this$0 = (NorriTixSmallVideoPlayer) payload;
                // Both checks run before any state changes, so a null target or payload throws
                // without toggling mute.
                Intrinsics.checkNotNullParameter(mute, "$mute");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The new value negates the manager's mute flag, not mute. It is then written to
                // VideoSettings.muted, to mute and back through b(), so all three hold the same
                // value.
                boolean muted = !GSYVideoManager.instance().isNeedMute();
                VideoSettings.muted = muted;
                mute.element = muted;
                GSYVideoManager.instance().setNeedMute(mute.element);
                // The icon is set only when bottomMuteIcon exists, and it is chosen from the mute
                // state just written.
                ImageView imageView = this$0.bottomMuteIcon;
                if (imageView != null) {
                    imageView.setImageResource(mute.element ? 2131231301 : 2131231300);
                }
                return;
            }
        }
    }
}
