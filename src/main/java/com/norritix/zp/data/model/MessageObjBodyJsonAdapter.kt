/*
 * Converts MessageObjBody to and from a JSON object with the keys id, content, img and status.
 * fromJson reads the object once and stores each matched value in a local. Only after endObject
 * does it check that all four were seen, and then it builds the body. toJson writes the same four
 * keys in a fixed order. It reuses one String adapter for the three text fields and an Int adapter
 * for status.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageObjBodyJsonAdapter(moshi: Moshi) : JsonAdapter<MessageObjBody>() {
    /**
     * The order of these names fixes the indexes that selectName returns, so 0 is id and 3 is
     * status. Reordering them means the when branches below must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "content", "img", "status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "status")

    override fun fromJson(reader: JsonReader): MessageObjBody {
        var id: String? = null
        var content: String? = null
        var img: String? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any key not in options, and that key and its whole value are
            // skipped, so extra fields are ignored. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 ->{
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with JSON null fails here at once. An absent key is caught after
                // the loop by missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                2 -> img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img", reader)
                3 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
            }
        }
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty(
                "id",
                "id",
                reader
            )
        }

        if (content == null) {
            throw Util.missingProperty(
                "content",
                "content",
                reader
            )
        }

        if (img == null) {
            throw Util.missingProperty(
                "img",
                "img",
                reader
            )
        }
        if (status == null) {
            throw Util.missingProperty(
                "status",
                "status",
                reader
            )
        }
        return MessageObjBody(id, content, img, status)
    }

    override fun toJson(writer: JsonWriter, value_: MessageObjBody?) {
        // Passing null throws rather than writing JSON null, and wrapping this adapter with
        // nullSafe() makes null writable.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("img")
        stringAdapter.toJson(writer, value_.img)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter")
            append("(MessageObjBody)")
        }
}
