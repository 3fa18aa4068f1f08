/*
 * Turns a form field's score settings map into flat JSON objects and copies those objects onto
 * ScoreSettings entities. setFormFieldUuid must be called first, because parseScoreSettingsJson
 * stamps every object it builds with that stored id. The built objects use exactly the keys that
 * setDataFromJSON reads: formFieldId, id, logic, value and modePercentage. Entities are matched by
 * the data source choice id rather than a uuid.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.models.ScoreSettings
import com.zaldetec.scoop.models.ScoreSettingsDao

import dagger.Reusable

import javax.inject.Inject

import kotlin.math.floor
import kotlin.math.roundToInt

import org.greenrobot.greendao.Property
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Reusable
class ScoreSettingsPersistor @Inject constructor(dao: ScoreSettingsDao): Persistor<ScoreSettings>(dao) {
    /**
     * The match key is the choice id, which comes from each map key in parseScoreSettingsJson.
     */
    override val uuidProperty: Property = ScoreSettingsDao.Properties.DataSourcechoiceId

    override fun createEntity() = ScoreSettings()

    override fun setDataFromJSON(json: JSONObject, scoreSettings: ScoreSettings): List<FileDownloadOperation> {
        if (json.has("formFieldId")) {
            scoreSettings.formFieldId = json.optString("formFieldId")
        }
        if (json.has("logic")) {
            scoreSettings.logic = json.optString("logic")
        }
        if (json.has("id")) {
            scoreSettings.dataSourcechoiceId = json.optString("id")
        }
        if (json.has("value")) {
            // optInt keeps only the integer part of a fractional number, so a value of 2.5 is
            // stored as 2.
            scoreSettings.value = json.optInt("value")
        }
        if (json.has("modePercentage")) {
            scoreSettings.modePercentage = json.optBoolean("modePercentage")
        }

        return listOf()
    }

    /**
     * Instance state shared between calls. It keeps whatever was last set until setFormFieldUuid
     * is called again.
     */
    private var formFieldUuid: String? = null

    fun setFormFieldUuid(formFieldUuid: String?) {
        this.formFieldUuid = formFieldUuid
    }

    /**
     * Each key of scoreSettingsJsonObject is a choice id mapped to an object holding logic and
     * value. Each key yields one entry in the returned array.
     */
    fun parseScoreSettingsJson(scoreSettingsJsonObject: JSONObject, formFieldJsonObject: JSONObject): JSONArray {
        val jsonArray = JSONArray()

        // names() is null for an object without keys
        val length = scoreSettingsJsonObject.names()?.length() ?: 0
        if (length > 0) {
            for (i in 0 until length) {
                try {
                    val scoreSettingsJson = JSONObject()

                    // names() is non-null here because length is only above zero when it returned
                    // an array.
                    val scoreSettingsUuid = scoreSettingsJsonObject.names().getString(i)
                    val scoreSettingsItem = scoreSettingsJsonObject.getJSONObject(scoreSettingsUuid)

                    val logic = scoreSettingsItem.optString("logic")
                    // getString throws when "value" is missing. The catch below then skips only
                    // this entry and the loop continues. A JSON null comes back as the text
                    // "null".
                    val value = scoreSettingsItem.getString("value")

                    scoreSettingsJson.put("formFieldId", formFieldUuid)
                    scoreSettingsJson.put("id", scoreSettingsUuid)
                    scoreSettingsJson.put("logic", logic)
                    // The updated and deleted flags come from the form field and are only written
                    // when true, so false leaves the key out.
                    if (formFieldJsonObject.optBoolean("updated")) {
                        scoreSettingsJson.put("updated", formFieldJsonObject.optBoolean("updated"))
                    }
                    if (formFieldJsonObject.optBoolean("deleted")) {
                        scoreSettingsJson.put("deleted", formFieldJsonObject.optBoolean("deleted"))
                    }

                    // A blank or null value becomes 0 with modePercentage false. Any other value
                    // sets modePercentage true.
                    if (value == null || value == "null" || value.isEmpty()) {
                        scoreSettingsJson.put("value", 0)
                        scoreSettingsJson.put("modePercentage", false)
                    } else {
                        // Example: "3" is stored as 3. "2.0" fails toIntOrNull, parses to 2.0,
                        // equals its floor, and is stored as 2. "2.5" is stored as 2.5.
                        val isInt = value.toIntOrNull() != null
                        if (isInt) {
                            scoreSettingsJson.put("value", value.toInt())
                        } else {
                            val isDouble = value.toDoubleOrNull()
                            if (isDouble != null && floor(isDouble) == isDouble) {
                                scoreSettingsJson.put("value", isDouble.roundToInt())
                            } else {
                                scoreSettingsJson.put("value", isDouble)
                            }
                        }
                        scoreSettingsJson.put("modePercentage", true)
                    }

                    jsonArray.put(scoreSettingsJson)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        return jsonArray
    }
}
