/*
 * Shows toasts built from the application context. Plain text and string-resource toasts reuse one
 * lazily created Toast, while the reward toast creates a new Toast with a custom layout each time.
 * Before any of these is shown, fixToastHandler uses reflection on API 24 and 25 to replace
 * Toast's internal mTN.mHandler with a SafeHandler, so exceptions thrown while handling toast
 * messages are swallowed. showRewardToast inflates toast_layout and throws if any of its three
 * required child views is missing.
 */
package app.util2

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.context.AppContextHolder
import com.norritix.zp.R
import com.norritix.zp.data.model.Reward

/**
 * Toast 工具类：单例 Toast、修复 Android 7.x Toast 崩溃、奖励提示。
 */

/** 全局复用的 Toast 实例 */
private val toast = lazy {
    // Created on the first getToast() call, so AppContextHolder must already hold a context by
    // then. Each show call reconfigures this same instance.
    Toast.makeText(AppContextHolder.getContext(), "", Toast.LENGTH_SHORT)
}

fun getToast(): Toast = toast.value

/** 修复 Android 7.x Toast 崩溃问题 */
fun fixToastHandler(toast: Toast) {
    // Only API 24 and 25 (N and N_MR1) get past this check. Every other level returns with the
    // toast untouched.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) return
    try {
        val tnField = Toast::class.java.getDeclaredField("mTN")
        tnField.isAccessible = true
        val tn = tnField.get(toast)
        val handlerField = tn.javaClass.getDeclaredField("mHandler")
        handlerField.isAccessible = true
        val origHandler = handlerField.get(tn) as Handler
        // The type check keeps an already wrapped handler from being wrapped again. This matters
        // for the shared toast, which comes through here on every show.
        if (origHandler !is SafeHandler) handlerField.set(tn, SafeHandler(origHandler))
    } catch (e: NoSuchFieldException) {
        e.printStackTrace()
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
    }
}

/** Handler 包装类，吞掉消息处理中的异常 */
class SafeHandler(private val wrapped: Handler) : Handler() {
    /**
     * super.dispatchMessage routes to this class's handleMessage, which forwards to the original
     * handler. Both layers drop any Exception.
     */
    override fun dispatchMessage(msg: Message) {
        try { super.dispatchMessage(msg) } catch (e: Exception) { }
    }
    override fun handleMessage(msg: Message) {
        try { wrapped.handleMessage(msg) } catch (e: Exception) { }
    }
}

/** 显示带奖励信息的 Toast */
fun showRewardToast(content: String, rewards: List<Reward>) {
    if (rewards.isEmpty()) return
    val context = AppContextHolder.getContext()
    val layoutInflater = LayoutInflater.from(context)
    val view = layoutInflater.inflate(R.layout.toast_layout, null)

    var rootView: View? = null
    // 当前查找的子 View ID，找不到时用于报错
    var missingViewId = R.id.message_tv
    val messageTv = view.findViewById<TextView>(R.id.message_tv)
    if (messageTv != null) {
        missingViewId = R.id.reward_icon
        val rewardIcon = view.findViewById<ImageView>(R.id.reward_icon)
        if (rewardIcon != null) {
            missingViewId = R.id.reward_tv
            val rewardTv = view.findViewById<TextView>(R.id.reward_tv)
            if (rewardTv != null) {
                val layout = view as FrameLayout
                // Only a single reward shows anything. With two or more, rootView stays null and
                // the method returns silently. Within one reward, units 1 and 3 show nothing, unit
                // 2 adds the flash icon and reward count, and any other unit shows just the
                // message.
                if (rewards.size == 1) {
                    val reward = rewards.first()
                    when (reward.rewardUnit) {
                        1 -> { /* 不显示 */ }
                        2 -> {
                            rewardIcon.setImageResource(R.drawable.ic_reward_flash)
                            rewardTv.text = context.getString(R.string.my_blink_reward, reward.rewardNum)
                            messageTv.text = content
                            rootView = layout
                        }
                        3 -> { /* 不显示 */ }
                        else -> {
                            messageTv.text = content
                            rootView = layout
                        }
                    }
                }
                if (rootView != null) {
                    val toast = Toast(context)
                    toast.view = rootView
                    toast.duration = Toast.LENGTH_SHORT
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    fixToastHandler(toast)
                    toast.show()
                }
                return
            }
        }
    }
    // Reached only when a lookup failed. For example, if reward_tv is absent, the exception names
    // reward_tv's resource.
    val missingId = view.resources.getResourceName(missingViewId)
    throw NullPointerException("Missing required view with ID: ".plus(missingId))
}

/** 显示字符串资源 Toast */
fun showToastRes(resId: Int) {
    getToast().duration = Toast.LENGTH_SHORT
    // 17 is Gravity.CENTER, the same placement as the reward toast.
    getToast().setGravity(17, 0, 0)
    getToast().setText(resId)
    fixToastHandler(getToast())
    getToast().show()
}

/** 显示字符串资源 Toast；context 参数只为调用方的写法，Toast 仍是共享的那一个 */
fun showToastRes(resId: Int, context: Context) = showToastRes(resId)

/** 显示文本 Toast */
fun showToastText(text: CharSequence) {
    getToast().duration = Toast.LENGTH_SHORT
    getToast().setGravity(17, 0, 0)
    getToast().setText(text)
    fixToastHandler(getToast())
    getToast().show()
}
