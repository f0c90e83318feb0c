/*
 * A Provider that builds a NetworkStatus through NetworkModule.provideNetworkStatus. On each call,
 * get() pulls a TelephonyManager and a ConnectivityManager from their providers and hands both to
 * the module. Nothing is cached here, so every get() repeats these steps. The static
 * provideNetwork does the same work for callers that already hold both managers.
 */
package unnamed;

import javax.inject.Provider;

import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import dagger.internal.Preconditions;

public final class NetworkModuleFactory implements Provider {
    public final NetworkModule module;
    public final Provider<ConnectivityManager> connectivityManagerProvider;
    public final Provider<TelephonyManager> telephonyManagerProvider;

    /**
     * The parameters come in the order telephony then connectivity, the same order
     * provideNetworkStatus takes them.
     */
    public NetworkModuleFactory(NetworkModule module, Provider<TelephonyManager> telephonyManagerProvider, Provider<ConnectivityManager> connectivityManagerProvider) {
        this.module = module;
        this.telephonyManagerProvider = telephonyManagerProvider;
        this.connectivityManagerProvider = connectivityManagerProvider;
    }

    public static NetworkModuleFactory create(NetworkModule module, Provider<TelephonyManager> telephonyManagerProvider, Provider<ConnectivityManager> connectivityManagerProvider) {
        return new NetworkModuleFactory(module, telephonyManagerProvider, connectivityManagerProvider);
    }

    public static NetworkStatus provideNetwork(NetworkModule module, TelephonyManager telephonyManager, ConnectivityManager connectivityManager) {
        // A null result from the module becomes a NullPointerException here and never reaches
        // callers.
        return Preconditions.checkNotNullFromProvides(module.provideNetworkStatus(telephonyManager, connectivityManager));
    }

    @Override
    public NetworkStatus get() {
        return provideNetwork(this.module, this.telephonyManagerProvider.get(), this.connectivityManagerProvider.get());
    }
}
