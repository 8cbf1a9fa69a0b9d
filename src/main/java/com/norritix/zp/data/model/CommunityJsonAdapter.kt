/*
 * Reads and writes Community as a JSON object of four integer counts, using one primitive Int
 * adapter from Moshi for every field. fromJson fills nullable locals while keys arrive in any
 * order and builds the object once the JSON object closes. toJson writes the keys in the class's
 * declared order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CommunityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Community>() {
    private val options: JsonReader.Options = JsonReader.Options.of("postNum", "likeNum",
        "anonymousPostNum", "nonAnonymousPostNum")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "postNum")

    public override fun fromJson(reader: JsonReader): Community {
        var postNum: Int? = null
        var likeNum: Int? = null
        var anonymousPostNum: Int? = null
        var nonAnonymousPostNum: Int? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value. Names outside the options list make
        // selectName return -1, and they are skipped together with their value, so extra fields in
        // the input do not make parsing fail.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // All four counts are required: a literal null throws here, and an absent key
                // throws missingProperty when the constructor arguments are built below.
                0 -> postNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postNum",
                    "postNum", reader)
                1 -> likeNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likeNum",
                    "likeNum", reader)
                2 -> anonymousPostNum = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("anonymousPostNum", "anonymousPostNum", reader)
                3 -> nonAnonymousPostNum = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("nonAnonymousPostNum", "nonAnonymousPostNum", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Community(
            postNum = postNum ?: throw Util.missingProperty("postNum", "postNum", reader),
            likeNum = likeNum ?: throw Util.missingProperty("likeNum", "likeNum", reader),
            anonymousPostNum = anonymousPostNum ?: throw Util.missingProperty("anonymousPostNum",
                "anonymousPostNum", reader),
            nonAnonymousPostNum = nonAnonymousPostNum ?: throw Util.missingProperty("nonAnonymousPostNum",
                "nonAnonymousPostNum", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Community?) {
        if (value_ == null) {
            // Writing a null Community directly fails; callers who need null output wrap this
            // adapter with nullSafe(), which handles null before this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("postNum")
        intAdapter.toJson(writer, value_.postNum)
        writer.name("likeNum")
        intAdapter.toJson(writer, value_.likeNum)
        writer.name("anonymousPostNum")
        intAdapter.toJson(writer, value_.anonymousPostNum)
        writer.name("nonAnonymousPostNum")
        intAdapter.toJson(writer, value_.nonAnonymousPostNum)
        writer.endObject()
    }

    /**
     * 31 matches the final text length: the 21-character prefix, the 9-character name Community
     * and the closing parenthesis.
     */
    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Community").append(')')
    }
}
