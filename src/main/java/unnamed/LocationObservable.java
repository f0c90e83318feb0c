package unnamed;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.LocationRequest;

public class LocationObservable extends GoogleApiObservable<Location> {

    public final LocationRequest request;
    public LocationUpdateListener listener;

    public LocationObservable(Context context, LocationRequest request) {
        super(context);
        this.request = request;
    }

    public static Observable<Location> createObservable(Context context, LocationRequest request) {
        return Observable.f(new LocationObservable(context, request));
    }

    @Override
    public void subscribe(ApiClient apiClient, final StreamSubscriber<? super Location> subscriber) {
        listener = new LocationUpdateListener() {
            @Override
            public void onLocationChanged(Location location) {
                subscriber.onNext(location);
            }
        };
        LocationApis.fusedApi.requestLocationUpdates(apiClient, request, listener);
    }

    @Override
    public void unsubscribe(ApiClient apiClient) {
        if (apiClient.isConnected()) {
            LocationApis.fusedApi.removeLocationUpdates(apiClient, listener);
        }
    }

}
