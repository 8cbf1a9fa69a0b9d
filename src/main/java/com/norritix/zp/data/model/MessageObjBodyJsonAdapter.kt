package com.norritix.zp.data.model

import va.JsonAdapter
import va.JsonReader
import va.JsonWriter
import va.Moshi
import wa.Util
import ye.x_2

class MessageObjBodyJsonAdapter(moshi: Moshi) : JsonAdapter<MessageObjBody>() {
    /**
     * fromJson's branch numbers follow this name order, so reordering these names means reordering
     * the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "content", "img", "status")

    /**
     * One String adapter serves id, content and img alike.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, x_2.a, "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, x_2.a, "status")

    override fun fromJson(reader: JsonReader): MessageObjBody {
        var id: String? = null
        var content: String? = null
        var img: String? = null
        var status: Int? = null
        reader.t()
        while (reader.x()) {
            // Any result that is not an index of options, such as -1, skips that entry; an
            // explicit JSON null for a known key throws at once instead of being stored.
            when (reader.J(options)) {
                -1 ->{
                    reader.a0()
                    reader.b0()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.n("id", "id", reader)
                1 -> content = stringAdapter.fromJson(reader) ?: throw Util.n("content", "content", reader)
                2 -> img = stringAdapter.fromJson(reader) ?: throw Util.n("img", "img", reader)
                3 -> status = intAdapter.fromJson(reader) ?: throw Util.n("status", "status", reader)
            }
        }
        reader.v()
        // All four keys are required: a key that never appeared leaves its local null and throws
        // here, after the whole object was read.
        if (id == null) {
            throw Util.h(
                "id",
                "id",
                reader
            )
        }

        if (content == null) {
            throw Util.h(
                "content",
                "content",
                reader
            )
        }

        if (img == null) {
            throw Util.h(
                "img",
                "img",
                reader
            )
        }
        if (status == null) {
            throw Util.h(
                "status",
                "status",
                reader
            )
        }
        return MessageObjBody(id, content, img, status)
    }

    override fun toJson(writer: JsonWriter, value_: MessageObjBody?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written every time, in this fixed order.
        writer.t()
        writer.y("id")
        stringAdapter.toJson(writer, value_.id)
        writer.y("content")
        stringAdapter.toJson(writer, value_.content)
        writer.y("img")
        stringAdapter.toJson(writer, value_.img)
        writer.y("status")
        intAdapter.toJson(writer, value_.status)
        writer.w()
    }

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter")
            append("(MessageObjBody)")
        }
}
