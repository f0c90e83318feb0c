package unnamed;

import th.co.fensalia.android.dtacone.presenter.withDevice.WithDeviceInputUssdPresenter;

/**
 * Members injector for WithDeviceInputUssdFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class WithDeviceInputUssdFragment_MembersInjector {
    private WithDeviceInputUssdFragment_MembersInjector() {
    }

    public static void injectWithDeviceInputUssdPresenter(WithDeviceInputUssdFragment instance, WithDeviceInputUssdPresenter withDeviceInputUssdPresenter) {
        instance.withDeviceInputUssdPresenter = withDeviceInputUssdPresenter;
    }
}
