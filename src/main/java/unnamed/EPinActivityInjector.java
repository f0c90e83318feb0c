package unnamed;

import th.co.fensalia.android.dtacone.view.activity.epin.EPinActivity;

/**
 * Members injector for EPinActivity's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class EPinActivityInjector {
    private EPinActivityInjector() {
    }

    public static void injectTemporaryCache(EPinActivity instance, TemporaryCache temporaryCache) {
        instance.temporaryCache = temporaryCache;
    }
}
