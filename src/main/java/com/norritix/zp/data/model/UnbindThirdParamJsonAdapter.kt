/*
 * Maps UnbindThirdParam to and from a JSON object with one string key, loginType, using Moshi's
 * String adapter. Reading ignores unknown keys, keeps the last loginType if the key repeats, and
 * fails on a null or absent value. Writing always emits loginType and rejects a null object.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * GeneratedJsonAdapter(UnbindThirdParam)
 * ```
 */
class UnbindThirdParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnbindThirdParam>() {
    private val options: JsonReader.Options = JsonReader.Options.of("loginType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "loginType")

    override fun fromJson(reader: JsonReader): UnbindThirdParam {
        var loginType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    loginType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginType", "loginType", reader)
                }
            }
        }
        reader.endObject()
        // loginType is non-null only if the key was read, since a null value throws inside the
        // loop.
        return loginType?.let {
            UnbindThirdParam(it)
        } ?: throw Util.missingProperty("loginType", "loginType", reader)
    }

    override fun toJson(writer: JsonWriter, value: UnbindThirdParam?) {
        // Null input is refused; callers that need null support must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("loginType")
        stringAdapter.toJson(writer, value.loginType)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 = 20 + 1 + 16 + 1, the length of GeneratedJsonAdapter(UnbindThirdParam).
        return buildString(38) {
            append("GeneratedJsonAdapter").append('(').append("UnbindThirdParam").append(')')
        }
    }
}
