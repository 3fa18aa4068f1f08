/*
 * Drives one form section's field list. On creation it subscribes to the section-elements use case
 * and pushes each emission into viewState as ShowData, so the state stays Loading until the first
 * one arrives. User actions (rename, delete, duplicate, value and media changes) each start an Rx
 * chain on the io scheduler whose errors are only logged, except media addition, which also
 * reports the error through errorEvent. Every chain's Disposable is kept in a field or in the
 * composite so that onCleared can dispose all of them.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.hadilq.liveevent.LiveEvent
import com.zaldetec.scoop.domain.media.models.Media
import com.zaldetec.scoop.domain.media.models.MediaSelectionType
import com.zaldetec.scoop.domain.scoop_sections.FormSectionFieldsResult
import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionBodyElementsUseCase
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSection
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSectionInitArguments
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionRepository
import com.zaldetec.scoop.domain.scoopfields.AddMediaToFieldUseCase
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository
import com.zaldetec.scoop.domain.scoopfields.UpdateFieldUseCase

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Built through the assisted Factory, so the caller supplies the section arguments while the use
 * cases and repositories are injected.
 */
class ScoopSectionFieldsViewModel @AssistedInject constructor(
	@Assisted arguments: ScoopFormSectionInitArguments,
	loadElementsUseCase: LoadScoopFormSectionBodyElementsUseCase,
	private val addMediaToFieldUseCase: AddMediaToFieldUseCase,
	private val scoopFieldsRepository: ScoopFieldsRepository,
	private val scoopSectionRepository: ScoopSectionRepository,
	private val updateFieldUseCase: UpdateFieldUseCase
) : ViewModel() {
	private val _viewState = MutableLiveData<ViewState>(ViewState.Loading)
	val viewState: LiveData<ViewState> = _viewState

	/**
	 * LiveEvent hands each error to its observers once, so a failed media addition is reported as
	 * a one-off event rather than held as state.
	 */
	private val _errorEvent = LiveEvent<Throwable>()
	val errorEvent: LiveData<Throwable> = _errorEvent

	private var loadDisposable: Disposable? = null

	/**
	 * Collects chains replaced by deleteField, addMediaToField and changeFieldValue, so they keep
	 * running but are still disposed in onCleared.
	 */
	private val disposables = CompositeDisposable()

	init {
		// Each onNext replaces the whole state with the latest result. On error the state stays at
		// its last value, Loading if nothing arrived, and the failure is only logged.
		loadDisposable = loadElementsUseCase(arguments)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = { Timber.e(it) },
				onNext = { _viewState.value = ViewState.ShowData(it) },
			)
	}

	/**
	 * Disposing every field and the composite stops all running chains, so none of them writes to
	 * LiveData after the ViewModel is cleared.
	 */
	override fun onCleared() {
		loadDisposable?.dispose()
		editNameDisposable?.dispose()
		deleteDisposable?.dispose()
		removeSectionDisposable?.dispose()
		sectionUpdateNameDisposable?.dispose()
		duplicateDisposable?.dispose()
		changeValueDisposable?.dispose()
		duplicateFieldDisposable?.dispose()
		disposables.dispose()
	}

	private var editNameDisposable: Disposable? = null
	fun editName(scoopField: ScoopField, newName: String) {
		// Disposing the previous chain first leaves only the latest rename in flight, so a second
		// quick rename cancels the first if it has not finished.
		editNameDisposable?.dispose()
		editNameDisposable = scoopFieldsRepository
			.changeFieldName(scoopField = scoopField, newName = newName)
			.subscribeOn(Schedulers.io())
			.subscribeBy(
				onError = { Timber.e(it) },
				onComplete = { },
			)
	}

	private var deleteDisposable: Disposable? = null
	fun deleteField(scoopField: ScoopField) {
		// Unlike editName, an earlier delete is not cancelled but moved into the composite, so
		// deleting two fields in a row runs both deletions.
		deleteDisposable?.let { disposables.add(it) }
		deleteDisposable = scoopFieldsRepository.deleteField(scoopField)
			.subscribeOn(Schedulers.io())
			.subscribeBy(
				onError = { Timber.e(it) },
				onComplete = { },
			)
	}

	private var sectionUpdateNameDisposable: Disposable? = null
	fun updateSectionName(section: ScoopFormSection, newName: String) {
		// Follows the same dispose-then-replace pattern as editName, so only the newest section
		// rename stays subscribed.
		sectionUpdateNameDisposable?.dispose()
		sectionUpdateNameDisposable = scoopSectionRepository.updateName(section, newName)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = { Timber.e(it) },
				onComplete = { },
			)
	}

	private var removeSectionDisposable: Disposable? = null
	fun deleteSection(section: ScoopFormSection) {
		// A new removal cancels any earlier one that is still running.
		removeSectionDisposable?.dispose()
		removeSectionDisposable = scoopSectionRepository.remove(section)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = { Timber.e(it) },
				onComplete = { },
			)
	}

	private var duplicateDisposable: Disposable? = null
	fun duplicateSection(scoopSection: ScoopFormSection) {
		// A second duplicate request disposes the first if it has not completed yet.
		duplicateDisposable?.dispose()
		duplicateDisposable = scoopSectionRepository.duplicateScoopSection(scoopSection)
			.subscribeOn(Schedulers.io())
			.subscribeBy(
				onError = { Timber.e(it) },
				onComplete = { },
			)
	}

	private var duplicateFieldDisposable: Disposable? = null
	fun duplicateField(scoopField: ScoopField) {
		// This uses its own disposable, separate from duplicateSection, so the two do not
		// cancel each other.
		duplicateFieldDisposable?.dispose()
		duplicateFieldDisposable = scoopFieldsRepository.duplicateField(scoopField)
			.subscribeOn(Schedulers.io())
			.subscribeBy(
				onError = { Timber.e(it) },
				onComplete = { },
			)
	}
	private var changeValueDisposable: Disposable? = null
	fun addMediaToField(scoopField: ScoopField, media: List<Media>, mediaSelectionType: MediaSelectionType) {
		// changeValueDisposable is shared with changeFieldValue. The earlier chain is parked in
		// the composite rather than disposed, so a media addition never cancels a pending value
		// change, and the reverse also holds.
		changeValueDisposable?.let { disposables.add(it) }
		// Each media item becomes its own addition, subscribed concurrently by flatMapCompletable.
		// The chain completes once all of them finish, and an empty list completes at once. If,
		// for example, the second of three items fails, the chain ends with that error and
		// errorEvent receives it on the main thread.
		changeValueDisposable = Observable.fromIterable(media)
			.flatMapCompletable { singleMedia ->
				addMediaToFieldUseCase.invoke(scoopField, singleMedia, mediaSelectionType)
			}
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = {
					Timber.e(it)
					_errorEvent.value = it
				},
				onComplete = { }
			)
	}
	/**
	 * Failures here are only logged, unlike addMediaToField, so the UI gets no error event for a
	 * rejected value.
	 */
	fun changeFieldValue(scoopField: ScoopField, newFieldValue: ScoopFieldValue, isMandatory: Boolean) {
		changeValueDisposable?.let { disposables.add(it) }
		changeValueDisposable = updateFieldUseCase(scoopField, newFieldValue, isMandatory)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = { Timber.e(it) },
				onComplete = { }
			)
	}

	/**
	 * Loading is the initial state, and ShowData always wraps the most recent result emitted by
	 * the load chain.
	 */
	sealed class ViewState {
		object Loading : ViewState()
		data class ShowData(val data: FormSectionFieldsResult) : ViewState()
	}

	@AssistedFactory
	interface Factory {
		/**
		 * The caller supplies the section arguments, and Dagger fills in the remaining constructor
		 * parameters.
		 */
		fun create(arguments: ScoopFormSectionInitArguments): ScoopSectionFieldsViewModel
	}
}
