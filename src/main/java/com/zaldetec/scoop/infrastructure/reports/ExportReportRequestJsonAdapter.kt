/*
 * Converts ExportReportRequest to and from JSON using the keys "id" and "report_template_id".
 * Reading walks the object once, matches each key by its index in the options table and hands the
 * value to a String adapter. Writing always emits both keys in that order. scoopId is required
 * both ways, while templateId may be null.
 */
package com.zaldetec.scoop.infrastructure.reports

/**
 * ADVERTENCIA: código generado a través de Moshi
 */
class ExportReportRequestJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<com.zaldetec.scoop.infrastructure.reports.ExportReportRequest>() {
    /**
     * selectName returns 0 for "id", 1 for "report_template_id", and -1 for any other key.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("id",
            "report_template_id")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "scoopId")

    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "templateId")

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("ExportReportRequest").append(')') }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.zaldetec.scoop.infrastructure.reports.ExportReportRequest {
        var scoopId: String? = null
        var templateId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for "id" fails here at once, while a missing "id" only fails
                // after the object is closed.
                0 -> scoopId = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("scoopId", "id", reader)
                // A null or absent template leaves templateId null.
                1 -> templateId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"report_template_id":"t"} is read to its end and then throws, because
        // scoopId was never set.
        return com.zaldetec.scoop.infrastructure.reports.ExportReportRequest(
            scoopId = scoopId ?: throw
                    com.squareup.moshi.internal.Util.missingProperty("scoopId", "id", reader),
            templateId = templateId)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.zaldetec.scoop.infrastructure.reports.ExportReportRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.scoopId)
        writer.name("report_template_id")
        // With Moshi's default writer settings, a null template drops this key instead of writing
        // null.
        nullableStringAdapter.toJson(writer, value_.templateId)
        writer.endObject()
    }
}
