/*
 * Reads and writes AppealDetailParam as a two-key JSON object with Moshi. fromJson matches names
 * against the options table, keeps values in nullable locals, skips unknown keys and builds the
 * instance once the object ends. appealId must be present and non-null, while userId may be null
 * or missing. toJson always writes both names, appealId first.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppealDetailParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppealDetailParam>() {

    /**
     * Index 0 is appealId and index 1 is userId, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appealId", "userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "appealId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "userId")

    /**
     * A repeated key overwrites the earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): AppealDetailParam {
        var appealId: String? = null
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for appealId fails here at once, while an absent appealId fails
                // only after the loop.
                0 -> appealId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("appealId",
                    "appealId", reader)

                1 -> userId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unknown name unconsumed, so the name is skipped before
                    // its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With input {"userId":"u"} the loop ends with appealId still null, so missingProperty
        // throws for appealId.
        return AppealDetailParam(
            appealId = appealId ?: throw missingProperty("appealId", "appealId", reader),
            userId = userId
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppealDetailParam?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appealId")
        stringAdapter.toJson(writer, value_.appealId)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    /**
     * 39 is 21 + 17 + 1, the exact length of the finished string.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AppealDetailParam").append(')')
    }
}
