/*
 * Reads and writes TaskFinishReportParam as a JSON object with the keys taskType, objType and
 * objId. fromJson scans the object once, matching each key by its index in options and collecting
 * values in nullable locals. It builds the object only after endObject; taskType must be present
 * and non-null, while the other two may be absent or null. toJson writes the keys in a fixed
 * order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaskFinishReportParamJsonAdapter(
        moshi: Moshi
        ) : JsonAdapter<TaskFinishReportParam>() {

        private val options: JsonReader.Options = JsonReader.Options.of(
            "taskType", "objType", "objId")

        private val taskTypeAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "taskType")

        /**
         * Int::class.javaObjectType asks Moshi for the boxed Integer type, so objType can come
         * back as null. The primitive int type would not allow null.
         */
        private val objTypeAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "objType")

        private val objIdAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "objId")

        override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("TaskFinishReportParam").append(')')
        }

        override fun fromJson(reader: JsonReader): TaskFinishReportParam {
            var taskType: String? = null
            var objType: Int? = null
            var objId: String? = null

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    // An explicit JSON null for taskType fails here at once with unexpectedNull,
                    // which names the property and the reader's path.
                    0 -> taskType = taskTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("taskType", "taskType", reader)
                    1 -> objType = objTypeAdapter.fromJson(reader)
                    2 -> objId = objIdAdapter.fromJson(reader)
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            return TaskFinishReportParam(
                taskType = taskType ?: throw Util.missingProperty("taskType", "taskType", reader),
                objType = objType,
                objId = objId
            )
        }

        override fun toJson(writer: JsonWriter,
            value_: TaskFinishReportParam?) {
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("taskType")
            taskTypeAdapter.toJson(writer, value_.taskType)
            writer.name("objType")
            // For a null objType or objId, Moshi's JsonWriter drops the pending key unless
            // serializeNulls is enabled.
            objTypeAdapter.toJson(writer, value_.objType)
            writer.name("objId")
            objIdAdapter.toJson(writer, value_.objId)
            writer.endObject()
        }
    }
