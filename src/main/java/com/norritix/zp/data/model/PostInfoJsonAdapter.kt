/*
 * Converts PostInfo to and from a JSON object with the members postId, status and content, each
 * handled by its own Moshi delegate created once per adapter. fromJson gathers members in any
 * order into nullable locals and then requires postId and status, while content may be absent or
 * null. toJson writes the three names in a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A JSON adapter for [PostInfo] with no generics.
 *
 */
class PostInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PostInfo>() {
    /**
     * Indices 0, 1 and 2 returned by selectName correspond to this order, so reordering the names
     * means renumbering the when branches.
     */
    private val options = JsonReader.Options.of("postId", "status", "content")

    private val postIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "postId")

    /**
     * Built for the primitive int type, so a JSON null for status is turned into an error by the
     * check in fromJson rather than stored.
     */
    private val statusAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
            "status")

    private val contentAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): PostInfo {
        var postId: String? = null
        var status: Int? = null
        var content: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> postId = postIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postId",
                        "postId", reader)
                1 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                // content is nullable, so a null value and a missing member both leave it null.
                2 -> content = contentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example an object with postId "9" and status 2 yields content null, while one with
        // only postId throws missingProperty for status.
        return PostInfo(
                postId = postId ?: throw Util.missingProperty("postId", "postId", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                content = content
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostInfo?) {
        if (value_ == null) {
            // Null input is refused; wrap the adapter with nullSafe to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("postId")
        postIdAdapter.toJson(writer, value_.postId)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("PostInfo").append(')')
    }
}
