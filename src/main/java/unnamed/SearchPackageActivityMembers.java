package unnamed;

import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostSearchPackageActivity;

/**
 * Members injector DaggerAppComponent calls for MrtrPre2PostSearchPackageActivity's @Inject fields
 * (written in the generated style: the activity is Kotlin, and without kapt Dagger makes none).
 */
public final class SearchPackageActivityMembers {
  private SearchPackageActivityMembers() {
  }

  public static void injectViewModelFactory(MrtrPre2PostSearchPackageActivity instance, PrePostViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPackageAdapter(MrtrPre2PostSearchPackageActivity instance, PostpaidPackageAdapter packageAdapter) {
    instance.packageAdapter = packageAdapter;
  }

  public static void injectMrtrPackageAdapter(MrtrPre2PostSearchPackageActivity instance, PackageGroupAdapter2 mrtrPackageAdapter) {
    instance.mrtrPackageAdapter = mrtrPackageAdapter;
  }
}
