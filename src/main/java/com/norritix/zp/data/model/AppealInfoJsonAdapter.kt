/*
 * Reads and writes AppealInfo as a JSON object of eleven keys with Moshi. fromJson matches each
 * name to its index in the options table and decodes the value with one of three shared adapters,
 * for String, Long or Int. It holds each value in a nullable local until the object closes, then
 * builds the instance. Every field is required: a JSON null throws during the loop and an absent
 * key throws after it, and each error names the field. Unknown keys are skipped whole, and toJson
 * writes all eleven names in the options order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppealInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppealInfo>() {

    /**
     * The positions here are the branch numbers in fromJson, from appealId at 0 to punishStatus at
     * 10; any change to this list must be mirrored in the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appealId", "appealReason",
        "createTime", "status", "statusName", "punishType", "punishTypeName", "punishReason",
        "punishStart", "punishEnd", "punishStatus")

    /**
     * Serves all six String fields, appealId included, since none of them may be null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "appealId")

    /**
     * Serves createTime, punishStart and punishEnd.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "createTime")

    /**
     * Serves status and punishStatus.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "status")

    /**
     * A repeated key overwrites the earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): AppealInfo {
        // A null in each local means its key has not been seen yet.
        var appealId: String? = null
        var appealReason: String? = null
        var createTime: Long? = null
        var status: Int? = null
        var statusName: String? = null
        var punishType: String? = null
        var punishTypeName: String? = null
        var punishReason: String? = null
        var punishStart: Long? = null
        var punishEnd: Long? = null
        var punishStatus: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 without consuming a name it does not recognize, so the -1
            // branch must skip the name before the value.
            when (reader.selectName(options)) {
                // Unlike AppealDetailDataJsonAdapter, this adapter rejects a null appealId.
                0 -> appealId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("appealId",
                    "appealId", reader)

                1 -> appealReason = stringAdapter.fromJson(reader) ?: throw unexpectedNull("appealReason",
                    "appealReason", reader)

                2 -> createTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("createTime",
                    "createTime", reader)

                3 -> status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
                    reader)

                4 -> statusName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("statusName",
                    "statusName", reader)

                5 -> punishType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("punishType",
                    "punishType", reader)

                6 -> punishTypeName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("punishTypeName",
                    "punishTypeName", reader)

                7 -> punishReason = stringAdapter.fromJson(reader) ?: throw unexpectedNull("punishReason",
                    "punishReason", reader)

                8 -> punishStart = longAdapter.fromJson(reader) ?: throw unexpectedNull("punishStart",
                    "punishStart", reader)

                9 -> punishEnd = longAdapter.fromJson(reader) ?: throw unexpectedNull("punishEnd",
                    "punishEnd", reader)

                10 -> punishStatus = intAdapter.fromJson(reader) ?: throw unexpectedNull("punishStatus",
                    "punishStatus", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name, even when the
                    // value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in constructor argument order. For {"appealId":"a"} alone, appealReason is
        // the first null checked, so the error names appealReason.
        return AppealInfo(
            appealId = appealId ?: throw missingProperty("appealId", "appealId", reader),
            appealReason = appealReason ?: throw missingProperty("appealReason", "appealReason", reader),
            createTime = createTime ?: throw missingProperty("createTime", "createTime", reader),
            status = status ?: throw missingProperty("status", "status", reader),
            statusName = statusName ?: throw missingProperty("statusName", "statusName", reader),
            punishType = punishType ?: throw missingProperty("punishType", "punishType", reader),
            punishTypeName = punishTypeName ?: throw missingProperty("punishTypeName", "punishTypeName", reader),
            punishReason = punishReason ?: throw missingProperty("punishReason", "punishReason", reader),
            punishStart = punishStart ?: throw missingProperty("punishStart", "punishStart", reader),
            punishEnd = punishEnd ?: throw missingProperty("punishEnd", "punishEnd", reader),
            punishStatus = punishStatus ?: throw missingProperty("punishStatus", "punishStatus", reader)
        )
    }

    /**
     * Writes the same eleven names in the options order, each value through its matching shared
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: AppealInfo?) {
        // Null input is rejected here; a nullSafe() wrapper writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appealId")
        stringAdapter.toJson(writer, value_.appealId)
        writer.name("appealReason")
        stringAdapter.toJson(writer, value_.appealReason)
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("statusName")
        stringAdapter.toJson(writer, value_.statusName)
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
     * 32 is the exact length: 21 characters of prefix, 10 of "AppealInfo" and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AppealInfo").append(')')
    }
}
