package unnamed;

import th.co.fensalia.android.dtacone.presenter.activate_dol.DolRequestOtpPresenter;
import th.co.fensalia.android.dtacone.view.activity.activate_dol.ActivateDOLActivity;

/**
 * Members injector DaggerAppComponent calls for ActivateDOLActivity's own fields (written in the
 * generated style: the activity is Kotlin, so Dagger makes none).
 */
public final class ActivateDOLActivity_MembersInjector {
  private ActivateDOLActivity_MembersInjector() {
  }

  public static void injectActivatePresenter(ActivateDOLActivity instance, SimRListPresenter activatePresenter) {
    instance.activatePresenter = activatePresenter;
  }

  public static void injectRequestOtpPresenter(ActivateDOLActivity instance, DolRequestOtpPresenter requestOtpPresenter) {
    instance.requestOtpPresenter = requestOtpPresenter;
  }

  public static void injectTemporaryCache(ActivateDOLActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }
}
