package unnamed;

import th.co.fensalia.android.dtacone.view.activity.profilePicture.ChangeProfilePictureActivity;

/**
 * Members injector DaggerAppComponent calls for ChangeProfilePictureActivity's injected fields, written in
 * the generated style (ChangeProfilePictureActivity is Kotlin, and Kotlin classes get none generated here).
 */
public final class ChangeProfilePictureActivity_MembersInjector {
  private ChangeProfilePictureActivity_MembersInjector() {
  }

  public static void injectTemporaryCache(ChangeProfilePictureActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }
}
