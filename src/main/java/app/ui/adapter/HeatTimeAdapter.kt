/*
 * Shows a goods item's publish time and heat count in one row. onCreateViewHolder inflates
 * item_goods_time and binds its two text views, and onBindViewHolder fills them from the goods
 * given to the constructor.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.datastore.DataStoreExt
import app.paging.SingleItemAdapter
import app.time.toTimeText
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsDetailData
import ui.binding.CounterItemBinding

class HeatTimeAdapter(
    val goods: GoodsDetailData
) : SingleItemAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_goods_time, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.heat_num
        // missingId names the view being looked up, so a null result leaves run and the throw
        // below reports that view.
        run {
            val heatText = ViewBindings.findChildViewById<TextView>(view, R.id.heat_num) ?: return@run
            missingId = R.id.publish_time
            val timeText = ViewBindings.findChildViewById<TextView>(view, R.id.publish_time) ?: return@run
            // The root cast fails with ClassCastException unless the layout root is a
            // ConstraintLayout.
            val binding = CounterItemBinding(view as ConstraintLayout, heatText, timeText, 1)
            return HeatTimeViewHolder(binding)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as HeatTimeViewHolder
        val date = goods.createTime.toTimeText()
        holder.binding.timeText.text = getContext().getString(
            R.string.goods_time_hint,
            date
        )

        // A null heatNum gives null text, which leaves the view empty; otherwise DataStoreExt
        // formats the number.
        val heatPeople = goods.heat.heatNum?.let { DataStoreExt.formatHeatNum(it) }
        holder.binding.heatText.text = heatPeople
    }

    class HeatTimeViewHolder(val binding: CounterItemBinding) : RecyclerView.ViewHolder(binding.root)
}
