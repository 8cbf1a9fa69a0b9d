package app.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.didi.drouter.router.Request
import com.norritix.zp.data.model.SimpleUser
import androidx.core.content.ContextCompat
import app.context.AppContextHolder
import app.util2.ToastUtils
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsDetailData

// The counters a long press on the goods text copies (GoodsDetailAdapter2). The goods detail the
// server sends carries none of them (see GoodsDetailDataJsonAdapter), so they are null and the
// copied text is empty.
internal val GoodsDetailData.a_count: String? get() = null
internal val GoodsDetailData.c_count: String? get() = null
internal val GoodsDetailData.i_count: String? get() = null
internal val GoodsDetailData.lottery_num: String? get() = null

/** `given(cond) { a } otherwise { b }` runs a when cond holds, else b. */
internal class Given(val condition: Boolean, val then: () -> Unit)

internal fun given(condition: Boolean, then: () -> Unit) = Given(condition, then)

internal infix fun Given.otherwise(other: () -> Unit) {
    if (condition) then() else other()
}

/** Puts the text on the clipboard; with showToast a "copied" toast follows. */
internal fun String.copyToClipboardWithToast(showToast: Boolean) {
    val context = AppContextHolder.applicationContext
    ContextCompat.getSystemService(context, ClipboardManager::class.java)
        ?.setPrimaryClip(ClipData.newPlainText(null, this))
    if (showToast) ToastUtils.showToastRes(R.string.copied)
}

/** Opens the home page of [user] (GoodsDetailAdapter3's owner row). */
internal fun openUserHome(context: Context, user: SimpleUser) {
    Request.build("norritix://app/app/personal_home").putExtra("user_id", user.userId).start(context, null)
}

/** The receive countdown's text, "HH:mm:ss.S", or null once nothing is left (ReceiveCountdownTimer). */
internal fun Long.formatCountdown(): String? = text.TimeFormats.countdown(this)
