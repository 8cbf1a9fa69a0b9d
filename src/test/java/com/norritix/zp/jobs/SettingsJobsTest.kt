package com.norritix.zp.jobs

import android.view.View
import com.norritix.zp.JobTestBase
import com.norritix.zp.R
import com.norritix.zp.ui.login.LoginActivity
import com.norritix.zp.ui.main.MainActivity
import com.norritix.zp.ui.settings.AboutActivity
import com.norritix.zp.ui.settings.PermissionSettingActivity
import com.norritix.zp.ui.settings.SettingActivity
import com.norritix.zp.ui.settings.account.AccountSecurityActivity
import com.norritix.zp.ui.web.PlainWebViewActivity
import app.auth.task.AppConstants
import app.update.UpdateOptionsDialogFragment
import app.thirdparty.QqLoginUtils
import com.norritix.zp.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Settings and account jobs from the app's start, logged in through the login screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : JobTestBase() {

    /** Logged in, the Mine tab's settings button opens the settings screen. */
    private fun openSettings(main: MainActivity = login()): SettingActivity {
        main.findViewById<View>(R.id.mineItem).performClick()
        idle()
        main.findViewById<View>(R.id.setting).performClick()
        idle()
        return follow(main, SettingActivity::class.java)
    }

    /** The update prompt [activity] shows, if any. */
    private fun prompt(activity: androidx.fragment.app.FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag("UpdateDialogFragment") as UpdateOptionsDialogFragment?

    /** The logged-in user in the backend stand-in (the seeded 13800000001). */
    private val userId by lazy { server.edit { users.first { it.phone == "13800000001" }.id } }
    private fun user() = server.edit { user(userId)!! }

    /** The private switch sends the flipped value; the switch follows the saved account. */
    @Test
    fun privateSwitchFlipsTheAccount() {
        val settings = openSettings()
        assertFalse(settings.mBinding.badgeText.getState())
        settings.mBinding.badgeText.performClick()
        idle()
        assertEquals(1, user().isPrivate)
        assertTrue(settings.mBinding.badgeText.getState())
    }

    /** The goods-barrage switch (on by default) turns off. */
    @Test
    fun barrageSwitchTurnsOff() {
        val settings = openSettings()
        assertTrue(settings.mBinding.footerText.getState())
        settings.mBinding.footerText.performClick()
        idle()
        assertEquals(0, user().goodsBarrage)
        assertFalse(settings.mBinding.footerText.getState())
    }

    /** Log out after the confirm dialog: the session ends and the login screen opens. */
    @Test
    fun logoutOpensLogin() {
        val settings = openSettings()
        settings.mBinding.titleText.performClick()
        idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as app.dialog.MessageDialog
        dialog.binding.btnPositive.performClick()
        idle()
        assertEquals(settings.getString(R.string.tips_logout_success), ShadowToast.getTextOfLatestToast())
        val login = follow(settings, LoginActivity::class.java)
        assertEquals(1, login.intent.getIntExtra("login_mode", 0))
        assertTrue(server.edit { sessions.isEmpty() })
    }

    /** About shows the version; its privacy item opens the plain web page. */
    @Test
    fun aboutShowsVersionAndOpensLegalPages() {
        val settings = openSettings()
        settings.mBinding.contentGroup.performClick()
        idle()
        val about = follow(settings, AboutActivity::class.java)
        assertTrue(about.mBinding.versionText.text.isNotBlank())
        // Five quick taps on the logo show the debug info, with the push token registered at the start.
        repeat(5) { about.mBinding.logoImage.performClick() }
        val info = about.mBinding.debugInfoText.text.toString()
        assertTrue(info, "\numengDeviceToken:" in info && "\numengDeviceToken:null\n" !in info)
        about.mBinding.privacyItem.performClick()
        idle()
        val web = follow(about, PlainWebViewActivity::class.java)
        assertEquals(AppConstants.privacyUrl, shadowOf(web.binding.webView).lastLoadedUrl)
    }

    /** The permission screen; a tap opens the system's app settings. */
    @Test
    fun permissionItemOpensAppSettings() {
        val settings = openSettings()
        settings.mBinding.extraText.performClick()
        idle()
        val perms = follow(settings, PermissionSettingActivity::class.java)
        perms.findViewById<View>(R.id.cameraItem).performClick()
        val intent = shadowOf(perms).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
    }

    /** The account-security page shows the phone and the unbound platforms. */
    @Test
    fun accountSecurityShowsPhone() {
        val settings = openSettings()
        settings.mBinding.listView.performClick()
        idle()
        val security = follow(settings, AccountSecurityActivity::class.java)
        assertTrue(texts(security).toString(), texts(security).contains("13800000001"))
    }

    /**
     * With the system's notifications off (the switch then turns Umeng push, set up after
     * consent, off too), turning push off asks first (the push texts), then the switch and its
     * stored flag go off.
     */
    @Test
    fun pushSwitchTurnsOffAfterConfirm() {
        val settings = openSettings()
        shadowOf(settings.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        assertTrue(settings.mBinding.detailText.getState())
        settings.mBinding.detailText.performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as app.dialog.MessageDialog
        assertEquals(settings.getString(R.string.push_off_confirm), dialog.binding.messageTitle.text.toString())
        dialog.binding.btnPositive.performClick()
        idle()
        assertFalse(settings.mBinding.detailText.getState())
        assertFalse(settings.flagUtils.mmkv.getBoolean("PUSH_SWITCH", true))
    }

    /** Clearing the cache empties the image cache and shows its new size. */
    @Test
    fun clearCacheShowsTheSizeDrop() {
        val settings = openSettings()
        val cache = java.io.File(settings.cacheDir, "image_cache")
        settings.mBinding.actionButton.performClick()
        Thread.sleep(300)
        idle()
        assertEquals(settings.getString(R.string.clear_success), ShadowToast.getTextOfLatestToast())
        assertEquals(0L, cache.walk().filter { it.isFile }.sumOf { it.length() })
    }

    /** A new nickname and signature are saved ("saved" toast, the result extras). */
    @Test
    fun editProfileSavesNicknameAndSign() {
        val settings = openSettings()
        settings.mBinding.infoText.performClick()
        idle()
        val info = follow(settings, com.norritix.zp.ui.settings.info.UserInfoActivity::class.java)
        info.mBinding.nickname.setContentEdit("小林子")
        info.mBinding.sign.setContentEdit("新的签名")
        info.mMenuText.performClick()
        idle()
        assertEquals("小林子", user().nickname)
        assertEquals("新的签名", user().sign)
        assertTrue(info.isFinishing)
        assertEquals("小林子", shadowOf(info).resultIntent.getStringExtra("nickname"))
    }

    /** A new phone gets a code; the code changes the account's phone. */
    @Test
    fun changePhoneWithItsCode() {
        val settings = openSettings()
        userId
        settings.mBinding.listView.performClick()
        idle()
        val security = follow(settings, AccountSecurityActivity::class.java)
        security.mBinding.phone.performClick()
        idle()
        val modify = follow(security, com.norritix.zp.ui.settings.account.ModifyPhoneActivity::class.java)
        val field = modify.mBinding.bottomView.binding
        field.actionView.setText("13900000009")
        field.subtitleText.performClick()
        idle()
        field.extraView.setText(server.edit { smsCodes["13900000009"] }!!)
        modify.mBinding.leftView.performClick()
        idle()
        assertEquals("13900000009", user().phone)
        assertTrue(modify.isFinishing)
    }

    /** The Mine tab's address entry, logged in. */
    private fun openAddressBook(): com.norritix.zp.ui.settings.address.AddressBookActivity {
        val main = login()
        main.findViewById<View>(R.id.mineItem).performClick()
        idle()
        main.findViewById<View>(R.id.myAddress).performClick()
        idle()
        return follow(main, com.norritix.zp.ui.settings.address.AddressBookActivity::class.java)
    }

    /** The address book lists the addresses; edit mode's delete removes one, leaving the empty hint. */
    @Test
    fun addressBookDeletesAnAddress() {
        server.edit { users.first { it.phone == "13800000001" }.addresses += com.norritix.zp.data.model.Address("广东省", "深圳市", "南山区", "科技园 1 号", "13800000001", "小林", 1, "a1") }
        val book = openAddressBook()
        assertTrue(texts(book).toString(), texts(book).any { "科技园 1 号" in it })
        book.mMenuText.performClick()
        idle()
        val row = book.mBinding.recyclerView.getChildAt(0)
        row.findViewById<View>(R.id.delete).performClick()
        idle()
        assertTrue(user().addresses.isEmpty())
        assertEquals(View.VISIBLE, book.mBinding.hintView.visibility)
    }

    /** A new address, its region picked in the region picker, is saved and listed. */
    @Test
    fun addAddressWithTheRegionPicker() {
        val book = openAddressBook()
        book.mBinding.addAddress.performClick()
        idle()
        val edit = follow(book, com.norritix.zp.ui.settings.address.AddressEditActivity::class.java)
        edit.findViewById<com.norritix.zp.ui.settings.view.AddressItemView>(R.id.nickname).setContentEdit("小林")
        edit.findViewById<com.norritix.zp.ui.settings.view.AddressItemView>(R.id.phone).setContentEdit("13800000001")
        edit.findViewById<com.norritix.zp.ui.settings.view.AddressItemView>(R.id.region).performClick()
        idle()
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        picker.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        assertEquals(3, edit.findViewById<com.norritix.zp.ui.settings.view.AddressItemView>(R.id.region).content.split(" ").size)
        edit.findViewById<com.norritix.zp.ui.settings.view.AddressItemView>(R.id.detailAddress).setContentEdit("幸福路 8 号")
        edit.findViewById<View>(R.id.cont).performClick()
        idle()
        assertEquals("幸福路 8 号", user().addresses.single().address)
        assertTrue(edit.isFinishing)
    }

    /**
     * A newer release on the backend: "later" on the start's prompt, then the manual check opens
     * the update dialog; after its "later" the next check opens it again (not "downloading").
     */
    @Test
    fun updateCheckOffersTheNewerRelease() {
        server.edit { release = stubserver.Release("2.0.0", 2, "新版本") }
        val main = login()
        prompt(main)!!.binding!!.cancel.performClick()
        idle()
        val settings = openSettings(main)
        settings.mBinding.inputField.performClick()
        idle()
        assertEquals(1, AppConstants.downloadStatus)
        prompt(settings)!!.binding!!.cancel.performClick()
        idle()
        assertTrue(prompt(settings) == null)
        settings.mBinding.inputField.performClick()
        idle()
        assertFalse(settings.getString(R.string.is_downloading) == ShadowToast.getTextOfLatestToast())
        assertTrue(prompt(settings) != null)
    }

    /**
     * An update download that fails says so: the start's closes its dialog; the settings' offers
     * 重试 after a network error and closes after a storage error; a later download finishes.
     */
    @Test
    fun failedUpdateDownloadSaysSo() {
        server.edit { release = stubserver.Release("2.0.0", 2, "新版本") }
        val main = login()
        server.stop()
        prompt(main)!!.binding!!.confirm.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Download failed" }
        assertTrue(main.supportFragmentManager.findFragmentByTag("DownloadDialogFragment") == null)
        server.start(port)
        val settings = openSettings(main)
        settings.mBinding.inputField.performClick()
        idle()
        server.stop()
        prompt(settings)!!.binding!!.confirm.performClick()
        idle()
        val download = settings.supportFragmentManager.findFragmentByTag("DownloadDialogFragment") as app.update.UpdateDialogFragment
        val retry = download.requireView().findViewById<android.widget.TextView>(R.id.hint)
        idleUntil { retry.text == "重试" }
        assertEquals("网络开小差了~", ShadowToast.getTextOfLatestToast())
        // With the server back but a folder where the package goes, the retry fails on storage.
        val apk = java.io.File(app.util2.FileUtils.getDownloadFilePath(
            "Zero_2.0.0_${stubserver.StubServer.md5(stubserver.StubServer.apk("2.0.0"))}.apk"))
        apk.mkdirs()
        server.start(port)
        retry.performClick()
        idleUntil { !download.isAdded }
        assertEquals(settings.getString(R.string.download_failed_low_storage), ShadowToast.getTextOfLatestToast())
        apk.delete()
        settings.mBinding.inputField.performClick()
        idle()
        prompt(settings)!!.binding!!.confirm.performClick()
        idleUntil { AppConstants.downloadStatus == 2 }
        assertTrue(settings.supportFragmentManager.findFragmentByTag("DownloadDialogFragment") == null)
    }

    /** A reason, the notice, the ticked box and the confirm cancel the account; login opens. */
    @Test
    fun cancelAccountAfterReasonAndConfirm() {
        val settings = openSettings()
        userId
        settings.mBinding.listView.performClick()
        idle()
        val security = follow(settings, AccountSecurityActivity::class.java)
        security.mBinding.cancelAccount.performClick()
        idle()
        val reasons = follow(security, com.norritix.zp.ui.settings.account.CancelAccountActivity::class.java)
        reasons.findViewById<View>(R.id.headerView).performClick()
        reasons.mMenuText.performClick()
        idle()
        val confirm = follow(reasons, com.norritix.zp.ui.settings.account.CancelAccountConfirmActivity::class.java)
        confirm.mBinding.checkbox.isChecked = true
        confirm.mBinding.confirm.performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as app.dialog.MessageDialog).binding.btnPositive.performClick()
        idle()
        assertTrue(user().cancelled)
        assertEquals(confirm.getString(R.string.cancel_account_success), ShadowToast.getTextOfLatestToast())
        follow(confirm, LoginActivity::class.java)
    }

    private fun openAccountSecurity(): AccountSecurityActivity {
        val settings = openSettings()
        userId
        settings.mBinding.listView.performClick()
        idle()
        return follow(settings, AccountSecurityActivity::class.java)
    }

    /**
     * The answer [from] routed last to the open account-security screen, as Android starts it for the
     * launch mode the manifest declares: a singleTask screen gets it in onNewIntent (the answering
     * screen above it goes); otherwise another instance opens and gets it in its start intent.
     */
    private fun answer(from: android.app.Activity, open: AccountSecurityActivity): AccountSecurityActivity {
        val intent = shadowOf(from).peekNextStartedActivity()
        val mode = open.packageManager.getActivityInfo(intent.component!!, 0).launchMode
        if (mode != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) return follow(from, AccountSecurityActivity::class.java)
        shadowOf(from).nextStartedActivity
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(open, intent)
        idle()
        return open
    }

    /** WeChat's answer to the bind request binds WeChat on the open screen. */
    @Test
    fun bindWechatFromItsAnswer() {
        val security = openAccountSecurity()
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        entry.onResp(SendAuth.Resp().apply { errCode = 0; code = "wx-bind-1"; state = "bind" })
        idle()
        answer(entry, security)
        assertEquals("wx-bind-1", user().thirds["wechat"]?.first)
        assertEquals(security.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast())
        assertTrue(texts(security).toString(), user().thirds["wechat"]!!.second in texts(security))
    }

    /** A bound WeChat is unbound after the confirm dialog. */
    @Test
    fun unbindWechatAfterConfirm() {
        server.edit { users.first { it.phone == "13800000001" }.thirds["wechat"] = "wx-open-1" to "微信小林" }
        val security = openAccountSecurity()
        assertTrue(texts(security).toString(), "微信小林" in texts(security))
        security.mBinding.wechat.performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as app.dialog.MessageDialog).binding.btnPositive.performClick()
        idle()
        assertFalse("wechat" in user().thirds)
        assertEquals(security.getString(R.string.unbind_success), ShadowToast.getTextOfLatestToast())
    }

    /** Binding QQ with no QQ installed (the stand-in) says so and binds nothing. */
    @Test
    fun bindQqWithoutQqInstalledBindsNothing() {
        val security = openAccountSecurity()
        security.mBinding.qq.performClick()
        idle()
        assertEquals(security.getString(R.string.qq_not_installed), ShadowToast.getTextOfLatestToast())
        assertFalse("qq" in user().thirds)
    }

    /** QQ's answer to the bind the QQ row started binds QQ on the open screen. */
    @Test
    fun bindQqFromItsAnswer() {
        val security = openAccountSecurity()
        security.mBinding.qq.performClick()
        idle()
        QqLoginUtils.uiListener.onComplete(JSONObject().put("openid", "qq-open-2").put("access_token", "qq-token-2"))
        idle()
        answer(security, security)
        assertEquals("qq-token-2", user().thirds["qq"]?.first)
        assertEquals(security.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast())
        assertTrue(texts(security).toString(), user().thirds["qq"]!!.second in texts(security))
    }

    /** Binding Alipay: the auth string comes from the backend; the Alipay stand-in cancels. */
    @Test
    fun bindAlipayCancelledBindsNothing() {
        val security = openAccountSecurity()
        security.mBinding.alipay.performClick()
        idle(10)
        assertEquals(security.getString(R.string.alipay_auth_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(server.log.any { "getalipaycode" in it })
        assertFalse("alipay" in user().thirds)
    }
}
