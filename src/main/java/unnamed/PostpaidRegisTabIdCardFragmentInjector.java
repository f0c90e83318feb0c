package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisTabIdCardFragment;

/**
 * Members injector for PostpaidRegisTabIdCardFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidRegisTabIdCardFragmentInjector {
    private PostpaidRegisTabIdCardFragmentInjector() {
    }

    public static void injectDatePresenter(PostpaidRegisTabIdCardFragment instance, DatePresenter datePresenter) {
        instance.datePresenter = datePresenter;
    }

    public static void injectImMethod(PostpaidRegisTabIdCardFragment instance, InputMethodManager imMethod) {
        instance.imMethod = imMethod;
    }
}
