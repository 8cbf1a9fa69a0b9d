/*
 * Lets the user enter or edit a shipping address (nickname, phone, region and detail) and returns
 * it to the caller through the activity result. The intent extras pick the mode: an optional
 * address to prefill, and an edit type that sets the layout, whether the region picker opens and
 * whether saving goes through AddressViewModel. The region picker and the save both start in
 * onClick and finish in the uiState observer. That observer opens the picker, or puts the saved
 * address into resultIntent and finishes.
 */
package com.norritix.zp.ui.settings.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import address.AddressCity
import address.AddressProvince
import com.didi.drouter.annotation.Router
import com.norritix.zp.R
import com.norritix.zp.data.model.Address
import app.address.AddressEditActivityBase
import app.address.AddressLinkagePicker
import com.norritix.zp.databinding.ActivityAddressEditBinding
import extras.getIntExtraOrDefault
import kotlinx.coroutines.launch
import app.picker.AddressPickListener
import app.ext.showToast
import app.util2.ToastUtils

@Router(scheme = "norritix", host = "app", path = "/app/address_edit")
class AddressEditActivity : AddressEditActivityBase(), View.OnClickListener, AddressPickListener {
    private lateinit var mBinding: ActivityAddressEditBinding
    /**
     * Null when adding a new address; when present, its fields prefill the form and its id is
     * carried into the saved Address.
     */
    private val editAddress: Address? by lazy { intent.getParcelableExtra("edit_address") }
    /**
     * Falls back to -1 when the extra is missing; -1 makes the save hand the address straight back
     * to the caller instead of calling the view model.
     */
    private val editType: Int by lazy { intent.getIntExtraOrDefault("address_edit_type", -1) }
    /**
     * Filled with either "addAddress" or "updateAddress" before finishing; it stays empty when the
     * user leaves without saving.
     */
    private val resultIntent = Intent()
    private val viewModel: AddressViewModel by viewModels()

