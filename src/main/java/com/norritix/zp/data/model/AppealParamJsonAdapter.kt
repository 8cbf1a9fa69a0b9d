/*
 * Reads and writes AppealParam as a JSON object, sharing one non-null String adapter between
 * punishType and appealReason and using a separate nullable one for userId. fromJson gathers
 * values into locals and checks that required fields are present only after the object closes, so
 * the order of keys in the input does not matter. toJson writes the keys in declaration order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppealParamJsonAdapter(moshi: Moshi) : JsonAdapter<AppealParam>() {
    private val options: JsonReader.Options = JsonReader.Options.of("punishType", "appealReason", "userId")

    /**
     * Reused for both required strings, so a JSON null for either one throws unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "punishType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userId")

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("AppealParam").append(')') }

    override fun fromJson(reader: JsonReader): AppealParam {
        var punishType: String? = null
        var appealReason: String? = null
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> punishType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("punishType", "punishType", reader)
                1 -> appealReason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appealReason", "appealReason", reader)
                // userId may be null or absent, and both cases leave it null without an error.
                2 -> userId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only punishType and appealReason are required, and a missing one throws missingProperty.
        return AppealParam(
            punishType = punishType ?: throw Util.missingProperty("punishType", "punishType", reader),
            appealReason = appealReason ?: throw Util.missingProperty("appealReason", "appealReason", reader),
            userId = userId
        )
    }

    override fun toJson(writer: JsonWriter, value: AppealParam?) {
        // A null value throws, so callers that need null output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("punishType")
        stringAdapter.toJson(writer, value.punishType)
        writer.name("appealReason")
        stringAdapter.toJson(writer, value.appealReason)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }
}
