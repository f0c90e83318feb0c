package unnamed;

import th.co.fensalia.android.dtacone.presenter.home.HomePresenter;
import th.co.fensalia.android.dtacone.presenter.mnp.MnpConfigPresenter;
import th.co.fensalia.android.dtacone.view.fragment.home.HomeFragment;

/**
 * Members injector DaggerAppComponent calls for HomeFragment's @Inject fields (a Kotlin screen: no kapt, so Dagger
 * generates none); one setter per real field.
 */
public final class HomeFragmentInjector {
  private HomeFragmentInjector() {
  }

  public static void injectHomePresenter(HomeFragment instance, HomePresenter value) {
    instance.homePresenter = value;
  }

  public static void injectRtrRepository(HomeFragment instance, RtrRepository value) {
    instance.rtrRepository = value;
  }

  public static void injectMrtrMnpViewModelFactory(HomeFragment instance, MrtrMnpViewModelFactory value) {
    instance.mrtrMnpViewModelFactory = value;
  }

  public static void injectMnpConfigPresenter(HomeFragment instance, MnpConfigPresenter value) {
    instance.mnpConfigPresenter = value;
  }
}
