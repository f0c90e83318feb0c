/*
 * Six static setters that fill the multi-SIM activity's fields. Each one stores one dependency by
 * direct assignment. No setter reads state or depends on another, and a second call overwrites the
 * first.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidMultiSimActivity's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MultiSimActivityInjector {
  /**
   * The constructor is private; only the static setters are used.
   */
  private MultiSimActivityInjector() {
  }

  /**
   * The field is typed MrtrPrepaidMultiSimViewModelFactory.
   */
  public static void injectViewModelFactory(MrtrPrepaidMultiSimActivity instance, MrtrPrepaidMultiSimViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTemporaryCache(MrtrPrepaidMultiSimActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }

  /**
   * The field is typed CardReaderService, not the CardReader type the re-registration screens
   * receive.
   */
  public static void injectCardReaderService(MrtrPrepaidMultiSimActivity instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }

  /**
   * formValidator is typed RtrRepository.
   */
  public static void injectFormValidator(MrtrPrepaidMultiSimActivity instance, RtrRepository formValidator) {
    instance.formValidator = formValidator;
  }

  /**
   * The field is typed DatabaseFiles.
   */
  public static void injectFileUtil(MrtrPrepaidMultiSimActivity instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectUploadPresenter(MrtrPrepaidMultiSimActivity instance, UploadPresenter uploadPresenter) {
    instance.uploadPresenter = uploadPresenter;
  }
}
