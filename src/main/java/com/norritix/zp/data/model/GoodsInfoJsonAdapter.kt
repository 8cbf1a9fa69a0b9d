/*
 * Converts GoodsInfo to and from a JSON object. fromJson scans keys in any order and matches each
 * against options by index, then builds the object after endObject. A missing or null goodsId,
 * goodsDesc, goodsStatus or goodsImage throws, while receivePost and sendUserInfo may be absent or
 * null. toJson writes all six keys in a fixed order, using the JSON names receivePost and
 * sendUserInfo for the expressStatus and user properties.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoodsInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GoodsInfo>() {

    /**
     * Positions here must match the when branches in fromJson: index 4 is receivePost and 5 is
     * sendUserInfo, so reordering this list without renumbering the branches would fill the wrong
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "goodsId",
        "goodsDesc",
        "goodsStatus",
        "goodsImage",
        "receivePost",
        "sendUserInfo"
    )

    /**
     * Shared by goodsId, goodsDesc and goodsImage in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "goodsId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "goodsStatus")

    /**
     * Typed nullable, so a JSON null for receivePost leaves expressStatus null instead of raising
     * an error.
     */
    private val expressStatusAdapter: JsonAdapter<ExpressStatus?> = moshi.adapter(ExpressStatus::class.java, emptySet(), "expressStatus")

    private val simpleUserAdapter: JsonAdapter<SimpleUser?> = moshi.adapter(SimpleUser::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): GoodsInfo {
        reader.beginObject()
        var goodsId: String? = null
        var goodsDesc: String? = null
        var goodsStatus: Int? = null
        var goodsImage: String? = null
        var expressStatus: ExpressStatus? = null
        var user: SimpleUser? = null
        // A key seen twice keeps its last value. For an unknown key both the name and the value
        // are skipped, so the reader is left on the next key.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> goodsId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsId", "goodsId", reader)
                1 -> goodsDesc = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsDesc", "goodsDesc", reader)
                2 -> goodsStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsStatus", "goodsStatus", reader)
                3 -> goodsImage = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsImage", "goodsImage", reader)
                4 -> expressStatus = expressStatusAdapter.fromJson(reader)
                5 -> user = simpleUserAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked only here, after the whole object is read, so
        // {"goodsId":"1"} fails with a missing-property error for goodsDesc, the first unset
        // required argument in left-to-right order.
        return GoodsInfo(
            goodsId = goodsId ?: throw Util.missingProperty("goodsId", "goodsId", reader),
            goodsDesc = goodsDesc ?: throw Util.missingProperty("goodsDesc", "goodsDesc", reader),
            goodsStatus = goodsStatus ?: throw Util.missingProperty("goodsStatus", "goodsStatus", reader),
            goodsImage = goodsImage ?: throw Util.missingProperty("goodsImage", "goodsImage", reader),
            expressStatus = expressStatus,
            user = user
        )
    }

    override fun toJson(writer: JsonWriter, value: GoodsInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goodsId")
        stringAdapter.toJson(writer, value.goodsId)
        writer.name("goodsDesc")
        stringAdapter.toJson(writer, value.goodsDesc)
        writer.name("goodsStatus")
        intAdapter.toJson(writer, value.goodsStatus)
        writer.name("goodsImage")
        stringAdapter.toJson(writer, value.goodsImage)
        writer.name("receivePost")
        expressStatusAdapter.toJson(writer, value.expressStatus)
        writer.name("sendUserInfo")
        simpleUserAdapter.toJson(writer, value.user)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(GoodsInfo)"
}
