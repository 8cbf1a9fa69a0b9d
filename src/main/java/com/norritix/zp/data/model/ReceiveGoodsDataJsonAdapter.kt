/*
 * Reads and writes ReceiveGoodsData as a JSON object by hand with Moshi's streaming API. The
 * constructor builds one options table of 22 JSON keys and one delegate adapter per value type.
 * fromJson matches each incoming key by its index in that table, hands the value to the matching
 * delegate and keeps the result in a local. Only after the object closes does it check the
 * required values and build the data class. toJson writes the same 22 keys in table order, so both
 * directions use identical JSON names, including the renamed ones.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Delegates are obtained once from the Moshi passed in, so constructing this adapter needs Moshi
 * to resolve every nested model type. No per-call state is kept; each fromJson call holds its
 * values in locals.
 */
class ReceiveGoodsDataJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiveGoodsData>() {

    /**
     * A key's position in this list is the index selectName returns, and the when branches in
     * fromJson rely on it: inserting or reordering a key shifts every later branch. Matching is
     * exact, so a lowercase "isApplyOffline" would not hit index 21 and would be skipped as
     * unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "orderId", "sender",
        "couponInfo", "rotationStatus", "goods", "closeReason", "lotteryInfo", "receiveUser",
        "receivePost", "lotteryRule", "priceInfo", "complaintInfo", "postInfo", "routeInfo",
        "senderAddress", "receiverAddress", "nowTime", "gradeName", "loginStatus",
        "complaintFeedbackInfo", "IsApplyOffline")

    /**
     * Shared by status and rotationStatus; the last argument only names the property in lookup
     * error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "status")
    /**
     * Shared by orderId and closeReason, both non-null Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderId")
    private val simpleUserAdapter: JsonAdapter<SimpleUser?> = moshi.adapter(SimpleUser::class.java, emptySet(), "sender")
    private val listOfCouponInfoAdapter: JsonAdapter<List<CouponInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java, CouponInfo::class.java), emptySet(), "couponInfo")
    private val goodsAdapter: JsonAdapter<Goods> = moshi.adapter(Goods::class.java, emptySet(), "goods")
    private val listOfLotteryInfoAdapter: JsonAdapter<List<LotteryInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java, LotteryInfo::class.java), emptySet(), "lotteryInfo")
    /**
     * Declared nullable, yet fromJson still rejects a null receiveUser, so finalReceiver is
     * required in practice.
     */
    private val finalReceiverAdapter: JsonAdapter<FinalReceiver?> = moshi.adapter(FinalReceiver::class.java, emptySet(), "finalReceiver")
    private val expressInfoAdapter: JsonAdapter<ExpressInfo> = moshi.adapter(ExpressInfo::class.java, emptySet(), "expressInfo")
    private val lotteryRuleAdapter: JsonAdapter<LotteryRule> = moshi.adapter(LotteryRule::class.java, emptySet(), "lotteryRule")
    private val priceInfoAdapter: JsonAdapter<PriceInfo> = moshi.adapter(PriceInfo::class.java, emptySet(), "priceInfo")
    private val complaintInfoAdapter: JsonAdapter<ComplaintInfo?> = moshi.adapter(ComplaintInfo::class.java, emptySet(), "complaintInfo")
    private val postInfoAdapter: JsonAdapter<PostInfo> = moshi.adapter(PostInfo::class.java, emptySet(), "postInfo")
    private val listOfRouterInfoAdapter: JsonAdapter<List<RouterInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, RouterInfo::class.java), emptySet(), "routeInfo")
    /**
     * One delegate serves both senderAddress and receiverAddress.
     */
    private val expressAddressAdapter: JsonAdapter<ExpressAddress?> = moshi.adapter(ExpressAddress::class.java, emptySet(), "senderAddress")
    /**
     * Uses the boxed Long type rather than the primitive one, so a JSON null for nowTime reads as
     * null instead of failing.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "nowTime")
    /**
     * Reads the JSON key gradeName into the property priceLevel.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =  moshi.adapter(String::class.java, emptySet(), "priceLevel")
    private val intNullableAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,  emptySet(), "loginStatus")
    private val feedbackAdapter: JsonAdapter<FeedbackInfo?> = moshi.adapter(FeedbackInfo::class.java, emptySet(), "feedbackInfo")
    private val booleanNullableAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOfflineReceive")

    /**
     * Every value goes into a nullable local first because keys can arrive in any order; a
     * duplicate key overwrites the earlier value, so the last occurrence wins. Required checks run
     * only after endObject, so an absent key fails at the end, while an explicit null fails as
     * soon as it is read.
     */
    override fun fromJson(reader: JsonReader): ReceiveGoodsData {
        var status: Int? = null
        var orderId: String? = null
        var sender: SimpleUser? = null
        var couponInfo: List<CouponInfo>? = null
        var rotationStatus: Int? = null
        var goods: Goods? = null
        var closeReason: String? = null
        var lotteryInfo: List<LotteryInfo>? = null
        var receiveUser: FinalReceiver? = null
        var receivePost: ExpressInfo? = null
        var lotteryRule: LotteryRule? = null
        var priceInfo: PriceInfo? = null
        var complaintInfo: ComplaintInfo? = null
        var postInfo: PostInfo? = null
        var routeInfo: List<RouterInfo>? = null
        var senderAddress: ExpressAddress? = null
        var receiverAddress: ExpressAddress? = null
        var nowTime: Long? = null
        var gradeName: String? = null
        var loginStatus: Int? = null
        var complaintFeedbackInfo: FeedbackInfo? = null
        var isApplyOffline: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for a key outside the table; the name and its whole
                    // value, nested or not, are skipped so extra server fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required keys reject an explicit null at once; twelve follow this rule: status,
                // orderId, couponInfo, rotationStatus, goods, closeReason, lotteryInfo,
                // receiveUser, receivePost, lotteryRule, priceInfo and postInfo.
                0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "orderId", reader)
                // sender accepts a null or a missing key and then stays null.
                2 -> sender = simpleUserAdapter.fromJson(reader)
                3 -> couponInfo = listOfCouponInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponInfo", "couponInfo", reader)
                4 -> rotationStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rotationStatus", "rotationStatus", reader)
                5 -> goods = goodsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goods", "goods", reader)
                6 -> closeReason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("closeReason", "closeReason", reader)
                7 -> lotteryInfo = listOfLotteryInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lotteryInfo", "lotteryInfo", reader)
                // The JSON key receiveUser fills the finalReceiver property; the error names both,
                // so a failure can be traced from either side.
                8 -> receiveUser = finalReceiverAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finalReceiver", "receiveUser", reader)
                // receivePost likewise fills the expressInfo property.
                9 -> receivePost = expressInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expressInfo", "receivePost", reader)
                10 -> lotteryRule = lotteryRuleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lotteryRule", "lotteryRule", reader)
                11 -> priceInfo = priceInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceInfo", "priceInfo", reader)
                12 -> complaintInfo = complaintInfoAdapter.fromJson(reader)
                13 -> postInfo = postInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postInfo", "postInfo", reader)
                // From here to index 21 every value is optional: a null or a missing key leaves
                // the local null, and it passes straight to the constructor.
                14 -> routeInfo = listOfRouterInfoAdapter.fromJson(reader)
                15 -> senderAddress = expressAddressAdapter.fromJson(reader)
                16 -> receiverAddress = expressAddressAdapter.fromJson(reader)
                17 -> nowTime = longAdapter.fromJson(reader)
                // For example {"gradeName":"VIP"} ends up as priceLevel = "VIP".
                18 -> gradeName = nullableStringAdapter.fromJson(reader)
                19 -> loginStatus = intNullableAdapter.fromJson(reader)
                20 -> complaintFeedbackInfo = feedbackAdapter.fromJson(reader)
                // The capitalised key IsApplyOffline becomes isOfflineReceive.
                21 -> isApplyOffline = booleanNullableAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace so a caller reading an enclosing array or object continues
        // from the next token.
        reader.endObject()

        // Missing required keys are reported here through missingProperty. For example, an object
        // lacking "postInfo" is read to the end and then fails on postInfo, even if every other
        // key was valid. Optional locals, sender and complaintInfo among them, pass through as
        // read.
        return ReceiveGoodsData(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            sender = sender,
            couponInfo = couponInfo ?: throw Util.missingProperty("couponInfo", "couponInfo", reader),
            rotationStatus = rotationStatus ?: throw Util.missingProperty("rotationStatus", "rotationStatus", reader),
            goods = goods ?: throw Util.missingProperty("goods", "goods", reader),
            closeReason = closeReason ?: throw Util.missingProperty("closeReason", "closeReason", reader),
            lotteryInfo = lotteryInfo ?: throw Util.missingProperty("lotteryInfo", "lotteryInfo", reader),
            finalReceiver = receiveUser ?: throw Util.missingProperty("finalReceiver", "receiveUser", reader),
            expressInfo = receivePost ?: throw Util.missingProperty("expressInfo", "receivePost", reader),
            lotteryRule = lotteryRule ?: throw Util.missingProperty("lotteryRule", "lotteryRule", reader),
            priceInfo = priceInfo ?: throw Util.missingProperty("priceInfo", "priceInfo", reader),
            complaintInfo = complaintInfo,
            postInfo = postInfo ?: throw Util.missingProperty("postInfo","postInfo", reader),
            routeInfo = routeInfo,
            senderAddress = senderAddress,
            receiverAddress = receiverAddress,
            nowTime = nowTime,
            priceLevel = gradeName,
            loginStatus = loginStatus,
            feedbackInfo = complaintFeedbackInfo,
            isOfflineReceive = isApplyOffline
        )
    }

    /**
     * Writes every key, optional ones included, in options-table order. Null optional values are
     * handed to their delegates, and whether the key then appears depends on the writer's null
     * settings.
     */
    override fun toJson(writer: JsonWriter, value_: ReceiveGoodsData?) {
        // A null top-level value is refused rather than written as JSON null; callers who need
        // null output must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("sender")
        simpleUserAdapter.toJson(writer, value_.sender)
        writer.name("couponInfo")
        listOfCouponInfoAdapter.toJson(writer, value_.couponInfo)
        writer.name("rotationStatus")
        intAdapter.toJson(writer, value_.rotationStatus)
        writer.name("goods")
        goodsAdapter.toJson(writer, value_.goods)
        writer.name("closeReason")
        stringAdapter.toJson(writer, value_.closeReason)
        writer.name("lotteryInfo")
        listOfLotteryInfoAdapter.toJson(writer, value_.lotteryInfo)
        // Written under the same key fromJson reads, which keeps the receiveUser/finalReceiver
        // rename symmetric.
        writer.name("receiveUser")
        finalReceiverAdapter.toJson(writer, value_.finalReceiver)
        writer.name("receivePost")
        expressInfoAdapter.toJson(writer, value_.expressInfo)
        writer.name("lotteryRule")
        lotteryRuleAdapter.toJson(writer, value_.lotteryRule)
        writer.name("priceInfo")
        priceInfoAdapter.toJson(writer, value_.priceInfo)
        writer.name("complaintInfo")
        complaintInfoAdapter.toJson(writer, value_.complaintInfo)
        writer.name("postInfo")
        postInfoAdapter.toJson(writer, value_.postInfo)
        writer.name("routeInfo")
        listOfRouterInfoAdapter.toJson(writer, value_.routeInfo)
        writer.name("senderAddress")
        expressAddressAdapter.toJson(writer, value_.senderAddress)
        writer.name("receiverAddress")
        expressAddressAdapter.toJson(writer,value_.receiverAddress)
        writer.name("nowTime")
        longAdapter.toJson(writer, value_.nowTime)
        writer.name("gradeName")
        nullableStringAdapter.toJson(writer, value_.priceLevel)
        writer.name("loginStatus")
        intNullableAdapter.toJson(writer, value_.loginStatus)
        writer.name("complaintFeedbackInfo")
        feedbackAdapter.toJson(writer, value_.feedbackInfo)
        // The capitalisation must stay as written, because fromJson matches this key only in this
        // exact form.
        writer.name("IsApplyOffline")
        booleanNullableAdapter.toJson(writer, value_.isOfflineReceive)
        writer.endObject()
    }

    /**
     * Gives the adapter a readable name when it is printed, for example in logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ReceiveGoodsData)"
}
