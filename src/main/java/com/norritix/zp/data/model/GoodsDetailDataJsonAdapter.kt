/*
 * Converts GoodsDetailData to and from JSON. It uses a fixed list of 45 JSON keys and one nested
 * adapter per value type, both fetched once at construction. fromJson stores each key's value in a
 * nullable local, then builds the object and fails if a required value never arrived. toJson
 * writes every property back under its JSON key in the same order as the key list. Several
 * properties live under other JSON keys, such as priceLevel under gradeLevel and bookInfoList
 * under attributes. Because of that, the key list, the when indices and the writer names must all
 * change together.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi is used only to look up nested adapters during construction, so a type it cannot handle
 * fails here rather than at the first parse.
 */
class GoodsDetailDataJsonAdapter(moshi: Moshi) : JsonAdapter<GoodsDetailData>() {
    /**
     * A key's position in this list is the index selectName returns, so gradeLevel at position 10
     * lands in branch 10. Inserting or reordering a key shifts every later branch. Options
     * pre-encodes the names so that matching avoids building a string for each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("video", "imageList", "content", "anonymous", "user", "goodsId", "status", "heat", "address", "weight", "gradeLevel", "price", "receiveUser", "lotteryResult", "lotteryRule", "createTime", "volunteerSay", "isFavorites", "likeStatus", "buyInfo", "gradeLevelId", "newDegree", "lotteryType", "plan", "privacy", "userLoveHeart", "triple", "saleStartTime", "shareUrl", "goodType", "attributes", "description", "bookApplyOnline", "bookApplyAddress", "cancelExpire", "focusStatus", "lastLoginTime", "cancelOrderTime", "noShareStatus", "showNum", "receiverPostInfo", "rankInfo", "senderGoods", "hasMoreSenderGoods", "senderGoodsTotal")

    private val videoAdapter: JsonAdapter<Video> = moshi.adapter(Video::class.java, emptySet(), "video")

    /**
     * The list type is built with Types.newParameterizedType because List::class.java alone would
     * lose the Image element type.
     */
    private val imageListAdapter: JsonAdapter<List<Image>> = moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(), "imageList")

    /**
     * Every String property shares this adapter. The "content" label only names the lookup; the
     * same instance reads goodsId, gradeLevel, shareUrl and the rest.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * This adapter is requested for the primitive int type, unlike integerAdapter below. It serves
     * every required Int property, and fromJson still checks each of its results for null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "anonymous")

    private val userAdapter: JsonAdapter<SimpleUser> = moshi.adapter(SimpleUser::class.java, emptySet(), "user")

    private val heatAdapter: JsonAdapter<Heat> = moshi.adapter(Heat::class.java, emptySet(), "heat")

    private val addressAdapter: JsonAdapter<ExpressAddress> = moshi.adapter(ExpressAddress::class.java, emptySet(), "address")

    /**
     * Reads the JSON key receiveUser into the Kotlin property receiver.
     */
    private val receiverAdapter: JsonAdapter<MiniUser> = moshi.adapter(MiniUser::class.java, emptySet(), "receiver")

    private val lotteryResultAdapter: JsonAdapter<GoodsDetailLotteryResult> = moshi.adapter(GoodsDetailLotteryResult::class.java, emptySet(), "lotteryResult")

    private val lotteryRuleAdapter: JsonAdapter<GoodsDetailLotteryRule> = moshi.adapter(GoodsDetailLotteryRule::class.java, emptySet(), "lotteryRule")

    /**
     * All Long fields share this adapter: createTime, saleStartTime, cancelExpire and
     * lastLoginTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "createTime")

    private val volunteerSayAdapter: JsonAdapter<VolunteerSay> = moshi.adapter(VolunteerSay::class.java, emptySet(), "volunteerSay")

    private val buyInfoAdapter: JsonAdapter<BuyInfo> = moshi.adapter(BuyInfo::class.java, emptySet(), "buyInfo")

    /**
     * Decodes the array stored under the JSON key attributes, not under a key named bookInfoList.
     */
    private val bookInfoListAdapter: JsonAdapter<List<BookInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java, BookInfo::class.java), emptySet(), "bookInfoList")

    /**
     * Paired with the JSON key receiverPostInfo.
     */
    private val postInfoAdapter: JsonAdapter<SimplePostInfo> = moshi.adapter(SimplePostInfo::class.java, emptySet(), "postInfo")

    private val rankInfoAdapter: JsonAdapter<RankInfo> = moshi.adapter(RankInfo::class.java, emptySet(), "rankInfo")

    /**
     * Uses the same parameterised lookup as imageList. A null senderGoods list is allowed.
     */
    private val senderGoodsAdapter: JsonAdapter<List<SendGoodsData>> = moshi.adapter(Types.newParameterizedType(List::class.java, SendGoodsData::class.java), emptySet(), "senderGoods")

    /**
     * javaObjectType requests the adapter for the boxed Boolean, so hasMoreSenderGoods can come
     * back null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasMoreSenderGoods")

    /**
     * Boxed Integer adapter for the single optional Int, senderGoodsTotal; the required Int fields
     * use intAdapter.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "senderGoodsTotal")

    /**
     * Reads one JSON object in a single pass and checks required values only after endObject. A
     * required key given as JSON null fails at once with unexpectedNull. A required key never seen
     * fails with missingProperty. Both errors name the Kotlin property first and the JSON key
     * second. If a key repeats, its last value wins.
     */
    override fun fromJson(reader: JsonReader): GoodsDetailData {
        // Every local starts as null, meaning "not seen yet". For required fields, that null is
        // what the missingProperty checks at the end test for.
        var video: Video? = null
        var imageList: List<Image>? = null
        var content: String? = null
        var anonymous: Int? = null
        var user: SimpleUser? = null
        var goodsId: String? = null
        var status: Int? = null
        var heat: Heat? = null
        var address: ExpressAddress? = null
        var weight: Int? = null
        var priceLevel: String? = null
        var price: Int? = null
        var receiver: MiniUser? = null
        var lotteryResult: GoodsDetailLotteryResult? = null
        var lotteryRule: GoodsDetailLotteryRule? = null
        var createTime: Long? = null
        var volunteerSay: VolunteerSay? = null
        var isFavorites: Int? = null
        var likeStatus: Int? = null
        var buyInfo: BuyInfo? = null
        var priceLevelId: String? = null
        var qualityLevel: String? = null
        var randomLevel: String? = null
        var plan: Int? = null
        var privacy: Int? = null
        var loveAmount: Int? = null
        var couponAmount: Int? = null
        var saleStartTime: Long? = null
        var shareUrl: String? = null
        var goodType: String? = null
        var bookInfoList: List<BookInfo>? = null
        var description: String? = null
        var bookOnlineStatus: Int? = null
        var libraryAddress: String? = null
        var cancelExpireTime: Long? = null
        var focusStatus: Int? = null
        var lastLoginTime: Long? = null
        var cancelExpireMinutes: Int? = null
        var showReminderStatus: String? = null
        var showReminderMaxTimes: Int? = null
        var postInfo: SimplePostInfo? = null
        var rankInfo: RankInfo? = null
        var senderGoods: List<SendGoodsData>? = null
        var hasMoreSenderGoods: Boolean? = null
        var senderGoodsTotal: Int? = null
        // Fails unless the next token opens an object, so a JSON null or array here throws instead
        // of returning.
        reader.beginObject()
        // hasNext becomes false at the closing brace. An empty {} therefore skips the loop and
        // then fails on the first required value, content.
        while (reader.hasNext()) {
            // Returns 0 to 44 for a key in options and -1 for any other key. For example, "triple"
            // gives 26 and fills couponAmount.
            when (reader.selectName(options)) {
                // Optional: a null or absent video stays null.
                0 -> video = videoAdapter.fromJson(reader)
                1 -> imageList = imageListAdapter.fromJson(reader)
                // The null check runs per key, so {"content": null} fails here even though the key
                // is present.
                2 -> content = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
                3 -> anonymous = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("anonymous", "anonymous", reader)
                4 -> user = userAdapter.fromJson(reader)
                // goodsId shares stringAdapter with content; only the branch index and the error
                // labels differ.
                5 -> goodsId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsId", "goodsId", reader)
                6 -> status = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                7 -> heat = heatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("heat", "heat", reader)
                8 -> address = addressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("address", "address", reader)
                9 -> weight = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("weight", "weight", reader)
                // JSON gradeLevel fills priceLevel. The error names both so a failure can be
                // traced from either side.
                10 -> priceLevel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("priceLevel", "gradeLevel", reader)
                11 -> price = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("price", "price", reader)
                // A null receiveUser is rejected. The label receiver_ is the property name this
                // adapter reports.
                12 -> receiver = receiverAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("receiver_", "receiveUser", reader)
                13 -> lotteryResult = lotteryResultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lotteryResult", "lotteryResult", reader)
                14 -> lotteryRule = lotteryRuleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lotteryRule", "lotteryRule", reader)
                15 -> createTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createTime", "createTime", reader)
                16 -> volunteerSay = volunteerSayAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("volunteerSay", "volunteerSay", reader)
                17 -> isFavorites = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isFavorites", "isFavorites", reader)
                18 -> likeStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("likeStatus", "likeStatus", reader)
                19 -> buyInfo = buyInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("buyInfo", "buyInfo", reader)
                20 -> priceLevelId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("priceLevelId", "gradeLevelId", reader)
                // newDegree fills qualityLevel.
                21 -> qualityLevel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("qualityLevel", "newDegree", reader)
                // lotteryType fills randomLevel.
                22 -> randomLevel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("randomLevel", "lotteryType", reader)
                23 -> plan = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("plan", "plan", reader)
                24 -> privacy = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("privacy", "privacy", reader)
                // userLoveHeart fills loveAmount.
                25 -> loveAmount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("loveAmount", "userLoveHeart", reader)
                // The JSON key triple fills couponAmount.
                26 -> couponAmount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("couponAmount", "triple", reader)
                27 -> saleStartTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("saleStartTime", "saleStartTime", reader)
                28 -> shareUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("shareUrl", "shareUrl", reader)
                29 -> goodType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodType", "goodType", reader)
                // An empty attributes array is accepted; only null or a missing key fails.
                30 -> bookInfoList = bookInfoListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bookInfoList", "attributes", reader)
                31 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                32 -> bookOnlineStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bookOnlineStatus", "bookApplyOnline", reader)
                // bookApplyAddress fills libraryAddress, and bookApplyOnline in the previous
                // branch fills bookOnlineStatus.
                33 -> libraryAddress = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("libraryAddress", "bookApplyAddress", reader)
                34 -> cancelExpireTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cancelExpireTime", "cancelExpire", reader)
                35 -> focusStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("focusStatus", "focusStatus", reader)
                36 -> lastLoginTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastLoginTime", "lastLoginTime", reader)
                // cancelOrderTime is read as an Int into cancelExpireMinutes, while cancelExpire
                // is read as a Long into cancelExpireTime.
                37 -> cancelExpireMinutes = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cancelExpireMinutes", "cancelOrderTime", reader)
                38 -> showReminderStatus = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("showReminderStatus", "noShareStatus", reader)
                // showNum fills showReminderMaxTimes, and noShareStatus fills showReminderStatus
                // as a String.
                39 -> showReminderMaxTimes = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("showReminderMaxTimes", "showNum", reader)
                // Indices 40 to 44 have no null check. Each of these five may be absent or null
                // and stays null in the result.
                40 -> postInfo = postInfoAdapter.fromJson(reader)
                41 -> rankInfo = rankInfoAdapter.fromJson(reader)
                42 -> senderGoods = senderGoodsAdapter.fromJson(reader)
                43 -> hasMoreSenderGoods = booleanAdapter.fromJson(reader)
                // Read through the boxed adapter, so a JSON null is stored as null.
                44 -> senderGoodsTotal = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so skipName must run first.
                    // skipValue then drops the whole value, including nested objects, leaving the
                    // reader on the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. The required-value checks below run only once the whole
        // object has been read.
        reader.endObject()
        // Arguments are evaluated in order, so when several required keys are missing, the one
        // reported is the first in this list, starting with content.
        return GoodsDetailData(
            video = video,
            imageList = imageList,
            content = content ?: throw Util.missingProperty("content", "content", reader),
            anonymous = anonymous ?: throw Util.missingProperty("anonymous", "anonymous", reader),
            user = user,
            goodsId = goodsId ?: throw Util.missingProperty("goodsId", "goodsId", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            heat = heat ?: throw Util.missingProperty("heat", "heat", reader),
            address = address ?: throw Util.missingProperty("address", "address", reader),
            weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
            priceLevel = priceLevel ?: throw Util.missingProperty("priceLevel", "gradeLevel", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            receiver = receiver ?: throw Util.missingProperty("receiver_", "receiveUser", reader),
            lotteryResult = lotteryResult
                ?: throw Util.missingProperty("lotteryResult", "lotteryResult", reader),
            lotteryRule = lotteryRule ?: throw Util.missingProperty("lotteryRule", "lotteryRule", reader),
            createTime = createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
            volunteerSay = volunteerSay
                ?: throw Util.missingProperty("volunteerSay", "volunteerSay", reader),
            isFavorites = isFavorites
                ?: throw Util.missingProperty("isFavorites", "isFavorites", reader),
            likeStatus = likeStatus ?: throw Util.missingProperty("likeStatus", "likeStatus", reader),
            buyInfo = buyInfo ?: throw Util.missingProperty("buyInfo", "buyInfo", reader),
            priceLevelId = priceLevelId
                ?: throw Util.missingProperty("priceLevelId", "gradeLevelId", reader),
            qualityLevel = qualityLevel
                ?: throw Util.missingProperty("qualityLevel", "newDegree", reader),
            randomLevel = randomLevel
                ?: throw Util.missingProperty("randomLevel", "lotteryType", reader),
            plan = plan ?: throw Util.missingProperty("plan", "plan", reader),
            privacy = privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
            loveAmount = loveAmount ?: throw Util.missingProperty("loveAmount", "userLoveHeart", reader),
            couponAmount = couponAmount ?: throw Util.missingProperty("couponAmount", "triple", reader),
            saleStartTime = saleStartTime
                ?: throw Util.missingProperty("saleStartTime", "saleStartTime", reader),
            shareUrl = shareUrl ?: throw Util.missingProperty("shareUrl", "shareUrl", reader),
            goodType = goodType ?: throw Util.missingProperty("goodType", "goodType", reader),
            bookInfoList = bookInfoList
                ?: throw Util.missingProperty("bookInfoList", "attributes", reader),
            description = description
                ?: throw Util.missingProperty("description", "description", reader),
            bookOnlineStatus = bookOnlineStatus
                ?: throw Util.missingProperty("bookOnlineStatus", "bookApplyOnline", reader),
            libraryAddress = libraryAddress
                ?: throw Util.missingProperty("libraryAddress", "bookApplyAddress", reader),
            cancelExpireTime = cancelExpireTime
                ?: throw Util.missingProperty("cancelExpireTime", "cancelExpire", reader),
            focusStatus = focusStatus
                ?: throw Util.missingProperty("focusStatus", "focusStatus", reader),
            lastLoginTime = lastLoginTime
                ?: throw Util.missingProperty("lastLoginTime", "lastLoginTime", reader),
            cancelExpireMinutes = cancelExpireMinutes
                ?: throw Util.missingProperty("cancelExpireMinutes", "cancelOrderTime", reader),
            showReminderStatus = showReminderStatus
                ?: throw Util.missingProperty("showReminderStatus", "noShareStatus", reader),
            showReminderMaxTimes = showReminderMaxTimes
                ?: throw Util.missingProperty("showReminderMaxTimes", "showNum", reader),
            postInfo = postInfo,
            rankInfo = rankInfo,
            senderGoods = senderGoods,
            hasMoreSenderGoods = hasMoreSenderGoods,
            senderGoodsTotal = senderGoodsTotal
        )
    }

    /**
     * Writes every property, optional ones included, under the same JSON keys that fromJson reads,
     * so this output parses back. The write order follows the options list.
     */
    override fun toJson(writer: JsonWriter, value_: GoodsDetailData?) {
        if (value_ == null) {
            // Callers that need null support wrap this adapter with nullSafe(), which writes JSON
            // null itself instead of calling this method.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // video, imageList and user may be null; they are passed to their adapters unchanged.
        writer.name("video")
        videoAdapter.toJson(writer, value_.video)
        writer.name("imageList")
        imageListAdapter.toJson(writer, value_.imageList)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("anonymous")
        intAdapter.toJson(writer, value_.anonymous)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("goodsId")
        stringAdapter.toJson(writer, value_.goodsId)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("heat")
        heatAdapter.toJson(writer, value_.heat)
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.name("weight")
        intAdapter.toJson(writer, value_.weight)
        // priceLevel is written under gradeLevel, matching index 10 in fromJson.
        writer.name("gradeLevel")
        stringAdapter.toJson(writer, value_.priceLevel)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("receiveUser")
        receiverAdapter.toJson(writer, value_.receiver)
        writer.name("lotteryResult")
        lotteryResultAdapter.toJson(writer, value_.lotteryResult)
        writer.name("lotteryRule")
        lotteryRuleAdapter.toJson(writer, value_.lotteryRule)
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("volunteerSay")
        volunteerSayAdapter.toJson(writer, value_.volunteerSay)
        writer.name("isFavorites")
        intAdapter.toJson(writer, value_.isFavorites)
        writer.name("likeStatus")
        intAdapter.toJson(writer, value_.likeStatus)
        writer.name("buyInfo")
        buyInfoAdapter.toJson(writer, value_.buyInfo)
        writer.name("gradeLevelId")
        stringAdapter.toJson(writer, value_.priceLevelId)
        writer.name("newDegree")
        stringAdapter.toJson(writer, value_.qualityLevel)
        writer.name("lotteryType")
        stringAdapter.toJson(writer, value_.randomLevel)
        writer.name("plan")
        intAdapter.toJson(writer, value_.plan)
        writer.name("privacy")
        intAdapter.toJson(writer, value_.privacy)
        writer.name("userLoveHeart")
        intAdapter.toJson(writer, value_.loveAmount)
        writer.name("triple")
        intAdapter.toJson(writer, value_.couponAmount)
        writer.name("saleStartTime")
        longAdapter.toJson(writer, value_.saleStartTime)
        writer.name("shareUrl")
        stringAdapter.toJson(writer, value_.shareUrl)
        writer.name("goodType")
        stringAdapter.toJson(writer, value_.goodType)
        // bookInfoList is written under attributes.
        writer.name("attributes")
        bookInfoListAdapter.toJson(writer, value_.bookInfoList)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("bookApplyOnline")
        intAdapter.toJson(writer, value_.bookOnlineStatus)
        writer.name("bookApplyAddress")
        stringAdapter.toJson(writer, value_.libraryAddress)
        writer.name("cancelExpire")
        longAdapter.toJson(writer, value_.cancelExpireTime)
        writer.name("focusStatus")
        intAdapter.toJson(writer, value_.focusStatus)
        writer.name("lastLoginTime")
        longAdapter.toJson(writer, value_.lastLoginTime)
        // The Int minutes go out under cancelOrderTime, while the Long cancelExpireTime went out
        // under cancelExpire above.
        writer.name("cancelOrderTime")
        intAdapter.toJson(writer, value_.cancelExpireMinutes)
        writer.name("noShareStatus")
        stringAdapter.toJson(writer, value_.showReminderStatus)
        writer.name("showNum")
        intAdapter.toJson(writer, value_.showReminderMaxTimes)
        // postInfo is written under receiverPostInfo, matching index 40.
        writer.name("receiverPostInfo")
        postInfoAdapter.toJson(writer, value_.postInfo)
        writer.name("rankInfo")
        rankInfoAdapter.toJson(writer, value_.rankInfo)
        writer.name("senderGoods")
        senderGoodsAdapter.toJson(writer, value_.senderGoods)
        writer.name("hasMoreSenderGoods")
        booleanAdapter.toJson(writer, value_.hasMoreSenderGoods)
        writer.name("senderGoodsTotal")
        integerAdapter.toJson(writer, value_.senderGoodsTotal)
        // An exception from any sub-adapter above leaves the writer mid-object, with this
        // endObject never reached.
        writer.endObject()
    }

    /**
     * The capacity of 37 equals the text length: 21 for "GeneratedJsonAdapter(", 15 for
     * "GoodsDetailData" and 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GoodsDetailData").append(')')
    }
}
