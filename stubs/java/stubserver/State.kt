package stubserver

import com.norritix.zp.data.model.Address
import com.norritix.zp.data.model.BannerInfo
import com.norritix.zp.data.model.BookInfo
import com.norritix.zp.data.model.CouponInfo
import com.norritix.zp.data.model.ExpressAddress
import com.norritix.zp.data.model.GoodsType
import com.norritix.zp.data.model.Image
import com.norritix.zp.data.model.Label
import com.norritix.zp.data.model.Mention
import com.norritix.zp.data.model.SimpleAddress
import com.norritix.zp.data.model.StartupConfigResponse
import com.norritix.zp.data.model.TalkMention
import com.norritix.zp.data.model.Video
import com.squareup.moshi.Moshi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlin.random.Random

/*
 * The backend stand-in's state: everything lives in memory, in the small mutable classes below;
 * Routes turns them into the app's model classes per request. Image paths without a scheme
 * ("static/img/x.png") are served by the server itself and made absolute at answer time.
 *
 * Codes used across the state (the app's models carry them as Ints):
 *  (the app's codes, as its order screens branch on them)
 *  goods status: 10 open for applications, 40 winner drawn (the receiver confirms the address),
 *    45 to be sent (address confirmed; then express booked), 50 on its way, 60 received,
 *    -10 closed by its owner, -20 ended without applicants;
 *  order status: 10 applied (waiting for the draw), 30 won (to be sent), 40 on its way,
 *    50 received, -10 not drawn, -20 withdrawn, -30 given up;
 *  express status (derived, see expressStatus): 5 address to confirm, 10 to book, 20 booked,
 *    30 picked up, 40 delivered;
 *  like / comment / favourite object types: 1 goods, 2 post, 3 comment, 4 daily sign;
 *  relation: 0 none, 1 I follow, 2 follows me, 3 mutual.
 */

class User(val id: String, var phone: String, var nickname: String, var avatar: String, var sign: String = "",
           var level: Int = 1, var userType: Int = 0) {
    var isPrivate = 0; var goodsBarrage = 1; var avatarFrame: String? = null
    var balance = 0; var pool = 0; var triple = 0; var freeze = 0; var honour = 0
    var lastLogin = 0L; var cancelled = false
    val follows = linkedSetOf<String>()
    val thirds = linkedMapOf<String, Pair<String, String>>() // loginType -> (third id, nickname)
    var inviteCode = ""; var inviteExpire = 0L; var inviter: String? = null
    val addresses = mutableListOf<Address>()
}

class Goods(val id: String, val userId: String, var content: String, var images: List<Image>, var video: Video?,
            var categoryId: String, var subCategoryId: String?, var quality: String, var priceLevelId: String,
            var lotteryType: String, var plan: Int, var privacy: Int, var weight: Int, var anonymous: Int,
            var labels: List<String>, var address: SimpleAddress, var sharePost: Int, val createTime: Long, var endTime: Long) {
    var status = 10; var views = 0; var closeReason = ""
    var description = ""; var attributes: List<BookInfo> = emptyList(); var libraryAddress = ""
    var applyCloseReason: String? = null; var extendedTo: Long? = null; var compensateType: Int? = null
    val likes = linkedSetOf<String>()
    val rounds = mutableListOf<Round>()
}

/** One lottery round of a goods: the orders that joined it and, once drawn, the winner. */
class Round(val num: Int, var time: Long) {
    val orderIds = mutableListOf<String>(); var winner: String? = null; var factor = 0L; var drawn = false
}

class Order(val id: String, val goodsId: String, val userId: String, val round: Int, val time: Long, val payHeart: Int) {
    var status = 10; var address: ExpressAddress? = null; var company: String? = null; var express: Express? = null
    val coupons = mutableListOf<CouponInfo>(); var confirmTime = 0L; var loveCode: String? = null
}

class Express(val billCode: String, val company: String, val start: Long, val end: Long, val from: ExpressAddress,
              val price: Int, val createTime: Long)

class Post(val id: String, val userId: String, val postType: Int, var content: String, val mentions: List<Mention>,
           val talks: List<TalkMention>, val images: List<Image>, val goodsId: String?, val orderId: String?,
           val forwardId: String?, val labels: List<Label>, val anonymous: Int, val createTime: Long) {
    var status = 1; var views = 0; var shares = 0
    val likes = linkedSetOf<String>()
}

