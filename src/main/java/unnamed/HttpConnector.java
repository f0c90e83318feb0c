package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * The class which opens HTTP connections and checks connectivity.
 */
public final class HttpConnector extends HttpBase {

  /**
   * Wrapped SSL socket factory, set only on API levels below 19.
   */
  public final SSLSocketFactory sslSocketFactory;

  public HttpConnector(ServiceComponent listener) {
    super(listener);
    // Below API 19, HTTPS connections get the wrapped default factory. From 19 on the field stays
    // null and the platform default is kept.
    sslSocketFactory = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? new TlsSocketFactory(
        HttpsURLConnection.getDefaultSSLSocketFactory()) : null;
  }

  /**
   * Checks if the network is available.
   *
   * @return true if the network is available, false otherwise.
   */
  public final boolean isNetworkAvailable() {
    checkInitialized();
    ConnectivityManager connectivityManager =
        (ConnectivityManager) component.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = null;
    try {
      if (connectivityManager != null) {
        info = connectivityManager.getActiveNetworkInfo();
      }
    } catch (SecurityException e) {
      // Treated as not connected
    }
    return info != null && info.isConnected();
  }

  @Override
  public final boolean onInitialize() {
    return false;
  }

  /**
   * Opens an HTTP connection.
   *
   * @param url the URL to connect to.
   * @return the HTTP connection.
   * @throws IOException if a connection can't be set.
   */
  public final HttpURLConnection openConnection(final URL url) throws IOException {
    URLConnection unknownConnection = url.openConnection();

    // Non-HTTP schemes fail here with IOException instead of a ClassCastException further down.
    if (!(unknownConnection instanceof HttpURLConnection)) {
      throw new IOException("Failed to obtain HTTP connection");
    }

    // On API levels below 19, use the wrapped SSL socket factory
    if (sslSocketFactory != null && (unknownConnection instanceof HttpsURLConnection)) {
      ((HttpsURLConnection) unknownConnection).setSSLSocketFactory(sslSocketFactory);
    }

    HttpURLConnection connection = (HttpURLConnection) unknownConnection;

    // setDefaultUseCaches changes the default for connections opened later as well, not just this
    // one.
    connection.setDefaultUseCaches(false);
    component.getConfig();
    // Times are in milliseconds: 60 s to connect and 61 s to read.
    connection.setConnectTimeout(60000);
    component.getConfig();
    connection.setReadTimeout(61000);
    // Redirects are not followed, so callers see 3xx responses themselves.
    connection.setInstanceFollowRedirects(false);
    connection.setDoInput(true);
    return connection;
  }
}
