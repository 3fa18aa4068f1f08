/*
 * Reads and writes DeviceTokenRequest as a JSON object with device_type and push_token keys,
 * passing each value to Moshi's String adapter. fromJson records which keys appeared in a bit
 * mask. When both keys are present it calls the primary constructor; otherwise it calls the
 * synthetic defaults constructor, and the reflective lookup for that constructor is cached in
 * constructorRef.
 */
package com.zaldetec.scoop.infrastructure.userinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DeviceTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceTokenRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("device_type",
      "push_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceType")

  /**
   * Volatile makes a constructor cached by one thread visible to other threads; two first calls at
   * once may both do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DeviceTokenRequest>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DeviceTokenRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): DeviceTokenRequest {
    var deviceType: String? = null
    var token: String? = null
    // All bits start set. Clearing bit 0 records deviceType and clearing bit 1 records token.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for a key that is present throws instead of falling back to the default.
            deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
                "device_type", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                "push_token", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0 and 1 cleared is 0xfffffffc, so this branch runs only when both locals were
    // assigned, which makes the !! calls succeed.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are present.
      return DeviceTokenRequest(
          deviceType = deviceType!!,
          token = token!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor.
    @Suppress("UNCHECKED_CAST", "RedundantSamConstructor")
    val localConstructor: Constructor<DeviceTokenRequest> = this.constructorRef ?:
        DeviceTokenRequest::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // Set bits in the mask tell the constructor which arguments to replace with defaults. For
    // example, mask 0xfffffffe (only device_type seen) keeps deviceType and sets token to
    // "android".
    return localConstructor.newInstance(
        deviceType,
        token,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeviceTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_type")
    stringAdapter.toJson(writer, value_.deviceType)
    writer.name("push_token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
