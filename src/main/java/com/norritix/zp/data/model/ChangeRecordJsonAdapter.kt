/*
 * Converts ChangeRecord to and from a JSON object with Moshi. fromJson reads the keys in any
 * order, matches each against options, and delegates to one of four shared value adapters. Every
 * value lands in a nullable local that is checked after the object closes. All six properties are
 * required and non-null, so both an explicit JSON null and a missing key throw. toJson writes the
 * keys back in declaration order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeRecordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeRecord>() {

    /**
     * The index of each name matches its branch in fromJson; for example, "content" is 3 and
     * "createTime" is 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id",
            "userId",
            "changeType",
            "content",
            "change",
            "createTime")

    /**
     * This single String adapter is reused for id, userId and content.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Because it uses the primitive int type, a JSON null cannot become a changeType value; the
     * null branch below reports it instead.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "changeType")

    private val changeAdapter: JsonAdapter<Change> =
        moshi.adapter(Change::class.java, emptySet(), "change")

    /**
     * createTime is read as a JSON number into a Long, so values beyond the Int range still fit.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "createTime")

    override fun fromJson(reader: JsonReader): ChangeRecord {
        var id: String? = null
        var userId: String? = null
        var changeType: Int? = null
        var content: String? = null
        var change: Change? = null
        var createTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch throws on an explicit JSON null, which reports the offending key at
                // its place in the input.
                0 -> id =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id",
                            "id", reader)
                1 -> userId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId",
                            "userId", reader)
                2 -> changeType =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("changeType",
                            "changeType", reader)
                3 -> content =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content",
                            "content", reader)
                4 -> change =
                    changeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("change",
                            "change", reader)
                5 -> createTime =
                    longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createTime",
                            "createTime", reader)
                -1 -> {
                    // Unknown keys are skipped name and value together, so extra server fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point requires all six keys; the first one still null triggers
        // missingProperty, checked in the order shown.
        return ChangeRecord(
            id = id ?: throw Util.missingProperty("id",
                "id", reader),
            userId = userId ?: throw Util.missingProperty("userId",
                "userId", reader),
            changeType = changeType ?: throw Util.missingProperty("changeType",
                "changeType", reader),
            content = content ?: throw Util.missingProperty("content",
                "content", reader),
            change = change ?: throw Util.missingProperty("change",
                "change", reader),
            createTime = createTime ?: throw Util.missingProperty("createTime",
                "createTime", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChangeRecord?) {
        // Null values are rejected; callers that need null output wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("changeType")
        intAdapter.toJson(writer, value.changeType)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("change")
        changeAdapter.toJson(writer, value.change)
        writer.name("createTime")
        longAdapter.toJson(writer, value.createTime)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("ChangeRecord")
                .append(')')
        }

}
