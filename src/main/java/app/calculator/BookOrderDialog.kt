/*
 * Shows a fixed-width booking dialog built from fragment arguments: the destination address in the
 * title and the price in the label. With no goods id it closes at once. Otherwise the close icon
 * dismisses it, label taps go to a ClickActionListener, and OfflineReceiveHandler receives each
 * state change from bookViewModel while the view lives.
 */
package app.calculator

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.di.AppViewModel
import com.norritix.zp.R
import com.norritix.zp.ui.goods.BookViewModel
import ui.binding.BottomBarBinding

class BookOrderDialog : BaseBookDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null access in onViewCreated
     * only holds between those two calls.
     */
    @JvmField var binding: BottomBarBinding? = null
    @JvmField var callback: AppViewModel? = null

    val bookViewModel: BookViewModel by viewModels()
    /**
     * Missing arguments give an empty string, which onViewCreated treats as the signal to dismiss.
     */
    val goodsId: String by lazy { arguments?.getString("goods_id") ?: "" }
    val price: Int by lazy { arguments?.getInt("price") ?: 0 }
    private val address: String by lazy { arguments?.getString("address") ?: "" }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Tapping outside never closes the dialog: the close icon does, and so does the booking
        // (label) once it has an outcome.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.run { setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
        return inflateBookOrderBinding(inflater)
            .apply { binding = this }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // 对话框大小设置
        val width = requireContext().resources.displayMetrics.widthPixels * 0.8F
        dialog?.window?.run { setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化数据
        if (goodsId.isEmpty()) {
            dismiss()
            return
        }
        binding!!.run {
            (titleView as TextView).text = getString(R.string.latest_send_to, address)
            (labelView as TextView).text = getString(R.string.book_count_down, price)
            // 点击取消
            iconView.setOnClickListener {
                dismiss()
            }
            labelView.setOnClickListener {
                app.textfield.ClickActionListener(10, this@BookOrderDialog).onClick(it)
            }

            // 数据变化
            bookViewModel.state.observe(viewLifecycleOwner, OfflineReceiveHandler(this@BookOrderDialog))

        }



    }
}
