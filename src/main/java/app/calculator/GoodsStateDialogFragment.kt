/*
 * Confirms closing the goods whose id comes from the "goods_id" argument. The view lookup,
 * transparent 80%-width window and binding lifetime follow the same pattern as the booking dialog.
 * Tapping the action view launches closeGoods on GoodsStateListViewModel. The stateLiveData
 * observer turns each state into UI: a loading indicator while in progress, then either a success
 * path that posts a fragment result and dismisses, or an error path that shows the message and
 * leaves the dialog open.
 */
package app.calculator

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import ui.binding.TripleTextBinding
import com.norritix.zp.R
import com.norritix.zp.ui.flow.state.GoodsStateListViewModel
import app.ext.showToast
import kotlinx.coroutines.launch
import app.util2.ToastUtils

class GoodsStateDialogFragment : BaseStateDialogFragment() {

    companion object {
        /**
         * A listener registered under this key on the parent fragment manager receives an empty
         * bundle once closing succeeds.
         */
        const val FRAGMENT_RESULT_KEY = "close_goods"
    }

    private var binding: TripleTextBinding? = null
    val viewModel: GoodsStateListViewModel by viewModels()
    /**
     * This is empty when the arguments or the key are missing, which makes onViewCreated dismiss
     * immediately.
     */
    val goodsId: String by lazy { arguments?.getString("goods_id") ?: "" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        val root = inflater.inflate(R.layout.dialog_close_goods, null, false)
        val titleView = ViewBindings.findChildViewById(root, R.id.titleView) as TextView? ?: throw missingView(root, R.id.titleView)
        val actionView = ViewBindings.findChildViewById(root, R.id.actionView) as TextView? ?: throw missingView(root, R.id.actionView)
        val subtitleView = ViewBindings.findChildViewById(root, R.id.subtitleView) as TextView? ?: throw missingView(root, R.id.subtitleView)
        // The cancel view is only checked for presence; it is neither stored nor given a click
        // listener.
        ViewBindings.findChildViewById(root, R.id.cancelView) as TextView? ?: throw missingView(root, R.id.cancelView)
        binding = TripleTextBinding(
            root as ConstraintLayout,
            titleView,
            subtitleView,
            actionView,
            1
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The width is 80% of the screen, so 1080 px gives 864 px, and the height wraps the
        // content.
        dialog?.window?.setLayout((requireContext().resources.displayMetrics.widthPixels * 0.8f).toInt(), ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (goodsId.isEmpty()){
            dismiss()
            return
        }
        binding!!.titleView.setOnClickListener { dismiss() }
        binding!!.actionView.setOnClickListener {
            viewModel.viewModelScope.launch {
                viewModel.closeGoods(goodsId)
            }
        }
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, matching
        // the binding's lifetime.
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // Loading is hidden only by the success or error branches below, so a state with
            // showProgress and neither outcome leaves it showing.
            if (it.showProgress) showLoading()
            it.closeGoodsSuccess?.apply {
                // The event is skipped if it was already handled or getContentIfNotHandled yields
                // null, so the toast, result and dismissal follow only a fresh event.
                if (hasBeenHandled || getContentIfNotHandled() == null) return@apply
                hideLoading()
                ToastUtils.showToastRes(R.string.close_goods_successfully)
                parentFragmentManager.setFragmentResult(FRAGMENT_RESULT_KEY, bundleOf())
                // The state-loss variant keeps dismissal from throwing if the fragment state is
                // already saved when the result arrives.
                dismissAllowingStateLoss()
            }
            it.closeGoodsError?.apply {
                // Unlike success, an error keeps the dialog open, so the action can be tapped
                // again.
                if (hasBeenHandled) return@apply
                getContentIfNotHandled()?.let {msg ->
                    hideLoading()
                    showToast(this@GoodsStateDialogFragment, msg)
                }
            }
        }
    }
}

private fun missingView(root: View, id: Int) =
    NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
