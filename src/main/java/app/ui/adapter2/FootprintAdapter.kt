/*
 * Renders an event timeline for ExpressFootprintActivity. onCreateViewHolder checks seven required
 * child views and builds a ListItemBinding. FootprintViewHolder.bind then styles each row by
 * position: the first row is tinted green, and the connector lines above the first row and below
 * the last row are hidden. Each item is an ExpressFootprintInfo whose state picks an opcode icon
 * on a green oval or a gray icon. A phone number after a label in the remark becomes a
 * PhoneClickSpan that dials through the activity. Items are typed as Any, so bind casts each one.
 */
package app.ui.adapter2

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.footprint.ExpressFootprintInfo
import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import app.util3.ViewUtils
import com.norritix.zp.R
import com.norritix.zp.ui.flow.ExpressFootprintActivity
import ui.binding.ListItemBinding

/**
 * activity is public because PhoneClickSpan starts the dial intent from it.
 */
class FootprintAdapter(val activity: ExpressFootprintActivity) : BaseListAdapter<Any>(null) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493048, parent, false)
        // Tracks the id of the child view that is looked up, so a missing one can be reported
        var missingId = 2131296435
        // Chained lookups: missingId ends on the first view not found, and the binding is built
        // only when all seven views exist.
        val bottomDivider = ViewBindings.findChildViewById<View>(view, 2131296435)
        if (bottomDivider != null) {
            missingId = 2131296526
            val contentText = ViewBindings.findChildViewById(view, 2131296526) as TextView?
            if (contentText != null) {
                missingId = 2131296769
                val lineView = ViewBindings.findChildViewById<View>(view, 2131296769)
                if (lineView != null) {
                    missingId = 2131296800
                    val iconView = ViewBindings.findChildViewById(view, 2131296800) as ImageView?
                    if (iconView != null) {
                        missingId = 2131297461
                        val stateText = ViewBindings.findChildViewById(view, 2131297461) as TextView?
                        if (stateText != null) {
                            missingId = 2131297545
                            val timeView = ViewBindings.findChildViewById(view, 2131297545) as TextView?
                            if (timeView != null) {
                                missingId = 2131297569
                                val topDivider = ViewBindings.findChildViewById<View>(view, 2131297569)
                                if (topDivider != null) {
                                    val binding = ListItemBinding(
                                        view as ConstraintLayout, bottomDivider, contentText, lineView, iconView,
                                        stateText, timeView, topDivider
                                    )
                                    return FootprintViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    inner class FootprintViewHolder(private val binding: ListItemBinding) :
        BaseViewHolder2<Any>(binding.root) {

        /**
         * Captured once per holder from the freshly inflated layout, so rows after the first can
         * restore the original colours after a recycled holder was tinted green.
         */
        private val defaultTimeColors = (binding.timeText as TextView).textColors
        private val defaultTitleColors = binding.titleText.textColors
        private val defaultDetailColors = binding.detailText.textColors

        override fun bind(item: Any) {
            item as ExpressFootprintInfo
            val content = StringBuilder()
            // Both lines are reset to visible first because the holder may have hidden them while
            // showing another position.
            binding.topView.visibility = View.VISIBLE
            binding.bottomDivider.visibility = View.VISIBLE
            // With three rows, row 0 hides its top line, row 2 hides its bottom line and row 1
            // keeps both; a single row hides both lines.
            if (itemCount > 1) {
                if (absoluteAdapterPosition == 0) {
                    binding.topView.visibility = View.GONE
                }
                if (absoluteAdapterPosition == itemCount - 1) {
                    binding.bottomDivider.visibility = View.GONE
                }
            } else if (itemCount == 1) {
                binding.topView.visibility = View.GONE
                binding.bottomDivider.visibility = View.GONE
            }

            if (absoluteAdapterPosition == 0) {
                ViewUtils.setTextColorRes(binding.timeText as TextView, R.color.green)
                ViewUtils.setTextColorRes(binding.titleText, R.color.green)
                ViewUtils.setTextColorRes(binding.detailText, R.color.green)
            } else {
                (binding.timeText as TextView).setTextColor(defaultTimeColors)
                binding.titleText.setTextColor(defaultTitleColors)
                binding.detailText.setTextColor(defaultDetailColors)
            }

            item.state.run {
                val footPrint = item.info
                // When state is true, the row shows the green oval with an opcode icon, and the
                // view is enabled only on the first row. When it is false, the background is
                // cleared and the gray icon is shown.
                if (this) {
                    if (absoluteAdapterPosition == 0) {
                        binding.iconView.isEnabled = true
                        binding.iconView.setBackgroundResource(R.drawable.icon_log_oval_green)
                    } else {
                        binding.iconView.isEnabled = false
                        binding.iconView.setBackgroundResource(R.drawable.icon_log_oval_green)
                    }
                    when(footPrint.opcode) {
                        "10" -> binding.iconView.setImageResource(R.drawable.icon_collect)
                        "20" -> binding.iconView.setImageResource(R.drawable.icon_away)
                        "30" -> binding.iconView.setImageResource(R.drawable.icon_send)
                        "60" -> binding.iconView.setImageResource(R.drawable.icon_arrive)
                        "-10" -> binding.iconView.setImageResource(R.drawable.icon_return)
                    }
                } else {
                    binding.iconView.background = null
                    binding.iconView.setImageResource(R.drawable.icon_gray)
                }
                (binding.timeText as TextView).text = footPrint.acceptTime
                binding.titleText.text = footPrint.opcodeName
                // A blank address leaves only the remark; otherwise the address is prefixed in
                // brackets, as "[address] remark".
                content.append(if (footPrint.acceptAddress.isBlank()) {
                    footPrint.remark
                } else {
                    "[" + footPrint.acceptAddress + "] " + footPrint.remark
                })
                val spanString = SpannableStringBuilder(content)
                val start = content.indexOf("电话：")
                // The phone number is expected to be the 11 characters after the label
                if (start != -1 && start + 14 <= content.length) {
                    // The span receives the full text and the label index so it can cut out the
                    // same digits when tapped.
                    val clickText = PhoneClickSpan(this@FootprintAdapter, content.toString(), start)
                    // The span skips the three-character label, so with the label at index 10 it
                    // covers 13 until 24, and the guard above requires a length of at least 24.
                    spanString.setSpan(clickText, start + 3, start + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // LinkMovementMethod is needed for taps on a ClickableSpan to reach its onClick.
                binding.detailText.movementMethod = LinkMovementMethod.getInstance()
                binding.detailText.text = spanString
            }
        }
    }

}
