package app.address;

import com.norritix.zp.ui.settings.address.view.LinkageWheelLayout;

import app.address.data.AddressLinkageData;
import app.picker.AddressPickListener;
import app.linkage.LinkageData;
import app.linkage.LinkagePicker;
import app.picker.WheelPickerDialogBase;
import app.source.StringSource;

/**
 * Wheel picker dialog for choosing an address through linkage data.
 */
public final class AddressLinkagePicker extends WheelPickerDialogBase
		implements LinkagePicker {
	public LinkageWheelLayout wheelLayout;
	public LinkageData linkageData;
	public AddressPickListener linkageListener;
	public StringSource linkageAdapter;
	public int selectedIndex = 0;

	/**
	 * Each call replaces the data and source and resets the selection to the first item.
	 */
	public final void initAddress(String path) {
		AddressLinkageData address = new AddressLinkageData();
		selectedIndex = 0;
		StringSource value = new StringSource(path);
		linkageAdapter = value;
		linkageData = address;
	}
}
