package stubserver

import com.norritix.zp.data.model.*
import com.norritix.zp.utils.third.LoginType
import com.squareup.moshi.Moshi
import com.norritix.zp.data.model.Comment as CommentM
import com.norritix.zp.data.model.Goods as GoodsM
import com.norritix.zp.data.model.Post as PostM
import com.norritix.zp.data.model.Punish as PunishM
import com.norritix.zp.data.model.Talk as TalkM
import com.norritix.zp.data.model.User as UserM

/**
 * Every ZpService path and its handler. A handler reads its params model (Ctx.p), works on the
 * state, and returns the data model that ZpService names for the path (null for ZpResponse<Any>
 * endpoints); failures are ApiError codes (see Codes).
 */
class Routes(private val s: State, private val moshi: Moshi) {
    private val table = LinkedHashMap<String, Ctx.() -> Any?>()
    fun has(path: String) = path in table
    fun call(path: String, c: Ctx): Any? = table.getValue(path).invoke(c)
    private fun on(path: String, handler: Ctx.() -> Any?) { table["v1/$path"] = handler }

    // ---------------------------------------------------------------- model builders

    private fun img(list: List<Image>) = list.map { it.copy(fileUrl = s.url(it.fileUrl)) }
    private fun vid(v: Video?) = v?.copy(gifUrl = s.url(v.gifUrl), fileUrl = s.url(v.fileUrl), coverUrl = s.url(v.coverUrl))
    private fun owned(u: User) = s.goods.filter { it.userId == u.id }
    private fun su(u: User?): SimpleUser? = u?.let {
        val g = owned(it)
        SimpleUser(it.id, it.nickname, s.url(it.avatar), it.sign, it.level, it.isPrivate, it.userType,
            SimpleGoodsCountInfo(g.size, g.count { x -> x.status == 60 }, g.count { x -> x.status == 10 }), it.avatarFrame, if (it.cancelled) -1 else 0)
    }
    private val service get() = SimpleUser("service", "客服", s.url("static/img/service.png"), "", 0, 0, 1, null, null, 0)
    private fun mini(u: User?) = u?.let { MiniUser(it.id, s.url(it.avatar), it.nickname, it.level) }
    private fun countInfo(u: User): GoodsCountInfo {
        val g = owned(u); val o = s.orders.filter { it.userId == u.id }
        fun n(anon: Int?, st: Int) = g.count { it.status == st && (anon == null || it.anonymous == anon) }
        return GoodsCountInfo(n(null, 10), n(null, 60), n(null, 45), o.count { it.status == 30 && it.address == null },
            s.payOrders.count { it.userId == u.id && !it.paid }, o.count { it.status == 50 }, n(1, 10), n(1, 60), n(0, 10), n(0, 60))
    }
    private fun community(u: User) = s.posts.filter { it.userId == u.id && it.status > 0 }
        .let { p -> Community(p.size, p.sumOf { it.likes.size }, p.count { it.anonymous == 1 }, p.count { it.anonymous == 0 }) }
    private fun friends(u: User) = Friends(s.fans(u).size, u.follows.size)
    private fun third(u: User, t: String) = Third(t in u.thirds, u.thirds[t]?.second ?: "")
    private fun account(u: User, sign: String?) = Account(u.id, sign ?: "", u.nickname, s.url(u.avatar), u.sign, u.level, u.isPrivate,
        LovingHeart(u.balance, u.pool, u.triple), friends(u), countInfo(u), community(u), third(u, "wechat"), third(u, "qq"),
        third(u, "alipay"), u.phone, u.id, BindInviteData(u.inviter ?: "", 1), u.userType, u.avatarFrame, u.goodsBarrage)
    private fun userM(u: User) = UserM(u.id, u.nickname, s.url(u.avatar), u.sign, u.level, u.isPrivate, u.userType, friends(u),
        countInfo(u), community(u), u.avatarFrame, if (u.userType == 1) Official("官方认证") else null)
    private fun yes(b: Boolean) = if (b) "yes" else "no"
    private fun feedbackStatus(u: User?) = yes(s.tickets.any { it.userId == u?.id && it.unread })
    private fun loginData(u: User, sign: String?) = LoginData(account(u, sign), null, null, null, feedbackStatus(u), null)
    private fun relUser(v: User?, u: User) = RelationUser(su(u)!!, s.relation(v, u.id))
    private fun change(u: User) = ChangeInfo(u.balance, u.pool, u.honour, u.freeze, 0, u.level, u.triple)

    private fun catName(g: Goods) = (s.category(g.subCategoryId) ?: s.category(g.categoryId))?.name ?: ""
    private fun isBook(g: Goods) = s.category(g.categoryId)?.name == "书籍"
    private fun heat(g: Goods) = s.commentsOn(1, g.id).size.let { c ->
        Heat(g.views + 2 * g.likes.size + 3 * c + 5 * s.ordersOf(g).size, g.views, g.likes.size, c, s.favs.count { it.goodsId == g.id })
    }
    private fun owner(g: Goods, v: User?) = if (g.anonymous == 1 && v?.id != g.userId) null else su(s.user(g.userId))
    private fun cover(g: Goods) = g.images.firstOrNull()?.fileUrl?.let(s::url) ?: g.video?.coverUrl?.let(s::url)
    private fun goodsM(g: Goods, v: User?) = GoodsM(g.id, vid(g.video), img(g.images), g.content, g.anonymous, g.status, g.plan,
        g.privacy, g.endTime, g.createTime, g.weight, catName(g), g.quality, owner(g, v), heat(g), s.companies.map { ExpressCompany(it.first, it.second) })
    private fun goodsData(g: Goods, v: User?, title: String? = null) = GoodsData(goodsM(g, v), cover(g), title)
    private fun goodsInfo(g: Goods, o: Order?, v: User?) =
        GoodsInfo(g.id, g.content, g.status, cover(g) ?: "", o?.let { ExpressStatus(it.status) }, owner(g, v))
    private fun region(a: SimpleAddress) = ExpressAddress(a.province, a.city, a.district, "", "", "")
    private fun joined(r: Round) = r.orderIds.mapNotNull { s.order(it) }
    private fun lotteryRule(g: Goods) = LotteryRule(g.rounds.size, g.endTime, joined(g.rounds.last()).size, 1,
        g.rounds.map { LotteryRoundsConfigInfo(joined(it).size, 0, 0) }, "${g.id}-${g.rounds.size}")
    private fun lotteryInfo(g: Goods) = g.rounds.map { LotteryInfo(it.num, it.time, if (it.drawn) 1 else 0) }
    private fun buyInfo(o: Order?) = o?.let { BuyInfo(it.id, it.payHeart, it.coupons, it.status, it.time) }
    private fun receiverPost(o: Order?) = o?.let { ord -> s.posts.lastOrNull { it.orderId == ord.id && it.status > 0 } }
    /** The receiver's post on an order: status 2 once posted, 1 while she may still post. */
    private fun postInfo(o: Order?) = o?.let { receiverPost(it)?.let { p -> PostInfo(p.id, 2, p.content) } ?: PostInfo("", 1, null) }
    private fun complaintOf(o: Order?) = o?.let { ord -> s.complaints.lastOrNull { it.orderId == ord.id } }
    /** A won order's express: its state from the start; the booking's parts once booked (a pick-up
     * not made by a day after its window counts as scrapped). */
    private fun expressInfo(o: Order?) = o?.takeIf { it.status >= 30 }?.let {
        val e = o.express; val steps = s.steps(o)
        ExpressInfo(e?.company ?: o.company ?: "", e?.billCode ?: "", o.confirmTime, s.expressStatus(o), e?.start ?: 0, e?.end ?: 0,
            e?.createTime ?: 0, e?.createTime ?: 0, e?.end?.plus(State.DAY) ?: 0, e?.billCode, steps.getOrNull(1)?.first ?: 0)
    }
    private fun routeInfo(o: Order?) = o?.let { s.steps(it).reversed().map { (t, op, text) -> RouterInfo(it.express!!.from.city, s.fmt(t), text, op) } }

    // ---- orders2: a user's default address-book entry: the sender's address until a pick-up is
    // booked, the winner's until she confirms one
    private fun defaultAddress(userId: String?): ExpressAddress? = s.user(userId)?.addresses?.minByOrNull { it.status }
        ?.let { ExpressAddress(it.province, it.city, it.district, it.phone, it.nickname, it.address) }
    // ---- end orders2

    /** The sender's view of a goods (my published goods lists and detail). */
    private fun sendGoods(g: Goods, v: User?): SendGoodsData {
        val win = s.winnerOrder(g)
        return mk("receiver" to su(s.user(win?.userId)), "loveHeart" to s.priceOf(g.priceLevelId).third, "goods" to goodsM(g, v),
            "closeReason" to g.closeReason, "lotteryInfo" to lotteryInfo(g),
            "finalReceiver" to win?.let { FinalReceiver(it.userId, it.id, null, null, it.confirmTime) }, "expressInfo" to expressInfo(win),
            "lotteryRule" to lotteryRule(g), "rewardInfo" to RewardInfo(null, null),
            "complaintInfo" to complaintOf(win)?.let { ComplaintInfo(it.id, it.status) }, "postInfo" to postInfo(win),
            "routeInfo" to routeInfo(win), "senderAddress" to (win?.express?.from ?: defaultAddress(g.userId)), "receiverAddress" to win?.address, "nowTime" to s.now(),
            "priceLevel" to s.priceOf(g.priceLevelId).second,
            "applyCloseOrExtensionInfo" to GoodsApplyCloseOrExtensionInfo(g.applyCloseReason, g.extendedTo, g.extendedTo?.plus(State.DAY)))
    }

