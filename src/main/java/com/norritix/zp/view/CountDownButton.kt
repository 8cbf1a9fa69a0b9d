package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import order.CountDownTimerWrapper

class CountDownButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The format takes one integer, so setHintCount(60) fills in 60.
     */
    private val hintFormat = "\u518d\u6b21\u83b7\u53d6\uff08%ds\uff09"
    var countdownTime = 60
    var originalText = ""

    private var outerEnabled = true

    private var innerEnabled = true

    var countdownListener: CountDownTimerWrapper? = null

    init {
        // Only the text present at construction, such as text from XML attributes, is kept.
        originalText = text.toString()
    }

    /** The countdown seconds shown (CountDownTimerWrapper sets it each tick). */
    var hint_count: Int
        get() = countdownTime
        set(value) = setHintCount(value)

    /** Whether the running countdown lets the button be enabled (CountDownTimerWrapper). */
    var innerEnable: Boolean
        get() = innerEnabled
        set(value) = setInnerEnable(value)

    private fun setHintCount(hint: Int) {
        text = String.format(hintFormat, hint)
    }

    @JvmName("applyInnerEnable") // innerEnable's setter has the JVM name
    private fun setInnerEnable(enable: Boolean) {
        innerEnabled = enable
        // The button is enabled only when both flags are true. For example, outer false keeps it
        // disabled after inner turns true.
        isEnabled = outerEnabled && innerEnabled
    }

    fun setOuterEnable(enable: Boolean) {
        outerEnabled = enable
        isEnabled = outerEnabled && innerEnabled
    }

    @JvmName("startCountdownTime") // countdownTime's setter has the JVM name
    fun setCountdownTime(time: Int) {
        // The value is stored as given, with no range check.
        countdownTime = time
    }
}
