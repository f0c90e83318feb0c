/*
 * Turns fused location updates into an rx Observable. subscribe registers a listener on the given
 * GoogleApiClient that passes each Location to the subscriber, and unsubscribe removes that same
 * listener. The listener field links the two calls, so unsubscribe relies on subscribe having set
 * it first.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import rx.Observable;
import rx.Observer;

public class LocationObservable extends GoogleApiObservable<Location> {

    public final LocationRequest request;
    public LocationListener listener;

    public LocationObservable(Context context, LocationRequest request) {
        super(context);
        this.request = request;
    }

    /**
     * Each call builds a new LocationObservable, so each Observable made here has its own request
     * and listener field.
     */
    public static Observable<Location> createObservable(Context context, LocationRequest request) {
        return Observable.create(new LocationObservable(context, request));
    }

    @Override
    public void subscribe(GoogleApiClient apiClient, final Observer<? super Location> subscriber) {
        listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                subscriber.onNext(location);
            }
        };
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, request, listener);
    }

    @Override
    public void unsubscribe(GoogleApiClient apiClient) {
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, listener);
        }
    }

}
