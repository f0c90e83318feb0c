package unnamed;

import th.co.fensalia.android.dtacone.presenter.mnp.MnpPortinPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mnp.MnpSummaryFragment;

/**
 * Members injector DaggerAppComponent calls for MnpSummaryFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class MnpSummaryFragmentInjector {
  private MnpSummaryFragmentInjector() {
  }

  public static void injectMnpRepository(MnpSummaryFragment instance, RetailerApi mnpRepository) {
    instance.mnpRepository = mnpRepository;
  }

  public static void injectPortinPresenter(MnpSummaryFragment instance, MnpPortinPresenter portinPresenter) {
    instance.portinPresenter = portinPresenter;
  }

  public static void injectDrawBitmap(MnpSummaryFragment instance, IdCardWatermarker drawBitmap) {
    instance.drawBitmap = drawBitmap;
  }

  public static void injectLoadImageFactory(MnpSummaryFragment instance, LoadPreviewImageViewModelFactory loadImageFactory) {
    instance.loadImageFactory = loadImageFactory;
  }
}
