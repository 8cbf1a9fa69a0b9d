package app.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import app.util3.setTextColor2
import com.norritix.zp.data.model.TimeInfo
import java.text.SimpleDateFormat
import java.util.Locale
import ui.binding.TimeSlotItemBinding

class TimeSlotAdapter : BaseListAdapter<TimeInfo, BaseViewHolder2>(null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493071, parent, false)
        // Looks up the item's child views; a missing one is reported by its resource name
        var id = 2131296628
        val divider = ViewBindings.findChildViewById<View>(view, 2131296628)
        if (divider != null) {
            // id is moved forward just before each of the three lookups, so if the exception is
            // thrown it names the first view that came back null.
            id = 2131297461
            val state = ViewBindings.findChildViewById(view, 2131297461) as ImageView?
            if (state != null) {
                id = 2131297521
                val text = ViewBindings.findChildViewById(view, 2131297521) as TextView?
                if (text != null) {
                    val b = TimeSlotItemBinding(view as ConstraintLayout, divider, state, text, 3)
                    return TimeSlotViewHolder(b)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    inner class TimeSlotViewHolder(val binding: TimeSlotItemBinding) :
        BaseViewHolder2(binding.root) {

        override fun bind(item: Any?) {
            item as TimeInfo
            val b = binding
            // Both ends use a 24-hour "HH:mm" format joined by a dash, for example "09:00-10:30".
            // A new SimpleDateFormat is made per call, so no formatter is shared.
            b.text.text = SimpleDateFormat("HH:mm", Locale.CHINA).format(
                item.startTime
            ) + "-" + SimpleDateFormat("HH:mm", Locale.CHINA).format(
                item.endTime
            )
            val select = item.status
            val i = b.state
            // The text colour and the state icon are set on both paths so a recycled holder does
            // not keep a previous selection. The icon shows only while the item is selected.
            if (select) {
                val t = b.text
                t.setTextColor2(2131099704)
                i.visibility = View.VISIBLE
            } else {
                val t = b.text
                t.setTextColor2(2131099701)
                i.visibility = View.GONE
            }
        }

    }

}
