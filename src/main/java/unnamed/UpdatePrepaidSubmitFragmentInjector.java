package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidSubmitFragment;

/**
 * Members injector for UpdatePrepaidSubmitFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class UpdatePrepaidSubmitFragmentInjector {
    private UpdatePrepaidSubmitFragmentInjector() {
    }

    public static void injectPrepaidProfileSubmitPresenter(UpdatePrepaidSubmitFragment instance, PrepaidImageUploadPresenter prepaidProfileSubmitPresenter) {
        instance.prepaidProfileSubmitPresenter = prepaidProfileSubmitPresenter;
    }

    public static void injectPrepaidRepository(UpdatePrepaidSubmitFragment instance, FileUtil prepaidRepository) {
        instance.prepaidRepository = prepaidRepository;
    }

    public static void injectProfileResolver(UpdatePrepaidSubmitFragment instance, IdCardWatermarker profileResolver) {
        instance.profileResolver = profileResolver;
    }

    public static void injectValidationHelper(UpdatePrepaidSubmitFragment instance, BitmapUtil validationHelper) {
        instance.validationHelper = validationHelper;
    }
}
