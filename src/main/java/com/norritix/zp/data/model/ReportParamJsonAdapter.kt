/*
 * Reads and writes ReportParam as a JSON object with the keys objType, objId and reportType.
 * fromJson collects each recognised key into a nullable local and skips all others. It builds the
 * result only after all three keys have been seen with non-null values. toJson writes the three
 * keys in that fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * ReportParam的JsonAdapter
 */
class ReportParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportParam>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "objType",
        "objId",
        "reportType"
    )

    /**
     * objType goes through Moshi's Int adapter, so a JSON number with a fraction such as 1.5 fails
     * to read rather than being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "objType"
    )

    /**
     * Shared by objId and reportType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "objId"
    )

    override fun toJson(writer: JsonWriter, value: ReportParam?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("objType")
        intAdapter.toJson(writer, value.objType)
        writer.name("objId")
        stringAdapter.toJson(writer, value.objId)
        writer.name("reportType")
        stringAdapter.toJson(writer, value.reportType)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ReportParam? {
        var objType: Int? = null
        var objId: String? = null
        var reportType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The elvis throw turns an explicit null into an error at this key, separate
                    // from the missing-key check after the loop.
                    objType = intAdapter.fromJson(reader) ?: throw unexpectedNull("objType", "objType", reader)
                }
                1 -> {
                    objId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("objId", "objId", reader)
                }
                2 -> {
                    reportType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("reportType", "reportType", reader)
                }
                -1 -> {
                    // Unknown keys are consumed whole, so extra fields in the input don't stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} fails here, on objType first.
        if (objType == null) {
            throw missingProperty("objType", "objType", reader)
        }
        if (objId == null) {
            throw missingProperty("objId", "objId", reader)
        }
        if (reportType == null) {
            throw missingProperty("reportType", "reportType", reader)
        }
        return ReportParam(objType, objId, reportType)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReportParam)"
    }

}