    /** The receiver's view of an order (my received / joined lists and order detail). */
    private fun receiveGoods(o: Order, v: User?): ReceiveGoodsData {
        val g = s.goods(o.goodsId)!!
        return mk("status" to o.status, "orderId" to o.id, "sender" to owner(g, v), "couponInfo" to o.coupons, "goods" to goodsM(g, v),
            "closeReason" to g.closeReason, "lotteryInfo" to lotteryInfo(g),
            "finalReceiver" to FinalReceiver(o.userId, o.id, null, null, o.confirmTime), "expressInfo" to expressInfo(o),
            "lotteryRule" to lotteryRule(g), "priceInfo" to PriceInfo(RewardPayProgressInfo(o.payHeart, 1, 1), null, null),
            "complaintInfo" to complaintOf(o)?.let { ComplaintInfo(it.id, it.status) }, "postInfo" to postInfo(o),
            "routeInfo" to routeInfo(o), "senderAddress" to (o.express?.from ?: region(g.address)), "receiverAddress" to (o.address ?: defaultAddress(o.userId)), "nowTime" to s.now(),
            "priceLevel" to s.priceOf(g.priceLevelId).second, "loginStatus" to 1, "isOfflineReceive" to (isBook(g) && o.express == null))
    }

    /** The goods and post details' follow state of a relation, as the app maps it (RelationResultHandler):
     * 1 I follow → 1, 3 mutual → 2, none or follows me → 0 (the follow button). */
    private fun focusStatus(relation: Int) = when (relation) { 1 -> 1; 3 -> 2; else -> 0 }

    private fun goodsDetail(g: Goods, v: User?): GoodsDetailData {
        val price = s.priceOf(g.priceLevelId); val r = g.rounds.last(); val win = s.winnerOrder(g)
        val mine = v?.let { u -> s.ordersOf(g).lastOrNull { it.userId == u.id } }
        val ownerUser = s.user(g.userId)
        // the owner's ended gifts, as the detail's list labels them (SendGoodsAdapter: 60 sent, others failed)
        val others = if (g.anonymous == 1) emptyList() else s.goods.filter { it.userId == g.userId && it.id != g.id && (it.status == 60 || it.status < 0) && it.privacy == 0 }
        val reminder = when {
            v != null && s.orders.any { it.userId == v.id && it.status == 30 && it.address == null } -> "cannotOrder"
            v != null && s.orders.count { it.userId == v.id && it.status == 10 } >= 3 -> "noWarn"
            else -> "canOrder"
        }
        return mk("video" to vid(g.video), "imageList" to img(g.images), "content" to g.content, "anonymous" to g.anonymous,
            "user" to owner(g, v), "goodsId" to g.id, "status" to detailStatus(g), "heat" to heat(g), "address" to region(g.address),
            "weight" to g.weight, "priceLevel" to price.second, "price" to price.third, "receiver" to mini(s.user(win?.userId)),
            "lotteryResult" to GoodsDetailLotteryResult(r.num, joined(r).size, r.time,
                g.rounds.mapNotNull { rr -> mini(s.user(s.order(rr.winner)?.userId)) }, win != null && win.userId == v?.id),
            "lotteryRule" to GoodsDetailLotteryRule(g.endTime, 1, 800, joined(r).size, "${g.id}-${r.num}", r.num),
            "createTime" to g.createTime, "isFavorites" to if (s.favs.any { it.goodsId == g.id && it.userId == v?.id }) 1 else 0,
            "likeStatus" to if (v?.id in g.likes) 1 else 0, "buyInfo" to buyInfo(mine), "priceLevelId" to g.priceLevelId,
            "qualityLevel" to g.quality, "randomLevel" to g.lotteryType, "plan" to g.plan, "privacy" to g.privacy,
            "loveAmount" to v?.balance, "couponAmount" to v?.triple, "saleStartTime" to g.createTime,
            "shareUrl" to s.url("static/goods.html?id=${g.id}"), "goodType" to if (isBook(g)) "book" else "goods",
            "bookInfoList" to g.attributes, "description" to g.description, "bookOnlineStatus" to bookOnline(g),
            "libraryAddress" to g.libraryAddress, "cancelExpireTime" to (mine?.time ?: 0L) + 30 * 60_000L,
            "focusStatus" to focusStatus(s.relation(v, g.userId)), "lastLoginTime" to ownerUser?.lastLogin, "cancelExpireMinutes" to 30,
            "showReminderStatus" to reminder, "showReminderMaxTimes" to 3,
            "postInfo" to receiverPost(win)?.let { SimplePostInfo(it.id, it.content) },
            "senderGoods" to others.take(4).map { sendGoods(it, v) }, "hasMoreSenderGoods" to (others.size > 4),
            "senderGoodsTotal" to others.size)
    }

    private fun postHeat(p: Post) = s.commentsOn(2, p.id).size.let { c -> Heat(p.views + 2 * p.likes.size + 3 * c + 2 * p.shares, p.views, p.likes.size, c, 0) }
    private fun postM(p: Post, v: User?): PostM {
        val g = s.goods(p.goodsId)
        return PostM(p.id, p.postType, p.content, p.mentions, p.talks, img(p.images),
            g?.let { PostGoods(owner(it, v), cover(it) ?: "", it.id, it.content, p.orderId) }, postHeat(p),
            if (p.anonymous == 1 && v?.id != p.userId) null else su(s.user(p.userId)), p.status, p.createTime, p.createTime, p.anonymous, p.labels)
    }
    private fun postDetail(p: Post, v: User?) = PostDetailData(postM(p, v), s.post(p.forwardId)?.let { postM(it, v) },
        if (v?.id in p.likes) 1 else 0, 0, focusStatus(s.relation(v, p.userId)), s.url("static/post.html?id=${p.id}"))
    private fun postList(all: List<Post>, v: User?, lastId: String?, size: Int, tsKey: String? = null) =
        page(all, lastId, size) { it.id }.let { PostListData(it.items.map { p -> postDetail(p, v) }, it.count, it.hasMore, tsKey) }
    private fun visiblePosts() = s.posts.filter { it.status > 0 }.reversed()
    private fun hotPosts() = visiblePosts().sortedByDescending { postHeat(it).heatNum }

    private fun talkM(t: Talk): TalkM {
        val ps = s.posts.filter { p -> p.status > 0 && p.talks.any { it.talkId == t.id } }
        return TalkM(t.id, t.text, t.content, Heat(t.views + 3 * ps.size, t.views, ps.sumOf { it.likes.size }, ps.sumOf { s.commentsOn(2, it.id).size }, 0),
            s.url(t.imageUrl), ps.size, 1, su(s.user(t.userId)), t.createTime, ps.maxOfOrNull { it.createTime } ?: t.createTime)
    }

    private fun commentM(c: Comment, v: User?, withReplies: Boolean): CommentM {
        val replies = s.commentsOn(3, c.id)
        return CommentM(c.id, c.content, su(s.user(c.userId)) ?: service, su(s.user(c.toUserId)), c.time, null,
            if (withReplies) CommentListData(replies.take(2).map { commentM(it, v, false) }, replies.size, if (replies.size > 2) 1 else 0, replies.size) else null,
            c.likes.size, if (v?.id in c.likes) 1 else 0, img(c.images))
    }

    private fun message(n: Notice): Message {
        val (objType, objId) = messageTarget(n)
        val body = when (objType) {
            1 -> s.goods(objId)?.let { MessageObjBody(it.id, it.content, cover(it) ?: "", it.status) }
            2 -> s.post(objId)?.let { MessageObjBody(it.id, it.content, it.images.firstOrNull()?.fileUrl?.let(s::url) ?: "", it.status) }
            4 -> s.order(objId)?.let { o -> s.goods(o.goodsId)?.let { MessageObjBody(o.id, it.content, cover(it) ?: "", o.status) } }
            5 -> s.complaints.firstOrNull { it.id == objId }?.let { MessageObjBody(it.id, it.description, "", it.status) }
            else -> null
        }
        val from = s.user(n.fromUserId)
        return Message(n.id, n.title, n.content, from?.nickname ?: "", listOfNotNull(body?.img?.ifEmpty { null }),
            if (body == null) 1 else if (from == null) 0 else 2, n.time, objType,
            body, null, su(from), null, MessageObjDetailInfo(if (n.type == "like") 7 else 0, objId))
    }
    // A notice as the app's message list opens it: content type 0 (system) or 2 (from
    // a user) opens its object, 1 only a button; object types 1 goods, 2 post, 4 order, 5 complaint, a
    // comment standing for the goods or post it is on; detail type 7 (a like) opens a post without its comments.
    private fun messageTarget(n: Notice): Pair<Int, String?> {
        var type = n.objType; var id = n.objId
        while (type == 3 && s.order(id) == null) { val c = s.comments.firstOrNull { it.id == id } ?: break; type = c.type; id = c.objId }
        return when (type) { 3 -> 4; 4 -> 5; else -> type } to id
    }

