package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mnp.smart_card.MnpPreviewCardFragment;

/**
 * Members injector DaggerAppComponent calls for MnpPreviewCardFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class MnpPreviewCardFragmentInjector {
  private MnpPreviewCardFragmentInjector() {
  }

  public static void injectPresenter(MnpPreviewCardFragment instance, PreviewCardPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDrawBitmap(MnpPreviewCardFragment instance, IdCardWatermarker drawBitmap) {
    instance.drawBitmap = drawBitmap;
  }
}
