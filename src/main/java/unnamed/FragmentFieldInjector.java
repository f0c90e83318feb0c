/*
 * Static setters that each write one collaborator straight into a public field of
 * MrtrPrepaidSmartCardFragment. Each call overwrites whatever the field held and does no null
 * check, so passing null clears the field. The setters do not depend on one another and may run in
 * any order, but each field keeps its earlier value until its own setter runs.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSmartCardFragment;

public final class FragmentFieldInjector {

    public static void setCardReaderPresenter(MrtrPrepaidSmartCardFragment mrtrPrepaidSmartCardFragment, IdCardCapturePresenter idCardCapturePresenter) {
        mrtrPrepaidSmartCardFragment.cardReaderPresenter = idCardCapturePresenter;
    }

    /**
     * A MergeImagePresenter is stored in the concatPresenter field.
     */
    public static void setConcatPresenter(MrtrPrepaidSmartCardFragment mrtrPrepaidSmartCardFragment, MergeImagePresenter mergeImagePresenter) {
        mrtrPrepaidSmartCardFragment.concatPresenter = mergeImagePresenter;
    }

    public static void setDeleteBitmapPresenter(MrtrPrepaidSmartCardFragment mrtrPrepaidSmartCardFragment, DeleteBitmapPresenter deleteBitmapPresenter) {
        mrtrPrepaidSmartCardFragment.deleteBitmapPresenter = deleteBitmapPresenter;
    }

    public static void setMixpanelTrackerPresenter(MrtrPrepaidSmartCardFragment mrtrPrepaidSmartCardFragment, PrepaidMixpanelTrackerPresenter prepaidMixpanelTrackerPresenter) {
        mrtrPrepaidSmartCardFragment.mixpanelTrackerPresenter = prepaidMixpanelTrackerPresenter;
    }

    public static void setValidateIdCardNumberViewModelFactory(MrtrPrepaidSmartCardFragment mrtrPrepaidSmartCardFragment, MrtrPrepaidValidateIdCardNumberViewModelFactory mrtrPrepaidValidateIdCardNumberViewModelFactory) {
        mrtrPrepaidSmartCardFragment.mrtrPrepaidValidateIdCardNumberViewModelFactory = mrtrPrepaidValidateIdCardNumberViewModelFactory;
    }

    /**
     * The field named scanPresenter receives an RtrRepository, so that field's declared type must
     * accept this type.
     */
    public static void setScanPresenter(MrtrPrepaidSmartCardFragment mrtrPrepaidSmartCardFragment, RtrRepository rtrRepository) {
        mrtrPrepaidSmartCardFragment.scanPresenter = rtrRepository;
    }

    /**
     * The watermark presenter is stored under saveBitmapWithWaterMarkPresenter.
     */
    public static void setSaveBitmapWithWaterMarkPresenter(MrtrPrepaidSmartCardFragment mrtrPrepaidSmartCardFragment, WatermarkPresenter watermarkPresenter) {
        mrtrPrepaidSmartCardFragment.saveBitmapWithWaterMarkPresenter = watermarkPresenter;
    }
}
