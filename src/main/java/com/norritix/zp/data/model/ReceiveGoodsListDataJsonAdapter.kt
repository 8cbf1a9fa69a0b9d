/*
 * Converts ReceiveGoodsListData to and from a JSON object with four required keys. fromJson
 * collects list, hasMore, nowTime and feedbackStatus into locals in any order, skips unknown keys
 * and then builds the data class. Each list element is parsed by whatever adapter Moshi returns
 * for ReceiveGoodsData.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReceiveGoodsListDataJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiveGoodsListData>() {

    /**
     * Indexes 0 to 3 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("list", "hasMore", "nowTime", "feedbackStatus")

    private val listOfReceiveGoodsDataAdapter: JsonAdapter<List<ReceiveGoodsData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ReceiveGoodsData::class.java), emptySet(), "list")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "hasMore")
    /**
     * A primitive long adapter, so nowTime must be a JSON number; a null is rejected.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "nowTime")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "feedbackStatus")

    /**
     * An explicit null fails immediately, while a missing key fails only after endObject; with
     * duplicate keys the last value wins. For example,
     * {"list":[],"hasMore":0,"nowTime":5,"feedbackStatus":"x"} yields an empty list with hasMore
     * 0.
     */
    override fun fromJson(reader: JsonReader): ReceiveGoodsListData {
        var list: List<ReceiveGoodsData>? = null
        var hasMore: Int? = null
        var nowTime: Long? = null
        var feedbackStatus: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> list = listOfReceiveGoodsDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                1 -> hasMore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "hasMore", reader)
                2 -> nowTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nowTime", "nowTime", reader)
                3 -> feedbackStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedbackStatus", "feedbackStatus", reader)
            }
        }
        reader.endObject()

        // If any of the four keys is absent, a JsonDataException naming it is thrown.
        return ReceiveGoodsListData(
            list = list ?: throw Util.missingProperty("list", "list", reader),
            hasMore = hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader),
            nowTime = nowTime ?: throw Util.missingProperty("nowTime", "nowTime", reader),
            feedbackStatus = feedbackStatus ?: throw Util.missingProperty("feedbackStatus", "feedbackStatus", reader)
        )
    }

    /**
     * Writes all four keys in table order; a null value is refused, so wrap the adapter with
     * nullSafe() if null output is needed.
     */
    override fun toJson(writer: JsonWriter, value_: ReceiveGoodsListData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfReceiveGoodsDataAdapter.toJson(writer, value_.list)
        writer.name("hasMore")
        intAdapter.toJson(writer, value_.hasMore)
        writer.name("nowTime")
        longAdapter.toJson(writer, value_.nowTime)
        writer.name("feedbackStatus")
        stringAdapter.toJson(writer, value_.feedbackStatus)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReceiveGoodsListData)"
}
