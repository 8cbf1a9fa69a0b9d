/*
 * Converts PostId to and from a JSON object with one postId member, delegating the string itself
 * to Moshi's String adapter. fromJson skips every other member and fails if postId is null or
 * absent, and toJson writes exactly that one member.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A JSON adapter for [PostId] with no generics.
 *
 */
class PostIdJsonAdapter(moshi: Moshi) : JsonAdapter<PostId>() {
    private val options = JsonReader.Options.of("postId")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "postId")

    override fun fromJson(reader: JsonReader): PostId {
        var postId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for postId throws here, before the object is built.
                0 -> postId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postId",
                        "postId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown members, such as x in an object holding postId and x, are discarded,
                    // so extra fields do not cause failure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here without having seen postId throws missingProperty instead of building an
        // object.
        return PostId(
                postId = postId ?: throw Util.missingProperty("postId", "postId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostId?) {
        // Null input is refused; wrap the adapter with nullSafe to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("postId")
        stringAdapter.toJson(writer, value_.postId)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("PostId").append(')')
    }
}
