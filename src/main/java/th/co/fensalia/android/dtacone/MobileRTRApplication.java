/*
 * Sets up the app process: onCreate builds the Dagger component, injects this instance, records
 * the Bluetooth and USB receiver names, registers a process lifecycle observer, then initializes
 * libraries, locale and logging in that order. onStart disables both receivers and onFailure
 * enables them again through setComponentsEnabled, while onSuccess stops the analytics and
 * language managers that setupLocale started. getResources goes through a wrapper tied to the
 * language manager once that manager exists.
 */
package th.co.fensalia.android.dtacone;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.facebook.stetho.Stetho;
import com.google.firebase.messaging.FirebaseMessaging;

import androidx.lifecycle.ProcessLifecycleOwner;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import okhttp3.logging.HttpLoggingInterceptor;

import th.co.fensalia.android.dtacone.life_cycle.ApplicationLifecycleObserver;
import th.co.fensalia.android.dtacone.manager.cardreader.bluetooth.BluetoothReceiver;
import th.co.fensalia.android.dtacone.manager.cardreader.usb.UsbBroadcastReceiver;

import unnamed.AnalyticsManager;
import unnamed.AppConfig;
import unnamed.AppModule;
import unnamed.AppStateListener;
import unnamed.ApplicationComponent;
import unnamed.BaseApplication;
import unnamed.Bootstrap;
import unnamed.DaggerAppComponent;
import unnamed.LanguageService;
import unnamed.LibraryInitializer;
import unnamed.LoggingInterceptor;
import unnamed.Logger;
import unnamed.NetworkModule;
import unnamed.NotificationRepositoryFactory;
import unnamed.SimValidationCallback;
import unnamed.WrappedResources;
import unnamed.NetworkSettings;

public class MobileRTRApplication extends BaseApplication implements AppStateListener, SimValidationCallback {

    /**
     * Read by initLibraries as Realm's default configuration; this field and the two managers
     * below must be non-null by the time onCreate reaches initLibraries and setupLocale.
     */
    public RealmConfiguration storage;
    public AnalyticsManager analyticsManager;
    public LanguageService languageManager;

    public ComponentName bluetoothReceiverName;
    public ComponentName usbReceiverName;
    public ApplicationComponent appComponent;

    @Override
    public void onStart() {
        setComponentsEnabled(PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    @Override
    public void onSuccess() {
        analyticsManager.stop();
        languageManager.stop();
    }

    @Override
    public void onFailure() {
        setComponentsEnabled(PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
    }

    public interface AppComponent extends ApplicationComponent {

    }

    /**
     * The logging interceptor is given HttpLoggingInterceptor.Level.NONE, the OkHttp level that
     * logs nothing.
     */
    public ApplicationComponent createAppComponent() {
        return DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule(this, NetworkSettings.baseUrl()))
                .loggingInterceptor(new LoggingInterceptor(NetworkSettings.httpLogger(), HttpLoggingInterceptor.Level.NONE))
                .notificationRepositoryFactory(new NotificationRepositoryFactory(FirebaseMessaging.getInstance()))
                .build();
    }

    public final void initLogging() {
        Logger.instance().setEnabled(true);
    }

    public final void setupLocale() {
        languageManager.setLanguage("th");
        analyticsManager.start();
    }

    public final void initLibraries() {
        LibraryInitializer.instance().init();

        AppConfig.instance().configure(getApplicationContext());

        // Realm.init has to run before this call, which onCreate does first.
        Realm.setDefaultConfiguration(storage);
    }

    public WrappedResources wrappedResources;

    /**
     * Returns the base resources until languageManager is set, then builds one wrapper around them
     * and reuses it on every later call, so the wrapper keeps the base Resources it was first
     * built with.
     */
    @Override
    public Resources getResources() {
        if (languageManager == null) return super.getResources();
        if (wrappedResources == null) {
            wrappedResources = new WrappedResources(super.getResources(), languageManager);
        }
        return wrappedResources;
    }

    /**
     * DONT_KILL_APP keeps Android from killing the app process when the receivers' enabled state
     * changes; both names are null until onCreate sets them.
     */
    public final void setComponentsEnabled(int enabledState) {
        getPackageManager().setComponentEnabledSetting(bluetoothReceiverName, enabledState, PackageManager.DONT_KILL_APP);
        getPackageManager().setComponentEnabledSetting(usbReceiverName, enabledState, PackageManager.DONT_KILL_APP);
    }

    @Override
    public ApplicationComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        Bootstrap.attach(this);
        super.onCreate();
        Realm.init(this);
        // The component must be stored before the next line, since getAppComponent only returns
        // this field.
        appComponent = createAppComponent();
        getAppComponent().inject(this);

        bluetoothReceiverName = new ComponentName(getApplicationContext(), BluetoothReceiver.class);
        usbReceiverName = new ComponentName(getApplicationContext(), UsbBroadcastReceiver.class);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationLifecycleObserver(this));

        initLibraries();
        setupLocale();
        initLogging();
        Stetho.initializeWithDefaults(this);
    }
}
