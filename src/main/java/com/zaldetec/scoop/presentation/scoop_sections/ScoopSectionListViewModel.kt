/*
 * Exposes a list of scoop form sections as LiveData and forwards rename, delete and duplicate
 * requests to the section repository. Construction starts loadData at once. loadData publishes
 * Loading, then a ShowData state for each result the use case emits, delivered on the main thread.
 * Each operation kind keeps its own Disposable. Starting an operation again cancels the previous
 * one of the same kind, and onCleared disposes all of them.
 */
package com.zaldetec.scoop.presentation.scoop_sections

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionListUseCase
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSection
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionListResult
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionRepository

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class ScoopSectionListViewModel @AssistedInject constructor(
    @Assisted("scoopId") private val scoopId: String,
    @Assisted("parentSectionId") private val parentSectionId: String?,
    @Assisted("prefix") private val prefix: String?,
    private val loadScoopFormSections: LoadScoopFormSectionListUseCase,
    private val scoopSectionRepository: ScoopSectionRepository
) : ViewModel() {

    /**
     * Dagger supplies the use case and repository, while callers pass the three assisted values.
     * The named keys let Dagger tell apart parentSectionId and prefix, which share the type
     * String?.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("scoopId") scoopId: String, @Assisted("parentSectionId") parentSectionId: String?,
            @Assisted("prefix") prefix: String?
        ): ScoopSectionListViewModel
    }

    /**
     * There is one subscription per operation kind, so each can be cancelled on its own when
     * replaced or when the ViewModel is cleared.
     */
    private var loadDataDisposable: Disposable? = null
    private var updateNameDisposable: Disposable? = null
    private var removeDisposable: Disposable? = null
    private var duplicateDisposable: Disposable? = null

    private val _viewState = MutableLiveData<SectionListState>()
    val viewState: LiveData<SectionListState>
        get() = _viewState

    init {
        loadData()
    }

    /**
     * Disposing every pending subscription keeps callbacks from touching state after the ViewModel
     * is gone.
     */
    override fun onCleared() {
        loadDataDisposable?.dispose()
        updateNameDisposable?.dispose()
        removeDisposable?.dispose()
        duplicateDisposable?.dispose()
    }

    fun loadData() {
        // Dropping the old stream first on a reload keeps its late results from overwriting the
        // new state.
        loadDataDisposable?.dispose()
        _viewState.value = SectionListState.Loading

        // The stream may emit several times, and each result replaces the state with ShowData. An
        // error is only logged, so the state keeps its last value, which is Loading if nothing
        // arrived yet.
        loadDataDisposable = loadScoopFormSections.invoke(
            scoopId, parentSectionId, prefix
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onNext = {
                    _viewState.value = SectionListState.ShowData(it)
                }
            )
    }

    fun updateName(section: ScoopFormSection, newName: String) {
        // A second rename before the first completes cancels the first.
        updateNameDisposable?.dispose()

        // The write runs on the io scheduler. Completion needs no action here, and failures are
        // only logged.
        updateNameDisposable = scoopSectionRepository.updateName(section, newName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onComplete = {
                }
            )
    }

    fun deleteSection(section: ScoopFormSection) {
        // As with renaming, a new delete cancels one still in flight.
        removeDisposable?.dispose()

        removeDisposable = scoopSectionRepository.remove(section)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onComplete = {
                }
            )
    }

    fun duplicateSection(scoopSection: ScoopFormSection) {
        // A new duplicate request cancels one still in flight.
        duplicateDisposable?.dispose()

        duplicateDisposable = scoopSectionRepository.duplicateScoopSection(scoopSection)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { Timber.e(it) },
                onComplete = {
                }
            )
    }

    /**
     * The view shows Loading until the first result arrives, then ShowData carrying the latest
     * ScoopSectionListResult.
     */
    sealed class SectionListState {
        object Loading : SectionListState()
        data class ShowData(val data: ScoopSectionListResult) : SectionListState()
    }
}
