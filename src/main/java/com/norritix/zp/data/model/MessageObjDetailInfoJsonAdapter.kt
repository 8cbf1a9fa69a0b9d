package com.norritix.zp.data.model

import va.JsonAdapter
import va.JsonReader
import va.JsonWriter
import va.Moshi
import wa.Util
import ye.x_2

class MessageObjDetailInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MessageObjDetailInfo>() {
    /**
     * Index 1 is "extraId", the JSON name of property id, not "id".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "extraId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, x_2.a, "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, x_2.a, "id")

    override fun fromJson(reader: JsonReader): MessageObjDetailInfo {
        var type: Int? = null
        var id: String? = null
        reader.t()
        while (reader.x()) {
            when (reader.J(options)) {
                -1 ->{
                    reader.a0()
                    reader.b0()
                }
                0 -> type = intAdapter.fromJson(reader) ?: throw Util.n("type", "type", reader)
                // Unlike type, a null or missing extraId is accepted and leaves id null.
                1 -> id = stringAdapter.fromJson(reader)
            }
        }
        reader.v()
        // A missing type key throws here; id alone never causes a failure.
        if (type == null) {
            throw Util.h(
                "type",
                "type",
                reader
            )
        }
        return MessageObjDetailInfo(type, id)
    }

    override fun toJson(writer: JsonWriter, value_: MessageObjDetailInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.t()
        writer.y("type")
        intAdapter.toJson(writer, value_.type)
        // Written under "extraId", the same key fromJson reads, so output parses back.
        writer.y("extraId")
        stringAdapter.toJson(writer, value_.id)
        writer.w()
    }

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter")
            append("(MessageObjDetailInfo)")
        }
}
