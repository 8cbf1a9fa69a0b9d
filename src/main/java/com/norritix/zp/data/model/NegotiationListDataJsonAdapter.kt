/*
 * Reads and writes NegotiationListData as a JSON object holding a list of NegotiationReply items,
 * a count and hasMore. All three keys are required. A JSON null throws while the object is being
 * parsed, and an absent key throws after endObject. The list is decoded by an adapter for
 * List<NegotiationReply> built with Types.newParameterizedType, which uses Moshi's adapter for
 * NegotiationReply for each element.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NegotiationListDataJsonAdapter(moshi: Moshi) : JsonAdapter<NegotiationListData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "count", "hasMore")

    /**
     * The parameterized type keeps the element class NegotiationReply available at runtime. A
     * plain List::class.java would lose it, because generic arguments are erased.
     */
    private val listAdapter: JsonAdapter<List<NegotiationReply>> = moshi.adapter(Types.newParameterizedType(List::class.java, NegotiationReply::class.java), emptySet(), "list")

    /**
     * This same Int adapter is reused for hasMore below, even though it was requested under the
     * name count.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")

    override fun fromJson(reader: JsonReader): NegotiationListData {
        var list: List<NegotiationReply>? = null
        var count: Int? = null
        var hasMore: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position in options, so 0 is list, 1 is count and 2 is
            // hasMore. Any other key gives -1 and is skipped along with its value.
            when (reader.selectName(options)) {
                -1 ->{
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    list = listAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                // count and hasMore are checked the same way, so a JSON null in either fails here
                // rather than defaulting to zero.
                2 -> hasMore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "hasMore", reader)
            }
        }
        reader.endObject()
        if (list == null) {
            throw Util.missingProperty(
                "list",
                "list",
                reader
            )
        }

        if (count == null) {
            throw Util.missingProperty(
                "count",
                "count",
                reader
            )
        }

        if (hasMore == null) {
            throw Util.missingProperty(
                "hasMore",
                "hasMore",
                reader
            )
        }
        return NegotiationListData(list, count, hasMore)
    }

    override fun toJson(writer: JsonWriter, value_: NegotiationListData?) {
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
        writer.endObject()
    }

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter")
            append("(NegotiationListData)")
        }
}
