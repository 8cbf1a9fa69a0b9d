/*
 * A count editor: a text field between decrease and increase buttons, meant to hold a whole number
 * from minCount (1) up to maxCount. Each text change runs the caller's text callback and then
 * updateButtons. After that, a value above maxCount is replaced by maxCount with a toast, and
 * leading zeros are stripped. getCount is the one parser that every path reads, and it falls back
 * to minCount for blank or unparsable text. The text watcher is added in init, removed and
 * re-added on attach, and removed on detach.
 */
package com.norritix.zp.view

import adapter.AdapterClickListener
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.click3.ClickRouter
import com.norritix.zp.R
import com.norritix.zp.databinding.CountdownBinding
import app.util3.hideKeyboard
import app.util3.setTextKeepCursor
import order.SettingCountEditorActionListener
import app.util2.ToastUtils

class SettingCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField val binding: CountdownBinding

    @JvmField val minCount = 1
    /**
     * Changed through setMax; a lower limit is not applied to the text already in the field until
     * the next edit.
     */
    @JvmField var maxCount = 50
    /**
     * String resource shown as a toast when the typed value goes over maxCount; setMaxHint
     * replaces it.
     */
    private var maxHintRes = R.string.toast_maxconut

    /**
     * Default callback that does nothing, so onTextChangedListener never needs a null check.
     */
    private object EmptyTextListener : () -> Unit {
        override fun invoke() {}
    }

    private var onTextChangedListener: () -> Unit = EmptyTextListener

    private val textWatcher: TextWatcher

    init {
        // Inflated without attaching and then added by hand, so the binding is made from the
        // inflated root.
        LayoutInflater.from(context).inflate(R.layout.countdown, this, false).also {
            addView(it)
            binding = CountdownBinding.bind(it)
        }
        binding.editText.hint = minCount.toString()
        // The watcher is not registered yet, so seeding the field with minCount triggers no
        // callback.
        binding.editText.setTextKeepCursor(minCount.toString())
        binding.editText.setOnEditorActionListener(SettingCountEditorActionListener(this))
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChangedListener()
                // Both calls above run even for blank text, where getCount reads minCount and the
                // decrease button is disabled.
                updateButtons()
                val str = s ?: return
                if (str.isNullOrBlank()) {
                    return
                }
                val value = getCount()
                val maxValue = maxCount
                val binding = binding
                // Clamp to the maximum and tell the user why.
                if (value > maxValue) {
                    ToastUtils.showToastRes(maxHintRes)
                    // With maxCount 50, typing 75 shows the toast and puts "50" in the field
                    // instead.
                    binding.editText.setTextKeepCursor(maxCount.toString())
                    return
                }
                // Strip leading zeros.
                if (str.startsWith("0") && str.length > 1) {
                    // For example "007" parses to 7 and is written back as "7". A lone "0" is
                    // kept, and getCount returns 0, which is below minCount.
                    binding.editText.setTextKeepCursor(value.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        binding.editText.addTextChangedListener(textWatcher)
        binding.increaseButton.setOnClickListener(AdapterClickListener(3, this))
        binding.decreaseButton.setOnClickListener(AdapterClickListener(9, this))
        // The seeded text equals minCount, so the decrease button starts disabled.
        updateButtons()

    }

    /**
     * Blank text, or text that toInt rejects, such as a number too long for Int, gives minCount.
     * Values below minCount, such as 0, are returned unchanged.
     */
    fun getCount(): Int {
        val str = binding.editText.text.toString()
        if (str.isBlank()) {
            return minCount
        }
        return try {
            str.toInt()
        } catch (e: Exception) {
            minCount
        }
    }

    fun hideKeyboard() {
        binding.editText.hideKeyboard()
    }

    /**
     * At or below minCount only increase is enabled, and at or above maxCount only decrease. The
     * minCount check comes first, so with maxCount at 1 or less only increase is enabled.
     */
    fun updateButtons() {
        val count = getCount()
        val minCount = this.minCount
        val binding = binding
        when {
            count <= minCount -> {
                binding.decreaseButton.isEnabled = false
                binding.increaseButton.isEnabled = true
            }
            count >= maxCount -> {
                binding.decreaseButton.isEnabled = true
                binding.increaseButton.isEnabled = false
            }
            else -> {
                binding.decreaseButton.isEnabled = true
                binding.increaseButton.isEnabled = true
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps a single watcher registered, since init already added one before
        // the first attach.
        binding.editText.removeTextChangedListener(textWatcher)
        binding.editText.addTextChangedListener(textWatcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.editText.removeTextChangedListener(textWatcher)
    }

    /**
     * No clamp here; a value above maxCount is only corrected by the text watcher while it is
     * registered.
     */
    fun setCount(count: Int) {
        binding.editText.setTextKeepCursor(count.toString())
        updateButtons()
    }

    fun setMax(max: Int) {
        // Only stores the limit; the buttons are not refreshed until the next edit or
        // updateButtons call.
        maxCount = max
    }

    fun setMaxHint(hint: Int) {
        maxHintRes = hint
    }

    fun setOnTextChangedListener(listener: () -> Unit) {
        onTextChangedListener = listener
    }

}
