package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class GeocoderOnSubscribe implements Observable.OnSubscribe<List<Address>> {

  public final Context context;
  public final double latitude;
  public final double longitude;
  public final int maxResults;
  public final Locale locale;


  public GeocoderOnSubscribe(Context context, Locale locale, double latitude, double longitude,
      int maxResults) {
    this.context = context;
    this.latitude = latitude;
    this.longitude = longitude;
    this.maxResults = maxResults;
    this.locale = locale;
  }

  /**
   * Creates an {@link Observable} that will translate latitude/longitude coordinates into
   * possible street addresses.
   *
   * @param context the context
   * @param locale the locale
   * @param latitude the latitude
   * @param longitude the longitude
   * @param maxResults the maximum number of addresses to return for a single pair of coordinates
   * @return an {@link Observable} that will return the found addresses (if any) within a
   * {@link List}.
   */
  public static Observable<List<Address>> create(final Context context, final Locale locale,
      final double latitude, final double longitude, final int maxResults) {
    return Observable.create(new GeocoderOnSubscribe(context, locale, latitude, longitude, maxResults));
  }


  /**
   * Runs the blocking lookup on the subscribing thread, then emits one list and completes.
   */
  @Override public void call(Subscriber<? super List<Address>> subscriber) {
    Geocoder geo = new Geocoder(context, locale);
    try {
      // An empty list is still emitted as a normal value, not as an error.
      List<Address> addresses = geo.getFromLocation(latitude, longitude, maxResults);
      subscriber.onNext(addresses);
      subscriber.onCompleted();
    }
    catch (IOException e) {
      // Only this exact message, case ignored, triggers the fallback. Every other IOException goes
      // to onError.
      if ("Service not Available".equalsIgnoreCase(e.getMessage())) {
        // Falls back to a lookup that does not use the platform geocoder.
        Observable<List<Address>> fo = Observable.create(
            new FallbackGeocoderOnSubscribe(locale, latitude, longitude, maxResults));
        // The fallback runs on the io scheduler and delivers to the same subscriber, so its values
        // may arrive on another thread.
        fo.subscribeOn(Schedulers.io()).subscribe(subscriber);
      }
      else {
        subscriber.onError(e);
      }
    }
  }
}