    private fun ticketMsg(t: Ticket, m: TicketMsg): FeedbackMessage {
        val o = if (m.objectType == "order") s.order(m.objectId) else null
        val g = if (m.objectType == "goods") s.goods(m.objectId) else s.goods(o?.goodsId)
        return FeedbackMessage(feedbackMessageId = m.id, userInfo = if (m.fromUserId == null) service else su(s.user(m.fromUserId)) ?: service,
            objectType = m.objectType, contentType = m.contentType,
            orderInfo = o?.let { OrderInfo(it.id, it.status, g?.let { x -> goodsInfo(x, it, null) }, su(s.user(it.userId))) },
            goodsInfo = if (o == null) g?.let { goodsInfo(it, null, null) } else null, content = m.content, image = m.image?.let(s::url),
            createTime = m.time, status = m.status)
    }
    private fun feedbackM(t: Ticket) = Feedback(t.id, t.typeName, t.status, t.msgs.lastOrNull()?.let { ticketMsg(t, it) }, t.time, if (t.unread) 1 else 0)

    private fun reply(c: Complaint, r: Reply) = NegotiationReply(r.id, su(s.user(r.userId)) ?: service,
        ReplyInfo(r.contentType, r.content, r.images.map(s::url), c.reasons.joinToString("，"), ""), r.time)
    private fun statusName(c: Complaint) = when (c.status) { 1 -> "协商中"; 2 -> "平台介入中"; else -> "已解决" }
    private fun appealInfo(a: Appeal, p: Punish) = AppealInfo(a.id, a.reason, a.time, a.status, appealName(a), p.type, p.typeName, p.reason, p.start, p.end, p.status)
    private fun appealName(a: Appeal) = when (a.status) { 0 -> "审核中"; 1 -> "申诉成功"; else -> "申诉失败" }

    // ---------------------------------------------------------------- helpers on the state

    private fun openGoods(category: String? = null) = s.goods.filter {
        it.status == 10 && it.privacy == 0 && (category.isNullOrEmpty() || it.categoryId == category || it.subCategoryId == category)
    }.reversed()
    private fun hotGoods() = openGoods().sortedByDescending { heat(it).heatNum }
    /** sortKey "time" orders by the deadline, "num" by the number of applicants; sort 1 is ascending. */
    private fun sortGoods(list: List<Goods>, sort: Int, key: String?): List<Goods> {
        val by: ((Goods) -> Long) = when (key) { "time" -> { g -> g.endTime }; "num" -> { g -> s.ordersOf(g).size.toLong() }; else -> return list }
        return if (sort == 1) list.sortedBy(by) else list.sortedByDescending(by)
    }
    private fun match(text: String, keyword: String?) = keyword.isNullOrBlank() || text.contains(keyword.trim(), ignoreCase = true)
    private fun goodsOrFail(id: String?, v: User?) = s.goods(id)?.takeIf { it.privacy == 0 || it.userId == v?.id } ?: fail(Codes.GOODS_GONE, "物品不存在或已删除")
    private fun myGoods(id: String?, v: User) = s.goods(id)?.takeIf { it.userId == v.id } ?: fail(Codes.NOT_FOUND, "物品不存在")
    private fun myOrder(id: String?, v: User) = s.order(id)?.takeIf { it.userId == v.id && s.goods(it.goodsId) != null } ?: fail(Codes.NOT_FOUND, "订单不存在")
    private fun checkCode(phone: String, code: String) {
        if (code.isEmpty() || s.smsCodes[phone] != code) fail(Codes.WRONG_CODE, "验证码错误")
        s.smsCodes.remove(phone)
    }
    private fun activeBan(u: User) = s.punishes.lastOrNull { it.userId == u.id && it.type == "ban" && s.now() in it.start..it.end && it.status != 3 }
    private fun signIn(u: User): LoginData {
        activeBan(u)?.let { p ->
            fail(Codes.PUNISHED, "账号已被处罚", LoginData(null, null, LoginPunish(u.id, u.nickname, u.phone, p.appealId ?: "", p.type,
                p.typeName, p.reason, p.start, p.end, p.status), null, "no", null))
        }
        return loginData(u, s.login(u))
    }
    private fun refund(o: Order, status: Int, why: String) {
        if (o.status in 10..30) s.user(o.userId)?.let { s.love(it, 4, why, balance = o.payHeart, pool = -o.payHeart) }
        o.status = status
    }
    private fun expressPrice(company: String, weight: Int, from: AddressInfo, to: AddressInfo): ExpressPriceData {
        val distance = when { from.province != to.province -> 2; from.city != to.city -> 1; else -> 0 }
        val sf = company.equals("SF", ignoreCase = true)
        val price = (if (sf) 1200 else 800) + (if (sf) 400 else 200) * maxOf(weight - 1, 0) + 300 * distance
        val days = if (sf) 1 + distance / 2 else 1 + distance
        return ExpressPriceData("预计 $days 天送达", price)
    }
    private fun Address.valid() = Regex("1[3-9]\\d{9}").matches(phone) && nickname.isNotBlank() && address.isNotBlank()
    private val noticeTypes = listOf("system" to "系统通知", "send" to "送出消息", "receive" to "领取消息", "like" to "点赞",
        "goods_comment" to "评论", "official" to "官方消息")

    // ---------------------------------------------------------------- the endpoints

