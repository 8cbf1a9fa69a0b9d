/*
 * Shows one row holding libraryAddress. onCreateViewHolder inflates title_item and requires
 * fifteen child views to be present, but keeps only the address view in the binding.
 * onBindViewHolder then writes the address text on every bind, and that is the only data the row
 * displays.
 */
package app.ui.adapter

import app.paging.SingleItemAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.norritix.zp.R
import ui.binding.TitleItemBinding

/**
 * The address is a val given at construction, so showing a different address needs a new adapter
 * instance.
 */
class LibraryAddressAdapter(
    val libraryAddress: String
) : SingleItemAdapter() {

    class ViewHolder(val binding: TitleItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.title_item, parent, false)
        // Every view of the layout is required; the first missing one is reported
        var missingId = R.id.address
        /**
         * address is the only lookup whose result is stored; the later checks only test that a
         * view exists and then discard it.
         */
        val address = ViewBindings.findChildViewById(view, missingId) as TextView?
        if (address != null) {
            // The checks run in a fixed order, so the reported ID is the first absent one in that
            // order. If both hint and icon_2 are missing, hint is named because it is checked
            // earlier.
            missingId = R.id.address_title
            if ((ViewBindings.findChildViewById(view, missingId) as TextView?) != null) {
                missingId = R.id.hint
                if ((ViewBindings.findChildViewById(view, missingId) as TextView?) != null) {
                    missingId = R.id.icon_1
                    if ((ViewBindings.findChildViewById(view, missingId) as ImageView?) != null) {
                        missingId = R.id.icon_2
                        if ((ViewBindings.findChildViewById(view, missingId) as ImageView?) != null) {
                            missingId = R.id.icon_3
                            if ((ViewBindings.findChildViewById(view, missingId) as ImageView?) != null) {
                                missingId = R.id.step_icon_1
                                if ((ViewBindings.findChildViewById(view, missingId) as ImageView?) != null) {
                                    missingId = R.id.step_icon_2
                                    if ((ViewBindings.findChildViewById(view, missingId) as ImageView?) != null) {
                                        missingId = R.id.step_icon_3
                                        if ((ViewBindings.findChildViewById(view, missingId) as ImageView?) != null) {
                                            missingId = R.id.step_icon_4
                                            if ((ViewBindings.findChildViewById(view, missingId) as ImageView?) != null) {
                                                missingId = R.id.step_text_1
                                                if ((ViewBindings.findChildViewById(view, missingId) as TextView?) != null) {
                                                    missingId = R.id.step_text_2
                                                    if ((ViewBindings.findChildViewById(view, missingId) as TextView?) != null) {
                                                        missingId = R.id.step_text_3
                                                        if ((ViewBindings.findChildViewById(view, missingId) as TextView?) != null) {
                                                            missingId = R.id.step_text_4
                                                            if ((ViewBindings.findChildViewById(view, missingId) as TextView?) != null) {
                                                                missingId = R.id.title
                                                                if ((ViewBindings.findChildViewById(view, missingId) as TextView?) != null) {
                                                                    // Only the root and the address view reach the
                                                                    // binding; none of the other fourteen views found
                                                                    // above is used afterwards.
                                                                    val binding = TitleItemBinding(view as ConstraintLayout, address)
                                                                    return ViewHolder(binding)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        /**
         * Reached only when some lookup returned null. getResourceName turns the ID into its
         * package:type/name form for the message.
         */
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        holder as ViewHolder
        // The text is rewritten on each bind, so a recycled holder always shows libraryAddress.
        holder.binding.titleText.text = libraryAddress
    }
}
