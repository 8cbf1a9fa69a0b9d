/*
 * Converts BindThirdData to and from a JSON object whose only required key is nickname. fromJson
 * loops over the keys, decodes nickname with a String adapter and discards every other key. It
 * constructs the instance once the object is closed. toJson emits just that key. An explicit null
 * fails at the moment it is read, while an absent key fails at construction.
 */
package com.norritix.zp.data.model

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BindThirdDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BindThirdData>() {
    /**
     * Only nickname is recognized, so selectName returns either 0 or -1 for every key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nickname")

    private val nicknameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "nickname")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BindThirdData {
        reader.beginObject()
        // The value stays null until nickname is read. A repeated key replaces the earlier value.
        var nickname: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nickname = nicknameAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("nickname", "nickname", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name lets unknown keys with nested values
                    // pass through.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This point is reached only after endObject, so the missing-key error comes after the
        // whole object has been consumed.
        return BindThirdData(
            nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BindThirdData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nickname")
        nicknameAdapter.toJson(writer, value.nickname)
        writer.endObject()
    }

    /**
     * The capacity is 21 characters of prefix, plus 13 for BindThirdData, plus 1 for the
     * parenthesis, which makes 35.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("BindThirdData").append(')') }
}
