/*
 * Reads and writes Official as a JSON object with one required authName key, passing the string
 * value to Moshi's String adapter. fromJson loops over all names and keeps authName; a repeated
 * key keeps its last value, and any other key is skipped together with its value. toJson writes
 * exactly one name/value pair.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OfficialJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Official>() {
    private val options: JsonReader.Options = JsonReader.Options.of("authName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "authName")

    /**
     * The capacity of 30 equals 21 prefix characters plus 8 for the type name plus 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Official").append(')')
    }

    override fun fromJson(reader: JsonReader): Official {
        var authName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    authName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authName", "authName", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null for authName already failed inside the loop. Here, null only means the key
        // was absent, as in {} or {"name":"x"}, and that throws a missing-property error.
        return Official(
            authName = authName ?: throw Util.missingProperty("authName", "authName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Official?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authName")
        stringAdapter.toJson(writer, value_.authName)
        writer.endObject()
    }
}
