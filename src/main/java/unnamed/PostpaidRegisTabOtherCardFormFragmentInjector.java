package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisTabOtherCardFormFragment;

/**
 * Members injector for PostpaidRegisTabOtherCardFormFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidRegisTabOtherCardFormFragmentInjector {
    private PostpaidRegisTabOtherCardFormFragmentInjector() {
    }

    public static void injectDatePresenter(PostpaidRegisTabOtherCardFormFragment instance, DatePresenter datePresenter) {
        instance.datePresenter = datePresenter;
    }

    public static void injectImMethod(PostpaidRegisTabOtherCardFormFragment instance, InputMethodManager imMethod) {
        instance.imMethod = imMethod;
    }
}
