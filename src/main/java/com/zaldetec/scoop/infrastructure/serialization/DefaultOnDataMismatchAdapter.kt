/*
 * Wraps another Moshi adapter so that a value whose JSON shape does not match gives a fixed
 * default instead of failing the whole parse. newFactory registers the wrapper for one exact type,
 * and fromJson reads through a copy of the reader.
 */
package com.zaldetec.scoop.infrastructure.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

internal class DefaultOnDataMismatchAdapter<T>(
    private val delegate: JsonAdapter<T>,
    private val defaultValue: T? = null
    ) : JsonAdapter<T>() {
    override fun fromJson(reader: JsonReader): T? {
        // Make a copy of the reader to avoid partially consuming values just in case delegate's fromJson fails.
        val peekedReader = reader.peekJson()
        // Only JsonDataException is replaced by the default; other errors still propagate once the
        // copy is closed.
        val result = try {
            delegate.fromJson(peekedReader)
        } catch (e: JsonDataException) {
            defaultValue
        } finally {
            peekedReader.close()
        }
        // Skipping on the original reader keeps the stream aligned however far the copy got.
        reader.skipValue()
        return result
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        delegate?.toJson(writer, value)
    }

    companion object {
        fun <T> newFactory(type: Type, defaultValue: T?): Factory {
            return object: Factory {
                override fun create(requestedType: Type,
                                    annotations: Set<out Annotation>,
                                    moshi: Moshi): JsonAdapter<*>? {
                    if (type != requestedType) return null
                    // nextAdapter consults only the factories after this one, so the wrapper never
                    // finds itself again and recurses.
                    val delegate = moshi.nextAdapter<Any>(this, type, annotations)
                    return DefaultOnDataMismatchAdapter(delegate, defaultValue)
                }
            }
        }
    }
}
