package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.form.PostpaidIdCardFormFragment;

/**
 * Members injector for PostpaidIdCardFormFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidIdCardFormFragmentInjector {
    private PostpaidIdCardFormFragmentInjector() {
    }

    public static void injectMixpanelPostpaidPresenter(PostpaidIdCardFormFragment instance, MixpanelPostpaidPresenter mixpanelPostpaidPresenter) {
        instance.mixpanelPostpaidPresenter = mixpanelPostpaidPresenter;
    }

    public static void injectPostpaidIdCardFormPresenterPresenter(PostpaidIdCardFormFragment instance, PostpaidIdCardFormPresenter postpaidIdCardFormPresenterPresenter) {
        instance.postpaidIdCardFormPresenterPresenter = postpaidIdCardFormPresenterPresenter;
    }

    public static void injectPresenter(PostpaidIdCardFormFragment instance, PostpaidValidateIdCardV2Presenter presenter) {
        instance.presenter = presenter;
    }
}
