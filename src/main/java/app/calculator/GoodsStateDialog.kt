/*
 * Shows a dialog for one order whose id comes from the fragment arguments, and closes at once if
 * that id is empty. onCreateView inflates the layout, checks that each required child view exists
 * and keeps them in a binding. onViewCreated then puts two click listeners on that binding. One of
 * them launches giveUpGoods for the order in the view model's scope. The fragment also observes
 * goodsStateLiveData with a GiveUpGoodsStateHandler. The binding lives only from onCreateView to
 * onDestroyView.
 */
package app.calculator

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import app.click2.ClickDispatcher2
import app.textfield.ClickActionListener

import com.norritix.zp.ui.flow.state.GoodsStateListViewModel

import ui.binding.ProfileItemBinding

class GoodsStateDialog : ActivityComponent() {
    private val viewModel: GoodsStateListViewModel by viewModels()
    /**
     * Read once, on first access; a missing argument or null value becomes an empty string, which
     * onViewCreated treats as the signal to dismiss.
     */
    private val orderId by lazy { arguments?.getString("order_id")?:"" }
    /**
     * Set only when every lookup in onCreateView succeeds and cleared in onDestroyView; the !! in
     * onViewCreated relies on onCreateView having run first.
     */
    private var binding: ProfileItemBinding? = null
    override fun onStart() {
        super.onStart()
        // The window takes 80% of the screen width, e.g. 1080 px gives 864 px; if there is no
        // dialog or window, the safe calls skip the resize.
        val width = (requireContext().resources.displayMetrics.widthPixels * 0.8F).toInt()
        val height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width,height)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Taps outside do not close the dialog, and the transparent window background lets the
        // layout's own background show.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(2131492974, null, false)
        // Each required view is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131296466
        val labelText = ViewBindings.findChildViewById(view, 2131296466) as TextView?
        if (labelText != null) {
            missingId = 2131296518
            val nameText = ViewBindings.findChildViewById(view, 2131296518) as TextView?
            if (nameText != null) {
                missingId = 2131296526
                if ((ViewBindings.findChildViewById(view, 2131296526) as TextView?) != null) {
                    missingId = 2131297548
                    val captionText = ViewBindings.findChildViewById(view, 2131297548) as TextView?
                    if (captionText != null) {
                        // The cast assumes the inflated root is a ConstraintLayout; any other root
                        // type throws ClassCastException here.
                        val root = view as ConstraintLayout
                        binding = ProfileItemBinding(root, labelText, nameText, captionText)
                        return root
                    }
                }
            }
        }
        // missingId still holds the id whose lookup failed, so the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning before touching the binding means no listeners or observer are set up for a
        // dialog without an order id.
        if (orderId.isEmpty()){
            dismiss()
            return
        }
        binding!!.run {
            second.setOnClickListener(ClickActionListener(9, this@GoodsStateDialog))
            // viewModelScope outlives the dialog's view, so the call keeps running until the view
            // model is cleared.
            third.setOnClickListener { viewModel.viewModelScope.launch { viewModel.giveUpGoods(orderId) } }
        }
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and resume with a
        // new view.
        viewModel.goodsStateLiveData.observe(viewLifecycleOwner, GiveUpGoodsStateHandler(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object{
        const val EMPTY_FLAG = 0
    }
}
