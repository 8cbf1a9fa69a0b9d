/*
 * Reads and writes PostStatus as a JSON object holding one integer status key, ignoring any other
 * keys on input.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class PostStatus(
 *   val status: kotlin.Int
 * )
 * ```
 */
class PostStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(PostStatus)"

    /**
     * Traced: {"status":1,"x":true} gives PostStatus(1) after x is skipped; {"status":null} throws
     * unexpectedNull inside the loop; {} reaches endObject and throws missingProperty.
     */
    override fun fromJson(reader: JsonReader): PostStatus {
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value in the stream; skipValue also discards
                    // a nested object or array whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostStatus(
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    /**
     * Writes exactly one key; a null PostStatus throws rather than producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PostStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
