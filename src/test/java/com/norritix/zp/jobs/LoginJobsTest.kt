/*
 * Drives each login path through real screens against the test server and checks both what the
 * user sees (toasts, dialogs, visibility) and what the server recorded (sessions, bindings,
 * request log). Phone login goes through the login screen's own fields. WeChat and QQ answers are
 * fed straight into their entry points, and `follow` then picks up the login screen those answers
 * start. Server state is always set up or read inside `server.edit` before or after the screens
 * run. The binding's agreement checkbox is toggled with `performClick`, so each test that needs
 * consent clicks it exactly once.
 */
package com.norritix.zp.jobs

import android.app.Activity
import android.view.View
import com.norritix.zp.JobTestBase
import com.norritix.zp.R
import com.norritix.zp.ui.login.BindPhoneActivity
import com.norritix.zp.ui.login.LoginActivity
import com.norritix.zp.utils.third.LoginType
import com.norritix.zp.view.PhoneVerifyView
import com.norritix.zp.wxapi.WXEntryActivity
import com.norritix.zp.ui.settings.appeal.AppealActivity
import app.thirdparty.QqLoginUtils
import org.json.JSONObject
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Login and identity jobs from the program's start. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest : JobTestBase() {
    /** The login screen, opened from the main screen's login button. */
    private fun openLogin(): LoginActivity {
        // `login(...)` would go all the way through, but these tests need the login screen before
        // any field is filled.
        val main = startApp()
        main.findViewById<View>(R.id.loginButton).performClick()
        idle()
        return follow(main, LoginActivity::class.java)
    }

    /**
     * This reads Robolectric's latest toast, so it only holds a value once a toast has been shown
     * in this test.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * `first` throws if no user has that phone, and `sessions` is searched by value, so any
     * session held by that user's id counts.
     */
    private fun hasSession(phone: String) = server.edit { sessions.containsValue(users.first { it.phone == phone }.id) }

    // ---- phone and SMS code

    @Test
    fun logInWithPhoneAndSmsCode() {
        val main = login("13700000001", "Tester")
        assertTrue(hasSession("13700000001"))
        // The stored account reaches the main screen: its signed-out login prompt goes.
        idleUntil { main.findViewById<View>(R.id.loginGroup).visibility == View.GONE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.loginGroup).visibility)
    }

    /**
     * A failed attempt must not finish the screen or create any server session.
     */
    @Test
    fun wrongPhoneOrCodeShowToastsAndLogNobodyIn() {
        val login = openLogin()
        login.binding.agreeCheck.performClick()
        val field = login.binding.phoneVerifyView.binding
        field.actionView.setText("12800000001")
        field.extraView.setText("1234")
        login.binding.loginButton.performClick()
        idle()
        // The app's own number check is expected to answer this prefix before the code is judged.
        assertEquals(login.getString(R.string.phone_number_error), toast())

        field.actionView.setText("13700000002")
        field.extraView.setText("123")
        login.binding.loginButton.performClick()
        idle()
        // A three-digit code is rejected locally with a different message than a bad number.
        assertEquals(login.getString(R.string.verify_code_error), toast())

        enterPhoneAndCode(login, "13700000002")
        val sent = field.extraView.text.toString()
        // Picks a code that can never match the one the server sent: if "0000" was sent this
        // enters "1111", otherwise "0000".
        field.extraView.setText(if (sent == "0000") "1111" else "0000")
        login.binding.loginButton.performClick()
        idleUntil { server.log.any { it.startsWith("v1/app/user/login") } }
        // This text comes from the server's reply, not from the app's resources.
        assertEquals("验证码错误", toast())
        assertFalse(login.isFinishing)
        assertTrue(server.edit { sessions.isEmpty() })
    }

    @Test
    fun agreementUntickedShowsItsHintAndSendsNothing() {
        val login = openLogin()
        // The agreement box is never clicked here, so it stays unticked.
        enterPhoneAndCode(login, "13700000003")
        login.binding.loginButton.performClick()
        idle()
        assertEquals(View.VISIBLE, login.binding.userAgreeHint.visibility)
        // The hint alone must block the request, so the log has no login call.
        assertFalse(server.log.any { it.startsWith("v1/app/user/login") })
    }

    @Test
    fun punishedAccountGetsThePunishDialog() {
        server.edit { addPunish(addUser("13700000004", "Banned"), "ban", "封禁", "违规发布") }
        val login = openLogin()
        enterPhoneAndCode(login, "13700000004")
        // The box is ticked once after the fields are filled; a second click would untick it
        // again.
        login.binding.agreeCheck.performClick()
        login.binding.loginButton.performClick()
        // The punishment is only known after the server answers, so the test waits for a dialog
        // instead of a fixed idle count.
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog != null && dialog.isShowing)
        assertFalse(login.isFinishing)
        // Its action opens the appeal of the punishment.
        dialog!!.findViewById<View>(R.id.btn_positive).performClick()
        idle()
        // `nextStartedActivity` consumes the queued intent, so this test can check it only once.
        assertEquals(AppealActivity::class.java.name, shadowOf(login).nextStartedActivity?.component?.className)
    }

    // ---- one-key (carrier) login; the stand-in SDKs have no SIM

    @Test
    fun oneKeyLoginWithoutSimKeepsItsEntryHidden() {
        val login = openLogin()
        // No carrier pre-login result (no SIM): the one-key group stays hidden, phone login shows.
        assertEquals(View.GONE, login.binding.loginShanyanGroup.visibility)
        // `isShown` requires the button and every ancestor to be visible, so the whole phone form
        // must be shown.
        assertTrue(login.binding.loginButton.isShown)
    }

    // ---- WeChat (not installed here), then WeChat's answer as WXEntryActivity gets it

    @Test
    fun weChatNotInstalledShowsItsToast() {
        val login = openLogin()
        login.binding.agreeCheck.performClick()
        login.binding.wechatLogin.performClick()
        idle()
        assertEquals(login.getString(R.string.wx_not_installed), toast())
    }

    @Test
    fun weChatAnswerLogsTheBoundUserIn() {
        // The binding maps the WeChat login type to (auth code, nickname), and the server matches
        // the answer's code against the first element.
        server.edit { addUser("13700000005", "WxUser").thirds[LoginType.WECHAT.value] = "wx-code-1" to "微信用户" }
        val login = wechatAnswers("wx-code-1")
        idleUntil { login.isFinishing }
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // The session must belong to the bound user, not to a newly created one.
        assertTrue(hasSession("13700000005"))
    }

    /** WeChat answers the auth request with [code]; WXEntryActivity routes it to the login screen. */
    private fun wechatAnswers(code: String): LoginActivity {
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // An `errCode` of 0 is the WeChat SDK's success code, and `state` carries the value the
        // login request was tagged with.
        entry.onResp(SendAuth.Resp().apply { errCode = 0; this.code = code; state = "login" })
        idle()
        return follow(entry, LoginActivity::class.java)
    }

    // ---- QQ (not installed here)

    @Test
    fun qqNotInstalledShowsItsToast() {
        val login = openLogin()
        login.binding.agreeCheck.performClick()
        login.binding.qqLogin.performClick()
        idle()
        assertEquals(login.getString(R.string.qq_not_installed), toast())
        // The not-installed path is also expected to leave no pending check for when the screen
        // resumes.
        assertFalse(login.resumeCheckPending)
    }

    @Test
    fun qqAnswerLogsTheBoundUserIn() {
        server.edit { addUser("13700000009", "QqUser").thirds[LoginType.QQ.value] = "qq-token-1" to "QQ用户" }
        val first = openLogin()
        // QQ's answer to the login the QQ button started, as its SDK hands it over.
        QqLoginUtils.uiListener.onComplete(JSONObject().put("openid", "qq-open-1").put("access_token", "qq-token-1"))
        idle()
        // The answer starts a new login screen from the first one, and that second screen is the
        // one that finishes.
        val login = follow(first, LoginActivity::class.java)
        idleUntil { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(hasSession("13700000009"))
    }

    // ---- a third-party account without a phone binds one

    @Test
    fun bindPhoneAfterThirdPartyLogin() {
        val login = wechatAnswers("wx-new-2")
        // "wx-new-2" is bound to no user, so the login opens a further screen;
        // `peekNextStartedActivity` waits for it without consuming the intent `follow` needs.
        idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        val bind = follow(login, BindPhoneActivity::class.java)
        val input = bind.findViewById<PhoneVerifyView>(2131297139)
        input.binding.actionView.setText("13700000006")
        // Confirm stays disabled until both a phone number and a code are filled in.
        assertFalse(bind.mBinding.titleView.isEnabled)
        input.binding.subtitleText.performClick()
        // Tapping the subtitle requests the SMS, and its code is only readable once the server has
        // stored it.
        idleUntil { server.edit { smsCodes["13700000006"] } != null }
        input.binding.extraView.setText(server.edit { smsCodes["13700000006"] })
        assertTrue(bind.mBinding.titleView.isEnabled)
        bind.mBinding.titleView.performClick()
        idleUntil { bind.isFinishing }
        assertEquals(bind.getString(R.string.bindPhoneSuccess), toast())
        assertEquals(Activity.RESULT_OK, shadowOf(bind).resultCode)
        // Binding the phone creates the user and moves the WeChat auth code onto it.
        assertEquals("wx-new-2", server.edit { users.first { it.phone == "13700000006" }.thirds[LoginType.WECHAT.value]?.first })
        // The login is recorded as the WeChat login it is, not as a phone login.
        val flags = (bind.application as com.norritix.zp.NorriTixApplication).flagUtils
        // `runBlocking` is used so the plain test method can wait for the stored login type.
        assertEquals(LoginType.WECHAT.value, kotlinx.coroutines.runBlocking { flags.getLastLoginType() })
    }

    // ---- invite code on the main screen

    @Test
    fun redeemInviteCode() {
        val inviter = server.edit { addUser("13700000007", "Inviter") }
        // The code is read once from the inviter just created, before the invitee logs in.
        val code = inviter.inviteCode
        val main = login("13700000008", "Invitee")
        val input = main.findViewById<android.widget.EditText>(R.id.codeInput)
        input.setText(code)
        main.findViewById<View>(R.id.confirm_button).performClick()
        idleUntil { server.log.any { it.startsWith("v1/app/user/bindinvite") } }
        assertEquals(inviter.id, server.edit { users.first { it.phone == "13700000008" }.inviter })
    }

    @Test
    fun emptyOrUnknownInviteCodeShowsAToast() {
        val main = login("13700000010", "Invitee")
        val input = main.findViewById<android.widget.EditText>(R.id.codeInput)
        main.findViewById<View>(R.id.confirm_button).performClick()
        // No idle is run before this check, so the empty-input toast must appear during the click
        // itself.
        assertEquals(main.getString(R.string.please_input_invite_code), toast())
        input.setText("99999x")
        // The field drops the trailing "x", leaving the five digits "99999".
        assertEquals("99999", input.text.toString())
        // Any user already holding "99999" is recoded, so the server cannot know the code being
        // sent.
        server.edit { users.forEach { if (it.inviteCode == "99999") it.inviteCode = "00000" } }
        main.findViewById<View>(R.id.confirm_button).performClick()
        idleUntil { server.log.any { it.startsWith("v1/app/user/bindinvite") } }
        // The failure text is the server's reply to the bind request.
        assertEquals("邀请码无效", toast())
    }
}
