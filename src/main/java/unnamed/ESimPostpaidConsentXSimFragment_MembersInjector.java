/*
 * Four static setters, each copying one object from the dependency graph onto a field of the
 * consent fragment. They keep no state and check nothing, so a null argument is stored as given.
 * The fragment's fields hold their defaults until the component has called each setter.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.consentXSim.ESimPostpaidConsentXSimFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPostpaidConsentXSimFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPostpaidConsentXSimFragment_MembersInjector {
  /**
   * Private so the class is never instantiated and is used only through its static setters.
   */
  private ESimPostpaidConsentXSimFragment_MembersInjector() {
  }

  public static void injectPreviewImagePresenter(ESimPostpaidConsentXSimFragment instance, ImagePreviewPresenter previewImagePresenter) {
    instance.previewImagePresenter = previewImagePresenter;
  }

  public static void injectESimPostpaidPackagesViewModelFactory(ESimPostpaidConsentXSimFragment instance, ESimPostpaidPackagesViewModelFactory eSimPostpaidPackagesViewModelFactory) {
    instance.eSimPostpaidPackagesViewModelFactory = eSimPostpaidPackagesViewModelFactory;
  }

  /**
   * The field named fileUtil takes a DatabaseFiles instance; the setter assigns whatever the graph
   * binds to that type.
   */
  public static void injectFileUtil(ESimPostpaidConsentXSimFragment instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectSaveBitmapPresenter(ESimPostpaidConsentXSimFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
    instance.saveBitmapPresenter = saveBitmapPresenter;
  }
}
