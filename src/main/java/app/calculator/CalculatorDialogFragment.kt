/*
 * Shows a shipping price calculator dialog. The sender address and weight come from the arguments;
 * the user picks a receiving province, city and district and a courier, and the view model returns
 * the price. Tapping the address field asks the view model for city data, and the single observer
 * of calculatorResult opens the linkage picker with it. The picker calls back onAddressPicked,
 * which writes the three names joined by two spaces into the field. The calculate button splits
 * that text back into three parts to request the price, which the same observer formats.
 */
package app.calculator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import address.AddressCity
import address.AddressProvince
import app.address.AddressLinkagePicker
import app.context.AppContextHolder
import app.ext.showMessage
import app.picker.AddressPickListener
import app.ext.toast
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import com.norritix.zp.data.model.AddressInfo
import com.norritix.zp.data.model.ExpressAddress
import com.norritix.zp.data.model.ExpressPriceParam
import com.norritix.zp.dialog.goods.CalculatorViewModel
import kotlinx.coroutines.launch
import com.norritix.zp.databinding.FragmentCalculatorBinding
import app.dialog.HiltDialogFragment
import java.text.DecimalFormat

/**
 * 物流价格计算
 */
class CalculatorDialogFragment : HiltDialogFragment(), View.OnClickListener, AddressPickListener {
    private val viewModel by viewModels<CalculatorViewModel>()
    /**
     * Falls back to 0 when there are no arguments. It is divided by 1000 for the label and sent
     * unchanged in the price request.
     */
    private val weight by lazy { arguments?.getInt("weight") ?: INITIAL_VALUE }
    private val address by lazy { arguments?.getParcelable<ExpressAddress>("address") }
    /**
     * Only Factory sets this, and always to true. Without arguments the dialog starts with ZTO
     * visible and checked.
     */
    private val isPrivate by lazy { arguments?.getBoolean("is_private") ?: false }

    private var _binding: FragmentCalculatorBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it after _binding is cleared
     * throws.
     */
    private val binding get() = _binding!!

    companion object {
        const val INITIAL_VALUE = 0

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCalculatorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exactly one courier box starts checked. In the private case ZTO is hidden, so SF stays
        // the only choice.
        if (isPrivate) {
            binding.sfCheckBox.isChecked = true
            binding.zto.visibility = View.GONE
            binding.zto.isChecked = false
        } else {
            binding.sfCheckBox.isChecked = false
            binding.zto.visibility = View.VISIBLE
            binding.zto.isChecked = true
        }
        binding.sfCheckBox.setOnClickListener(this)
        binding.zto.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.calculateButton.setOnClickListener(this)
        binding.goodsDetail.setOnClickListener(this)
        // Integer division truncates, so a weight of 1500 shows as "1kg".
        binding.weightText.text = "${weight/1000}kg"

        // Each field is an event guarded by hasBeenHandled, so content that was already consumed
        // is not replayed when observation starts again.
        viewModel.calculatorResult.observe(viewLifecycleOwner) {
            it?.apply {
                if (dataSource != null && !dataSource.hasBeenHandled) {
                    dataSource.getContentIfNotHandled()?.let { city ->
                        hideLoading()
                        // Splits on the same two-space separator that onAddressPicked writes, so a
                        // picked address yields three parts.
                        val address = binding.goodsDetail.text.split(" ".repeat(2))
                        val addressPicker = AddressLinkagePicker(requireActivity())
                        addressPicker.initAddress(city)
                        // The wheels are preselected only when the field already holds a full
                        // picked address. Otherwise the picker opens at its defaults.
                        if (address.size == 3) {
                            val province = address[0]
                            val city = address[1]
                            val county = address[2]
                            addressPicker.wheelLayout.selectedProvince = province
                            addressPicker.wheelLayout.selectedCity = city
                            addressPicker.wheelLayout.selectedDistrict = county
                        }
                        addressPicker.linkageListener = this@CalculatorDialogFragment
                        addressPicker.show()
                    }
                }
                if (dataSourceError != null && !dataSourceError.hasBeenHandled) {
                    dataSourceError.getContentIfNotHandled()?.let { msg ->
                        hideLoading()
                        showMessage(msg)
                    }
                }
                if (getExpressPriceSuccess != null && !getExpressPriceSuccess.hasBeenHandled) {
                    getExpressPriceSuccess.getContentIfNotHandled()?.let { data ->
                        val price = data.price.toFloat() / 100
                        val decimalFormat = DecimalFormat("0.00")
                        binding.priceText.text = decimalFormat.format(price)
                    }
                }
                if (getExpressPriceError != null && !getExpressPriceError.hasBeenHandled) {
                    getExpressPriceError.getContentIfNotHandled()?.let { msg ->
                        showMessage(msg)
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.close_button -> {
                dismiss()
            }
            R.id.goods_detail -> {
                // The loading indicator is hidden only when city data or its error arrives through
                // the observer.
                showLoading()
                viewModel.viewModelScope.launch {
                    viewModel.getCityData("https://cdn.shop.example/static/cityList.json")
                }
            }
            // The two boxes act as a radio pair: each click forces its own box on and the other
            // off.
            R.id.sf_check_box -> {
                binding.sfCheckBox.isChecked = true
                binding.zto.isChecked = false
            }
            R.id.zto -> {
                binding.sfCheckBox.isChecked = false
                binding.zto.isChecked = true
            }
            R.id.calculate_button -> {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "goods_detail_click_calculate")
                // A field that doesn't split into exactly three parts shows the incomplete-address
                // toast and sends nothing.
                val address = binding.goodsDetail.text.split(" ".repeat(2))
                if (address.size == 3) {
                    // When the sender address argument is null, no request is made and no message
                    // is shown.
                    address@ this.address?.also {
                        val param = ExpressPriceParam(
                            expressType = if (binding.sfCheckBox.isChecked) "SF" else "ZTO",
                            weight = weight,
                            address = AddressInfo(
                                province = it.province,
                                city = it.city,
                                district = it.district
                            ),
                            receiveAddress = AddressInfo(
                                province = address[0],
                                city = address[1],
                                district = address[2]
                            )
                        )
                        viewModel.viewModelScope.launch {
                            viewModel.getExpressPrice(param)
                        }
                    }
                } else {
                    toast(R.string.address_incomplete)
                }
            }
        }
    }

    override fun onAddressPicked(province: AddressProvince, city: AddressCity, county: String) {
        // Defers the text change until the fragment is at least started, since the picker may
        // report back while it is not.
        lifecycleScope.launchWhenStarted {
            binding.goodsDetail.text = "${province.name}  ${city.name}  $county"
        }
    }

    object Factory {
        fun newInstance(weight: Int, address: ExpressAddress) = CalculatorDialogFragment().apply {
            val bundle = Bundle()
            bundle.putInt("weight", weight)
            bundle.putParcelable("address", address)
            bundle.putBoolean("is_private", true)
            arguments = bundle
        }
    }
}