class Comment(val id: String, val type: Int, val objId: String, val userId: String, val toUserId: String?,
              val content: String, val images: List<Image>, val time: Long) { val likes = linkedSetOf<String>() }

class Talk(val id: String, val text: String, val content: String, val imageUrl: String, val userId: String, val createTime: Long) {
    var views = 0
}

class Notice(val id: String, val userId: String, val type: String, val title: String, val content: String,
             val objType: Int, val objId: String?, val fromUserId: String?, val time: Long) { var read = false }

class Fav(val id: String, val userId: String, val goodsId: String, val time: Long)

class Ticket(val id: String, val userId: String, val typeId: Int, val typeName: String, val time: Long) {
    var status = 0; var unread = false; val msgs = mutableListOf<TicketMsg>()
}

class TicketMsg(val id: String, val fromUserId: String?, val objectType: String, val contentType: Int,
                val content: String?, val image: String?, val objectId: String?, val time: Long) { var status = 0 }

class Complaint(val id: String, val orderId: String, val userId: String, val reasons: List<String>,
                val description: String, val images: List<String>, val time: Long) {
    var status = 1; val replies = mutableListOf<Reply>()
}

class Reply(val id: String, val userId: String, val contentType: String, val content: String, val images: List<String>, val time: Long)

class Punish(val id: String, val userId: String, val type: String, val typeName: String, val reason: String,
             val start: Long, val end: Long) { var status = 1; var appealId: String? = null }

class Appeal(val id: String, val punishId: String, val userId: String, val reason: String, val time: Long) {
    var status = 0; var handleDetail = ""; var updateTime = time
}

class LoveLog(val id: String, val userId: String, val type: Int, val content: String, val balance: Int, val pool: Int,
              val triple: Int, val time: Long)

class PayOrder(val id: String, val userId: String, val objType: Int, val price: Int, val payType: String) { var paid = false }

class Release(var version: String, var versionCode: Int, var msg: String, var type: String = "normal", var silent: Boolean = false)

class ApiError(val code: Int, message: String, val data: Any? = null) : RuntimeException(message)

fun fail(code: Int, message: String, data: Any? = null): Nothing = throw ApiError(code, message, data)

object Codes {
    const val OK = 1
    const val LOGIN = 0x04000001          // top byte 4: the app logs the user out and opens the login
    const val BAD_PARAMS = 0x01000001
    const val FORBIDDEN = 0x01000002
    const val NOT_FOUND = 0x01000003
    const val GOODS_GONE = 16799239       // the goods detail closes on this code
    const val WRONG_CODE = 0x02000001
    const val PUNISHED = 33566998         // login refused, data carries the punishment
    const val LOVE_NOT_ENOUGH = 0x01000010
    const val BAD_STATE = 0x01000011
    const val NOT_PAID = 0x01000012
}

class State(seed: Boolean = true) {
    /** The server's own address ("http://127.0.0.1:PORT/"), set by StubServer.start. */
    var base = "http://127.0.0.1/"
    /** Milliseconds added to the wall clock; tests move time with [advance]. */
    var clockOffset = 0L
    private val seqs = mutableMapOf<String, Int>()
    private val random = Random(7)

    val users = mutableListOf<User>()
    val goods = mutableListOf<Goods>()
    val orders = mutableListOf<Order>()
    val posts = mutableListOf<Post>()
    val comments = mutableListOf<Comment>()
    val talks = mutableListOf<Talk>()
    val notices = mutableListOf<Notice>()
    val favs = mutableListOf<Fav>()
    val tickets = mutableListOf<Ticket>()
    val complaints = mutableListOf<Complaint>()
    val punishes = mutableListOf<Punish>()
    val appeals = mutableListOf<Appeal>()
    val loveLogs = mutableListOf<LoveLog>()
    val payOrders = mutableListOf<PayOrder>()
    val reports = mutableListOf<Triple<String, Int, String>>() // (userId, objType, objId + reason)
    val taskDone = mutableSetOf<String>()                         // "userId/taskType/date"
    val smsCodes = mutableMapOf<String, String>()                 // phone -> last issued code
    val sessions = mutableMapOf<String, String>()                 // loginSign -> userId (one per login)
    val secondTokens = mutableMapOf<String, Pair<String, String>>() // token -> (loginType, third id)

