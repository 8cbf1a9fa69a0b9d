/*
 * Waits three seconds, then opens the main screen with a null schema.
 */
package app.di

import com.norritix.zp.SplashActivity
import kotlinx.coroutines.delay

internal suspend fun SplashActivity.splashDelayCoroutine() {
    delay(3000)
    goToMain(null)
}
