package unnamed;

import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostScanIMEIFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPre2PostScanIMEIFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPre2PostScanIMEIFragmentInjector {
  private MrtrPre2PostScanIMEIFragmentInjector() {
  }

  public static void injectCameraPermissionPresenter(MrtrPre2PostScanIMEIFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }

  public static void injectFactoryViewModelPackages(MrtrPre2PostScanIMEIFragment instance, PrePostViewModelFactory factoryViewModelPackages) {
    instance.factoryViewModelPackages = factoryViewModelPackages;
  }
}
