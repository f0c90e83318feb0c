package unnamed;

import th.co.fensalia.android.dtacone.view.activity.self_update.RtrProfileActivity;

/**
 * Members injector DaggerAppComponent calls for RtrProfileActivity's injected fields, written in
 * the generated style (RtrProfileActivity is Kotlin, and Kotlin classes get none generated here).
 */
public final class RtrProfileMembersInjector {
  private RtrProfileMembersInjector() {
  }

  public static void injectTemporaryCache(RtrProfileActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }

  public static void injectFileUtil(RtrProfileActivity instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectThreadService(RtrProfileActivity instance, ThreadService threadService) {
    instance.threadService = threadService;
  }
}
