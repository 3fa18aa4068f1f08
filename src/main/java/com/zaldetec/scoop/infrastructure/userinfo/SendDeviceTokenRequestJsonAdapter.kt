/*
 * Converts SendDeviceTokenRequest to and from JSON with the keys "pushToken" and "device". When
 * reading, it records in a bit mask whether "device" appeared, so that a missing one falls back to
 * the Kotlin default built from the token. If every field was read, the ordinary constructor is
 * used. Otherwise it reflectively calls the declared constructor that takes the values, an Int
 * mask and a DefaultConstructorMarker, which fills in defaults for masked parameters. Writing
 * always emits both keys.
 */
package com.zaldetec.scoop.infrastructure.userinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SendDeviceTokenRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<SendDeviceTokenRequest>() {
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SendDeviceTokenRequest").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<SendDeviceTokenRequest>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("pushToken", "device")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "pushToken")

    private val deviceTokenRequestAdapter: JsonAdapter<DeviceTokenRequest> =
            moshi.adapter<DeviceTokenRequest>(DeviceTokenRequest::class.java, emptySet(),
            "device")

    override fun fromJson(reader: JsonReader): SendDeviceTokenRequest {
        var pushToken: String? = null
        var device: DeviceTokenRequest? = null
        // Each bit stands for a constructor parameter in order, and a set bit means "use its
        // default". Starting at -1 marks all parameters as defaulted until they are read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pushToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pushToken", "pushToken", reader)
                1 -> {
                    device = deviceTokenRequestAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("device", "device", reader)
                    // Marks "device" as present so its default is not used.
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
        // Only bit 1 cleared means "device" was read, so no default is needed. For example,
        // {"pushToken":"a","device":{...}} leaves mask0 at -3 and takes this branch. The cast
        // holds because a null device has already thrown.
        return if (mask0 == 0xfffffffd.toInt()) {
            SendDeviceTokenRequest(
                    pushToken = pushToken ?: throw Util.missingProperty("pushToken", "pushToken",
                    reader),
                    device = device as DeviceTokenRequest
            )
        } else {
            // Here "device" was absent and is passed as null, with bit 1 still set, so
            // {"pushToken":"a"} builds device = DeviceTokenRequest(token = "a"). Bit 0 stays set
            // for pushToken, which has no default, so only the null check supplies its value.
            val constructor: Constructor<SendDeviceTokenRequest> =
                    this.constructorRef ?: SendDeviceTokenRequest::class.java.getDeclaredConstructor(String::class.java,
                    DeviceTokenRequest::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            constructor.newInstance(
                    pushToken ?: throw Util.missingProperty("pushToken", "pushToken", reader),
                    device,
                    mask0,
                    /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SendDeviceTokenRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pushToken")
        stringAdapter.toJson(writer, value_.pushToken)
        writer.name("device")
        // Writes the device object as held, so an instance built with the default still sends its
        // "device" key.
        deviceTokenRequestAdapter.toJson(writer, value_.device)
        writer.endObject()
    }
}
