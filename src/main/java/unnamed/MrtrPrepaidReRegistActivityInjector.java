/*
 * Populates three fields of MrtrPrepaidReRegistActivity: its re-registration view-model factory,
 * an upload presenter and a TemporaryCache. Each static method is one direct assignment into the
 * activity, done without validation, so a null is stored and the last call for a field wins. The
 * three methods share no state.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidReRegistActivity's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidReRegistActivityInjector {
  private MrtrPrepaidReRegistActivityInjector() {
  }

  public static void injectMrtrPrepaidReregistViewModelFactory(MrtrPrepaidReRegistActivity instance, MrtrPrepaidReregistViewModelFactory mrtrPrepaidReregistViewModelFactory) {
    instance.mrtrPrepaidReregistViewModelFactory = mrtrPrepaidReregistViewModelFactory;
  }

  public static void injectUploadPresenter(MrtrPrepaidReRegistActivity instance, UpdateImagePresenter uploadPresenter) {
    instance.uploadPresenter = uploadPresenter;
  }

  public static void injectTemporaryCache(MrtrPrepaidReRegistActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }
}
