/*
 * One click listener class serves six owners, chosen by type. These are a post bottom view's like
 * callback, opening goods detail for a Goods or a GoodsBarrage, clearing a phone-verify input,
 * resetting a sort view to sort type 0, and a mention text view's collapse-or-callback. target is
 * stored as Object and cast in each branch, so the type given to the constructor must match the
 * target's class or the click throws ClassCastException.
 */
package order;

import android.view.View;
import android.widget.EditText;

import com.didi.drouter.router.Request;
import com.norritix.zp.data.model.Goods;
import com.norritix.zp.data.model.GoodsBarrage;
import com.norritix.zp.view.CommonListPostBottomView;
import com.norritix.zp.view.HomeBroadcastView;
import com.norritix.zp.view.PhoneVerifyView;
import com.norritix.zp.view.SortView;
import com.norritix.zp.view.barrage.GoodsBarrageView;
import com.norritix.zp.view.mention.MentionTextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int type;

    public MultiActionClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // type selects which owner the target belongs to
        switch (this.type) {
            case 0:
                CommonListPostBottomView postBottomView = (CommonListPostBottomView) this.target;
                Intrinsics.checkNotNullParameter(postBottomView, "this$0");
                postBottomView.onLikeClick.invoke();
                return;
            case 1:
                Goods goods = (Goods) this.target;
                Intrinsics.checkNotNullParameter(goods, "$goods");
                // Cases 1 and 4 build the same route with the goods id as an extra and start it
                // with null arguments. Only the object the id comes from differs.
                Request.build("norritix://app/app/goods_detail").putExtra("goods_id", goods.getGoodsId()).start(null, null);
                return;
            case 2:
                PhoneVerifyView phoneVerifyView = (PhoneVerifyView) this.target;
                Intrinsics.checkNotNullParameter(phoneVerifyView, "this$0");
                // Case 2 only empties the input text; no callback is fired from here.
                phoneVerifyView.binding.actionView.setText("");
                return;
            case 3:
                SortView sortView = (SortView) this.target;
                Intrinsics.checkNotNullParameter(sortView, "this$0");
                // Clicking while sort type is already 0 does nothing. Otherwise the sort listener
                // gets type 0 with the current ascending flag kept as is, and then styles are
                // refreshed.
                if (sortView.sortType != 0) {
                    sortView.sortType = 0;
                    sortView.onSortListener.invoke(0, sortView.ascending);
                    sortView.updateStyles();
                }
                return;
            case 4:
                GoodsBarrage goodsBarrage = (GoodsBarrage) this.target;
                Intrinsics.checkNotNullParameter(goodsBarrage, "$data");
                Request.build("norritix://app/app/goods_detail").putExtra("goods_id", goodsBarrage.getGoodsId()).start(null, null);
                return;
            default:
                MentionTextView mentionTextView = (MentionTextView) this.target;
                Intrinsics.checkNotNullParameter(mentionTextView, "this$0");
                // An expanded mention view only collapses on this click and does not fire the
                // callback. A collapsed one fires onClickCallback when it is set and otherwise
                // does nothing.
                if (mentionTextView.expanded) {
                    mentionTextView.expanded = false;
                    return;
                } else {
                    Function0<Unit> onClickCallback = mentionTextView.onClickCallback;
                    if (onClickCallback != null) {
                        onClickCallback.invoke();
                        return;
                    }
                    return;
                }
        }
    }
}
