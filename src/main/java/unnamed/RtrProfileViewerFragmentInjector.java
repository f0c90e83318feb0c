package unnamed;

import th.co.fensalia.android.dtacone.presenter.self_update.SelfUpdateConsentPresenter;
import th.co.fensalia.android.dtacone.view.fragment.self_update.RtrProfileViewerFragment;

/**
 * Members injector DaggerAppComponent calls for RtrProfileViewerFragment's injected fields, written in
 * the generated style (RtrProfileViewerFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class RtrProfileViewerFragmentInjector {
  private RtrProfileViewerFragmentInjector() {
  }

  public static void injectSelfUpdateConsentPresenter(RtrProfileViewerFragment instance, SelfUpdateConsentPresenter selfUpdateConsentPresenter) {
    instance.selfUpdateConsentPresenter = selfUpdateConsentPresenter;
  }

  public static void injectRtrRepository(RtrProfileViewerFragment instance, RtrRepository rtrRepository) {
    instance.rtrRepository = rtrRepository;
  }

  public static void injectUdidService(RtrProfileViewerFragment instance, UdidService udidService) {
    instance.udidService = udidService;
  }

  public static void injectViewModelFactory(RtrProfileViewerFragment instance, RtrProfileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
