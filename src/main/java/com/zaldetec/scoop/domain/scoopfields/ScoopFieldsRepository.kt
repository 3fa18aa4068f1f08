/*
 * Declares the reactive data access for scoop fields: loading a field or its auto index, observing
 * update events and related data, and renaming, changing the value of, duplicating or deleting a
 * field. Downloads of global fields and auto index can be scheduled or run directly. The two
 * user-wide downloads return the file download operations they produce, while edits and the group
 * download only signal completion or error.
 */
package com.zaldetec.scoop.domain.scoopfields

import com.zaldetec.scoop.domain.files.FileDownloadOperation

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface ScoopFieldsRepository {
    fun observeUpdateEvents(): Observable<Unit>

    fun loadScoopField(scoopFieldId: String): Single<ScoopField>
    fun loadScoopAutoIndex(scoopFieldId: String): Completable

    fun observeFieldRelatedData(scoopFieldId: String): Observable<ScoopFieldRelatedData>

    fun changeFieldName(scoopField: ScoopField, newName: String): Completable
    fun changeFieldValue(
        scoopField: ScoopField,
        scoopFieldValue: ScoopFieldValue
    ): Completable
    fun duplicateField(scoopField: ScoopField): Completable
    fun deleteField(scoopField: ScoopField): Completable

    /**
     * groupId is the group whose global fields are downloaded, here and in downloadGroupGlobalFields.
     */
    fun scheduleGroupGlobalFieldsDownload(groupId: String): Completable
    fun scheduleAutoIndexDownload(scoopFieldId: String): Completable

    fun downloadUserGlobalFields(): Single<List<FileDownloadOperation>>
    fun downloadUserGlobalValues(): Single<List<FileDownloadOperation>>
    fun downloadGroupGlobalFields(groupId: String): Completable
}
