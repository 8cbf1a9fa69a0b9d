/*
 * Converts AppealDetailData to and from a JSON object with Moshi, one field at a time. fromJson
 * reads each name once and matches it against the options table by index. It passes the value to
 * one of four shared adapters and keeps the result in a nullable local. Only after the object
 * closes does it check that every required field arrived, and then it builds the instance. toJson
 * writes all thirteen names in a fixed order. Only appealId may be null or absent; any other field
 * that is null or missing makes reading fail with a JsonDataException that names the field.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppealDetailDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppealDetailData>() {

    /**
     * The positions in this table are the branch numbers in fromJson: appealId is 0 and
     * punishStatus is 12. Adding, removing or reordering a name here must be matched in the when
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appealId", "appealReason",
        "createTime", "status", "statusName", "updateTime", "handleDetail", "punishType",
        "punishTypeName", "punishReason", "punishStart", "punishEnd", "punishStatus")

    /**
     * Used only for appealId, the one field that may be read or written as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "appealId")

    /**
     * One instance serves every required String field; the caller turns any null it yields into an
     * unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "appealReason")

    /**
     * Shared by createTime, updateTime, punishStart and punishEnd.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "createTime")

    /**
     * Shared by status and punishStatus.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "status")

    /**
     * Reads one object. If a key appears twice, the last value wins, because each branch simply
     * reassigns its local.
     */
    override fun fromJson(reader: JsonReader): AppealDetailData {
        // Every local starts as null, so after the loop a null marks a field that never appeared.
        var appealId: String? = null
        var appealReason: String? = null
        var createTime: Long? = null
        var status: Int? = null
        var statusName: String? = null
        var updateTime: Long? = null
        var handleDetail: String? = null
        var punishType: String? = null
        var punishTypeName: String? = null
        var punishReason: String? = null
        var punishStart: Long? = null
        var punishEnd: Long? = null
        var punishStatus: Int? = null
        // Fails unless the next token opens an object.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a known name and returns its position in options. For an unknown
            // name it returns -1 without consuming it, which is why the -1 branch calls skipName
            // first.
            when (reader.selectName(options)) {
                // A JSON null here is accepted and leaves appealId null, the same as an absent
                // key.
                0 -> appealId = nullableStringAdapter.fromJson(reader)
                1 -> appealReason = stringAdapter.fromJson(reader) ?: throw unexpectedNull("appealReason",
                    "appealReason", reader)
                2 -> createTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("createTime",
                    "createTime", reader)
                3 -> status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
                    reader)
                4 -> statusName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("statusName",
                    "statusName", reader)
                5 -> updateTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("updateTime",
                    "updateTime", reader)
                6 -> handleDetail = stringAdapter.fromJson(reader) ?: throw unexpectedNull("handleDetail",
                    "handleDetail", reader)
                7 -> punishType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("punishType",
                    "punishType", reader)
                8 -> punishTypeName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("punishTypeName",
                    "punishTypeName", reader)
                9 -> punishReason = stringAdapter.fromJson(reader) ?: throw unexpectedNull("punishReason",
                    "punishReason", reader)
                10 -> punishStart = longAdapter.fromJson(reader) ?: throw unexpectedNull("punishStart",
                    "punishStart", reader)
                11 -> punishEnd = longAdapter.fromJson(reader) ?: throw unexpectedNull("punishEnd",
                    "punishEnd", reader)
                12 -> punishStatus = intAdapter.fromJson(reader) ?: throw unexpectedNull("punishStatus",
                    "punishStatus", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader on the next name, so an unknown
                    // key holding a nested object or array is passed over whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in constructor order, so when several are absent the error
        // names the first one listed, for example appealReason before createTime. appealId is
        // passed through unchecked.
        return AppealDetailData(
            appealId = appealId,
            appealReason = appealReason ?: throw missingProperty("appealReason", "appealReason", reader),
            createTime = createTime ?: throw missingProperty("createTime", "createTime", reader),
            status = status ?: throw missingProperty("status", "status", reader),
            statusName = statusName ?: throw missingProperty("statusName", "statusName", reader),
            updateTime = updateTime ?: throw missingProperty("updateTime", "updateTime", reader),
            handleDetail = handleDetail ?: throw missingProperty("handleDetail", "handleDetail", reader),
            punishType = punishType ?: throw missingProperty("punishType", "punishType", reader),
            punishTypeName = punishTypeName ?: throw missingProperty("punishTypeName", "punishTypeName", reader),
            punishReason = punishReason ?: throw missingProperty("punishReason", "punishReason", reader),
            punishStart = punishStart ?: throw missingProperty("punishStart", "punishStart", reader),
            punishEnd = punishEnd ?: throw missingProperty("punishEnd", "punishEnd", reader),
            punishStatus = punishStatus ?: throw missingProperty("punishStatus", "punishStatus", reader)
        )
    }

    /**
     * Writes the thirteen names in the order of the options table, whatever order was seen when
     * reading.
     */
    override fun toJson(writer: JsonWriter, value_: AppealDetailData?) {
        // A null value is rejected here; wrapping this adapter with nullSafe() writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appealId")
        nullableStringAdapter.toJson(writer, value_.appealId)
        writer.name("appealReason")
        stringAdapter.toJson(writer, value_.appealReason)
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("statusName")
        stringAdapter.toJson(writer, value_.statusName)
        writer.name("updateTime")
        longAdapter.toJson(writer, value_.updateTime)
        writer.name("handleDetail")
        stringAdapter.toJson(writer, value_.handleDetail)
        writer.name("punishType")
        stringAdapter.toJson(writer, value_.punishType)
        writer.name("punishTypeName")
        stringAdapter.toJson(writer, value_.punishTypeName)
        writer.name("punishReason")
        stringAdapter.toJson(writer, value_.punishReason)
        writer.name("punishStart")
        longAdapter.toJson(writer, value_.punishStart)
        writer.name("punishEnd")
        longAdapter.toJson(writer, value_.punishEnd)
        writer.name("punishStatus")
        intAdapter.toJson(writer, value_.punishStatus)
        writer.endObject()
    }

    /**
     * The capacity 38 is the exact length: 21 characters for "GeneratedJsonAdapter(", 16 for
     * "AppealDetailData" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AppealDetailData").append(')')
    }
}
