package unnamed;

import th.co.fensalia.android.dtacone.presenter.p2post.Pre2postUploadImagePresenter;
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity;

/**
 * Members injector DaggerAppComponent calls for Pre2PostActivity's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class Pre2PostActivityInjector {
  private Pre2PostActivityInjector() {
  }

  public static void injectFileUtil(Pre2PostActivity instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectPre2postUploadImagePresenter(Pre2PostActivity instance, Pre2postUploadImagePresenter pre2postUploadImagePresenter) {
    instance.pre2postUploadImagePresenter = pre2postUploadImagePresenter;
  }

  public static void injectTemporaryCache(Pre2PostActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }

  public static void injectCardReaderService(Pre2PostActivity instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }

  public static void injectThreadService(Pre2PostActivity instance, ThreadService threadService) {
    instance.threadService = threadService;
  }
}
