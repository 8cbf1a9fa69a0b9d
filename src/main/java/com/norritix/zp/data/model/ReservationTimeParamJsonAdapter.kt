/*
 * Converts ReservationTimeParam to and from a JSON object with the keys expressType and plan.
 * Reading walks the object once and matches each key against a fixed option table. It keeps the
 * latest value seen for each key, and both fields must be present and non-null or parsing fails.
 * Writing a non-null value emits both keys in a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReservationTimeParamJsonAdapter(moshi: Moshi) : JsonAdapter<ReservationTimeParam>() {

    /**
     * The when branches in fromJson rely on this order: selectName returns 0 for expressType and 1
     * for plan.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "expressType",
        "plan"
    )

    private val expressTypeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "expressType"
    )

    private val planAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet<Annotation>(),
        "plan"
    )

    override fun fromJson(reader: JsonReader): ReservationTimeParam {
        var expressType: String? = null
        // Nullable holders tell a key never seen apart from one that was read; a repeated key
        // simply overwrites the earlier value.
        var plan: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    expressType = expressTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expressType",
                        "expressType",
                        reader
                    )
                }
                1 -> {
                    plan = planAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "plan",
                        "plan",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Extra keys are consumed with their values and ignored, so added server
                    // fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object fails here with a missing-property error, which differs
        // from the explicit-null error raised inside the loop.
        return ReservationTimeParam(
            expressType = expressType ?: throw Util.missingProperty(
                "expressType",
                "expressType",
                reader
            ),
            plan = plan ?: throw Util.missingProperty("plan", "plan", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReservationTimeParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expressType")
        expressTypeAdapter.toJson(writer, value.expressType)
        writer.name("plan")
        planAdapter.toJson(writer, value.plan)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(")
            append("ReservationTimeParam")
            append(')')
        }
}
