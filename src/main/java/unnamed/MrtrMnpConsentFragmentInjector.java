package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_non_telco.MrtrMnpConsentNonTelcoFragment;

public final class MrtrMnpConsentFragmentInjector {
    /**
     * Plain field assignment; call before the fragment first uses viewModelConsentNonTelcoFactory.
     */
    public static void injectViewModelFactory(MrtrMnpConsentNonTelcoFragment instance, ConsentNonTelcoViewModelFactory obj) {
        instance.viewModelConsentNonTelcoFactory = obj;
    }
}
