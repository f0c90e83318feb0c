/*
 * Runs one location-services client per subscription, in a fixed order. The client is built and
 * connected, and it reaches the subclass's subscribe only after onConnected fires. On
 * unsubscription, the subclass's unsubscribe runs before the client disconnects. Subclasses emit
 * through the observer they receive.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * Connects a location-services client for each subscriber and hands it to {@link #subscribe} once
 * connected; unsubscribing calls {@link #unsubscribe} and disconnects it. A failed connection ends
 * the stream with an error.
 */
public abstract class GoogleApiObservable<T> implements Observable.OnSubscribe<T> {
    public final Context context;

    protected GoogleApiObservable(Context context) {
        this.context = context;
    }

    public abstract void subscribe(GoogleApiClient apiClient, Observer<? super T> subscriber);

    public abstract void unsubscribe(GoogleApiClient apiClient);

    @Override
    public void call(final Subscriber<? super T> subscriber) {
        // A one-element array lets the connection callback, which is created before build()
        // returns, reach the client once it is assigned. A plain local variable cannot be
        // referenced inside its own initializer.
        final GoogleApiClient[] apiClient = new GoogleApiClient[1];
        apiClient[0] = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle connectionHint) {
                        subscribe(apiClient[0], subscriber);
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                    }
                })
                .addOnConnectionFailedListener(result ->
                        subscriber.onError(new IllegalStateException("Error connecting to GoogleApiClient: " + result)))
                .build();
        apiClient[0].connect();
        // Unsubscribing before onConnected still calls unsubscribe, on a client that never reached
        // subscribe.
        subscriber.add(Subscriptions.create(() -> {
            unsubscribe(apiClient[0]);
            apiClient[0].disconnect();
        }));
    }
}
