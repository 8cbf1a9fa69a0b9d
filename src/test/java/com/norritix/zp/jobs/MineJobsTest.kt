package com.norritix.zp.jobs

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.TextView
import app.auth.task.AppConstants
import com.norritix.zp.JobTestBase
import com.norritix.zp.R
import com.norritix.zp.SplashActivity
import com.norritix.zp.ui.web.PlainWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Mine tab, social and web-page jobs from the app's start. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest : JobTestBase() {

    /** The consent text's privacy link opens the plain web page on the privacy address. */
    @Test
    fun plainWebShowsTheConsentsPrivacyPage() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val skip = splash.findViewById<TextView>(R.id.tvSkip)
        skip.performClick()
        skip.performClick()
        val protocol = splash.findViewById<TextView>(R.id.tv_protocol)
        val text = protocol.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        val at = text.indexOf(splash.getString(R.string.link_text2))
        spans.single { text.getSpanStart(it) == at }.onClick(protocol)
        idle()
        val web = follow(splash, PlainWebViewActivity::class.java)
        assertEquals(AppConstants.e, shadowOf(web.binding.webView).lastLoadedUrl)
    }

    /** Logged in, the Mine tab shown. */
    private fun openMine(): com.norritix.zp.ui.main.MainActivity {
        val main = login()
        main.findViewById<android.view.View>(R.id.mineItem).performClick()
        idle()
        return main
    }

    private fun me() = server.edit { users.first { it.phone == "13800000001" } }

    private fun tap(main: android.app.Activity, id: Int) {
        main.findViewById<android.view.View>(id).performClick()
        idle()
    }

    /** The Mine tab shows the refreshed account: nickname and love value. */
    @Test
    fun mineTabShowsTheAccount() {
        val main = openMine()
        val shown = texts(main)
        val balance = me().balance.toString()
        assertTrue(shown.toString(), "小林" in shown && balance in shown)
    }

    /** Love value detail lists the value changes. */
    @Test
    fun loveValueDetailListsChanges() {
        server.edit { love(users.first { it.phone == "13800000001" }, 1, "分享奖励", balance = 5) }
        val main = openMine()
        tap(main, R.id.loveValueLayout)
        val detail = follow(main, com.norritix.zp.ui.mine.LoveValueDetailActivity::class.java)
        assertTrue(texts(detail).toString(), texts(detail).any { "分享奖励" in it })
    }

    /** Coupon records list the triple changes. */
    @Test
    fun couponRecordsListTripleChanges() {
        server.edit { love(users.first { it.phone == "13800000001" }, 2, "三连奖励", triple = 2) }
        val main = openMine()
        tap(main, R.id.couponGroup)
        val records = follow(main, com.norritix.zp.ui.mine.CouponRecordActivity::class.java)
        assertTrue(texts(records).toString(), texts(records).any { "三连奖励" in it })
    }

    /** Favourites list the favourite goods. */
    @Test
    fun favouritesListTheGoods() {
        val content = server.edit {
            val g = goods.first(); favs += stubserver.Fav(nid("f"), users.first { it.phone == "13800000001" }.id, g.id, now()); g.content
        }
        val main = openMine()
        tap(main, R.id.myFavorite)
        val list = follow(main, com.norritix.zp.ui.mine.FavoriteListActivity::class.java)
        assertTrue(texts(list).toString(), texts(list).any { content in it })
        // a pull shows the goods as they are now
        val changed = server.edit { goods.first().also { it.content = "$content（改）" }.content }
        pull(list.mBinding.refreshLayout)
        assertTrue(texts(list).toString(), texts(list).any { changed in it })
        // edit, choose the row, delete it
        click(list.window.decorView, list.getString(R.string.edit))
        list.mBinding.recyclerView.getChildAt(0).performClick()
        idle()
        click(list.window.decorView, list.getString(R.string.delete_count, 1))
        assertTrue(server.edit { favs.isEmpty() })
        assertTrue(texts(list).toString(), texts(list).none { content in it })
    }

    /** The follow list shows the users followed. */
    @Test
    fun followListShowsFollowedUsers() {
        val main = openMine()
        tap(main, R.id.followGroup)
        val list = follow(main, com.norritix.zp.ui.personal.FriendListActivity::class.java)
        assertTrue(texts(list).toString(), "阿青" in texts(list) && "老周" in texts(list))
    }

    /** A new fan is listed under fans and followed back. */
    @Test
    fun fansListFollowsBack() {
        server.edit { addUser("13800000013", "新朋友").follows += users.first { it.phone == "13800000001" }.id }
        val main = openMine()
        tap(main, R.id.fansGroup)
        val list = follow(main, com.norritix.zp.ui.personal.FriendListActivity::class.java)
        click(list.mBinding.recyclerView.getChildAt(0), list.getString(R.string.text_follow))
        assertTrue(server.edit { users.first { it.nickname == "新朋友" }.id in me().follows })
        assertEquals(listOf("新朋友", list.getString(R.string.text_mutual_follow)),
            texts(list.mBinding.recyclerView.getChildAt(0)).filter { it == "新朋友" || it == list.getString(R.string.text_mutual_follow) })
    }

    /** Unfollowing from the follow list asks first, and goes through only when confirmed. */
    @Test
    fun unfollowAsksFirst() {
        val main = openMine()
        tap(main, R.id.followGroup)
        val list = follow(main, com.norritix.zp.ui.personal.FriendListActivity::class.java)
        val rows = list.mBinding.recyclerView
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { "老周" in texts(it) }
        row.findViewById<android.view.View>(R.id.button).performClick()
        idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as app.dialog.MessageDialog
        assertEquals(2, me().follows.size)
        dialog.binding.btnPositive.performClick()
        idle()
        assertEquals(1, me().follows.size)
    }

    /** The personal home shows the user's profile. */
    @Test
    fun personalHomeShowsTheProfile() {
        val main = openMine()
        tap(main, R.id.personalHome)
        val home = follow(main, com.norritix.zp.ui.personal.PersonalHomeActivity::class.java)
        assertTrue(texts(home).toString(), "小林" in texts(home))
    }

    /** Another user's personal home lists her public goods in its goods tab. */
    @Test
    fun anotherUsersHomeListsHerGoods() {
        val giver = server.edit { addUser("13900000001", "送物人") }
        server.edit {
            val sub = categories.first().subGoodsType.first().id!!
            addGoods(giver, "一只送人的保温杯", sub)
            addGoods(giver, "一本送人的小说", sub)
        }
        val main = login()
        com.didi.drouter.api.DRouter.build("norritix://app/app/personal_home").putExtra("user_id", giver.id).start(main)
        idle()
        val home = follow(main, com.norritix.zp.ui.personal.PersonalHomeActivity::class.java)
        idle(10)
        assertTrue(texts(home).toString(), texts(home).containsAll(listOf("一只送人的保温杯", "一本送人的小说")))
    }

    /**
     * The page's bridge answers status with the login sign, and opens a route, only for the
     * app's own H5 pages; an outside page opened by a link gets neither.
     */
    @Test
    fun webBridgeServesOnlyTheAppsPages() {
        val main = login()
        fun open(url: String): Pair<com.norritix.zp.ui.web.WebViewActivity, com.norritix.zp.ui.web.WebViewActivity.NorriTixWebViewBridge> {
            com.didi.drouter.api.DRouter.build("norritix://app/app/web").putExtra("url2", url).start(main)
            idle()
            val web = follow(main, com.norritix.zp.ui.web.WebViewActivity::class.java)
            return web to shadowOf(web.binding.webView).getJavascriptInterface("NorriTixWebView") as com.norritix.zp.ui.web.WebViewActivity.NorriTixWebViewBridge
        }
        val (app, appBridge) = open(AppConstants.HELP_URL)
        appBridge.postMessage("""{"message":"status"}""")
        idle()
        assertTrue(shadowOf(app.binding.webView).lastEvaluatedJavascript, "loginSign" in shadowOf(app.binding.webView).lastEvaluatedJavascript)
        val (outside, outsideBridge) = open("https://outside.example/page")
        outsideBridge.postMessage("""{"message":"status"}""")
        idle()
        val answer = shadowOf(outside.binding.webView).lastEvaluatedJavascript
        assertTrue(answer, "\"message\":\"status\"" in answer && "loginSign" !in answer)
        outsideBridge.postMessage("""{"message":"navigate","data":{"route":"norritix://app/app/setting"}}""")
        idle()
        assertEquals(null, shadowOf(outside).nextStartedActivity)
        appBridge.postMessage("""{"message":"navigate","data":{"route":"norritix://app/app/setting"}}""")
        idle()
        follow(app, com.norritix.zp.ui.settings.SettingActivity::class.java)
    }

    /** Help opens the H5 page with the app's query appended. */
    @Test
    fun helpOpensTheH5PageWithTheAppsQuery() {
        val main = openMine()
        tap(main, R.id.helpFeedback)
        val web = follow(main, com.norritix.zp.ui.web.WebViewActivity::class.java)
        val url = shadowOf(web.binding.webView).lastLoadedUrl
        assertTrue(url, url.startsWith("https://h5.sampleapp.example/?ts=") && url.contains("#/feedback?version_code=") && "platform=android" in url)
    }

    /**
     * A reward paid with WeChat (the default) reaches WeChat, which is not installed here, and
     * the app says so; with Alipay the stand-in cancels, the app says so and offers to pay again.
     */
    @Test
    fun rewardWithWeChatOrAlipay() {
        val main = openMine()
        tap(main, R.id.reward)
        val mine = main.supportFragmentManager.fragments.first { it is mine.MineFragment }
        val reward = mine.childFragmentManager.findFragmentByTag("RewardDialogFragment")!!
        val pay = reward.requireView().findViewById<TextView>(R.id.payButton)
        pay.performClick()
        idle(10)
        assertEquals("您还未安装微信客户端~", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        reward.requireView().findViewById<android.view.View>(R.id.alipay).performClick()
        pay.performClick()
        idle(10)
        assertEquals(main.getString(R.string.cancel_pay), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(main.getString(R.string.reward_pay_again), pay.text.toString())
        assertTrue(server.edit { payOrders.isNotEmpty() && payOrders.none { it.paid } })
    }


    /** The Mine tab's invite button opens today's sign, and its like reaches the backend. */
    @Test
    fun dailySignInLikesTodaysSign() {
        server.edit { users.first { it.phone == "13800000001" }.inviter = users.first { it.phone == "13800000002" }.id }
        val main = openMine()
        tap(main, R.id.inviteCodeButton)
        val sign = follow(main, com.norritix.zp.ui.goods.DailySignInActivity::class.java)
        idle()
        sign.findViewById<android.view.View>(R.id.coordinatorView).performClick()
        idle()
        assertTrue(server.log.takeLast(3).toString(), server.edit { daySignLikes[today()].orEmpty().contains(users.first { it.phone == "13800000001" }.id) })
    }

    /** The sign counts down 3, 2, 1 on its button, then opens the activity page and closes. */
    @Test
    fun dailySignInCountsDownToTheActivityPage() {
        val main = openMine()
        tap(main, R.id.inviteCodeButton)
        val sign = follow(main, com.norritix.zp.ui.goods.DailySignInActivity::class.java)
        val button = sign.findViewById<TextView>(R.id.toTree)
        val shown = linkedSetOf(button.text.toString())
        idleUntil(10000) { shown += button.text.toString(); sign.isFinishing }
        assertEquals(listOf("3", "2", "1").map { sign.getString(R.string.daily_sign_in_remind2, it) }, shown.toList())
        val web = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(sign.mUrl, web.getStringExtra("url2"))
    }

    /** A tap on the countdown opens the activity page once and closes the sign with OK. */
    @Test
    fun dailySignInTapOpensTheActivityPageOnce() {
        val main = openMine()
        tap(main, R.id.inviteCodeButton)
        val sign = follow(main, com.norritix.zp.ui.goods.DailySignInActivity::class.java)
        sign.findViewById<TextView>(R.id.toTree).performClick()
        idle(30)
        val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        assertEquals(sign.mUrl, app.nextStartedActivity.getStringExtra("url2"))
        assertEquals(null, app.nextStartedActivity)
        assertTrue(sign.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(sign).resultCode)
    }

    /** Sharing the sign stops the countdown; WeChat is not installed here, and the app says so. */
    @Test
    fun dailySignInShareStopsCountdownAndAsksForWeChat() {
        val main = openMine()
        tap(main, R.id.inviteCodeButton)
        val sign = follow(main, com.norritix.zp.ui.goods.DailySignInActivity::class.java)
        sign.findViewById<android.view.View>(R.id.indicatorView).performClick()
        idle()
        assertEquals(sign.getString(R.string.daily_sign_start, ">"), sign.findViewById<TextView>(R.id.toTree).text.toString())
        val share = sign.supportFragmentManager.findFragmentByTag("ShareDailySignInDialogFragment")!!
        org.robolectric.shadows.ShadowToast.reset()
        share.requireView().findViewById<android.view.View>(R.id.separator_view).performClick()
        idleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals(sign.getString(R.string.share_wechat_tip), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(!sign.isFinishing)
    }

    /**
     * Saving the sign card (storage permission granted) writes the picture into a new gallery
     * entry; a gallery that cannot take it is reported, and its empty entry removed.
     */
    @Test
    fun dailySignInSavesTheCard() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        val main = openMine()
        tap(main, R.id.inviteCodeButton)
        val sign = follow(main, com.norritix.zp.ui.goods.DailySignInActivity::class.java)
        sign.findViewById<android.view.View>(R.id.indicatorView).performClick()
        idle()
        val share = sign.supportFragmentManager.findFragmentByTag("ShareDailySignInDialogFragment")!!
        // The gallery's storage for the entry the save makes (Robolectric's resolver numbers a
        // test's entries from 1)
        val resolver = shadowOf(share.requireContext().contentResolver)
        fun save(id: Int, storage: java.io.OutputStream): android.net.Uri {
            val entry = android.net.Uri.parse("${android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$id")
            resolver.registerOutputStream(entry, storage)
            org.robolectric.shadows.ShadowToast.reset()
            share.requireView().findViewById<android.view.View>(R.id.icon_image).performClick()
            idleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
            return entry
        }
        val picture = java.io.ByteArrayOutputStream()
        save(1, picture)
        assertEquals("保存成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(picture.size() > 0)
        val entry = save(2, object : java.io.OutputStream() {
            override fun write(b: Int) = throw java.io.IOException("no space left")
        })
        assertEquals("保存失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(resolver.deletedUris.toString(), entry in resolver.deletedUris)
    }

    /** The Mine tab's banner opens the invite page: my invite code, refreshed on request. */
    @Test
    fun inviteShowsTheCodeAndRefreshesIt() {
        val invite = openInvite()
        val code = me().inviteCode
        assertTrue(texts(invite).toString(), code in texts(invite))
        tap(invite, R.id.refreshButton)
        assertTrue(me().inviteCode != code)
        assertTrue(texts(invite).toString(), me().inviteCode in texts(invite))
    }

    /** Sharing to WeChat: it is not installed here, and the app says so. */
    @Test
    fun inviteToWeChatSaysNotInstalled() {
        val invite = openInvite()
        tap(invite, R.id.shareButton)
        tap(invite, R.id.wechatButton)
        assertEquals(invite.getString(R.string.wx_not_found), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    private fun openInvite(): com.norritix.zp.ui.goods.InviteActivity {
        val main = openMine()
        fun clickable(v: android.view.View): android.view.View? = if (v.hasOnClickListeners() && v.isShown) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        idleUntil { clickable(main.findViewById(R.id.bannerView)) != null }
        clickable(main.findViewById(R.id.bannerView))!!.performClick()
        idle()
        val intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(com.norritix.zp.ui.goods.InviteActivity::class.java, intent).setup().get().also { idle() }
    }
}
