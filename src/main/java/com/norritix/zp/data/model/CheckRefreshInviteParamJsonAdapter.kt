/*
 * Converts CheckRefreshInviteParam to and from a JSON object holding only "refresh". fromJson
 * keeps the value in a nullable local while scanning, skips unknown names, and requires the field
 * before constructing the result. toJson refuses null and writes the single field.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class CheckRefreshInviteParamJsonAdapter(moshi: Moshi) : JsonAdapter<CheckRefreshInviteParam>() {
    private val options: JsonReader.Options = JsonReader.Options.of("refresh")

    /**
     * Uses the primitive Int adapter, so a JSON null or a non-integer value fails instead of
     * defaulting.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "refresh")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CheckRefreshInviteParam {
        var refresh: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is the only entry in options; a later duplicate "refresh" replaces the
                // earlier one.
                0 -> refresh = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refresh",
                        "refresh", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {} reaches here with refresh still null and throws missingProperty.
        return CheckRefreshInviteParam(refresh ?: throw Util.missingProperty("refresh", "refresh",
            reader))
    }

    override fun toJson(writer: JsonWriter, value: CheckRefreshInviteParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refresh")
        intAdapter.toJson(writer, value.refresh)
        writer.endObject()
    }

    /**
     * The capacity 45 is 21 for the prefix, 23 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CheckRefreshInviteParam").append(')')
    }
}
