/*
 * Converts SendGoodsListData to and from a JSON object with the keys list, count, hasMore, nowTime
 * and feedbackStatus. fromJson maps each selectName index onto a nullable local and builds the
 * data class only after endObject, so every key must be present with a non-null value. toJson
 * writes the same five fields through the shared per-type adapters, and the list adapter handles
 * the nested SendGoodsData items. The adapter's fields are set once at construction and parsing
 * state lives in locals, so separate calls share nothing.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated [Moshi] adapter for the `@[JsonClass]`-annotated [SendGoodsListData].
 */
class SendGoodsListDataJsonAdapter(moshi: Moshi) : JsonAdapter<SendGoodsListData>() {
    /**
     * The positions in this table are the indexes matched in fromJson's when, so reordering these
     * names without renumbering the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "count", "hasMore",
        "nowTime", "feedbackStatus")

    /**
     * Types.newParameterizedType makes Moshi resolve an adapter for List<SendGoodsData> rather
     * than for a raw List.
     */
    private val listAdapter: JsonAdapter<List<SendGoodsData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SendGoodsData::class.java),
            emptySet(), "list")

    /**
     * Shared by count and hasMore, because emptySet() means neither field carries qualifier
     * annotations.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "count")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "nowTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "feedbackStatus")

    override fun fromJson(reader: JsonReader): SendGoodsListData {
        // The locals start as null so that, after the loop, null means the key never arrived,
        // which is distinct from a JSON null that throws inside the loop.
        var list: List<SendGoodsData>? = null
        var count: Int? = null
        var hasMore: Int? = null
        var nowTime: Long? = null
        var feedbackStatus: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matched name and returns its index in options. A repeated key
            // overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here through unexpectedNull instead of leaving the
                // field unset.
                0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                        "list", reader)
                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                        "count", reader)
                2 -> hasMore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
                        "hasMore", reader)
                3 -> nowTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nowTime",
                        "nowTime", reader)
                4 -> feedbackStatus = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("feedbackStatus", "feedbackStatus", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName leaves the reader at the value, which must also be skipped, however
                    // deeply nested, before the next hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the object is still null here and throws through missingProperty.
        // For example, {"list":[],"count":0} fails on hasMore first.
        return SendGoodsListData(
            list = list ?: throw Util.missingProperty("list", "list", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader),
            hasMore = hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader),
            nowTime = nowTime ?: throw Util.missingProperty("nowTime", "nowTime", reader),
            feedbackStatus = feedbackStatus ?: throw Util.missingProperty("feedbackStatus",
                    "feedbackStatus", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SendGoodsListData?) {
        // Only non-null values are accepted, so callers writing a nullable value need the
        // nullSafe() wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are always written in the same fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value.list)

        writer.name("count")
        intAdapter.toJson(writer, value.count)

        writer.name("hasMore")
        intAdapter.toJson(writer, value.hasMore)

        writer.name("nowTime")
        longAdapter.toJson(writer, value.nowTime)

        writer.name("feedbackStatus")
        stringAdapter.toJson(writer, value.feedbackStatus)

        writer.endObject()
    }

    /**
     * The capacity of 39 is the exact length: 21 for the prefix, 17 for SendGoodsListData and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SendGoodsListData").append(')')
    }
}
