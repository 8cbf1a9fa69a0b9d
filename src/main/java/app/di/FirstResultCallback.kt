/*
 * Router activity-result callback that runs the given action only when the opened page returns
 * RESULT_OK.
 */
package app.di

import android.app.Activity
import android.content.Intent

/**
 * 页面返回结果的回调
 */
internal class FirstResultCallback(
    private val callback: () -> Unit
) : com.didi.drouter.router.RouterCallback.ActivityCallback() {

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            callback()
        }
    }
}
