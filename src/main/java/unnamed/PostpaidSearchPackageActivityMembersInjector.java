package unnamed;

import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidPackageNamePresenter;
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidSearchPackageActivity;

/**
 * Members injector DaggerAppComponent calls for PostpaidSearchPackageActivity's injected fields, written in
 * the generated style (PostpaidSearchPackageActivity is Kotlin, and Kotlin classes get none generated here).
 */
public final class PostpaidSearchPackageActivityMembersInjector {
  private PostpaidSearchPackageActivityMembersInjector() {
  }

  public static void injectPackageAdapter(PostpaidSearchPackageActivity instance, PostpaidPackageAdapter packageAdapter) {
    instance.packageAdapter = packageAdapter;
  }

  public static void injectPresenter(PostpaidSearchPackageActivity instance, PostpaidPackageNamePresenter presenter) {
    instance.presenter = presenter;
  }
}
