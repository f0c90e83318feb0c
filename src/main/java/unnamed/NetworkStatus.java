package unnamed;

import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

/** The device's network: the telephony and connectivity managers it is read from. */
public final class NetworkStatus {
    public final TelephonyManager telephonyManager;
    public final ConnectivityManager connectivityManager;

    public NetworkStatus(TelephonyManager telephonyManager, ConnectivityManager connectivityManager) {
        this.telephonyManager = telephonyManager;
        this.connectivityManager = connectivityManager;
    }
}
