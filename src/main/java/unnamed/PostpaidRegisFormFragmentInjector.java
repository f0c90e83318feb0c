package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisFormFragment;

/**
 * Members injector for PostpaidRegisFormFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidRegisFormFragmentInjector {
    private PostpaidRegisFormFragmentInjector() {
    }

    public static void injectPresenter(PostpaidRegisFormFragment instance, PostpaidRegisValidatePresenter presenter) {
        instance.presenter = presenter;
    }
}
