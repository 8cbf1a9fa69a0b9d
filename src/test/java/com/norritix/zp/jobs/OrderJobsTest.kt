package com.norritix.zp.jobs

import android.app.Activity
import android.content.Intent
import com.norritix.zp.JobTestBase
import com.norritix.zp.NorriTixApplication
import com.norritix.zp.data.database.entity.AccountEntity
import com.norritix.zp.data.model.ExpressAddress
import com.norritix.zp.ui.flow.ExpressFootprintActivity
import com.norritix.zp.ui.flow.ReservationExpressActivity
import com.norritix.zp.ui.flow.state.GoodsStateListActivity
import com.norritix.zp.ui.flow.state.OrderDetailActivity
import com.norritix.zp.ui.goods.PublishGoodsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.Express
import stubserver.mk

/** My goods, orders and express jobs (O1–O15) from the program's start. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
class OrderJobsTest : JobTestBase() {

    // TEMP exploration until branch login lands
    fun signIn() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        startApp()
        val token = server.edit { login(users.first { it.phone == "13900000001" }) }
        val u = server.edit { users.first { it.phone == "13900000001" } }
        val app = RuntimeEnvironment.getApplication() as NorriTixApplication
        app.requestUtils.cachedAccount = mk<AccountEntity>("userId" to u.id, "loginSign" to token, "nickname" to u.nickname)
        session.LoginStatus.loggedIn = true
    }

    private val addr = ExpressAddress("广东省", "深圳市", "南山区", "13800000009", "Li", "1 Road")
    data class Scene(val open: String, val won: String, val inbound: String, val inboundGoods: String)

    fun scene(): Scene = server.edit {
        val me = addUser("13900000001", "Tester"); val other = addUser("13900000002", "Other")
        me.balance = 100; other.balance = 100
        val cat = categories.first().id!!
        val open = addGoods(me, "A blue kettle, barely used", cat)
        val won = addGoods(me, "A red lamp for a desk", cat)
        apply(other, won).also { draw(won); it.address = addr }
        val theirs = addGoods(other, "Ten paperback novels", cat)
        val o = apply(me, theirs); draw(theirs); o.address = addr
        o.express = Express("SF0000000001", "SF", now() - 7200_000, now() - 3600_000, addr, 12, now() - 8000_000)
        o.status = 30; theirs.status = 30
        Scene(open.id, won.id, o.id, theirs.id)
    }

    fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, Any>): T {
        val i = Intent(RuntimeEnvironment.getApplication(), type)
        for ((k, v) in extras) when (v) { is Int -> i.putExtra(k, v); is String -> i.putExtra(k, v); is Boolean -> i.putExtra(k, v) }
        val a = Robolectric.buildActivity(type, i).setup().get()
        idle(10)
        println("== ${type.simpleName} " + texts(a).joinToString(" | "))
        return a
    }

    fun tryIt(name: String, block: () -> Unit) = try { block() } catch (t: Throwable) { println("== FAIL $name: $t"); t.printStackTrace(System.out) }

    @Test
    fun explore() {
        val s = scene(); signIn()
        tryIt("O1") { open(GoodsStateListActivity::class.java, "type" to 1) }
        tryIt("O2") { open(GoodsStateListActivity::class.java, "type" to 3) }
        tryIt("O3") { open(GoodsStateListActivity::class.java, "type" to 2) }
        tryIt("O4g") { open(OrderDetailActivity::class.java, "goods_id" to s.won) }
        tryIt("O4o") { open(OrderDetailActivity::class.java, "order_id" to s.inbound) }
        tryIt("O10") { open(ReservationExpressActivity::class.java, "goods_id" to s.won) }
        tryIt("O12") { open(ExpressFootprintActivity::class.java, "order_id" to s.inbound) }
        tryIt("P1") { open(PublishGoodsActivity::class.java) }
        println("== log " + server.log)
    }
}
