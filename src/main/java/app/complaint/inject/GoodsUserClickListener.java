package app.complaint.inject;

import android.content.Context;
import android.view.View;

import com.didi.drouter.router.h_2;
import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.view.CommonListUserSimpleInfoView;

import app.context.AppContextHolder;
import ui.friend.FriendProfileFragment;
import lf.Intrinsics;

/**
 * The action code picks the target for targetId: 0 uses goods_detail as goods_id, 1 uses
 * personal_home as user_id, and any other value uses personal_home after an analytics event.
 */
public final class GoodsUserClickListener implements View.OnClickListener {
    public final int action;
    public final String targetId;

    public GoodsUserClickListener(String targetId, int action) {
        this.action = action;
        this.targetId = targetId;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                final String goodsId = targetId;
                Intrinsics.checkNotNullParameter(goodsId, "$goodsId");
                h_2 request0 = (h_2) h_2.h("norritix://app/app/goods_detail").f("goods_id", goodsId);
                request0.i(null, null);
                break;

            case 1:
                int viewCompanion = CommonListUserSimpleInfoView.Companion;
                final String userId = targetId;
                Intrinsics.checkNotNullParameter(userId, "$userId");
                h_2 request = (h_2) h_2.h("norritix://app/app/personal_home").f("user_id", userId);
                request.i(null, null);
                break;

            default:
                int fragmentCompanion = FriendProfileFragment.Companion;
                final String recommendUserId = targetId;
                Intrinsics.checkNotNullParameter(recommendUserId, "$userId");
                Context context = AppContextHolder.applicationContext;
                // Without an application context, neither the event nor the request happens and
                // the branch throws.
                if (context != null) {
                    MobclickAgent.onEvent(context, "post_recommend_user_personal_home");
                    h_2 request2 = (h_2) h_2.h("norritix://app/app/personal_home").f("user_id", recommendUserId);
                    request2.i(null, null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
        }
    }
}
