/*
 * Converts GoodsConfigInfo to and from a JSON object whose keys differ from the Kotlin property
 * names: newDegree and newDegreeDefault fill qualityLevelList and qualityLevelIndex, gradeLevel
 * pairs feed the priceLevel properties, lotteryType pairs feed the randomLevel properties,
 * planList and planDefault feed the plan properties, and goodsType pairs feed goodsTypeList and
 * goodsTypeIndex. The Moshi passed in supplies one adapter per list type, plus a single Int
 * adapter shared by all five index properties. fromJson fills nullable locals while walking the
 * object and builds the value only once every property has been seen. toJson writes all ten keys
 * back under the same JSON names.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Needs a Moshi that can build adapters for lists of GoodsPriceLevel, GoodsRandomLevel, GoodsPlan
 * and GoodsType. The property initializers below request these adapters once, when the object is
 * constructed, and each read and write reuses them.
 */
class GoodsConfigInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoodsConfigInfo>() {

    /**
     * selectName returns a key's position in this list, and the when branches in fromJson depend
     * on this exact order. For example, "lotteryType" is index 4 and goes into randomLevelList.
     * Adding or reordering a key means renumbering those branches to match.
     */
    private val options: Options = Options.of(
        "newDegree", "newDegreeDefault", "gradeLevel", "gradeLevelDefault",
        "lotteryType", "lotteryDefault", "planList", "planDefault",
        "goodsType", "goodsTypeDefault"
    )
    private val qualityLevelListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "qualityLevelList")
    /**
     * Built for the primitive int type and shared by all five index properties, even though its
     * label names only qualityLevelIndex.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "qualityLevelIndex")
    private val priceLevelListAdapter: JsonAdapter<List<GoodsPriceLevel>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            GoodsPriceLevel::class.java
        ), emptySet(), "priceLevelList")
    private val randomLevelListAdapter: JsonAdapter<List<GoodsRandomLevel>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            GoodsRandomLevel::class.java
        ), emptySet(), "randomLevelList")
    private val planListAdapter: JsonAdapter<List<GoodsPlan>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            GoodsPlan::class.java
        ), emptySet(), "planList")
    private val goodsTypeListAdapter: JsonAdapter<List<GoodsType>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            GoodsType::class.java
        ), emptySet(), "goodsTypeList")

    /**
     * Each known key overwrites its local, so if a key repeats, the last value wins. A JSON null
     * for any known key fails at once through unexpectedNull, and the error names both the Kotlin
     * property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): GoodsConfigInfo {
        var qualityLevelList: List<String>? = null
        var qualityLevelIndex: Int? = null
        var priceLevelList: List<GoodsPriceLevel>? = null
        var priceLevelIndex: Int? = null
        var randomLevelList: List<GoodsRandomLevel>? = null
        var randomLevelIndex: Int? = null
        var planList: List<GoodsPlan>? = null
        var planIndex: Int? = null
        var goodsTypeList: List<GoodsType>? = null
        var goodsTypeIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys outside options map to -1, so an input such as {"extra":1,...} is passed over
            // and does not affect the result.
            when (reader.selectName(options)) {
                0 -> qualityLevelList =
                    qualityLevelListAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "qualityLevelList",
                        "newDegree",
                        reader
                    )
                1 -> qualityLevelIndex = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "qualityLevelIndex",
                    "newDegreeDefault",
                    reader
                )
                2 -> priceLevelList = priceLevelListAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "priceLevelList",
                    "gradeLevel",
                    reader
                )
                3 -> priceLevelIndex = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "priceLevelIndex",
                    "gradeLevelDefault",
                    reader
                )
                4 -> randomLevelList = randomLevelListAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "randomLevelList",
                    "lotteryType",
                    reader
                )
                5 -> randomLevelIndex = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "randomLevelIndex",
                    "lotteryDefault",
                    reader
                )
                6 -> planList =
                    planListAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "planList",
                        "planList",
                        reader
                    )
                7 -> planIndex = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "planIndex",
                    "planDefault",
                    reader
                )
                8 -> goodsTypeList = goodsTypeListAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "goodsTypeList",
                    "goodsType",
                    reader
                )
                9 -> goodsTypeIndex = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "goodsTypeIndex",
                    "goodsTypeDefault",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // For an unmatched key, selectName consumes no name, so skipName is needed
                    // first and skipValue then discards the value, even a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the whole object has been read. If planDefault never
        // appeared, planIndex is still null here and missingProperty("planIndex", "planDefault",
        // reader) is thrown. The arguments are evaluated in the order written, so the first absent
        // property is the one reported.
        return GoodsConfigInfo(
            qualityLevelList = qualityLevelList ?: throw Util.missingProperty("qualityLevelList", "newDegree", reader),
            qualityLevelIndex = qualityLevelIndex ?: throw Util.missingProperty("qualityLevelIndex", "newDegreeDefault", reader),
            priceLevelList = priceLevelList ?: throw Util.missingProperty("priceLevelList", "gradeLevel", reader),
            priceLevelIndex = priceLevelIndex ?: throw Util.missingProperty("priceLevelIndex", "gradeLevelDefault", reader),
            randomLevelList = randomLevelList ?: throw Util.missingProperty("randomLevelList", "lotteryType", reader),
            randomLevelIndex = randomLevelIndex ?: throw Util.missingProperty("randomLevelIndex", "lotteryDefault", reader),
            planList = planList ?: throw Util.missingProperty("planList", "planList", reader),
            planIndex = planIndex ?: throw Util.missingProperty("planIndex", "planDefault", reader),
            goodsTypeList = goodsTypeList ?: throw Util.missingProperty("goodsTypeList", "goodsType", reader),
            goodsTypeIndex = goodsTypeIndex ?: throw Util.missingProperty("goodsTypeIndex", "goodsTypeDefault", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null. Keys are emitted in the same
     * order as options, and every one is written, so the output carries every key that fromJson
     * requires.
     */
    override fun toJson(writer: JsonWriter, value_: GoodsConfigInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("newDegree")
        qualityLevelListAdapter.toJson(writer, value_.qualityLevelList)
        writer.name("newDegreeDefault")
        intAdapter.toJson(writer, value_.qualityLevelIndex)
        writer.name("gradeLevel")
        priceLevelListAdapter.toJson(writer, value_.priceLevelList)
        writer.name("gradeLevelDefault")
        intAdapter.toJson(writer, value_.priceLevelIndex)
        writer.name("lotteryType")
        randomLevelListAdapter.toJson(writer, value_.randomLevelList)
        writer.name("lotteryDefault")
        intAdapter.toJson(writer, value_.randomLevelIndex)
        writer.name("planList")
        planListAdapter.toJson(writer, value_.planList)
        writer.name("planDefault")
        intAdapter.toJson(writer, value_.planIndex)
        writer.name("goodsType")
        goodsTypeListAdapter.toJson(writer, value_.goodsTypeList)
        writer.name("goodsTypeDefault")
        intAdapter.toJson(writer, value_.goodsTypeIndex)
        writer.endObject()
    }

    /**
     * 37 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 15 for
     * "GoodsConfigInfo" and 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GoodsConfigInfo").append(')') }
}
