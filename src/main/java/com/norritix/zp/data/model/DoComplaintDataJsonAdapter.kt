/*
 * Reads and writes DoComplaintData as a JSON object with one required string, feedbackId. fromJson
 * keeps the value in a nullable local while it scans the keys, and builds the object only after
 * endObject. A null or absent feedbackId makes the parse fail.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DoComplaintDataJsonAdapter(moshi: Moshi) : JsonAdapter<DoComplaintData>() {
  /**
   * Key order here fixes the indexes that selectName returns: feedbackId is 0, and any other name
   * gives -1.
   */
  val options: JsonReader.Options = JsonReader.Options.of("feedbackId")

  val feedbackIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "feedbackId")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DoComplaintData").append(')') }

  override fun fromJson(reader: JsonReader): DoComplaintData {
    var feedbackId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull; a repeated feedbackId key overwrites the
        // earlier value.
        0 -> feedbackId = feedbackIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedbackId",
            "feedbackId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key check happens only here, so {} fails with missingProperty rather than
    // unexpectedNull.
    return DoComplaintData(
        feedbackId = feedbackId ?: throw Util.missingProperty("feedbackId", "feedbackId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DoComplaintData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feedbackId")
    feedbackIdAdapter.toJson(writer, value.feedbackId)
    writer.endObject()
  }
}
