/*
 * Converts PostListData to and from a JSON object with Moshi, using sub-adapters fetched once at
 * construction. fromJson accepts keys in any order and keeps each decoded value in a nullable
 * local. It builds the object only after endObject, so absent required keys are caught last.
 * toJson writes the four keys in declaration order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class PostListData(
 *   val list: kotlin.collections.List<com.norritix.zp.data.model.PostDetailData>,
 *   val count: kotlin.Int,
 *   val hasMore: kotlin.Int,
 *   val tsKey: kotlin.String?
 * )
 * ```
 */
class PostListDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostListData>() {
    /**
     * Indexes 0 to 3 follow this order and must match the branches in fromJson; reordering the
     * names without renumbering the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "count", "hasMore",
        "tsKey")

    private val listAdapter: JsonAdapter<List<PostDetailData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PostDetailData::class.java),
            emptySet(), "list")

    /**
     * One instance serves both count and hasMore.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "count")

    /**
     * Its result for tsKey is stored without a null check, so tsKey is the only field that may end
     * up null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "tsKey")

    override fun toString(): String = "GeneratedJsonAdapter(PostListData)"

    override fun fromJson(reader: JsonReader): PostListData {
        var list: List<PostDetailData>? = null
        var count: Int? = null
        var hasMore: Int? = null
        var tsKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key yields -1 without being consumed, which is why skipName runs before
            // skipValue; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                    "list", reader)

                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                    "count", reader)

                2 -> hasMore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
                    "hasMore", reader)

                3 -> tsKey = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent required keys fail here: {"list":[],"count":2} supplies list and count but throws
        // missingProperty for hasMore, while a missing tsKey simply stays null.
        return PostListData(
            list = list ?: throw Util.missingProperty("list", "list", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader),
            hasMore = hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader),
            tsKey = tsKey
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostListData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("hasMore")
        intAdapter.toJson(writer, value_.hasMore)
        writer.name("tsKey")
        stringAdapter.toJson(writer, value_.tsKey)
        writer.endObject()
    }
}
