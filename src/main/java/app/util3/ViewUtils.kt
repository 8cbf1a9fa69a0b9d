package app.util3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref

/**
 * 视图工具类
 * 提供视图操作相关的工具函数，包含文本设置、防抖点击、键盘控制、尺寸设置、颜色获取等通用功能
 */
object ViewUtils {


    /**
     * 隐藏键盘
     * 通过InputMethodManager隐藏软键盘
     * @param view 视图
     */
    @JvmStatic
    fun hideKeyboard(view: View) {
        // Focus is cleared first so the view stops holding input focus before the keyboard is
        // hidden.
        view.clearFocus() // 清除焦点
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** 设置防重点击监听 */
    fun setDebouncedClickListener(view: TextView, listener: View.OnClickListener) {
        // Each call creates its own state, so the 800 ms window is kept per listener and is not
        // shared between views.
        val lastClickTime = Ref.LongRef()
        view.setOnClickListener(DebouncedClickListener(lastClickTime, 800L, listener))
    }


    /**
     * 设置高度
     * @param targetView 目标视图
     * @param height 高度
     */
    fun setHeight( targetView: ViewGroup, height: Int?) {
        val params: ViewGroup.LayoutParams = targetView.getLayoutParams()
        height?.let { params.height = it }
        // Assigning the params back makes the view lay out again, so the new height takes effect.
        targetView.layoutParams = params
    }

    /**
     * 设置左右间距
     * @param targetView 目标视图
     * @param marginStart 左间距
     * @param marginEnd 右间距
     */
    fun  setMarginStartEnd( targetView: ImageView, marginStart: Int?, marginEnd:Int?) {
        // The cast throws when the layout params are not MarginLayoutParams; a null argument
        // leaves that side unchanged.
        val params = targetView.getLayoutParams() as ViewGroup.MarginLayoutParams
        marginStart?.let { params.setMarginStart(it) }
        marginEnd?.let { params.setMarginEnd(it) }
        targetView.layoutParams = params
    }

    /**
     * 设置上下间距
     * @param targetView 目标视图
     * @param marginTop 上间距
     * @param marginBottom 下间距
     */
    fun setTopBottomMargin(targetView: View, marginTop: Int?, marginBottom: Int?) {
        // The cast throws when the layout params are not MarginLayoutParams; a null argument
        // leaves that margin as it was.
        val params = targetView.getLayoutParams() as ViewGroup.MarginLayoutParams
        marginTop?.let { params.topMargin = it }
        marginBottom?.let { params.bottomMargin = it }
        targetView.layoutParams = params
    }

    /**
     * 设置文本内容并将光标移到文本最后
     * @param editText 文本编辑框
     * @param text 要设置的文本内容
     */
    fun setTextKeepCursor(editText: EditText, text: String) {
        // 设置文本内容
        editText.setText(text)

        // 将光标移到文本最后
        editText.setSelection(editText.length())
    }


    /**
     * 设置文本颜色
     * 扩展函数，通过颜色资源ID设置文本视图的文字颜色
     *
     * @param colorRes 颜色资源ID
     */
    @JvmStatic
    fun TextView.setTextColorRes(colorRes:  Int) {
        // The colour resource is resolved through the view's own context.
        setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /** The gaps above and below a list row, in pixels (its top and bottom margins). */
    fun setVerticalOuterSpacing(targetView: View, top: Int, bottom: Int) = setTopBottomMargin(targetView, top, bottom)

    /** [setTextColorRes] with the view as argument. */
    @JvmName("setTextColorResOf")
    fun setTextColorRes(textView: TextView, colorRes: Int) = textView.setTextColorRes(colorRes)

    fun setTextColorResource(textView: TextView, colorRes: Int) = textView.setTextColorRes(colorRes)
}
