/*
 * Converts field and section responses into database entities, filling absent optional values with
 * defaults and attaching a display rule's id when one is supplied. A field's default value is
 * serialized to a JSON string with a Moshi adapter created once per mapper. Editability is worked
 * out from the field type and its global flag.
 */
package com.zaldetec.scoop.infrastructure.forms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.zaldetec.scoop.infrastructure.apps.responses.DefaultValueSerialized
import com.zaldetec.scoop.infrastructure.apps.responses.FormFieldResponse
import com.zaldetec.scoop.infrastructure.apps.responses.FormSectionResponse
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntity
import com.zaldetec.scoop.models.FormFieldEntity
import com.zaldetec.scoop.models.FormSectionEntity

import javax.inject.Inject

class FormsMapper @Inject constructor(
    private val moshi: Moshi
) {
    private val defaultValueAdapter: JsonAdapter<DefaultValueSerialized> = moshi.adapter(DefaultValueSerialized::class.java)

    /**
     * A missing order becomes 1 and missing boolean flags become false. The barcode, QR-code and
     * preview flags also fall back to false when inputSettings itself is null. The raw rule id
     * from the response is kept alongside displayRule?.id, which is null when no rule was passed.
     */
    fun mapFormFieldResponseToEntity(formFieldResponse: FormFieldResponse, displayRule: ConditionalDisplayRuleEntity? = null): FormFieldEntity {
        return FormFieldEntity(
            null,
            formFieldResponse.id,
            formFieldResponse.appId,
            formFieldResponse.formSectionId,
            formFieldResponse.dataSourceId,
            formFieldResponse.name,
            formFieldResponse.userHelpText,
            formFieldResponse.adminNotes,
            formFieldResponse.fieldOrder ?: 1,
            formFieldResponse.fieldType,
            defaultValueAdapter.toJson(formFieldResponse.default),
            formFieldResponse.isMandatory ?: false,
            formFieldResponse.canDuplicate ?: false,
            formFieldResponse.inputSettings?.isBarcode ?: false,
            formFieldResponse.inputSettings?.isQrCode ?: false,
            formFieldResponse.groupGlobalFieldId,
            formFieldResponse.fieldIsGlobal ?: false,
            formFieldResponse.inputSettings?.showPreview ?: false,
            getIsEditableFormFieldStatus(formFieldResponse = formFieldResponse),
            formFieldResponse.requirePicturesGeolocation ?: false,
            formFieldResponse.conditionalDisplayRuleId,
            displayRule?.id
        )
    }

    /**
     * Uses the same defaults as for fields: order 1, and duplicate and subsection flags false.
     * enableScoring is passed through as received.
     */
    fun mapFormSectionToEntity(response: FormSectionResponse, displayRule: ConditionalDisplayRuleEntity? = null): FormSectionEntity {
        return FormSectionEntity(
            null,
            response.id,
            response.appId,
            response.parentId,
            response.name,
            response.userHelpText,
            response.adminNotes,
            response.sectionOrder ?: 1,
            response.canDuplicate ?: false,
            response.containsSubsections ?: false,
            response.enableScoring,
            response.conditionalDisplayRuleId,
            displayRule?.id
        )
    }

    // Auto-index fields are never editable; global fields follow their own editable flag
    private fun getIsEditableFormFieldStatus(formFieldResponse: FormFieldResponse): Boolean =
        when (formFieldResponse.fieldType) {
            "auto_index" -> false
            else ->
                if (formFieldResponse.fieldIsGlobal == true) {
                    // A global field with no editable value is stored as not editable:
                    // fieldIsGlobal true with editable absent gives false.
                    formFieldResponse.editable ?: false
                } else {
                    // Covers fieldIsGlobal false and null alike.
                    true
                }
        }
}
