/*
 * Builds a coupon dialog whose content depends on arguments that the companion factory packs into
 * a Bundle. onViewCreated reads them lazily. In the full layout it shows a delay line and then
 * either a join count or, when no join count is left, a live countdown run by
 * CouponCountDownTimer, which writes into the binding held here. Unless the dialog has already
 * been dismissed, the amount line and both buttons are then set up. The right button either opens
 * a web page or posts a fragment result to the parent.
 */
package app.calculator

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.task.AppConstants
import com.norritix.zp.ui.web.WebViewActivity
import app.util3.ViewScreenUtils
import com.norritix.zp.R
import com.norritix.zp.databinding.CouponDialogBinding

class CouponDialogFragment : BaseDialogFragment() {
    /**
     * Bundle getters return false or 0 for absent keys, so these values are null only when the
     * fragment has no arguments, not when create left a key out.
     */
    private val allShow by AppConstants.lazyValue { arguments?.getBoolean(FIELD_ALL_SHOW) }
    private val delayMillis by AppConstants.lazyValue { arguments?.getLong(FIELD_MILLISECONDS) }
    private val minJoinNum by AppConstants.lazyValue { arguments?.getInt(FIELD_MIN_JOIN_NUM) }
    private val endTime by AppConstants.lazyValue { arguments?.getLong(FIELD_END_TIME) }
    /**
     * A missing amount falls back to NONE, which makes the right button take the VIP path.
     */
    private val couponAmount by AppConstants.lazyValue { arguments?.getInt(FIELD_COUPON_AMOUNT) ?: NONE }

    /**
     * Non-null only between onCreateView and onDestroyView, and the countdown timer dereferences
     * it on every tick.
     */
    var binding: CouponDialogBinding? = null
    /**
     * Kept so onDismiss can cancel the countdown.
     */
    var countDownTimer: CouponCountDownTimer? = null

    companion object Factory {
        private const val NONE = 0

        private const val FIELD_ALL_SHOW = "all_show"
        private const val FIELD_MILLISECONDS = "milliseconds"
        private const val FIELD_MIN_JOIN_NUM = "min_join_num"
        private const val FIELD_END_TIME = "end_time"
        private const val FIELD_COUPON_AMOUNT = "coupon_amount"

        fun create(
            allShow: Boolean,
            milliseconds: Long?,
            join_num: Int?,
            endTime: Long?,
            couponAmount: Int
        ): CouponDialogFragment {
            return CouponDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(FIELD_ALL_SHOW, allShow)
                    // Nullable values are stored only when present, and readers then see 0 for
                    // them; for example, createWithAmount stores just the two non-null entries.
                    milliseconds?.let { putLong(FIELD_MILLISECONDS, it) }
                    join_num?.let { putInt(FIELD_MIN_JOIN_NUM, it) }
                    endTime?.let { putLong(FIELD_END_TIME, it) }
                    putInt(FIELD_COUPON_AMOUNT, couponAmount)
                }
            }
        }

        fun createWithAmount(couponAmount: Int): CouponDialogFragment {
            // With allShow false, the inner and outer groups are hidden, so only the title, amount
            // and buttons appear.
            return create(false, null, null, null, couponAmount)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Stores the binding before returning its root so that onViewCreated can use it.
        return CouponDialogBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops the countdown so it no longer writes to the binding once the dialog is dismissed.
        countDownTimer?.cancel()
    }

    @SuppressLint("StringFormatMatches")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null only when arguments are missing, and in that case the dialog closes without
        // setting up any views.
        if (allShow == null) {
            dismiss()
            return
        }
        if (allShow == true) {
            binding!!.run {
                title.visibility = View.GONE
                groupInside.visibility = View.VISIBLE
                groupExternal.visibility = View.VISIBLE

                val millis = delayMillis
                val joinNum = minJoinNum
                val endTime = endTime
                if (millis == null || joinNum == null || endTime == null) {
                    dismiss()
                    return
                }

                val highlight = getString(R.string.coupon_delay_hour, (millis % 1000).toString())
                highlightText.text = ViewScreenUtils.highlightRange(highlight, 4, highlight.length)
                // A join count of zero or less switches to a countdown until endTime. If endTime
                // has already passed, CountDownTimer calls onFinish at once and the finish text
                // appears.
                if (joinNum <= 0) {
                    countDownTimer = CouponCountDownTimer((endTime - System.currentTimeMillis()), this@CouponDialogFragment).also { it.start() }
                } else {
                    val text = getString(R.string.coupon_detail_status_text, joinNum)
                    // Highlights as many leading characters as joinNum has digits; for example, 12
                    // gives the range 0 to 2.
                    statusText.text = ViewScreenUtils.highlightRange(
                        text,
                        0,
                        joinNum.toString().length
                    )
                }
            }
        } else {
            binding!!.run {
                title.visibility = View.VISIBLE
                groupInside.visibility = View.GONE
                groupExternal.visibility = View.GONE
            }
        }

        binding!!.run {
            // Runs for both layouts once the early-dismiss checks above have passed.
            amountText.text = getString(R.string.dialog_coupon_amount, couponAmount)
            leftButton.setOnClickListener {
                dismiss()
            }

            // With no coupon amount, the right button leads to the VIP web page; otherwise the host
            // uses a coupon on the order ("apply_success_dialog").
            rightButton.text =
                if (couponAmount == NONE) getString(R.string.open_vip) else getString(R.string.receive_coupons)
            rightButton.setOnClickListener {
                dismiss()
                if (couponAmount == NONE) {
                    startActivity(Intent(requireActivity(), WebViewActivity::class.java).putExtra("url", AppConstants.WEB_PAGE_URL + "vip"))
                } else {
                    parentFragmentManager.setFragmentResult("apply_success_dialog", Bundle())
                }
            }

            closeImage.setOnClickListener { }
        }
    }
}
