package app.ui.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import text.TimeFormats
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ReceiveResultBinding
import app.paging.BaseDiffListAdapter
import app.paging.BaseViewHolder2
import app.util3.ViewUtils
import com.norritix.zp.R
import com.norritix.zp.data.model.ChangeRecord

/**
 * Lists ChangeRecord rows. Each row shows the content, the formatted creation time and the signed
 * triple change.
 */
class ChangeRecordAdapter : BaseDiffListAdapter(diffCallback) {

    companion object {
        private val diffCallback = ChangeRecordDiffCallback()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The row is inflated against the parent for layout params but not attached, because
        // RecyclerView attaches it itself.
        val view = LayoutInflater.from(parent.context).inflate(2131493025, parent, false)
        // Tracks the id of the child view that is looked up, so a missing one can be reported
        var missingId = 2131296526
        val contentText = ViewBindings.findChildViewById(view, 2131296526) as TextView?
        if (contentText != null) {
            missingId = 2131296581
            val timeView = ViewBindings.findChildViewById(view, 2131296581) as TextView?
            if (timeView != null) {
                missingId = 2131297461
                val stateText = ViewBindings.findChildViewById(view, 2131297461) as TextView?
                if (stateText != null) {
                    val binding = ReceiveResultBinding(view as ConstraintLayout, contentText, timeView, stateText, 3)
                    return ChangeRecordViewHolder(binding)
                }
            }
        }
        // missingId always holds the id looked up last, so the message names the first required
        // child that was absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    inner class ChangeRecordViewHolder(
        private val binding: ReceiveResultBinding
    ) : BaseViewHolder2(binding.root) {

        override fun bind(item: Any) {
            item as ChangeRecord
            binding.run {
                (resultLabel as TextView).text = item.content
                (timeText as TextView).text = TimeFormats.relative(item.createTime)
                (triple as TextView).run {
                    // Type 1 gets a leading "+" and red. Any other type prints the value as it is,
                    // in green, so a negative value keeps its own minus sign. Example: triple 5
                    // with type 1 shows "+5".
                    if (item.changeType == 1) {
                        text = "+${item.change.triple}"
                        ViewUtils.setTextColorRes(this, R.color.red)
                    } else {
                        text = "${item.change.triple}"
                        ViewUtils.setTextColorRes(this, R.color.green)
                    }
                }
            }
        }
    }

    class ChangeRecordDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Items match when the whole records are equal. Contents match on id alone.
            return oldItem as ChangeRecord == newItem as ChangeRecord
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem as ChangeRecord).id == (newItem as ChangeRecord).id
        }
    }

}
