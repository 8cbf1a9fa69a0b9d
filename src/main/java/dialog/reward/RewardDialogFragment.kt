/*
 * Runs the reward payment inside a dialog. The chosen amount and pay type are kept in two fields,
 * and the pay button reads them when it is tapped and asks RewardViewModel to create the order.
 * The rewardResult state drives the rest: a created order is paid through PayUtils in a coroutine,
 * a paid order is checked on the server, and a confirmed order closes the dialog with a toast.
 * Each result is an Event, so a state replayed to a recreated view does not pay or toast a second
 * time.
 */
package dialog.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ext.showToast
import app.thirdparty.PayUtils
import com.norritix.zp.R
import com.norritix.zp.databinding.DialogRewardBinding
import com.norritix.zp.dialog.mine.RewardViewModel
import com.norritix.zp.utils.third.LoginType
import kotlinx.coroutines.launch

/**
 * 打赏: pick an amount and WeChat or Alipay; the order is created, paid in the pay app, then
 * checked. A cancelled payment leaves the dialog open to pay again.
 */
class RewardDialogFragment : BaseFragment() {

    private val viewModel by viewModels<RewardViewModel>()
    private var binding: DialogRewardBinding? = null
    /**
     * Starts at the first amount, which matches the first amount view being preselected in
     * onViewCreated.
     */
    private var amount = AMOUNTS[0]
    /**
     * Defaults to WeChat, which matches wechatPay being preselected in onViewCreated.
     */
    private var payType = LoginType.WECHAT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogRewardBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView sets binding just before this runs, and only onDestroyView clears it.
        val binding = binding!!
        val amountViews = listOf(binding.amountFirst, binding.amountSecond, binding.amountThird)
        // The three views take AMOUNTS by index, so AMOUNTS needs at least three entries. For
        // example, a tap on the second view sets amount to 5 and selects only that view.
        amountViews.forEachIndexed { index, textView ->
            textView.text = getString(R.string.reward_amount, AMOUNTS[index])
            textView.isSelected = index == 0
            textView.setOnClickListener {
                amount = AMOUNTS[index]
                amountViews.forEach { it.isSelected = it === textView }
            }
        }
        binding.wechatPay.isSelected = true
        binding.wechatPay.setOnClickListener { choosePayType(LoginType.WECHAT) }
        binding.alipay.setOnClickListener { choosePayType(LoginType.ALIPAY) }
        binding.payButton.setOnClickListener { viewModel.createRewardOrder(payType, amount) }

        viewModel.rewardResult.observe(viewLifecycleOwner) { state ->
            if (state.showProgress) showLoading()
            state.createPayOrderSuccess?.getContentIfNotHandled()?.let { order ->
                hideLoading()
                // Paying suspends while the pay app runs. Only a payment reported as paid goes on
                // to the server check, and otherwise the dialog stays open.
                lifecycleScope.launch {
                    val paid = PayUtils.pay(order.payType, order.payInfo, requireActivity()) {
                        // Reads the fragment's binding field with null checks, because
                        // onDestroyView may have cleared it by the time the pay app returns.
                        this@RewardDialogFragment.binding?.payButton?.setText(R.string.reward_pay_again)
                    }
                    if (paid) viewModel.checkPayOrder(order.payOrderId)
                }
            }
            state.createPayOrderError?.getContentIfNotHandled()?.let {
                hideLoading()
                showToast(requireContext(), it)
            }
            state.checkOrderSuccess?.getContentIfNotHandled()?.let {
                hideLoading()
                showToast(requireContext(), getString(R.string.reward_success))
                // The dialog closes only after the server has confirmed the order.
                dismiss()
            }
            state.checkOrderError?.getContentIfNotHandled()?.let {
                hideLoading()
                showToast(requireContext(), it)
            }
        }
    }

    private fun choosePayType(type: LoginType) {
        payType = type
        binding?.wechatPay?.isSelected = type == LoginType.WECHAT
        binding?.alipay?.isSelected = type == LoginType.ALIPAY
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later callbacks that reach the views through binding find null and do nothing.
        binding = null
    }

    companion object {
        /** The amounts offered, in yuan. */
        private val AMOUNTS = intArrayOf(2, 5, 10)
    }
}
