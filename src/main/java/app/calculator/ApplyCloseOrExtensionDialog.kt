/*
 * Shows one dialog for three goods actions chosen by an integer type: requesting a close,
 * requesting an extension, or reading a close reason. The Factory packs type, goods and reason
 * into arguments, which lazy properties read back. onViewCreated sets up the shared layout for the
 * chosen type and wires the commit button to the view model. A LiveData observer then drives the
 * loading indicator, and on success posts a fragment result to the parent and dismisses.
 */
package app.calculator

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.norritix.zp.R
import com.norritix.zp.data.model.Goods
import com.norritix.zp.dialog.goods.ApplyCloseOrExtensionViewModel
import com.norritix.zp.databinding.TemplateOverlayNotifyBinding as CommentBinding
import common.showErrorToast
import app.util2.ToastUtils

/**
 * 发起关闭申请/发起延长申请/查看关闭原因的弹窗
 */
class ApplyCloseOrExtensionDialog : BaseDialogFragment() {
    companion object Factory {
        const val DEFAULT_TYPE = 0

        /**
         * Keys written here must match those read by the lazy properties below; a mismatched goods
         * key leaves goods null, so the dialog dismisses itself as soon as its view is created.
         */
        fun newInstance(
            type: Int, goods: Goods, closeReason: String?
        ): ApplyCloseOrExtensionDialog {
            val dialog = ApplyCloseOrExtensionDialog()
            val bundle = Bundle().apply {
                putInt("type", type)
                putParcelable("goods", goods)
                putString("close_reason", closeReason)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; the click listeners and observer rely on that.
     */
    private var binding: CommentBinding? = null

    private val viewModel: ApplyCloseOrExtensionViewModel by viewModels(ownerProducer = { this })

    /**
     * Null only when no arguments were set; a missing key with arguments present yields 0, which
     * matches no branch below.
     */
    private val type by lazy { arguments?.getInt("type") }
    private val goods by lazy { arguments?.getParcelable<Goods>("goods") }
    private val closeReason by lazy { arguments?.getString("close_reason") }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Outside touches are ignored by default; only the close-reason mode turns them back on.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val rootView = inflater.inflate(R.layout.template_overlay_notify, null, false)
        binding = CommentBinding.bind(rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Width is 80 percent of the screen, e.g. 1080 px gives 864 px; done in onStart, once the
        // dialog window exists.
        dialog?.window?.setLayout(
            (requireContext().resources.displayMetrics.widthPixels * 0.8f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (type == null || goods == null) {
            dismiss()
            return
        }

        val tp = type!!
        val gd = goods!!
        binding!!.goodsInfo.bindGoods(goods!!) {}
        binding!!.cancel.setOnClickListener { dismiss() }

        // Each branch shows only the views its mode needs; a type other than 1, 2 or 3 leaves just
        // the goods info and cancel button bound.
        when (tp) {
            // 发起关闭申请
            1 -> {
                binding!!.title.setText(R.string.exchange_order_request_close_desc)
                binding!!.reasonEdit.setHint(R.string.exchange_order_apply_close_reason_hint)
                binding!!.reasonEdit.isVisible = true
                binding!!.cancel.isVisible = true
                binding!!.commit.isVisible = true
                binding!!.commit.setOnClickListener {
                    // Sends type 1 with the typed reason and no extension period.
                    viewModel.applyCloseOrExtension(gd.goodsId, 1, binding!!.reasonEdit.text.toString(), null)
                }
            }

            // 发起延长申请
            2 -> {
                binding!!.title.setText(R.string.exchange_order_extension_desc)
                binding!!.reasonEdit.setHint(R.string.exchange_order_apply_extension_reason_hint)
                binding!!.reasonEdit.isVisible = true
                binding!!.groupApplyExtension.isVisible = true
                // The period starts at 7 and can go up to 30; the value read at commit time is the
                // one sent.
                binding!!.countView.setCount(7)
                binding!!.countView.setMax(30)
                binding!!.countView.setMaxHint(R.string.exchange_order_apply_extension_max_hint)
                binding!!.cancel.isVisible = true
                binding!!.commit.isVisible = true
                binding!!.commit.setOnClickListener {
                    viewModel.applyCloseOrExtension(
                        gd.goodsId,
                        2,
                        binding!!.reasonEdit.text.toString(),
                        extensionGoodsPeriod = binding!!.countView.getCount()
                    )
                }
            }

            // 查看关闭原因
            3 -> {
                // Read-only mode: no commit listener is set, and touching outside now closes the
                // dialog.
                binding!!.title.setText(R.string.exchange_order_agree_close_desc)
                binding!!.closeReason.text = closeReason
                binding!!.groupCloseReason.isVisible = true
                dialog?.setCanceledOnTouchOutside(true)
            }
        }

        // Tied to viewLifecycleOwner so updates stop once the view is destroyed, which is when
        // binding is cleared.
        viewModel.closeOrExtensionResult.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            if (it.showProgress) showLoading()
            // Each event is consumed once, so a state delivered again does not repeat the toast or
            // dismissal.
            it.applyCloseOrExtensionSuccess?.takeIf { event -> !event.hasBeenHandled }
                ?.getContentIfNotHandled()?.let {
                    hideLoading()
                    ToastUtils.showToastRes(R.string.exchange_order_apply_close_success_tips)
                    // 申请成功，通过FragmentResult通知父页面
                    val listener = "apply_close_or_extension"
                    val data = bundleOf()
                    // The parent listens on this key; the bundle is empty, so the result only
                    // signals success.
                    parentFragmentManager.setFragmentResult(listener, data)
                    dismissAllowingStateLoss()
                }
            it.applyCloseOrExtensionError?.takeIf { event -> !event.hasBeenHandled }
                ?.getContentIfNotHandled()?.let {
                    // Loading is hidden only on success or error; showProgress never hides it.
                    hideLoading()
                    showErrorToast(it)
                }
        }
    }
}
