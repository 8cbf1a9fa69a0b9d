/*
 * Reads and writes CancelAccountParam as a JSON object with one required string key, reason.
 * fromJson skips other keys and rejects an explicit null right away. It rejects a missing reason
 * only after the object is closed, and toJson refuses a null value.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelAccountParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CancelAccountParam>() {

    private val options: JsonReader.Options = JsonReader.Options.of("reason")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "reason")

    /**
     * Capacity 40 equals the result length: 21 for the prefix, 18 for CancelAccountParam and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(40).apply {
        append("GeneratedJsonAdapter(")
        append("CancelAccountParam")
        append(')')
    }.toString()

    override fun fromJson(reader: JsonReader): CancelAccountParam {
        var reason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // For input {"reason":"a","reason":"b"} the last value wins, so the result holds
                // "b".
                0 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)
            }
        }
        reader.endObject()
        // For input {} the loop never sets reason, so missingProperty throws and no object is
        // built.
        return CancelAccountParam(
            reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CancelAccountParam?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }
}
