package app.util2

import com.norritix.zp.data.model.Reward

/**
 * The toast helpers of ToastUtils.kt as one object, for callers that write
 * `ToastUtils.showToastRes(…)` (Kotlin) or `ToastUtils.show(…)` (Java).
 */
object ToastUtils {
    @JvmStatic
    fun showToastRes(resId: Int) = app.util2.showToastRes(resId)

    @JvmStatic
    fun showToastText(text: CharSequence) = app.util2.showToastText(text)

    @JvmStatic
    fun show(resId: Int) = app.util2.showToastRes(resId)

    @JvmStatic
    fun show(text: CharSequence) = app.util2.showToastText(text)

    @JvmStatic
    fun showToast(resId: Int) = app.util2.showToastRes(resId)

    @JvmStatic
    fun toast(resId: Int) = app.util2.showToastRes(resId)

    @JvmStatic
    fun showRewardToast(content: String, rewards: List<Reward>) = app.util2.showRewardToast(content, rewards)
}