    // ---- publishing: object storage (the OBS stand-in's uploads, served again as CDN files)
    val objects = mutableMapOf<String, ByteArray>()                // object key -> bytes

    // Configuration the app reads (home page, startup, publish form, CDN files)
    val categories = mutableListOf<GoodsType>()
    val banners = mutableListOf<BannerInfo>()
    val mineBanners = mutableListOf<BannerInfo>()
    val hotwords = mutableListOf<String>()
    val postLabels = mutableListOf<Label>()
    val senderReasons = mutableListOf<Label>()
    val receiverReasons = mutableListOf<Label>()
    val startup = mutableListOf<StartupConfigResponse.Startup>()
    val daySigns = linkedMapOf<String, String>()       // date yyyy-MM-dd -> image path
    val daySignLikes = mutableMapOf<String, MutableSet<String>>()
    val qualities = mutableListOf("全新", "九成新", "八成新", "有使用痕迹")
    val priceLevels = mutableListOf(Triple("pl1", "小心意", 10), Triple("pl2", "实用好物", 30), Triple("pl3", "贵重物品", 60))
    val lotteryTypes = mutableListOf("random" to "随机抽取", "first" to "先到先得")
    val plans = mutableListOf(2 to "包邮", 3 to "运费到付") // the app knows plans 2 (sender pays) and 3 (receiver pays)
    val feedbackTypes = Seed.feedbackTypes().toMutableList()
    val regions = linkedMapOf<String, Map<String, List<String>>>()
    val companies = mutableListOf("SF" to "顺丰速运", "ZTO" to "中通快递")
    var treeUrl = "static/tree.html"; var treeOpen = 1; var postMinLevel = 2
    var release = Release("1.0.0", 1, "")
    var registerGift = 100; var publishReward = 10

    fun now() = System.currentTimeMillis() + clockOffset
    fun advance(hours: Double) { clockOffset += (hours * 3_600_000).toLong() }
    fun today(t: Long = now()): String = SimpleDateFormat("yyyy-MM-dd").format(Date(t))
    /** Ids per kind: u1, u2 … for users, g1 … for goods, and so on. */
    fun nid(prefix: String) = prefix + seqs.merge(prefix, 1, Int::plus)
    fun url(path: String?): String = when {
        path.isNullOrEmpty() -> ""
        path.contains("://") -> path
        else -> base + path.trimStart('/')
    }

    fun user(id: String?) = users.firstOrNull { it.id == id }
    fun byToken(token: String?) = user(sessions[token ?: ""])?.takeIf { !it.cancelled }
    fun goods(id: String?) = goods.firstOrNull { it.id == id }
    fun order(id: String?) = orders.firstOrNull { it.id == id }
    fun post(id: String?) = posts.firstOrNull { it.id == id && it.status > 0 }
    fun talk(id: String?) = talks.firstOrNull { it.id == id }
    fun category(id: String?): GoodsType? = categories.flatMap { listOf(it) + it.subGoodsType }.firstOrNull { it.id == id }
    fun parentOf(subId: String?) = categories.firstOrNull { c -> c.subGoodsType.any { it.id == subId } }
    fun priceOf(levelId: String) = priceLevels.firstOrNull { it.first == levelId } ?: priceLevels.first()
    fun relation(me: User?, other: String?): Int {
        val o = user(other) ?: return 0
        return (if (me != null && o.id in me.follows) 1 else 0) + (if (me != null && me.id in o.follows) 2 else 0)
    }
    fun fans(u: User) = users.filter { !it.cancelled && u.id in it.follows }
    fun displayName(id: String?) = user(id)?.let { if (it.cancelled) "已注销用户" else it.nickname } ?: "匿名用户"
    fun commentsOn(type: Int, objId: String) = comments.filter { it.type == type && it.objId == objId }
    fun ordersOf(g: Goods) = orders.filter { it.goodsId == g.id }
    fun winnerOrder(g: Goods) = g.rounds.lastOrNull { it.winner != null }?.winner?.let { order(it) }?.takeIf { it.status >= 20 }

