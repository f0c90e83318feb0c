/*
 * Each subscription runs one blocking HTTP lookup on the subscribing thread: call asks lookUp for
 * the list, then emits it once and completes, or passes an IOException or JSONException to onError
 * instead. lookUp builds the request from the four fields, reads the whole response body,
 * disconnects, and turns the first results into Address objects.
 */
package unnamed;

import android.location.Address;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;

/**
 * Looks the coordinates up with the web geocoding service instead of the platform geocoder, and
 * emits at most maxResults addresses (their formatted address and position), then completes.
 */
public class FallbackGeocoderOnSubscribe implements Observable.OnSubscribe<List<Address>> {
    public final Locale locale;
    public final double latitude;
    public final double longitude;
    public final int maxResults;

    public FallbackGeocoderOnSubscribe(Locale locale, double latitude, double longitude, int maxResults) {
        this.locale = locale;
        this.latitude = latitude;
        this.longitude = longitude;
        this.maxResults = maxResults;
    }

    @Override
    public void call(Subscriber<? super List<Address>> subscriber) {
        try {
            subscriber.onNext(lookUp());
            subscriber.onCompleted();
        } catch (IOException | JSONException e) {
            subscriber.onError(e);
        }
    }

    private List<Address> lookUp() throws IOException, JSONException {
        // Locale.ENGLISH keeps a decimal point in %f whatever the device locale, so 13.75 is
        // written 13.750000 and not 13,750000; the given locale only picks the reply language.
        URL url = new URL(String.format(Locale.ENGLISH,
                "https://maps.googleapis.com/maps/api/geocode/json?latlng=%1$f,%2$f&sensor=true&language=%3$s",
                latitude, longitude, locale.getLanguage()));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        StringBuilder body = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                body.append(line);
            }
        } finally {
            // Disconnect runs in finally, so the connection is closed even when reading fails;
            // try-with-resources closes the reader first.
            connection.disconnect();
        }
        JSONArray results = new JSONObject(body.toString()).getJSONArray("results");
        List<Address> addresses = new ArrayList<>();
        // Stops at the smaller of the result count and maxResults: 5 results with maxResults 2
        // give 2 addresses, and maxResults 0 or less gives an empty list.
        for (int i = 0; i < results.length() && i < maxResults; i++) {
            JSONObject result = results.getJSONObject(i);
            Address address = new Address(locale);
            address.setAddressLine(0, result.getString("formatted_address"));
            JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
            address.setLatitude(location.getDouble("lat"));
            address.setLongitude(location.getDouble("lng"));
            addresses.add(address);
        }
        return addresses;
    }
}
