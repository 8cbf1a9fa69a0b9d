/*
 * Inflates the booking dialog's layout with no parent, looks up its five required child views by
 * id, and packs them with the root into a BottomBarBinding for the dialog to attach and use.
 */
package app.calculator

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.norritix.zp.R
import ui.binding.BottomBarBinding

/**
 * Inflates the booking dialog (layout dialog_book_order) as kind 1 of [BottomBarBinding]. A
 * missing view throws with the name of the first one absent.
 */
fun inflateBookOrderBinding(inflater: LayoutInflater): BottomBarBinding {
    // With a null parent and attachToRoot false, the root's layout params are not set from any
    // container, and the caller must add the view itself.
    val view = inflater.inflate(R.layout.dialog_book_order, null, false)
    // This builds the error without throwing it, so each lookup below can throw it from its elvis
    // branch; getResourceName gives the full name, such as package:id/iconView.
    fun missing(id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    // Lookups run in this order, so if both iconView and inputView are absent, the message names
    // iconView.
    val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.iconView) ?: throw missing(R.id.iconView)
    val labelView = ViewBindings.findChildViewById<TextView>(view, R.id.labelView) ?: throw missing(R.id.labelView)
    val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.titleView) ?: throw missing(R.id.titleView)
    val inputView = ViewBindings.findChildViewById<EditText>(view, R.id.inputView) ?: throw missing(R.id.inputView)
    val subtitleView = ViewBindings.findChildViewById<TextView>(view, R.id.subtitleView) ?: throw missing(R.id.subtitleView)
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return BottomBarBinding(view as ConstraintLayout, iconView, labelView, titleView, inputView, subtitleView)
}
