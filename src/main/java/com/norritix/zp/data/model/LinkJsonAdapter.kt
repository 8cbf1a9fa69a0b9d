/*
 * Maps Link to and from a JSON object with keys "url" and "image", both read and written through a
 * single String adapter. fromJson walks the object once, skips unknown keys, and throws if either
 * value is JSON null or never appears. toJson writes url then image and refuses a null Link.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkJsonAdapter(moshi: Moshi) : JsonAdapter<Link>() {

  private val options: JsonReader.Options = JsonReader.Options.of("url", "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "url")

  override fun fromJson(reader: JsonReader): Link {
    var url: String? = null
    var image: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once, whereas a key that never appears fails only when the
        // Link is built below.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Link(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Link?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Link)"
}
