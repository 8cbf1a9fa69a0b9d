/*
 * Base for wheel picker dialogs that owns the cancel and confirm buttons and handles their clicks.
 * Cancel only dismisses the dialog. Confirm reads the current item of each of three wheels, passes
 * them to the address listener if one is set, and then dismisses.
 */
package app.picker;

import android.view.View;
import android.widget.TextView;

import com.norritix.zp.R;

import address.AddressCity;
import address.AddressProvince;
import app.address.AddressLinkagePicker;

public abstract class WheelPickerDialogBase extends PickerDialog implements View.OnClickListener {
    public TextView cancelButton;
    public TextView confirmButton;

    /**
     * Passes the activity straight to the picker dialog base.
     */
    protected WheelPickerDialogBase(android.app.Activity activity) {
        super(activity);
    }

    @Override
    public final void onClick(View view) {
        // Clicks from any view other than the two button ids do nothing.
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // Confirm assumes every subclass is an address linkage picker; any other subclass
            // would get a ClassCastException here.
            AddressLinkagePicker addressLinkagePicker = (AddressLinkagePicker) this;
            // With no listener set, confirm just closes the dialog without reading the wheels.
            if (addressLinkagePicker.linkageListener != null) {
                Object firstItem = addressLinkagePicker.wheelLayout.getFirstWheelView().getCurrentItem();
                Object secondItem =
                        addressLinkagePicker.wheelLayout.getSecondWheelView().getCurrentItem();
                // The first two items are cast to province and city, but the third wheel's item is
                // only turned into a string.
                String str =
                        addressLinkagePicker.wheelLayout.getThirdWheelView().getCurrentItem().toString();
                addressLinkagePicker.linkageListener.onAddressSelected(
                        (AddressProvince) firstItem, (AddressCity) secondItem, str);
            }
            // Runs whether or not a listener was notified.
            dismiss();
        }
    }
}
