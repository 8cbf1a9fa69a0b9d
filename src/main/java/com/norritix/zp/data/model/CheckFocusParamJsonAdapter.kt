/*
 * Converts CheckFocusParam to and from a one-key JSON object through Moshi's String adapter.
 * fromJson ignores unknown keys. It throws if focusUserId is null or absent.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckFocusParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckFocusParam>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("focusUserId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "focusUserId")

    /**
     * If focusUserId appears twice, the last value wins; an object with no keys at all fails in
     * the missing check below.
     */
    override fun fromJson(reader: JsonReader): CheckFocusParam {
        var focusUserId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> focusUserId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("focusUserId",
                            "focusUserId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-property error is raised only after the whole object has been consumed.
        return CheckFocusParam(
            focusUserId = focusUserId ?: throw Util.missingProperty("focusUserId",
                "focusUserId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckFocusParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("focusUserId")
        stringAdapter.toJson(writer, value.focusUserId)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("CheckFocusParam")
                .append(')')
        }

}
