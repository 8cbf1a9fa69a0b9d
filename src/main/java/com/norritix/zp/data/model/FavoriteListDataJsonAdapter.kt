/*
 * Parses one page of favorites. The list key holds an array, and each element goes through Moshi's
 * Favorite adapter; count and hasMore are integers. All three keys are required and none may be
 * null, while unknown keys are skipped. toJson writes list, count and hasMore in that order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FavoriteListDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoriteListData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "count", "hasMore")

    /**
     * Built from a parameterized List<Favorite> type, so each array element is decoded as a
     * Favorite; an empty array yields an empty list, not an error.
     */
    private val listOfFavoriteAdapter: JsonAdapter<List<Favorite>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Favorite::class.java),
        emptySet(), "list"
    )

    /**
     * One Int adapter serves both count and hasMore.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "count")

    override fun fromJson(reader: JsonReader): FavoriteListData {
        var list: List<Favorite>? = null
        var count: Int? = null
        var hasMore: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An element that fails to decode aborts the whole page, because the element
                // adapter's exception is not caught here.
                0 -> list = listOfFavoriteAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "list",
                    "list",
                    reader
                )
                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "count",
                    "count",
                    reader
                )
                2 -> hasMore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hasMore",
                    "hasMore",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // count is taken as sent and is never compared with list.size.
        return FavoriteListData(
            list = list ?: throw Util.missingProperty("list", "list", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader),
            hasMore = hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FavoriteListData?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("list")
        listOfFavoriteAdapter.toJson(writer, value.list)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("hasMore")
        intAdapter.toJson(writer, value.hasMore)
        writer.endObject()
    }

    /**
     * 38 is the 21 prefix characters plus 17 for "FavoriteListData)".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("FavoriteListData)")
    }
}
