/*
 * Builds a phone-number field and a verification-code field from one inflated layout, and reports
 * their events through nullable lambda callbacks. Init looks up the required children and wraps
 * them in the binding. It then wires a text watcher to each field, focus listeners, a clear icon
 * and the code button. Typing in the phone field toggles the clear icon and the button's enabled
 * state and reports 1 to textChangedListener; typing in the code field reports 2. Button taps only
 * call getVerifyCodeListener, and the countdown runs when the caller calls startCountDown.
 */
package com.norritix.zp.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.norritix.zp.databinding.PhoneVerifyViewBinding
import com.norritix.zp.R
import order.CountDownTimerWrapper
import order.PhoneVerifyFocusListener
import textfield.TextFieldFocusListener

class PhoneVerifyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Receives 1 after every change in the phone field and 2 after every change in the code field.
     */
    var textChangedListener: ((Int) -> Unit)? = null
    /**
     * Only stored, either here or by setOnFocusChangeListener; nothing in this class calls it.
     */
    var focusChangeListener: ((Int) -> Unit)? = null
    var getVerifyCodeListener: (() -> Unit)? = null

    /**
     * The code below uses actionView as the phone field, extraView as the code field and
     * subtitleText as the countdown button.
     */
    @JvmField val binding: PhoneVerifyViewBinding
    /**
     * Kept as fields so that the same instances can be removed and added again on detach and
     * attach.
     */
    private val phoneTextWatcher: TextWatcher
    private val verifyCodeTextWatcher: TextWatcher

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.phone_verify_view, this, false)
        addView(view)

        // 布局中缺少必需的子view时抛出
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws through missingView with the resource name when the child is absent,
        // so a mismatched layout fails at construction.
        val clearIcon = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296492) as ImageView? ?: missingView(2131296492)
        val phoneText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297135) as EditText? ?: missingView(2131297135)
        val phoneLine = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297137) as View? ?: missingView(2131297137)
        val verifyCodeButton = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297638) as CountDownButton? ?: missingView(2131297638)
        val verifyCodeText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297639) as EditText? ?: missingView(2131297639)
        val verifyCodeLine = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297640) as View? ?: missingView(2131297640)
        binding = PhoneVerifyViewBinding(view as ConstraintLayout, clearIcon, phoneText, phoneLine, verifyCodeButton, verifyCodeText, verifyCodeLine)

        // 手机号输入
        phoneTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(text: Editable?) {
                text?.let {
                    binding.clearIcon.isVisible = it.toString().length > 0
                    // The button is enabled only at exactly 11 characters and only while its label
                    // equals get_verify_code. With 10 digits it is disabled, and an 11th digit
                    // enables it unless the button shows another label.
                    binding.subtitleText.isEnabled = it.toString().length == 11 && context.getString(R.string.get_verify_code) == (binding.subtitleText as CountDownButton).text
                }

                // This call is outside the let, so it fires even when the text is null.
                textChangedListener?.invoke(1)
            }
        }
        binding.actionView.addTextChangedListener(phoneTextWatcher)

        // 验证码输入
        verifyCodeTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(text: Editable?) {
                textChangedListener?.invoke(2)
            }
        }
        binding.extraView.addTextChangedListener(verifyCodeTextWatcher)

        // 手机号视图聚焦
        binding.actionView.onFocusChangeListener = PhoneVerifyFocusListener(this)

        // 验证码输入视图聚焦
        binding.extraView.onFocusChangeListener = TextFieldFocusListener(1, this)

        // 清空文字
        binding.clearIcon.setOnClickListener {
            // 清空按钮点击事件
            binding.actionView.text?.clear()
        }

        // 获取验证码
        binding.subtitleText.setOnClickListener {
            getVerifyCodeListener?.invoke()
        }
    }

    fun getPhoneText() = binding.actionView.text.toString()

    fun getVerifyCodeText() = binding.extraView.text.toString()

    /**
     * Saves the current label as originalText and creates the wrapper on the first call only. On
     * every call it then cancels and starts that same wrapper.
     */
    fun startCountDown() {
        // 获取验证码按钮倒计时
        binding.subtitleText.run {
            originalText = text.toString()

            if (countdownListener == null) {
                // A countdownTime of 60 gives 60000; later changes to countdownTime do not reach a
                // wrapper that already exists.
                countdownListener = CountDownTimerWrapper(this, (countdownTime * 1000).toLong())
            }

            countdownListener?.cancel()
            countdownListener?.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removed first so the watchers added in init are not registered twice.
        binding.actionView.removeTextChangedListener(phoneTextWatcher)
        binding.extraView.removeTextChangedListener(verifyCodeTextWatcher)
        binding.actionView.addTextChangedListener(phoneTextWatcher)
        binding.extraView.addTextChangedListener(verifyCodeTextWatcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The watchers are added again in onAttachedToWindow when the view is attached again.
        binding.actionView.removeTextChangedListener(phoneTextWatcher)
        binding.extraView.removeTextChangedListener(verifyCodeTextWatcher)
    }

    /**
     * Unlike the View method of the same name, this lambda overload registers nothing with the
     * framework; it only stores the callback.
     */
    fun setOnFocusChangeListener(listener: (Int) -> Unit) {
        focusChangeListener = listener
    }

    fun setOnGetVerifyCodeListener(listener: () -> Unit) {
        getVerifyCodeListener = listener
    }

    fun setOnTextChangedListener(listener: (Int) -> Unit) {
        textChangedListener = listener
    }
}
