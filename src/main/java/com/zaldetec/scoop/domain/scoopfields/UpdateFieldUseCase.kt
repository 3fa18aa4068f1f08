/*
 * Checks a field's new value against the mandatory rule, then saves it through the repository.
 */
package com.zaldetec.scoop.domain.scoopfields

import com.zaldetec.scoop.domain.exceptions.RequiredFieldMissingException

import io.reactivex.Completable

import javax.inject.Inject

class UpdateFieldUseCase @Inject constructor(private val scoopFieldRepository: ScoopFieldsRepository) {
    operator fun invoke(
        scoopField: ScoopField,
        scoopFieldValue: ScoopFieldValue,
        isMandatory: Boolean
    ): Completable {
        // A mandatory field without a value fails with RequiredFieldMissingException before the
        // repository is called, while an optional field may be saved empty.
        if (isMandatory && !scoopFieldValue.hasValue) {
            return Completable.error(RequiredFieldMissingException())
        }
        return scoopFieldRepository.changeFieldValue(scoopField, scoopFieldValue)
    }
}
