/*
 * Binds Address entries to rows of the adapter_address layout. The base adapter calls convert for
 * each row, which fills the name and phone, checks the selector when status is 1 and builds the
 * address line. When status is 1 the line starts with a highlighted tag. Clicks on the delete,
 * edit, selector and row views are registered at construction, so they reach the adapter's child
 * click listener.
 */
package app.address2

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norritix.zp.R
import com.norritix.zp.data.model.Address
import com.chad.library.adapter.base.BaseQuickAdapter

class AddressAdapter : BaseQuickAdapter<Address, BaseViewHolder>(R.layout.adapter_address, null) {

    /** The adapter's list, as the address book reads it */
    val items: MutableList<Address> get() = data
    /**
     * Same live list as items under another name, so changes made through either show in both.
     */
    val addresses: MutableList<Address> get() = data

    init {
        for (id in intArrayOf(
            R.id.delete, R.id.edit, R.id.selector, R.id.item_layout
        )) {
            addChildClickViewIds(id)
        }
    }

    override fun convert(holder: BaseViewHolder, item: Address) {
        holder.setText(R.id.name, item.nickname)
            .setText(R.id.phone, item.phone)
            .getView<AppCompatCheckedTextView>(R.id.selector)
            .isChecked = item.status == 1
        if (item.status == 1) {
            val view = holder.getView<TextView>(R.id.result)
            // Span offsets 0 to 4 cover the leading space, the two tag characters and the space
            // after them. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
            // does not take on the colours.
            val builder = SpannableStringBuilder(
                " 默认  ${item.province} ${item.city} ${item.district} ${item.address}"
            )
            // Highlights the leading default tag
            builder.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4, 33)
            builder.setSpan(BackgroundColorSpan(Color.parseColor("#FA243C")), 0, 4, 33)
            view.text = builder
        } else {
            holder.setText(R.id.result, "${item.province} ${item.city} ${item.district} ${item.address}")
        }
        // setGone hides the default_ view when item.type is true and shows it when false.
        holder.setGone(R.id.default_, item.type)
    }

    override fun getItem(position: Int): Address {
        return super.getItem(position) as Address
    }

}