    /**
     * Every exit reports RESULT_OK, including a plain back press, so callers must tell a save
     * apart by the extras in the intent.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK, resultIntent)
        super.finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.region -> {
                // Only edit type 2 may change the region; the region data arrives later as
                // uiState.dataSource, which dismisses the loading indicator and opens the picker.
                if (editType == 2) {
                    showLoading()
                    viewModel.viewModelScope.launch {
                        viewModel.getRegionData("https://cdn.app.example/static/cityList.json")
                    }
                } else {
                    showToast("无法修改省市区哦~")
                }
            }
            R.id.cont -> {
                val nickname = mBinding.nickname.contentEdit
                if (nickname.isEmpty()) {
                    ToastUtils.showToastRes(R.string.input_nickname)
                    return
                }
                val phone = mBinding.phone.contentEdit
                if (phone.isBlank()) {
                    ToastUtils.showToastRes(R.string.input_phone_check)
                    return
                }
                // Mobile numbers: 11 digits, starting with 1 and a second digit of at least 3
                if (phone.length == 11 && phone.startsWith("1") && (phone[1].digitToIntOrNull() ?: -1) >= 3) {
                    // The region text must be "province city district" separated by single spaces,
                    // the form written in onCreate and onAddressSelected; any other part count is
                    // rejected.
                    val addressText = mBinding.region.content.split(" ")
                    if (addressText.size != 3) {
                        ToastUtils.showToastRes(R.string.address_pick_error_toast)
                        return
                    }
                    val detailAddress = mBinding.detailAddress.contentEdit
                    if (detailAddress.isEmpty()) {
                        ToastUtils.showToastRes(R.string.input_detail_address)
                        return
                    }
                    // Status 1 means the default address and 2 means not default, the same value
                    // onCreate reads back; the id stays null for a new address.
                    val newAddress = Address(
                        addressText[0], addressText[1], addressText[2], detailAddress,
                        phone, nickname, if (mBinding.defaultAddress.isChecked) 1 else 2,
                        editAddress?.id
                    )
                    if (editType == -1) {
                        resultIntent.putExtra("updateAddress", newAddress)
                        finish()
                        return
                    }
                    // The loading indicator stays up until uiState reports updateSuccess or
                    // updateError.
                    showLoading()
                    viewModel.updateAddress(newAddress)
                    return
                }
                // Reached only when the phone is non-blank but fails the format check above.
                showToast("手机号码错误")
            }
            R.id.default_address -> {
                mBinding.defaultAddress.isChecked = !mBinding.defaultAddress.isChecked
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAddressEditBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitleText(R.string.address)
        mBinding.defaultAddress.setOnClickListener(this)
        mBinding.nickname.setOnClickListener(this)
        mBinding.phone.setOnClickListener(this)
        mBinding.detailAddress.setOnClickListener(this)
        mBinding.defaultAddress.setOnClickListener(this)
        mBinding.cont.setOnClickListener(this)
        mBinding.region.setOnClickListener(this)
        mBinding.nickname.setEditLength(10)
        mBinding.nickname.setMaxLine(1)
        mBinding.nickname.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        mBinding.phone.setInputType(InputType.TYPE_CLASS_NUMBER)
        mBinding.phone.setEditLength(11)
        // Types 1 and -1 grey out the region row and hide its icon; -1 also hides the default
        // toggle; any other type shows the toggle already checked and uses the second button
        // label.
        when (editType) {
            1 -> {
                mBinding.defaultAddress.visibility = View.VISIBLE
                mBinding.region.setContentColorByRes(R.color.grey_dark)
                mBinding.region.setContentIcon(false)
                mBinding.cont.setText(R.string.cont1)
            }
            -1 -> {
                mBinding.defaultAddress.visibility = View.GONE
                mBinding.region.setContentColorByRes(R.color.grey_dark)
                mBinding.region.setContentIcon(false)
                mBinding.cont.setText(R.string.cont1)
            }
            else -> {
                mBinding.defaultAddress.visibility = View.VISIBLE
                mBinding.defaultAddress.isChecked = true
                mBinding.cont.setText(R.string.cont2)
            }
        }
        // Runs after the mode setup, so a prefilled address's status overrides the default check
        // set in the else branch.
        editAddress?.let {
            mBinding.nickname.setContentEdit(it.nickname)
            mBinding.phone.setContentEdit(it.phone)
            mBinding.region.setContent("${it.province} ${it.city} ${it.district}")
            mBinding.detailAddress.setContentEdit(it.address)
            mBinding.defaultAddress.isChecked = it.status == 1
        }
        // Each field is read through getContentIfNotHandled, and a branch acts only when that
        // returns a value.
        viewModel.uiState.observe(this) { uiState ->
            uiState ?: return@observe
            uiState.dataSource?.getContentIfNotHandled()?.let {
                dismissLoading()
                val regionText = mBinding.region.content.split(" ")
                val builder = AddressLinkagePicker(this)
                builder.initAddress(it)
                // The picker is preselected only when the current region text splits into exactly
                // three parts.
                if (regionText.size == 3) {
                    val wheelLayout = builder.wheelLayout
                    wheelLayout.selectedProvince = regionText[0]
                    wheelLayout.selectedCity = regionText[1]
                    wheelLayout.selectedCounty = regionText[2]
                }
                builder.linkageListener = this
                builder.show()
            }
            uiState.dataSourceError?.getContentIfNotHandled()?.let {
                dismissLoading()
                showToast(it)
            }
            uiState.updateSuccess?.getContentIfNotHandled()?.let {
                dismissLoading()
                // The result key depends on whether an address was passed in: "addAddress" for a
                // new one, "updateAddress" for an edit.
                if (editAddress == null) {
                    resultIntent.putExtra("addAddress", it)
                } else {
                    resultIntent.putExtra("updateAddress", it)
                }
                finish()
            }
            uiState.updateError?.getContentIfNotHandled()?.let {
                dismissLoading()
                showToast(it)
            }
        }
    }

    /**
     * Writes the space-separated form that the splits in onClick and the uiState observer expect.
     */
    override fun onAddressSelected(province: AddressProvince, city: AddressCity, county: String) {
        mBinding.region.setContent("${province.name} ${city.name} $county")
    }

}
