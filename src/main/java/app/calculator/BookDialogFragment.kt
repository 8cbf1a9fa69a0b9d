/*
 * Shows an 80%-width confirmation dialog for booking the goods whose id comes from the "goods_id"
 * argument. onCreateView inflates the layout and builds the binding, and onStart sizes the window.
 * onViewCreated fills the subtitle, wires the buttons and forwards each state of the view model to
 * a DialogStateHandler built around this fragment. The binding exists only between onCreateView
 * and onDestroyView, so the !! reads are valid only in that span.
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import ui.binding.TripleTextBinding
import com.norritix.zp.R
import com.norritix.zp.ui.goods.BookViewModel
import kotlinx.coroutines.launch
import app.util3.ViewScreenUtils

class BookDialogFragment : BaseBookDialogFragment() {

    private var binding: TripleTextBinding? = null
    private val viewModel: BookViewModel by viewModels()
    /**
     * This is empty when the arguments or the key are absent, and onViewCreated then dismisses at
     * once.
     */
    private val goodsId: String by lazy { arguments?.getString("goods_id") ?: "" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Outside taps are ignored, and colour value 0 makes the window background fully
        // transparent so only the layout draws.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        val root = inflater.inflate(R.layout.custom_triple_text_dialog, null, false)
        val titleView = ViewBindings.findChildViewById(root, R.id.titleView) as TextView? ?: throw missingView(root, R.id.titleView)
        val actionView = ViewBindings.findChildViewById(root, R.id.actionView) as TextView? ?: throw missingView(root, R.id.actionView)
        val subtitleView = ViewBindings.findChildViewById(root, R.id.subtitleView) as TextView? ?: throw missingView(root, R.id.subtitleView)
        // The cancel view is only checked for presence, so a layout without it throws here, but
        // the view is not kept or wired.
        ViewBindings.findChildViewById(root, R.id.cancelView) as TextView? ?: throw missingView(root, R.id.cancelView)
        binding = TripleTextBinding(
            root as ConstraintLayout,
            titleView,
            subtitleView,
            actionView,
            0
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, since the fragment instance can outlive its view.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart has shown the dialog, so the size applies to the shown window;
        // a 1080 px wide screen gives 864 px.
        dialog?.window?.setLayout((requireContext().resources.displayMetrics.widthPixels * 0.8f).toInt(), ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (goodsId.isEmpty()){
            dismiss()
            return
        }
        val text = getString(R.string.chat_to_confirm_book)
        val str = getString(R.string.chat_to_confirm_book)
        // Highlights the last 10 characters, so a 30-character string gets the range 20 to 30.
        val span = ViewScreenUtils.highlightRange(s = str, start = text.length - 10, end = text.length)
        binding!!.subtitleView.text = span

        binding!!.titleView.setOnClickListener { dismiss() }
        binding!!.actionView.setOnClickListener {
            viewModel.viewModelScope.launch {
                viewModel.getBook(goodsId)
            }
        }
        viewModel.state.observe(viewLifecycleOwner, DialogStateHandler(this))
    }
}

/**
 * The helper is file-private, so the same-named helpers in the other files do not clash.
 */
private fun missingView(root: View, id: Int) =
    NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
