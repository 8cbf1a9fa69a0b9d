/*
 * Converts ChangeRecordData to and from a JSON object with Moshi. The constructor obtains one
 * adapter per property from the given Moshi, so ChangeRecord, LovingHeart and LevelLimit are
 * resolved through that same instance. fromJson reads each key once, matches it by position in
 * options, and stores the value in a nullable local. It checks required values only after the
 * object is closed. toJson writes the five keys in a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChangeRecordDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeRecordData>() {

    /**
     * The position of each name here is the branch number in fromJson: for example, "hasMore"
     * selects 2, and "lvlLimit" selects 4, which fills levelLimit.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("list", "count", "hasMore", "lovingHeart", "lvlLimit")

    private val listAdapter: JsonAdapter<List<ChangeRecord>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChangeRecord::class.java),
            emptySet(), "list")

    /**
     * The boxed Integer type lets a JSON null come back as null, whereas hasMore uses the
     * primitive int type.
     */
    private val countAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    private val hasMoreAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "hasMore")

    private val lovingHeartAdapter: JsonAdapter<LovingHeart> =
        moshi.adapter(LovingHeart::class.java, emptySet(), "lovingHeart")

    private val levelLimitAdapter: JsonAdapter<LevelLimit> =
        moshi.adapter(LevelLimit::class.java, emptySet(), "levelLimit")

    /**
     * If a key appears twice, its later value overwrites the earlier one, because each branch
     * simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): ChangeRecordData {
        var list: List<ChangeRecord>? = null
        var count: Int? = null
        var hasMore: Int? = null
        var lovingHeart: LovingHeart? = null
        var levelLimit: LevelLimit? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> list =
                    listAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list",
                            "list", reader)
                // count has neither a null check nor a missing check, so an absent key and an
                // explicit null both leave it null.
                1 -> count =
                    countAdapter.fromJson(reader)
                2 -> hasMore =
                    hasMoreAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasMore",
                            "hasMore", reader)
                3 -> lovingHeart =
                    lovingHeartAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lovingHeart",
                            "lovingHeart", reader)
                4 -> levelLimit =
                    levelLimitAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("levelLimit",
                            "lvlLimit", reader)
                -1 -> {
                    // Returning -1 means the key is not in options; skipping both the name and the
                    // value keeps the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws here; for levelLimit, the error names both the
        // property and the JSON key lvlLimit.
        return ChangeRecordData(
            list = list ?: throw Util.missingProperty("list",
                "list", reader),
            count = count,
            hasMore = hasMore ?: throw Util.missingProperty("hasMore",
                "hasMore", reader),
            lovingHeart = lovingHeart ?: throw Util.missingProperty("lovingHeart",
                "lovingHeart", reader),
            levelLimit = levelLimit ?: throw Util.missingProperty("levelLimit",
                "lvlLimit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChangeRecordData?) {
        if (value == null) {
            // Null values are rejected; callers that need null output wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.name("count")
        // A null count is passed to the writer unchanged, so whether the key appears depends on
        // the writer's serializeNulls setting.
        countAdapter.toJson(writer, value.count)
        writer.name("hasMore")
        hasMoreAdapter.toJson(writer, value.hasMore)
        writer.name("lovingHeart")
        lovingHeartAdapter.toJson(writer, value.lovingHeart)
        writer.name("lvlLimit")
        levelLimitAdapter.toJson(writer, value.levelLimit)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("ChangeRecordData")
                .append(')')
        }

}
