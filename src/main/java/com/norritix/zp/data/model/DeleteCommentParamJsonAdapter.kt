/*
 * Serializes DeleteCommentParam as a one-key JSON object holding commentId, and parses it back
 * while ignoring any other keys.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteCommentParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteCommentParam>() {

    private val options: JsonReader.Options = JsonReader.Options.of("commentId")

    private val commentIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "commentId")

    override fun fromJson(reader: JsonReader): DeleteCommentParam? {
        // Stays null until the commentId key is read; if the key never appears, the constructor
        // call below throws a missing-property error after the object is closed.
        var commentId: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal null value fails at once instead of being treated as absent, and a
                // repeated commentId keeps the last one.
                0 -> commentId = commentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentId", "commentId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return DeleteCommentParam(
            commentId = commentId ?: throw Util.missingProperty("commentId", "commentId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteCommentParam?) {
        // Writing a null DeleteCommentParam throws, so this method itself never emits a JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("commentId")
        commentIdAdapter.toJson(writer, value.commentId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeleteCommentParam)"
    }
}
