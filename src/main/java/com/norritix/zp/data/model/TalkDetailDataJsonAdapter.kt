/*
 * Reads and writes TalkDetailData as a JSON object whose only known key, talk, is delegated to the
 * Moshi adapter for Talk. Other keys are skipped, and talk must appear with a non-null value or
 * parsing throws.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TalkDetailDataJsonAdapter(moshi: Moshi) : JsonAdapter<TalkDetailData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("talk")

  private val talkAdapter: JsonAdapter<Talk> = moshi.adapter(Talk::class.java, emptySet(), "talk")

  override fun fromJson(reader: JsonReader): TalkDetailData {
    var talk: Talk? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> talk = talkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("talk", "talk", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TalkDetailData(
        talk ?: throw Util.missingProperty("talk", "talk", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null; callers that need null output wrap the
   * adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: TalkDetailData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("talk")
    talkAdapter.toJson(writer, value.talk)
    writer.endObject()
  }

  /**
   * Capacity 36 is 21 characters of GeneratedJsonAdapter( plus 14 of TalkDetailData plus one
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TalkDetailData").append(')') }
}
