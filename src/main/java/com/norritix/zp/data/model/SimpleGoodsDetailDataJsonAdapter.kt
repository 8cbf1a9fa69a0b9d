/*
 * Converts SimpleGoodsDetailData to and from a JSON object with Moshi. fromJson matches each key
 * against a fixed option table and decodes its value with an adapter built once in the
 * constructor. It keeps each value in a local until the object ends, then builds the data class,
 * throwing if any required value never appeared. toJson writes all thirteen keys in one fixed
 * order, using the JSON names rather than the property names. The adapters are shared by type, so
 * one String adapter and one Int adapter serve several properties.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SimpleGoodsDetailDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SimpleGoodsDetailData>() {

    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson must follow this exact order; for example, gradeLevelId at index 6 feeds
     * priceLevelId.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "video", "imageList", "content", "anonymous", "address",
            "weight", "gradeLevelId", "newDegree", "lotteryType", "plan",
            "privacy", "labels", "postShare"
        )

    val videoAdapter: JsonAdapter<Video?> =
        moshi.adapter(Video::class.java, emptySet(), "video")

    /**
     * Builds the List<Image> type at runtime, because a class literal alone would drop the element
     * type.
     */
    val imageListAdapter: JsonAdapter<List<Image>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Image::class.java),
        emptySet(), "imageList"
    )

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * One Int adapter decodes anonymous, weight, plan, privacy and postShare; javaPrimitiveType
     * requests Moshi's adapter for int.
     */
    val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "anonymous")

    val addressAdapter: JsonAdapter<ExpressAddress> =
        moshi.adapter(ExpressAddress::class.java, emptySet(), "address")

    val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "labels"
    )

    /**
     * Reads one JSON object whose keys may come in any order, skipping unknown ones. A repeated
     * key keeps its last value, so {"plan":1,"plan":2} gives plan 2.
     */
    override fun fromJson(reader: JsonReader): SimpleGoodsDetailData {
        reader.beginObject()
        var video: Video? = null
        var imageList: List<Image>? = null
        var content: String? = null
        var anonymous: Int? = null
        var address: ExpressAddress? = null
        var weight: Int? = null
        var priceLevelId: String? = null
        var qualityLevel: String? = null
        var randomLevel: String? = null
        var plan: Int? = null
        var privacy: Int? = null
        var labels: List<String>? = null
        var sharePost: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is allowed here and leaves video null, unlike the required fields
                // below, which throw unexpectedNull at once.
                0 -> video = videoAdapter.fromJson(reader)
                1 -> imageList = imageListAdapter.fromJson(reader)
                2 -> content = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
                3 -> anonymous = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("anonymous", "anonymous", reader)
                4 -> address = addressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("address", "address", reader)
                5 -> weight = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("weight", "weight", reader)
                6 -> priceLevelId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("priceLevelId", "gradeLevelId", reader)
                7 -> qualityLevel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("qualityLevel", "newDegree", reader)
                8 -> randomLevel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("randomLevel", "lotteryType", reader)
                9 -> plan = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("plan", "plan", reader)
                10 -> privacy = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("privacy", "privacy", reader)
                11 -> labels = stringListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("labels", "labels", reader)
                12 -> sharePost = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sharePost", "postShare", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, nested objects included, are consumed so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // Closing the object first means a missing key is reported only after every present key
        // has been read.
        reader.endObject()
        // Any required local still null here was absent from the input, and missingProperty names
        // both the property and its JSON key, for example priceLevelId and gradeLevelId.
        return SimpleGoodsDetailData(
            video = video,
            imageList = imageList,
            content = content ?: throw Util.missingProperty("content", "content", reader),
            anonymous = anonymous
                ?: throw Util.missingProperty("anonymous", "anonymous", reader),
            address = address ?: throw Util.missingProperty("address", "address", reader),
            weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
            priceLevelId = priceLevelId ?: throw Util.missingProperty(
                "priceLevelId",
                "gradeLevelId",
                reader
            ),
            qualityLevel = qualityLevel ?: throw Util.missingProperty(
                "qualityLevel", "newDegree",
                reader
            ),
            randomLevel = randomLevel ?: throw Util.missingProperty(
                "randomLevel", "lotteryType",
                reader
            ),
            plan = plan ?: throw Util.missingProperty("plan", "plan", reader),
            privacy = privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
            labels = labels ?: throw Util.missingProperty("labels", "labels", reader),
            sharePost = sharePost ?: throw Util.missingProperty(
                "sharePost", "postShare",
                reader
            )
        )
    }

    /**
     * Writes every property, null ones included, in the same order as the option table and under
     * the same JSON names, so fromJson accepts its output.
     */
    override fun toJson(writer: JsonWriter, value: SimpleGoodsDetailData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("video")
        // A null video still goes through videoAdapter, so whether the key then appears depends on
        // the writer's serializeNulls setting.
        videoAdapter.toJson(writer, value.video)
        writer.name("imageList")
        imageListAdapter.toJson(writer, value.imageList)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("anonymous")
        intAdapter.toJson(writer, value.anonymous)
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("weight")
        intAdapter.toJson(writer, value.weight)
        writer.name("gradeLevelId")
        stringAdapter.toJson(writer, value.priceLevelId)
        writer.name("newDegree")
        stringAdapter.toJson(writer, value.qualityLevel)
        writer.name("lotteryType")
        stringAdapter.toJson(writer, value.randomLevel)
        writer.name("plan")
        intAdapter.toJson(writer, value.plan)
        writer.name("privacy")
        intAdapter.toJson(writer, value.privacy)
        writer.name("labels")
        stringListAdapter.toJson(writer, value.labels)
        writer.name("postShare")
        intAdapter.toJson(writer, value.sharePost)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 43 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 21 for the class name and 1 for the closing parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("SimpleGoodsDetailData")
            append(')')
        }
    }
}
