package unnamed;

import th.co.fensalia.android.dtacone.view.activity.withDevice.WithDeviceActivity;

/**
 * Members injector for WithDeviceActivity's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class WithDeviceActivity_MembersInjector {
    private WithDeviceActivity_MembersInjector() {
    }

    public static void injectTemporaryCache(WithDeviceActivity instance, TemporaryCache temporaryCache) {
        instance.temporaryCache = temporaryCache;
    }
}
