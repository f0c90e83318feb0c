package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.form.PostpaidOtherCardFormFragment;

/**
 * Members injector for PostpaidOtherCardFormFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidOtherCardFormFragmentInjector {
    private PostpaidOtherCardFormFragmentInjector() {
    }

    public static void injectMixpanelPostpaidPresenter(PostpaidOtherCardFormFragment instance, MixpanelPostpaidPresenter mixpanelPostpaidPresenter) {
        instance.mixpanelPostpaidPresenter = mixpanelPostpaidPresenter;
    }

    public static void injectPostpaidIdCardFormPresenterPresenter(PostpaidOtherCardFormFragment instance, PostpaidIdCardFormPresenter postpaidIdCardFormPresenterPresenter) {
        instance.postpaidIdCardFormPresenterPresenter = postpaidIdCardFormPresenterPresenter;
    }

    public static void injectPresenter(PostpaidOtherCardFormFragment instance, PostpaidValidateIdCardV2Presenter presenter) {
        instance.presenter = presenter;
    }
}
