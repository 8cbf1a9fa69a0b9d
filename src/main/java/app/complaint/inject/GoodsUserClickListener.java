/*
 * Click handler that routes to a goods detail page or a user's personal home page, depending on
 * the action code fixed at construction. Each branch null-checks the stored id, builds a router
 * request with the id as an extra, and starts it. The fallback branch also logs an analytics event
 * first.
 */
package app.complaint.inject;

import android.content.Context;
import android.view.View;

import com.didi.drouter.router.Request;
import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.view.CommonListUserSimpleInfoView;

import app.context.AppContextHolder;
import ui.friend.FriendProfileFragment;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsUserClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Holds a goods id when action is 0 and a user id in every other case.
     */
    public final String targetId;

    public GoodsUserClickListener(String targetId, int action) {
        this.action = action;
        this.targetId = targetId;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 opens goods detail, 1 opens the personal home page, and any other value, such
        // as 2 or -1, opens the personal home page and also logs an analytics event.
        switch (action) {
            case 0:
                final String goodsId = targetId;
                // Throws if the captured id is null, so a listener built with a null id fails on
                // click instead of routing.
                Intrinsics.checkNotNullParameter(goodsId, "$goodsId");
                Request request0 = Request.build("norritix://app/app/goods_detail").putExtra("goods_id", goodsId);
                request0.start(null, null);
                break;

            case 1:
                final String userId = targetId;
                Intrinsics.checkNotNullParameter(userId, "$userId");
                Request request = Request.build("norritix://app/app/personal_home").putExtra("user_id", userId);
                request.start(null, null);
                break;

            // Unlike case 1, this branch needs the application context for analytics before it
            // navigates.
            default:
                final String recommendUserId = targetId;
                Intrinsics.checkNotNullParameter(recommendUserId, "$userId");
                // The return inside the block keeps execution away from the throw below whenever
                // the context is set.
                Context context = AppContextHolder.applicationContext;
                if (context != null) {
                    MobclickAgent.onEvent(context, "post_recommend_user_personal_home");
                    Request request2 = Request.build("norritix://app/app/personal_home").putExtra("user_id", recommendUserId);
                    request2.start(null, null);
                    return;
                }
                // Reached only when the holder's context was never set; the helper always throws,
                // so the throw null after it never runs.
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
        }
    }
}
