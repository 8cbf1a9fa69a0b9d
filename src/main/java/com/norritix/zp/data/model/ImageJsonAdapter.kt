/*
 * Converts Image to and from a JSON object whose keys match the property names: fileUrl,
 * orientation, width and height. fromJson accepts the keys in any order and builds the Image only
 * after the object ends, so all four keys must be present and non-null. toJson writes the four
 * keys in a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {

  /**
   * selectName returns 0 to 3 in this order, matching the numbered branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("fileUrl", "orientation", "width", "height")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fileUrl")

  /**
   * This single Int adapter serves orientation, width and height. The "orientation" argument is
   * only the name given to Moshi when the adapter is created.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "orientation")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Image").append(')')
  }

  override fun fromJson(reader: JsonReader): Image {
    var fileUrl: String? = null
    var orientation: Int? = null
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value wins, because each branch just reassigns its
      // local.
      when (reader.selectName(options)) {
        0 -> fileUrl = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("fileUrl", "fileUrl", reader)
        1 -> orientation = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("orientation", "orientation", reader)
        // A JSON null for width throws unexpectedNull right away. An absent width is instead
        // reported as missingProperty after endObject.
        2 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        3 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"fileUrl":"a","width":1,"height":2} reaches this point with orientation still
    // null, so it throws missingProperty for orientation.
    return Image(
        fileUrl = fileUrl ?: throw Util.missingProperty("fileUrl", "fileUrl", reader),
        orientation = orientation ?: throw Util.missingProperty("orientation", "orientation",
            reader),
        width = width ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Image?) {
    // The Image argument must be non-null; wrap this adapter with nullSafe to write nullable
    // values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fileUrl")
    stringAdapter.toJson(writer, value.fileUrl)
    writer.name("orientation")
    intAdapter.toJson(writer, value.orientation)
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.endObject()
  }
}
