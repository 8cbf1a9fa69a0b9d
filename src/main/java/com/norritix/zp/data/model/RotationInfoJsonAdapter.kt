/*
 * Converts RotationInfo objects to and from JSON with Moshi. The constructor looks up one delegate
 * adapter per value type and a table of the six known key names. fromJson reads the object key by
 * key, sends each value to its delegate by the key's index in that table, and then checks that
 * every required field was present. toJson writes the same six keys in a fixed order. Only joinNum
 * may be missing or null.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class RotationInfoJsonAdapter : JsonAdapter<RotationInfo> {
    /**
     * Key table for selectName. The order of the names sets the index that each when branch in
     * fromJson matches, so reordering them means renumbering those branches.
     */
    val options: JsonReader.Options
    val rotationTimeAdapter: JsonAdapter<Long>
    val rotationNumAdapter: JsonAdapter<Int>
    val rotationListAdapter: JsonAdapter<List<RotationUser>>
    val joinNumAdapter: JsonAdapter<Int?>

    constructor(moshi: Moshi) : super() {
        this.options = JsonReader.Options.of("rotationTime", "rotationNum", "rotationList", "rotationStatus", "selfStatus", "joinNum")
        val commonAnnotations = emptySet<Annotation>()
        this.rotationTimeAdapter = moshi.adapter(Long::class.java, commonAnnotations, "rotationTime")
        this.rotationNumAdapter = moshi.adapter(Int::class.java, commonAnnotations, "rotationNum")
        // The list delegate is resolved for the parameterized type List<RotationUser>, so Moshi
        // reads and writes each element with its adapter for RotationUser.
        this.rotationListAdapter = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RotationUser::class.java
            ), commonAnnotations, "rotationList"
        )
        // javaObjectType asks for the boxed Integer type. The delegate is therefore typed Int?,
        // unlike the primitive int delegate used for rotationNum.
        this.joinNumAdapter = moshi.adapter(
            Int::class.javaObjectType, commonAnnotations, "joinNum"
        )
    }

    override fun fromJson(reader: JsonReader): RotationInfo? {
        // Every field starts as null, so after the loop null means the key never appeared. A key
        // repeated in the input overwrites its earlier value.
        var rotationTime: Long? = null
        var rotationNum: Int? = null
        var rotationList: List<RotationUser>? = null
        var rotationStatus: Int? = null
        var selfStatus: Int? = null
        var joinNum: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(this.options)) {
                // Unknown property: skip it
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    rotationTime = this.rotationTimeAdapter.fromJson(reader)
                    if (rotationTime == null) {
                        // An explicit null for a required field fails here, while the value is
                        // being read, and the error names the field.
                        throw Util.unexpectedNull("rotationTime", "rotationTime", reader)
                    }
                }

                1 -> {
                    rotationNum = this.rotationNumAdapter.fromJson(reader)
                    if (rotationNum == null) {
                        throw Util.unexpectedNull("rotationNum", "rotationNum", reader)
                    }
                }

                2 -> {
                    rotationList = this.rotationListAdapter.fromJson(reader)
                    if (rotationList == null) {
                        throw Util.unexpectedNull("rotationList", "rotationList", reader)
                    }
                }

                3 -> {
                    // rotationStatus and selfStatus reuse the Int delegate built for rotationNum.
                    rotationStatus = this.rotationNumAdapter.fromJson(reader)
                    if (rotationStatus == null) {
                        throw Util.unexpectedNull("rotationStatus", "rotationStatus", reader)
                    }
                }

                4 -> {
                    selfStatus = this.rotationNumAdapter.fromJson(reader)
                    if (selfStatus == null) {
                        throw Util.unexpectedNull("selfStatus", "selfStatus", reader)
                    }
                }

                5 -> {
                    // There is no null check here: an explicit null and a missing key both leave
                    // joinNum null.
                    joinNum = this.joinNumAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // The required-field checks run after endObject, in declaration order. If both
        // rotationTime and rotationNum are missing, the error names rotationTime.
        if (rotationTime == null) {
            throw Util.missingProperty("rotationTime", "rotationTime", reader)
        }
        val rotationTimeValue = rotationTime

        if (rotationNum == null) {
            throw Util.missingProperty("rotationNum", "rotationNum", reader)
        }
        val rotationNumValue = rotationNum

        if (rotationList == null) {
            throw Util.missingProperty("rotationList", "rotationList", reader)
        }
        val rotationListValue = rotationList

        if (rotationStatus == null) {
            throw Util.missingProperty("rotationStatus", "rotationStatus", reader)
        }
        val rotationStatusValue = rotationStatus

        if (selfStatus == null) {
            throw Util.missingProperty("selfStatus", "selfStatus", reader)
        }
        val selfStatusValue = selfStatus

        val joinNumValue = joinNum
        return RotationInfo(
            rotationTime = rotationTimeValue,
            rotationNum = rotationNumValue,
            rotationList = rotationListValue,
            rotationStatus = rotationStatusValue,
            selfStatus = selfStatusValue,
            joinNum = joinNumValue
        )
    }

    override fun toJson(writer: JsonWriter, value: RotationInfo?) {
        // A null value is rejected. Callers that need to write nullable RotationInfo must wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rotationTime")
        this.rotationTimeAdapter.toJson(writer, value.rotationTime)
        writer.name("rotationNum")
        this.rotationNumAdapter.toJson(writer, value.rotationNum)
        writer.name("rotationList")
        this.rotationListAdapter.toJson(writer, value.rotationList)
        writer.name("rotationStatus")
        this.rotationNumAdapter.toJson(writer, value.rotationStatus)
        writer.name("selfStatus")
        this.rotationNumAdapter.toJson(writer, value.selfStatus)
        writer.name("joinNum")
        this.joinNumAdapter.toJson(writer, value.joinNum)
        writer.endObject()
    }

    /**
     * The capacity of 34 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 12
     * for "RotationInfo" and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("RotationInfo").append(')')
        }
    }
}