    init {
        // ---- sign-in and account
        on("common/sms/getverifycode") {
            val p = p<GetVerifyCodeParam>()
            if (!Regex("1[3-9]\\d{9}").matches(p.phone)) fail(Codes.BAD_PARAMS, "手机号格式不正确")
            s.issueCode(p.phone); null
        }
        on("app/user/login") {
            val p = p<LoginByPhoneParam>()
            checkCode(p.phone, p.code)
            val u = s.users.firstOrNull { it.phone == p.phone && !it.cancelled } ?: s.addUser(p.phone, "用户" + p.phone.takeLast(4))
            p.secondToken?.let { s.secondTokens.remove(it) }?.let { (type, id) -> u.thirds[type] = id to "${type}用户" }
            signIn(u)
        }
        on("app/user/thirdpartylogin") {
            val p = p<ThirdParam>()
            s.users.firstOrNull { !it.cancelled && it.thirds[p.loginType]?.first == p.accessToken }?.let { return@on signIn(it) }
            val token = "st-" + s.nid("")
            s.secondTokens[token] = p.loginType to p.accessToken
            LoginData(null, token, null, null, "no", null) // not bound yet: log in by phone with this secondToken
        }
        on("app/user/loginout") { me; s.sessions.remove(sign); null }
        on("app/user/logoff") { p<CancelAccountParam>(); val u = me; u.cancelled = true; s.sessions.values.removeAll { it == u.id }; null }
        on("app/user/index") {
            val u = s.user(p<UserId>().userId) ?: fail(Codes.NOT_FOUND, "用户不存在")
            PersonalDataOuter(PersonalUserData(userM(u), s.relation(user, u.id), null))
        }
        on("app/user/edituser") {
            val p = p<UpdateUserInfoParam>(); val u = me
            for (f in p.changeFields) when (f) {
                "nickname" -> u.nickname = p.nickname?.trim()?.takeIf { it.length in 2..10 } ?: fail(Codes.BAD_PARAMS, "昵称需为 2-10 个字")
                "avatar" -> u.avatar = p.avatar ?: u.avatar
                "sign" -> u.sign = p.sign?.takeIf { it.length <= 50 } ?: fail(Codes.BAD_PARAMS, "签名最多 50 个字")
                "isPrivate" -> u.isPrivate = p.isPrivate ?: u.isPrivate
                "goodsBarrage" -> u.goodsBarrage = p.goodsBarrage ?: u.goodsBarrage
            }
            account(u, sign)
        }
        on("app/user/changephone") {
            val p = p<LoginByPhoneParam>(); val u = me
            checkCode(p.phone, p.code)
            if (s.users.any { it !== u && it.phone == p.phone && !it.cancelled }) fail(Codes.BAD_STATE, "该手机号已被使用")
            u.phone = p.phone; null
        }
        on("app/user/check") { loginData(me, sign) }
        on("app/user/binding") {
            val p = p<ThirdParam>(); val u = me
            if (s.users.any { it !== u && it.thirds[p.loginType]?.first == p.accessToken }) fail(Codes.BAD_STATE, "该账号已绑定其他用户")
            u.thirds[p.loginType] = p.accessToken to "${p.loginType}用户${p.accessToken.take(4)}"
            BindThirdData(u.thirds[p.loginType]!!.second)
        }
        on("app/user/unbinding") { me.thirds.remove(p<UnbindThirdParam>().loginType); null }
        on("app/user/addresslist") { p<GetListParam>(); AddressList(me.addresses.sortedBy { it.status }) }
        on("app/user/saveaddress") {
            val a = p<Address>(); val u = me
            if (!a.valid()) fail(Codes.BAD_PARAMS, "请填写正确的联系人、手机号和地址")
            val id = a.id?.takeIf { id -> u.addresses.any { it.id == id } } ?: s.nid("a")
            val status = if (a.status == 1 || u.addresses.none { it.id != id }) 1 else 2
            if (status == 1) u.addresses.replaceAll { if (it.id != id) it.copy(status = 2) else it }
            u.addresses.removeAll { it.id == id }
            u.addresses += a.copy(id = id, status = status)
            AddressId(id)
        }
        on("app/user/deladdress") {
            val id = p<AddressId>().id; val u = me
            if (!u.addresses.removeAll { it.id == id }) fail(Codes.NOT_FOUND, "地址不存在")
            if (u.addresses.none { it.status == 1 } && u.addresses.isNotEmpty()) u.addresses[0] = u.addresses[0].copy(status = 1)
            null
        }
        on("app/user/bindinvite") {
            val code = p<BindInviteParam>().inviteCode; val u = me
            val inviter = s.users.firstOrNull { it.inviteCode == code && !it.cancelled && it.inviteExpire > s.now() } ?: fail(Codes.BAD_PARAMS, "邀请码无效")
            if (inviter === u) fail(Codes.BAD_PARAMS, "不能填写自己的邀请码")
            if (u.inviter != null) fail(Codes.BAD_STATE, "已绑定过邀请人")
            u.inviter = inviter.id
            s.love(inviter, 6, "邀请好友 ${u.nickname}", balance = 10); s.love(u, 6, "填写邀请码", balance = 10)
            BindInviteData(inviter.id, 1)
        }
        on("app/user/checkrefreshinvite") {
            val p = p<CheckRefreshInviteParam>(); val u = me
            if (p.refresh == 1 || u.inviteExpire <= s.now()) {
                u.inviteCode = "%05d".format((u.id + s.now()).hashCode().mod(100_000)); u.inviteExpire = s.now() + 7 * State.DAY
            }
            CheckRefreshInviteData(u.inviteCode, u.inviteExpire, s.now(), s.url("static/invite.html?code=${u.inviteCode}"))
        }
        on("app/user/getalipaycode") { AlipayAuthData("apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&target_id=${me.id}&sign_type=RSA2") }
        on("app/user/report") { val p = p<ReportParam>(); s.reports += Triple(me.id, p.objType, "${p.objId}:${p.reportType}"); null }
        on("app/user/appeal") {
            val p = p<AppealParam>()
            val u = user ?: s.user(p.userId) ?: fail(Codes.LOGIN, "请先登录")
            val pu = s.punishes.lastOrNull { it.userId == u.id && it.type == p.punishType && it.status == 1 } ?: fail(Codes.BAD_STATE, "没有可申诉的处罚")
            val a = Appeal(s.nid("ap"), pu.id, u.id, p.appealReason, s.now()).also { s.appeals += it }
            pu.status = 2; pu.appealId = a.id
            DoAppealData(a.id)
        }
        on("app/user/appeal/list") {
            val p = p<GetListParam>(); val u = me
            val pg = page(s.appeals.filter { it.userId == u.id }.reversed(), p.lastId, p.pageSize) { it.id }
            AppealListData(pg.items.map { a -> appealInfo(a, s.punishes.first { it.id == a.punishId }) }, pg.count, pg.hasMore)
        }
        on("app/user/appeal/detail") {
            val p = p<AppealDetailParam>(); val u = user ?: s.user(p.userId) ?: fail(Codes.LOGIN, "请先登录")
            val a = s.appeals.firstOrNull { it.id == p.appealId && it.userId == u.id } ?: fail(Codes.NOT_FOUND, "申诉不存在")
            val pu = s.punishes.first { it.id == a.punishId }
            AppealDetailData(a.id, a.reason, a.time, a.status, appealName(a), a.updateTime, a.handleDetail, pu.type, pu.typeName, pu.reason, pu.start, pu.end, pu.status)
        }
        on("app/user/punish") { val u = me; PunishListData(s.punishes.filter { it.userId == u.id }.reversed().map { PunishM(it.appealId ?: "", it.type, it.typeName, it.reason, it.start, it.end, it.status) }) }
        on("app/user/complaint/feedback") {
            val p = p<ComplaintParam>(); val u = me
            val o = s.order(p.orderId) ?: fail(Codes.NOT_FOUND, "订单不存在")
            val g = s.goods(o.goodsId) ?: fail(Codes.NOT_FOUND, "物品不存在")
            if (u.id != o.userId && u.id != g.userId) fail(Codes.FORBIDDEN, "无权投诉该订单")
            if (p.reasons.isEmpty()) fail(Codes.BAD_PARAMS, "请选择投诉原因")
            val c = Complaint(s.nid("cp"), o.id, u.id, p.reasons, p.description, p.images, s.now()).also { s.complaints += it }
            s.notify(if (u.id == o.userId) g.userId else o.userId, "system", "你收到一条投诉", p.description, 4, c.id, u.id)
            DoComplaintData(c.id)
        }
        // ---- follows and users
        on("app/user/focusnew") {
            val p = p<DoFocusParam>(); val u = me
            val other = s.user(p.userId)?.takeIf { it !== u && !it.cancelled } ?: fail(Codes.BAD_PARAMS, "用户不存在")
            if (p.action == 1) { if (u.follows.add(other.id)) s.notify(other.id, "system", "新的关注", "${u.nickname} 关注了你", 0, u.id, u.id) }
            else u.follows.remove(other.id)
            UserRelationsData(s.relation(u, other.id))
        }
        on("app/user/checkFocus") { UserRelationsData(s.relation(me, p<CheckFocusParam>().focusUserId)) }
        on("app/user/relation") {
            val p = p<RelationUserListParam>()
            val target = s.user(p.targetId) ?: me
            val list = if (p.relationType == 2) s.fans(target) else target.follows.mapNotNull { s.user(it) }.filter { !it.cancelled }
            val pg = page(list.reversed(), p.lastId, p.pageSize) { it.id }
            RelationUserList(pg.items.map { relUser(user, it) }, pg.hasMore)
        }
        on("app/user/usersearch") {
            val p = p<SearchUserParam>()
            val pg = page(s.users.filter { !it.cancelled && match(it.nickname, p.keyword) }, p.lastId, p.pageSize) { it.id }
            RelationUserList(pg.items.map { relUser(user, it) }, pg.hasMore)
        }
        on("app/user/recommended/focusUsers") {
            val v = user
            RelationUserList(s.users.filter { !it.cancelled && it !== v && it.id !in (v?.follows ?: emptySet()) }
                .sortedByDescending { s.fans(it).size }.take(10).map { relUser(v, it) }, 0)
        }
        on("app/loveheart/logs") {
            val p = p<LoveHeatLogsParam>(); val u = me
            val units = p.changeUnit.toSet()
            val logs = s.loveLogs.filter { l ->
                l.userId == u.id && (units.isEmpty() || (1 in units && l.balance != 0) || (2 in units && l.pool != 0) || (3 in units && l.triple != 0))
            }.reversed()
            val pg = page(logs, p.lastId, p.pageSize) { it.id }
            ChangeRecordData(pg.items.map { ChangeRecord(it.id, it.userId, it.type, it.content, Change(it.balance, it.pool, it.triple), it.time) },
                pg.count, pg.hasMore, LovingHeart(u.balance, u.pool, u.triple), LevelLimit(u.level, u.level * 100))
        }
        on("app/user/finishtask") {
            val p = p<TaskFinishReportParam>(); val u = me
            if (s.taskDone.add("${u.id}/${p.taskType}/${s.today()}")) s.love(u, 6, "完成任务：${p.taskType}", balance = 2)
            null
        }
        on("app/user/dayshare") {
            val day = s.today(); val image = s.daySigns[day] ?: s.daySigns.values.lastOrNull() ?: ""
            DailySignData(DailySign(s.url(image), if (user?.id in s.daySignLikes[day].orEmpty()) 1 else 0, day, s.url("static/daysign.html?date=$day")))
        }

        // ---- base: startup, home, search, config
        on("common/base/startup") {
            StartupConfigResponse(s.startup.map { it.copy(imageUrl = s.url(it.imageUrl)) },
                mapOf("splash" to StartupConfigResponse.Adver("splash", s.startup.sumOf { it.dailyShow }, 0)),
                s.daySigns.map { (d, i) -> StartupConfigResponse.DaySign(s.url(i), d) })
        }
        on("common/base/renew") {
            val r = s.release
            UpdateSelfData(r.version, s.url("static/zp-${r.version}.apk"), StubServer.md5(StubServer.apk(r.version)), r.type, r.msg, r.silent, 0, r.versionCode)
        }
        on("common/base/index") {
            val v = user
            val lastShown = opt<HomeDataParam>()?.lastShowRemindReservationExpressDate ?: 0L
            val toSend = if (v == null || s.today(lastShown) == s.today()) 0
                else owned(v).count { g -> g.status == 45 && s.winnerOrder(g)?.express == null }
            val books = s.categories.filter { it.name == "书籍" }
            fun banner(b: BannerInfo) = b.copy(imageUrl = s.url(b.imageUrl), url = if (b.url.startsWith("static/")) s.url(b.url) else b.url)
            HomeData(s.banners.map(::banner), s.mineBanners.map(::banner),
                s.goods.filter { s.winnerOrder(it) != null }.reversed().take(10).map { g ->
                    goodsData(g, v, "${s.displayName(s.winnerOrder(g)!!.userId)} 领到了 ${if (g.anonymous == 1) "匿名用户" else s.displayName(g.userId)} 送出的「${g.content.take(10)}」")
                },
                hotGoods().take(6).map { goodsData(it, v) }, s.categories.toList(), s.treeOpen, s.url(s.treeUrl), s.hotwords.toList(),
                s.postLabels.toList(), Tips(RemindReservationExpress(toSend)), s.senderReasons.toList(), s.receiverReasons.toList(),
                PostConfig(s.postMinLevel), books.map { b -> BookSubTypeInfo(b.name, b.subGoodsType.map { SimpleBookSubTypeInfo(it.id ?: "", it.name) }) },
                books.flatMap { it.subGoodsType }.firstOrNull().let { BookHotSubTypeInfo(it?.id ?: "", it?.name ?: "") })
        }
        on("common/base/defaultSearch") {
            val p = p<DefaultSearchParam>(); val v = user
            val users = s.users.filter { !it.cancelled && match(it.nickname, p.keyword) }
            val goods = openGoods().filter { match(it.content + catName(it), p.keyword) }
            val posts = visiblePosts().filter { match(it.content, p.keyword) }
            val padding = users.isEmpty() && goods.isEmpty() && posts.isEmpty()
            val gs = if (padding) hotGoods() else goods
            DefaultSearchResultData(padding, RelationUserList(users.take(p.pageSize).map { relUser(v, it) }, if (users.size > p.pageSize) 1 else 0),
                GoodsListData(gs.take(p.pageSize).map { goodsData(it, v) }, if (gs.size > p.pageSize) 1 else 0, padding),
                postList(posts, v, null, p.pageSize))
        }
        on("common/base/hot/talks") {
            val p = p<GetListParam>()
            val pg = page(s.talks.map { talkM(it) }.sortedByDescending { it.heat.heatNum }, p.lastId, p.pageSize) { it.talkId }
            HotTalkListData(pg.items.map { TalkDetailData(it) }, pg.hasMore)
        }
        on("common/base/hot/goods") {
            val p = p<GetHotGoodsParam>()
            val pg = pageNo(hotGoods(), p.pageNo, p.pageSize)
            GoodsListData(pg.items.map { goodsData(it, user) }, pg.hasMore, false)
        }
        on("common/base/goodsbase") {
            GoodsConfigInfo(s.qualities.toList(), 1, s.priceLevels.map { GoodsPriceLevel(it.first, it.second, it.third) }, 0,
                s.lotteryTypes.map { GoodsRandomLevel(it.second, it.first) }, 0, s.plans.map { GoodsPlan(it.first, it.second) }, 0, s.categories.toList(), 0)
        }

        // ---- goods lists
        on("app/goods/goodsindexlist") {
            // The home feed: open goods ("a" newest first, otherwise by heat) with a hot post after every 5 goods; pages from 0.
            val p = p<GetHomeListParam>(); val v = user
            val goods = if (p.type == "a") openGoods() else hotGoods()
            val posts = hotPosts().iterator()
            val mixed = goods.flatMapIndexed { i, g ->
                listOf(AllGoodsData(goodsM(g, v), 1, null, null, null)) +
                    if (i % 5 == 4 && posts.hasNext()) listOf(AllGoodsData(null, 3, postDetail(posts.next(), v), null, null)) else emptyList()
            }
            pageNo(mixed, p.page, 10).let { AllGoodsListData(it.items, it.hasMore) }
        }
        on("app/goods/goodsnewlist") {
            val p = p<GetAllListParam>(); val v = user
            val list = sortGoods(openGoods(p.subCategoryId ?: p.categoryId), p.sort, p.sortKey)
            page(list, p.lastId, 20) { it.id }.let { pg -> AllGoodsListData(pg.items.map { AllGoodsData(goodsM(it, v), 1, null, null, null) }, pg.hasMore) }
        }
        on("app/goods/goodslist") {
            val p = p<GoodsListParam>(); val v = user
            var list = sortGoods(openGoods(p.categoryId).filter { match(it.content + " " + catName(it), p.keyword) }, p.sort, p.sortKey)
            val padding = list.isEmpty() && p.needRecommend == true
            if (padding) list = hotGoods()
            page(list, p.lastId, p.pageSize) { it.id }.let { pg -> GoodsListData(pg.items.map { goodsData(it, v) }, pg.hasMore, padding) }
        }
        on("app/goods/focususergoodslist") {
            val p = p<GetListParam>(); val u = me
            page(openGoods().filter { it.userId in u.follows && it.anonymous == 0 }, p.lastId, p.pageSize) { it.id }
                .let { pg -> GoodsListData(pg.items.map { goodsData(it, u) }, pg.hasMore, false) }
        }
        on("app/goods/mygoodslist") {
            val p = p<GetSendGoodsListParam>(); val v = user
            val owner = s.user(p.userId) ?: me
            val list = owned(owner).filter { g ->
                (owner === v || (g.privacy == 0 && g.anonymous == 0)) && sentTab(g, p.type)
            }.reversed()
            val pg = page(list, p.lastId, p.pageSize) { it.id }
            SendGoodsListData(pg.items.map { sendGoods(it, v) }, pg.count, pg.hasMore, s.now(), feedbackStatus(v))
        }
        on("app/goods/mygoodsdetail") { val u = me; sendGoods(myGoods(p<GoodsOrderDetailParam>().goodsId, u), u) }
        on("app/goods/goodsdetail") {
            val p = p<GoodsDetailParam>(); val v = user
            val g = goodsOrFail(p.id, v)
            val simple = SimpleGoodsDetailData(vid(g.video), img(g.images), g.content, g.anonymous, region(g.address), g.weight,
                g.priceLevelId, g.quality, g.lotteryType, g.plan, g.privacy, g.labels, g.sharePost)
            if (p.isSimple == 1) simple
            else {
                // The same path serves getGoodsDetail and getSimpleGoodsDetail: the full detail plus the two keys
                // only the simple model has, so the answer parses into either model.
                g.views++
                (moshi.adapter(GoodsDetailData::class.java).toJsonValue(goodsDetail(g, v)) as Map<*, *>) +
                    mapOf("labels" to g.labels, "postShare" to g.sharePost)
            }
        }
        on("app/goods/goodsapplylist") {
            val p = p<GetReceiveRecordParam>()
            val g = goodsOrFail(p.goodsId, user)
            val pg = page(s.ordersOf(g).reversed(), p.lastId, p.pageSize) { it.id }
            ReceiveRecordData(pg.items.map { o -> s.user(o.userId).let { GoodsApplyUser(o.userId, it?.nickname ?: "", s.url(it?.avatar), o.time, o.id) } }, pg.count, pg.hasMore)
        }
        on("app/goods/barrage") {
            val goodsId = (raw as? Map<*, *>)?.get("goodsId") as? String
            val items = s.orders.filter { goodsId == null || it.goodsId == goodsId }.takeLast(20).mapNotNull { o ->
                val u = s.user(o.userId); val g = s.goods(o.goodsId)
                if (u == null || g == null) null else GoodsBarrage(g.id, "申请了「${g.content.take(10)}」", s.url(u.avatar), u.nickname)
            }
            GoodsBarrageData(items.reversed(), s.now().toString())
        }

        // ---- publishing and managing goods
        on("app/goods/publishgoods") {
            val p = p<PublishGoodsParam>(); val u = me
            if (p.content.isBlank()) fail(Codes.BAD_PARAMS, "请填写物品描述")
            if (p.imageList.isNullOrEmpty() && p.video == null) fail(Codes.BAD_PARAMS, "请至少上传一张图片或一段视频")
            val cat = p.labels.firstOrNull { s.parentOf(it) != null } ?: p.labels.firstOrNull { s.category(it) != null } ?: s.categories.first().id!!
            // ---- publishing: a closed goods (status < 0) is republished as a new goods; an open one is edited
            val edit = p.goodsId?.let { myGoods(it, u) }?.takeIf { it.status >= 0 }
            val g = if (edit != null) {
                if (edit.status != 10) fail(Codes.BAD_STATE, "物品当前不可编辑")
                edit.apply {
                    content = p.content; images = p.imageList.orEmpty(); video = p.video; quality = p.qualityLevel; plan = p.plan
                    privacy = p.privacy; priceLevelId = p.priceLevel; weight = p.weight; address = p.address; lotteryType = p.randomLevel
                    anonymous = p.anonymous; labels = p.labels; sharePost = p.sharePost
                    categoryId = s.parentOf(cat)?.id ?: cat; subCategoryId = if (s.parentOf(cat) != null) cat else null
                }
            } else s.addGoods(u, p.content, cat, p.imageList.orEmpty(), p.video, p.priceLevel, p.weight, p.address, p.anonymous,
                p.privacy, p.plan, p.qualityLevel, p.randomLevel, labels = p.labels).also { it.sharePost = p.sharePost }
            if (edit == null && p.sharePost == 1) s.addPost(u, p.content, p.imageList.orEmpty(), goodsId = g.id, anonymous = p.anonymous)
            PublishGoodsResultData(g.id, owned(u).size, if (edit == null) s.publishReward else 0)
        }
        on("app/goods/goodspull") {
            val u = me
            for (g in p<GoodsIdListParam>().list.map { myGoods(it, u) }) {
                if (g.status != 10) fail(Codes.BAD_STATE, "物品已开奖，不能下架")
                s.ordersOf(g).filter { it.status == 10 }.forEach { refund(it, -20, "物品已下架，退还爱心值") }
                g.status = -10; g.closeReason = "发布者已下架"
            }
            null
        }
        on("app/goods/goodsdelete") {
            val u = me
            for (g in p<GoodsIdListParam>().list.map { myGoods(it, u) }) {
                if (g.status in 20..50) fail(Codes.BAD_STATE, "物品正在送出，不能删除")
                s.ordersOf(g).filter { it.status == 10 }.forEach { refund(it, -20, "物品已删除，退还爱心值") }
                s.goods.remove(g); s.favs.removeAll { it.goodsId == g.id }
            }
            null
        }
        on("app/goods/updateanonymous") { myGoods(p<GoodsIdParam>().goodsId, me).anonymous = 0; null }
        on("app/goods/toHandle/apply") {
            val p = p<ApplyCloseOrExtensionParam>(); val u = me
            val g = s.goods(p.goodsId) ?: fail(Codes.NOT_FOUND, "物品不存在")
            val win = s.winnerOrder(g) ?: fail(Codes.BAD_STATE, "物品尚未开奖")
            when (p.applyType) {
                1 -> { if (g.userId != u.id) fail(Codes.FORBIDDEN, "只有发布者可以申请关闭")
                       g.applyCloseReason = p.reason; s.notify(win.userId, "receive", "发布者申请关闭", p.reason, 1, g.id, u.id) }
                2 -> { if (g.userId != u.id) fail(Codes.FORBIDDEN, "只有发布者可以申请延期")
                       g.extendedTo = maxOf(g.extendedTo ?: s.now(), s.now()) + (p.expireExpressDay ?: 1) * State.DAY }
                3 -> { if (win.userId != u.id || g.applyCloseReason == null) fail(Codes.BAD_STATE, "没有待同意的关闭申请")
                       refund(win, -30, "同意关闭，退还爱心值"); g.status = -10; g.closeReason = g.applyCloseReason!! }
                else -> fail(Codes.BAD_PARAMS, "未知的申请类型")
            }
            null
        }
        on("app/express/compensate") { val p = p<ChooseExpressCompensateParam>(); myGoods(p.goodsId, me).compensateType = p.type; null }

        // ---- applying, lottery, orders
        on("app/goods/order") {
            val u = me; val g = goodsOrFail(p<GoodsIdParam>().goodsId, u)
            val o = s.apply(u, g)
            CreateGoodsOrderResultData(change(u), listOfNotNull(buyInfo(o)), 0, g.endTime, 0)
        }
        on("app/goods/bookorder") {
            val p = p<CreateBookOrderParam>(); val u = me
            val g = goodsOrFail(p.goodsId, u)
            if (!isBook(g)) fail(Codes.BAD_STATE, "该物品不是书籍")
            val o = s.apply(u, g).also { it.loveCode = p.loveCode }
            s.draw(g) // books go to the first who reserves
            CreateGoodsOrderResultData(change(u), listOfNotNull(buyInfo(o)), 0, g.endTime, 0)
        }
        on("app/goods/bookcancel") {
            val u = me; val g = s.goods(p<GoodsIdParam>().goodsId) ?: fail(Codes.NOT_FOUND, "物品不存在")
            val o = s.winnerOrder(g)?.takeIf { it.userId == u.id && it.express == null } ?: fail(Codes.BAD_STATE, "没有可取消的预约")
            if (s.now() > o.time + 30 * 60_000L) fail(Codes.BAD_STATE, "已超过可取消时间")
            refund(o, -20, "取消预约，退还爱心值"); s.reopen(g); null
        }
        on("app/goods/coupon") {
            val p = p<UserCouponParam>(); val u = me
            val o = myOrder(p.orderId, u)
            if (u.triple < 1) fail(Codes.LOVE_NOT_ENOUGH, "没有可用的券")
            s.love(u, 7, "使用券", triple = -1)
            o.coupons += CouponInfo(p.couponType, "1", s.now())
            CreateGoodsOrderResultData(change(u), listOfNotNull(buyInfo(o)), 0, s.goods(o.goodsId)!!.endTime, 0)
        }
        on("app/goods/orderpay") {
            val p = p<CreatePayOrderParam>(); val u = me
            val type = LoginType.values().firstOrNull { it.value == p.payType } ?: LoginType.WECHAT
            val po = PayOrder(s.nid("pay"), u.id, p.objType, p.price ?: 0, type.value).also { s.payOrders += it }
            // WeChat's pay request is read from JSON, Alipay's order string is a query string
            val info = if (type == LoginType.WECHAT) """{"prepayid":"${po.id}","noncestr":"${po.id}","timestamp":"${s.now() / 1000}","package":"Sign=WXPay"}"""
                else "out_trade_no=${po.id}&total_amount=${po.price}&subject=obj${p.objType}"
            CreatePayOrderData(po.id, info, type)
        }
        on("app/goods/checkpay") {
            val po = s.payOrders.firstOrNull { it.id == p<PayOrderIdParam>().payOrderId && it.userId == me.id } ?: fail(Codes.NOT_FOUND, "支付单不存在")
            if (!po.paid) fail(Codes.NOT_PAID, "订单未支付"); null
        }
        on("app/order/cancle/nolottery") {
            val o = myOrder(p<OrderIdParam>().orderId, me)
            if (o.status != 10) fail(Codes.BAD_STATE, "当前状态不能取消")
            refund(o, -20, "取消申请，退还爱心值"); null
        }
        on("app/order/cancle") {
            val o = myOrder(p<OrderIdParam>().orderId, me)
            if (o.status != 30 || o.express != null) fail(Codes.BAD_STATE, "当前状态不能放弃")
            refund(o, -30, "放弃物品，退还爱心值")
            val g = s.goods(o.goodsId)!!
            s.reopen(g); s.notify(g.userId, "send", "领取人放弃了物品", "「${g.content.take(12)}」已重新开放申请", 1, g.id, o.userId); null
        }
        on("app/order/confirm") {
            val p = p<OrderConfirmParam>(); val o = myOrder(p.orderId, me)
            if (o.status != 30 || o.express != null) fail(Codes.BAD_STATE, "当前状态不能确认地址")
            s.confirmAddress(o, p.address, p.company)
            s.goods(o.goodsId)?.let { s.notify(it.userId, "send", "领取人已确认地址", "请为「${it.content.take(12)}」预约快递", 1, it.id, o.userId) }; null
        }
        on("app/order/confirm/receipt") {
            val u = me; val o = myOrder(p<OrderIdParam>().orderId, u)
            if (o.status != 40) fail(Codes.BAD_STATE, "物品尚未寄出")
            val g = s.goods(o.goodsId)!!
            o.status = 50; o.confirmTime = s.now(); g.status = 60
            s.love(u, 5, "确认收货「${g.content.take(12)}」", pool = -o.payHeart)
            s.user(g.userId)?.let { s.love(it, 5, "送出「${g.content.take(12)}」获得爱心值", balance = o.payHeart) }
            s.notify(g.userId, "send", "领取人已确认收货", "「${g.content.take(12)}」已送达", 1, g.id, u.id); null
        }
        on("app/order/getlist") {
            val p = p<GetReceiveGoodsListParam>(); val u = me
            val want: (Order) -> Boolean = when (p.type) {
                31 -> { o -> o.status == 30 }; 32 -> { o -> o.status == 40 && s.expressStatus(o) == 30 }
                33 -> { o -> o.status == 40 && s.expressStatus(o) == 40 }; 34 -> { o -> o.status == 50 }
                41 -> { o -> o.status == 10 }; 45 -> { o -> o.status in 30..50 }; 42 -> { o -> o.status < 0 }; else -> { _ -> true }
            }
            // postStatus 1 (the share-goods picker's) asks for goods not yet shown in a post
            val list = s.orders.filter { o ->
                o.userId == u.id && s.goods(o.goodsId) != null && want(o) && (p.postStatus == null || (receiverPost(o) == null) == (p.postStatus == 1))
            }.reversed()
            val pg = page(list, p.lastId, p.pageSize) { it.goodsId }
            ReceiveGoodsListData(pg.items.map { receiveGoods(it, u) }, pg.hasMore, s.now(), feedbackStatus(u))
        }
        on("app/order/detail") {
            val u = me; val o = s.order(p<OrderDetailParam>().orderId)
            if (o == null || s.goods(o.goodsId) == null || (o.userId != u.id && s.goods(o.goodsId)!!.userId != u.id)) fail(Codes.NOT_FOUND, "订单不存在")
            receiveGoods(o, u)
        }
        on("app/lottery/list") {
            val v = user; val g = goodsOrFail(p<GoodsIdParam>().goodsId, v)
            val win = s.winnerOrder(g)
            LotteryRoundsData(g.rounds.map { roundM(g, it, v) }, mini(s.user(win?.userId)), selfStatus(g, v), null, g.rounds.size)
        }
        on("app/lottery/detail") {
            val p = p<LotteryRoundsDetailParam>(); val v = user; val g = goodsOrFail(p.goodsId, v)
            roundM(g, g.rounds.firstOrNull { it.num == p.lotteryNum } ?: fail(Codes.NOT_FOUND, "没有这一轮"), v)
        }

        // ---- express
        on("app/order/prepare") {
            p<ReservationTimeParam>()
            val day0 = s.now() - s.now().mod(State.DAY) // UTC midnight; slots are whole hours after it
            // orders2: the slots still to come, none picked (the app reads a slot's status as the user's pick)
            ReservationTimeData((0..2).map { d ->
                val start = day0 + d * State.DAY
                DayInfo(s.today(start + 12 * 3_600_000L), (9 until 19 step 2).map { h ->
                    val from = start + h * 3_600_000L
                    TimeInfo(from, from + 2 * 3_600_000L)
                }.filter { it.startTime > s.now() })
            }.filter { it.list.isNotEmpty() })
        }
        on("app/express/price") {
            val p = p<ExpressPriceParam>(); expressPrice(p.expressType, p.weight, p.address, p.receiveAddress)
        }
        on("app/express/order/create") {
            val p = p<ReservationExpressParam>(); val u = me
            val g = myGoods(p.goodsId, u)
            val o = s.winnerOrder(g)?.takeIf { g.status in 40..45 && it.express == null } ?: fail(Codes.BAD_STATE, "物品还没有领取人")
            val to = o.address ?: fail(Codes.BAD_STATE, "等待领取人确认收货地址")
            val company = p.company ?: o.company ?: s.companies.first().first
            val price = expressPrice(company, g.weight, AddressInfo(p.address.province, p.address.city, p.address.district),
                AddressInfo(to.province, to.city, to.district)).price
            o.express = Express(company.uppercase() + "%010d".format(s.now() % 10_000_000_000L + s.orders.indexOf(o)), company,
                p.reservationStartTime, p.reservationEndTime, p.address, price, s.now())
            s.notify(o.userId, "receive", "物品已预约快递", "「${g.content.take(12)}」将由 $company 寄出", 3, o.id, u.id); null
        }
        on("app/express/order/foot") {
            val u = me; val o = s.order(p<OrderIdParam>().orderId)
            val g = s.goods(o?.goodsId)
            if (o == null || g == null || (o.userId != u.id && g.userId != u.id)) fail(Codes.NOT_FOUND, "订单不存在")
            val e = o.express ?: fail(Codes.BAD_STATE, "尚未预约快递")
            val steps = s.steps(o); val last = steps.last()
            val names = mapOf("10" to "已下单", "30" to "已揽收", "44" to "运输中", "70" to "派送中", "80" to "已签收")
            ExpressFootprintData(ExpressGoods(g.content, g.status, vid(g.video), g.id, su(s.user(g.userId))!!, heat(g), g.anonymous, img(g.images)),
                FootprintInfo(o.status, o.id, g.id, last.third, e.price, last.first, o.id, last.first, names[last.second] ?: "", e.createTime,
                    e.company, steps.reversed().map { (t, op, text) -> FootprintItem(names[op] ?: "", op, s.fmt(t), text, e.from.city) },
                    o.userId, if (e.company == "SF") "95338" else "95311", e.billCode, g.userId))
        }

        // ---- messages
        on("app/notice/noticeindex") {
            val u = me; val mine = s.notices.filter { it.userId == u.id }
            MessageCenterData(noticeTypes.map { (type, name) ->
                val ns = mine.filter { it.type == type }
                MessageItem(type, name, ns.count { !it.read }, ns.lastOrNull()?.time ?: 0, ns.lastOrNull()?.title ?: "")
            }, feedbackStatus(u))
        }
        on("app/notice/noticelist") {
            val p = p<GetMessageListParam>(); val u = me
            val pg = page(s.notices.filter { it.userId == u.id && (p.type.isBlank() || it.type == p.type) }.reversed(), p.lastId, p.pageSize) { it.id }
            pg.items.forEach { it.read = true }
            MessageListData(pg.items.map(::message), pg.count, pg.hasMore, emptyMap())
        }

        // ---- customer service tickets
        on("app/user/feedback") {
            val type = p<CreateFeedbackParam>().feedbackType; val u = me
            val name = s.feedbackTypes.firstOrNull { it.first == type }?.second ?: fail(Codes.BAD_PARAMS, "未知的反馈类型")
            val t = Ticket(s.nid("fb"), u.id, type, name, s.now()).also { s.tickets += it }
            t.msgs += TicketMsg(s.nid("fm"), null, "service", 1, "已为你创建「$name」工单（${t.id}），请描述你遇到的问题", null, null, s.now())
            CreateFeedbackData(t.id)
        }
        on("app/user/feedback/list") {
            val p = p<GetListParam>(); val u = me
            page(s.tickets.filter { it.userId == u.id }.reversed(), p.lastId, p.pageSize) { it.id }.let { FeedbackListData(it.items.map(::feedbackM), it.hasMore) }
        }
        on("app/user/feedback/message/list") {
            val p = p<GetFeedbackMessageListParam>(); val u = me
            val t = s.tickets.firstOrNull { it.id == p.feedbackId && it.userId == u.id } ?: fail(Codes.NOT_FOUND, "工单不存在")
            t.unread = false
            val pg = page(t.msgs.reversed(), p.lastId, p.pageSize) { it.id }
            FeedbackMessageListData(pg.items.map { ticketMsg(t, it) }, pg.hasMore, feedbackM(t))
        }
        on("app/user/feedback/message") {
            val p = p<SendFeedbackMessageParam>(); val u = me
            val t = s.tickets.firstOrNull { it.id == p.feedbackId && it.userId == u.id } ?: fail(Codes.NOT_FOUND, "工单不存在")
            // a rating (status 1 solved, -1 not) answers the service's question (objectId, else its last one):
            // the question takes the rating, and the service's thanks carry it back
            p.status?.let { rating ->
                val asked = t.msgs.lastOrNull { it.fromUserId == null && it.objectType == "status" && (p.objectId == null || it.id == p.objectId) }
                    ?: fail(Codes.BAD_STATE, "没有待评价的回复")
                asked.status = rating
                val thanks = TicketMsg(s.nid("fm"), null, "system", 1, if (rating == 1) "感谢你的评价" else "很抱歉没能解决你的问题，我们会继续跟进", null, null, s.now())
                thanks.status = rating; t.msgs += thanks
                return@on ticketMsg(t, thanks)
            }
            if (p.content.isNullOrBlank() && p.image.isNullOrBlank() && p.objectId == null) fail(Codes.BAD_PARAMS, "消息不能为空")
            val m = TicketMsg(s.nid("fm"), u.id, p.objectType, p.contentType, p.content, p.image, p.objectId, s.now()).also { t.msgs += it }
            t.status = 0
            ticketMsg(t, m)
        }
        on("app/user/feedback/message/delete") {
            val ids = p<FeedbackDeleteParam>().feedbackIds.toSet(); val u = me
            s.tickets.removeAll { it.userId == u.id && it.id in ids }; null
        }

        // ---- complaints (negotiation between sender and receiver)
        fun complaintFor(id: String, u: User): Complaint {
            val c = s.complaints.firstOrNull { it.id == id } ?: fail(Codes.NOT_FOUND, "投诉不存在")
            val o = s.order(c.orderId)
            if (u.id != c.userId && u.id != o?.userId && u.id != s.goods(o?.goodsId)?.userId) fail(Codes.FORBIDDEN, "无权查看")
            return c
        }
        on("app/complaint/list") {
            val p = p<ComplaintRecordParam>(); val u = me
            ComplaintListData(s.complaints.filter { c ->
                val o = s.order(c.orderId)
                (p.orderId == null || c.orderId == p.orderId) && (p.goodsId == null || o?.goodsId == p.goodsId) &&
                    (u.id == c.userId || u.id == o?.userId || u.id == s.goods(o?.goodsId)?.userId)
            }.reversed().map { ComplaintData(it.id, it.description, it.status, statusName(it), it.time) })
        }
        on("app/complaint/get") {
            val u = me; val c = complaintFor(p<ComplaintIdParam>().complaintId, u)
            val o = s.order(c.orderId); val g = s.goods(o?.goodsId)
            val last = c.replies.lastOrNull()
            // the app reads the steps by name: "negotiation" shows the actions, a current last "end" is marked done
            val steps = listOf("submit", "negotiation", "intervention", "end")
            ComplaintDetail(c.orderId, c.id, last?.let { LastMessage(it.id, su(s.user(it.userId)), it.content, it.images.map(s::url), it.time) },
                CurrentProcess(listOf("提交投诉", "双方协商", "平台介入", "已解决").mapIndexed { i, n -> ProcessInfo(n, steps[i]) }, steps[c.status]),
                c.reasons.joinToString("，"), c.description, c.images.map(s::url), g?.let { ComplaintGoods(it.content, cover(it) ?: "", it.id) },
                o?.express?.price ?: 0, c.time, c.status == 3, c.status == 1, c.userId, statusName(c))
        }
        on("app/complaint/reply") {
            val p = p<ComplainReplyParam>(); val u = me
            val c = complaintFor(p.complaintId, u)
            if (c.status == 3) fail(Codes.BAD_STATE, "投诉已解决")
            c.replies += Reply(s.nid("r"), u.id, p.contentType, p.content, p.imageList.orEmpty(), s.now())
            // type "3" is the app's request for the platform to step in (the customer-service notice's OK)
            if (p.contentType == "3") c.status = 2
            null
        }
        on("app/complaint/reply/list") {
            val p = p<GetNegotiationListParam>(); val c = complaintFor(p.complaintId, me)
            val pg = page(c.replies.reversed(), p.lastId, p.pageSize) { it.id }
            NegotiationListData(pg.items.map { reply(c, it) }, pg.count, pg.hasMore)
        }
        // the app calls this path as complaintResolved, from the "Resolved" button
        on("app/complaint/support/intervene") {
            val u = me; val c = complaintFor(p<ComplaintResolvedParam>().complaintId, u)
            if (c.status == 3) fail(Codes.BAD_STATE, "投诉已解决")
            c.status = 3; c.replies += Reply(s.nid("r"), u.id, "2", "问题已解决", emptyList(), s.now())
            NegotiationListData(c.replies.reversed().map { reply(c, it) }, c.replies.size, 0)
        }

        // ---- community
        on("app/community/favorites") {
            val p = p<FavoriteParam>(); val u = me
            val ids = listOfNotNull(p.objId) + p.objIds.orEmpty()
            if (p.action == 1) ids.forEach { id ->
                val g = goodsOrFail(id, u)
                if (s.favs.none { it.userId == u.id && it.goodsId == g.id }) s.favs += Fav(s.nid("f"), u.id, g.id, s.now())
            } else s.favs.removeAll { it.userId == u.id && (it.goodsId in ids || it.id in ids) }
            null
        }
        on("app/community/favoriteslist") {
            val p = p<GetListParam>(); val u = me
            val pg = page(s.favs.filter { it.userId == u.id && s.goods(it.goodsId) != null }.reversed(), p.lastId, p.pageSize) { it.id }
            FavoriteListData(pg.items.map { f ->
                val g = s.goods(f.goodsId)!!
                Favorite(f.id, FavoriteGoods(g.id, vid(g.video), img(g.images), g.content, g.status, g.endTime), if (s.user(g.userId)?.cancelled == false) 1 else 0, s.now())
            }, pg.count, pg.hasMore)
        }
        on("app/community/like") {
            val p = p<LikeParam>().let { it.copy(type = commentType(it.type, it.objId)) }; val u = me; val id = p.objId ?: fail(Codes.BAD_PARAMS, "缺少对象")
            val (likes, owner) = when (p.type) {
                1 -> goodsOrFail(id, u).let { it.likes to it.userId }
                2 -> (s.post(id) ?: fail(Codes.NOT_FOUND, "帖子不存在")).let { it.likes to it.userId }
                3 -> (s.comments.firstOrNull { it.id == id } ?: fail(Codes.NOT_FOUND, "评论不存在")).let { it.likes to it.userId }
                4 -> s.daySignLikes.getOrPut(id) { linkedSetOf() } to null
                // The daily sign's like, as DoLikeCoroutine sends it (type 5, the sign's date)
                5 -> s.daySignLikes.getOrPut(id) { linkedSetOf() } to null
                else -> fail(Codes.BAD_PARAMS, "未知的点赞类型")
            }
            if (p.action == 1) { if (likes.add(u.id) && owner != null && owner != u.id) s.notify(owner, "like", "${u.nickname} 赞了你", "", p.type, id, u.id) }
            else likes.remove(u.id)
            DoLikeData(likes.size, null)
        }
        on("app/community/comments") {
            val p = p<CommentParam>().let { it.copy(type = commentType(it.type, it.objId)) }; val u = me
            when (p.type) {
                1 -> goodsOrFail(p.objId, u).also { if (it.status !in 0..50) fail(Codes.BAD_STATE, "物品已结束，不能评论") }
                2 -> s.post(p.objId) ?: fail(Codes.NOT_FOUND, "帖子不存在")
                3 -> s.comments.firstOrNull { it.id == p.objId } ?: fail(Codes.NOT_FOUND, "评论不存在")
                else -> fail(Codes.BAD_PARAMS, "未知的评论类型")
            }
            if (p.content.isBlank() && p.imageList.isNullOrEmpty()) fail(Codes.BAD_PARAMS, "评论不能为空")
            commentM(s.addComment(u, p.type, p.objId, p.content, p.imageList.orEmpty()), u, true)
        }
        on("app/community/commentslist") {
            val p = p<CommentListParam>().let { it.copy(type = commentType(it.type, it.objId)) }; val v = user
            val all = s.commentsOn(p.type, p.objId).reversed()
            val total = all.size + all.sumOf { s.commentsOn(3, it.id).size }
            page(all, p.lastId, p.pageSize) { it.id }.let { pg -> CommentListData(pg.items.map { commentM(it, v, p.type != 3) }, pg.count, pg.hasMore, total) }
        }
        on("app/community/delcomments") {
            val u = me; val id = p<DeleteCommentParam>().commentId
            val c = s.comments.firstOrNull { it.id == id } ?: fail(Codes.NOT_FOUND, "评论不存在")
            if (c.userId != u.id) fail(Codes.FORBIDDEN, "只能删除自己的评论")
            s.comments.removeAll { it.id == id || (it.type == 3 && it.objId == id) }; null
        }
        on("app/community/publishpost") {
            val p = p<CreatePostParam>(); val u = me
            if (u.level < s.postMinLevel && u.userType != 1 && p.orderId == null) fail(Codes.FORBIDDEN, "等级达到 ${s.postMinLevel} 级才能发帖")
            if (p.content.isBlank() && p.imageList.isNullOrEmpty()) fail(Codes.BAD_PARAMS, "内容不能为空")
            p.orderId?.let { myOrder(it, u) }
            val post = Post(s.nid("p"), u.id, p.postType, p.content, p.mentionList.orEmpty(), p.talkList.orEmpty(), p.imageList.orEmpty(),
                p.goodsId, p.orderId, p.forwardId, p.postLabels.orEmpty(), 0, s.now()).also { s.posts += it }
            post.mentions.forEach { m -> s.notify(m.userId, "system", "${u.nickname} 提到了你", post.content, 2, post.id, u.id) }
            PostId(post.id)
        }
        on("app/community/postlist") {
            val p = p<GetPostListParam>(); val v = user
            // the follow page sends my userId without a relation (pageType); a personal home sends its user with relation 1
            val follow = p.userId != null && p.pageType == null
            var list = visiblePosts().filter { post ->
                match(post.content, p.keyword) && (p.talkId == null || post.talks.any { it.talkId == p.talkId }) &&
                    (p.userId == null || follow || (post.userId == p.userId && (post.anonymous == 0 || post.userId == v?.id)))
            }
            if (follow) list = list.filter { it.userId in (s.user(p.userId)?.follows ?: emptySet()) && it.anonymous == 0 }
            when (p.type) {
                1 -> list = list.sortedByDescending { postHeat(it).heatNum }
            }
            postList(list, v, p.lastId, p.pageSize)
        }
        on("app/community/postlistbyhot") {
            val p = p<GetHotPostListParam>(); val v = user
            pageNo(hotPosts(), p.pageNo, p.pageSize).let { PostListData(it.items.map { x -> postDetail(x, v) }, it.count, it.hasMore, p.tsKey ?: s.now().toString()) }
        }
        on("app/community/post") {
            val post = s.post(p<PostId>().postId) ?: fail(Codes.NOT_FOUND, "帖子不存在或已删除")
            post.views++; postDetail(post, user)
        }
        on("app/community/postcheck") { PostStatus(s.posts.firstOrNull { it.id == p<PostId>().postId }?.status ?: -1) }
        on("app/community/postrepeat") { (s.post(p<PostId>().postId) ?: fail(Codes.NOT_FOUND, "帖子不存在")).shares++; null }
        on("app/community/deletepost") {
            val u = me; val post = s.post(p<PostId>().postId) ?: fail(Codes.NOT_FOUND, "帖子不存在")
            if (post.userId != u.id) fail(Codes.FORBIDDEN, "只能删除自己的帖子")
            post.status = -1; null
        }
        on("app/community/talklist") {
            val p = p<GetListParam>()
            page(s.talks.reversed(), p.lastId, p.pageSize) { it.id }.let { TalkListData(it.items.map { t -> TalkDetailData(talkM(t)) }, it.count, it.hasMore) }
        }
        on("app/community/talk") { val t = s.talk(p<TalkId>().talkId) ?: fail(Codes.NOT_FOUND, "话题不存在"); t.views++; TalkDetailData(talkM(t)) }
    }

