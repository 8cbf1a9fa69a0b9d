/*
 * Converts SendGoodsData to and from JSON with Moshi, one field at a time. The constructor asks
 * the Moshi instance for one delegate adapter per property type. Both fromJson and toJson hand
 * each field to its delegate. fromJson gathers values into local nullable variables as names
 * arrive in any order, then builds the data class after the object closes, throwing when a
 * required field was null or absent. toJson writes every property under its wire name, which for
 * several properties differs from the Kotlin name.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SendGoodsDataJsonAdapter(moshi: Moshi) : JsonAdapter<SendGoodsData>() {
    /**
     * The position of each name is the index that selectName returns and that the when branches in
     * fromJson switch on. Reordering or inserting entries means renumbering those branches to
     * match; for example "receiveUser" is index 5 and fills finalReceiver.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("receiver",
        "loveHeart", "goods", "closeReason", "lotteryInfo", "receiveUser", "receivePost",
        "lotteryRule", "rewardInfo", "complaintInfo", "postInfo", "routeInfo",
        "senderAddress", "receiverAddress", "nowTime", "gradeName",
        "complaintFeedbackInfo", "goodsApply")

    private val receiverAdapter: JsonAdapter<SimpleUser> =
        moshi.adapter<SimpleUser>(SimpleUser::class.java, emptySet(), "receiver")

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, so a JSON null reads back as
     * null instead of failing as a primitive int would.
     */
    private val loveHeartAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "loveHeart")

    private val goodsAdapter: JsonAdapter<Goods> =
        moshi.adapter<Goods>(Goods::class.java, emptySet(), "goods")

    private val closeReasonAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "closeReason")

    /**
     * Types.newParameterizedType builds the List<LotteryInfo> type, so Moshi resolves a collection
     * adapter whose elements pass through the LotteryInfo adapter.
     */
    private val lotteryInfoAdapter: JsonAdapter<List<LotteryInfo>> =
        moshi.adapter<List<LotteryInfo>>(Types.newParameterizedType(List::class.java,
            LotteryInfo::class.java), emptySet(), "lotteryInfo")

    private val finalReceiverAdapter: JsonAdapter<FinalReceiver> =
        moshi.adapter<FinalReceiver>(FinalReceiver::class.java, emptySet(), "finalReceiver")

    private val expressInfoAdapter: JsonAdapter<ExpressInfo> =
        moshi.adapter<ExpressInfo>(ExpressInfo::class.java, emptySet(), "expressInfo")

    private val lotteryRuleAdapter: JsonAdapter<LotteryRule> =
        moshi.adapter<LotteryRule>(LotteryRule::class.java, emptySet(), "lotteryRule")

    private val rewardInfoAdapter: JsonAdapter<RewardInfo> =
        moshi.adapter<RewardInfo>(RewardInfo::class.java, emptySet(), "rewardInfo")

    private val complaintInfoAdapter: JsonAdapter<ComplaintInfo?> =
        moshi.adapter<ComplaintInfo?>(ComplaintInfo::class.java, emptySet(), "complaintInfo")

    private val postInfoAdapter: JsonAdapter<PostInfo> =
        moshi.adapter<PostInfo>(PostInfo::class.java, emptySet(), "postInfo")

    private val routeInfoAdapter: JsonAdapter<List<RouterInfo>?> =
        moshi.adapter<List<RouterInfo>?>(Types.newParameterizedType(List::class.java, RouterInfo::class.java),
            emptySet(), "routeInfo")

    /**
     * Both ExpressAddress? properties share this delegate: indices 12 and 13 in fromJson and both
     * address writes in toJson go through it.
     */
    private val senderAddressAdapter: JsonAdapter<ExpressAddress?> =
        moshi.adapter<ExpressAddress?>(ExpressAddress::class.java, emptySet(), "senderAddress")

    /**
     * Boxed Long for the same reason as loveHeart, so a null nowTime is kept instead of rejected.
     */
    private val nowTimeAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
        emptySet(), "nowTime")

    /**
     * The last argument is the Kotlin property name, while "gradeName" is the name used in the
     * options table and in toJson.
     */
    private val priceLevelAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "priceLevel")

    private val feedbackInfoAdapter: JsonAdapter<FeedbackInfo?> =
        moshi.adapter<FeedbackInfo?>(FeedbackInfo::class.java, emptySet(), "feedbackInfo")

    private val applyCloseOrExtensionInfoAdapter: JsonAdapter<GoodsApplyCloseOrExtensionInfo?> =
        moshi.adapter<GoodsApplyCloseOrExtensionInfo?>(GoodsApplyCloseOrExtensionInfo::class.java,
            emptySet(), "applyCloseOrExtensionInfo")

    override fun toString(): String = "GeneratedJsonAdapter(${"SendGoodsData"})"

    override fun fromJson(reader: JsonReader): SendGoodsData {
        // Every slot starts null. For a required field, an explicit JSON null already throws
        // inside the loop, so a null left after the loop means the name never appeared.
        var receiver_: SimpleUser? = null
        var loveHeart_: Int? = null
        var goods_: Goods? = null
        var closeReason_: String? = null
        var lotteryInfo_: List<LotteryInfo>? = null
        var finalReceiver_: FinalReceiver? = null
        var expressInfo_: ExpressInfo? = null
        var lotteryRule_: LotteryRule? = null
        var rewardInfo_: RewardInfo? = null
        var complaintInfo_: ComplaintInfo? = null
        var postInfo_: PostInfo? = null
        var routeInfo_: List<RouterInfo>? = null
        var senderAddress_: ExpressAddress? = null
        var receiverAddress_: ExpressAddress? = null
        var nowTime_: Long? = null
        var priceLevel_: String? = null
        var feedbackInfo_: FeedbackInfo? = null
        var applyCloseOrExtensionInfo_: GoodsApplyCloseOrExtensionInfo? = null
        reader.beginObject()
        // Names may arrive in any order. If a name repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            // selectName returns the index of the matching entry in options, or -1 when the name
            // is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the reader next sits on the following name.
                    reader.skipValue()
                }
                0 -> {
                    // For a required field, a JSON null throws unexpectedNull at once with the
                    // reader's path, instead of waiting for the missing check after the loop.
                    receiver_ = receiverAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiver_",
                        "receiver", reader)
                }
                // This field is optional, so a null or absent loveHeart simply stays null.
                1 -> loveHeart_ = loveHeartAdapter.fromJson(reader)
                2 -> {
                    goods_ = goodsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goods",
                        "goods", reader)
                }
                3 -> {
                    closeReason_ = closeReasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("closeReason"
                        , "closeReason", reader)
                }
                4 -> {
                    lotteryInfo_ = lotteryInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lotteryInfo"
                        , "lotteryInfo", reader)
                }
                5 -> {
                    // The JSON name "receiveUser" fills finalReceiver. The second argument to
                    // unexpectedNull is the JSON name shown in the error.
                    finalReceiver_ = finalReceiverAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finalReceiver"
                        , "receiveUser", reader)
                }
                6 -> {
                    expressInfo_ = expressInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expressInfo"
                        , "receivePost", reader)
                }
                7 -> {
                    lotteryRule_ = lotteryRuleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lotteryRule"
                        , "lotteryRule", reader)
                }
                8 -> {
                    rewardInfo_ = rewardInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardInfo"
                        , "rewardInfo", reader)
                }
                // An optional field, so null is accepted here with no check.
                9 -> complaintInfo_ = complaintInfoAdapter.fromJson(reader)
                10 -> {
                    postInfo_ = postInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postInfo"
                        , "postInfo", reader)
                }
                11 -> routeInfo_ = routeInfoAdapter.fromJson(reader)
                12 -> senderAddress_ = senderAddressAdapter.fromJson(reader)
                // receiverAddress reads through the sender address delegate because both fields
                // have the same type.
                13 -> receiverAddress_ = senderAddressAdapter.fromJson(reader)
                14 -> nowTime_ = nowTimeAdapter.fromJson(reader)
                15 -> priceLevel_ = priceLevelAdapter.fromJson(reader)
                16 -> feedbackInfo_ = feedbackInfoAdapter.fromJson(reader)
                17 -> applyCloseOrExtensionInfo_ = applyCloseOrExtensionInfoAdapter.fromJson(reader)
            }
        }
        // endObject consumes the closing brace, leaving the caller's reader positioned after this
        // object before the result is built.
        reader.endObject()
        // Construction happens only once the whole object has been read, and missingProperty fires
        // for any required field that never appeared. Arguments are evaluated in order, so JSON
        // lacking both "goods" and "postInfo" reports goods.
        return SendGoodsData(
            receiver = receiver_ ?: throw Util.missingProperty("receiver_", "receiver", reader),
            loveHeart = loveHeart_,
            goods = goods_ ?: throw Util.missingProperty("goods", "goods", reader),
            closeReason = closeReason_ ?: throw Util.missingProperty("closeReason", "closeReason", reader),
            lotteryInfo = lotteryInfo_ ?: throw Util.missingProperty("lotteryInfo", "lotteryInfo", reader),
            finalReceiver = finalReceiver_ ?: throw Util.missingProperty("finalReceiver", "receiveUser", reader),
            expressInfo = expressInfo_ ?: throw Util.missingProperty("expressInfo", "receivePost", reader),
            lotteryRule = lotteryRule_ ?: throw Util.missingProperty("lotteryRule", "lotteryRule", reader),
            rewardInfo = rewardInfo_ ?: throw Util.missingProperty("rewardInfo", "rewardInfo", reader),
            complaintInfo = complaintInfo_,
            postInfo = postInfo_ ?: throw Util.missingProperty("postInfo", "postInfo", reader),
            routeInfo = routeInfo_,
            senderAddress = senderAddress_,
            receiverAddress = receiverAddress_,
            nowTime = nowTime_,
            priceLevel = priceLevel_,
            feedbackInfo = feedbackInfo_,
            applyCloseOrExtensionInfo = applyCloseOrExtensionInfo_
        )
    }

    /**
     * A null top-level value is rejected here. A caller that needs nulls must wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SendGoodsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in constructor order. Nullable properties go to their delegates as
        // they are, so how a null appears is left to the delegate and the writer.
        writer.beginObject()
        writer.name("receiver")
        receiverAdapter.toJson(writer, value_.receiver)
        writer.name("loveHeart")
        loveHeartAdapter.toJson(writer, value_.loveHeart)
        writer.name("goods")
        goodsAdapter.toJson(writer, value_.goods)
        writer.name("closeReason")
        closeReasonAdapter.toJson(writer, value_.closeReason)
        writer.name("lotteryInfo")
        lotteryInfoAdapter.toJson(writer, value_.lotteryInfo)
        // finalReceiver goes out as "receiveUser", matching index 5 in options, so a round trip
        // maps the value back to the same property.
        writer.name("receiveUser")
        finalReceiverAdapter.toJson(writer, value_.finalReceiver)
        writer.name("receivePost")
        expressInfoAdapter.toJson(writer, value_.expressInfo)
        writer.name("lotteryRule")
        lotteryRuleAdapter.toJson(writer, value_.lotteryRule)
        writer.name("rewardInfo")
        rewardInfoAdapter.toJson(writer, value_.rewardInfo)
        writer.name("complaintInfo")
        complaintInfoAdapter.toJson(writer, value_.complaintInfo)
        writer.name("postInfo")
        postInfoAdapter.toJson(writer, value_.postInfo)
        writer.name("routeInfo")
        routeInfoAdapter.toJson(writer, value_.routeInfo)
        writer.name("senderAddress")
        senderAddressAdapter.toJson(writer, value_.senderAddress)
        writer.name("receiverAddress")
        // The address delegate is reused for the receiver address, matching index 13 in fromJson.
        senderAddressAdapter.toJson(writer, value_.receiverAddress)
        writer.name("nowTime")
        nowTimeAdapter.toJson(writer, value_.nowTime)
        // priceLevel is written under its wire name "gradeName", which fromJson reads back at
        // index 15.
        writer.name("gradeName")
        priceLevelAdapter.toJson(writer, value_.priceLevel)
        writer.name("complaintFeedbackInfo")
        feedbackInfoAdapter.toJson(writer, value_.feedbackInfo)
        writer.name("goodsApply")
        applyCloseOrExtensionInfoAdapter.toJson(writer, value_.applyCloseOrExtensionInfo)
        // Closes the object opened by beginObject. Every field above must be written before this
        // call.
        writer.endObject()
    }
}