    // ---- Kotlin API for tests and the seed ----

    fun addUser(phone: String, nickname: String, sign: String = "", level: Int = 1, userType: Int = 0,
                avatar: String? = null): User {
        val u = User(nid("u"), phone, nickname, avatar ?: "static/img/avatar_${users.size + 1}.png", sign, level, userType)
        u.inviteCode = "%05d".format(random.nextInt(100_000)); u.inviteExpire = now() + 7 * DAY // 5 digits: the app's code field takes 5
        users += u
        love(u, 1, "注册赠送爱心值", balance = registerGift)
        notify(u.id, "official", "欢迎加入", "你好，${u.nickname}！你已获得 $registerGift 爱心值。", 0, null, null)
        return u
    }

    /** Signs the user in (as a login would) and returns the new session's loginSign token. */
    fun login(u: User): String {
        val token = "ls-" + UUID.randomUUID().toString().replace("-", "")
        u.lastLogin = now(); sessions[token] = u.id
        return token
    }

    /** The SMS the stand-in "sent": a new 4-digit code for the phone, kept until used. */
    fun issueCode(phone: String): String = "%04d".format(random.nextInt(10_000)).also { smsCodes[phone] = it }

    fun addGoods(owner: User, content: String, categoryId: String, images: List<Image> = emptyList(),
                 video: Video? = null, priceLevelId: String = priceLevels.first().first, weight: Int = 1,
                 address: SimpleAddress = SimpleAddress("广东省", "深圳市", "南山区"), anonymous: Int = 0,
                 privacy: Int = 0, plan: Int = 0, quality: String = qualities[1], lotteryType: String = lotteryTypes.first().first,
                 days: Double = 3.0, labels: List<String> = listOf(categoryId)): Goods {
        val parent = parentOf(categoryId)
        val t = now()
        val g = Goods(nid("g"), owner.id, content, images, video, parent?.id ?: categoryId, if (parent != null) categoryId else null,
            quality, priceLevelId, lotteryType, plan, privacy, weight, anonymous, labels, address, 0, t, t + (days * DAY).toLong())
        g.rounds += Round(1, g.endTime)
        goods += g
        love(owner, 2, "发布物品奖励", balance = publishReward)
        return g
    }

    /** Applies to a goods for [u]: pays the love value into the frozen pool and joins the open round. */
    fun apply(u: User, g: Goods): Order {
        settle(g)
        if (g.userId == u.id) fail(Codes.FORBIDDEN, "不能领取自己的物品")
        if (g.status != 10) fail(Codes.BAD_STATE, "物品当前不可领取")
        if (ordersOf(g).any { it.userId == u.id && it.status in 10..50 }) fail(Codes.BAD_STATE, "你已经申请过了")
        val price = priceOf(g.priceLevelId).third
        if (u.balance < price) fail(Codes.LOVE_NOT_ENOUGH, "爱心值不足")
        val round = g.rounds.last()
        val o = Order(nid("o"), g.id, u.id, round.num, now(), price)
        orders += o; round.orderIds += o.id
        love(u, 3, "申请物品「${g.content.take(12)}」", balance = -price, pool = price)
        notify(g.userId, "send", "有人申请了你的物品", "${u.nickname} 申请了「${g.content.take(12)}」", 1, g.id, u.id)
        if (g.lotteryType == "first") draw(g)
        return o
    }

    /**
     * Draws the open round: the factor is the sum of the joiners' apply times, the winner is
     * joiner number factor % count (0-based). Without joiners the goods ends (-20).
     */
    fun draw(g: Goods) {
        val r = g.rounds.lastOrNull()?.takeIf { !it.drawn } ?: return
        val joined = r.orderIds.mapNotNull { order(it) }.filter { it.status == 10 }
        r.drawn = true; r.time = minOf(r.time, now())
        if (joined.isEmpty()) { g.status = -20; g.closeReason = "无人申请，物品已结束"; return }
        r.factor = joined.sumOf { it.time }
        val win = joined[(r.factor % joined.size).toInt()]
        r.winner = win.id; win.status = 30; g.status = 40
        for (o in joined) if (o !== win) {
            o.status = -10
            user(o.userId)?.let { love(it, 4, "未抽中，退还爱心值", balance = o.payHeart, pool = -o.payHeart) }
            notify(o.userId, "receive", "很遗憾未抽中", "「${g.content.take(12)}」第 ${r.num} 轮已开奖", 1, g.id, g.userId)
        }
        notify(win.userId, "receive", "恭喜你抽中了", "「${g.content.take(12)}」，请确认收货地址", 3, win.id, g.userId)
        notify(g.userId, "send", "物品已开奖", "「${g.content.take(12)}」已抽出领取人，请预约快递", 1, g.id, win.userId)
    }

