package com.norritix.zp

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.norritix.zp.ui.login.LoginActivity
import com.norritix.zp.ui.main.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import kotlinx.coroutines.cancel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import stubserver.StubServer
import java.net.ServerSocket

/**
 * Base of the job tests: each test starts the backend stand-in, points the app at it, and starts
 * the app as a fresh install does (SplashActivity, consent on its last guide page), so every job
 * runs behind the start and its checks.
 */
abstract class JobTestBase {
    protected val server = StubServer()

    companion object {
        var port = 0
            private set

        /** Tests started in this JVM: each test's clock starts that many hours on (below). */
        private var tests = 0

        /** The app reads its backend address when it starts, before a test's @Before: a free port
         * is picked for the class and the address set first (plain Java calls only, as Robolectric
         * has not set up Android yet: the server's Kotlin code would load android.os.Build). */
        @JvmStatic
        @BeforeClass
        fun pickPort() {
            val socket = ServerSocket(0)
            port = socket.localPort
            socket.close()
            System.setProperty("zp.api.base", "http://127.0.0.1:" + port + "/")
        }
    }

    @Before
    fun startServer() {
        server.start(port)
        // Robolectric starts each test's clock at the same time, while the app's click debounce
        // (ClickUtils) keeps its last clicks in a static map: later tests start later.
        ShadowSystemClock.advanceBy(Duration.ofHours((++tests).toLong()))
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { activities += activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** The activities this test's app created: their coroutines end with the test's process (below). */
    private val activities = mutableListOf<Activity>()

    /** Each test is a fresh install in a fresh process: the process-wide database (and with it a
     * logged-in account) and login flag of the test before must not reach the next app start, which
     * would otherwise check that account with the server and, refused, open the login screen.
     * The app is first brought to rest: its pending calls fail against the stopped server, and what
     * its background threads still post to the main thread runs in this test, not in the next one,
     * nor against a database that Robolectric has already deleted. */
    @After
    fun endProcess() {
        // Robolectric does not destroy finished activities: what they and their fragments still
        // run (a countdown's delay, say) would otherwise go on into the next test.
        for (activity in activities.filterIsInstance<FragmentActivity>()) {
            activity.lifecycleScope.cancel()
            activity.viewModelStore.clear()
            for (fragment in fragments(activity.supportFragmentManager)) {
                fragment.lifecycleScope.cancel()
                fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.cancel()
                fragment.viewModelStore.clear()
            }
        }
        server.stop()
        val end = System.currentTimeMillis() + 5000
        var quiet = 0
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            quiet = if (backgroundBusy()) 0 else quiet + 1
            Thread.sleep(50)
        }
        // The next test is a fresh install: the preferences DataStore, one per JVM, starts empty.
        kotlinx.coroutines.runBlocking {
            app.util3.ViewScreenUtils.dataStore(RuntimeEnvironment.getApplication()).edit { it.clear() }
        }
        com.norritix.zp.data.database.ZpDatabase.instance?.close()
        com.norritix.zp.data.database.ZpDatabase.instance = null
        session.LoginStatus.loggedIn = false
        app.auth.task.AppConstants.updateStatus = 0
    }

    /** The fragments [manager] holds, with those nested in them. */
    fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.filter { it.isAdded }.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Whether a pool thread (coroutines, Room, OkHttp) is running a task rather than waiting for one. */
    private fun backgroundBusy(): Boolean = Thread.getAllStackTraces().any { (thread, stack) ->
        val frames = stack.map { it.className + "." + it.methodName }
        thread != Thread.currentThread() && !thread.name.startsWith("OkHttp TaskRunner") &&
            ("kotlinx.coroutines.scheduling.CoroutineScheduler\$Worker.executeTask" in frames ||
                "java.util.concurrent.ThreadPoolExecutor.runWorker" in frames &&
                "java.util.concurrent.ThreadPoolExecutor.getTask" !in frames)
    }

    /** Runs what the main looper has queued, waiting a little for the backend's answers; the app's
     * clock moves on 200 ms a round (past the click debounce). */
    fun idle(rounds: Int = 5) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [done] holds, for at most [millis] (a first request is slow). */
    fun idleUntil(millis: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) idle(1)
        idle()
    }

