package unnamed;

import th.co.fensalia.android.dtacone.presenter.inactive_user.OwnerDetailPresenter;

/**
 * Members injector DaggerAppComponent calls for OwnerDetailFragment's @Inject fields (a Kotlin screen: no kapt, so Dagger
 * generates none); one setter per real field.
 */
public final class OwnerDetailInjector {
  private OwnerDetailInjector() {
  }

  public static void injectPresenter(OwnerDetailFragment instance, OwnerDetailPresenter value) {
    instance.presenter = value;
  }
}
