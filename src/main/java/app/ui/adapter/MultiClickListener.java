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

    /**
     * Argument order is first, kind, second, unlike the field order.
     */
    public MultiClickListener(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    private final void onClick(ResourceAdapter this$0, ResourceAdapter.ResourceViewHolder this$1) {
        lf.j_2.f(this$0, "this$0");
        lf.j_2.f(this$1, "this$1");
        // The position is read at click time. It can be RecyclerView.NO_POSITION if the holder is
        // no longer bound.
        this$0.onItemClick(this$1.getBindingAdapterPosition());
    }

    private final void onClick(User user, PersonalHomeActivity this$) {
        lf.j_2.f(user, "$user");
        lf.j_2.f(this$, "this$0");
        Context context = AppContextHolder.applicationContext;
        if (context == null) {
            lf.j_2.m("applicationContext");
            throw null;
        }
        // Logged before the privacy check, so denied attempts are counted too.
        MobclickAgent.onEvent(context, "personal_home_fans");
        // 对方为私密账号时，只有本人才能查看该列表
        if (user.isPrivate() == 1) {
            String top = this$.getUserId();
            AccountEntity value = this$.getRequestUtils().account;
            if (!lf.j_2.a(top, value == null ? null : value.getUserId())) {
                ToastUtils.show(2131886961);
                return;
            }
        }
        k3.g_2 request = com.didi.drouter.router.h_2.h("norritix://app/app/friend_list");
        // A null user id is sent as an empty string.
        String userId = this$.getUserId();
        ((com.didi.drouter.router.h_2) ((com.didi.drouter.router.h_2) request.f("user_id", userId == null ? "" : userId))
                .d(2, "type")).i(null, null);
    }

    private final void onClick(RelationUserAdapter this$0, RelationUser $item) {
        lf.j_2.f(this$0, "this$0");
        lf.j_2.f($item, "$item");
        this$0.onRelationClick.invoke($item);
    }

    private final void onClick(SettingAdapter this$0, FeedbackType $bean) {
        lf.j_2.f(this$0, "this$0");
        lf.j_2.f($bean, "$bean");
        // With no listener set, the click is ignored.
        SettingAdapter.OnItemClickListener onItemClickListener = this$0.itemClickListener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick($bean);
        }
    }

    private final void onClick(CommentView this$0, kf.l_2 $clickListener) {
        lf.j_2.f(this$0, "this$0");
        lf.j_2.f($clickListener, "$clickListener");
        // The flag swallows exactly one click and then resets, so the next click reaches the
        // listener with false.
        if (this$0.userJumped) {
            this$0.userJumped = false;
            return;
        }
        $clickListener.invoke(Boolean.FALSE);
    }

    private final void onClick(kf.l_2 $listener, String $goodsId) {
        lf.j_2.f($listener, "$listener");
        lf.j_2.f($goodsId, "$goodsId");
        $listener.invoke($goodsId);
    }

    @Override
    public void onClick(View v) {
        // Kind picks the handler, and first and second must have the types that case casts to, or
        // a ClassCastException is thrown.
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
                onClick((CommentView) first, (kf.l_2) second);
                break;
            default:
                onClick((kf.l_2) first, (String) second);
        }
    }
}
