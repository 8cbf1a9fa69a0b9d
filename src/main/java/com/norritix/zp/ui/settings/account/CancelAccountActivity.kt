/*
 * Shows four checkable cancellation reasons and, from the next-step menu, opens the follow-up
 * cancellation route with the chosen reason's text. onCreate looks up each required view by hand
 * and throws, naming the resource, if any is absent. onClick keeps exactly one option checked and
 * copies its text into selectedReason. The menu handler reads that field, so it only moves on
 * after an option has been tapped.
 */
package com.norritix.zp.ui.settings.account

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.norritix.zp.R
import com.norritix.zp.databinding.ActivityCancelAccountBinding
import app.settings.activity.CancelAccountBaseActivity
import app.ext.showToast

@Router(
    scheme = "norritix",
    host = "app",
    path = "/app/cancel_account"
)
class CancelAccountActivity : CancelAccountBaseActivity(), View.OnClickListener {

    /**
     * Stays empty until an option is tapped; the menu handler treats a blank value as no choice
     * made.
     */
    private var selectedReason: String = ""

    private lateinit var mBinding: ActivityCancelAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated with no parent and becomes the content view only after every lookup
        // below succeeds.
        val view = layoutInflater.inflate(R.layout.activity_cancel_account, null, false)
        // 绑定布局中的控件，缺少控件时按资源名抛出异常
        var missingId = R.id.headerView
        val headerView: AppCompatCheckedTextView? = ViewBindings.findChildViewById(view, R.id.headerView)
        if (headerView != null) {
            missingId = R.id.reasonTitle
            val reasonTitle: TextView? = ViewBindings.findChildViewById(view, R.id.reasonTitle)
            if (reasonTitle != null) {
                missingId = R.id.contentView
                val contentView: AppCompatCheckedTextView? = ViewBindings.findChildViewById(view, R.id.contentView)
                if (contentView != null) {
                    missingId = R.id.indicatorView
                    val indicatorView: AppCompatCheckedTextView? = ViewBindings.findChildViewById(view, R.id.indicatorView)
                    if (indicatorView != null) {
                        missingId = R.id.pagerView
                        val pagerView: AppCompatCheckedTextView? = ViewBindings.findChildViewById(view, R.id.pagerView)
                        if (pagerView != null) {
                            // The layout root is cast to ConstraintLayout, which throws
                            // ClassCastException if it is some other type.
                            mBinding = ActivityCancelAccountBinding(
                                view as ConstraintLayout,
                                headerView,
                                reasonTitle,
                                contentView,
                                indicatorView,
                                pagerView
                            )
                            setContentView(mBinding.root)
                            setTitleText(R.string.cancel_account)
                            setMenuText(R.string.next_step)
                            setMenuTextColor(R.color.blue)
                            setMenuClickListener {
                                // isBlank also rejects a reason made only of whitespace.
                                if (selectedReason.isBlank()) {
                                    showToast("请选择注销原因")
                                } else {
                                    // The option's visible text is passed under
                                    // cancel_account_reason, not a view id.
                                    Request.build("norritix://app/app/cancel_account_next")
                                        .putExtra("cancel_account_reason", selectedReason)
                                        .start(null, null)
                                }
                            }
                            // Only the four options get this activity as their listener;
                            // reasonTitle gets none, so it cannot be selected.
                            mBinding.run {
                                pagerView.setOnClickListener(this@CancelAccountActivity)
                                indicatorView.setOnClickListener(this@CancelAccountActivity)
                                headerView.setOnClickListener(this@CancelAccountActivity)
                                contentView.setOnClickListener(this@CancelAccountActivity)
                            }
                            // Returning here skips the throw below, which is reached only when a
                            // lookup returned null.
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onClick(v: View) {
        mBinding.run {
            // Each branch checks the tapped option and unchecks the other three, so the four act
            // as one single-choice group. Ids not listed leave everything unchanged.
            when (v.id) {
                R.id.pagerView -> {
                    pagerView.isChecked = true
                    indicatorView.isChecked = false
                    headerView.isChecked = false
                    contentView.isChecked = false
                    // selectedReason always holds the text of the last option tapped. For example,
                    // tapping pagerView and then headerView leaves headerView's text.
                    selectedReason = pagerView.text.toString()
                }
                R.id.indicatorView -> {
                    pagerView.isChecked = false
                    indicatorView.isChecked = true
                    headerView.isChecked = false
                    contentView.isChecked = false
                    selectedReason = indicatorView.text.toString()
                }
                R.id.headerView -> {
                    pagerView.isChecked = false
                    indicatorView.isChecked = false
                    headerView.isChecked = true
                    contentView.isChecked = false
                    selectedReason = headerView.text.toString()
                }
                R.id.contentView -> {
                    pagerView.isChecked = false
                    indicatorView.isChecked = false
                    headerView.isChecked = false
                    contentView.isChecked = true
                    selectedReason = contentView.text.toString()
                }
            }
        }
    }

}
