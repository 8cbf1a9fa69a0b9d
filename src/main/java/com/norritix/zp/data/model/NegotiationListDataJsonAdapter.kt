package com.norritix.zp.data.model

import va.JsonAdapter
import va.JsonReader
import va.JsonWriter
import va.Moshi
import va.Types
import wa.Util
import ye.x_2

class NegotiationListDataJsonAdapter(moshi: Moshi) : JsonAdapter<NegotiationListData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "count", "hasMore")

    /**
     * An empty array is accepted here; only a null or missing list throws.
     */
    private val listAdapter: JsonAdapter<List<NegotiationReply>> = moshi.adapter(Types.d(List::class.java, NegotiationReply::class.java), x_2.a, "list")

    /**
     * This single Int adapter is reused for both count and hasMore.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, x_2.a, "count")

    override fun fromJson(reader: JsonReader): NegotiationListData {
        var list: List<NegotiationReply>? = null
        var count: Int? = null
        var hasMore: Int? = null
        reader.t()
        while (reader.x()) {
            when (reader.J(options)) {
                -1 ->{
                    reader.a0()
                    reader.b0()
                }
                0 ->
                    list = listAdapter.fromJson(reader)
                        ?: throw Util.n("list", "list", reader)
                // count and hasMore are not checked against the list size or against each other.
                1 -> count = intAdapter.fromJson(reader) ?: throw Util.n("count", "count", reader)
                2 -> hasMore = intAdapter.fromJson(reader) ?: throw Util.n("hasMore", "hasMore", reader)
            }
        }
        reader.v()
        // list, count and hasMore are each required; an absent key throws here, after the whole
        // object was consumed.
        if (list == null) {
            throw Util.h(
                "list",
                "list",
                reader
            )
        }

        if (count == null) {
            throw Util.h(
                "count",
                "count",
                reader
            )
        }

        if (hasMore == null) {
            throw Util.h(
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
        writer.t()
        writer.y("list")
        listAdapter.toJson(writer, value_.list)
        writer.y("count")
        intAdapter.toJson(writer, value_.count)
        writer.y("hasMore")
        intAdapter.toJson(writer, value_.hasMore)
        writer.w()
    }

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter")
            append("(NegotiationListData)")
        }
}