    /** The app from its start to its main screen: the guide's skip, then "agree" on the consent. */
    fun startApp(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val skip = splash.findViewById<TextView>(R.id.tvSkip)
        skip.performClick()
        skip.performClick()
        splash.findViewById<Button>(R.id.agreeBtn).performClick()
        idle()
        val next = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        return main
    }

    /**
     * The app from its start, logged in through its own login screen: the main screen's
     * login button opens `norritix://app/app/login`; the phone is typed, "get code" tapped, the
     * code the backend stand-in "sent" typed, the agreement ticked and login tapped. The stand-in
     * signs up an unknown phone on login; [nickname] names the user made here if none has [phone]
     * (the seed has 13800000001-05: the default is its 小林).
     * Returns the main screen, with the account stored as the app stores it.
     */
    fun login(phone: String = "13800000001", nickname: String = "Tester"): MainActivity {
        server.edit { if (users.none { it.phone == phone }) addUser(phone, nickname) }
        val main = startApp()
        main.findViewById<View>(R.id.loginButton).performClick()
        idle()
        val login = follow(main, LoginActivity::class.java)
        enterPhoneAndCode(login, phone)
        login.binding.agreeCheck.performClick()
        login.binding.loginButton.performClick()
        idleUntil(15000) { login.isFinishing }
        check(login.isFinishing) { "login did not finish: " + texts(login) }
        return main
    }

    /** Types [phone] into the login screen, taps "get code" and types the code the stand-in sent. */
    fun enterPhoneAndCode(login: LoginActivity, phone: String) {
        val field = login.binding.phoneVerifyView.binding
        field.actionView.setText(phone)
        field.subtitleText.performClick()
        idleUntil(15000) { server.edit { smsCodes[phone] } != null }
        val code = server.edit { smsCodes[phone] }
            ?: throw AssertionError("no code was sent to $phone: " + texts(login) + " " + server.log)
        field.extraView.setText(code)
    }

    /** Starts the activity that [from] asked for last (a route or an intent), as Android would. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
            ?: throw AssertionError("${from.javaClass.simpleName} started nothing")
        check(intent.component?.className == type.name) { "started ${intent.component?.className}, not ${type.name}" }
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    /** The texts an activity shows, for asserts and for the printed run. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts a view tree shows (a dialog window, say). */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        else -> emptyList()
    }

    /** The view showing exactly [text] under [root] (a shown one first), or null. */
    fun find(root: View, text: String): View? {
        fun all(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)
        val hits = all(root).filter { it is TextView && it.text?.toString() == text }
        return hits.firstOrNull { it.isShown } ?: hits.firstOrNull()
    }

    /** Pulls [layout] down as a finger does, past its refresh distance. */
    fun pull(layout: View) {
        val t = android.os.SystemClock.uptimeMillis()
        fun ev(action: Int, y: Float) = android.view.MotionEvent.obtain(t, t, action, 100f, y, 0)
        layout.dispatchTouchEvent(ev(android.view.MotionEvent.ACTION_DOWN, 10f))
        for (y in 1..20) layout.dispatchTouchEvent(ev(android.view.MotionEvent.ACTION_MOVE, 10f + y * 60f))
        layout.dispatchTouchEvent(ev(android.view.MotionEvent.ACTION_UP, 1210f))
        idle()
        // The spinner now turns; Android tells the listener when its settle animation has been
        // drawn to its end, which Robolectric's drawing never does: the test tells it then.
        org.junit.Assert.assertTrue((layout as androidx.swiperefreshlayout.widget.SwipeRefreshLayout).isRefreshing)
        val listener = layout.javaClass.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
        (listener as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle(10)
    }

    /** Taps the view showing [text] where its click listener is (itself or a parent), as a user does. */
    fun click(root: View, text: String) {
        var v: View? = find(root, text) ?: throw AssertionError("no \"$text\" in " + texts(root))
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        (v ?: throw AssertionError("\"$text\" is not clickable")).performClick()
        idle(10)
    }
}
