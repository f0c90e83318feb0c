/*
 * Sets the six fields ESimActivity gets from the component: two view model factories, the
 * temporary cache, file access, the card reader service and the upload presenter. Each method
 * writes only its own field, so the calls can run in any order with the same result.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity;

/**
 * Members injector DaggerAppComponent calls for ESimActivity's own fields (written in the
 * generated style: the activity is Kotlin, so Dagger makes none).
 */
public final class ESimActivity_MembersInjector {
  /**
   * Never instantiated; only the static setters are used.
   */
  private ESimActivity_MembersInjector() {
  }

  public static void injectESimViewModelFactory(ESimActivity instance, ESimViewModelFactory eSimViewModelFactory) {
    instance.eSimViewModelFactory = eSimViewModelFactory;
  }

  public static void injectESimPostpaidViewModelFactory(ESimActivity instance, ESimPostpaidViewModelFactory eSimPostpaidViewModelFactory) {
    instance.eSimPostpaidViewModelFactory = eSimPostpaidViewModelFactory;
  }

  public static void injectTemporaryCache(ESimActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }

  /**
   * Named fileUtil but typed DatabaseFiles, unlike the eSIM fragments, whose fileUtil is a
   * FileUtil.
   */
  public static void injectFileUtil(ESimActivity instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectCardReaderService(ESimActivity instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }

  public static void injectUploadPresenter(ESimActivity instance, UploadPresenter uploadPresenter) {
    instance.uploadPresenter = uploadPresenter;
  }
}
