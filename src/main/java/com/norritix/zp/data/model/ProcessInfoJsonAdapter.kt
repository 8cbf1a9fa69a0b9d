/*
 * Converts ProcessInfo to and from a JSON object with two required string keys, name and step. One
 * string adapter fetched from Moshi serves both fields. fromJson rejects a null value as soon as
 * it is read, but an absent key only after the object closes. toJson writes name then step.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class ProcessInfo(
 *   val name: kotlin.String,
 *   val step: kotlin.String
 * )
 * ```
 */
class ProcessInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProcessInfo>() {
    /**
     * Index 0 is name and 1 is step, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "step")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun toString(): String = "GeneratedJsonAdapter(ProcessInfo)"

    /**
     * E.g. {"step":"b","name":"a"} gives ProcessInfo("a","b"), {"name":"a"} throws missingProperty
     * for step, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): ProcessInfo {
        var name: String? = null
        var step: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)

                1 -> step = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("step",
                    "step", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the unknown key's whole value so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProcessInfo(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            step = step ?: throw Util.missingProperty("step", "step", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProcessInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("step")
        stringAdapter.toJson(writer, value_.step)
        writer.endObject()
    }
}
