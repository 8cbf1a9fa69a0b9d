package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import text.TimeFormats
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseDiffListAdapter
import app.paging.BaseViewHolder2
import app.util3.ViewUtils
import com.norritix.zp.R
import com.norritix.zp.data.model.ChangeRecord
import ui.binding.CommentItemBinding

/**
 * Shows the balance change and the pool change of a ChangeRecord. Each has its own sign, color and
 * visibility.
 */
class BalanceAdapter : BaseDiffListAdapter(diffCallback) {

    companion object {
        private val diffCallback = BalanceDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493049, parent, false)
        // Tracks the id of the child view that is looked up, so a missing one can be reported
        var missingId = 2131296399
        val availableNum = ViewBindings.findChildViewById(view, 2131296399) as TextView?
        if (availableNum != null) {
            missingId = 2131296400
            val availableText = ViewBindings.findChildViewById(view, 2131296400) as TextView?
            if (availableText != null) {
                missingId = 2131296416
                val barrier = ViewBindings.findChildViewById(view, 2131296416) as Barrier?
                if (barrier != null) {
                    missingId = 2131296526
                    val contentText = ViewBindings.findChildViewById(view, 2131296526) as TextView?
                    if (contentText != null) {
                        missingId = 2131296581
                        val timeView = ViewBindings.findChildViewById(view, 2131296581) as TextView?
                        if (timeView != null) {
                            missingId = 2131297151
                            val poolNum = ViewBindings.findChildViewById(view, 2131297151) as TextView?
                            if (poolNum != null) {
                                missingId = 2131297152
                                val poolText = ViewBindings.findChildViewById(view, 2131297152) as TextView?
                                if (poolText != null) {
                                    val binding = CommentItemBinding(
                                        view as ConstraintLayout, availableNum, availableText, barrier, contentText,
                                        timeView, poolNum, poolText
                                    )
                                    return BalanceViewHolder(binding)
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

    inner class BalanceViewHolder(val binding: CommentItemBinding) : BaseViewHolder2(binding.root) {
        override fun bind(item: Any) {
            item as ChangeRecord
            binding.run {
                (avatarView as TextView).text = item.content
                (iconView as TextView).text = TimeFormats.relative(item.createTime)
                // A zero balance hides both the label and the value. A positive balance gets "+"
                // and blue. A negative balance keeps its own minus and is green. Example: 20 shows
                // "+20" and -20 shows "-20".
                if (item.change.balance != 0) {
                    contentLayout.visibility = View.VISIBLE
                    titleText.visibility = View.VISIBLE
                    if (item.change.balance > 0) {
                        titleText.text = "+${item.change.balance}"
                        ViewUtils.setTextColorRes(titleText, R.color.blue)
                    } else {
                        titleText.text = "${item.change.balance}"
                        ViewUtils.setTextColorRes(titleText, R.color.green)
                    }
                } else {
                    contentLayout.visibility = View.GONE
                    titleText.visibility = View.GONE
                }

                // The pool follows the same rule as the balance, using its own label and value
                // pair. A record can show either amount, both, or neither.
                if (item.change.pool != 0) {
                    shapeImage.visibility = View.VISIBLE
                    inputField.visibility = View.VISIBLE
                    if (item.change.pool > 0) {
                        inputField.text = "+${item.change.pool}"
                        ViewUtils.setTextColorRes(inputField, R.color.blue)
                    } else {
                        inputField.text = "${item.change.pool}"
                        ViewUtils.setTextColorRes(inputField, R.color.green)
                    }
                } else {
                    shapeImage.visibility = View.GONE
                    inputField.visibility = View.GONE
                }
            }
        }
    }

    class BalanceDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Items match when the whole records are equal. Contents match on id alone, the same
            // rule as in ChangeRecordAdapter.
            return oldItem as ChangeRecord == newItem as ChangeRecord
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem as ChangeRecord).id == (newItem as ChangeRecord).id
        }
    }

}
