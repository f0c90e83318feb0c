/*
 * Static setters that fill the smart card fragment's presenter fields one at a time. Each is a
 * plain assignment with no null check, so all of them must run before the fragment uses its
 * presenters.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.smart_card.PostpaidSmartCardFragment;

public final class PostpaidSmartCardFragmentInjector {
    public static void injectCardReaderPresenter(PostpaidSmartCardFragment instance, CardReaderPresenter obj) {
        instance.cardReaderPresenter = obj;
    }


    public static void injectDeleteBitmapPresenter(PostpaidSmartCardFragment instance, DeleteBitmapPresenter obj) {
        instance.deleteBitmapPresenter = obj;
    }

    public static void injectMixpanelPostpaidPresenter(PostpaidSmartCardFragment instance, MixpanelPostpaidPresenter obj) {
        instance.mixpanelPostpaidPresenter = obj;
    }

    /**
     * Takes the same MixpanelPostpaidPresenter type as the method above but fills the separate
     * mixpanelTrackerPresenter field.
     */
    public static void injectMixpanelTrackerPresenter(PostpaidSmartCardFragment instance, MixpanelPostpaidPresenter obj) {
        instance.mixpanelTrackerPresenter = obj;
    }

    public static void injectPostpaidIdCardFormPresenter(PostpaidSmartCardFragment instance, PostpaidIdCardFormPresenter obj) {
        // Fills postpaidIdCardFormPresenterPresenter, the field name as the fragment declares it.
        instance.postpaidIdCardFormPresenterPresenter = obj;
    }

    public static void injectValidateIdCardPresenter(PostpaidSmartCardFragment instance, PostpaidValidateIdCardV2Presenter obj) {
        instance.validateIdCardPresenter = obj;
    }
}
