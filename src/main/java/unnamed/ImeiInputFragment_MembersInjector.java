package unnamed;

import th.co.fensalia.android.dtacone.presenter.withDevice.ValidateImeiPresenter;

/**
 * Members injector for ImeiInputFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class ImeiInputFragment_MembersInjector {
    private ImeiInputFragment_MembersInjector() {
    }

    public static void injectValidateImeiPresenter(ImeiInputFragment instance, ValidateImeiPresenter validateImeiPresenter) {
        instance.validateImeiPresenter = validateImeiPresenter;
    }
}
