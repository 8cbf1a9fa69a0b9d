/*
 * Converts FeedbackMessage to and from JSON objects. fromJson matches each key against a fixed
 * option table and stores values in nullable locals. It also records in a bit mask which of the
 * four defaulted fields appeared. When all four appeared it calls the constructor directly;
 * otherwise it calls Kotlin's synthetic defaults constructor by reflection, caching that
 * constructor after the first lookup. toJson writes the ten fields in declaration order and leaves
 * out timeState.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedbackMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedbackMessage>() {
    /**
     * Key order here fixes the indexes that selectName returns and fromJson switches on, so a key
     * must move together with its when branch.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("feedbackMessageId", "userInfo", "objectType", "contentType",
            "orderInfo", "goodsInfo", "content", "image", "createTime", "status")

    /**
     * Shared by feedbackMessageId and objectType, both non-null Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "feedbackMessageId")

    private val userInfoAdapter: JsonAdapter<SimpleUser> = moshi.adapter(SimpleUser::class.java,
            emptySet(), "userInfo")

    /**
     * Shared by contentType and status; both are read as Int and rejected when null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "contentType")

    private val orderInfoAdapter: JsonAdapter<OrderInfo?> = moshi.adapter(OrderInfo::class.java,
            emptySet(), "orderInfo")

    private val goodsInfoAdapter: JsonAdapter<GoodsInfo?> = moshi.adapter(GoodsInfo::class.java,
            emptySet(), "goodsInfo")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "content")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "createTime")

    /**
     * Cached defaults constructor, filled on the first fromJson call that lacks any of the four
     * defaulted fields and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<FeedbackMessage>? = null

    /**
     * Capacity 37 is the exact length of the built string: 21 characters of prefix, 15 of class
     * name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("FeedbackMessage").append(')') }

    /**
     * Required fields that arrive as JSON null fail at once with unexpectedNull, while required
     * fields that never arrive fail only after the object ends, with missingProperty. A repeated
     * key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): FeedbackMessage {
        var feedbackMessageId: String? = null
        var userInfo: SimpleUser? = null
        var objectType: String? = null
        var contentType: Int? = null
        var orderInfo: OrderInfo? = null
        var goodsInfo: GoodsInfo? = null
        var content: String? = null
        var image: String? = null
        var createTime: Long? = null
        var status: Int? = null
        // A set bit i means constructor parameter i takes its default; starting at -1 marks every
        // parameter, and reading parameters 4 to 7 clears bits 0x10 to 0x80.
        var `mask0` = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> feedbackMessageId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("feedbackMessageId", "feedbackMessageId", reader)
                1 -> userInfo = userInfoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userInfo", "userInfo", reader)
                2 -> objectType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("objectType", "objectType", reader)
                3 -> contentType = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("contentType", "contentType", reader)
                4 -> {
                    orderInfo = orderInfoAdapter.fromJson(reader)
                    // Cleared even when the JSON value is null, since an explicit null counts as
                    // present.
                    `mask0` = `mask0` and 0x10.inv()
                }
                5 -> {
                    goodsInfo = goodsInfoAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x20.inv()
                }
                6 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x40.inv()
                }
                7 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x80.inv()
                }
                8 -> createTime = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("createTime", "createTime", reader)
                9 -> status = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys not in options are skipped together with their whole value, so extra
                    // keys do not fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff0f is -1 with bits 4 to 7 cleared, meaning all four defaulted fields were seen.
        // Example: JSON lacking only image leaves 0x80 set, so mask0 is 0xffffff8f, the reflective
        // branch runs and image gets its default.
        return if (`mask0` == 0xffffff0f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FeedbackMessage(
                feedbackMessageId = feedbackMessageId ?: throw
                        Util.missingProperty("feedbackMessageId", "feedbackMessageId", reader),
                userInfo = userInfo ?: throw Util.missingProperty("userInfo", "userInfo", reader),
                objectType = objectType ?: throw Util.missingProperty("objectType", "objectType",
                        reader),
                contentType = contentType ?: throw Util.missingProperty("contentType",
                        "contentType", reader),
                orderInfo = orderInfo,
                goodsInfo = goodsInfo,
                content = content,
                image = image,
                createTime = createTime ?: throw Util.missingProperty("createTime", "createTime",
                        reader),
                status = status ?: throw Util.missingProperty("status", "status", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FeedbackMessage> = this.constructorRef ?:
                    FeedbackMessage::class.java.getDeclaredConstructor(String::class.java,
                    SimpleUser::class.java, String::class.java, Int::class.javaPrimitiveType,
                    OrderInfo::class.java, GoodsInfo::class.java, String::class.java,
                    String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Concurrent first calls may each do the lookup; the volatile write
                        // publishes whichever result lands last.
                        this.constructorRef = it
                    }
            // Arguments follow the synthetic signature: the eleven declared parameters, then the
            // mask, then the marker. The false passed for timeState is ignored because bit 0x400
            // stays set in mask0, so the declared default applies.
            localConstructor.newInstance(
                feedbackMessageId ?: throw Util.missingProperty("feedbackMessageId",
                        "feedbackMessageId", reader),
                userInfo ?: throw Util.missingProperty("userInfo", "userInfo", reader),
                objectType ?: throw Util.missingProperty("objectType", "objectType", reader),
                contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
                orderInfo,
                goodsInfo,
                content,
                image,
                createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                false,
                `mask0`,
                null // DefaultConstructorMarker
            )
        }
    }

    /**
     * Writes every key in declaration order; timeState is never written, so a round trip resets it
     * to false.
     */
    override fun toJson(writer: JsonWriter, value_: FeedbackMessage?) {
        // Null input is rejected rather than written as JSON null; callers wanting null support
        // wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feedbackMessageId")
        stringAdapter.toJson(writer, value_.feedbackMessageId)
        writer.name("userInfo")
        userInfoAdapter.toJson(writer, value_.userInfo)
        writer.name("objectType")
        stringAdapter.toJson(writer, value_.objectType)
        writer.name("contentType")
        intAdapter.toJson(writer, value_.contentType)
        // Null orderInfo, goodsInfo, content and image go to their adapters as null, and the
        // writer's serializeNulls setting decides whether the key appears.
        writer.name("orderInfo")
        orderInfoAdapter.toJson(writer, value_.orderInfo)
        writer.name("goodsInfo")
        goodsInfoAdapter.toJson(writer, value_.goodsInfo)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
