package login

import com.tencent.tauth.IUiListener

/** The QQ listener of the sign-in or share flow under way; BaseActivity hands QQ's result to it. */
object LoginListenerHolder {
    @JvmStatic
    var listener: IUiListener? = null
}
