/*
 * Wheel-picker dialog for choosing an address from linked wheels. Callers hand the raw city text
 * to initAddress, which wraps it in a StringSource. When initData runs, that text is parsed into a
 * fresh AddressLinkageData and set on the LinkageWheelLayout made in the constructor, which is
 * also the dialog body. The pick listener is only stored here.
 */
package app.address;

import com.norritix.zp.ui.settings.address.view.LinkageWheelLayout;

import app.address.data.AddressLinkageData;
import app.picker.AddressPickListener;
import app.linkage.LinkageData;
import app.linkage.LinkagePicker;
import app.picker.WheelPickerDialogBase;
import app.source.StringSource;

public final class AddressLinkagePicker extends WheelPickerDialogBase
		implements LinkagePicker {
	public LinkageWheelLayout wheelLayout;
	public LinkageData linkageData;
	public AddressPickListener linkageListener;
	public StringSource linkageAdapter;
	public int selectedIndex = 0;

	public AddressLinkagePicker(android.app.Activity activity) {
		super(activity);
		wheelLayout = new LinkageWheelLayout(activity);
	}

	/** The wheels are the picker's body. */
	@Override
	protected android.view.View createBodyView() {
		return wheelLayout;
	}

	/** The city list given to initAddress fills the wheels when the dialog is made. */
	@Override
	protected void initData() {
		AddressLinkageData data = new AddressLinkageData();
		// Without a prior initAddress call the adapter is null, so parse receives null.
		data.parse(linkageAdapter == null ? null : linkageAdapter.getText());
		linkageData = data;
		wheelLayout.setData(data);
	}

	/** The listener under the name some callers use. */
	public AddressPickListener getOnLinkageListener() {
		return linkageListener;
	}

	public void setOnLinkageListener(AddressPickListener listener) {
		linkageListener = listener;
	}

	public final void initAddress(String path) {
		AddressLinkageData address = new AddressLinkageData();
		selectedIndex = 0;
		StringSource value = new StringSource(path);
		linkageAdapter = value;
		linkageData = address;
	}
}