    /** Draws every round whose time has come; a booked parcel is on its way (40, its goods 50) once picked up. */
    fun settle(g: Goods) { if (g.status == 10 && now() >= g.endTime) draw(g) }
    fun settleAll() {
        goods.forEach { settle(it) }
        orders.filter { it.status == 30 && steps(it).size >= 2 }.forEach { it.status = 40; goods(it.goodsId)?.status = 50 }
    }

    // ---- orders2: the express state of an order, derived from its booking and its parcel's route
    fun expressStatus(o: Order): Int = when (o.status) {
        30 -> if (o.address == null) 5 else if (o.express == null) 10 else 20
        40, 50 -> if (steps(o).size == 5) 40 else 30
        else -> 0
    }

    /** The winner confirms the shipping address: the goods are then to be sent (45). */
    fun confirmAddress(o: Order, address: ExpressAddress, company: String? = null) {
        o.address = address; o.company = company
        goods(o.goodsId)?.status = 45
    }
    // ---- end orders2

    /** The parcel's route so far, computed from the booking: (time, opcode, text), oldest first. */
    fun steps(o: Order): List<Triple<Long, String, String>> {
        val e = o.express ?: return emptyList()
        val h = 3_600_000L
        return listOf(Triple(e.createTime, "10", "已下单，快递员将在预约时间上门取件"), Triple(e.end, "30", "快递员已揽收（${e.from.city}）"),
            Triple(e.end + 6 * h, "44", "运输中，已到达${e.from.city}转运中心"), Triple(e.end + 20 * h, "70", "派送中，目的地${o.address?.city ?: ""}"),
            Triple(e.end + 24 * h, "80", "已签收")).filter { it.first <= now() }
    }
    fun fmt(t: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(t))

    /** Starts a new round (after the winner gave up). */
    fun reopen(g: Goods, days: Double = 1.0) {
        g.status = 10; g.endTime = now() + (days * DAY).toLong(); g.rounds += Round(g.rounds.size + 1, g.endTime)
    }

    fun addPost(u: User, content: String, images: List<Image> = emptyList(), talks: List<Talk> = emptyList(),
                goodsId: String? = null, orderId: String? = null, forwardId: String? = null, anonymous: Int = 0,
                labels: List<Label> = emptyList(), mentions: List<Mention> = emptyList(), postType: Int = 1): Post {
        var text = content
        val tms = talks.map { t -> val tag = "#${t.text}#"; val s = text.length; text += tag; TalkMention(s, s + tag.length, t.id, t.text) }
        val p = Post(nid("p"), u.id, postType, text, mentions, tms, images, goodsId, orderId, forwardId, labels, anonymous, now())
        posts += p
        return p
    }

    fun addTalk(u: User, text: String, content: String, imageUrl: String = "static/img/talk_${talks.size + 1}.png") =
        Talk(nid("t"), text, content, imageUrl, u.id, now()).also { talks += it }

    fun addComment(u: User, type: Int, objId: String, content: String, images: List<Image> = emptyList()): Comment {
        val to = if (type == 3) comments.firstOrNull { it.id == objId }?.userId else null
        val c = Comment(nid("c"), type, objId, u.id, to, content, images, now())
        comments += c
        val owner = when (type) { 1 -> goods(objId)?.userId; 2 -> post(objId)?.userId; 3 -> to; else -> null }
        if (owner != null && owner != u.id) notify(owner, "goods_comment", "${u.nickname} 评论了你", content, type, objId, u.id)
        return c
    }

    fun addPunish(u: User, type: String, typeName: String, reason: String, hours: Double = 72.0) =
        Punish(nid("pu"), u.id, type, typeName, reason, now(), now() + (hours * 3_600_000).toLong()).also { punishes += it }

