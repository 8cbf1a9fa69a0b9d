/*
 * Calls back only when the launched page finishes with RESULT_OK, and ignores cancellation and
 * other codes.
 */
package app.di

import android.app.Activity
import android.content.Intent

/**
 * 页面返回结果的回调
 */
internal class ThirdResultCallback(
    private val callback: () -> Unit
) : com.didi.drouter.router.RouterCallback.ActivityCallback() {

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            callback()
        }
    }
}
