/*
 * Converts CommentParam to and from a JSON object with the keys type, objId, content and
 * imageList, using Moshi's streaming reader and writer. Each key goes to a delegate adapter built
 * once from the given Moshi instance. fromJson gathers the values into locals and builds the
 * object only after the whole JSON object is read, while toJson writes the four keys in a fixed
 * order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CommentParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentParam>() {
    /**
     * The order of these names sets the indices that selectName returns, and the when branches in
     * fromJson match on those indices, so changing one without the other mixes up fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
        "objId", "content", "imageList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "objId")

    private val imageListAdapter: JsonAdapter<List<Image>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Image::class.java), emptySet(), "imageList")

    public override fun fromJson(reader: JsonReader): CommentParam {
        var type: Int? = null
        var objId: String? = null
        var content: String? = null
        var imageList: List<Image>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for type, objId or content throws here during reading,
                // while a key that never appears is caught only after endObject, by
                // missingProperty.
                0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
                1 -> objId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objId",
                    "objId", reader)
                2 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                    "content", reader)
                // imageList has no null check, so both an explicit null and an absent key leave it
                // null.
                3 -> imageList = imageListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommentParam(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            objId = objId ?: throw Util.missingProperty("objId", "objId", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            imageList = imageList
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CommentParam?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("objId")
        stringAdapter.toJson(writer, value_.objId)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("imageList")
        imageListAdapter.toJson(writer, value_.imageList)
        writer.endObject()
    }

    /**
     * 34 is the exact length of the result: 21 characters for the prefix, 12 for CommentParam and
     * 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CommentParam").append(')')
    }
}
