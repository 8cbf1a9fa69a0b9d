/*
 * Reads and writes MessageObjDetailInfo as a JSON object with the keys type and extraId, mapping
 * extraId onto the id property. type is required and may not be null. id is never checked, so a
 * missing or null extraId leaves id as null.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageObjDetailInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MessageObjDetailInfo>() {
    /**
     * Index 1 is extraId, the JSON name, not the Kotlin property name id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "extraId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): MessageObjDetailInfo {
        var type: Int? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 ->{
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // Unlike type, this branch makes no unexpectedNull check, which lets id stay
                // nullable.
                1 -> id = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        if (type == null) {
            throw Util.missingProperty(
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
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("extraId")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter")
            append("(MessageObjDetailInfo)")
        }
}
