package unnamed;

import th.co.fensalia.android.dtacone.presenter.mnp.MnpFormPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mnp.camera.MnpFormFragment;

/**
 * Members injector DaggerAppComponent calls for MnpFormFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class MnpFormFragment_MembersInjector {
  private MnpFormFragment_MembersInjector() {
  }

  public static void injectPresenter(MnpFormFragment instance, MnpFormPresenter presenter) {
    instance.presenter = presenter;
  }
}
