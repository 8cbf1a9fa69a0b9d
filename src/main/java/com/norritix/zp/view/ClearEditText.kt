/*
 * A text field with a clear button, built by inflating a layout into this FrameLayout and exposing
 * the binding. The clear icon's visibility follows the text through a TextWatcher and follows
 * focus through a focus listener. Tapping the icon, calling setText, or pressing the keyboard's
 * Done action drops focus and hides the soft keyboard. The watcher is added in init, re-registered
 * on attach and removed on detach.
 */
package com.norritix.zp.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.norritix.zp.R
import com.norritix.zp.databinding.ClearEditTextBinding

import app.util2.MaxLengthInputFilter

/**
 * 带清除按钮的EditText
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TextView.OnEditorActionListener {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Attaches the inflated views to this layout. The public binding lets callers reach the inner
     * EditText directly.
     */
    val binding = ClearEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Resolved once, on first use. Every call site uses ?. so a missing service just skips hiding
     * the keyboard.
     */
    private val inputMethod by lazy {
        ContextCompat.getSystemService(context, InputMethodManager::class.java)
    }

    private var textWatcher: TextWatcher? = null

    /**
     * Trimmed, so input like "  ab " reads as "ab". The field itself is not changed.
     */
    val text: String
        get() = binding.editText.text.toString().trim()

    /**
     * 设置EditText的text
     */
    fun setText(text: CharSequence) {
        // The new text fires the watcher, which may show the clear icon. Clearing focus also runs
        // the focus listener. The last line hides the icon anyway, so a programmatic set always
        // leaves it hidden.
        with(binding) {
            editText.setText(text)
            editText.clearFocus()
            inputMethod?.hideSoftInputFromWindow(editText.windowToken, DEFAULT_FLAG)
            clearIcon.isGone = true
        }
    }

    fun setText(@StringRes resId: Int) {
        with(binding) {
            editText.setText(resId)
            editText.clearFocus()
            inputMethod?.hideSoftInputFromWindow(editText.windowToken, DEFAULT_FLAG)
            clearIcon.isGone = true
        }
    }

    fun setHint(hint: CharSequence) {
        binding.editText.hint = hint
    }

    /**
     * 设置EditText的hint
     */
    fun setHint(@StringRes resId: Int) {
        binding.editText.setHint(resId)
    }

    fun setMaxLine(maxLine: Int) {
        binding.editText.maxLines = maxLine
    }

    fun setMaxLength(maxLength: Int) {
        // Replaces every input filter on the field with this one length filter.
        binding.editText.filters = arrayOf(MaxLengthInputFilter(maxLength))
    }

    init {
        // Index 0 is the first attribute of the ClearEditText styleable. Its text becomes the
        // initial hint.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText)
        val hint = a.getText(0)
        binding.editText.hint = hint
        a.recycle()

        // 监听文字变化，更新清除按钮可见性
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty or null text hides the icon; any character shows it.
                binding.clearIcon.isVisible = s?.isNotEmpty() == true
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        binding.editText.addTextChangedListener(textWatcher)

        // 监听完成按钮
        binding.editText.setOnEditorActionListener(this)

        // 点击清除按钮
        binding.clearIcon.setOnClickListener {
            // Clearing goes through setText, so focus and the keyboard are dropped as well.
            setText("")
        }

        // 监听焦点变化
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            binding.clearIcon.isVisible = hasFocus && binding.editText.text.isNotEmpty()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        textWatcher?.let {
            // Removing before adding keeps a single registration, since init has already added the
            // same watcher.
            binding.editText.removeTextChangedListener(it)
            binding.editText.addTextChangedListener(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with addTextChangedListener in init and onAttachedToWindow.
        textWatcher?.let(binding.editText::removeTextChangedListener)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            with(binding) {
                editText.clearFocus()
                inputMethod?.hideSoftInputFromWindow(editText.windowToken, DEFAULT_FLAG)
                // Only IME_ACTION_DONE is consumed (returns true). Other actions return false and
                // keep their default handling.
                editText.text.toString()
            }
            return true
        }
        return false
    }
}
