/*
 * Row with a title in swipeRefresh and a content value that is shown either in the TextView
 * contentRefresh or in the EditText hintView, chosen once from an XML mode. Construction inflates
 * the layout, looks up four children (throwing if any is absent), applies the attributes, and
 * leaves one of the two content views GONE. Afterwards, content and setContent touch only
 * contentRefresh. contentEdit, setContentEdit and the input, length and line setters touch only
 * hintView. Callers should use the pair that matches the mode chosen in XML, since the other view
 * stays hidden. setContentIcon can later change the icon that was first set from XML.
 */
package com.norritix.zp.ui.settings.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import com.norritix.zp.R
import util.setTextColorByRes

/**
 * 地址条目view
 * 即标题与编辑框
 */
class AddressItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: Views

    companion object {

        /**
         * Only editMode is compared against; any attribute value other than 1 acts like
         * defaultMode.
         */
        private const val defaultMode = 0

        private const val editMode = 1
    }

    init {
        val root = LayoutInflater.from(context).inflate(2131493200, this, false)
        addView(root)
        // 逐个查找布局中的子 View，缺失时抛出异常
        val contentRefresh = ViewBindings.findChildViewById(root, 2131296526) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296526))
        val hintView = ViewBindings.findChildViewById(root, 2131296527) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296527))
        val recyclerView = ViewBindings.findChildViewById(root, 2131296800) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296800))
        val swipeRefresh = ViewBindings.findChildViewById(root, 2131296870) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296870))
        binding = Views(root as ConstraintLayout, contentRefresh, hintView, recyclerView, swipeRefresh)
        context.obtainStyledAttributes(attrs, R.styleable.attrIdsFourB).apply {
            val title = getText(2)
            val content = getText(0)
            // Both attributes fall back to defaultMode when missing, which hides the icon and
            // shows the EditText.
            val needIcon = getInteger(1, defaultMode)
            val editType = getInteger(3, defaultMode)
            recycle()
            swipeRefresh.text = title
            recyclerView.visibility = if (needIcon == editMode) View.VISIBLE else View.GONE
            // With editType 1 the read-only contentRefresh is shown and hintView is hidden. With
            // 0, 2 or a missing value, hintView is shown instead. Either way the XML content
            // becomes the visible view's hint.
            if (editType == editMode) {
                // Inside with(contentRefresh), the bare visibility and hint belong to
                // contentRefresh, while hintView is named explicitly; the else branch mirrors this
                // the other way round.
                with(contentRefresh) {
                    visibility = View.VISIBLE
                    hintView.visibility = View.GONE
                    hint = content
                }
            } else {
                with(hintView) {
                    contentRefresh.visibility = View.GONE
                    visibility = View.VISIBLE
                    hint = content
                }
            }
            // 文本改变监听
            hintView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    /**
     * Untrimmed text of the TextView, unlike contentEdit below.
     */
    val content: String get() = binding.contentRefresh.text.toString()

    fun setContent(text: String) {
        binding.contentRefresh.text = text
    }

    fun setContent(resId: Int) {
        binding.contentRefresh.setText(resId)
    }

    fun setContentEdit(text: String) {
        binding.hintView.setText(text)
    }

    /**
     * Trimmed, so input made only of spaces comes back as "".
     */
    val contentEdit: String get() = binding.hintView.text.toString().trim()

    fun setTitle(title: String) {
        binding.swipeRefresh.text = title
    }

    fun setTitle(resId: Int) {
        binding.swipeRefresh.setText(resId)
    }

    fun setContentIcon(isShow: Boolean) {
        if (isShow) binding.recyclerView.visibility = View.VISIBLE
        else binding.recyclerView.visibility = View.GONE
    }

    fun setContentColorByRes(resId: Int) {
        binding.contentRefresh.setTextColorByRes(resId)
    }

    fun setTitleColorByRes(resId: Int) {
        binding.swipeRefresh.setTextColorByRes(resId)
    }

    fun setInputType(type: Int) {
        binding.hintView.inputType = type
    }

    fun setEditLength(length: Int) {
        // Replaces the whole filter array, so any filters set earlier on hintView are dropped.
        binding.hintView.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    fun setMaxLine(maxLine: Int) {
        binding.hintView.maxLines = maxLine
    }

    /** The views of the item layout, typed */
    private class Views(
        val root: ConstraintLayout, val contentRefresh: TextView, val hintView: EditText, val recyclerView: ImageView,
        val swipeRefresh: TextView
    )
}
