/*
 * Retrofit endpoints for listing report templates and exporting a Scoop to PDF; the export calls
 * finish without a response body, and templates arrive as an untyped map.
 */
package com.zaldetec.scoop.infrastructure.reports

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ReportsApi {
    @GET("api/report_templates")
    fun legacyLoadTemplates(
        @Query(value = "app_id") appId: String
    ): Single<Map<String, Any>>

    /**
     * The Scoop id travels both in the path and, as "id", in the body.
     */
    @POST("api/scoops_pdf_export/{scoopId}/simple")
    fun simpleReportExport(
        @Path("scoopId") scoopId: String,
        @Body request: ExportReportRequest
    ): Completable

    @POST("api/scoops_pdf_export/{scoopId}/from_template")
    fun templateReportExport(
        @Path("scoopId") scoopId: String,
        @Body request: ExportReportRequest
    ): Completable
}
