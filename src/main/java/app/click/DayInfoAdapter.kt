package app.click

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import app.util3.setTextColor2
import com.norritix.zp.data.model.DayInfo
import ui.binding.LoadingItemBinding

class DayInfoAdapter : BaseListAdapter<DayInfo, BaseViewHolder2>(null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493017, parent, false)
        // Looks up the item's child views; a missing one is reported by its resource name
        var id = 2131296628
        val divider = ViewBindings.findChildViewById<android.view.View>(view, 2131296628)
        if (divider != null) {
            // id is moved forward just before each lookup, so if the exception is thrown it names
            // the first view that came back null.
            id = 2131297521
            val text = ViewBindings.findChildViewById(view, 2131297521) as TextView?
            if (text != null) {
                val b = LoadingItemBinding(view as ConstraintLayout, divider, text, 0)
                return DayViewHolder(b)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    inner class DayViewHolder(val binding: LoadingItemBinding) :
        BaseViewHolder2(binding.root) {

        override fun bind(item: Any?) {
            // The cast throws ClassCastException if the list holds anything other than DayInfo.
            item as DayInfo
            val b = binding
            b.text.text = item.date
            val select = item.status
            val t = b.text
            // Both branches set the background and the text colour, so a recycled holder never
            // keeps the previous row's highlight.
            if (select) {
                t.setBackgroundColor(getContext3().resources.getColor(2131100504))
                t.setTextColor2(2131099704)
            } else {
                t.setBackgroundColor(Color.TRANSPARENT)
                t.setTextColor2(2131099703)
            }
        }

    }

}
