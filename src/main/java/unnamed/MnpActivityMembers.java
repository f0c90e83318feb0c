package unnamed;

import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity;

/**
 * Members injector DaggerAppComponent calls for MrtrMnpActivity's own fields (written in the generated style:
 * the activity is Kotlin, so Dagger makes none).
 */
public final class MnpActivityMembers {
  private MnpActivityMembers() {
  }

  public static void injectMrtrMnpViewModelFactory(MrtrMnpActivity instance, MrtrMnpViewModelFactory mrtrMnpViewModelFactory) {
    instance.mrtrMnpViewModelFactory = mrtrMnpViewModelFactory;
  }

  public static void injectTemporaryCache(MrtrMnpActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }

  public static void injectFileUtil(MrtrMnpActivity instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
