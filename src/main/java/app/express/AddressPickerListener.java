/*
 * Handles clicks on the sending-address field of the express reservation screen by opening the
 * address-book route in a pick mode derived from this listener's mode. The activity's current
 * address is passed as the preselected default. The result is handed to a
 * ReceiverAddressResultCallback that wraps a SendAddressChangeHandler built from the same
 * activity, shared express-type reference, send data and address.
 */
package app.express;

import android.view.View;

import com.didi.drouter.router.Request;
import com.norritix.zp.data.model.ExpressAddress;
import com.norritix.zp.data.model.SendGoodsData;
import com.norritix.zp.ui.flow.ReservationExpressActivity;

import runtime.ObjectRef;

/**
 * 寄件地址点击监听
 */
public final class AddressPickerListener implements View.OnClickListener {
    /**
     * Only 2 and 3 lead to navigation; they become pick modes 1 and 2, and any other value makes
     * the click do nothing.
     */
    public final int mode;
    public final ReservationExpressActivity activity;
    public final ObjectRef<String> expressType;
    public final SendGoodsData sendData;
    public final ExpressAddress address;

    public AddressPickerListener(ReservationExpressActivity activity, int mode, ObjectRef<String> expressType, SendGoodsData sendData, ExpressAddress addr) {
        this.activity = activity;
        this.mode = mode;
        this.expressType = expressType;
        this.sendData = sendData;
        this.address = addr;
    }

    @Override
    public final void onClick(View view) {
        ReservationExpressActivity this$0 = this.activity;
        ObjectRef<String> expressType = this.expressType;
        SendGoodsData data = this.sendData;

        // Read on every click rather than at construction, so the default reflects whatever
        // address the activity holds at that moment.
        ExpressAddress currentAddress = this$0.getAddress();
        SendAddressChangeHandler SendAddressChangeHandler =
                new SendAddressChangeHandler(activity, expressType, data, address);
        // Stays null for unmapped modes. For example, mode 5 leaves it null, and the condition
        // below then skips the route.
        Integer pickMode = null;
        switch (mode) {
            case 2:
                pickMode = 1;
                break;
            case 3:
                pickMode = 2;
                break;
        }
        // 选择模式为 2 且当前地址为空时不跳转
        if (pickMode != null && !(pickMode == 2 && currentAddress == null)) {
            Request.build("norritix://app/app/address_book")
                    .putExtra("choose_address", pickMode)
                    .putExtra("choose_default_address", currentAddress)
                    .start(activity, new ReceiverAddressResultCallback(activity, SendAddressChangeHandler));
        }
    }
}
