/*
 * Turns device location updates into cached values. requestLocation stores each fix as a
 * "latitude,longitude" string, and requestAdminArea reverse-geocodes each fix and stores the admin
 * area of the first result. Every call adds a new subscription to one shared
 * CompositeSubscription, so repeated calls without stop keep several streams running at once.
 */
package unnamed

import android.util.Log
import com.google.android.gms.location.LocationRequest
import rx.subscriptions.CompositeSubscription

class LocationTracker constructor(
    private val locationProvider: LocationProvider,
    private val temporaryCache: TemporaryCache,
    private val threadService: ThreadService
) {
    private var disposables = CompositeSubscription()

    fun requestAdminArea() {
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 200
        }

        // Empty geocode results are filtered out, so addressList[0] always has an element.
        disposables.add(locationProvider.observeLocation(locationRequest)
            .flatMap { location -> locationProvider.geocode(location.latitude, location.longitude, 1) }
            .compose(threadService.mainThread())
            .filter { list -> list.isNotEmpty() }
            .subscribe({ addressList ->
                temporaryCache.adminArea = addressList[0].adminArea
            }, {
                // errors are ignored
            }))
    }

    fun requestLocation() {
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 100
        }

        disposables.add(locationProvider.observeLocation(locationRequest)
            .compose(threadService.mainThread())
            .subscribe({ location ->
                temporaryCache.location = "${location.latitude},${location.longitude}"
            }, { error ->
                Log.w("GPS", "Error to update location.", error)
            }))
    }

    fun stop() {
        // clear unsubscribes every stream but leaves the composite usable, so the request methods
        // can be called again after stop.
        disposables.clear()
    }
}
