package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import rx.Emitter
import rx.Observable
import rx.schedulers.Schedulers
import java.util.Locale

/**
 * The device's location as RxJava 1 streams, for LocationTracker: fixes from the fused location
 * provider for a request, and the addresses found for a point.
 */
class LocationProvider(private val context: Context) {

    /** Every fix the fused provider reports for [request]; updates stop when unsubscribed. */
    @SuppressLint("MissingPermission")
    fun observeLocation(request: LocationRequest): Observable<Location> =
        Observable.create({ emitter ->
            val client = LocationServices.getFusedLocationProviderClient(context)
            val callback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult?) {
                    result?.locations?.forEach { emitter.onNext(it) }
                }
            }
            try {
                client.requestLocationUpdates(request, callback, Looper.getMainLooper())
                emitter.setCancellation { client.removeLocationUpdates(callback) }
            } catch (e: SecurityException) {
                emitter.onError(e)
            }
        }, Emitter.BackpressureMode.LATEST)

    /** At most [maxResults] addresses for the point, looked up on the io scheduler. */
    fun geocode(latitude: Double, longitude: Double, maxResults: Int): Observable<List<Address>> =
        Observable.fromCallable {
            Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, maxResults)
                ?: emptyList<Address>()
        }.subscribeOn(Schedulers.io())
}
