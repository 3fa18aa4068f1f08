/*
 * Declares the reactive data operations for scoop sections: streaming section lists, loading a
 * section's fields, and renaming, removing or copying a section. Streams are Observables, changes
 * are Completables that report only success or error, and the subsection id lookup is a one-shot
 * Single.
 */
package com.zaldetec.scoop.domain.scoop_sections

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface ScoopSectionRepository {
    fun observeScoopSections(
        scoopId: String,
        formSectionParentId: String?,
        prefix: String?,
    ): Observable<ScoopSectionListResult>

    fun remove(scoopSection: ScoopFormSection): Completable

    fun updateName(scoopSection: ScoopFormSection, newName: String): Completable

    fun duplicateScoopSection(scoopSection: ScoopFormSection): Completable

    /**
     * prefix is nullable here, as in loadSectionsFromParentSection.
     */
    fun loadFormSection(
        scoopSectionId: String,
        scoopId: String,
        prefix: String?
    ): Observable<FormSectionFieldsResult>

    fun loadSectionsFromParentSection(
        scoopId: String,
        parentId: String,
        topScoopSectionId: String,
        prefix: String?
    ): Observable<FormSectionFieldsResult>

    fun loadSubsectionIdsFor(scoopSection: ScoopFormSection, scoopId: String): Single<List<String>>
}
