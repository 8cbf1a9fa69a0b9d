/*
 * Converts Reward to and from a JSON object whose rewardUnit and rewardNum keys both hold required
 * integers. Reading accepts the keys in any order and skips unknown ones, and a repeated key
 * overwrites the earlier value. A null value or an absent key makes parsing fail. Writing emits
 * rewardUnit, then rewardNum.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RewardJsonAdapter(moshi: Moshi) : JsonAdapter<Reward>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "rewardUnit",
        "rewardNum"
    )

    /**
     * Both fields are Int, so this one adapter reads and writes each of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet<Annotation>(),
        "rewardUnit"
    )

    override fun fromJson(reader: JsonReader): Reward {
        var rewardUnit: Int? = null
        var rewardNum: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null decoded value fails at once, naming rewardUnit as both the property
                    // and the JSON key.
                    rewardUnit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rewardUnit",
                        "rewardUnit",
                        reader
                    )
                }
                1 -> {
                    rewardNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rewardNum",
                        "rewardNum",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checking only after endObject lets keys arrive in any order; for {"rewardNum":3} this
        // throws a missing-property error for rewardUnit.
        return Reward(
            rewardUnit = rewardUnit ?: throw Util.missingProperty(
                "rewardUnit",
                "rewardUnit",
                reader
            ),
            rewardNum = rewardNum ?: throw Util.missingProperty(
                "rewardNum",
                "rewardNum",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: Reward?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rewardUnit")
        intAdapter.toJson(writer, value.rewardUnit)
        writer.name("rewardNum")
        intAdapter.toJson(writer, value.rewardNum)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(28) {
            append("GeneratedJsonAdapter(")
            append("Reward")
            append(')')
        }
}
