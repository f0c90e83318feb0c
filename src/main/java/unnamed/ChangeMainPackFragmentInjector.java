package unnamed;

import th.co.fensalia.android.dtacone.presenter.changeMainPack.ChangeMainPackPresenter;
import th.co.fensalia.android.dtacone.view.fragment.changeMainPack.ChangeMainPackFragment;

/**
 * Members injector DaggerAppComponent calls for ChangeMainPackFragment's injected fields, written in
 * the generated style (ChangeMainPackFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class ChangeMainPackFragmentInjector {
  private ChangeMainPackFragmentInjector() {
  }

  public static void injectPresenter(ChangeMainPackFragment instance, ChangeMainPackPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRepository(ChangeMainPackFragment instance, RtrRepository repository) {
    instance.repository = repository;
  }
}
