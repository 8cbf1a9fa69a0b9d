/*
 * Converts Goods to and from a JSON object of sixteen keys. fromJson reads keys in any order into
 * local nullables, using the index selectName returns against options to pick the property, and
 * constructs Goods after endObject. The ten required strings, ints and longs throw if absent or
 * null, while video, imageList, newDegree, user, heat and postCompanyList may be missing or null.
 * toJson writes every key in the order of options. Two JSON names differ from their properties:
 * newDegree carries qualityLevel and postCompanyList carries expressCompanyList.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GoodsJsonAdapter(moshi: Moshi) : JsonAdapter<Goods>() {

    /**
     * The index in this list is the when branch number in fromJson. For example, newDegree at
     * index 12 fills qualityLevel, so inserting a key here shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "goodsId",
        "video",
        "imageList",
        "content",
        "anonymous",
        "status",
        "plan",
        "privacy",
        "endTime",
        "createTime",
        "weight",
        "categoryName",
        "newDegree",
        "user",
        "heat",
        "postCompanyList"
    )

    /**
     * One non-null string adapter serves goodsId, content and categoryName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "goodsId")

    private val videoAdapter: JsonAdapter<Video?> = moshi.adapter(Video::class.java, emptySet(), "video")

    /**
     * Types.newParameterizedType builds the List<Image> type, so Moshi returns a list adapter that
     * reads each element with the Image adapter. The result is nullable, so a JSON null leaves
     * imageList null.
     */
    private val imageListAdapter: JsonAdapter<List<Image>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(), "imageList")

    /**
     * The label names only anonymous, but this adapter also reads status, plan, privacy and
     * weight.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "anonymous")

    /**
     * Reads both endTime and createTime as 64-bit values.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "endTime")

    /**
     * Same String type as stringAdapter but typed nullable, so a null newDegree is kept rather
     * than rejected.
     */
    private val qualityLevelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "qualityLevel")

    private val userAdapter: JsonAdapter<SimpleUser?> = moshi.adapter(SimpleUser::class.java, emptySet(), "user")

    private val heatAdapter: JsonAdapter<Heat?> = moshi.adapter(Heat::class.java, emptySet(), "heat")

    private val expressCompanyListAdapter: JsonAdapter<List<ExpressCompany>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ExpressCompany::class.java), emptySet(), "expressCompanyList")

    override fun fromJson(reader: JsonReader): Goods {
        reader.beginObject()
        var goodsId: String? = null
        var video: Video? = null
        var imageList: List<Image>? = null
        var content: String? = null
        var anonymous: Int? = null
        var status: Int? = null
        var plan: Int? = null
        var privacy: Int? = null
        var endTime: Long? = null
        var createTime: Long? = null
        var weight: Int? = null
        var categoryName: String? = null
        var qualityLevel: String? = null
        var user: SimpleUser? = null
        var heat: Heat? = null
        var expressCompanyList: List<ExpressCompany>? = null
        // Each branch assigns its local, so a duplicated key keeps its last occurrence. A result
        // of -1 means the key is not in options, and both its name and its value are skipped.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> goodsId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsId", "goodsId", reader)
                1 -> video = videoAdapter.fromJson(reader)
                2 -> imageList = imageListAdapter.fromJson(reader)
                3 -> content = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
                4 -> anonymous = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("anonymous", "anonymous", reader)
                5 -> status = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                6 -> plan = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("plan", "plan", reader)
                7 -> privacy = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("privacy", "privacy", reader)
                // endTime and createTime throw on a JSON null just like the ints, while a value of
                // 0 is accepted as an ordinary value.
                8 -> endTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                9 -> createTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createTime", "createTime", reader)
                10 -> weight = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("weight", "weight", reader)
                11 -> categoryName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("categoryName", "categoryName", reader)
                12 -> qualityLevel = qualityLevelAdapter.fromJson(reader)
                13 -> user = userAdapter.fromJson(reader)
                14 -> heat = heatAdapter.fromJson(reader)
                15 -> expressCompanyList = expressCompanyListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks run left to right in argument order, so a body missing both content and
        // weight reports content first. Nullable properties pass through as read.
        return Goods(
            goodsId = goodsId ?: throw Util.missingProperty("goodsId", "goodsId", reader),
            video = video,
            imageList = imageList,
            content = content ?: throw Util.missingProperty("content", "content", reader),
            anonymous = anonymous ?: throw Util.missingProperty("anonymous", "anonymous", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            plan = plan ?: throw Util.missingProperty("plan", "plan", reader),
            privacy = privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            createTime = createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
            weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
            categoryName = categoryName ?: throw Util.missingProperty("categoryName", "categoryName", reader),
            qualityLevel = qualityLevel,
            user = user,
            heat = heat,
            expressCompanyList = expressCompanyList
        )
    }

    /**
     * A null Goods is rejected outright, so callers that need null output must wrap this adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: Goods?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goodsId")
        stringAdapter.toJson(writer, value.goodsId)
        writer.name("video")
        videoAdapter.toJson(writer, value.video)
        writer.name("imageList")
        imageListAdapter.toJson(writer, value.imageList)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("anonymous")
        intAdapter.toJson(writer, value.anonymous)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("plan")
        intAdapter.toJson(writer, value.plan)
        writer.name("privacy")
        intAdapter.toJson(writer, value.privacy)
        writer.name("endTime")
        longAdapter.toJson(writer, value.endTime)
        writer.name("createTime")
        longAdapter.toJson(writer, value.createTime)
        writer.name("weight")
        intAdapter.toJson(writer, value.weight)
        writer.name("categoryName")
        stringAdapter.toJson(writer, value.categoryName)
        // qualityLevel is written under newDegree, so the output reads back through index 12 of
        // options.
        writer.name("newDegree")
        qualityLevelAdapter.toJson(writer, value.qualityLevel)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("heat")
        heatAdapter.toJson(writer, value.heat)
        // expressCompanyList likewise goes out under postCompanyList, matching index 15 on read.
        writer.name("postCompanyList")
        expressCompanyListAdapter.toJson(writer, value.expressCompanyList)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(Goods)"
}
