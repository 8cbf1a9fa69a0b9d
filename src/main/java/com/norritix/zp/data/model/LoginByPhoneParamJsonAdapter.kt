/*
 * Converts LoginByPhoneParam to and from JSON with keys "phone", "code" and "secondToken".
 * fromJson collects the values and records in mask0 whether secondToken appeared, then picks a
 * path: the plain constructor when it did, or a reflected constructor that applies the Kotlin
 * default when it did not. That reflected constructor is looked up once and cached in
 * constructorRef. toJson writes all three keys and rejects a null value.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginByPhoneParamJsonAdapter(moshi: Moshi) : JsonAdapter<LoginByPhoneParam>() {

  private val options: JsonReader.Options = JsonReader.Options.of("phone", "code", "secondToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phone")

  private val nullableStringAdapter: JsonAdapter<String?> =
          moshi.adapter(String::class.java, emptySet(), "secondToken")

  /**
   * Volatile makes a constructor cached by one thread visible to others; two threads racing may
   * each look it up and store the same one.
   */
  @Volatile
  private var constructorRef: Constructor<LoginByPhoneParam>? = null

  override fun fromJson(reader: JsonReader): LoginByPhoneParam {
    var phone: String? = null
    var code: String? = null
    var secondToken: String? = null
    // A cleared bit marks a parameter that was read from JSON instead of using its default
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        2 -> {
          secondToken = nullableStringAdapter.fromJson(reader)
          // Bit 2 is secondToken's position in the parameter list; clearing it turns -1 into (1
          // shl 2).inv().
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when bit 2 was cleared, meaning secondToken appeared, even as JSON null, so no
    // default is needed. Bits 0 and 1 are never cleared because phone and code have no defaults.
    if (mask0 == (1 shl 2).inv()) {
      return LoginByPhoneParam(
          phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
          code = code ?: throw Util.missingProperty("code", "code", reader),
          secondToken = secondToken
      )
    } else {
      // Missing optional values go through the synthetic defaults constructor
      val localConstructor: Constructor<LoginByPhoneParam> = this.constructorRef
          ?: LoginByPhoneParam::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Passes the three values, the mask whose set bit 2 tells the constructor to substitute the
      // null default for secondToken, and null for the marker. A missing phone or code still
      // throws before the call.
      return localConstructor.newInstance(
          phone ?: throw Util.missingProperty("phone", "phone", reader),
          code ?: throw Util.missingProperty("code", "code", reader),
          secondToken,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LoginByPhoneParam?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("secondToken")
    nullableStringAdapter.toJson(writer, value.secondToken)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LoginByPhoneParam)"
}
