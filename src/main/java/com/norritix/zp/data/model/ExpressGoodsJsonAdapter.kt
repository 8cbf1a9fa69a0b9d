/*
 * Converts ExpressGoods to and from a JSON object with Moshi, passing each field to a per-type
 * adapter that is built once when the adapter is constructed. fromJson walks the object and
 * collects each field into a nullable local. It builds the data class only after endObject, so a
 * required field that never appeared is reported then. toJson writes all eight fields in a fixed
 * order, and the nullable video and imageList are passed to their adapters as they are.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExpressGoodsJsonAdapter(moshi: Moshi) : JsonAdapter<ExpressGoods>() {

    /**
     * Indices 0 to 7 of these names are the branch numbers in fromJson, so reordering names here
     * means reordering the when branches too.
     */
    val options = JsonReader.Options.of(
        "content", "status", "video", "goodsId",
        "user", "heat", "anonymous", "imageList")

    /**
     * Shared by content and goodsId.
     */
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "content")

    /**
     * Shared by status and anonymous, and typed Int? so a JSON null comes back as null and can be
     * rejected below.
     */
    val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "status")

    val videoAdapter = moshi.adapter<Video?>(Video::class.java, emptySet(), "video")

    val userAdapter = moshi.adapter<SimpleUser>(SimpleUser::class.java, emptySet(), "user")

    val heatAdapter = moshi.adapter<Heat>(Heat::class.java, emptySet(), "heat")

    /**
     * The parameterized List<Image> type makes each array element decode as an Image.
     */
    val imageListAdapter = moshi.adapter<List<Image>?>(
        Types.newParameterizedType(List::class.java, Image::class.java), emptySet(), "imageList")

    override fun fromJson(reader: JsonReader): ExpressGoods {
        var content: String? = null
        var status: Int? = null
        var video: Video? = null
        var goodsId: String? = null
        var user: SimpleUser? = null
        var heat: Heat? = null
        var anonymous: Int? = null
        var imageList: List<Image>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the matching index in options, or -1 for a name not listed there;
            // if a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once, while a key that never
                // appears fails later through missingProperty.
                0 -> content =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                1 -> status =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                // video and imageList accept both null and absence, and stay null in either case.
                2 -> video = videoAdapter.fromJson(reader)
                3 -> goodsId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsId", "goodsId", reader)
                4 -> user =
                    userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                5 -> heat =
                    heatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heat", "heat", reader)
                6 -> anonymous =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anonymous", "anonymous", reader)
                7 -> imageList = imageListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must also be consumed, otherwise the next loop pass would read it
                    // as a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"content":"a","status":1} gets past content and status and then throws
        // missingProperty for goodsId, the first absent required field in this order.
        return ExpressGoods(
            content =
            content ?: throw Util.missingProperty("content", "content", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            video = video,
            goodsId = goodsId ?: throw Util.missingProperty("goodsId", "goodsId", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader),
            heat = heat ?: throw Util.missingProperty("heat", "heat", reader),
            anonymous = anonymous ?: throw Util.missingProperty("anonymous", "anonymous", reader),
            imageList = imageList
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExpressGoods?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("video")
        videoAdapter.toJson(writer, value_.video)
        writer.name("goodsId")
        stringAdapter.toJson(writer, value_.goodsId)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("heat")
        heatAdapter.toJson(writer, value_.heat)
        writer.name("anonymous")
        intAdapter.toJson(writer, value_.anonymous)
        writer.name("imageList")
        imageListAdapter.toJson(writer, value_.imageList)
        writer.endObject()
    }

    /**
     * The capacity 34 equals the length of the built text: 21 characters for
     * "GeneratedJsonAdapter(", 12 for "ExpressGoods" and 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ExpressGoods").append(')')
    }
}
