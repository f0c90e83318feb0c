/*
 * Static setters that each put one value into one field of PostpaidRegistrationActivity, with no
 * checks and no return value; a null argument is stored as given. The methods share no state and
 * can be called in any order, since each touches only its own field. The activity sits in another
 * package, so every field assigned here must be public for this class to compile.
 */
package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidSavePresenter;
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.blacklist.PostpaidGetCampaignPresenter;
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity;

/**
 * Members injector for PostpaidRegistrationActivity's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidRegistrationActivityInjector {
    /**
     * Only static methods live here, so the private constructor keeps the class from being
     * instantiated.
     */
    private PostpaidRegistrationActivityInjector() {
    }

    public static void injectFileUtil(PostpaidRegistrationActivity instance, DatabaseFiles fileUtil) {
        instance.fileUtil = fileUtil;
    }

    /**
     * The raw MixpanelAPI and the presenter on the next setter fill two separate fields; setting
     * one leaves the other untouched.
     */
    public static void injectMixpanel(PostpaidRegistrationActivity instance, MixpanelAPI mixpanel) {
        instance.mixpanel = mixpanel;
    }

    public static void injectMixpanelTrackerPresenter(PostpaidRegistrationActivity instance, MixpanelPostpaidPresenter mixpanelTrackerPresenter) {
        instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
    }

    public static void injectPostpaidSavePresenter(PostpaidRegistrationActivity instance, PostpaidSavePresenter postpaidSavePresenter) {
        instance.postpaidSavePresenter = postpaidSavePresenter;
    }

    public static void injectTemporaryCache(PostpaidRegistrationActivity instance, TemporaryCache temporaryCache) {
        instance.temporaryCache = temporaryCache;
    }

    public static void injectThreadService(PostpaidRegistrationActivity instance, ThreadService threadService) {
        instance.threadService = threadService;
    }

    /**
     * The field named validateImeiPresenter receives a PostpaidGetCampaignPresenter, so the
     * field's declared type must accept that class.
     */
    public static void injectValidateImeiPresenter(PostpaidRegistrationActivity instance, PostpaidGetCampaignPresenter validateImeiPresenter) {
        instance.validateImeiPresenter = validateImeiPresenter;
    }
}
