/*
 * Maps a form field response's per-language score settings into ScoreSettings tied to the field
 * id; no settings gives an empty list.
 */
package com.zaldetec.scoop.infrastructure.forms

import com.zaldetec.scoop.infrastructure.apps.responses.FormFieldResponse
import com.zaldetec.scoop.models.ScoreSettings
import dagger.Reusable
import javax.inject.Inject

@Reusable
class ScoringSettingsMapper @Inject constructor() {
    fun mapScoringSettings(formFieldResponse: FormFieldResponse): List<ScoreSettings> {
        // A value of "abc" yields a null number but a true flag, because the flag only records
        // that a value was present.
        return formFieldResponse.scoreSettings
            ?.map { (language, scoreSetting) ->
                ScoreSettings(
                    null,
                    formFieldResponse.id,
                    language,
                    scoreSetting.logic,
                    scoreSetting.value?.toIntOrNull(),
                    scoreSetting.value != null
                )
            } ?: listOf()

    }
}
