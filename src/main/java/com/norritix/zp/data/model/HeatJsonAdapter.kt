/*
 * Reads and writes Heat as a JSON object whose five keys match the property names one to one. All
 * fields share one boxed Int adapter, so any key may be absent or null. fromJson never fails on a
 * missing field: it reads what is present and leaves the rest null. Unknown keys are skipped, and
 * toJson writes all five keys in a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HeatJsonAdapter(moshi: Moshi) : JsonAdapter<Heat>() {
    private val options: JsonReader.Options = JsonReader.Options.of("heatNum", "viewNum", "likeNum", "commentNum", "favoriteNum")
    /**
     * javaObjectType selects java.lang.Integer, whose Moshi adapter accepts a JSON null and
     * returns null, unlike the adapter for primitive int.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "heatNum")

    override fun toString(): String {
        return StringBuilder(26).append("GeneratedJsonAdapter(").append("Heat").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): Heat {
        var heatNum: Int? = null
        var viewNum: Int? = null
        var likeNum: Int? = null
        var commentNum: Int? = null
        var favoriteNum: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 to 4 follow the key order in options, and -1 marks a key outside it.
            val i = reader.selectName(options)
            when (i) {
                0 -> heatNum = integerAdapter.fromJson(reader)
                1 -> viewNum = integerAdapter.fromJson(reader)
                2 -> likeNum = integerAdapter.fromJson(reader)
                3 -> commentNum = integerAdapter.fromJson(reader)
                4 -> favoriteNum = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"likeNum":3,"foo":true} yields Heat(null, null, 3, null, null).
        return Heat(
            heatNum = heatNum,
            viewNum = viewNum,
            likeNum = likeNum,
            commentNum = commentNum,
            favoriteNum = favoriteNum
        )
    }

    override fun toJson(writer: JsonWriter, value_: Heat?) {
        // A null Heat is refused here, so callers that may pass null need nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("heatNum")
        // Null counts are passed straight through, and the writer's serializeNulls setting decides
        // whether they appear in the output.
        integerAdapter.toJson(writer, value_.heatNum)
        writer.name("viewNum")
        integerAdapter.toJson(writer, value_.viewNum)
        writer.name("likeNum")
        integerAdapter.toJson(writer, value_.likeNum)
        writer.name("commentNum")
        integerAdapter.toJson(writer, value_.commentNum)
        writer.name("favoriteNum")
        integerAdapter.toJson(writer, value_.favoriteNum)
        writer.endObject()
    }
}
