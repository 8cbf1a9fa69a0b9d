/*
 * Routes clicks from many unrelated screens through one listener type. The kind chosen at
 * construction picks a branch, and the two stored objects supply the host and the item that the
 * branch casts them to. Branches cover comment actions, a close-or-extension request, editing a
 * talk post, confirming receipt, copying an express number, banner analytics and navigation,
 * opening a sender's home page, and relation item clicks. Nothing is kept between clicks; each
 * click rereads the stored objects.
 */
package app.comments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import adapter2.RelationAdapter;

import app.calculator.ApplyCloseOrExtensionDialog;
import app.click3.MessageAdapter;
import app.ui.adapter.BannerImageAdapter;
import app.util2.ToastUtils;

import com.didi.drouter.router.Request;
import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.R;
import com.norritix.zp.data.model.BannerInfo;
import com.norritix.zp.data.model.Comment;
import com.norritix.zp.data.model.Goods;
import com.norritix.zp.data.model.Message;
import com.norritix.zp.data.model.ReceiveGoodsData;
import com.norritix.zp.data.model.RelationUser;
import com.norritix.zp.data.model.Talk;
import com.norritix.zp.dialog.goods.ApplyCloseOrExtensionViewModel;
import com.norritix.zp.ui.community.TalkDetailActivity;
import com.norritix.zp.ui.community.TalkDetailResultCallback;
import com.norritix.zp.ui.flow.ReservationExpressActivity;
import com.norritix.zp.ui.flow.state.OrderDetailActivity;

import compat.ContextServices;

import kotlin.jvm.functions.Function2;

import app.context.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

import com.norritix.zp.databinding.TemplateOverlayNotifyBinding;

/**
 * Each branch casts first and second without checks, so an object pair that does not match its
 * kind throws ClassCastException on click.
 */
public final class MultiClickListener implements View.OnClickListener {

    // Selects which of the click actions below this listener runs.
    public final int kind;

    /**
     * For most kinds this is the host: view holder, dialog, activity or adapter. For kind 2 it is
     * the Talk, and kind 6 does not read it.
     */
    public final Object first;
    /**
     * The item the action works on. For kind 2 it is instead the activity that starts the route.
     */
    public final Object second;

    /**
     * Argument order differs from field order: the kind sits between the first and second objects.
     */
    public MultiClickListener(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.second;
        Object obj2 = this.first;
        switch (this.kind) {
            case 0:
                CommentViewHolder commentViewHolder = (CommentViewHolder) obj2;
                Comment comment = (Comment) obj;
                Function2 action = commentViewHolder.onCommentAction;
                // A null callback means no handler is registered, and the click does nothing.
                if (action != null) {
                    action.invoke(comment, Boolean.FALSE);
                    return;
                }
                return;
            case 1:
                ApplyCloseOrExtensionDialog applyCloseOrExtensionDialog = (ApplyCloseOrExtensionDialog) obj2;
                Goods goods = (Goods) obj;
                // The dialog's view is rebound on each click so the current reason text is read.
                // requireView throws if the dialog has no view yet.
                TemplateOverlayNotifyBinding binding = TemplateOverlayNotifyBinding.bind(applyCloseOrExtensionDialog.requireView());
                String reason = binding.reasonEdit.getText().toString();
                // A blank reason stops the request and shows a prompt toast instead.
                if (StringUtils.isBlank(reason)) {
                    ToastUtils.showToastRes(R.string.text_close_extension_input);
                    return;
                } else {
                    // The ViewModel is scoped to the dialog, so repeated clicks reuse one
                    // instance. The request carries the goods id, type 1, the reason and a null
                    // last argument.
                    new androidx.lifecycle.ViewModelProvider(applyCloseOrExtensionDialog).get(ApplyCloseOrExtensionViewModel.class).applyCloseOrExtension(goods.getGoodsId(), 1, reason, null);
                    return;
                }
            case 2:
                Talk talk = (Talk) obj2;
                TalkDetailActivity talkDetailActivity = (TalkDetailActivity) obj;
                // Opens the publish-post route prefilled with this talk's id and text. The
                // callback lets the detail activity receive the route's result.
                Request.build("norritix://app/app/publish_post")
                        .putExtra("talk_id", talk.getTalkId()).putExtra("talk_text", talk.getText())
                        .start(talkDetailActivity, new TalkDetailResultCallback(talkDetailActivity));
                return;
            case 3:
                ReservationExpressActivity reservationExpressActivity = (ReservationExpressActivity) obj2;
                ReceiveGoodsData receiveGoodsData = (ReceiveGoodsData) obj;
                ReservationExpressActivity.Companion.confirmReceive(reservationExpressActivity, receiveGoodsData, false);
                return;
            case 4:
                OrderDetailActivity orderDetailActivity = (OrderDetailActivity) obj2;
                String billCode = (String) obj;
                // Copies the bill code under the label expressNumber. The toast is shown even when
                // no clipboard service exists.
                ClipboardManager clipboardManager = ContextServices.getSystemService(orderDetailActivity, ClipboardManager.class);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("expressNumber", billCode));
                }
                ToastUtils.showToastRes(R.string.text_copy_success);
                return;
            case 5:
                BannerImageAdapter bannerImageAdapter = (BannerImageAdapter) obj2;
                BannerInfo bannerInfo = (BannerInfo) obj;
                String url = bannerInfo.getUrl();
                String eventId = bannerImageAdapter.getLabel();
                // If the application context is unset, a Kotlin uninitialized-property exception
                // is thrown, and neither the event nor the navigation happens.
                Context context = AppContextHolder.applicationContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                // The adapter's label serves as the analytics event id and the banner URL as its
                // value, so each adapter can report its banners under its own event.
                MobclickAgent.onEvent(context, eventId, url);
                // The banner URL itself is used as the route, started without a context or
                // callback.
                Request.build(bannerInfo.getUrl()).start(null, null);
                return;
            case 6:
                Message message = (Message) obj;
                // Opens the message sender's personal home page from the second object alone.
                String userId = message.getSendUser().getUserId();
                Request.build("norritix://app/app/personal_home")
                        .putExtra("user_id", userId).start(null, null);
                return;
            default:
                // Any kind not matched above, including values outside 0 to 6, falls here and
                // hands the relation user to the adapter's item-click callback.
                RelationAdapter relationAdapter = (RelationAdapter) obj2;
                RelationUser relationUser = (RelationUser) obj;
                relationAdapter.getOnItemClick().invoke(relationUser);
                return;
        }
    }
}
