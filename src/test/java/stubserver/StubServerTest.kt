/*
 * Runs the app's ZpService over Retrofit and Moshi against a local StubServer that is started
 * before each test and stopped after it. The test walks the sign-in flow: it requests an SMS code
 * and reads it from the server's state. It sees a wrong code refused and the right code accepted,
 * with the register gift as the starting balance. Then it uses the returned loginSign to load home
 * data, publish goods in the kitchen subcategory and find them again by keyword.
 */
package stubserver

import com.norritix.zp.data.api.ZpService
import com.norritix.zp.data.model.Device
import com.norritix.zp.data.model.GetVerifyCodeParam
import com.norritix.zp.data.model.GoodsListParam
import com.norritix.zp.data.model.HomeDataParam
import com.norritix.zp.data.model.Image
import com.norritix.zp.data.model.LoginByPhoneParam
import com.norritix.zp.data.model.PublishGoodsParam
import com.norritix.zp.data.model.SimpleAddress
import com.norritix.zp.data.model.ZpRequest
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The backend stand-in through the app's own ZpService: sign in, home data, publish a goods and find it listed. */
class StubServerTest {
    private val server = StubServer()
    private lateinit var api: ZpService
    private val device = Device("dev-1", "test", "android", "14", "34", "Google", "Pixel", null, null, null,
        "1080", "2400", "1.0.0", "1", null, null)

    /**
     * Wraps params in the request envelope with the current time and the shared device. sign
     * defaults to null, which sends the request without a login sign.
     */
    private fun <P> req(params: P, sign: String? = null) = ZpRequest(appid = "zp", ts = System.currentTimeMillis(), device = device,
        secret = "", loginSign = sign, params = params, command = null)

    @Before
    fun start() {
        // The base URL is built from the port that start returns, so the client talks to whichever
        // port the server bound.
        val port = server.start(0)
        // addLast places the reflective Kotlin adapter after any others, so it handles only the
        // types no earlier adapter claims.
        val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
        // Retrofit requires the base URL to end with a slash.
        api = Retrofit.Builder().baseUrl("http://127.0.0.1:$port/").client(OkHttpClient())
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(ZpService::class.java)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun signInThenPublishAndFindGoods() = runBlocking {
        val phone = "13912345678"
        assertEquals(1, api.getVerifyCode(req(GetVerifyCodeParam(phone, 1, ""))).body()!!.code)
        val code = server.state.smsCodes.getValue(phone) // the stand-in's SMS inbox
        // The guess always differs from the real code: if the real code is 0000 it sends 0001, and
        // otherwise it sends 0000 (a real code of 4821 gives 0000), so this login must fail.
        assertTrue(api.loginByPhone(req(LoginByPhoneParam(phone, if (code == "0000") "0001" else "0000"))).body()!!.code != 1)
        val login = api.loginByPhone(req(LoginByPhoneParam(phone, code))).body()!!
        assertEquals(1, login.code)
        val account = login.data!!.account!!
        assertEquals(phone, account.phone)
        assertEquals(server.state.registerGift, account.lovingHeart.balance)
        val sign = account.loginSign

        val home = api.getHomeData(req(HomeDataParam(null), sign)).body()!!
        assertEquals(1, home.code)
        assertTrue(home.data!!.hotGoodsInfo.isNotEmpty())
        val kitchen = home.data!!.goodsTypeInfo.first { it.name == "家居" }.subGoodsType.first { it.name == "厨具" }

        val goods = PublishGoodsParam(null, account.userId, null, listOf(Image("static/img/lamp.png", 1, 600, 600)), "一口旧砂锅，炖汤很香",
            "九成新", 0, 0, "pl1", 2, SimpleAddress("浙江省", "杭州市", "西湖区"), "random", 0, listOf(kitchen.id!!), 0)
        // Without a loginSign the answer is the "log in again" code (top byte 4)
        assertEquals(4, api.publishGoods(req(goods)).body()!!.code ushr 24)
        val published = api.publishGoods(req(goods, sign)).body()!!
        assertEquals(1, published.code)
        val goodsId = published.data!!.goodsId

        // Filters by the kitchen subcategory id and a keyword taken from the published text.
        // single() fails unless exactly one goods item matches.
        val list = api.getGoodsList(req(GoodsListParam(20, null, kitchen.id, 0, null, "砂锅", null), sign)).body()!!
        assertEquals(1, list.code)
        val found = list.data!!.list.single().goods
        assertEquals(goodsId, found.goodsId)
        assertEquals("厨具", found.categoryName)
        assertEquals(account.userId, found.user!!.userId)
    }
}
