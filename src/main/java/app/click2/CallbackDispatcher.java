package app.click2;

import app.dialog.ChoosePhotoDialogFragment;
import app.dialog.MenuAction;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import java.io.File;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yalantis.ucrop.UCrop;
import com.norritix.zp.data.model.Comment;
import com.norritix.zp.data.model.FinalReceiver;
import com.norritix.zp.data.model.Goods;
import com.norritix.zp.data.model.SendFeedbackMessageParam;
import com.norritix.zp.dialog.comment.CommentDialogFragment;
import com.norritix.zp.dialog.common.MenuItem;
import com.norritix.zp.dialog.common.ReportDialogFragment;
import com.norritix.zp.ui.community.ShareGoodsListActivity;
import com.norritix.zp.ui.flow.complaint.ComplaintActivity;
import com.norritix.zp.ui.message.MessageActivity;
import com.norritix.zp.ui.settings.service.CustomerServiceActivity;
import com.norritix.zp.view.GoodsOrderBottomMultiButtonView;

import app.common.LifecycleScopes;


import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

// Shared callback implementation; kind selects which target and action are handled.
public final class CallbackDispatcher implements
        androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener, ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {

    /**
     * kind is read only by onRefresh and c; the other callbacks ignore it and always cast target
     * to their own type.
     */
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // material's SearchView insets listener (library internals, not on the class path): nothing in the app reaches it
    /*
    @Override
    public WindowInsetsCompat a(View v, WindowInsetsCompat insets, x_2.c_2 initialPadding) {
        final View searchView = ((SearchView)target).g;
        boolean isRtl = x_2.e(searchView);
        // In RTL the stored start and end padding are taken from the swapped sides, so the start
        // side stays correct.
        int start = isRtl ? initialPadding.c : initialPadding.a;
        int end = isRtl ? initialPadding.a : initialPadding.c;
        searchView.setPadding(start + insets.c(), initialPadding.b, end + insets.d(), initialPadding.d);
        // The same insets are returned, so this listener does not consume them.
        return insets;
    }
    */

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        // material's end-icon touch-exploration hook (library internals): nothing in the app reaches it
        /*
        y8.k_2 holder = (y8.k_2)target;
        TextView editText = holder.h;
        // With no text field there is nothing to update.
        if (editText == null) {
            return;
        }
        boolean isEditable = editText.getInputType() != InputType.TYPE_NULL;
        // Only non-editable fields, whose input type is TYPE_NULL, are changed; editable fields
        // keep their setting.
        if (!isEditable) {
            // Hide the icon from accessibility while touch exploration is on.
            int importantForAccessibility = enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES;
            ViewCompat.setImportantForAccessibility(holder.d, importantForAccessibility);
        }
        */
    }

    @Override
    public void onActivityResult(Object data) {
        ChoosePhotoDialogFragment dialog = (ChoosePhotoDialogFragment) target;
        ActivityResult result = (ActivityResult) data;
        Intent intent = result.getData();
        // Cancelled results and results without data are ignored.
        if (result.getResultCode() != Activity.RESULT_OK || intent == null) {
            return;
        }
        Uri output = UCrop.getOutput(intent);
        if (output == null) {
            return;
        }
        String path = output.getPath();
        // Cropping starts only for a non-null path that passes f, and runs in the view lifecycle
        // scope of the dialog.
        if (path != null && new File(path).exists()) {
            LifecycleOwner lifecycleOwner = dialog.getViewLifecycleOwner();
            LifecycleScopes.lifecycleScope(lifecycleOwner).launchWhenCreated((scope, continuation) -> { dialog.cropPicture(path); return kotlin.Unit.INSTANCE; });
        }
    }

    @Override
    public void onRefresh() {
        // kind 4 refreshes ShareGoodsListActivity; every other kind is treated as MessageActivity.
        switch (kind) {
            case 4 -> {
                ShareGoodsListActivity activity = (ShareGoodsListActivity)target;
                activity.getAdapter().refresh();
            }
            default ->{
                MessageActivity activity = (MessageActivity) target;
                activity.getAdapter().refresh();
            }
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        switch (kind) {
            case 0 -> {
                CommentDialogFragment dialog = (CommentDialogFragment) target;
                Comment comment = bundle.getParcelable("object");
                // A missing comment or menu item returns from c with no action.
                if (comment == null) {
                    return;
                }
                MenuItem menuItem = bundle.getParcelable("menu_item");
                MenuAction menuAction = menuItem != null ? menuItem.getType() : null;
                if (menuAction == null) {
                    return;
                }
                // Only the three mapped actions do anything; any other menu action is ignored.
                switch (CommentDialogFragment.CommentActionSwitchMap.$SwitchMap$app$dialog$MenuAction[menuAction.ordinal()]) {
                    case 1 -> dialog.showCommentInputDialog(comment);
                    case 2 -> dialog.getViewModel().deleteComment(comment);
                    case 3 -> {
                        String commentId = comment.getCommentId();
                        Bundle args = new Bundle();
                        args.putString("obj_id", commentId);
                        args.putInt("obj_type", 1);
                        ReportDialogFragment reportDialogFragment = new ReportDialogFragment();
                        reportDialogFragment.setArguments(args);
                        // The report dialog is attached to the comment dialog's child fragment
                        // manager and reports this comment by its id.
                        reportDialogFragment.show(dialog.getChildFragmentManager(), "ReportDialogFragment");
                    }
                }
            }
            case 1 -> {
                ComplaintActivity activity = (ComplaintActivity) target;
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
            case 2 -> {
                CustomerServiceActivity activity = (CustomerServiceActivity) target;
                Goods goods = bundle.getParcelable("goods");
                FinalReceiver finalReceiver = bundle.getParcelable("final_receiver");
                String feedbackId = activity.getFeedbackId();
                // Without a feedback id nothing is sent, even when goods or a receiver is present.
                if (feedbackId == null) {
                    return;
                }
                // Goods and receiver are handled independently; when both are present, two
                // messages are sent, goods first.
                if (goods != null) {
                    String goodsId = goods.getGoodsId();
                    SendFeedbackMessageParam param = new SendFeedbackMessageParam(feedbackId, "goods", goodsId, null, null, null, 2);
                    activity.getViewModel().sendFeedbackMessage(param);
                }
                if (finalReceiver != null) {
                    String orderId = finalReceiver.getOrderId();
                    SendFeedbackMessageParam param = new SendFeedbackMessageParam(feedbackId, "order", orderId, null, null, null, 2);
                    activity.getViewModel().sendFeedbackMessage(param);
                }
            }
            default -> {
                GoodsOrderBottomMultiButtonView view = (GoodsOrderBottomMultiButtonView) target;
                GoodsOrderBottomMultiButtonView.Listener listener = view.listener;
                // With no listener set, the confirmation is dropped.
                if (listener != null) {
                    listener.onActionConfirmed();
                }
            }
        }
    }

}
