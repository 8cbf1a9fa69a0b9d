/*
 * Maps DoLikeData to and from a JSON object with a required integer likeNum and an optional nested
 * taskFinish object. fromJson reads the keys in any order and hands taskFinish to the
 * TaskFinishData adapter obtained from Moshi. It builds the result after endObject, and toJson
 * emits likeNum then taskFinish.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DoLikeDataJsonAdapter(moshi: Moshi) : JsonAdapter<DoLikeData>() {
  val options: JsonReader.Options = JsonReader.Options.of("likeNum", "taskFinish")

  val likeNumAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "likeNum")

  /**
   * The adapter is looked up once from the Moshi instance, so nested parsing follows whatever
   * adapter Moshi holds for TaskFinishData.
   */
  val taskFinishAdapter: JsonAdapter<TaskFinishData> = moshi.adapter(TaskFinishData::class.java,
      emptySet(), "taskFinish")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DoLikeData").append(')') }

  override fun fromJson(reader: JsonReader): DoLikeData {
    var likeNum: Int? = null
    var taskFinish: TaskFinishData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> likeNum = likeNumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likeNum",
            "likeNum", reader)
        // No null check: a JSON null and an absent key both leave taskFinish null, which the
        // constructor accepts.
        1 -> taskFinish = taskFinishAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DoLikeData(
        likeNum = likeNum ?: throw Util.missingProperty("likeNum", "likeNum", reader),
        taskFinish = taskFinish
    )
  }

  override fun toJson(writer: JsonWriter, value: DoLikeData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("likeNum")
    likeNumAdapter.toJson(writer, value.likeNum)
    writer.name("taskFinish")
    // taskFinish is passed on even when null, so the nested adapter decides how a null is written.
    taskFinishAdapter.toJson(writer, value.taskFinish)
    writer.endObject()
  }
}
