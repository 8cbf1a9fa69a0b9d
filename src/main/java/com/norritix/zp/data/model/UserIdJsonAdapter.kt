/*
 * Maps UserId to and from a JSON object with a single required "userId" string, using one string
 * adapter from the supplied Moshi. fromJson skips every other key, and toJson writes only userId.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserIdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    override fun fromJson(reader: JsonReader): UserId {
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null userId fails immediately with unexpectedNull.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userId", "userId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {} or {"name":"x"} reaches this point with userId still null and fails with
        // missingProperty.
        return UserId(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    /**
     * A null value object throws NullPointerException, and a caller that needs null support must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: UserId?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("UserId").append(')')
    }
}
