/*
 * Converts BindInviteParam to and from a JSON object that has one required key, inviteCode.
 * fromJson scans every key, keeps the inviteCode value and skips the rest. It builds the instance
 * only after the object ends. toJson writes that single key back through the same String adapter.
 * A JSON null for inviteCode is rejected as soon as it is read, and an absent key is rejected
 * after the object closes.
 */
package com.norritix.zp.data.model

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BindInviteParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BindInviteParam>() {
    private val options: JsonReader.Options = JsonReader.Options.of("inviteCode")

    private val inviteCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "inviteCode")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BindInviteParam {
        reader.beginObject()
        // A local that is still null after the loop means inviteCode was absent, because an
        // explicit null is already rejected inside the loop.
        var inviteCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> inviteCode = inviteCodeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("inviteCode", "inviteCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned when an
                    // unknown key holds a nested structure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty string is accepted as a valid code. Only an absent key fails here.
        return BindInviteParam(
            inviteCode = inviteCode ?: throw Util.missingProperty("inviteCode", "inviteCode",
                    reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BindInviteParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("inviteCode")
        inviteCodeAdapter.toJson(writer, value.inviteCode)
        writer.endObject()
    }

    /**
     * The capacity is 21 characters of prefix, plus 15 for BindInviteParam, plus 1 for the
     * parenthesis, which gives exactly 37.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("BindInviteParam").append(')') }
}
