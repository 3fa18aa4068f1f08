/*
 * Fills an App entity from a server JSON object for the Persistor base class, which gets the uuid
 * column, a factory for new App instances and the copier. Each key is copied only when present, so
 * a partial payload updates just the fields it names. Apps carry no downloadable files, so the
 * returned list is always empty.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.models.App
import com.zaldetec.scoop.models.AppDao
import com.zaldetec.scoop.util.DataUtil

import dagger.Reusable

import javax.inject.Inject

import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class AppPersistor @Inject constructor(dao: AppDao) : Persistor<App>(dao) {

    override val uuidProperty: Property get() = AppDao.Properties.Uuid

    override fun createEntity(): App {
        return App()
    }

    override fun setDataFromJSON(json: JSONObject, app: App): List<FileDownloadOperation> {

        if (json.has("id")) {
            app.uuid = json.optString("id")
        }

        if (json.has("name")) {
            app.name = json.optString("name")
        }

        if (json.has("admin_notes")) {
            app.adminNotes = DataUtil.optString(json, "admin_notes")
        }

        if (json.has("company_id")) {
            app.companyId = json.optString("company_id")
        }

        if (json.has("initial_stage_id")) {
            app.initialStageId = json.optString("initial_stage_id")
        }

        // optBoolean yields false for a value that is neither a boolean nor the string "true" or
        // "false", so a malformed flag becomes false rather than failing the parse.
        if (json.has("auto_field_numbering")) {
            app.autoFieldNumbering = json.optBoolean("auto_field_numbering")
        }

        if (json.has("has_auto_title")) {
            app.hasAutoTitle = json.optBoolean("has_auto_title")
        }

        if (json.has("auto_title")) {
            app.autoTitle = DataUtil.optString(json, "auto_title")
        }

        if (json.has("is_active")) {
            app.isActive = json.optBoolean("is_active")
        }

        if (json.has("acronym")) {
            app.acronym = json.optString("acronym")
        }

        if (json.has("icon_color_code")) {
            app.iconColorCode = json.optString("icon_color_code")
        }

        if (json.has("icon_image")) {
            app.iconImage = json.optString("icon_image")
        }

        if (json.has("created_at")) {
            app.createdAt = json.optString("created_at")
        }

        if (json.has("created_by_user_id")) {
            app.createdByUserId = json.optString("created_by_user_id")
        }

        // A JSON null is checked explicitly so that it clears progressIndicators instead of
        // storing what optString returns for null. Any other value, such as an array, is kept as
        // its string text.
        if (json.has("progress_indicators")) {
            if (json.isNull("progress_indicators")) {
                app.progressIndicators = null
            } else {
                app.progressIndicators = json.optString("progress_indicators")
            }
        }

        return emptyList()
    }

}
