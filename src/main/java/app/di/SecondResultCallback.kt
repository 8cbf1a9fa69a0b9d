/*
 * Invokes the stored callback only for a RESULT_OK activity result. Cancelled or other result
 * codes do nothing.
 */
package app.di

import android.app.Activity
import android.content.Intent

/**
 * 页面返回结果的回调
 */
internal class SecondResultCallback(
    private val callback: () -> Unit
) : com.didi.drouter.router.RouterCallback.ActivityCallback() {

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            callback()
        }
    }
}