    /** A customer-service answer on a ticket (the stand-in has no agents; tests write them). */
    fun replyTicket(ticketId: String, text: String) {
        val t = tickets.first { it.id == ticketId }
        t.msgs += TicketMsg(nid("fm"), null, "service", 1, text, null, null, now()); t.status = 1; t.unread = true
    }

    fun markPaid(payOrderId: String) { payOrders.first { it.id == payOrderId }.paid = true }

    fun notify(userId: String, type: String, title: String, content: String, objType: Int, objId: String?, from: String?) {
        notices += Notice(nid("n"), userId, type, title, content, objType, objId, from, now())
    }

    fun love(u: User, type: Int, content: String, balance: Int = 0, pool: Int = 0, triple: Int = 0) {
        u.balance += balance; u.freeze += pool; u.pool = u.freeze; u.triple += triple
        if (balance > 0) u.honour += balance
        loveLogs += LoveLog(nid("l"), u.id, type, content, balance, pool, triple, now())
    }

    init { if (seed) Seed.into(this) }

    companion object { const val DAY = 86_400_000L }
}

/** The first state: built by code from a few lists, so a fresh app has content. */
object Seed {
    private val users = listOf(
        // phone, nickname, sign, level, userType
        listOf("13800000001", "小林", "喜欢把闲置送给需要的人", 3, 0),
        listOf("13800000002", "阿青", "书多到放不下", 2, 0),
        listOf("13800000003", "老周", "家里东西太多，清理中", 4, 0),
        listOf("13800000004", "米粒妈妈", "宝宝长大了，衣服玩具送人", 2, 0),
        listOf("13800000005", "公益小助手", "官方账号", 6, 1),
    )
    private val categories = listOf(
        "数码" to listOf("手机", "电脑", "配件"), "服饰" to listOf("上衣", "鞋子"), "家居" to listOf("厨具", "摆件"),
        "书籍" to listOf("小说", "教材", "童书"), "母婴" to listOf("玩具", "童装"),
    )
    private val goods = listOf(
        // owner index, content, sub-category name, price level index
        Triple(0, "九成新的蓝牙耳机，音质很好，送给需要的人", "配件"),
        Triple(0, "用了一年的机械键盘，青轴", "配件"),
        Triple(1, "《百年孤独》精装版，几乎全新", "小说"),
        Triple(1, "高中数学教材一套，有笔记", "教材"),
        Triple(2, "不锈钢炒锅，搬家用不上了", "厨具"),
        Triple(2, "陶瓷小摆件两个", "摆件"),
        Triple(3, "婴儿推车，可折叠", "玩具"),
        Triple(3, "宝宝冬季外套 90 码", "童装"),
        Triple(4, "旧款平板电脑，可正常使用", "电脑"),
    )
    private val talks = listOf("闲置新生" to "晒出你送出的闲置", "读书角" to "好书一起读", "旧物改造" to "旧物也能变新")
    private val posts = listOf(
        Triple(0, "今天把耳机送出去了，对方很开心", 0), Triple(1, "这本书陪我度过了大学时光", 1),
        Triple(2, "把旧木箱改成了小书架", 2), Triple(3, "宝宝的玩具找到了新主人", 0), Triple(4, "本周爱心榜单出炉，感谢大家", -1),
    )
    /** A data file of the CDN, as it ships with the app (src/main/resources/static). */
    fun staticFile(name: String): ByteArray = Seed::class.java.getResourceAsStream("/static/$name")!!.use { it.readBytes() }
    private fun json(name: String): Any? = Moshi.Builder().build().adapter(Any::class.java).fromJson(String(staticFile(name)))

    @Suppress("UNCHECKED_CAST")
    private val regions = (json("cityList.json") as List<Map<String, Any>>).associate { p ->
        p["name"] as String to (p["cities"] as List<Map<String, Any>>).associate { it["name"] as String to it["districts"] as List<String> }
    }
    @Suppress("UNCHECKED_CAST")
    fun feedbackTypes() = ((json("questionCategory.json") as Map<String, Any>)["list"] as List<Map<String, Any>>)
        .map { (it["id"] as Double).toInt() to it["name"] as String }

