/*
 * A custom title bar that inflates common_title_bar into itself, finds its back, title and menu
 * children, and wraps them in a MessageItemBinding that every later setter goes through. Clicks on
 * the back icon, menu icon and menu text all go to one onClick, which passes them to three
 * optional lambda listeners. The menu setters keep the menu icon and the menu text exclusive,
 * because each one hides the other. A URL menu image is loaded in the background with Coil.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.imageview.ShapeableImageView
import com.norritix.zp.R
import ui.binding.MessageItemBinding

class CommonTitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    val binding: MessageItemBinding

    /**
     * Stays null until a caller assigns it, and while it is null a click on the back icon does
     * nothing. When set, it is called with the clicked view; the two menu listeners below work the
     * same way.
     */
    var onBackClickListener: ((View) -> Unit)? = null

    var onMenuIconClickListener: ((View) -> Unit)? = null

    var onMenuTextClickListener: ((View) -> Unit)? = null

    init {
        // Because attachToRoot is false, inflate returns the layout's own root, which addView then
        // places under this bar. The binding therefore wraps that inner root, not the bar itself.
        val layout = LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, false).apply {
            addView(this)
        }

        // Each lookup fails fast with a NullPointerException that names the missing id, so a
        // layout without one of these children crashes while the bar is being built, not on first
        // use.
        val menuIcon = ViewBindings.findChildViewById(layout, R.id.menu_icon) as ImageView?
            ?: throw missingView(layout, R.id.menu_icon)
        val menuText = ViewBindings.findChildViewById(layout, R.id.menu_text) as TextView?
            ?: throw missingView(layout, R.id.menu_text)
        val backIcon = ViewBindings.findChildViewById(layout, R.id.title_back) as ImageView?
            ?: throw missingView(layout, R.id.title_back)
        val titleText = ViewBindings.findChildViewById(layout, R.id.title_text) as TextView?
            ?: throw missingView(layout, R.id.title_text)
        val titleImage = ViewBindings.findChildViewById(layout, R.id.title_image) as ShapeableImageView?
            ?: throw missingView(layout, R.id.title_image)

        // The cast throws ClassCastException if the root of common_title_bar is not a
        // ConstraintLayout.
        binding = MessageItemBinding(
            layout as ConstraintLayout, menuIcon, menuText, backIcon, titleText, titleImage, 6
        )

        // All three clickable children share this bar as their listener, and onClick tells them
        // apart by which view was clicked.
        backIcon.setOnClickListener(this)
        menuIcon.setOnClickListener(this)
        menuText.setOnClickListener(this)
    }

    private fun missingView(root: View, id: Int): NullPointerException {
        val resourceName = root.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setBackgroundColorRes(@ColorRes colorRes: Int) {
        binding.layout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, colorRes))
    }

    fun setBackIconColor(@ColorRes colorRes: Int) {
        (binding.badgeView as ImageView).setColorFilter(androidx.core.content.ContextCompat.getColor(context, colorRes))
    }

    fun setTitle(@StringRes resId: Int) {
        (binding.iconView as TextView).setText(resId)
    }

    fun setTitle(text: CharSequence) {
        (binding.iconView as TextView).text = text
    }

    fun setTitleTextColor(@ColorRes colorRes: Int) {
        (binding.iconView as TextView).setTextColor(androidx.core.content.ContextCompat.getColor(context, colorRes))
    }

    /**
     * With a non-null id the menu icon shows and the menu text hides. With null, for example
     * setMenuIcon(null), both end up hidden.
     */
    fun setMenuIcon(@DrawableRes resId: Int?) {
        var hasMenu = false
        if (resId != null) {
            hasMenu = true
            (binding.labelText as ImageView).setImageResource(resId)
        }
        menuIconVisible = hasMenu
        menuTextVisible = false
    }

    /**
     * The icon becomes visible at once, but the image only appears when Coil's enqueued request
     * finishes. A null URL hides both menu views.
     */
    fun setMenuImage(url: String?) {
        var hasMenu = false
        if (url != null) {
            hasMenu = true
            (binding.labelText as ImageView).apply {
                val imageLoader = coil.Coil.imageLoader(context)
                val builder = coil.request.ImageRequest.Builder(context)
                builder.data(url)
                builder.target(this)
                imageLoader.enqueue(builder.build())
            }
        }
        menuIconVisible = hasMenu
        menuTextVisible = false
    }

    /**
     * This mirrors setMenuIcon. A non-null id shows the text and hides the icon, and null hides
     * both.
     */
    fun setMenuText(@StringRes resId: Int?) {
        var hasMenu = false
        if (resId != null) {
            hasMenu = true
            (binding.valueText as TextView).setText(resId)
        }
        menuTextVisible = hasMenu
        menuIconVisible = false
    }

    fun setMenuText(sequence: CharSequence?) {
        var hasMenu = false
        if (sequence != null) {
            hasMenu = true
            (binding.valueText as TextView).setText(sequence)
        }
        menuTextVisible = hasMenu
        menuIconVisible = false
    }

    fun setMenuTextColor(@ColorRes colorRes: Int) {
        (binding.valueText as TextView).setTextColor(androidx.core.content.ContextCompat.getColor(context, colorRes))
    }

    /**
     * This has no backing field and reads and writes the view's visibility directly. Through the
     * core-ktx isVisible extension, false means GONE, so the hidden view takes no space.
     */
    var menuIconVisible: Boolean
        get() = binding.labelText.isVisible
        set(value) {
            binding.labelText.isVisible = value
        }

    var menuTextVisible: Boolean
        get() = binding.valueText.isVisible
        set(value) {
            binding.valueText.isVisible = value
        }

    /**
     * Clicks from any view other than the three matched here fall through the when and are
     * ignored.
     */
    override fun onClick(v: View) {
        binding.apply {
            when (v) {
                badgeView -> {
                    onBackClickListener?.invoke(v)
                }
                labelText -> {
                    onMenuIconClickListener?.invoke(v)
                }
                valueText -> {
                    onMenuTextClickListener?.invoke(v)
                }
            }
        }
    }
}
