// Stand-in for the three linked wheels of the region picker library (AndroidPicker's
// LinkageWheelLayout, which no registry serves), under the name the app reaches it by.
package com.norritix.zp.ui.settings.address.view;

import android.content.Context;
import android.widget.LinearLayout;

import app.linkage.LinkageData;
import app.picker.WheelSelectListener;

/**
 * Three wheels side by side (province, city, district): choosing in one wheel refills the ones
 * after it. The values set before the data (selectedProvince …, by label) are preselected when it
 * comes.
 */
public class LinkageWheelLayout extends LinearLayout implements WheelSelectListener {
    private final WheelView firstWheelView;
    private final WheelView secondWheelView;
    private final WheelView thirdWheelView;
    private LinkageData data;
    private String selectedProvince;
    private String selectedCity;
    private String selectedDistrict;

    public LinkageWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        firstWheelView = addWheel(context);
        secondWheelView = addWheel(context);
        thirdWheelView = addWheel(context);
    }

    private WheelView addWheel(Context context) {
        WheelView wheel = new WheelView(context);
        wheel.setOnWheelSelectedListener(this);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public WheelView getThirdWheelView() {
        return thirdWheelView;
    }

    /** Fills the wheels, preselecting the values set before (the first item where none matches). */
    public void setData(LinkageData data) {
        this.data = data;
        int first = Math.max(0, data.findFirstIndex(selectedProvince));
        firstWheelView.setData(data.provideFirstData(), first);
        int second = Math.max(0, data.findSecondIndex(first, selectedCity));
        secondWheelView.setData(data.linkageSecondData(first), second);
        int third = Math.max(0, data.findThirdIndex(first, second, selectedDistrict));
        thirdWheelView.setData(data.linkageThirdData(first, second), third);
    }

    @Override
    public void onWheelSelected(WheelView wheelView, int index) {
        if (data == null) return;
        int first = firstWheelView.getCurrentPosition();
        if (wheelView == firstWheelView) {
            secondWheelView.setData(data.linkageSecondData(first), 0);
        }
        if (wheelView == firstWheelView || wheelView == secondWheelView) {
            thirdWheelView.setData(data.linkageThirdData(first, secondWheelView.getCurrentPosition()), 0);
        }
    }

    public String getSelectedProvince() {
        return selectedProvince;
    }

    public void setSelectedProvince(String value) {
        selectedProvince = value;
    }

    public String getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(String value) {
        selectedCity = value;
    }

    public String getSelectedDistrict() {
        return selectedDistrict;
    }

    public void setSelectedDistrict(String value) {
        selectedDistrict = value;
    }

    // The same values under the other names callers use.

    public String getSelectedCounty() {
        return selectedDistrict;
    }

    public void setSelectedCounty(String value) {
        selectedDistrict = value;
    }

    public String getProvince() {
        return selectedProvince;
    }

    public void setProvince(String value) {
        selectedProvince = value;
    }

    public String getCity() {
        return selectedCity;
    }

    public void setCity(String value) {
        selectedCity = value;
    }

    public String getDistrict() {
        return selectedDistrict;
    }

    public void setDistrict(String value) {
        selectedDistrict = value;
    }
}
