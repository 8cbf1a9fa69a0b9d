/*
 * Reads and writes SimplePostInfo as a JSON object with keys postId and content, both required;
 * unknown keys are skipped and a repeated key keeps its last value.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SimplePostInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SimplePostInfo>() {

    /**
     * Index 0 maps to postId and index 1 to content in the when of fromJson, and any other key
     * gives -1.
     */
    val options: JsonReader.Options = JsonReader.Options.of("postId", "content")

    /**
     * One String adapter decodes both properties.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "postId")

    override fun fromJson(reader: JsonReader): SimplePostInfo {
        reader.beginObject()
        var postId: String? = null
        var content: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once, while a key that never appears throws
                // missingProperty only after the object closes.
                0 -> postId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("postId", "postId", reader)
                1 -> content = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SimplePostInfo(
            postId = postId ?: throw Util.missingProperty("postId", "postId", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SimplePostInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("postId")
        stringAdapter.toJson(writer, value.postId)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 36 fits the result exactly: 21 characters of prefix, 14 of class name and 1
        // closing parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("SimplePostInfo")
            append(')')
        }
    }
}
