/*
 * Reads and writes ComplaintData as a JSON object through Moshi. The constructor asks Moshi once
 * for String, Int and Long adapters, and every field is read or written through them. fromJson
 * matches each key to an index in a fixed name list and keeps each value in a nullable local.
 * After the object closes, it checks that all five fields were present. Unknown keys are skipped,
 * while an explicit null or a missing key throws. toJson always writes all five keys in the same
 * order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ComplaintDataJsonAdapter(moshi: Moshi) : JsonAdapter<ComplaintData>() {

    /**
     * The index of each name here is the branch number in fromJson (complaintId is 0, createTime
     * is 4), so reordering this list sends values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "complaintId", "content", "status",
        "statusName", "createTime"
    )

    /**
     * This one String adapter serves complaintId, content and statusName, even though it is
     * requested under the name complaintId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "complaintId")

    /**
     * javaPrimitiveType gives the primitive int type, so Moshi returns its int adapter; the !!
     * cannot fail for Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "status")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "createTime")

    /**
     * The builder capacity of 35 is exactly the length of "GeneratedJsonAdapter(ComplaintData)":
     * 21 + 13 + 1 characters.
     */
    override fun toString(): String {
        return with(StringBuilder(35)) {
            append("GeneratedJsonAdapter(").append("ComplaintData").append(')')
            toString()
        }
    }

    /**
     * Keys may come in any order. A repeated key overwrites the earlier value, because each branch
     * simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): ComplaintData? {
        var complaintId: String? = null
        var content: String? = null
        var status: Int? = null
        var statusName: String? = null
        var createTime: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                // A JSON null for a non-null field throws the exception built by unexpectedNull
                // instead of being stored.
                0 -> complaintId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("complaintId", "complaintId", reader)

                1 -> content = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)

                2 -> status = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)

                3 -> statusName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("statusName", "statusName", reader)

                4 -> createTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createTime", "createTime", reader)

                -1 -> {
                    // Both the name and its value must be consumed, or the next hasNext/selectName
                    // would read the wrong token.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any field still null here was never in the JSON. For example, an object that lacks
        // createTime throws missingProperty("createTime") even when the other four are valid.
        return ComplaintData(
                complaintId ?: throw Util.missingProperty("complaintId", "complaintId", reader),
                content ?: throw Util.missingProperty("content", "content", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                statusName ?: throw Util.missingProperty("statusName", "statusName", reader),
                createTime ?: throw Util.missingProperty("createTime", "createTime", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ComplaintData?) {
        // Null input is rejected outright; a caller that must write null has to use the nullSafe()
        // wrapper, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the declared order whatever the input order was, and no field is
        // ever omitted.
        writer.beginObject()
        writer.name("complaintId")
        stringAdapter.toJson(writer, value.complaintId)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("statusName")
        stringAdapter.toJson(writer, value.statusName)
        writer.name("createTime")
        longAdapter.toJson(writer, value.createTime)
        writer.endObject()
    }
}
