/*
 * Translates between TalkMention and a JSON object with the keys start, end, talkId and text.
 * Moshi's selectName maps each key to its options index, and the value is decoded by one of two
 * shared adapters: an Int adapter for start and end, and a String adapter for talkId and text. All
 * four must appear with non-null values, or fromJson throws once the object is read; unknown keys
 * are skipped. toJson emits the four keys in the same fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TalkMentionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TalkMention>() {
    /**
     * Indices 0 to 3 here drive the when branches below; inserting a key would shift them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "talkId",
            "text")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "start")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "talkId")

    /**
     * 33 = 21 for the prefix + 11 for "TalkMention" + 1 for ')'.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("TalkMention").append(')') }

    override fun fromJson(reader: JsonReader): TalkMention {
        var start: Int? = null
        var end: Int? = null
        var talkId: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A fractional number such as 1.5 is rejected by the Int adapter rather than
                // truncated.
                0 -> start = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start",
                        "start", reader)

                1 -> end = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end",
                        reader)

                2 -> talkId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("talkId",
                        "talkId", reader)

                3 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                        "text", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // start and end are not compared with each other, so any pair of ints is accepted.
        return TalkMention(
            start = start ?: throw Util.missingProperty("start", "start", reader),
            end = end ?: throw Util.missingProperty("end", "end", reader),
            talkId = talkId ?: throw Util.missingProperty("talkId", "talkId", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TalkMention?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        intAdapter.toJson(writer, value.start)
        writer.name("end")
        intAdapter.toJson(writer, value.end)
        writer.name("talkId")
        stringAdapter.toJson(writer, value.talkId)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
