/*
 * Loads one media file by id on a background thread and publishes it through viewState on the main
 * thread. The isGlobal flag picks which repository lookup is used. onCleared disposes a load that
 * is still in flight, so it cannot post after the ViewModel is gone.
 */
package com.zaldetec.scoop.presentation.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zaldetec.scoop.domain.gallery.MediaFileRepository
import com.zaldetec.scoop.models.MediaFileObject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class GalleryItemViewModel @Inject constructor(
    private val mediaFileRepository: MediaFileRepository
) : ViewModel() {

    private val mutableViewState: MutableLiveData<MediaFileObject> = MutableLiveData()
    private var loadMediaFileDisposable: Disposable? = null

    val viewState: LiveData<MediaFileObject> = mutableViewState

    override fun onCleared() {
        loadMediaFileDisposable?.dispose()
    }

    fun loadData(mediaFileId: String, isGlobal: Boolean) {
        // The repository lookup runs inside flatMap so it happens on the io scheduler
        loadMediaFileDisposable = Single.just(isGlobal)
            .flatMap { globalFile ->
                if (globalFile) {
                    mediaFileRepository.loadGlobalMediaFileBy(mediaFileId)
                } else {
                    mediaFileRepository.loadMediaFileBy(mediaFileId)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // This runs on the main thread because of observeOn. LiveData keeps the value, so
                // an observer added after the load finishes still receives it.
                mutableViewState.value = it
            }, {
                // Failures are only logged, and viewState keeps its previous value, or stays
                // empty.
                Timber.e(it)
            })
    }
}
