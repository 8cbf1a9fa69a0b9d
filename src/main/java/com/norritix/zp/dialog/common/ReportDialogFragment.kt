/*
 * Shows a report dialog at 80% of screen width, with six reason checkboxes and cancel and confirm
 * buttons. Confirm maps selectedIndex to a reason string. It then launches reportCoroutine in
 * ReportViewModel's scope, passing the object type and id from the arguments that newInstance
 * sets. Observed uiModel updates show loading, then toast and dismiss on success, or toast the
 * error message.
 */
package com.norritix.zp.dialog.common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.CheckBox
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.dialog.HiltReportDialogFragment
import app.dialog.MultiClickListener
import app.dialog.reportCoroutine
import app.ext.showToast
import app.util2.ToastUtils
import com.norritix.zp.R
import kotlinx.coroutines.launch
import com.norritix.zp.databinding.DialogReportBinding

class ReportDialogFragment : HiltReportDialogFragment(), View.OnClickListener {

    private val viewModel: ReportViewModel by viewModels()

    /**
     * Read once from the arguments bundle; without arguments the id is an empty string, and the
     * type below falls back to 0.
     */
    private val objId: String by lazy { arguments?.getString(PARAM_OBJ_ID) ?: "" }

    private val objType: Int by lazy { arguments?.getInt(PARAM_OBJ_TYPE, 0) ?: 0 }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view hierarchy is not kept after
     * the view is destroyed.
     */
    private var binding: DialogReportBinding? = null

    lateinit var checkBoxes: List<CheckBox>

    /**
     * -1 means no reason chosen; it, and any index outside 0 to 4, selects the default reason on
     * confirm.
     */
    @JvmField var selectedIndex = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = DialogReportBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // For example, a 1080-pixel-wide screen gives an 864-pixel dialog, while the height wraps
        // its content.
        val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        dialog?.window?.setLayout(width, LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.textDialogCancel.setOnClickListener(this)
        binding.textDialogConfirm.setOnClickListener(this)
        checkBoxes = listOf(
            binding.adCheckout, binding.seCheckout, binding.fanCheckout,
            binding.chaoCheckout, binding.shuiCheckout, binding.otherCheckout
        )
        checkBoxes.forEachIndexed { index, checkBox ->
            checkBox.setOnClickListener(MultiClickListener(index, 0, this))
        }
        viewModel.uiModel.observe(viewLifecycleOwner) { uiModel ->
            if (uiModel == null) return@observe
            // A false showProgress does not hide the loading state; it is hidden when a success or
            // error event is handled.
            if (uiModel.showProgress) showLoading()
            // Events already marked handled are skipped, so a redelivered uiModel does not toast
            // or dismiss again.
            uiModel.reportSuccess?.takeIf { !it.hasBeenHandled }?.getContentIfNotHandled()?.let {
                hideLoading()
                ToastUtils.showToastRes(R.string.toast_report_success)
                dismissAllowingStateLoss()
            }
            uiModel.reportError?.takeIf { !it.hasBeenHandled }?.getContentIfNotHandled()?.let {
                hideLoading()
                showToast(this, it)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.textDialogCancel -> dismiss()
            R.id.textDialogConfirm -> {
                // 举报理由
                val reasonRes = when (selectedIndex) {
                    0 -> R.string.report_reason_0
                    1 -> R.string.report_reason_1
                    2 -> R.string.report_reason_2
                    3 -> R.string.report_reason_3
                    4 -> R.string.report_reason_4
                    else -> R.string.report_reason_default
                }
                // Copied into locals so the coroutine captures plain values, and the reason string
                // is resolved here while the fragment still has its resources.
                val viewModel = viewModel
                val objId = objId
                val objType = objType
                val reason = getString(reasonRes)
                // The report request runs in the view model's scope
                viewModel.viewModelScope.launch { reportCoroutine(viewModel, objType, objId, reason) }
            }
        }
    }

    companion object {
        private const val PARAM_OBJ_ID = "obj_id"
        private const val PARAM_OBJ_TYPE = "obj_type"
        const val DEFAULT_REASON = 0

        /**
         * Passing the values through arguments lets them come back when the system recreates the
         * fragment, where the lazy properties read them.
         */
        fun newInstance(objType: Int, objId: String): ReportDialogFragment {
            val args = Bundle().apply {
                putString(PARAM_OBJ_ID, objId)
                putInt(PARAM_OBJ_TYPE, objType)
            }
            return ReportDialogFragment().apply {
                arguments = args
            }
        }
    }
}