    // ---- commjobs: comment object types as the app sends them
    /** The app sends comments and their lists on a post with type 3 (the post detail's), and a
     * reply to a comment with type 1: read by the object the id names (1 goods, 2 post, 3 comment). */
    private fun commentType(type: Int, objId: String?): Int = when {
        type == 3 && s.post(objId) != null -> 2
        type == 1 && s.goods(objId) == null && s.comments.any { it.id == objId } -> 3
        type == 2 && s.goods(objId) != null -> 1 // goodsjobs: the goods detail's likes and comments
        else -> type
    }
    // ---- end commjobs

    // ---- goodsjobs: a book reserved for pick-up at its library (bookorder) shows in the detail as
    // status 45 with bookOnlineStatus -1 until it is cancelled (bookcancel) or collected
    private fun offlineBook(g: Goods) = isBook(g) && s.winnerOrder(g)?.let { it.express == null && it.loveCode != null } == true
    private fun detailStatus(g: Goods) = if (offlineBook(g)) 45 else if (g.status == 10 && s.ordersOf(g).any { it.status == 10 }) 20 else g.status
    private fun bookOnline(g: Goods) = if (offlineBook(g)) -1 else if (isBook(g)) 1 else 0
    // ---- end goodsjobs
    // ---- orders2: the goods each tab of my sent goods lists
    /** My sent goods' tabs as the app titles them: 10 all, 20 to ship, 30 delivering, 50 delivered
     * (not yet confirmed), -1 received; any other type lists all. */
    private fun sentTab(g: Goods, type: Int): Boolean {
        val delivered = s.winnerOrder(g)?.let { s.expressStatus(it) == 40 } == true
        return when (type) { 20 -> g.status in listOf(40, 45); 30 -> g.status == 50 && !delivered; 50 -> g.status == 50 && delivered; -1 -> g.status == 60; else -> true }
    }
    // ---- end orders2

