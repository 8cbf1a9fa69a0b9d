/*
 * Click listener that dispatches on kind to one of six private handlers, casting first and second
 * to the pair of types that handler expects. Kinds 0 to 4 have their own cases, and every other
 * value falls to the default, which treats first as a one-argument function and second as a goods
 * id string. A kind that does not match the stored objects shows up as a ClassCastException on
 * click, not at construction. Note that the constructor takes first, kind, second in that order.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.data.database.entity.AccountEntity;
import com.norritix.zp.data.model.RelationUser;
import com.norritix.zp.data.model.User;
import com.norritix.zp.ui.personal.PersonalHomeActivity;
import com.norritix.zp.view.CommentView;

import adapter.RelationUserAdapter;
import app.context.AppContextHolder;
import choose.SettingAdapter;
import feedback.FeedbackType;
import app.util2.ToastUtils;

public final class MultiClickListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public MultiClickListener(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The position is read from the holder when the click happens, not when the item was bound, so
     * it reflects any moves since binding.
     */
    private final void onClick(ResourceAdapter this$0, ResourceAdapter.ResourceViewHolder this$1) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$1, "this$1");
        this$0.onItemClick(this$1.getBindingAdapterPosition());
    }

    /**
     * Logs the "personal_home_fans" analytics event, then opens the friend list route for the
     * activity's user with type 2. AppContextHolder.applicationContext must already be set, or
     * this throws before logging.
     */
    private final void onClick(User user, PersonalHomeActivity this$) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "$user");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$, "this$0");
        Context context = AppContextHolder.applicationContext;
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        MobclickAgent.onEvent(context, "personal_home_fans");
        // 对方为私密账号时，只有本人才能查看该列表
        if (user.isPrivate() == 1) {
            // The activity's user id is compared with the logged-in account's id. A null account
            // compares as null, so it passes only when getUserId is also null; otherwise the toast
            // is shown and no route starts.
            String top = this$.getUserId();
            AccountEntity value = this$.getRequestUtils().getAccount();
            if (!kotlin.jvm.internal.Intrinsics.areEqual(top, value == null ? null : value.getUserId())) {
                ToastUtils.show(2131886961);
                return;
            }
        }
        com.didi.drouter.router.Request request = com.didi.drouter.router.Request.build("norritix://app/app/friend_list");
        String userId = this$.getUserId();
        // A null user id is sent as an empty string, so the extra is always present.
        request.putExtra("user_id", userId == null ? "" : userId)
                .putExtra("type", 2).start(null, null);
    }

    private final void onClick(RelationUserAdapter this$0, RelationUser $item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($item, "$item");
        this$0.getOnRelationClick().invoke($item);
    }

    /**
     * Nothing happens when no item-click listener has been registered on the adapter.
     */
    private final void onClick(SettingAdapter this$0, FeedbackType $bean) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($bean, "$bean");
        SettingAdapter.OnItemClickListener onItemClickListener = this$0.getItemClickListener();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick($bean);
        }
    }

    /**
     * A click that follows a user jump is swallowed once: the flag is cleared and the listener is
     * not called. The next click then reaches the listener with false.
     */
    private final void onClick(CommentView this$0, kotlin.jvm.functions.Function1 $clickListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($clickListener, "$clickListener");
        if (this$0.userJumped) {
            this$0.userJumped = false;
            return;
        }
        $clickListener.invoke(Boolean.FALSE);
    }

    /**
     * Passes the goods id to the listener unchanged.
     */
    private final void onClick(kotlin.jvm.functions.Function1 $listener, String $goodsId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($listener, "$listener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($goodsId, "$goodsId");
        $listener.invoke($goodsId);
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                onClick((ResourceAdapter) first, (ResourceAdapter.ResourceViewHolder) second);
                break;
            case 1:
                onClick((User) first, (PersonalHomeActivity) second);
                break;
            case 2:
                onClick((RelationUserAdapter) first, (RelationUser) second);
                break;
            case 3:
                onClick((SettingAdapter) first, (FeedbackType) second);
                break;
            case 4:
                onClick((CommentView) first, (kotlin.jvm.functions.Function1) second);
                break;
            // Reached by every kind other than 0 to 4.
            default:
                onClick((kotlin.jvm.functions.Function1) first, (String) second);
        }
    }
}
