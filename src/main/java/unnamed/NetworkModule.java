package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The network bindings of the app component: Gson, the OkHttp client (header and logging
 * interceptors), Retrofit and the endpoint interfaces (RetailerApi). The backend address is the one handed in (the
 * system property backend.baseUrl, see NetworkSettings.baseUrl()), else baseUrl= in assets/backend.properties.
 */
public final class NetworkModule {
    static final String SETTINGS_ASSET = "backend.properties";

    private final Context context;
    private final String baseUrl;

    public NetworkModule(Context context, String baseUrl) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.baseUrl = baseUrl;
    }

    /** The backend address, ending with '/' as Retrofit needs. */
    public String provideBaseUrl() {
        String url = baseUrl != null ? baseUrl : readSetting("baseUrl");
        if (url == null) {
            throw new IllegalStateException("No backend address: set backend.baseUrl or baseUrl= in assets/" + SETTINGS_ASSET);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    private String readSetting(String key) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(SETTINGS_ASSET)) {
            properties.load(in);
        } catch (IOException e) {
            return null;
        }
        String value = properties.getProperty(key);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    public Gson provideGson() {
        return new GsonBuilder().create();
    }

    public OkHttpClient provideOkHttpClient(HeaderInterceptor headerInterceptor, LoggingInterceptor loggingInterceptor) {
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    /** RxJava 2 endpoints (server errors as ServerErrorException) and RxJava 1 ones, JSON by Gson. */
    public Retrofit provideRetrofit(OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(provideBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(ServerErrorCallAdapterFactory.create())
                .addCallAdapterFactory(ServerErrorCallAdapterFactory.wrap(RxJavaCallAdapterFactory.create()))
                .build();
    }

    /** The device's network, as its telephony and connectivity managers tell it (NetworkModuleFactory). */
    public NetworkStatus provideNetworkStatus(TelephonyManager telephonyManager, ConnectivityManager connectivityManager) {
        return new NetworkStatus(telephonyManager, connectivityManager);
    }

    /** An endpoint interface on this Retrofit: RetailerApi for the app's calls. */
    public <T> T provideApi(Retrofit retrofit, Class<T> service) {
        return retrofit.create(service);
    }
}
