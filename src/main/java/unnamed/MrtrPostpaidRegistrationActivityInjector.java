/*
 * Sets four fields of MrtrPostpaidRegistrationActivity, each from its own static method that
 * assigns one value and returns. The methods share no state, so their order does not matter.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidSavePresenter;
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidRegistrationActivity (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidRegistrationActivityInjector {
  private MrtrPostpaidRegistrationActivityInjector() {
  }

  public static void injectPostpaidSavePresenter(MrtrPostpaidRegistrationActivity instance, PostpaidSavePresenter postpaidSavePresenter) {
    instance.postpaidSavePresenter = postpaidSavePresenter;
  }

  public static void injectFactory(MrtrPostpaidRegistrationActivity instance, MrtrPostpaidRegistrationViewModelFactory factory) {
    instance.factory = factory;
  }

  /**
   * This is the same TemporaryCache type that MrtrOnlineRegistrationActivityInjector sets on its
   * activity.
   */
  public static void injectTemporaryCache(MrtrPostpaidRegistrationActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }

  /**
   * fileUtil is typed DatabaseFiles here, as on the signature, smart card and price fragments.
   */
  public static void injectFileUtil(MrtrPostpaidRegistrationActivity instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
