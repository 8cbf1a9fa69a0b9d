/*
 * Maps TalkListData to and from a JSON object with the keys list, count and hasMore. The list
 * value is decoded by a Moshi adapter for List<TalkDetailData>, built with
 * Types.newParameterizedType so the element type survives erasure. count and hasMore share one Int
 * adapter. fromJson accepts keys in any order and skips unknown ones, but it needs all three
 * present and non-null before it builds the result. toJson writes them back in the same order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TalkListDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TalkListData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "count", "hasMore")

    /**
     * Elements are decoded by whatever adapter this Moshi instance resolves for TalkDetailData.
     */
    private val listAdapter: JsonAdapter<List<TalkDetailData>> =
            moshi.adapter<List<TalkDetailData>>(Types.newParameterizedType(List::class.java,
                    TalkDetailData::class.java), emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "count")

    /**
     * 34 = 21 for the prefix + 12 for "TalkListData" + 1 for ')'.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("TalkListData").append(')') }

    override fun fromJson(reader: JsonReader): TalkListData {
        var list: List<TalkDetailData>? = null
        var count: Int? = null
        var hasMore: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array [] is accepted; only a JSON null fails here.
                0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
                        reader)

                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                        "count", reader)

                2 -> hasMore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
                        "hasMore", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TalkListData(
            list = list ?: throw Util.missingProperty("list", "list", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader),
            hasMore = hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TalkListData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("hasMore")
        intAdapter.toJson(writer, value.hasMore)
        writer.endObject()
    }
}
