/*
 * Shows the dialog_goods_state layout for an order id from the arguments and, while its view model
 * has no state yet, asks GoodsStateListViewModel to confirm receipt of that order's goods. State
 * updates go to a ReceivedGoodsStateHandler bound to this dialog for the view's lifetime.
 */
package app.calculator

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.norritix.zp.R
import com.norritix.zp.ui.flow.state.GoodsStateListViewModel
import kotlinx.coroutines.launch

/**
 * 需要传入 order_id，为空时直接关闭
 */
class OrderGoodsStateDialog : BaseDialogFragment2() {
    /**
     * A missing order_id becomes an empty string, which makes onViewCreated dismiss the dialog.
     */
    private val orderId by lazy { arguments?.getString("order_id") ?: "" }
    private val viewModel by viewModels<GoodsStateListViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.dialog_goods_state, null, false)
            ?: throw NullPointerException("rootView")
        return view as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The width is 80% of the screen width in pixels, truncated, and the height wraps the
        // content.
        val width = 0.8f * requireContext().resources.displayMetrics.widthPixels
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (orderId.isEmpty()) {
            dismiss()
            return
        }
        // Tied to viewLifecycleOwner, so the handler stops receiving states once the view is
        // destroyed.
        viewModel.stateLiveData.observe(viewLifecycleOwner, Observer(ReceivedGoodsStateHandler(this)))
        // Sent only by a view model without state: a view recreated on the same view model does not
        // request confirmation again, a dialog restored with a new view model still does.
        if (viewModel.stateLiveData.value == null) {
            // The coroutine runs in the view model's scope and is cancelled when that view model
            // is cleared.
            viewModel.viewModelScope.launch { viewModel.confirmReceivedGoods(orderId) }
        }
    }
}
