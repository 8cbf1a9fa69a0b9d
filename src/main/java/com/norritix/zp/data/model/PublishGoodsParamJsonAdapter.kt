/*
 * Converts PublishGoodsParam to and from a JSON object with Moshi, renaming four properties:
 * qualityLevel as newDegree, priceLevel as gradeLevelId, randomLevel as lotteryType and sharePost
 * as postShare. The constructor builds one key table and one delegate adapter per distinct
 * property type, and both fromJson and toJson route each field through those delegates. Reading
 * gathers fields into nullable locals and builds the object only after the JSON object closes, so
 * every key except goodsId, video and imageList must be present and non-null. Writing names all
 * fifteen keys in one fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PublishGoodsParamJsonAdapter(moshi: Moshi) : JsonAdapter<PublishGoodsParam>() {
    /**
     * Order matters: selectName returns the matched key's index and fromJson's branches are
     * numbered against this list, so "newDegree" at index 5 fills qualityLevel; reordering here
     * must be mirrored there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "goodsId",
            "userId",
            "video",
            "imageList",
            "content",
            "newDegree",
            "plan",
            "privacy",
            "gradeLevelId",
            "weight",
            "address",
            "lotteryType",
            "anonymous",
            "labels",
            "postShare"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
            "goodsId")

    /**
     * Shared by userId, content, newDegree, gradeLevelId and lotteryType although requested under
     * the userId name; fromJson turns a null result into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    private val nullableVideoAdapter: JsonAdapter<Video?> =
        moshi.adapter(Video::class.java, emptySet(),
            "video")

    private val nullableListOfImageAdapter: JsonAdapter<List<Image>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Image::class.java), emptySet(), "imageList")

    /**
     * Shared by plan, privacy, weight, anonymous and postShare; a JSON null from it is rejected in
     * fromJson rather than becoming 0.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(),
            "plan")

    private val simpleAddressAdapter: JsonAdapter<SimpleAddress> =
        moshi.adapter(SimpleAddress::class.java, emptySet(), "address")

    /**
     * Built with Types.newParameterizedType so the element type String survives erasure; unlike
     * imageList, labels may not be null.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "labels")

    /**
     * An explicit JSON null on a required key fails at once with unexpectedNull, while an absent
     * key is only caught after the loop with missingProperty; a repeated key overwrites the
     * earlier value. For {"userId":"u","content":"c"} the loop succeeds but construction throws
     * for qualityLevel, since newDegree never appeared.
     */
    override fun fromJson(reader: JsonReader): PublishGoodsParam? {
        reader.beginObject()

        var goodsId: String? = null
        var userId: String? = null
        var video: Video? = null
        var imageList: List<Image>? = null
        var content: String? = null
        var qualityLevel: String? = null
        // Boxed Int? instead of a default, so an absent numeric key stays null and is detected
        // rather than silently read as 0.
        var plan: Int? = null
        var privacy: Int? = null
        var priceLevel: String? = null
        var weight: Int? = null
        var address: SimpleAddress? = null
        var randomLevel: String? = null
        var anonymous: Int? = null
        var labels: List<String>? = null
        var sharePost: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> goodsId = nullableStringAdapter.fromJson(reader)
                1 -> userId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "userId", reader)
                2 -> video = nullableVideoAdapter.fromJson(reader)
                3 -> imageList = nullableListOfImageAdapter.fromJson(reader)
                4 -> content = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
                5 -> qualityLevel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("qualityLevel", "newDegree", reader)
                6 -> plan = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("plan", "plan", reader)
                7 -> privacy = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("privacy", "privacy", reader)
                8 -> priceLevel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("priceLevel", "gradeLevelId", reader)
                9 -> weight = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("weight", "weight", reader)
                10 -> address = simpleAddressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("address", "address", reader)
                11 -> randomLevel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("randomLevel", "lotteryType", reader)
                12 -> anonymous = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("anonymous", "anonymous", reader)
                13 -> labels = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("labels", "labels", reader)
                14 -> sharePost = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sharePost", "postShare", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the unknown key's whole value, nested objects and arrays
                    // included, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments follow the constructor's positional order; goodsId, video and imageList pass
        // through as null when absent, and each other field throws missingProperty naming its
        // property and JSON key.
        return PublishGoodsParam(
            goodsId,
            userId ?: throw Util.missingProperty("userId", "userId", reader),
            video,
            imageList,
            content ?: throw Util.missingProperty("content", "content", reader),
            qualityLevel ?: throw Util.missingProperty("qualityLevel",
                "newDegree", reader),
            plan ?: throw Util.missingProperty("plan", "plan", reader),
            privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
            priceLevel ?: throw Util.missingProperty("priceLevel", "gradeLevelId", reader),
            weight ?: throw Util.missingProperty("weight", "weight", reader),
            address ?: throw Util.missingProperty("address", "address", reader),
            randomLevel ?: throw Util.missingProperty("randomLevel", "lotteryType", reader),
            anonymous ?: throw Util.missingProperty("anonymous", "anonymous", reader),
            labels ?: throw Util.missingProperty("labels", "labels", reader),
            sharePost ?: throw Util.missingProperty("sharePost", "postShare", reader)
        )
    }

    /**
     * Writes under the JSON names, so qualityLevel goes out as newDegree and reads back through
     * fromJson to the same field.
     */
    override fun toJson(writer: JsonWriter, value: PublishGoodsParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("goodsId")
        // goodsId, video and imageList use nullable delegates, so a null property is passed to the
        // writer instead of failing.
        nullableStringAdapter.toJson(writer, value.goodsId)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("video")
        nullableVideoAdapter.toJson(writer, value.video)
        writer.name("imageList")
        nullableListOfImageAdapter.toJson(writer, value.imageList)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("newDegree")
        stringAdapter.toJson(writer, value.qualityLevel)
        writer.name("plan")
        intAdapter.toJson(writer, value.plan)
        writer.name("privacy")
        intAdapter.toJson(writer, value.privacy)
        writer.name("gradeLevelId")
        stringAdapter.toJson(writer, value.priceLevel)
        writer.name("weight")
        intAdapter.toJson(writer, value.weight)
        writer.name("address")
        simpleAddressAdapter.toJson(writer, value.address)
        writer.name("lotteryType")
        stringAdapter.toJson(writer, value.randomLevel)
        writer.name("anonymous")
        intAdapter.toJson(writer, value.anonymous)
        writer.name("labels")
        listOfStringAdapter.toJson(writer, value.labels)
        writer.name("postShare")
        intAdapter.toJson(writer, value.sharePost)
        writer.endObject()
    }

    /**
     * Capacity 39 equals the result's length: the 21-character prefix, the 17-character class name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("PublishGoodsParam").append(')')
        }
}
