/*
 * Converts BindInviteData to and from a JSON object with the keys userId and inviteOpen. fromJson
 * reads the object in one pass and matches each key against the options table. It stores each
 * decoded value in a local and skips any key it does not know. Only after the object closes does
 * it check that both values were seen and build the instance. toJson writes the two keys in a
 * fixed order through the same per-field adapters. Both fields are required: an explicit JSON null
 * or an absent key raises a data exception through Util instead of giving a default.
 */
package com.norritix.zp.data.model

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BindInviteDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BindInviteData>() {
    /**
     * selectName returns the index into this list, so userId maps to 0 and inviteOpen to 1, which
     * is what the when branches in fromJson depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "inviteOpen")

    private val userIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userId")

    /**
     * The adapter is built for the primitive int class.
     */
    private val inviteOpenAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "inviteOpen")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BindInviteData {
        reader.beginObject()
        // The nullable locals also record whether a key has been seen. A local that is still null
        // after the loop means its key never appeared.
        var userId: String? = null
        var inviteOpen: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                1 -> inviteOpen = inviteOpenAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("inviteOpen", "inviteOpen", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its whole value, even a nested object or array,
                    // must be consumed so that the reader stays on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only here, after the whole object has been read. If a key
        // appears twice, the later value has already overwritten the earlier one.
        return BindInviteData(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            inviteOpen = inviteOpen ?: throw Util.missingProperty("inviteOpen", "inviteOpen",
                    reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BindInviteData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        userIdAdapter.toJson(writer, value.userId)
        writer.name("inviteOpen")
        inviteOpenAdapter.toJson(writer, value.inviteOpen)
        writer.endObject()
    }

    /**
     * The capacity is the exact length of the result: 21 characters of prefix, plus 14 for
     * BindInviteData, plus 1 for the closing parenthesis, gives 36.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("BindInviteData").append(')') }
}
