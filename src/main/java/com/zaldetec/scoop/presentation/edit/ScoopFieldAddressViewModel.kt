/*
 * Exposes three Rx location lookups to the UI as LiveEvent streams: the device's current position,
 * an address by place id, and an address from coordinates. Each lookup subscribes on the io
 * scheduler and delivers on the main thread. Each keeps its own Disposable, so a new call cancels
 * the pending one of the same kind, and onCleared cancels all three. Only the coordinate lookup
 * reports failures to observers; the other two just log them.
 */
package com.zaldetec.scoop.presentation.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.hadilq.liveevent.LiveEvent
import com.elmevex.app.domain.gpstracking.DeviceLatLang
import com.elmevex.app.domain.gpstracking.GetCurrentLocationUseCase
import com.elmevex.app.domain.gpstracking.LocalLocationService
import com.zaldetec.scoop.models.ScoopFieldAddress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

class ScoopFieldAddressViewModel @Inject constructor(
  private val locationService: LocalLocationService,
  private val getGeolocation: GetCurrentLocationUseCase
) : ViewModel() {

  /**
   * Holds one subscription handle per lookup kind, replaced on each call.
   */
  private var lastLocationDisposable: Disposable? = null
  private var placeByIdDisposable: Disposable? = null
  private var placeByGeoDisposable: Disposable? = null


  /**
   * Backing event sources are kept private; observers only see the read-only LiveData views below.
   */
  private val _lastLocationLoaded = LiveEvent<DeviceLatLang>()
  private val _locationByIdResult = LiveEvent<ScoopFieldAddress>()
  private val _geolocationAddressResult = LiveEvent<GeolocationAddressResult>()

  val lastLocationEvent: LiveData<DeviceLatLang>
    get() = _lastLocationLoaded

  val locationByIdResult: LiveData<ScoopFieldAddress>
    get() = _locationByIdResult

  val geolocationAddressResult: LiveData<GeolocationAddressResult>
    get() = _geolocationAddressResult

  /**
   * Outcome of loadPlaceByLatLong, where each failure kind is chosen from the type of the thrown
   * exception.
   */
  sealed class GeolocationAddressResult {
    data class Success(val data: ScoopFieldAddress) : GeolocationAddressResult()
    object NetworkProblem : GeolocationAddressResult()
    object InvalidCoordinate : GeolocationAddressResult()
    object NoAddressFound : GeolocationAddressResult()
  }


  override fun onCleared() {
    lastLocationDisposable?.dispose()
    placeByIdDisposable?.dispose()
    placeByGeoDisposable?.dispose()
  }

  fun initLocation() {
    // Disposing first stops an earlier, slower request from posting after a newer one.
    lastLocationDisposable?.dispose()
    lastLocationDisposable = getGeolocation()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = { _error ->
          Timber.e(_error)
        },
        onSuccess = {
          _lastLocationLoaded.value = it
        }
      )
  }

  /**
   * Errors are only logged, so observers get no event when this lookup fails.
   */
  fun loadPlaceById(placeId: String) {
    placeByIdDisposable?.dispose()
    placeByIdDisposable = locationService.loadPlaceAddressById(placeId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = {
          Timber.e(it)
        },
        onSuccess = {
          _locationByIdResult.value = it
        }
      )
  }

  /**
   * Unlike the other lookups, errors here reach observers. An IOException, or any subclass of it,
   * becomes NetworkProblem, and an IllegalArgumentException becomes InvalidCoordinate.
   */
  fun loadPlaceByLatLong(lat: Double, lng: Double) {
    placeByGeoDisposable?.dispose()
    placeByGeoDisposable = locationService.addressFromGeolocation(lat = lat, lng = lng)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = {
          Timber.e(it)
          _geolocationAddressResult.value = when(it) {
            is IOException -> {
              GeolocationAddressResult.NetworkProblem
            }
            is IllegalArgumentException -> {
              GeolocationAddressResult.InvalidCoordinate
            }
            else -> {
              // Any other error type is reported as NoAddressFound.
              GeolocationAddressResult.NoAddressFound
            }
          }
        },
        onSuccess = {
          _geolocationAddressResult.value = GeolocationAddressResult.Success(it)
        }
      )
  }

}
