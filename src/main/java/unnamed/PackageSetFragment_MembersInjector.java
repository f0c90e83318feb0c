package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostPackageSetFragment;

/**
 * Members injector DaggerAppComponent calls for Pre2PostPackageSetFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class PackageSetFragment_MembersInjector {
  private PackageSetFragment_MembersInjector() {
  }

  public static void injectPresenter(Pre2PostPackageSetFragment instance, PostpaidPackagePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCardReaderService(Pre2PostPackageSetFragment instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }
}
