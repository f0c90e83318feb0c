package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import okhttp3.logging.HttpLoggingInterceptor;

/** What the job tests share: the app's API as NetworkModule builds it, and threads that run in place. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The app's RetailerApi against the module's base URL, sending the session token kept in the cache. */
    public static RetailerApi api(NetworkModule network, TemporaryCache cache) {
        return network.provideApi(network.provideRetrofit(network.provideOkHttpClient(new HeaderInterceptor(cache),
                new LoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT, HttpLoggingInterceptor.Level.NONE)),
                network.provideGson()), RetailerApi.class);
    }

    /** The same API built straight on Retrofit, for tests that have no activity to give NetworkModule. */
    public static RetailerApi api(String baseUrl, TemporaryCache cache) {
        return new retrofit2.Retrofit.Builder().baseUrl(baseUrl)
                .client(new okhttp3.OkHttpClient.Builder().addInterceptor(new HeaderInterceptor(cache)).build())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(ServerErrorCallAdapterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .build().create(RetailerApi.class);
    }

    /** A ThreadService that runs the call and delivers its result on the calling thread. */
    public static ThreadService trampolineThreads() {
        return new ThreadService() {
            @Override public Scheduler getIoScheduler() { return Schedulers.trampoline(); }
            @Override public Scheduler getMainScheduler() { return Schedulers.trampoline(); }
        };
    }
}
