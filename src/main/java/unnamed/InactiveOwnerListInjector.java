package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.inactive_owner.InactiveOwnerListFragment;

/**
 * Members injector DaggerAppComponent calls for InactiveOwnerListFragment's injected fields, written in
 * the generated style (InactiveOwnerListFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class InactiveOwnerListInjector {
  private InactiveOwnerListInjector() {
  }

  public static void injectPresenter(InactiveOwnerListFragment instance, OwnerListPresenter presenter) {
    instance.presenter = presenter;
  }
}
