/*
 * Shows a hint dialog for a goods id or an order id from the arguments, inflating
 * dialog_goods_hint and wrapping its views in a binding. With a goods id the button leads to
 * deleting the goods through GoodsStateListViewModel, and with only an order id it just closes.
 * The view model's state LiveData then drives loading, a success toast with an empty
 * "delete_goods" fragment result and dismissal, or an error message. The binding exists only
 * between onCreateView and onDestroyView.
 */
package app.calculator

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.ext.showMessage
import app.util2.ToastUtils
import com.norritix.zp.R
import com.norritix.zp.ui.flow.state.GoodsStateListViewModel
import kotlinx.coroutines.launch
import ui.binding.ActivityAddressBookBinding

/**
 * 传入 goods_id 或 order_id，根据传入的参数显示不同的提示
 */
class GoodsDetailDialog : BaseGoodsDialogFragment() {
    /**
     * Read lazily once from the arguments, and null when the key is absent.
     */
    val goodsId by lazy { arguments?.getString("goods_id") }
    val orderId by lazy { arguments?.getString("order_id") }
    val viewModel by viewModels<GoodsStateListViewModel>()

    private var binding: ActivityAddressBookBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Inflated with a null parent, so the root's layout params are ignored, and the root must
        // be a ConstraintLayout for the cast below.
        val view = inflater.inflate(R.layout.dialog_goods_hint, null, false)
        val tv_id = view.findViewById<TextView>(R.id.tv_id)
        val tv_msg = view.findViewById<TextView>(R.id.tv_msg)
        val btn_cancel = view.findViewById<TextView>(R.id.btn_cancel)
        val btn_ok = view.findViewById<TextView>(R.id.btn_ok)
        // 找不到必需的控件时，报告第一个缺失的 id
        val missingId = when {
            tv_id == null -> R.id.tv_id
            tv_msg == null -> R.id.tv_msg
            btn_cancel == null -> R.id.btn_cancel
            btn_ok == null -> R.id.btn_ok
            else -> null
        }
        if (missingId != null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = ActivityAddressBookBinding(
            view as ConstraintLayout,
            tv_id,
            tv_msg,
            btn_cancel,
            btn_ok,
            3
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so no views are held after they are destroyed, and any later binding!! would
        // throw.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // For example, on a 1080-pixel-wide screen the dialog becomes 864 pixels wide, with its
        // height following the content, and this is set in onStart once the dialog window exists.
        val width = 0.8f * requireContext().resources.displayMetrics.widthPixels
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without either id there is nothing to show, so the dialog closes at once.
        if (goodsId == null && orderId == null) {
            dismiss()
            return
        }
        // A goods id takes precedence when both ids are given.
        if (goodsId != null) {
            binding!!.btnOk.setText(R.string.shop_delete_goods_provider)
            binding!!.btnCancel.setOnClickListener { btnDeleteGoods() }
        }
        else if (orderId != null) {
            binding!!.btnOk.setText(R.string.shop_cannnot_delete_goods_seller)
            binding!!.btnCancel.setOnClickListener { dismiss() }
        }
        binding!!.ivClose.setOnClickListener { dismiss() }
        // Observed with the view lifecycle, so updates stop once the view is destroyed and the
        // binding is null.
        viewModel.stateLiveData.observe(viewLifecycleOwner, Observer { it ->
            if (it == null) return@Observer
            // Loading is hidden only in the success or error branch, so a state with progress and
            // neither result keeps it showing.
            if (it.showProgress) { showLoading() }
            if (it.deleteGoodsSuccess?.hasBeenHandled == false && it.deleteGoodsSuccess?.getContentIfNotHandled() != null) {
                hideLoading()
                ToastUtils.showToastRes(R.string.shop_delete_goods_succeed_subtitle)
                parentFragmentManager.setFragmentResult(
                    "delete_goods",
                    Bundle()
                )
                dismissAllowingStateLoss()
            }
            if (it.deleteGoodsError?.hasBeenHandled == false) {
                val msg = it.deleteGoodsError?.getContentIfNotHandled()
                if (msg != null) {
                    hideLoading()
                    showMessage(msg)
                }
            }
        })
    }

    private fun btnDeleteGoods() {
        // No result is read here, and success or failure is handled by the stateLiveData observer
        // above.
        viewModel.viewModelScope.launch { viewModel.deleteGoods(goodsId) }
    }
}
