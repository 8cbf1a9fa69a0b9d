/*
 * A sort bar with three options (DEFAULT, LEAVE_TIME, CREDIT_SCORE). Its current choice is held in
 * the public fields sortType and ascending, which nothing in this class changes. In init, the
 * option texts and the foreground layout get click listeners built with this view. updateStyles
 * reads both fields to bold the chosen option's text and pick the icon. onSortListener starts as a
 * no-op until setOnListener or direct assignment replaces it.
 */
package com.norritix.zp.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.norritix.zp.R
import login.ViewClickListener
import order.MultiActionClickListener
import app.ui.personal.PersonalClickListener
import com.norritix.zp.databinding.ViewSortBinding

class SortView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Values for sortType. For any other value updateStyles matches no branch and leaves the
         * previous styles in place.
         */
        const val DEFAULT = 0
        const val LEAVE_TIME = 1
        const val CREDIT_SCORE = 2

        /**
         * Starting sortType; its styles are not drawn until updateStyles is first called, since
         * init does not call it.
         */
        const val INITIAL = DEFAULT
    }

    /**
     * Default that ignores both arguments, so onSortListener can be invoked without a null check.
     */
    private object NoOpSortListener : (Int, Boolean) -> Unit {
        override fun invoke(p1: Int, p2: Boolean) {}
    }

    private val binding: ViewSortBinding

    @JvmField var onSortListener: (Int, Boolean) -> Unit = NoOpSortListener

    @JvmField var sortType = INITIAL
    /**
     * Read only when sortType is CREDIT_SCORE, where it picks the arrow icon.
     */
    @JvmField var ascending = true

    init {
        LayoutInflater.from(context).inflate(R.layout.view_sort, this, false).also {
            addView(it)
            binding = ViewSortBinding.bind(it)
        }
        // Each option sorts as updateStyles marks it: default, leave time, then the count (its
        // text or the order arrow; again turns the order).
        binding.valueText.setOnClickListener(MultiActionClickListener(3, this))
        binding.labelText.setOnClickListener(ViewClickListener(11, this))
        binding.stateText.setOnClickListener(PersonalClickListener(6, this))
        // stateText and foregroundLayout get listeners built with the same arguments, so a tap on
        // either goes to the same handler.
        binding.foregroundLayout.setOnClickListener(PersonalClickListener(6, this))
    }

    /**
     * Each branch sets all three typefaces, so exactly one option is bold. The first two branches
     * show the unfold_gary icon.
     */
    fun updateStyles() {
        when (sortType) {
            DEFAULT -> {
                binding.valueText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.labelText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.stateText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.iconView.setImageResource(R.drawable.unfold_gary)
            }
            LEAVE_TIME -> {
                binding.valueText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.labelText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.stateText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.iconView.setImageResource(R.drawable.unfold_gary)
            }
            CREDIT_SCORE -> {
                binding.valueText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.labelText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.stateText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // true shows the rise icon, false the descend icon.
                if (ascending) {
                    binding.iconView.setImageResource(R.drawable.rise)
                } else {
                    binding.iconView.setImageResource(R.drawable.descend)
                }
            }
        }
    }

    fun setOnListener(block: (Int, Boolean) -> Unit) {
        onSortListener = block
    }

}
