/*
 * Fills six fields of MrtrPrepaidRegistrationActivity: a TemporaryCache, a card reader service, an
 * RtrRepository stored as scanner, a DatabaseFiles stored as fileUtil, an upload presenter and the
 * registration view-model factory. Each static setter assigns one field and checks nothing, so the
 * order among them is free, a null is kept and repeated calls overwrite.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidRegistrationActivity's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidRegistrationActivityInjector {
  private MrtrPrepaidRegistrationActivityInjector() {
  }

  public static void injectTemporaryCache(MrtrPrepaidRegistrationActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }

  public static void injectCardReaderService(MrtrPrepaidRegistrationActivity instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }

  /**
   * The field named scanner is typed RtrRepository, the same type MrtrPrepaidFormFragment receives
   * as rtrRepository.
   */
  public static void injectScanner(MrtrPrepaidRegistrationActivity instance, RtrRepository scanner) {
    instance.scanner = scanner;
  }

  public static void injectFileUtil(MrtrPrepaidRegistrationActivity instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectUploadPresenter(MrtrPrepaidRegistrationActivity instance, UploadPresenter uploadPresenter) {
    instance.uploadPresenter = uploadPresenter;
  }

  public static void injectMrtrPrepaidRegistrationViewModelFactory(MrtrPrepaidRegistrationActivity instance, MrtrPrepaidRegistrationViewModelFactory mrtrPrepaidRegistrationViewModelFactory) {
    instance.mrtrPrepaidRegistrationViewModelFactory = mrtrPrepaidRegistrationViewModelFactory;
  }
}
