/*
 * Converts AppealListData to and from a JSON object by hand, passing the list field to a Moshi
 * adapter for List<AppealInfo> and both integer fields to one shared Int adapter. Reading collects
 * each field into a nullable local and builds the object only after the whole JSON object has been
 * consumed. Writing emits the three names in a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppealListDataJsonAdapter(moshi: Moshi) : JsonAdapter<AppealListData>() {
    /**
     * Index order here must match the when branches in fromJson: list is 0, count is 1 and hasMore
     * is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "count", "hasMore")

    private val listAdapter: JsonAdapter<List<AppealInfo>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, AppealInfo::class.java), emptySet(), "list")

    /**
     * One adapter serves both count and hasMore.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "count")

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("AppealListData").append(')') }

    override fun fromJson(reader: JsonReader): AppealListData {
        var list: List<AppealInfo>? = null
        var count: Int? = null
        var hasMore: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options yields -1, and a repeated key overwrites the earlier value, so
            // the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
                        reader)
                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                        "count", reader)
                2 -> hasMore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
                        "hasMore", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the three keys is absent from the JSON, missingProperty throws instead of a
        // default being used.
        return AppealListData(
            list = list ?: throw Util.missingProperty("list", "list", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader),
            hasMore = hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AppealListData?) {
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
