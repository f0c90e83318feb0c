package unnamed;

/**
 * Members injector DaggerAppComponent calls for RewardListFragment's injected fields, written in
 * the generated style (RewardListFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class RewardListFragmentInjector {
  private RewardListFragmentInjector() {
  }

  public static void injectLoadImageUtil(RewardListFragment instance, ImageLoadUtil loadImageUtil) {
    instance.loadImageUtil = loadImageUtil;
  }
}
