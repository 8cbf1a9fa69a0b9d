/*
 * Reads and writes SimpleTalk as a JSON object with keys talkId and title; both must be present
 * and non-null, and other keys are skipped.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SimpleTalkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SimpleTalk>() {

    /**
     * selectName returns 0 for talkId, 1 for title or -1 for any other key, and that index drives
     * the when in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("talkId", "title")

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "talkId")

    override fun fromJson(reader: JsonReader): SimpleTalk {
        reader.beginObject()
        var talkId: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Given {"title":"a","talkId":null}, title is read first, then reading stops here
                // with unexpectedNull.
                0 -> talkId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("talkId", "talkId", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key never appeared, its local is still null and missingProperty throws; for
        // {"talkId":"7"} it names title.
        return SimpleTalk(
            talkId = talkId ?: throw Util.missingProperty("talkId", "talkId", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SimpleTalk?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("talkId")
        stringAdapter.toJson(writer, value.talkId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 32 is the exact length of the result: 21 characters of prefix, 10 of class name
        // and a closing parenthesis.
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("SimpleTalk")
            append(')')
        }
    }
}
