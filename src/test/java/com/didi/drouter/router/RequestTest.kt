/*
 * Runs Request under Robolectric in three cases. A routed URI with extras starts the activity
 * whose @Router matches it, and an unmatched URI starts nothing. A start given a caller and an
 * ActivityCallback is a start for result, and the opened activity's result comes back to that
 * callback. Before each test, both activities are registered so the package manager can resolve
 * the routed intents.
 */
package com.didi.drouter.router

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.didi.drouter.annotation.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Router(scheme = "norritix", host = "app", path = "/app/router_test")
class RouteTargetActivity : Activity()

class RouteCallerActivity : FragmentActivity()

/** The DRouter stand-in: routes from the @Router of the declared activities, extras, results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun declareActivities() {
        // The app manifest declares no activity yet; these two stand in for its declared ones.
        for (type in listOf(RouteTargetActivity::class.java, RouteCallerActivity::class.java)) {
            // addActivityIfNotPresent leaves an already registered component unchanged.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, type))
        }
    }

    @Test
    fun routeWithExtrasStartsTheMatchingActivity() {
        // This start has no activity and no callback, so the intent goes through the application
        // and carries FLAG_ACTIVITY_NEW_TASK, as checked below.
        Request.build("norritix://app/app/router_test?from=push").putExtra("goods_id", "g1")
            .putExtra("type", 3).putExtra("edit_model", true).start(null, null)

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(RouteTargetActivity::class.java.name, intent.component?.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val opened = Robolectric.buildActivity(RouteTargetActivity::class.java, intent).setup().get()
        assertEquals("g1", opened.intent.getStringExtra("goods_id"))
        assertEquals(3, opened.intent.getIntExtra("type", 0))
        assertTrue(opened.intent.getBooleanExtra("edit_model", false))
        // The query parameter arrives as an extra beside the ones put explicitly, and the whole
        // URI stays as the intent data.
        assertEquals("push", opened.intent.getStringExtra("from"))
        assertEquals("norritix://app/app/router_test?from=push", opened.intent.dataString)

        // No @Router declares this path, so nothing is started. The earlier start was already
        // taken from the queue by the first nextStartedActivity call.
        Request.build("norritix://app/app/no_such_page").start()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun resultOfTheOpenedActivityReachesTheCallback() {
        val caller = Robolectric.buildActivity(RouteCallerActivity::class.java).setup().get()
        var got: Pair<Int, String?>? = null
        Request.build("norritix://app/app/router_test").putExtra("order_id", "o7")
            .start(caller, object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    got = resultCode to data?.getStringExtra("goods_id")
                }
            })

        // A start for result is recorded on the caller, not on the application.
        val started = shadowOf(caller).nextStartedActivityForResult
        val opened = Robolectric.buildActivity(RouteTargetActivity::class.java, started.intent).setup().get()
        assertEquals("o7", opened.intent.getStringExtra("order_id"))
        opened.setResult(Activity.RESULT_OK, Intent().putExtra("goods_id", "g9"))
        opened.finish()
        // Robolectric does not return results by itself, so the caller is handed the opened
        // activity's result code and intent, which must then reach the callback.
        shadowOf(caller).receiveResult(started.intent, shadowOf(opened).resultCode, shadowOf(opened).resultIntent)

        assertEquals(Activity.RESULT_OK to "g9", got)
    }
}
