/*
 * Converts VolunteerSay to and from a JSON object with Moshi, using property adapters resolved
 * once from the Moshi instance at construction. fromJson maps each key to an index through the
 * options table and skips unknown keys. It throws when content, recommendId or volunteerNum is
 * null or absent, and leaves user and url null when they are absent. toJson rejects a null root
 * and writes the five names in a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class VolunteerSayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VolunteerSay>() {
    /**
     * selectName returns a position in this list, so the order here must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "content", "recommendId", "volunteerNum", "url")
    private val userAdapter: JsonAdapter<SimpleUser?> = moshi.adapter(SimpleUser::class.java, emptySet(), "user")
    private val contentAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")
    private val volunteerNumAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "volunteerNum")
    private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): VolunteerSay {
        reader.beginObject()
        var user: SimpleUser? = null
        var content: String? = null
        var recommendId: String? = null
        var volunteerNum: Int? = null
        var url: String? = null
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options; skipName and skipValue drop both the
            // key and its value, so the next hasNext starts at the following key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // user and url take whatever their adapters return, null included, so they are the
                // only properties that can end up null.
                0 -> user = userAdapter.fromJson(reader)
                1 -> content = contentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
                // recommendId reuses the non-null String adapter of content, so a JSON null here
                // throws just as it does for content.
                2 -> recommendId = contentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recommendId", "recommendId", reader)
                3 -> volunteerNum = volunteerNumAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("volunteerNum", "volunteerNum", reader)
                4 -> url = urlAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared, since explicit nulls for
        // these three already threw inside the loop.
        return VolunteerSay(
            user = user,
            content = content ?: throw Util.missingProperty("content", "content", reader),
            recommendId = recommendId ?: throw Util.missingProperty("recommendId", "recommendId", reader),
            volunteerNum = volunteerNum ?: throw Util.missingProperty("volunteerNum", "volunteerNum", reader),
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value: VolunteerSay?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("recommendId")
        contentAdapter.toJson(writer, value.recommendId)
        writer.name("volunteerNum")
        volunteerNumAdapter.toJson(writer, value.volunteerNum)
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VolunteerSay)"
    }
}
