/*
 * Lets the user edit one form field's value. At construction it loads the field once and
 * subscribes to a continuing stream of the field's related data. All repository and use-case work
 * runs on the IO scheduler, and results are delivered on the main thread into LiveData. Saving a
 * value or attaching media turns each outcome into a one-off event that the screen reacts to.
 * Every subscription is held in a Disposable and released in onCleared, and the field id comes
 * from the assisted factory at creation time.
 */
package com.zaldetec.scoop.presentation.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.hadilq.liveevent.LiveEvent
import com.zaldetec.scoop.domain.exceptions.FieldValueTooLargeException
import com.zaldetec.scoop.domain.exceptions.RequiredFieldMissingException
import com.zaldetec.scoop.domain.media.models.Media
import com.zaldetec.scoop.domain.media.models.MediaSelectionType
import com.zaldetec.scoop.domain.scoopfields.AddMediaToFieldUseCase
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldRelatedData
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository
import com.zaldetec.scoop.domain.scoopfields.UpdateFieldUseCase

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class FormFieldValueEditViewModel @AssistedInject constructor(
    @Assisted val scoopFieldId: String,
    private val scoopFieldRepository: ScoopFieldsRepository,
    private val updateFieldUseCase: UpdateFieldUseCase,
    private val addMediaToFieldUseCase: AddMediaToFieldUseCase
) : ViewModel() {
    /**
     * Set once, when loadScoopField succeeds; addMediaToField reads it and does nothing while it
     * is still empty.
     */
    private val _viewState = MutableLiveData<ScoopField>()
    val viewState: LiveData<ScoopField> = _viewState

    /**
     * A save outcome goes through LiveEvent, so each one reaches observers once as an event
     * instead of being replayed like state.
     */
    private val _resultEvent = LiveEvent<FieldChangeResult>()
    val resultEvent: LiveData<FieldChangeResult> = _resultEvent

    private val _relatedDataViewState = MutableLiveData<ScoopFieldRelatedData>()
    val relatedDataViewState: LiveData<ScoopFieldRelatedData> = _relatedDataViewState

    /**
     * Receives every failure from addMediaToField, and FieldValueTooLargeException from
     * changeFieldValue, which that exception skips resultEvent for.
     */
    private val _errorEvent = LiveEvent<Throwable>()
    val errorEvent: LiveData<Throwable> = _errorEvent

    private val loadFieldDisposable: Disposable
    private val observeRelatedDisposable: Disposable
    /**
     * Shared by changeFieldValue and addMediaToField; only the most recent subscription is kept
     * for onCleared to dispose.
     */
    private var changeValueDisposable: Disposable? = null

    /**
     * changeFieldValue emits Success on completion, MissingRequiredValueError for
     * RequiredFieldMissingException, and Error for any other failure except
     * FieldValueTooLargeException.
     */
    sealed class FieldChangeResult {
        object Success : FieldChangeResult()
        object Error : FieldChangeResult()
        object ValueToBigError : FieldChangeResult()
        object MissingRequiredValueError : FieldChangeResult()
    }

    /**
     * Loading is single-shot (onSuccess) while related data keeps emitting (onNext), so counts
     * stay current while the screen is open; failures in either are only logged and leave the
     * LiveData unset.
     */
    init {
        loadFieldDisposable = scoopFieldRepository.loadScoopField(scoopFieldId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Timber.e(it)
            }, onSuccess = {
                _viewState.value = it
            })

        observeRelatedDisposable = scoopFieldRepository.observeFieldRelatedData(scoopFieldId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Timber.e(it)
            }, onNext = {
                _relatedDataViewState.value = it
            })
    }

    override fun onCleared() {
        loadFieldDisposable.dispose()
        observeRelatedDisposable.dispose()
        changeValueDisposable?.dispose()
    }

    /**
     * isMandatory is passed through to the use case, which signals a missing required value by
     * failing with RequiredFieldMissingException; a normal completion becomes Success.
     */
    fun changeFieldValue(scoopField: ScoopField, newFieldValue: ScoopFieldValue, isMandatory: Boolean) {
        changeValueDisposable = updateFieldUseCase(scoopField, newFieldValue, isMandatory)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    when (it) {
                        is RequiredFieldMissingException -> {
                            _resultEvent.value = FieldChangeResult.MissingRequiredValueError
                        }
                        is FieldValueTooLargeException -> {
                            _errorEvent.value = it
                        }
                        else -> {
                            _resultEvent.value = FieldChangeResult.Error
                        }
                    }
                },
                onComplete = {
                    _resultEvent.value = FieldChangeResult.Success
                }
            )
    }

    /**
     * Each Media becomes its own completable, and flatMapCompletable subscribes to all of them;
     * the whole operation completes after every item is added, and the first error ends it and
     * disposes the rest. The field snapshot is taken once at the start, so all items attach to the
     * same ScoopField instance.
     */
    fun addMediaToField(mediaList: List<Media>, mediaSelectionType: MediaSelectionType) {
        val field = viewState.value ?: return

        // Cancels any save or media operation still running from this ViewModel before starting
        // the new one.
        changeValueDisposable?.dispose()
        changeValueDisposable = Observable.fromIterable(mediaList)
            .flatMapCompletable {
                addMediaToFieldUseCase.invoke(field, it, mediaSelectionType, false)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    _errorEvent.value = it
                },
                onComplete = {

                }
            )
    }

    /**
     * Dagger supplies the repository and use cases, and callers provide only scoopFieldId at
     * runtime.
     */
    @AssistedFactory
    interface Factory {
        fun create(scoopFieldId: String): FormFieldValueEditViewModel
    }


}
