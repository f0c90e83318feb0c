package unnamed;

import th.co.fensalia.android.dtacone.presenter.withDevice.WithDeviceConfirmPresenter;
import th.co.fensalia.android.dtacone.view.fragment.withDevice.WithDeviceConfirmFragment;

/**
 * Members injector for WithDeviceConfirmFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class WithDeviceConfirmFragment_MembersInjector {
    private WithDeviceConfirmFragment_MembersInjector() {
    }

    public static void injectSaveBitmapPresenter(WithDeviceConfirmFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
        instance.saveBitmapPresenter = saveBitmapPresenter;
    }

    public static void injectWithDeviceConfirmPresenter(WithDeviceConfirmFragment instance, WithDeviceConfirmPresenter withDeviceConfirmPresenter) {
        instance.withDeviceConfirmPresenter = withDeviceConfirmPresenter;
    }
}
