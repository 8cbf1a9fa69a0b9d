/*
 * Converts FavoriteGoods to and from a JSON object. The constructor looks up one delegate adapter
 * per field type, and every later fromJson and toJson call reuses it. fromJson collects each
 * recognised key into a nullable local, so keys may come in any order and unknown keys are
 * skipped. Required fields are checked only after the closing brace. toJson writes all six names
 * in a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FavoriteGoodsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoriteGoods>() {
    /**
     * Key order here sets the indexes that selectName returns, so the when branches 0 to 5 in
     * fromJson must follow this list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("goodsId", "video", "imageList", "content", "status", "endTime")

    /**
     * Shared by goodsId and content; the trailing name only labels errors from this lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "goodsId")

    private val videoAdapter: JsonAdapter<Video?> =
        moshi.adapter(Video::class.java, emptySet(), "video")

    private val listOfImageAdapter: JsonAdapter<List<Image>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Image::class.java),
        emptySet(), "imageList"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "status")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "endTime")

    override fun fromJson(reader: JsonReader): FavoriteGoods {
        // Each field starts as null, so a missing key can be told apart from a present one when
        // the object ends.
        var goodsId: String? = null
        var video: Video? = null
        var imageList: List<Image>? = null
        var content: String? = null
        var status: Int? = null
        var endTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails at once; if a key repeats, the later
                // value overwrites the earlier one.
                0 -> goodsId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "goodsId",
                        "goodsId",
                        reader
                    )
                // video and imageList accept null and stay null when absent, matching their
                // nullable types.
                1 -> video = videoAdapter.fromJson(reader)
                2 -> imageList = listOfImageAdapter.fromJson(reader)
                3 -> content =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content",
                        "content",
                        reader
                    )
                4 -> status = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader
                    )
                5 -> endTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "endTime",
                        "endTime",
                        reader
                    )
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared throw here, after the whole object is read; for
        // example, an object with only goodsId and content fails on status.
        return FavoriteGoods(
            goodsId = goodsId
                ?: throw Util.missingProperty(
                    "goodsId",
                    "goodsId",
                    reader
                ),
            video = video,
            imageList = imageList,
            content = content
                ?: throw Util.missingProperty(
                    "content",
                    "content",
                    reader
                ),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FavoriteGoods?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("goodsId")
        stringAdapter.toJson(writer, value.goodsId)
        writer.name("video")
        videoAdapter.toJson(writer, value.video)
        writer.name("imageList")
        listOfImageAdapter.toJson(writer, value.imageList)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("endTime")
        longAdapter.toJson(writer, value.endTime)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length: 21 characters for the prefix plus 14 for "FavoriteGoods)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("FavoriteGoods)")
    }
}