    private fun selfStatus(g: Goods, v: User?): Int {
        val mine = s.ordersOf(g).lastOrNull { it.userId == v?.id } ?: return 0
        return when { mine.status == 10 -> 1; mine.status in 20..50 -> 2; else -> 3 }
    }

    private fun roundM(g: Goods, r: Round, v: User?): LotteryRoundsDetailData {
        val js = joined(r)
        val list = js.mapIndexed { i, o ->
            LotteryJoinUser(o.userId, o.id, o.time, "${i + 1}", when { o.id == r.winner -> 1; r.drawn -> -1; else -> 0 }, mini(s.user(o.userId)) ?: MiniUser("", "", null, null))
        }
        val mine = js.firstOrNull { it.userId == v?.id }
        val self = when { mine == null -> 0; mine.id == r.winner -> 2; r.drawn -> 3; else -> 1 }
        return LotteryRoundsDetailData(r.num, r.time, js.size, list, self, r.winner?.let { w -> "${js.indexOfFirst { it.id == w } + 1}" } ?: "",
            "${g.id}-${r.num}", r.factor.toString(), g.lotteryType, s.today(r.time), js.size)
    }
}

/** Optional params: the model, or null when absent or unparsable. */
inline fun <reified P : Any> Ctx.opt(): P? = raw?.let { runCatching { moshi.adapter(P::class.java).fromJsonValue(it) }.getOrNull() }
