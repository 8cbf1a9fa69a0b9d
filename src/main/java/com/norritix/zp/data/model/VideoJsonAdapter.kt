/*
 * Converts Video objects to and from JSON with Moshi. fromJson matches each name against the
 * options table and decodes its value with the String, Int or Long adapter, building the Video
 * only after the closing brace. toJson writes the six names back in the same order. Every property
 * must be present and non-null.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoJsonAdapter (
  moshi: Moshi
) : JsonAdapter<Video>() {
  /**
   * The index of each name here is what selectName returns, so "gifUrl" maps to branch 0 and
   * "duration" to branch 5; changing the order breaks the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gifUrl",
      "fileUrl", "coverUrl", "orientation", "size", "duration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "gifUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "orientation")

  /**
   * Only duration needs a Long adapter; orientation and size share the Int one.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "duration")

  /**
   * Locals start null so that null after the loop means the name was absent, and a repeated name
   * keeps its last value. For example, {"gifUrl":"a","fileUrl":"b"} leaves coverUrl null, so the
   * constructor call fails with a missing-property error for coverUrl.
   */
  override fun fromJson(reader: JsonReader): Video {
    var gifUrl: String? = null
    var fileUrl: String? = null
    var coverUrl: String? = null
    var orientation: Int? = null
    var size: Int? = null
    var duration: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> gifUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gifUrl", "gifUrl",
            reader)

        1 -> fileUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileUrl",
            "fileUrl", reader)

        2 -> coverUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverUrl",
            "coverUrl", reader)

        3 -> orientation = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orientation",
            "orientation", reader)

        4 -> size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
        5 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Video(
        gifUrl = gifUrl ?: throw Util.missingProperty("gifUrl", "gifUrl", reader),
        fileUrl = fileUrl ?: throw Util.missingProperty("fileUrl", "fileUrl", reader),
        coverUrl = coverUrl ?: throw Util.missingProperty("coverUrl", "coverUrl", reader),
        orientation = orientation ?: throw Util.missingProperty("orientation", "orientation",
            reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader))
  }

  /**
   * A null Video is rejected, so a caller that must write null has to wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Video?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gifUrl")
    stringAdapter.toJson(writer, value.gifUrl)
    writer.name("fileUrl")
    stringAdapter.toJson(writer, value.fileUrl)
    writer.name("coverUrl")
    stringAdapter.toJson(writer, value.coverUrl)
    writer.name("orientation")
    intAdapter.toJson(writer, value.orientation)
    writer.name("size")
    intAdapter.toJson(writer, value.size)
    writer.name("duration")
    longAdapter.toJson(writer, value.duration)
    writer.endObject()
  }

  /**
   * Capacity 27 equals the result length: 21 prefix characters, 5 for "Video" and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("Video").append(')')
  }
}
