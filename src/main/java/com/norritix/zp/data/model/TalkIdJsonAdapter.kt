/*
 * Converts JSON objects of the form {"talkId": "..."} to and from TalkId using Moshi's streaming
 * reader and writer. fromJson matches each key against the single-entry options table and hands
 * the value to the String adapter. It skips unknown keys and throws if talkId is null or absent,
 * while toJson writes the one field back.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TalkIdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TalkId>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("talkId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "talkId")

    /**
     * Capacity 28 is the exact length of "GeneratedJsonAdapter(TalkId)": 21 for the prefix, 6 for
     * the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("TalkId").append(')') }

    override fun fromJson(reader: JsonReader): TalkId {
        var talkId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here; a repeated talkId key simply overwrites the
                // earlier value.
                0 -> talkId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("talkId",
                        "talkId", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TalkId(
            talkId = talkId ?: throw Util.missingProperty("talkId", "talkId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TalkId?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("talkId")
        stringAdapter.toJson(writer, value.talkId)
        writer.endObject()
    }
}