    fun into(s: State) {
        s.regions.putAll(regions)
        categories.forEachIndexed { i, (name, subs) ->
            s.categories += GoodsType("c${i + 1}", name, 1, subs.mapIndexed { j, n -> GoodsType("c${i + 1}_${j + 1}", n, 1, emptyList()) })
        }
        val us = users.map { (phone, nick, sign, level, type) -> s.addUser(phone as String, nick as String, sign as String, level as Int, type as Int) }
        us[0].follows += listOf(us[1].id, us[2].id); us[1].follows += us[0].id; us[3].follows += us[4].id
        val regionOf = listOf(SimpleAddress("广东省", "深圳市", "南山区"), SimpleAddress("北京市", "北京市", "海淀区"),
            SimpleAddress("浙江省", "杭州市", "西湖区"), SimpleAddress("上海市", "上海市", "浦东新区"), SimpleAddress("四川省", "成都市", "武侯区"))
        val gs = goods.mapIndexed { i, (owner, content, sub) ->
            val cat = s.categories.flatMap { it.subGoodsType }.first { it.name == sub }
            s.addGoods(us[owner], content, cat.id!!, images = listOf(Image("static/img/goods_${i + 1}.png", 1, 600, 600)),
                priceLevelId = s.priceLevels[i % s.priceLevels.size].first, weight = 1 + i % 3, address = regionOf[owner],
                days = 1.0 + i % 3).also { it.views = 10 * (i + 1) }
        }
        gs.filter { s.parentOf(it.subCategoryId)?.name == "书籍" }.forEach {
            it.attributes = listOf(BookInfo("作者", "佚名"), BookInfo("出版社", "人民出版社")); it.libraryAddress = "社区图书角"
        }
        // Some activity: likes, applications, one goods already drawn and received
        gs[0].likes += listOf(us[1].id, us[2].id); gs[2].likes += us[0].id
        s.apply(us[1], gs[0]); s.apply(us[2], gs[0]); s.apply(us[3], gs[2])
        s.draw(gs[0])
        s.winnerOrder(gs[0])?.let { o ->
            val w = s.user(o.userId)!!; val r = regionOf[us.indexOf(w)]
            s.confirmAddress(o, ExpressAddress(r.province, r.city, r.district, w.phone, w.nickname, "幸福路 1 号"))
        }
        val ts = talks.mapIndexed { i, (t, c) -> s.addTalk(us[i % us.size], t, c) }
        posts.forEachIndexed { i, (u, text, talk) ->
            s.addPost(us[u], text, listOf(Image("static/img/post_${i + 1}.png", 1, 800, 600)), if (talk >= 0) listOf(ts[talk]) else emptyList(),
                goodsId = if (i == 0) gs[0].id else null).also { p -> us.filter { it !== us[u] }.take(i).forEach { p.likes += it.id } }
        }
        s.addComment(us[2], 1, gs[0].id, "耳机还在吗？")
        s.addComment(us[0], 3, s.comments.last().id, "在的，快来申请")
        s.addComment(us[1], 2, s.posts[0].id, "好温暖")
        s.banners += BannerInfo("static/img/banner_1.png", 1, "norritix://app/app/hot_goods", 0)
        s.banners += BannerInfo("static/img/banner_2.png", 2, "static/rule.html", 0)
        s.mineBanners += BannerInfo("static/img/banner_mine.png", 1, "norritix://app/app/invite", 0)
        s.hotwords += listOf("耳机", "书", "童装", "键盘")
        s.postLabels += listOf(Label("share", "晒单"), Label("help", "求助"), Label("story", "故事"))
        s.senderReasons += listOf(Label("s1", "领取人未确认地址"), Label("s2", "快递异常"))
        s.receiverReasons += listOf(Label("r1", "物品与描述不符"), Label("r2", "物品损坏"), Label("r3", "未收到物品"))
        val t = s.now()
        s.startup += StartupConfigResponse.Startup("sp1", "开屏：送出闲置", "static/img/splash_1.png", "norritix://app/app/hot_goods",
            t - State.DAY, t + 30 * State.DAY, "点击查看好物", 3)
        for (d in 0..6) s.daySigns[s.today(t + d * State.DAY)] = "static/img/daysign_${d + 1}.png"
    }
}
