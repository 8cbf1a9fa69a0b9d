/*
 * Opens an order action menu on click and wires its answer back. The string list goes to a
 * CommonMenuFragment as its "list" argument, and a "chooseMenu" result listener is registered with
 * an OrderMenuResultListener. That listener carries the view, goods id, order id, goods, apply id
 * and renew time captured at construction.
 */
package order;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.norritix.zp.data.model.Goods;
import com.norritix.zp.view.GoodsOrderBottomMultiButtonView;
import kotlin.jvm.internal.Intrinsics;
import dialog.CommonMenuFragment;

import java.util.ArrayList;

public final class OrderMenuClickListener implements View.OnClickListener {

    public final FragmentManager fragmentManager;
    /**
     * These are menu entries as display strings. The result listener matches the chosen text
     * against string resources, so an entry whose text matches none of them does nothing when
     * picked.
     */
    public final ArrayList list;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final GoodsOrderBottomMultiButtonView buttonView;
    public final String goodsId;
    public final String orderId;
    public final Goods goods;
    public final String applyId;
    public final Long renewTime;

    public OrderMenuClickListener(FragmentManager fragmentManager, ArrayList arrayList, androidx.lifecycle.LifecycleOwner lifecycleOwner, GoodsOrderBottomMultiButtonView view, String str, String str2, Goods goods, String str3, Long l) {
        this.fragmentManager = fragmentManager;
        this.list = arrayList;
        this.lifecycleOwner = lifecycleOwner;
        this.buttonView = view;
        this.goodsId = str;
        this.orderId = str2;
        this.goods = goods;
        this.applyId = str3;
        this.renewTime = l;
    }

    @Override
    public final void onClick(View view) {
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        ArrayList list = this.list;
        // Only list, buttonView and goodsId are null-checked here. orderId, goods, applyId and
        // renewTime may be null, and each branch of the result listener checks them.
        Intrinsics.checkNotNullParameter(list, "$list");
        GoodsOrderBottomMultiButtonView buttonView = this.buttonView;
        Intrinsics.checkNotNullParameter(buttonView, "this$0");
        String goodsId = this.goodsId;
        Intrinsics.checkNotNullParameter(goodsId, "$goodsId");
        FragmentManager fragmentManager = this.fragmentManager;
        // The menu is shown only while the fragment manager has not saved its state; otherwise the click is ignored.
        if (!fragmentManager.isStateSaved()) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("list", list);
            CommonMenuFragment fragment = new CommonMenuFragment();
            fragment.setArguments(bundle);
            fragment.show(fragmentManager, "CommonMenuFragment");
            // Registering under "chooseMenu" replaces any earlier listener for that key on this
            // fragment manager, so repeated clicks do not stack handlers.
            fragmentManager.setFragmentResultListener("chooseMenu", lifecycleOwner, new OrderMenuResultListener(buttonView, goodsId, fragmentManager, lifecycleOwner, this.orderId, this.goods, this.applyId, this.renewTime));
        }
    }
}
