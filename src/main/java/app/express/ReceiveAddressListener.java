/*
 * Handles clicks on the receiving-address field by opening the address-book route in pick mode 1.
 * The chosen address goes to a SenderAddressResultCallback, which wraps a
 * ReceiveAddressChangeHandler holding the activity, the shared express-type reference, the receive
 * data and the address.
 */
package app.express;

import android.view.View;

import com.didi.drouter.router.Request;
import com.norritix.zp.data.model.ExpressAddress;
import com.norritix.zp.data.model.ReceiveGoodsData;
import com.norritix.zp.ui.flow.ReservationExpressActivity;

import runtime.ObjectRef;

/**
 * 收件地址点击监听
 */
public final class ReceiveAddressListener implements View.OnClickListener {
    public final ReservationExpressActivity activity;
    public final ObjectRef<String> expressType;
    public final ReceiveGoodsData receiveData;
    public final ExpressAddress addr;

    public ReceiveAddressListener(ReservationExpressActivity activity, ObjectRef<String> expressType, ReceiveGoodsData receiveData, ExpressAddress addr) {
        this.activity = activity;
        this.expressType = expressType;
        this.receiveData = receiveData;
        this.addr = addr;
    }

    @Override
    public final void onClick(View view) {
        ObjectRef<String> expressType = this.expressType;
        ReceiveGoodsData data = this.receiveData;
        ReceiveAddressChangeHandler handler = new ReceiveAddressChangeHandler(this.activity, expressType, data, addr);
        // Unlike the sending-address listener, this passes no preselected address and always
        // navigates, whatever the current state.
        Request.build("norritix://app/app/address_book").putExtra("choose_address", 1).start(this.activity, new SenderAddressResultCallback(this.activity, handler));
    }
}
